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
 * This activity runs stage 1-2. It holds the game surface, the pause dialog opened with the back
 * key and the rewarded-ad revive flow.
 */
public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;
    private Ball mBall;

    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;

    private Context mContext;

    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;

    private TextView mLifeShowText;

    private int mBlockCount;
    private int mScreenWidth;

    private int mLife;
    private int mHP;

    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mDialogState;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    /**
     * Volatile because the game loop and the UI thread both read it.
     */
    private volatile boolean mIsRunnable;

    @Override
    public void onBackPressed() {
        // Both flags are set before the loop is stopped. mBackPressed lets the resume path restart
        // the game even while mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null)
            mGameView.gameStop();

        // The dialog views are built and shown on the UI thread, whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout checkboxLayout = new LinearLayout(mContext);
                checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                checkboxLayout.setGravity(Gravity.CENTER);

                LinearLayout checkboxLinearLayout = new LinearLayout(mContext);
                checkboxLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkboxLinearLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        mMusic = checked;
                        if(mMusic) {
                            musicStart();
                        }else {
                            musicPause();
                        }
                        // commit writes synchronously, so the choice is saved before the dialog
                        // closes.
                        mEditor.putBoolean("Music", checked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                // This box reads the stored preference, defaulting to true, while the music box
                // uses the mMusic field.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        mSoundEffect = checked;
                        mEditor.putBoolean("Sound Effect", checked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                checkboxLinearLayout.addView(music);
                checkboxLinearLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(gameResume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                checkboxLayout.addView(checkboxLinearLayout);
                checkboxLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(checkboxLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(gameResume.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        if(!mIsRunnable)
                                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                    }
                                }else if(restart.isChecked()) {
                                    // Sound and both players are released before this activity
                                    // starts a fresh copy of itself.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }else if(goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so
                                    // MainActivity becomes its root and back cannot return to this
                                    // stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if(!mIsRunnable)
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                        }
                    }
                });
                AlertDialog alert = alertDialog.create();
                // Touching outside does not close the dialog, so it ends only through OK or the
                // back key.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * This surface is the drawing target. The constructor registers it as its own holder callback
     * and touch listener, and it creates the sound set and both players.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main background music loops. The start music plays once.
            mBGM.setLooping(true);
        }

        public void firstRun() {
            // Stays true while the tutorial is up. The OK handler clears it just before starting
            // the game.
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout tutorial = new RelativeLayout(mContext);
                    tutorial.setGravity(Gravity.CENTER);

                    ImageView tutorialImageView = new ImageView(mContext);
                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_2);
                    tutorial.addView(tutorialImageView);
                    // The image is two thirds of the screen width, with a 1.416 aspect ratio. For
                    // example, a width of 1080 gives 720 by 508.
                    tutorialImageView.getLayoutParams().width = (int)(mScreenWidth / 1.5f);
                    tutorialImageView.getLayoutParams().height = (int)((mScreenWidth / 1.5f) / 1.416f);

                    AlertDialog.Builder tutorialAlertDialog = new AlertDialog.Builder(getContext());
                    tutorialAlertDialog.setView(tutorial);
                    tutorialAlertDialog.setTitle(R.string.EasyStage1_2_FirstRunTitle);
                    tutorialAlertDialog.setMessage(R.string.EasyStage1_2_FirstRunMessage);
                    tutorialAlertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Stores false under the first-run key. Background music
                                    // starts only when enabled.
                                    mEditor.putBoolean("Easy Stage 1-2 First Run", false).commit();

                                    if(mMusic)
                                        mBGM.start();

                                    mDialogState = false;

                                    gameStart();

                                    dialogInterface.cancel();
                                }
                            });

                    AlertDialog alert = tutorialAlertDialog.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    public void musicStart() {
        if(mBGM != null) {
            // background music only resumes while all 30 blocks are still standing
            if(mBlockCount == 30 && mMusic) {
                if(!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    public void musicPause() {
        if(mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    /**
     * Each player must still be non-null, because both are stopped, released and cleared without
     * checks. Afterwards musicStart and musicPause do nothing, since they check for null.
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
     * mSound is null afterwards, so any later use needs soundReset or a new Sound.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        // The replacement Sound is built on the activity context.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new ad is requested on close so the next revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The dialog held in mAlertDialog is closed before the revive dialog replaces it.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // After a revive the vertical speed is never positive. For example, 12
                        // becomes -12, while -12 or 0 stays the same.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Life and HP come back to their stored values, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if(!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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

}
