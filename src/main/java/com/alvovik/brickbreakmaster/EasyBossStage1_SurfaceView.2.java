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

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    //---GameView-------------------------------------------------------
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Volatile so that a running-state change made on one thread is seen by the other.
     */
    private volatile boolean mIsRunnable;
    //---外部類別成員----------------------------------------------------
    private Context mContext;
    private int mScreenWidth;
    private TextView mLifeShowText;
    //---聲音---------------------------------------------------
    private boolean mMusic, mSoundEffect, mDialogState, mBackPressed;
    private MediaPlayer mBGM;
    private Sound mSound;
    //---廣告---------------------------------------------------
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    //---小球-----------------------------------------------------
    private Ball mBall;
    //---SharedPreferences-------------------------------------------------------
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    //---遊戲數值---------------------------------------------------------
    private int mLife, mHP, mBossHP_Num;
    private boolean mDeathOrGameOverSwitch;

    @Override
    public void onBackPressed()
    {
        // mDialogState stays true while the pause dialog is open and is cleared on resume.
        // mBackPressed marks this pause as user-initiated.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);

                final CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if (isChecked)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        // commit() writes the setting synchronously, so the choice is saved before
                        // the dialog can close.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20f);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundCheckBox = new CheckBox(mContext);
                // The checkbox starts from the stored preference, defaulting to on, not from
                // mSoundEffect.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20f);
                soundCheckBox.setGravity(Gravity.CENTER);

                checkBoxLayout.addView(musicCheckBox);
                checkBoxLayout.addView(soundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton exitButton = new RadioButton(mContext);
                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(exitButton);
                radioGroup.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                exitButton.setText(getString(R.string.GoToMain));
                exitButton.setTextSize(20f);

                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i)
                            {
                                if (resumeButton.isChecked())
                                {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable)
                                    {
                                        // Resumes unless the player is dead or the game is over. A
                                        // pause that came from the back key still resumes.
                                        if (!mDeathOrGameOverSwitch || mBackPressed)
                                        {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                }
                                else if (restartButton.isChecked())
                                {
                                    // Sound and music are released before this instance is
                                    // replaced, so the old players do not keep running next to the
                                    // new activity's own.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    startActivity(intent);
                                    // A zero transition makes the restart look like a reset in
                                    // place rather than a screen change.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (exitButton.isChecked())
                                {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    // Tells the main screen not to play its intro on this return.
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // the main screen becomes the only activity left.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        mDialogState = false;
                        // Cancelling with the back key resumes the same way as choosing Resume and
                        // OK.
                        if (mGameView != null && !mIsRunnable)
                        {
                            if (!mDeathOrGameOverSwitch || mBackPressed)
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog dialog = alertDialog.create();
                // Touching outside does not dismiss the pause dialog. Only the back key or OK
                // closes it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    //----------------------------------------------------------------
    public void musicStart()
    {
        // Music starts only while the player is non-null, mBossHP_Num is at least 1, music is
        // enabled, and it is not already playing.
        if (mBGM != null && mBossHP_Num >= 1)
            if (mMusic)
                if (!mBGM.isPlaying())
                    mBGM.start();
    }

    public void musicPause()
    {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    /**
     * mBGM must be non-null here. Once it is set to null, musicStart and musicPause do nothing
     * because of their null checks.
     */
    public void musicStop()
    {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Swaps in a fresh Sound tied to this activity in place of the released one.
     */
    public void soundReset()
    {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    //-----------------------------------------------------------------
    public void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loads the next rewarded video as soon as one closes, so an ad is ready the next time it
        // is offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // mAlertDialog must already be showing, or at least be non-null, when the reward arrives.
        // It is cancelled before the revive dialog opens.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
    }

    @Override
    public void onRewardedVideoCompleted()
    {
    }

    /**
     * Shown after a reward is earned. Not cancelable and not closable by an outside touch, so the
     * only way out is OK, which revives the player and restarts the game loop.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Forces the ball's vertical speed to be zero or negative, so play resumes with
                // the ball heading the opposite way from a positive speed.
                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());
                // Life and HP are reloaded from the stored values, falling back to 1 life and 3 HP
                // when none were saved.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starts the loop only if it is not already running, so a second loop is never
                // launched.
                if (!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //------------------------------------------------------------------
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        //---Constructor----------------------------------------------------

        public GameView(Context context)
        {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            // The background music player is created here and set to loop until it is paused or
            // stopped.
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);
            mBGM.setLooping(true);
        }

        // Shows the tutorial dialog on the first run of this stage
        public void firstRun()
        {
            // Marks a dialog as open until the player dismisses the tutorial.
            mDialogState = true;
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView tutorialImage = new ImageView(mContext);
                    tutorialImage.setImageResource(R.drawable.tutorial_easy_boss1);
                    relativeLayout.addView(tutorialImage);
                    // Size is set after addView, because the image has no layout params before it
                    // is added. Example: on a 1080-wide screen the width is 720 and the height is
                    // (int)(720 / 1.927) = 373.
                    tutorialImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    tutorialImage.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.927f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relativeLayout);
                    builder.setTitle(R.string.EasyBoss1_FirstRunTitle);
                    builder.setMessage(R.string.EasyBoss1_FirstRunMessage);
                    builder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Clearing this flag means the tutorial is not shown again for
                                    // this stage.
                                    mEditor.putBoolean("Easy Boss 1 First Run", false).commit();
                                    mDialogState = false;
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }
    }
    //---GameView Class End----------------------------------------------------------------------------------------------------------------------------------
}
