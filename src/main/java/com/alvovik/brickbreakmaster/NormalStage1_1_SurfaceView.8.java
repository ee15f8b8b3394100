package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    //클래스
    private Pad mPad;
    private Ball mBall;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Sound mSound;

    //API 설정 클래스
    private SharedPreferences mSP; //최초 SharedPreferences를 설정

    //스테이지 화면 클래스
    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;

    private float mPadBasicTop, mPadBasicTopBackup;
    private float mPadBasicBottom, mPadBasicBottomBackup;

    /**
     * This is the base ball radius, and it is also the unit for magnet item speed and Skill3
     * deflection.
     */
    private float mBallRadius;

    //스킬 변수
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;

    //아이템
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    //아이템 화면
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Each item is edge-triggered. Its effect is applied once when its timer first reaches 1
         * or more, and undone once when the timer drops below 1. The ItemState flags stop this
         * from repeating every frame, and only the magnet steering runs every frame.
         */
        public void itemState_ShowAndApply() //타이머 외의 플래그 설정
        {
            //아이템 작동 및 스레드 작동과 동시 작용되는 아이템의 효과 기본값
            if(mItemTimer_Meteor >= 1)
            {
                if(!mItemState.getItemState_Meteor())
                {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);

                    // Meteor raises mItemPercent to 300. Ending it reloads the saved "Item
                    // Percent", which falls back to 70.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else
            {
                if (mItemState.getItemState_Meteor())
                {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);

                    mItemPercent = mSP.getInt("Item Percent", 70); //기본 70

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1)
            {
                if(!mItemState.getItemState_SizeUp())
                {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);

                    // Size-up triples the ball radius, and mBallRadius keeps the base value to
                    // restore.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_SizeUp())
                {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1)
            {
                if(!mItemState.getItemState_Magnet())
                {
                    // Every slot of mItemDraw must hold an object, because all 50 are updated
                    // whether drawn or not.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);

                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw itemDraw : mItemDraw)
                {
                    if(itemDraw.getDrawCheck())
                    {
                        // Drawn items get a speed of one ball radius toward the pad on each axis.
                        // They snap to the pad's coordinate once within three radii, which is 30
                        // px with radius 10.
                        if(mPad.getX() > itemDraw.getX())
                            itemDraw.setSpeedX(mBallRadius);
                        else if(mPad.getX() < itemDraw.getX())
                            itemDraw.setSpeedX(0 - mBallRadius);
                        if(mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) //패드의 x와 접근 요소 비교
                            itemDraw.setX(mPad.getX());

                        if(mPad.getY() > itemDraw.getY())
                            itemDraw.setSpeedY(mBallRadius);
                        else if(mPad.getY() < itemDraw.getY())
                            itemDraw.setSpeedY(0 - mBallRadius);
                        if(mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3))
                            itemDraw.setY(mPad.getY());
                    }
                }
            }
            else
            {
                if(mItemState.getItemState_Magnet())
                {
                    // When the magnet ends, items get no x speed and a y speed of a third of the
                    // ball radius.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0f, mBallRadius / 3);

                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1)
            {
                if(!mItemState.getItemState_LengthUp())
                {
                    // Length-up triples the pad width around its current centre, and the end
                    // branch rebuilds it at the basic half-width.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_LengthUp())
                {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1)
            {
                if(!mItemState.getItemState_ArrowFire())
                {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else
            {
                if(mItemState.getItemState_ArrowFire())
                {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner()
        {
            // Only one skill runs per frame: Skill1 takes priority over Skill2, and Skill2 over
            // Skill3.
            if(mSkill1_Equip)
            {
                //스킬 1
                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip && mSkill2_Switch)
            {
                // While the pad top is above -1 and not exactly 0, the pad rises by mSkill2_Speed,
                // which grows by 1 each frame. The steps run 0, 1, 2, 3, 4, so after 5 frames the
                // pad has risen 10 px.
                if(mPadTop > -1 && mPadTop != 0)
                {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;
                }
                else
                {
                    // Only an overshoot past -1 plays the sound, spawns boom3 at the top edge and
                    // resets the speed. A top of exactly -1 or 0 is just clamped.
                    if(mPadTop < -1 && mPadTop != 0)
                    {
                        if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        mPad.setTop(0f);
                        mPad.setBottom(0f + (mPadHalfHeight * 2));
                    }

                    mPad.setTop(0f);
                    mPad.setBottom(0f + (mPadHalfHeight * 2));

                    // Skill2 ends only once no boom in mBoom4 reports a collision, so the pad
                    // stays pinned at the top until every boom is done. Every slot in mBoom4 must
                    // hold an object.
                    int CollisionCheck_Boom = 0;

                    for(Boom1 boom : mBoom4)
                        if(boom.getCollisionCheck())
                            CollisionCheck_Boom++;

                    if(CollisionCheck_Boom == 0)
                    {
                        mSkill2_Switch = false;

                        // The pad's own backups restore the height it had before the skill.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip)
            {
                if (mSkill3_Switch)
                {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3()
        {
            for(Skill3 skill3: mSkill3)
            {
                // A wall reflects only an object moving toward it, so one still overlapping the
                // edge after a bounce is not flipped back every frame.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0)
                        || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0))
                    skill3.setSpeedX(-skill3.getSpeedX());

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0)
                        || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0))
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() //스킬3 오브젝트와 패드의 충돌 체크 후 스피드 변경
        {
            for(Skill3 skill3 : mSkill3)
            {
                int addPadY_Location;

                // The lookback factor is 10 while LengthUp is active, 3 when mPadY_Location is
                // nonzero, and 1 otherwise. A pad hit needs the bottom edge to be at or past the
                // pad top now, and at or above it when stepped back by speedY times this factor.
                // With speedY 5 and a factor of 3, a bottom up to 15 px past the top still counts.
                if(mItemState.getItemState_LengthUp()) addPadY_Location = 10;
                else if(mPadY_Location != 0) addPadY_Location = 3;
                else addPadY_Location = 1;

                //위 아래 콜라이더로 구분
                if((skill3.getBottom() >= mPadTop
                        && skill3.getBottom() - (skill3.getSpeedY() * addPadY_Location) <= mPadTop)
                        && (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()))
                {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if(mPadLeft <= skill3.getRight()
                            && mPad.getLeftSpeedSet() >= skill3.getX())
                    {
                        // Each hit near the left end adds mBallRadius / 3 of leftward speed, and
                        // the 1.5 * mBallRadius cap is only enforced on a later hit. With radius 9
                        // the step is 3 and the cap is 13.5, so -12 becomes -15 and is clamped to
                        // -13.5 next time. A speed exactly at the cap is left unchanged.
                        if(skill3.getSpeedX() > -mBallRadius * 1.5f) skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        else if(skill3.getSpeedX() < -mBallRadius * 1.5f) skill3.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if(mPadRight >= skill3.getLeft()
                            && mPad.getRightSpeedSet() <= skill3.getX())
                    {
                        if(skill3.getSpeedX() < mBallRadius * 1.5f) skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        else if(skill3.getSpeedX() > mBallRadius * 1.5f) skill3.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3()
        {
            for(Skill3 skill3 : mSkill3)
            {
                ThornBlock useBlockLeft = getBlock(skill3.getLeft(), skill3.getY());
                ThornBlock useBlockTop = getBlock(skill3.getX(), skill3.getTop());
                ThornBlock useBlockRight = getBlock(skill3.getRight(), skill3.getY());
                ThornBlock useBlockBottom = getBlock(skill3.getX(), skill3.getBottom());

                // getBlock returning null means there is no block at that edge midpoint. Only
                // blocks with hard above 0 reflect and register a collision, and if opposite
                // probes both hit, the two flips cancel.
                if(useBlockLeft != null)
                {
                    if(useBlockLeft.getHard() > 0)
                    {
                        skill3.setSpeedX(-skill3.getSpeedX());

                        useBlockLeft.setCollision();
                    }
                }

                if(useBlockTop != null)
                {
                    if(useBlockTop.getHard() > 0)
                    {
                        skill3.setSpeedY(-skill3.getSpeedY());

                        useBlockTop.setCollision();
                    }
                }

                if(useBlockRight != null)
                {
                    if(useBlockRight.getHard() > 0)
                    {
                        skill3.setSpeedX(-skill3.getSpeedX());

                        useBlockRight.setCollision();
                    }
                }

                if(useBlockBottom != null)
                {
                    if(useBlockBottom.getHard() > 0)
                    {
                        skill3.setSpeedY(-skill3.getSpeedY());

                        useBlockBottom.setCollision();
                    }
                }
            }
        }
    }
}
