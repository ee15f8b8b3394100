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

public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public GameView(Context context)
        {
            super(context);

            getHolder().addCallback(this);
            // The holder is kept on the activity so the drawing loop can use it.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            // 게임 효과음
            mSound = new Sound(getContext());

            // 제 2 스테이지 시작 BGM
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);

            // 제 2 스테이지 BGM
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);

            // Only the stage BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }
    }

    private GameView mGameView;
    private Context mContext;
    private TextView mLifeShowText;
    private AlertDialog mAlertDialog;
    // 백 버튼으로 일시정지 되었는지 체크
    private boolean mBackPressed;
    // 죽거나 게임 오버 되었을때 버튼을 사용하기위해
    private boolean mDeathOrGameOverSwitch;
    // 사운드풀 및 백그라운드
    private boolean mMusic, mSoundEffect;
    // 백 버튼 누르면 팝업창 날림
    private boolean mDialogState;
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    // 블럭카운트
    private int mBlockCount;
    // 광고 관련
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private volatile boolean mIsRunnable;
    private int mHP, mLife;
    private Ball mBall;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onBackPressed()
    {
        // 일시정지 팝업창 출력 상태
        mDialogState = true;
        // Set before gameStop so the resume checks can get past mDeathOrGameOverSwitch.
        mBackPressed = true;

        if(mGameView != null)
            mGameView.gameStop();
        // The dialog is built and shown on the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout mainLinearLayout = new LinearLayout(mContext);
                mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mainLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;

                        if(isChecked)
                            musicStart();
                        else
                            musicPause();
                        // commit writes synchronously, so the setting is saved before the dialog
                        // can close.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // Reads the stored preference, defaulting to true, rather than mSoundEffect.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                linearLayout.addView(musicCheckBox);
                linearLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton returnMainImageButton = new RadioButton(mContext);
                radioGroup.addView(gameResumeButton);
                radioGroup.addView(restart);
                radioGroup.addView(returnMainImageButton);
                radioGroup.setGravity(Gravity.CENTER);
                // Preselected so pressing OK without a choice resumes the game.
                gameResumeButton.setChecked(true);
                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                returnMainImageButton.setText(getString(R.string.GoToMain));
                returnMainImageButton.setTextSize(20);

                mainLinearLayout.addView(linearLayout);
                mainLinearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(mainLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // 이어 하기
                        if(gameResumeButton.isChecked())
                        {
                            // 이어 하기로 화면 다시 다시 수행 시
                            mDialogState = false;

                            if(mGameView != null)
                            {
                                // Start only when the loop is not already running, so a second
                                // loop is never started.
                                if(!mIsRunnable)
                                {
                                    // Resume only when the player is not dead or in game over,
                                    // unless this pause came from the back button. Clearing
                                    // mBackPressed means a later resume after death needs another
                                    // back-button pause.
                                    if(!mDeathOrGameOverSwitch || mBackPressed)
                                    {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        }
                        // 다시 시작 선택 시
                        else if(restart.isChecked())
                        {
                            // Players and pool are released before the new instance is launched.
                            // This activity never touches them again after activityEnd.
                            soundRelease();
                            musicStop();

                            // Restart launches a fresh copy of this same stage. Zero transitions
                            // hide the swap.
                            Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                        // 메인화면으로 선택 시
                        else if(returnMainImageButton.isChecked())
                        {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task leaves MainActivity as the only activity, so back
                            // cannot return to this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    public void onCancel(DialogInterface dialog)
                    {
                        // 백버튼을 눌러 화면 다시 수행 시
                        mDialogState = false;

                        if(mGameView != null)
                        {
                            if(!mIsRunnable)
                            {
                                // Same rule as the resume button, because back still cancels this
                                // dialog. Whichever way it closes, resuming behaves the same.
                                if(!mDeathOrGameOverSwitch || mBackPressed)
                                {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                // 객체를 생성함
                AlertDialog alertDialog = builder.create();
                // Outside touches are ignored, but back still cancels the dialog because it is
                // cancelable and goes to onCancel.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart()
    {
        if(mBGM != null)
        {
            // BGM starts only when mBlockCount equals 10 and music is enabled. Checking the box at
            // any other count changes the setting but plays nothing.
            if(mBlockCount == 10 && mMusic)
            {
                // 음악이 중첩되는 현상 방지
                if(!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    public void musicPause()
    {
        if(mBGM != null)
        {
            if(mBGM.isPlaying())
                mBGM.pause();
        }
    }

    /**
     * Run this at most once per player pair, because both fields are null afterwards. Only
     * musicStart and musicPause check for null.
     */
    public void musicStop()
    {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * mSound is null after this, so nothing may play an effect until soundReset or a new activity
     * creates one.
     */
    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    public void soundReset()
    {
        mSound.release();
        mSound = null;
        // Replaces the released pool with a fresh Sound bound to this activity.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loads the next ad as soon as one closes, so another revive can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i){}

    @Override
    public void onRewardedVideoAdLeftApplication(){}

    @Override
    public void onRewardedVideoAdLoaded(){}

    @Override
    public void onRewardedVideoAdOpened(){}

    @Override
    public void onRewardedVideoStarted(){}

    @Override
    public void onRewardedVideoCompleted(){}

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // mAlertDialog must already be showing or assigned before a reward arrives. The revive
        // dialog replaces it.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable and closed only by OK, so revive always runs through this handler.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // 부활하기 버튼 클릭시
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only a downward speed is flipped, so the revived ball always moves toward
                // smaller y. For example, 7 becomes -7, and -7 stays as it is.
                if(mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP are reloaded from preferences, with defaults of 1 and 3, rather than
                // keeping the values at death.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Guarded so the revive does not start a second loop while one is running.
                if(!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        // 객체를 생성함
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
