package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Game activity for a boss stage, with a pause dialog, background music, sound effects and a
 * revive offered after a rewarded video.
 */
public class NormalBossStage1_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private GameView mGameView;

    /**
     * Volatile so a change made on one thread is seen by other threads without locking.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private MediaPlayer mBGM;
    private boolean mSoundEffect;
    private Sound mSound;
    private TextView mLifeShowText;
    private boolean mDialogState;
    private Ball mBall;
    private int mLife;
    private int mHP;
    private int mBossHP_Num;

    /**
     * Stops the game before showing the pause dialog. mBackPressed lets the dialog resume play
     * even when mDeathOrGameOverSwitch is set.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The dialog views are created and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox MusicCheckBox = new CheckBox(mContext);
                MusicCheckBox.setChecked(mMusic);
                MusicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes the preference synchronously, so the choice is saved
                        // before the dialog closes.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                MusicCheckBox.setText(getString(R.string.Music));
                MusicCheckBox.setTextSize(20);
                MusicCheckBox.setGravity(Gravity.CENTER);

                CheckBox SoundCheckBox = new CheckBox(mContext);
                // Read from preferences with a default of true, unlike the music box, which uses
                // the mMusic field.
                SoundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                SoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                SoundCheckBox.setText(getString(R.string.SoundEffect));
                SoundCheckBox.setTextSize(20);
                SoundCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(MusicCheckBox);
                linearLayout2.addView(SoundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);

                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);

                radioGroup.setGravity(Gravity.CENTER);

                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume only when the game is not already running. The game does
                                // not restart after a death or game over unless the pause came
                                // from the back key.
                                if (rb1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (rb2.isChecked()) {
                                    // Sound and music are released before the new instance of this
                                    // activity starts, so two players never run at once.
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clears the task, so back from the main screen cannot return
                                    // to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                // Back key cancellation resumes under the same conditions as choosing resume;
                // outside touches are ignored.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Plays only while the boss has at least one HP left, music is enabled, and playback is not
     * already running.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBossHP_Num >= 1) {
                if (mMusic && !mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * After this mBGM is null, so musicStart and musicPause do nothing until a new GameView
     * creates a player.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * mSound is left null. A second call before soundReset or a new GameView would fail.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound instance with a fresh one; mSound must be non-null on entry.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so a video is ready for the next offer.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set here, since it is closed before the revive prompt
        // opens.
        mAlertDialog.cancel();

        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way out and the revive always runs.
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A positive vertical speed is negated, so the ball never leaves the revive with
                // speedY above zero.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP come back from saved values, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starts the game only if it is not running, so the loop is not started twice.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.setCanceledOnTouchOutside(false);
        alertDialog2.show();
    }

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    /**
     * Each GameView creates its own sound and music players. These replace mSound and mBGM and
     * reset their state for the activity.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // sound
            mSound = new Sound(getContext());

            // BGM
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            // Looping keeps the boss music playing until it is paused or stopped.
            mBGM.setLooping(true);
        }
    }
}
