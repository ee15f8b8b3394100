package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity holds all game state. GameView's render thread and timer threads read and write
 * these fields directly.
 */
public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {


    /* -----------------Background---------------- */
    private Bitmap mBackground;
    /**
     * Draw offsets of the two background copies. The second is kept one bitmap height above the
     * first.
     */
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;
    private int mBackgroundHeight;
    /* ---------------For getMethod stuffs------------ */
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadLeft, mPadTop, mPadRight;
    /* ----------------Screen stuffs----------------- */
    private int mScreenWidth, mScreenHeight;
    /* ------------------Running Sleep---------------- */
    private int mSleepTime = 16;

    /* ----------------- View stuffs------------------- */
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;

    /* ---------------Runnable stuffs-----------------*/
    private volatile boolean mIsRunnable;

    /* -----------Controllable items stuffs-----------*/
    private ArrayList<DrawObject> mObjectList;
    private boolean mGameStopSwitch;
    private boolean mReadyObjectCheck = false;

    /* ------------------Pad stuffs------------------ */
    private Pad mPad;
    /**
     * Pad top and bottom are restored from these every second while the boss is in state 8.
     */
    private float mPadBasicBottomBackup, mPadBasicTopBackup;

    /* ------------------Boss stuffs------------------ */
    private HellBoss mBoss;
    /**
     * Pool sizes cap how many shots of each attack can be live at once. A shot fires only into an
     * idle slot.
     */
    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];
    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];
    private HellBossAttack6 mBossAttack6;
    /**
     * mBossAttackCount counts 100 ms boss ticks. mBossAttack3_Count counts attack5 volleys in the
     * phase starting at 1190.
     */
    private int mBossAttackCount,  mBossAttack2_Count,  mBossAttack3_Count;
    private boolean mDeathOrGameOverSwitch;
    private int mHP, mLife, mDialogCount, mBossHP_Num;
    private TimerTask mBossAttackTask;
    private Timer mBossAttackTimer;

    /* ------------------Skill stuffs------------------ */
    private Skill3[] mSkill3;
    private TimerTask mTask;
    private Timer mTimer;
    private ProgressBar mMP_Bar, mBossHP_Bar, mHP_Bar;
    private int mMP, mMP_Plus;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;

    /* ------------------Button stuffs------------------ */
    private Button mSkillUse;

    /* ------------------Item stuffs------------------ */
    private ItemState mItemState = new ItemState();
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    /* ------------------Sound stuffs------------------ */
    private Sound mSound;
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /* ------------------Dialog stuffs------------------ */
    private AlertDialog mAlertDialog1;

    /* ------------------Switch stuffs------------------ */
    private boolean mHomeSwitch;

    /**
     * As an inner class, it uses the activity's fields directly and locks on the activity
     * instance.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts the render thread and four timers: the 1 s MP and item tick, the 10 s sound
         * reset, arrow fire, and the 100 ms boss pattern. Each call creates new ones and does not
         * cancel any that are running.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            // 1초 뒤에 게임 스레드 시작
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A 1 s start delay; an interruption only cuts it short.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame runs holding the activity's monitor: collisions, state
                        // changes, drawing and posting. The timer tasks below do not take this
                        // lock, so they read and write the same fields at the same time as a
                        // frame.
                        synchronized (HellStage3_SurfaceView.this) {
                            // Only mIsRunnable decides the exit, because the else condition
                            // reduces to !mIsRunnable. A set mHomeSwitch is just cleared while the
                            // game is running.
                            if (mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                            else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) break;

                            //사물 생성
                            if (!mReadyObjectCheck) readyObject1(mScreenWidth, mScreenHeight);
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // continue skips unlockCanvasAndPost, since nothing was locked. It
                            // also skips the frame-pacing sleep, so the loop retries at once while
                            // the surface has no canvas.
                            if (mCanvas == null) continue;

                            //배경이미지 비트맵으로 출력하기
                            if (mBackgroundScroll1 > mScreenHeight) mBackgroundScroll1 = 0;
                            else mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            // The second copy sits one bitmap height above the first, using the
                            // offset from the previous frame, so the two tile as they scroll down
                            // 3 px per frame. With a height of 1920 and mBackgroundScroll1 at 900,
                            // the second copy is at -1020.
                            if (mBackgroundScroll2 <= mScreenHeight) mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Bounds are refreshed before the checks, so collisions use this
                            // frame's positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            //각 체크는 반드시 사물 출력 전 가장 먼저 한다.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack1_Collision();
                                checkBossAttack2_Collision();
                                checkBossAttack3_Collision();
                                checkBossAttack4_Collision();
                                checkBossAttack6_Collision();
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            //MP 바가 활성화되어 있을 때 스킬 처리
                            if (mSkillState) skillRunner();

                            //아이템 상태 체크 메소드 호출입니다.
                            itemState_ShowAndApply();

                            // The frame thread also moves mBossAttackCount, without synchronizing
                            // with the 100 ms task. From 480 on, the attack3 phase ends as soon as
                            // the boss reports it is centred, jumping to 580, the pause before the
                            // attack4 volleys.
                            if(mBossAttackCount >= 480 && mBossAttackCount < 580){
                                if(mBoss.getLocationCenter()) {
                                    mBoss.setStateNumber(4);
                                    mBossAttackCount = 580;
                                }
                            }
                            else if(mBossAttackCount >= 1660){
                                if(!mBossAttack6.getSwitch()) mBossAttack6.setSwitch(true);
                                mBossAttack6.setXY(mBoss.getX(), mBoss.getY3());
                                if(mBossAttackCount >= 1760 && mBoss.getLocationCenter()){
                                    mBossAttack6.setSwitch2(true);
                                    mBoss.setStateNumber(4);
                                    mBossAttackCount = 0;
                                }
                            }

                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState) mMP_Bar.setProgress(mMP);

                            eventAnime();

                            //객체들을 캔버스에 그린다.
                            for (DrawObject value : mObjectList) value.draw(mCanvas, mPaint);

                            if (mLife <= 0 || mHP <= 0) gameOverDialog();
                            //화면을 Unlocking 을 하면 그려지는 것들이 화면에 표시된다
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        //프레임 간격(mSleepTime)을 맞추기 위해 남은 시간만큼 대기
                        long endTime = System.currentTimeMillis();
                        // This is what is left of the frame budget: mSleepTime minus the time the
                        // frame took. With 16 ms, a 10 ms frame sleeps 6 ms, and a frame of 16 ms
                        // or more does not sleep at all.
                        long diffTime = mSleepTime - endTime + startTime;
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // This is set before start, so the loop's first check sees true. The flag is volatile,
            // so the render thread sees later changes.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    //MP 조건과 스킬3 사용 상태 조건 확인 후 버튼 비활성화
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        // Each Skill3 is put back to its start position by its index.
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    //스킬 사용 중에는 게이지 감소, 스킬 사용하지 않은 상태에 따라 게이지 회복처리
                    if (mSkill3_Switch) mMP -= 3;
                    // Refill checks the limit before adding, so mMP can pass the bar maximum. With
                    // max 100, mMP 98 and mMP_Plus 5 it becomes 103. There is no refill while
                    // skill3 is on.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) mMP += mMP_Plus;
                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                                mSkillUse.setAlpha(1.0f);
                        }
                    }

                    //아이템 정보 표시 및 적용 index 카운트 처리
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });
                    //스킬2 사용 중에는 아이템 카운트를 줄이지 않는다.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }

                    // In boss state 8, every second the pad is recentred and restored to its
                    // backed-up top and bottom. After 15 such ticks the dialog is closed and the
                    // boss moves to state 9. mDialogCount is not reset here.
                    if(mBoss.getStateNumber() == 8) {
                        mDialogCount++;
                        // With a width of 1080 and mPadHalfWidth 100, left is 440 and right is
                        // 640.
                        mPad.setLeftRight((mScreenWidth / 2) - mPadHalfWidth, (mScreenWidth / 2) + (mPadHalfWidth), 4);
                        mPad.setTopBottom(mPadBasicTopBackup, mPadBasicBottomBackup);
                        if (mDialogCount >= 15) {
                            mAlertDialog1.cancel();
                            mBoss.setStateNumber(9);
                        }
                    }
                }
            };
            // 1초 후에 1초 주기로.
            mTimer = new Timer();
            // The first tick comes after 1 s, then one every second. MP, item timers and the
            // state-8 countdown are all counted in these ticks.
            mTimer.schedule(mTask, 1000, 1000);

            //사운드 리셋 타이머
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Runs every 10 s, after a first 10 s wait.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        // At most one arrow leaves per tick, from the first idle slot of 15. When
                        // all are in flight, the tick does nothing.
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // x is the pad centre and y is three ball radii above the pad top.
                                // A pad from 400 to 600 with top 1700 and radius 10 gives (500,
                                // 1670).
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                return;
                            }

                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException for a period of zero or less, so
            // mArrowFireSpeed must be positive before gameStart runs.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    boolean check;
                    int cnt;
                    // Nothing advances while the death or game-over switch is set, including the
                    // count.
                    if(mDeathOrGameOverSwitch) return;
                    // The count only advances once the boss is in state 4 or later and still has
                    // HP.
                    if(mBoss.getStateNumber() >= 4 && mBossHP_Num > 0) {
                        // mBossAttackCount is the pattern clock, one step per 100 ms tick of this
                        // task. The frame thread and several branches below also jump it forward.
                        // Values with no branch, such as 130 to 159, 310 to 339 and 580 to 609,
                        // act as pauses while the count keeps running.
                        if (mBossAttackCount >= 30 && mBossAttackCount < 130) {
                            // One attack1 per tick for 100 ticks. With 30 slots, a tick that finds
                            // no idle slot fires nothing.
                            for (HellBossAttack1 hellBossAttack1 : mBossAttack1) {
                                if (!hellBossAttack1.getSwitch()) {
                                    hellBossAttack1.setSwitch(true);
                                    break;
                                }
                            }
                        } else if (mBossAttackCount >= 160 && mBossAttackCount < 310) {
                            // The 150 ticks of this range give 50 fires.
                            if (mBossAttackCount % 3 == 0) { //count 3으로 나누어 떨어질 때만 발사 처리
                                cnt = 0;
                                for (HellBossAttack2 hellBossAttack2 : mBossAttack2) {
                                    if (!hellBossAttack2.getSwitch()) {
                                        // The attack2 order is kept in mBossAttack2_Count, not in
                                        // cnt. Case 0 sets cnt to 2, so the centre shot always
                                        // fires alone. Every other case adds one, so the shots
                                        // after it go out in mirrored pairs. One full cycle is:
                                        // centre, then ±1 up to ±7 steps of mScreenWidth / 15,
                                        // then back down ±6 to ±1, then centre again. With a width
                                        // of 1080 the step is 72, so the ±7 pair lands at x 36 and
                                        // 1044.
                                        switch (mBossAttack2_Count) {
                                            case 0:
                                                hellBossAttack2.setX(mScreenWidth / 2);
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 1;
                                                cnt = 2;
                                                break;
                                            case 1:
                                                hellBossAttack2.setX((mScreenWidth / 2) - (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 2;
                                                cnt++;
                                                break;
                                            case 2:
                                                hellBossAttack2.setX((mScreenWidth / 2) + (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 3;
                                                cnt++;
                                                break;
                                            case 3:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 4;
                                                cnt++;
                                                break;
                                            case 4:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 5;
                                                cnt++;
                                                break;
                                            case 5:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 6;
                                                cnt++;
                                                break;
                                            case 6:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 7;
                                                cnt++;
                                                break;
                                            case 7:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 8;
                                                cnt++;
                                                break;
                                            case 8:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 9;
                                                cnt++;
                                                break;
                                            case 9:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 10;
                                                cnt++;
                                                break;
                                            case 10:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 11;
                                                cnt++;
                                                break;
                                            case 11:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 12;
                                                cnt++;
                                                break;
                                            case 12:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 13;
                                                cnt++;
                                                break;
                                            case 13:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 7));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 14;
                                                cnt++;
                                                break;
                                            case 14:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 7));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 15;
                                                cnt++;
                                                break;
                                            case 15:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 16;
                                                cnt++;
                                                break;
                                            case 16:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 17;
                                                cnt++;
                                                break;
                                            case 17:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 18;
                                                cnt++;
                                                break;
                                            case 18:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 19;
                                                cnt++;
                                                break;
                                            case 19:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 20;
                                                cnt++;
                                                break;
                                            case 20:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 21;
                                                cnt++;
                                                break;
                                            case 21:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 22;
                                                cnt++;
                                                break;
                                            case 22:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 23;
                                                cnt++;
                                                break;
                                            case 23:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 24;
                                                cnt++;
                                                break;
                                            case 24:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 25;
                                                cnt++;
                                                break;
                                            case 25:
                                                hellBossAttack2.setX((mScreenWidth / 2) - (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 26;
                                                cnt++;
                                                break;
                                            case 26:
                                                hellBossAttack2.setX((mScreenWidth / 2) + (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 0;
                                                cnt++;
                                                break;
                                        }if(cnt >= 2) break;
                                    }
                                }
                            }
                        } else if (mBossAttackCount >= 340 && mBossAttackCount < 350) {
                            // The count jumps to 350 at once, so state 5 is set only once.
                            mBoss.setStateNumber(5);
                            mBossAttackCount = 350;
                        } else if (mBossAttackCount >= 350 && mBossAttackCount < 380) {
                            // The count is raised at the end of every tick whether or not a branch
                            // matched. So this wait for state 6 lasts at most until 380. The same
                            // holds for every "wait until idle" range below: each is capped at its
                            // end value.
                            if (mBoss.getStateNumber() == 6) mBossAttackCount = 380;
                        } else if (mBossAttackCount >= 380 && mBossAttackCount < 580) {
                            // For up to 200 ticks, one attack3 per tick is fired from the boss
                            // position, while any of the 10 slots is idle.
                            mBoss.setIndexSwitch();
                            for (HellBossAttack3 hellBossAttack3 : mBossAttack3) {
                                if (!hellBossAttack3.getSwitch()) {
                                    hellBossAttack3.setX(mBoss.getX());
                                    hellBossAttack3.setY(mBoss.getY2());
                                    hellBossAttack3.setSwitch(true);
                                    break;
                                }
                            }
                        } else if (mBossAttackCount >= 610 && mBossAttackCount < 620) {
                            // Three beams with y 0 and the flag false: the centre and the centre ±
                            // two sevenths of the width. With a width of 1080, mScreenWidth / 7 is
                            // 154, giving x 540, 232 and 848.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            // cnt counts placed beams, and each idle slot is used at most once.
                            // With fewer idle slots than beams, the volley comes out short.
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) - (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) + (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            // Jumping past the range makes the volley fire once, not on each of
                            // its 10 ticks.
                            mBossAttackCount = 620;
                        } else if (mBossAttackCount >= 620 && mBossAttackCount < 670) {
                            // The next volley waits until every attack4 slot is idle. Otherwise
                            // the count drifts to 670 after at most 50 ticks.
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 670;
                        }  //이하 반복
                        else if (mBossAttackCount >= 680 && mBossAttackCount < 690) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            // Four beams at the centres of the 1st, 3rd, 5th and 7th sevenths.
                            // mScreenWidth / 7 / 2 is integer division, so with a width of 1080
                            // the half step is 154 / 2 = 77, giving x 77, 385, 693 and 1003.
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 7 / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 3) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 5) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 690;
                        } else if (mBossAttackCount >= 690 && mBossAttackCount < 740) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 740;
                        } else if (mBossAttackCount >= 750 && mBossAttackCount < 760) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) - (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) + (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 760;
                        } else if (mBossAttackCount >= 760 && mBossAttackCount < 810) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 810;
                        } else if (mBossAttackCount >= 820 && mBossAttackCount < 830) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 7 / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 3) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 5) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 830;
                        } else if (mBossAttackCount >= 830 && mBossAttackCount < 880) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 880;
                        }//이하부터 가로 상태로 변경된다.
                        else if (mBossAttackCount >= 890 && mBossAttackCount < 900) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        // Integer division comes before the multiply:
                                        // mScreenHeight / 9 * 2 is (height / 9) * 2. Four beams
                                        // sit at the centres of the 2nd, 4th, 6th and 8th ninths.
                                        // With a height of 1920 that is y 320, 746, 1172 and 1598.
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 2) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 4) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 6) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 8) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 900;
                        } else if (mBossAttackCount >= 900 && mBossAttackCount < 950) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 950;
                        } else if (mBossAttackCount >= 960 && mBossAttackCount < 970) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        // Five beams at the centres of the odd ninths. With a
                                        // height of 1920 that is y 107, 533, 959, 1385 and 1814;
                                        // the last is taken from the full height, 1920 - 106.
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 3) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 5) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 7) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 4;
                                    }
                                } else if (cnt == 4) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 970;
                        } else if (mBossAttackCount >= 970 && mBossAttackCount < 1020) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1020;
                        } else if (mBossAttackCount >= 1030 && mBossAttackCount < 1040) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 2) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 4) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 6) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 8) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 1040;
                        } else if (mBossAttackCount >= 1040 && mBossAttackCount < 1090) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1090;
                        } else if (mBossAttackCount >= 1100 && mBossAttackCount < 1110) {
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 3) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 5) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 7) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 4;
                                    }
                                } else if (cnt == 4) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 1110;
                        } else if (mBossAttackCount >= 1110 && mBossAttackCount < 1160) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1160;
                        } else if (mBossAttackCount >= 1190 && mBossAttackCount < 1290) {
                            // Every 5th tick, all attack5 directions are updated before new shots
                            // go out.
                            if (mBossAttackCount % 5 == 0) {
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    hellBossAttack5.setDirection();
                                }
                                cnt = 0; //한 번에 4발, 총 10회 반복 후 반복 변수 초기화
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    if (!hellBossAttack5.getSwitch()) {
                                        hellBossAttack5.setX(mScreenWidth / 2);
                                        hellBossAttack5.setY(mScreenHeight / 2);
                                        hellBossAttack5.setStartDirection(cnt); //각 탄의 시작 방향 설정
                                        hellBossAttack5.setSwitch(true);
                                        // Only a full volley of four is counted, and 10 volleys
                                        // are 40 shots. If 10 are not reached by 1289, the count
                                        // moves on anyway and mBossAttack3_Count keeps its value
                                        // into the next cycle.
                                        if (++cnt >= 4) {
                                            mBossAttack3_Count++;
                                            break;
                                        }
                                    }
                                }
                                if (mBossAttack3_Count >= 10) {
                                    mBossAttack3_Count = 0;
                                    mBossAttackCount = 1290;
                                }
                            }
                        } else if (mBossAttackCount >= 1290 && mBossAttackCount < 1590){
                            // Directions keep updating until 1440. From 1390 on, the phase ends
                            // early once every attack5 is idle.
                            if(mBossAttackCount < 1440) {
                                if (mBossAttackCount % 5 == 0) {
                                    for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                        hellBossAttack5.setDirection();
                                    }
                                }
                            }
                            if(mBossAttackCount >= 1390) {
                                check = true;
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    if (hellBossAttack5.getSwitch()) check = false;
                                }
                                if (check) mBossAttackCount = 1590;
                            }
                        } else if (mBossAttackCount >= 1620 && mBossAttackCount < 1630) {
                            mBoss.setStateNumber(5);
                            mBossAttackCount = 1630;
                        } else if (mBossAttackCount >= 1630 && mBossAttackCount < 1660) {
                            // The sound plays once, because the count then leaves this range.
                            if (mBoss.getStateNumber() == 6) {
                                if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                                mBossAttackCount = 1660;
                            }
                        } else if (mBossAttackCount >= 1660){ //마지막 패턴
                            // The last phase holds here until the frame thread ends it.
                            mBoss.setIndexSwitch();
                        }
                        // attack5 collisions are checked here at the 100 ms rate, not in the frame
                        // loop. Like the frame checks, they are skipped while skill2 is on.
                        if(!mSkill2_Switch) checkBossAttack5_Collision();
                        //패턴 카운트 증가
                        mBossAttackCount++;
                    }
                }
            };
            //1초 후에 0.1초 주기로
            mBossAttackTimer = new Timer();
            // With a 100 ms period, each count value in the boss task is a tenth of a second, so
            // 30 to 130 is 10 s.
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        }
    }
}
