package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Activity for normal boss stage 1. It also listens for rewarded video ad events, so an ad revive
 * chosen in the game over dialog is reported back to this class.
 */
public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Canvas mCanvas;
    private RewardedVideoAd mRewardedVideoAd;

    private ArrayList<DrawObject> mObjectList;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Random mRan = new Random();

    private TextView mLifeShowText;

    private Sound mSound;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private ProgressBar mHP_Bar;

    private Button mHomeButton, mPreviousStageButton, mNextStageButton;
    private float mButtonAlphaSet;

    private boolean mMusic, mSoundEffect, mFreeRevivalSwitch, mDialogState, mDeathOrGameOverSwitch;

    private MediaPlayer mBGM;

    private int mScreenWidth, mScreenHeight;
    private float mBallRadius, mBossLeft, mBossTop, mBossRight, mBossBottom;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mFreeRevivalCount, mLife, mHP, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private RelativeLayout mBossScreen;
    private float mSetScreenAlpha = 1f;

    private int mBossHP_Num;
    private ProgressBar mBossHP_Bar;
    private NormalBoss1 mBoss;
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    private Ball mBall;

    private Paint mPaint;
    private volatile boolean mIsRunnable;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Moves the boss stage one step further for the current boss state. States 1, 2, 4 and 7
         * each move on to the next state by themselves. State 3 and any other unlisted state do
         * nothing here.
         */
        public void eventAnime() {//화면에 이벤트가 있는 종류 애니메이션

            switch(mBoss.getStateNumber()){

                case 1:
                    // The alpha starts at 1 and drops 0.01 per call, so the fade takes about 100
                    // calls. The equality test below can only be true on the first call.
                    if(mSetScreenAlpha >= 0) {

                        //처음 한번만 보스 스테이지 시작 사운드를 재생함
                        if(mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);

                        //보스 화면을 점점 투명하게 함
                        mBossScreen.setAlpha(mSetScreenAlpha);

                        //투명도가 0.01씩 낮아짐
                        mSetScreenAlpha = (float)(mSetScreenAlpha-0.01);
                    }else{
                        // The background color change is posted to the UI thread. The alpha
                        // changes just below run on the calling thread.
                        NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //배경색을 투명하게 함
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        //투명도를 처음으로 돌림
                        mBossScreen.setAlpha(1f);
                        mBossHP_Bar.setAlpha(1f);
                        mHP_Bar.setAlpha(1f);
                        //보스의 hp 증가 애니메이션 실행후, 상태값을 증가시킨다.
                        if(mBossHP_Num < 100000){
                            //5천 단위로 소리효과 실행
                            if(mBossHP_Num%5000 == 0) if(mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            mBossHP_Num+=1000;
                        }else{
                            // State 2 only begins on the call after the gauge has reached 100000.
                            if(mBossHP_Num >= 100000) mBoss.setStateNumber(2);
                        }
                    }
                    break;

                case 2:
                    // The background music starts only if music is switched on.
                    if(mMusic) mBGM.start();
                    readyObject2();
                    // The state moves to 3 right away, so readyObject2 runs only once.
                    mBoss.setStateNumber(3);
                    break;

                case 4:
                    //클리어 여부를 기록하고, 공과 각종 공격 객체를 제거함
                    mEditor.putBoolean("Boss Clear",true).commit();
                    mEditor.putBoolean("Normal Boss 1 Clear",true).commit();

                    mLife = 10;
                    mHP = 300;

                    mObjectList.remove(mBall);
                    for(Arrow erase : mArrow){
                        mObjectList.remove(erase);
                    }
                    // mSkill1 and mSkill3 must be assigned by now. A null array throws here.
                    for(Skill1 erase : mSkill1){
                        mObjectList.remove(erase);
                    }
                    for(Skill3 erase : mSkill3){
                        mObjectList.remove(erase);
                    }
                    // Every slot in mBossAttack must hold an object, because setSwitch is called
                    // on each one. Each attack is switched off before it is removed from the draw
                    // list.
                    for(NormalBoss1_Attack erase : mBossAttack){
                        erase.setSwitch(false);
                        mObjectList.remove(erase);
                    }

                    mBoss.setStateNumber(5);

                    break;

                case 5:
                case 6:
                    // On each call there is a 1 in 3 chance of an explosion at a random point
                    // inside the boss rectangle. nextInt needs a positive bound, so after the int
                    // cast the boss must be at least 1 pixel wide and 1 pixel high.
                    if(mRan.nextInt(3) == 1)
                        boom2_3(mRan.nextInt((int)(mBossRight-mBossLeft))+mBossLeft,mRan.nextInt((int)(mBossBottom-mBossTop))+mBossTop);

                    // On each call there is a 1 in 10 chance to play one of three death sounds,
                    // picked at random.
                    if(mRan.nextInt(10) == 5) if(mSound != null) mSound.bossDeathSound(mRan.nextInt(3),mSoundEffect);

                    //아이템 사용 종료
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    break;

                case 7:

                    //보스 객체 제거
                    mObjectList.remove(mBoss);

                    //각종 버튼 활성화
                    NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    mBoss.setStateNumber(8);

                    break;

                case 8:

                    mPaint.setColor(Color.YELLOW);//스테이지 클리어 글씨
                    // The text size is six ball radii, which scales it with the screen.
                    mPaint.setTextSize(mBallRadius*6);
                    mCanvas.drawText("C L E A R",mScreenWidth/2,mScreenHeight*0.2f,mPaint);

                    NormalBossStage1_TextureView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // The buttons fade in by 0.01 per call, so they reach full opacity after about
                    // 100 calls.
                    if(mButtonAlphaSet < 1f)
                        mButtonAlphaSet = (float)(mButtonAlphaSet+0.01);

                    break;

            }

        }

        /**
         * This method sleeps for one second on the calling thread, so it must not be called from
         * the UI thread. The game is stopped first, and the dialog is then built on the UI thread.
         */
        public void gameOverDialog() {//게임오버시 호출됨 다이얼로그를 띄움

            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout=new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    final RadioGroup group=new RadioGroup(getContext());
                    final RadioButton rb1=new RadioButton(getContext());
                    final RadioButton rb2=new RadioButton(getContext());
                    final RadioButton rb3=new RadioButton(getContext());
                    final RadioButton rb4=new RadioButton(getContext());

                    // While free revivals remain there are three options: free revive, restart and
                    // main menu. Otherwise there are four: ad revive, coin revive for 250, restart
                    // and main menu.
                    if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);

                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);//맨처음 값 설정
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        layout.addView(group);

                    }else{

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);

                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);//맨처음 값 설정
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        layout.addView(group);

                    }

                    mAlertDialogBuilder=new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(layout);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    //확인 버튼 커스터마이징은 아래 내용이 필요

                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog=mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);//다이어로그창 바깥 클릭시 꺼지지 않음

                    mAlertDialog.show();

                    // getButton returns the button only after show has been called.
                    Button b=mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This is the same test used when the dialog was built, so rb1 to rb4
                            // still match the options on screen.
                            if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)) {

                                if(rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A downward-moving ball is turned upward, so play does not
                                    // resume with the ball falling again.
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP are restored from saved values, with defaults of
                                    // 1 and 3.
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    // The game loop is restarted only if it is not already
                                    // running.
                                    if(!mIsRunnable) GameView.this.gameStart();
                                    mAlertDialog.cancel();
                                }else if(rb2.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // A restart launches a fresh copy of this activity with no
                                    // transition animation, then ends this one.
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }else if(rb3.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    // Clearing the task leaves the main activity as the only
                                    // activity in the new task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }

                            }else{
                                if(rb1.isChecked()){//광고부활시도
                                //rb1을 체크한 상태에서 확인 버튼을 눌렀을 때는, 광고부활 버튼

                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalBossStage1_TextureView.this.loadRewardedVideoAd();
                                    }
                                }else if(rb2.isChecked()){//코인부활시도
                                //rb2을 체크한 상태에서 확인 버튼을 눌렀을 때는, 코인부활 버튼

                                    if(mCoin >= 250){

                                        mCoin = mCoin - 250;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if(!mIsRunnable) GameView.this.gameStart();
                                        mAlertDialog.cancel();

                                    }else{
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }else if(rb3.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, NormalBossStage1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }else if(rb4.isChecked()){
                                    NormalBossStage1_TextureView.this.soundRelease();
                                    NormalBossStage1_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent=new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    NormalBossStage1_TextureView.this.activityEnd();
                                }

                            }

                        }

                    });
                }
            });

        }

    }

}
