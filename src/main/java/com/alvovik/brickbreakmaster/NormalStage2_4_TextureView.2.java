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

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private GameView mGameView;
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private boolean mMusic;
    private boolean mSoundEffect;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mDialogState;
    private boolean mBackPressed;
    private Ball mBall;
    private int mBlockCount;
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private int mHP;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only mBGM loops; mStartBGM plays once.
            mBGM.setLooping(true);
        }
    }

    public void musicStart() {
        // Each guard must hold for the background music to resume: a live player, a block count of
        // exactly 20, music enabled, and not already playing. The null check matters because
        // musicStop leaves mBGM null.
        if (mBGM != null) if (mBlockCount == 20) if (mMusic) if (!mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        // Does nothing after musicStop has nulled mBGM.
        if (mBGM != null) if (mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and nulls them, so a second call throws on the null mStartBGM. Only
     * the restart and go-to-main paths call it, right before this activity ends.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the Sound instance with a fresh one bound to this activity. mSound must be non-null
     * on entry.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;

        mSound = new Sound(NormalStage2_4_TextureView.this);
    }


//---------------------------------------------------------------------//


    @Override
    public void onBackPressed() {
        // Both flags are set before gameStop so that the dialog callbacks can tell a back-key
        // pause apart from a death or game-over stop.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);

                final LinearLayout musicIcon = new LinearLayout(mContext);
                musicIcon.setOrientation(LinearLayout.HORIZONTAL);
                musicIcon.setGravity(Gravity.CENTER);

                CheckBox musicChecked = new CheckBox(mContext);
                musicChecked.setChecked(mMusic);
                musicChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b) musicStart();
                        else musicPause();

                        // commit() writes synchronously on the UI thread, and the stored value is
                        // what later reads of "Music" see.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicChecked.setText(getString(R.string.Music));
                musicChecked.setTextSize(20);
                musicChecked.setGravity(Gravity.CENTER);

                CheckBox soundEffectChecked = new CheckBox(mContext);
                // This checkbox reads its state from preferences with a default of true, while the
                // music checkbox uses the in-memory mMusic.
                soundEffectChecked.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;

                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffectChecked.setText(getString(R.string.SoundEffect));
                soundEffectChecked.setTextSize(20);
                soundEffectChecked.setGravity(Gravity.CENTER);

                final RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton reStart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);

                radioGroup.addView(gameResume);
                radioGroup.addView(reStart);
                radioGroup.addView(goToMain);

                radioGroup.setGravity(Gravity.CENTER);

                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                reStart.setText(getString(R.string.Restart));
                reStart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                musicIcon.addView(musicChecked);
                musicIcon.addView(soundEffectChecked);

                ll.addView(musicIcon);
                ll.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(ll);

                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));

                alertDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface alertDialog, int i) {
                                        if (gameResume.isChecked()) {
                                            mDialogState = false;
                                            // Resume only when the game loop is stopped, and
                                            // either no death or game-over is pending or this
                                            // pause came from the back key. Clearing mBackPressed
                                            // keeps a later death from being resumed through this
                                            // path.
                                            if (mGameView != null) if (!mIsRunnable) if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (reStart.isChecked()) {
                                            // Sound and music are released before the new instance
                                            // starts, because that instance builds its own players
                                            // in GameView.
                                            soundRelease();

                                            musicStop();

                                            Intent intent = new Intent(NormalStage2_4_TextureView.this, NormalStage2_4_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            activityEnd();
                                        } else if (goToMain.isChecked()) {
                                            soundRelease();

                                            musicStop();

                                            Intent intent = new Intent(NormalStage2_4_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // Clearing the task leaves the main screen as the only
                                            // activity, so back from there cannot return to this
                                            // stage.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            activityEnd();
                                        }
                                    }
                                });

                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Cancelling through the back key resumes under the same rules as choosing
                        // resume and pressing OK.
                        if (mGameView != null) if (!mIsRunnable) if (!mDeathOrGameOverSwitch || mBackPressed) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog pauseDialog = alertDialog.create();
                // Touching outside the dialog does nothing, so only the back key or OK closes it.
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();
            }
        });
    }

    private RewardedVideoAd mRewardedVideoAd;

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    private AlertDialog mAlertDialog;

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as the current one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set when the reward arrives, or this call throws.
        mAlertDialog.cancel();

        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder reviveDialog = new AlertDialog.Builder(NormalStage2_4_TextureView.this);
        reviveDialog.setTitle(R.string.AdReviveMessage);

        reviveDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                mDialogState = false;

                                mDeathOrGameOverSwitch = false;

                                // Makes the vertical speed non-positive on revive. For example, 6
                                // becomes -6, and -6 stays -6.
                                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                // Life and HP come from stored preferences, falling back to 1 and
                                // 3 when a key is missing.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                // The loop is started only when it is not already running, so a
                                // revive never starts it twice.
                                if (!mIsRunnable) mGameView.gameStart();

                                dialog.cancel();
                            }
                });

        AlertDialog adReviveDialog = reviveDialog.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}
}
