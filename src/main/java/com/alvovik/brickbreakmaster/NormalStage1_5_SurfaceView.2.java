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

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private MediaPlayer mBGM;
    private boolean mBackPressed;
    private Ball mBall;
    private int mBlockCount;
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private int mHP;
    /**
     * volatile so a write made on another thread is visible here.
     */
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mMusic;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the game stops, so the dialog handlers see a back-key pause
        // when they decide whether to resume.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        // Pause dialog: music / sound effect toggles and resume / restart / main menu choice
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout checkLayout = new LinearLayout(mContext);
                checkLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkLayout.setGravity(Gravity.CENTER);

                CheckBox musicBox = new CheckBox(mContext);
                musicBox.setChecked(mMusic);
                musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes synchronously, so the choice is stored even if the
                        // activity finishes right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicBox.setText(getString(R.string.Music));
                musicBox.setTextSize(20.0F);
                musicBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectBox = new CheckBox(mContext);
                soundEffectBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectBox.setText(getString(R.string.SoundEffect));
                soundEffectBox.setTextSize(20.0F);
                soundEffectBox.setGravity(Gravity.CENTER);
                checkLayout.addView(musicBox);
                checkLayout.addView(soundEffectBox);

                RadioGroup group = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);
                group.addView(resumeButton);
                group.addView(restartButton);
                group.addView(mainButton);
                group.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20.0F);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20.0F);
                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20.0F);
                layout.addView(checkLayout);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(resumeButton.isChecked()) {
                            mDialogState = false;
                            // Resume only when the loop is stopped and either the player is not in
                            // a death or game-over state or this pause came from the back key;
                            // mBackPressed is then cleared, so that exception applies once per
                            // back press.
                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if(restartButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Relaunches this same stage as a fresh activity with no transition
                            // animation, then ends this one.
                            Intent restartIntent = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if(mainButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            // Clearing the task means back from the main screen cannot return to
                            // this stage; "Intro" is passed as false.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // The back key closes the dialog through this listener, which resumes under the
                // same rule as choosing resume and pressing OK.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                // Only the back key or OK can close the pause dialog, so a stray tap outside it
                // cannot resume the game.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        // The looping main track starts only when mBlockCount is exactly 30 and music is enabled;
        // any other count leaves it silent.
        if(mBGM != null && mBlockCount == 30 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if(mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Both players must still exist; afterwards both are null, so musicStart and musicPause skip
     * mBGM from then on.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * mSound stays null until soundReset or a new GameView creates another.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded as soon as one closes, so one is ready for a later revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem item) {
        // mAlertDialog must already be set here; it is dismissed before the revive confirmation is
        // shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // Revives the player after a watched ad: restores life and HP from preferences
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable: pressing OK is the only way out, and it is the path that restores life
        // and HP and resumes play.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Screen y grows downward, so a positive speedY means the ball is falling;
                // negating it sends the ball back up after the revive.
                if(mBall.getSpeedY() > 0.0F) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Defaults when nothing is stored: 1 life and 3 HP.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Guards against starting the game loop a second time if it is already running.
                if(!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            // The start track does not loop; only mBGM is set to loop.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }
    }
}
