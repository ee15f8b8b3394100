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

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
      private RewardedVideoAd mRewardedVideoAd;
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mScreenWidth;
    /**
     * Volatile so a change to this flag on one thread is seen at once by the other threads that
     * read it.
     */
    private volatile boolean mIsRunnable;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Ball mBall;
    private int mBlockCount;
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;
    private boolean mDialogState;
    private AlertDialog mAlertDialog;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private boolean mMusic;
    private boolean mSoundEffect;
    
    @Override
    public void onBackPressed() {
        // Both flags are set before stopping the game, so the resume checks below can see that
        // this pause came from the back key.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }
        // Dialog views must be built and shown on the UI thread, since this may be reached from
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);
                final CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                        mMusic = onOff;
                        if(mMusic) {
                            musicStart();
                        }else {
                            musicPause();
                        }
                        // Stored right away, so the choice holds for the next stage or launch.
                        mEditor.putBoolean("Music", onOff).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);
                final CheckBox checkBoxSoudEffect = new CheckBox(mContext);
                // The starting state comes from the stored preference (true if never set), not
                // from mSoundEffect.
                checkBoxSoudEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSoudEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                        mSoundEffect = onOff;
                        mEditor.putBoolean("Sound Effect", onOff).commit();
                    }
                });
                checkBoxSoudEffect.setText(getString(R.string.SoundEffect));
                checkBoxSoudEffect.setTextSize(20);
                checkBoxSoudEffect.setGravity(Gravity.CENTER);
                linearLayout2.addView(checkBoxMusic);
                linearLayout2.addView(checkBoxSoudEffect);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a choice simply resumes.
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(radioButton1.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        if(!mIsRunnable) {
                                            // Resume only if no death or game-over is pending,
                                            // unless this pause came from the back key. The flag
                                            // is cleared so it counts once.
                                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                }else if(radioButton2.isChecked()) {
                                    // Sound and both players are released before leaving, so no
                                    // audio keeps playing in the finishing activity.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this,
                                            EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    // A zero transition makes the restart look like a reset of the
                                    // same screen.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }else if(radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent2 = new Intent(EasyStage1_1_SurfaceView.this,
                                            MainActivity.class);
                                    intent2.putExtra("Intro", false);
                                    // Clears the back stack so back from the main screen cannot
                                    // return to this stage.
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Same rule as the resume choice: cancelling with the back key acts like Resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if(!mIsRunnable) {
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Touching outside does not dismiss the dialog. Only OK or the back key does.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }
    
    public void musicStart() {
        if (mBGM != null) {
            // Music starts only while mBlockCount equals 10, music is on and it is not already
            // playing.
            if (mBlockCount == 10 && mMusic && !mBGM.isPlaying()) {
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
     * Both players are released and set to null, so this may be called only once. A second call
     * would dereference null.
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
     * Replaces the current Sound with a fresh one. mSound must be non-null on entry.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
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

    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already hold the dialog that was showing when the ad was watched.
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
    public void onRewardedVideoCompleted() {
    }

    public void adReviveDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Positive Y means moving down the screen. Turning it upward keeps the revived
                // ball from heading straight off the bottom again.
                if(mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP come back to their stored values, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Start only if the loop is not running, so the game is never started twice.
                if(!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    
    class GameView extends SurfaceView implements SurfaceHolder.Callback , View.OnTouchListener , methodZip{
        
        public GameView(Context context) {
            super(context);
            // The holder's callbacks drive the surface lifecycle. Touches go to this view's own
            // listener.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main track loops. The start track plays once.
            mBGM.setLooping(true);
        }

        public void firstRun() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_1);
                    relativeLayout.addView(imageView);
                    // Layout params only exist after addView, so sizing must come after it. For
                    // example, a 1080 px wide screen gives 720 px wide and 720 / 1.42 ≈ 507 px
                    // high.
                    imageView.getLayoutParams().width = (int) (mScreenWidth/1.5f);
                    imageView.getLayoutParams().height = (int) ((mScreenWidth/1.5f)/1.42f);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relativeLayout);
                    builder.setTitle(R.string.EasyStage1_1_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_1_FirstRunMessage);
                    // Not cancelable, so the tutorial must be confirmed with OK before play
                    // begins.
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clears the first-run flag so the tutorial is shown only once.
                            mEditor.putBoolean("Easy Stage 1-1 First Run", false).commit();
                            if(mMusic) {
                                // Starts the main track directly when music is on, without
                                // musicStart's block-count check.
                                mBGM.start();
                            }
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }
    }
}
