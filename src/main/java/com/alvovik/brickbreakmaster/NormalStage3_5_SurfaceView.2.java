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

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private Context mContext;
    private int mLife, mHP;
    private boolean mDialogState;
    private boolean mMusic, mSoundEffect;
    private TextView mLifeShowText;
    private int mBlockCount;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Ball mBall;

    private MediaPlayer mStartBGM, mBGM;

    /**
     * Volatile so reads on the UI thread, such as in the dialog handlers, see the latest value.
     */
    private volatile boolean mIsRunnable;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Sound mSound;

    private boolean mDeathOrGameOverSwitch;

    private boolean mBackPressed;

    private RewardedVideoAd mRewardedVideoAd;

    private AlertDialog mAlertDialog;

    @Override

    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);

                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes to disk synchronously, so the setting is saved before
                        // the dialog can close.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // The sound-effect box reads the stored preference, defaulting to on, while the
                // music box uses the mMusic field.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                checkBoxLayout.addView(musicCheckBox);
                checkBoxLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb0 = new RadioButton(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                radioGroup.addView(rb0);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK with no change resumes the game.
                rb0.setChecked(true);
                rb0.setText(getString(R.string.GameResume));
                rb0.setTextSize(20);
                rb1.setText(getString(R.string.Restart));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.GoToMain));
                rb2.setTextSize(20);

                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (rb0.isChecked()) {
                            mDialogState = false;
                            // The !mIsRunnable check keeps gameStart from running twice when the
                            // game is already going.
                            if (mGameView != null && !mIsRunnable) {
                                // mBackPressed is set when this dialog opens, so resuming from the
                                // pause dialog restarts the game even when mDeathOrGameOverSwitch
                                // is set; it is cleared here so a later dialog falls back to the
                                // switch alone.
                                if (!(mDeathOrGameOverSwitch) || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if (rb1.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Sound and music are released before relaunching this activity, so
                            // the new instance does not share them.
                            Intent intent = new Intent(NormalStage3_5_SurfaceView.this, NormalStage3_5_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_5_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clears the task so the main activity becomes the only one on the
                            // back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!(mDeathOrGameOverSwitch) || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            // Each GameView sets the activity's holder, Sound and both players. Making a second
            // one replaces them without releasing the old ones.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }
    }

    public void musicStart() {
        // Music resumes only while mBlockCount is exactly 1. Otherwise ticking the box just saves
        // the setting.
        if (mBGM != null && mBlockCount == 1 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        // Both players must still be non-null, so this may run at most once per GameView.
        // Afterwards both fields are null.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // mSound must be non-null; it is null after this call until soundReset or a new GameView
        // sets it again.
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video as soon as one closes, so a later revive has an ad ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set when the reward arrives; it is closed before the revive
        // dialog opens.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void adReviveDialog() {
        AlertDialog.Builder adReviveDialog = new AlertDialog.Builder(NormalStage3_5_SurfaceView.this);
        adReviveDialog.setTitle(R.string.AdReviveMessage);

        // Not cancelable, so the only way out is OK, which always clears the death state.
        adReviveDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Screen y grows downward, so a positive vertical speed is flipped to send the
                // ball upward after the revive.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP are reloaded from preferences, using 1 and 3 when no value is
                // stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // Starts the game only when it is not already running.
                if (!(mIsRunnable)) {
                    mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = adReviveDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
