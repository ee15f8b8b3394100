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
 * Normal stage 1-4 activity: pause dialog, background music and sound controls,
 * and the rewarded-ad revive flow.
 */
public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    //View
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private TextView mLifeShowText;

    //Ball
    private Ball mBall;

    //SharedPreferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //context
    private Context mContext;

    //System
    private volatile boolean mIsRunnable;
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mDialogState; // 다이얼로그 띄워졌는지 확인용도
    private boolean mBackPressed;// mDeathOrGame~ 변수가 true일 때 게임 재개 구분 용도
    private boolean mDeathOrGameOverSwitch; // 생명이 닳거나 퀵 게임 끝났을 때 값 변화
    private int mBlockCount;

    //Game
    private int mLife;
    private int mHP;

    //Ad
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    //Sound
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;


    @Override
    public void onDestroy() {
        // Releases the rewarded-ad object before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }

        // Dialog views must be built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Dialog
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout horizontalLayout = new LinearLayout(mContext);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setGravity(Gravity.CENTER);

                //Music check box
                final CheckBox musicCheckBox = new CheckBox(mContext);
                // The music box uses the in-memory flag, while the sound-effect box below reads
                // the stored preference, which defaults to true.
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked){
                            musicStart();
                        }else{
                            musicPause();
                        }
                        // commit() writes the setting synchronously, so it is saved even if the
                        // activity ends right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                //SoundEffect Check box
                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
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


                horizontalLayout.addView(musicCheckBox);
                horizontalLayout.addView(soundEffectCheckBox);

                //라디오 버튼 추가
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

                linearLayout.addView(horizontalLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(gameResume.isChecked()){
                                    mDialogState = false;
                                    //재개버튼 누르면 계속 진행. 만약 사망했거나 게임끗났는데 버튼이 p(누르기전)이면 return
                                    if(mGameView != null && !mIsRunnable){
                                        // Resume is skipped only when a death or game-over has set
                                        // the switch and mBackPressed is false. Since
                                        // onBackPressed sets mBackPressed to true before this
                                        // dialog is built, this returns early only if something
                                        // else clears the flag while the dialog is open.
                                        if(mDeathOrGameOverSwitch && !mBackPressed)
                                            return;
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }else if(restart.isChecked()){
                                    soundRelease();
                                    musicStop();//음악 종료
                                    // Restarts the stage as a fresh instance of this activity with
                                    // no transition, after freeing sound and both players.
                                    Intent intent = new Intent(NormalStage1_4_SurfaceView.this, NormalStage1_4_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//액티비티 종료
                                }else if(goToMain.isChecked()){
                                    soundRelease();
                                    musicStop();//음악 종료
                                    Intent intent = new Intent(NormalStage1_4_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so the main
                                    // screen becomes the only activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//액티비티 종료
                                }
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable) {
                            // Cancelling follows the same rule as choosing resume with OK, so the
                            // back key and the button behave the same.
                            if(mDeathOrGameOverSwitch && !mBackPressed)
                                return;
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // The dialog can be closed without a choice only by the back key, which runs the
                // cancel listener.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart(){
        if(mBGM != null) {
            // The looping track starts only when the block count is exactly 200, music is enabled
            // and it is not already playing.
            if(mBlockCount == 200){
                if (mMusic){
                    if(!mBGM.isPlaying()){
                        mBGM.start();
                    }
                }
            }
        }
    }

    public void musicPause(){
        if(mBGM != null) {
            if(mBGM.isPlaying()){
                mBGM.pause();
            }
        }
    }

    /**
     * Expects both players to be non-null. Afterwards both fields are null, which musicStart and
     * musicPause check for.
     */
    public void musicStop(){
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM =null;
    }

    public void soundRelease(){
        mSound.release();
        mSound = null;
    }

    /**
     * Gives a new Sound bound to this activity in place of the released one.
     */
    public void soundReset(){
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd(){
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    //광고 종료 후 다음 광고 로드
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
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

    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK)
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        // Clearing the switch lets the pause dialog's resume guard start the game
                        // again.
                        mDeathOrGameOverSwitch = false;
                        // Reverses only a positive vertical speed, so the ball always resumes with
                        // a negative Y speed. For example, 7 becomes -7, while -7 stays -7.
                        if(mBall.getSpeedY() > 0){
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Life and HP come back from saved preferences, defaulting to 1 and 3 when
                        // the keys are absent.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Starts the game only if it is not already running, so it is never
                        // started twice.
                        if(!mIsRunnable){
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

        /**
         * Registers this view for surface callbacks and stores its holder in the outer activity.
         * It also creates the effect sounds and both music players; only the main track loops.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            //Sound
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);

        }
    }
}
