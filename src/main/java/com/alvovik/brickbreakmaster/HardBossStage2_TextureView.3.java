package com.alvovik.brickbreakmaster;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private int mLife;
    private Button mSkillUse;
    private boolean mGameStopSwitch;

    private Paint mPaint;
    private Canvas mCanvas;
    private ArrayList<DrawObject> mObjectList;

    private Bitmap mBackground;
    private int mBackgroundHeight, mScreenWidth, mScreenHeight;
    private float mPadTop, mPadLeft, mPadRight;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mSleepTime = 16;
    private float mBallRadius;
    private HardBoss2 mBoss;
    private ProgressBar mBossHP_Bar, mMP_Bar, mHP_Bar;
    private int mBossHP_Num;

    private HardBoss2_Attack1 []mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2 []mBossAttack2_Left = new HardBoss2_Attack2[20], mBossAttack2_Right = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    private int mBossAttackCount, mBossAttack2_Count1, mBossAttack2_Count2 = 10;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire, mItemText_Magnet;
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire, mItemTimer_Magnet;
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    private boolean mReadyObjectCheck = false;

    private Skill3[] mSkill3;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;

    private int mHP, mMP, mMP_Plus;

    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mBossAttackTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mBossAttackTask;

    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;

    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {
        /**
         * Each call starts another render thread and four new timers; the fields keep only the
         * latest timers and tasks.
         */
        public void gameStart()
        {
            mGameStopSwitch = false;

            final Thread thread = new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // One-second delay before the first frame, matching the timers' initial
                        // delays.
                        Thread.sleep( 1000 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while( true )
                    {
                        long time = System.currentTimeMillis();

                        // The whole frame is drawn while holding the activity lock
                        synchronized( HardBossStage2_TextureView.this )
                        {
                            // Clears the home flag and keeps running. A cleared mIsRunnable ends
                            // the loop whatever the home flag holds.
                            if( mIsRunnable && mHomeSwitch )
                            {
                                mHomeSwitch = false;
                            }
                            else if(( !mIsRunnable && mHomeSwitch ) || ( !mIsRunnable && !mHomeSwitch ))
                            {
                                break;
                            }

                            if( !mReadyObjectCheck )
                                readyObject1( mScreenWidth, mScreenHeight );

                            mCanvas = lockCanvas();

                            // A null canvas skips the frame and the pacing sleep, so the loop
                            // retries at once.
                            if( mCanvas == null )
                                continue;

                            // When the first copy passes twice the screen height, it is not drawn
                            // for one frame and restarts at 0.
                            if( mBackgroundScroll1 <= mScreenHeight * 2 )
                                mCanvas.drawBitmap( mBackground, 0, mBackgroundScroll1, null );
                            else
                                mBackgroundScroll1 = 0;

                            if( mBackgroundScroll2 <= mScreenHeight * 2 )
                                mCanvas.drawBitmap( mBackground, 0, mBackgroundScroll2, null );

                            mBackgroundScroll1 += 3;
                            // Keeps the second copy exactly one bitmap height above the first, so
                            // the scroll shows no gap.
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // While skill 2 is on, the ball, pad, boss attacks and items are not
                            // checked for collisions; arrow hits still count.
                            if( !mSkill2_Switch )
                            {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();

                                // These windows follow the attack task's phases: 30 to 399 for
                                // attack 1, 560 to 779 for attack 2, and 810 and above for the
                                // lasers.
                                if( mBossAttackCount >= 30 && mBossAttackCount < 400 )
                                    checkBossAttack1_Collision();
                                else if( mBossAttackCount >= 560 && mBossAttackCount < 780 )
                                    checkBossAttack2_Collision();
                                else if( mBossAttackCount >= 810 )
                                {
                                    checkBossAttack3_LeftCollision();
                                    checkBossAttack3_RightCollision();
                                }

                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if( mSkillState )
                                skillRunner();

                            itemState_ShowAndApply();

                            mBoss.setHP( mBossHP_Num );
                            mBossHP_Bar.setProgress( mBossHP_Num );

                            mHP_Bar.setProgress( mHP );

                            if( mSkillState )
                                mMP_Bar.setProgress( mMP );

                            eventAnime();

                            for( DrawObject object : mObjectList )
                                object.draw( mCanvas, mPaint );

                            // Called while the canvas is still locked and the activity lock is
                            // held.
                            if( mLife <= 0 || mHP <= 0 )
                                gameOverDialog();

                            unlockCanvasAndPost( mCanvas );
                        }

                        // Sleeps whatever remains of the 16 ms budget; e.g. a 10 ms frame sleeps 6
                        // ms, and a frame over budget does not sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;

                        if( time > 0 )
                        {
                            try
                            {
                                Thread.sleep( time );
                            }
                            catch ( InterruptedException e )
                            {

                            }
                        }
                    }
                }
            });

            // Set before start so the loop's first check sees it.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // When MP runs out, skill 3 ends, the button dims and each Skill3 object is
                    // reset to its index position.
                    if( mSkill3_Switch && mMP <= 0 )
                    {
                        mSkillUse.setAlpha( 0.5f );
                        mSkill3_Switch = false;

                        for( int i = 0; i < mSkill3.length; i++ )
                        {
                            mSkill3[i].setSwitch( false );
                            mSkill3[i].setXY( i );
                        }
                    }

                    if( mSkill3_Switch )
                        mMP -= 3;

                    // MP regenerates only while below the bar maximum, so it can overshoot the
                    // maximum by up to mMP_Plus - 1.
                    if( mSkillState && mMP < mMP_Bar.getMax() )
                    {
                        if( !mSkill3_Switch )
                            mMP += mMP_Plus;

                        if( mMP >= mMP_Bar.getMax() && !mSkill3_Switch )
                            mSkillUse.setAlpha( 1.0f );
                    }

                    // The TextViews are updated on the UI thread.
                    runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mItemText_Meteor.setText( String.valueOf( mItemTimer_Meteor ));
                            mItemText_SizeUp.setText( String.valueOf( mItemTimer_SizeUp ));
                            mItemText_Magnet.setText( String.valueOf( mItemTimer_Magnet ));
                            mItemText_LengthUp.setText( String.valueOf( mItemTimer_LengthUp ));
                            mItemText_ArrowFire.setText( String.valueOf( mItemTimer_ArrowFire ));
                        }
                    });

                    // Item timers pause while skill 2 is on and stop at zero.
                    if( !mSkill2_Switch )
                    {
                        if( mItemTimer_Meteor != 0 )
                            mItemTimer_Meteor--;

                        if( mItemTimer_SizeUp != 0 )
                            mItemTimer_SizeUp--;

                        if( mItemTimer_Magnet != 0 )
                            mItemTimer_Magnet--;

                        if( mItemTimer_LengthUp != 0 )
                            mItemTimer_LengthUp--;

                        if( mItemTimer_ArrowFire != 0 )
                            mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            // Runs once a second: skill 3 drains 3 MP per tick, MP otherwise regenerates by
            // mMP_Plus, and item timers count down.
            mTimer.schedule( mTask, 1000, 1000 );

            mSoundResetTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    HardBossStage2_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // soundReset runs every ten seconds after a ten-second delay.
            mSoundResetTimer.schedule( mSoundResetTask, 10000, 10000 );

            mArrowFireTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    if( !mItemState.getItemState_ArrowFire() )
                        return;

                    // Fires at most one arrow per tick, from the first free slot of 15. If all are
                    // in flight, nothing fires.
                    for( Arrow arrow : mArrow )
                    {
                        if( !arrow.getItemState_ArrowFire() )
                        {
                            arrow.setItemState_ArrowFire( true );
                            // Centered on the pad, three ball radii above its top; e.g. a pad from
                            // 100 to 300 gives x = 200.
                            arrow.setXY(
                                    ( mPadRight - mPadLeft ) / 2 + mPadLeft, mPadTop - ( mBallRadius * 3 ));

                            if( mSound != null )
                                mSound.arrowFireSound( mSoundEffect );

                            return;
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed must be positive, because Timer.schedule rejects a zero or negative
            // period.
            mArrowFireTimer.schedule( mArrowFireTask, 1000, mArrowFireSpeed );

            mBossAttackTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Outside state 3 the counter is frozen, because this return also skips the
                    // increment at the bottom.
                    if(!( mBoss.getStateNumber() == 3 ))
                        return;

                    // Volleys fire at counts 30, 40, 50, 60 and 70, one per second, five in all.
                    if( mBossAttackCount >= 30 && mBossAttackCount <= 70 )  // Boss 공격 1
                    {
                        mBoss.setImageIndex1();

                        if( mBossAttackCount == 30 || mBossAttackCount == 40 || mBossAttackCount == 50
                                || mBossAttackCount == 60 || mBossAttackCount == 70 )
                        {
                            if( mSound != null )
                                mSound.hardBoss2_Attack1_Sound( mSoundEffect );

                            int i = 0;
                            // Each shot moves padSize on its major axis and half that on the
                            // other, giving eight directions; e.g. radius 20 gives padSize 4 and
                            // steps of (±2, ±4) or (±4, ±2).
                            float padSize = mBallRadius / 5;

                            // Fire eight shots in all directions from the free slots
                            for( HardBoss2_Attack1 bossAttack : mBossAttack1 )
                            {
                                // Only inactive slots are reused. With fewer than eight free among
                                // the 40, the volley is short and the later directions are
                                // dropped.
                                if( !bossAttack.getSwitch() )
                                {
                                    switch( i )
                                    {
                                        case 0:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize / 2 ), -( padSize ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 1:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize / 2, -( padSize ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 2:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize, -( padSize / 2 ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 3:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize, padSize / 2);
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 4:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), padSize / 2, padSize );
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 5:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize / 2 ), padSize );
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 6:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize ), padSize / 2);
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                        case 7:
                                            bossAttack.setXY(
                                                    mBoss.getX(), mBoss.getStarLocation(), -( padSize ), -( padSize / 2 ));
                                            bossAttack.setSwitch( true );
                                            i++;
                                            break;
                                    }
                                }

                                if( i >= 8 )
                                    break;
                            }
                        }

                        // Jumping to 100 makes the increment below land on 101, inside the wait
                        // range.
                        if( mBossAttackCount == 70 )
                            mBossAttackCount = 100;
                    }

                    else if( mBossAttackCount >= 100 && mBossAttackCount < 400 )
                    {
                        int arrayCount = 0;

                        for( HardBoss2_Attack1 bossAttack : mBossAttack1 )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        // Skips to 411 once every shot is gone. Otherwise the wait times out at
                        // 400 and runs through the unmatched counts up to 440.
                        if( arrayCount == 0 )
                            mBossAttackCount = 410;
                    }

                    else if( mBossAttackCount >= 440 && mBossAttackCount < 540 )    // 회전 10초
                    {                           // boss 이미지가 나오는 쿨타임 점점 감소..
                        // The modulo runs before the decrement below, and the reset at zero
                        // happens in the same tick, so the divisor is never zero here.
                        if( mBossAttackCount % mBossAttack2_Count2 == 0 )
                            mBoss.setImageIndex2();

                        mBossAttack2_Count1++;

                        // The divisor drops by one every ten ticks, so the image-change interval
                        // shrinks from 10 ticks to 1 over about ten seconds.
                        if( mBossAttack2_Count1 % 10 == 0 )
                            mBossAttack2_Count2--;

                        if( mBossAttack2_Count2 <= 0 )
                        {
                            mBossAttack2_Count2 = 10;
                            // mBossAttack2_Count1 is not reset; it is still a multiple of ten when
                            // the next rotation starts, so its decrements line up the same way.
                            mBossAttackCount = 550;
                        }
                    }

                    else if( mBossAttackCount >= 550 && mBossAttackCount < 560 )
                        mBoss.setImageIndex2();

                    else if( mBossAttackCount >= 560 && mBossAttackCount < 570 )
                    {
                        if( mSound != null )
                            mSound.hardBoss1_Attack1_Sound( mSoundEffect );

                        // Every slot on both sides is launched at once, including slots still
                        // active.
                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Left )
                        {
                            bossAttack.setXY( mBoss.getLeftEyes(), mBoss.getY() );
                            bossAttack.setSwitch( true );
                        }

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Right )
                        {
                            bossAttack.setXY( mBoss.getRightEyes(), mBoss.getY() );
                            bossAttack.setSwitch( true );
                        }

                        // Lands on 581 after the increment, so this launch branch does not run
                        // again next tick.
                        mBossAttackCount = 580;
                    }

                    else if( mBossAttackCount >= 580 && mBossAttackCount < 780 )
                    {
                        int arrayCount = 0;

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Left )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        for( HardBoss2_Attack2 bossAttack : mBossAttack2_Right )
                        {
                            if( bossAttack.getSwitch() )
                                arrayCount++;
                        }

                        // As with attack 1, the wait otherwise times out at 780. Counts 781 to 809
                        // match no branch and act as a pause.
                        if( arrayCount == 0 )
                            mBossAttackCount = 780;
                    }

                    else if( mBossAttackCount >= 810 && mBossAttackCount < 820 )  // 좌우 레이저
                    {
                        if( mSound != null )
                            mSound.hardBoss1_Attack1_Sound( mSoundEffect );

                        // The boss switch stays off while the lasers run. It is restored below
                        // when both lasers end or boss HP reaches zero.
                        mBoss.setSwitch( false );
                        mBossAttack3_Left.setSwitch( true );
                        mBossAttack3_Right.setSwitch( true );

                        if( mBossHP_Num <= 0 )
                        {
                            mBoss.setSwitch( true );
                            mBossAttack3_Left.setSwitch( false );
                            mBossAttack3_Right.setSwitch( false );
                        }

                        mBossAttackCount = 820;
                    }

                    else if( mBossAttackCount >= 820 )
                    {
                        if( mBossHP_Num <= 0 )
                        {
                            mBoss.setSwitch( true );
                            mBossAttack3_Left.setSwitch( false );
                            mBossAttack3_Right.setSwitch( false );
                        }

                        if( !mBossAttack3_Left.getSwitch() && !mBossAttack3_Right.getSwitch() )
                        {
                            mBoss.setSwitch( true );
                            // Becomes 1 after the increment, so the next cycle's first volley
                            // comes about three seconds later.
                            mBossAttackCount = 0;
                        }
                    }

                    mBossAttackCount++;
                }
            };

            mBossAttackTimer = new Timer();
            // Ticks every 100 ms after a one-second delay, so mBossAttackCount counts tenths of a
            // second while the boss is in state 3; e.g. 30 ticks is 3 s.
            mBossAttackTimer.schedule( mBossAttackTask, 1000, 100 );
        }

    }
}
