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
 * Hard stage 1-2 screen. It hosts the GameView, owns the music and sound players, and shows the
 * pause and rewarded-revive dialogs.
 */
public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;

    private Context mContext;
    private AlertDialog mAlertDialog;
    /**
     * Volatile because it is read and written from both the UI thread and the game thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;
    private boolean mMusic;
    private boolean mSoundEffect;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private Sound mSound;

    private GameView mGameView;
    private Ball mBall;
    private int mBlockCount;
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onBackPressed() {
        // Both flags are set before the loop is stopped. mBackPressed lets the resume path restart
        // the game even when mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // Dialogs must be built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout vLinearMain = new LinearLayout(mContext);
                vLinearMain.setOrientation(LinearLayout.VERTICAL);
                vLinearMain.setGravity(Gravity.CENTER);
                LinearLayout vLinearSetting = new LinearLayout(mContext);
                vLinearSetting.setOrientation(LinearLayout.HORIZONTAL);
                vLinearSetting.setGravity(Gravity.CENTER);

                final CheckBox vMusic = new CheckBox(mContext);
                vMusic.setChecked(mMusic);
                CompoundButton.OnCheckedChangeListener l = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes synchronously, so the setting persists even if the
                        // activity is finished right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                };
                vMusic.setOnCheckedChangeListener(l);
                vMusic.setText(getString(R.string.Music));
                vMusic.setTextSize(20);
                vMusic.setGravity(Gravity.CENTER);

                final CheckBox vSoundEffect = new CheckBox(mContext);
                // Unlike music, this box reads the stored value, defaulting to true when the key
                // is absent, rather than the field.
                boolean soundEffect = mSP.getBoolean("Sound Effect", true);
                vSoundEffect.setChecked(soundEffect);
                CompoundButton.OnCheckedChangeListener sE = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                };
                vSoundEffect.setOnCheckedChangeListener(sE);
                vSoundEffect.setText(getString(R.string.SoundEffect));
                vSoundEffect.setTextSize(20);
                vSoundEffect.setGravity(Gravity.CENTER);

                vLinearSetting.addView(vMusic);
                vLinearSetting.addView(vSoundEffect);

                RadioGroup vRadioGroup = new RadioGroup(mContext);
                RadioButton vGameResume = new RadioButton(mContext);
                RadioButton vRestart = new RadioButton(mContext);
                RadioButton vBackToMain = new RadioButton(mContext);
                vRadioGroup.addView(vGameResume);
                vRadioGroup.addView(vRestart);
                vRadioGroup.addView(vBackToMain);
                vRadioGroup.setGravity(Gravity.CENTER);
                vGameResume.setChecked(true);
                vGameResume.setText(getString(R.string.GameResume));
                vGameResume.setTextSize(20);
                vRestart.setText(getString(R.string.Restart));
                vRestart.setTextSize(20);
                vBackToMain.setText(getString(R.string.GoToMain));
                vBackToMain.setTextSize(20);

                vLinearMain.addView(vLinearSetting);
                vLinearMain.addView(vRadioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(vLinearMain);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the back key dismisses the dialog through the cancel listener
                // below and resumes like OK with "resume" chosen.
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (vGameResume.isChecked()) {
                                            mDialogState = false;
                                            // Restarts only if the loop is stopped and the pause
                                            // did not interrupt a death or game-over state.
                                            // Clearing mBackPressed means the next pause must set
                                            // it again.
                                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (vRestart.isChecked()) {
                                            // Players are released before the new activity starts,
                                            // so two instances never hold audio at once.
                                            soundRelease();
                                            musicStop();
                                            // Relaunches this same activity as a fresh instance.
                                            // The zero transition suppresses the switch animation.
                                            Intent restart = new Intent(HardStage1_2_SurfaceView.this, HardStage1_2_SurfaceView.class);
                                            startActivity(restart);
                                            (HardStage1_2_SurfaceView.this).overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (vBackToMain.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            Intent goToMain = new Intent(HardStage1_2_SurfaceView.this, MainActivity.class);
                                            goToMain.putExtra("Intro", false);
                                            // Clears the task so back from the main screen cannot
                                            // return to this stage.
                                            goToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(goToMain);
                                            (HardStage1_2_SurfaceView.this).overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                // Only outside touches are blocked. The back key still cancels.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // The looping track starts only when all four hold: it exists, mBlockCount is exactly 100,
        // music is enabled, and it is not already playing.
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Releases and nulls both players. A second call throws, since the fields are then null.
     * Afterwards musicStart and musicPause do nothing because of their null checks.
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
     * The old Sound is released before a new one is made, so only one instance holds resources.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes so it is ready for the following revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must be non-null here. It is closed before the revive dialog replaces it.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder reviveDialog = new AlertDialog.Builder(this);
        reviveDialog.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way to resume after a revive.
        reviveDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;
                                // Forces the vertical speed non-positive while keeping its size,
                                // e.g. 6 becomes -6.
                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }
                                // Life and HP come back from stored values, defaulting to 1 and 3.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                mHP = mSP.getInt("HP", 3);
                                // Guards against starting a second game loop if one is already
                                // running.
                                if (!mIsRunnable) {
                                    mGameView.gameStart();
                                }
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = reviveDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // Shared with the outer activity so code outside this view can reach the holder.
            mSurfaceHolder = getHolder();

            GameView.this.setOnTouchListener(this);
            mSound = new Sound(this.getContext());
            mStartBGM = MediaPlayer.create(this.getContext(), R.raw.hard_start_bgm);
            // Only the main track loops. The start track plays once.
            mBGM = MediaPlayer.create(this.getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }
    }
}
