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

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //Game배경 start
    private AlertDialog mAlertDialog2;
    /**
     * The UI thread reads this while the game thread changes it.
     */
    private volatile boolean mIsRunnable;//Thread 실행여부 결정
    private boolean mSoundEffect;
    private boolean mMusic;
    private MediaPlayer mBGM;
    private Sound mSound;
    private Ball mBall;
    private int mLife;
    private int mHP;
    private int mBossHP_Num;
    private boolean mBackPressed;//onBackPressed때 일시정지
    private boolean mDialogState;//다이얼로그상태
    private boolean mDeathOrGameOverSwitch;//죽었냐 게임오버냐 확인용
    //Game배경 end

    private GameView mGameView;//게임 메인화면 클래스
    private Context mContext;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private SurfaceHolder mSurfaceHolder;

    private RewardedVideoAd mRewardedVideoAd;

    private TextView mLifeShowText;

    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed=true;
        if (mGameView != null)
            mGameView.gameStop();//백버튼 누를시 게임화면 일시중지
        //화면과 화면에 게임이 돌아가고있는 Thread일시멈춤

        //UI thread로 AlertDialog하나 생성한다 -> 일시정지란 의미를 갖는다.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();//음악 On
                        } else {
                            musicPause();//음악 Off
                        }
                        // commit writes at once, so the choice survives an immediate restart or
                        // exit.
                        mEditor.putBoolean("Music",isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);


                CheckBox soundEffect = new CheckBox(mContext);
                // The sound effect box reads the saved preference, default true, while the music
                // box uses mMusic.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect",true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect",isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                linearLayout2.addView(music);
                linearLayout2.addView(soundEffect);

                RadioGroup menuSelect = new RadioGroup(mContext);
                final RadioButton choiceGameResume, choiceRestart, choiceGoToMain;
                choiceGameResume = new RadioButton(mContext);
                choiceRestart = new RadioButton(mContext);
                choiceGoToMain = new RadioButton(mContext);
                menuSelect.addView(choiceGameResume);
                menuSelect.addView(choiceRestart);
                menuSelect.addView(choiceGoToMain);
                menuSelect.setGravity(Gravity.CENTER);

                // Resume is preselected, so OK alone continues the game.
                choiceGameResume.setChecked(true);
                choiceGameResume.setText(getString(R.string.GameResume));
                choiceGameResume.setTextSize(20);

                choiceRestart.setText(getString(R.string.Restart));
                choiceRestart.setTextSize(20);

                choiceGoToMain.setText(getString(R.string.GoToMain));
                choiceGoToMain.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(menuSelect);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));//Title
                builder.setMessage(getString(R.string.GamePauseMessage));//Message

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (choiceGameResume.isChecked()) {
                            mDialogState = false;
                            // Resume only when the game view exists and its thread is stopped, and
                            // either the player is still alive or the pause came from the back
                            // button. Clearing mBackPressed keeps a later death dialog from
                            // reusing this pause as a reason to resume.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed=false;
                                mGameView.gameStart();//뭐라하던지 게임실행
                            }
                        }else if (choiceRestart.isChecked()) {
                            // Free sound and music before leaving so the finishing activity holds
                            // no players.
                            soundRelease();
                            musicStop();
                            // Restarting opens a new copy of this stage and then ends the current
                            // one.
                            Intent intent = new Intent(HellStage3_SurfaceView.this,HellStage3_SurfaceView.class);
                            startActivity(intent);
                            // No transition animation, so the restart looks instant.
                            overridePendingTransition(0,0);
                            activityEnd();
                        }else if (choiceGoToMain.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage3_SurfaceView.this,MainActivity.class);
                            intent.putExtra("Intro",false);
                            // Clearing the task means back from the main screen does not return to
                            // this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0,0);

                            activityEnd();
                        }
                    }
                });

                //alertDialog바깥쪽 터치시에 닫을 것인지 말것인지 결정하는 것.(setCanceledOnTouchOutside(false) -> 바깥쪽 터치 무시)
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {//백버튼 클릭시에 setOnCancelListener받아옴
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Same rule as the OK button, so cancelling with the back button resumes
                        // exactly when choosing resume would.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {//GameView있고 Thread도 안돌고있을때
                            mBackPressed=false;
                            mGameView.gameStart();//백버튼 누른거 취소하므로 그거 취소하기위한 설정
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                //바깥쪽 터치 무시
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();//화면에 출력해주겠다.
            }
        });
    }

    public void musicStart() {
        // Music starts only while mBossHP_Num is at least 1, music is enabled and nothing is
        // already playing, so toggling the checkbox after the boss is gone stays silent.
        if (mBGM != null && mBossHP_Num >= 1 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {//만약 mp가 재생될때
            mBGM.pause();//멈추기
        }
    }

    public void musicStop() {
        // A released MediaPlayer cannot be used again. Setting the field to null makes musicStart
        // and musicPause skip it afterwards.
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    //사운드 릴리즈
    public void soundRelease() {
        // Needs a live mSound. A second call without a new Sound throws because the field is null.
        mSound.release();
        mSound = null;
    }

    //사운드 재생성
    public void soundReset() {
        // Same precondition as soundRelease. The old Sound is released before a new one replaces
        // it.
        mSound.release();
        mSound = null;
        mSound = new Sound(HellStage3_SurfaceView.this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Load the next ad as soon as one closes so a later revive offer has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog2 must already be shown when the reward arrives, or this call throws.
        mAlertDialog2.cancel();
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
    public void onRewardedVideoCompleted() {

    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward speed is flipped. An upward ball keeps its direction, so the
                // revived ball always moves up.
                if(mBall.getSpeedY()>0)
                    mBall.setSpeedY(-mBall.getSpeedY());//공이 밑으로 향하고 있을경우 위로 돌려놓음

                // Life and HP come back from saved preferences, or 1 and 3 when nothing is stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starting only while the thread is stopped avoids running a second game loop.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // The outer activity keeps this holder for drawing.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            // Looping keeps the background track going until musicPause or musicStop.
            mBGM.setLooping(true);
        }
    }

}
