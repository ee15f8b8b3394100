package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * Activity for normal stage 2-2: hosts the game surface, background music and sound, the pause
 * dialog and a rewarded-video revive.
 */
public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;

    private Ball mBall;

    private TextView mLifeShowText;
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mLife, mHP, mBlockCount;
    private boolean mDialogState;
    /**
     * Volatile because the running flag is read by the dialog callbacks on the UI thread and may
     * be changed from another thread.
     */
    private volatile boolean mIsRunnable;
    private AlertDialog mAlertDialog;
    private boolean mMusic, mSoundEffect;
    private boolean mBackPressed, mDeathOrGameOverSwitch;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Surface that owns the holder callback, touch handling and the creation of both media players
     * and the sound pool.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);

            // Only the main track loops; the start track plays once.
            mBGM.setLooping(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the dialog as open and halts the loop before the dialog is built, so nothing moves
        // behind it.
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }

        // Dialog views must be created on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout mButtonLayout = new LinearLayout(mContext);
                mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
                mButtonLayout.setGravity(Gravity.CENTER);

                CheckBox mMusicState = new CheckBox(mContext);
                mMusicState.setChecked(mMusic);
                mMusicState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes synchronously, so the choice is saved even if the
                        // activity ends right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                mMusicState.setText(getString(R.string.Music));
                mMusicState.setTextSize(20f);
                mMusicState.setGravity(Gravity.CENTER);

                CheckBox mSoundState = new CheckBox(mContext);
                // Starts from the stored preference, defaulting to true, rather than from the
                // mSoundEffect field.
                mSoundState.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                mSoundState.setText(getString(R.string.SoundEffect));
                mSoundState.setTextSize(20f);
                mSoundState.setGravity(Gravity.CENTER);

                mButtonLayout.addView(mMusicState);
                mButtonLayout.addView(mSoundState);

                final LinearLayout mHorizontalRadioLayout = new LinearLayout(mContext);
                mHorizontalRadioLayout.setOrientation(LinearLayout.VERTICAL);
                mHorizontalRadioLayout.setGravity(Gravity.CENTER);

                final RadioGroup rdg = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton goToMainButton = new RadioButton(mContext);

                rdg.addView(resumeButton);
                rdg.addView(restartButton);
                rdg.addView(goToMainButton);
                rdg.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                goToMainButton.setText(getString(R.string.GoToMain));
                goToMainButton.setTextSize(20f);

                mHorizontalRadioLayout.addView(mButtonLayout);
                mHorizontalRadioLayout.addView(rdg);

                final AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(mContext);
                mAlertDialogBuilder.setView(mHorizontalRadioLayout);
                mAlertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                mAlertDialogBuilder
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if(resumeButton.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        if (!mIsRunnable) {
                                            // Resumes only if the player is not in the death or
                                            // game-over state, or if this pause came from the back
                                            // key. Clearing mBackPressed means a later resume
                                            // needs a new back press to bypass the death check.
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (restartButton.isChecked()) {
                                    // Sound and both players are released before leaving, since
                                    // the new activity creates its own.
                                    soundRelease();
                                    musicStop();
                                    // Restart opens a fresh instance of this same activity and
                                    // then ends this one.
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);

                                    // Zero animations make the restart look instant.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing
                                    // back from the main screen cannot return here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key takes the same resume path as OK with "resume"
                // selected.
                mAlertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if (!mIsRunnable) {
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });
                AlertDialog mAlertDialog = mAlertDialogBuilder.create();
                // The dialog can still be cancelled with back, but not by touching outside it.
                mAlertDialog.setCanceledOnTouchOutside(false);

                mAlertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Plays only when mBlockCount is exactly 20 and music is enabled, and never restarts a
        // track that is already playing.
        if (mBGM != null && mBlockCount == 20 && mMusic) {
            if (!mBGM.isPlaying()) {
                mBGM.start();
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
     * Releases both players and sets them to null; call only while both still exist.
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
     * Replaces the sound object with a new one bound to this activity.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so a video is ready for the next revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the dialog held in mAlertDialog before offering the revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    public void adReviveDialog() {
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);
        mAlertDialogBuilder.setTitle(R.string.AdReviveMessage);
        mAlertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Forces the ball upward after a revive: a positive Y speed is flipped, so
                        // 5 becomes -5, and a negative speed is left as it is.
                        if(mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Lives and HP are restored from preferences, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Calls gameStart only when the loop is not already marked running.
                        if(!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialogInterface.cancel();
                    }
                });
        AlertDialog mAlertDialog = mAlertDialogBuilder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.show();
    }
}
