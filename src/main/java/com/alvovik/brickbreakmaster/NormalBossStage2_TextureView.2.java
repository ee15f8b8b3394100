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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for normal boss stage 2. It hosts the GameView and also listens for rewarded video ads,
 * which grant a revive after a death or game over.
 */
public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private int mScreenWidth;
    private int mBossHP_Num;
    private int mLife;
    private int mHP;
    private Sound mSound;
    private RewardedVideoAd mRewardedVideoAd;
    private MediaPlayer mBGM;
    private Ball mBall;
    private TextView mLifeShowText;
    private AlertDialog mAlertDialog;
    /**
     * Volatile because it is read from more than one thread. Every resume path checks it first so
     * that gameStart is never called while the game is already running.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;

    /**
     * Inner class, so it reads and writes the activity's fields directly.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // 오디오 설정 코드
            mSound = new Sound(getContext());
            // The music loops until musicPause or musicStop is called.
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }

        /**
         * First-run tutorial: this dialog's OK chains into firstRun2. mDialogState stays true
         * through both dialogs.
         */
        public void firstRun1() {
            mDialogState = true;
            // Posted to the UI thread so this method can be called from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
                    mRelativeLayout.setGravity(Gravity.CENTER);

                    ImageView mImageView = new ImageView(mContext);
                    mImageView.setImageResource(R.drawable.tutorial_normal_boss2);
                    mRelativeLayout.addView(mImageView);
                    // The image is a square two thirds of the screen width, e.g. 1080 px wide
                    // gives 720 x 720. getLayoutParams is only non-null after addView, so addView
                    // must come first.
                    mImageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    mImageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(mRelativeLayout);
                    builder.setTitle(R.string.NormalBoss2_FirstRunTitle1);
                    builder.setMessage(R.string.NormalBoss2_FirstRunMessage1);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing this dialog does not clear mDialogState; firstRun2 keeps it
                            // set.
                            dialog.cancel();
                            if (mSound != null) {
                                mSound.firstRunSound(mSoundEffect);
                            }
                            firstRun2();
                        }
                    });

                    // This is a local variable. It is a different object from the field of the
                    // same name that onRewarded cancels.
                    AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                }
            });
        }

        public void firstRun2() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.NormalBoss2_FirstRunTitle2);
                    builder.setMessage(R.string.NormalBoss2_FirstRunMessage2);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first-run flag is saved only after the second dialog is
                            // acknowledged. If the app closes between the two dialogs, the
                            // tutorial shows again from the start.
                            mEditor.putBoolean("Normal Boss 2 First Run", false).commit();
                            mDialogState = false;
                            dialog.cancel();
                        }
                    });

                    AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The game is stopped before the menu is built. mBackPressed lets Resume restart play even
        // when mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // Unlike the music box, this one reads the stored preference, defaulting to true,
                // rather than the field.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(musicCheckBox);
                linearLayout2.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton resumeButton = new RadioButton(mContext);
                RadioButton restartButton = new RadioButton(mContext);
                RadioButton mainActivityButton = new RadioButton(mContext);

                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(mainActivityButton);
                radioGroup.setGravity(Gravity.CENTER);

                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);
                mainActivityButton.setText(getString(R.string.GoToMain));
                mainActivityButton.setTextSize(20);

                linearLayout1.addView(linearLayout2);
                linearLayout1.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout1);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Resume branch does the same as onCancel below. Keep the two in sync.
                        if (resumeButton.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else {
                            if (restartButton.isChecked()) {
                                // Audio is released before the replacement activity starts.
                                // Restart launches a fresh copy of this activity with no
                                // transition animation.
                                soundRelease();
                                musicStop();
                                Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            } else {
                                if (mainActivityButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task leaves the main activity as the only one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    }
                });

                // The back key cancels the menu, and this counts as Resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                // Touching outside the dialog does nothing; only the back key or OK closes it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    // 배경음악 시작, 일시정지, 정지
    public void musicStart() {
        // Music plays only while the boss has at least 1 HP and music is on. If it is already
        // playing, it is not restarted.
        if (mBGM != null && mBossHP_Num >= 1) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Precondition: mBGM is non-null. Afterwards mBGM is null, so only the null-checking
     * musicStart and musicPause may run later.
     */
    public void musicStop() {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    // 오디오 클래스 해제, 재할당
    public void soundRelease() {
        // Afterwards mSound is null, and callers such as the first-run OK handler check for that.
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the Sound object with a new one built on the activity context.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    // 광고 로딩, 보상 메소드 오버라이드
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd( "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so another is ready for the next revive offer.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoCompleted() { }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the dialog held in the field before showing the revive confirmation.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // 광고 보고 부활 다이얼로그 출력
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Makes vertical speed negative so the ball heads up the screen after revive,
                // since screen Y grows downward.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP are restored from stored values, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starts the loop only if it is not already running.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });

        AlertDialog adReviveDialog = alertDialog.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }
}
