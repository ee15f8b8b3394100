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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private Ball mBall;
    private Context mContext;
    private GameView mGameView;
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;

    private AlertDialog mAlertDialog;
    private TextView mLifeShowText;

    /**
     * volatile so a write on one thread is seen on any other thread that reads it.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState, mBackPressed, mMusic, mSoundEffect;
    private int mLife, mHP, mBlockCount;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private SurfaceHolder mSurfaceHolder;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public void onDestroy()
    {
        // The ad is destroyed before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() // 뒤로가기 버튼 클릭 시 게임 일시정지 다이얼로그를 보여주는 메서드.
    {
        // Both flags are set before the game stops, so anything that checks them while the dialog
        // is open already sees it as paused by the back key.
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null)
        {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout MainLayout, Layout1;
                MainLayout = new LinearLayout(mContext);
                MainLayout.setOrientation(LinearLayout.VERTICAL);
                MainLayout.setGravity(Gravity.CENTER);
                Layout1 = new LinearLayout(mContext);
                Layout1.setOrientation(LinearLayout.HORIZONTAL);
                Layout1.setGravity(Gravity.CENTER);

                final CheckBox Music = new CheckBox(mContext), SoundEffect = new CheckBox(mContext);
                Music.setChecked(mMusic);
                Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if(isChecked)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        // commit() writes synchronously, so the choice is stored before the dialog
                        // can end the activity.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                Music.setText(getString(R.string.Music));
                Music.setTextSize(20);
                Music.setGravity(Gravity.CENTER);

                // Unlike the music box, this one reads its state from preferences, defaulting to
                // true when the key has never been stored.
                SoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                SoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                SoundEffect.setText(getString(R.string.SoundEffect));
                SoundEffect.setTextSize(20);
                SoundEffect.setGravity(Gravity.CENTER);

                Layout1.addView(Music);
                Layout1.addView(SoundEffect);

                RadioGroup RadioGroup = new RadioGroup(mContext);
                final RadioButton GameResume = new RadioButton(mContext);
                final RadioButton Restart = new RadioButton(mContext);
                final RadioButton GoToMain = new RadioButton(mContext);
                RadioGroup.addView(GameResume);
                RadioGroup.addView(Restart);
                RadioGroup.addView(GoToMain);
                RadioGroup.setGravity(Gravity.CENTER);
                GameResume.setChecked(true);

                GameResume.setText(getString(R.string.GameResume));
                GameResume.setTextSize(20);
                Restart.setText(getString(R.string.Restart));
                Restart.setTextSize(20);
                GoToMain.setText(getString(R.string.GoToMain));
                GoToMain.setTextSize(20);

                MainLayout.addView(Layout1);
                MainLayout.addView(RadioGroup);

                AlertDialog.Builder AlertDialog = new AlertDialog.Builder(mContext);
                AlertDialog.setView(MainLayout);
                AlertDialog.setTitle(getString(R.string.GamePauseTitle));
                AlertDialog.setMessage(getString(R.string.GamePauseMessage));
                AlertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        if(GameResume.isChecked())
                        {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable)
                            {
                                // Resumes only when no death or game over is pending, or when this
                                // pause came from the back key; otherwise the game stays stopped.
                                if(!mDeathOrGameOverSwitch || mBackPressed)
                                {
                                    // Cleared on resume so a later death is not treated as a
                                    // back-key pause.
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                        else if(Restart.isChecked())
                        {
                            // Sounds and both players are released before the new instance starts,
                            // so it creates its own players in its GameView.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class); // 스테이지 액티비티는 인텐트로 다른 액티비티 새로 생성해서 위에 덧대는 방식.
                            startActivity(intent); // 지금 액티비티를 삭제하고 같은 액티비티의 새로운 버전을 실행함
                            overridePendingTransition(0, 0); // 페이드 효과 대신 화면 즉시 이동 효과.
                            activityEnd();
                        }
                        else if(GoToMain.isChecked())
                        {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 기존 태스크의 액티비티를 모두 지우고 새 태스크로 시작하는 플래그.
                            startActivity(intent);
                            overridePendingTransition(0, 0); // 페이드 효과 대신 화면 즉시 이동 효과.
                            activityEnd();
                        }
                    }
                });
                AlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        // Back-key dismissal takes the same path as choosing resume. Touching
                        // outside cannot reach it because of setCanceledOnTouchOutside(false).
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable)
                        {
                            if(!mDeathOrGameOverSwitch || mBackPressed)
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog Alert = AlertDialog.create();
                Alert.setCanceledOnTouchOutside(false); // 다이얼로그 바깥 배면을 눌러도 꺼지지 않는 설정.
                Alert.show();
            }
        });
    }

    /**************************************************************************************/
    // GameView.

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public GameView(Context context) // 오버라이딩 없이 생성자.
        {
            super(context);

            getHolder().addCallback(this); // SurfaceHolder.Callback을 등록.
            // Kept in the outer field so the activity can reach the holder of this surface.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            // The start tune is created without looping. Only mBGM repeats.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }
    }

    /**************************************************************************************/

    public void musicStart()
    {
        if(mBGM != null)
        {
            // Background music starts only while mBlockCount equals 25. At any other count it
            // stays silent even when music is switched on.
            if(mBlockCount == 25)
            {
                if(mMusic && !mBGM.isPlaying())
                {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause()
    {
        if(mBGM != null)
        {
            if(mBGM.isPlaying())
            {
                mBGM.pause();
            }
        }
    }

    /**
     * Both players are nulled after release, so this must run at most once. The null checks in
     * musicStart and musicPause then skip them.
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

    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the current Sound with a fresh one built on the activity context. mSound must not
     * be null when this is called.
     */
    public void soundReset()
    {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Loads the next ad as soon as one closes, so a later revive has one ready.
     */
    @Override
    public void onRewardedVideoAdClosed()
    {
        loadRewardedVideoAd();
    }

    /**
     * Closes the dialog held in mAlertDialog before showing the revive confirmation, so only one
     * dialog is visible.
     */
    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Not cancelable: OK is the only way out, and it always resets death state and resumes the
     * game.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder AlertDialog = new AlertDialog.Builder(this);
        AlertDialog.setTitle(R.string.AdReviveMessage);
        AlertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward speed is flipped. A ball already moving up keeps its speed.
                if(mBall.getSpeedY() > 0f)
                {
                    mBall.setSpeedY(-mBall.getSpeedY()); // 볼의 Y축 속도가 - 이면 위로 튕겨나가므로, 다시 시작할 때 속도가 + 면 부호 바꿈.
                }
                // Life and HP come back from stored values, defaulting to 1 and 3 when the keys
                // are missing.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Skipped when the game loop is already running, so it is not started twice.
                if(!mIsRunnable)
                {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog Alert = AlertDialog.create();
        Alert.setCanceledOnTouchOutside(false);
        Alert.show();
    }
}
