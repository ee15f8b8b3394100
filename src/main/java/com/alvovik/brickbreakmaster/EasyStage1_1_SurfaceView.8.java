package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //공
    private Ball mBall;
    private float mBallRadius;

    //아이템
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private ItemState mItemState = new ItemState();
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private int mItemPercent;

    //패드
    private Pad mPad;

    private float mPadLeft, mPadRight, mPadHalfWidth;
    private float mPadTop, mPadBottom, mPadHalfHeight;
    private float mPadBasicBottom, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicTopBackup;
    private int mPadY_Location;

    //그외
    private int mScreenWidth, mScreenHeight;
    private SharedPreferences mSP;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private Skill3[] mSkill3;
    private Boom1[] mBoom3 = new Boom1[100];

    //사운드
    private Sound mSound;
    private boolean mSoundEffect;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Each item follows the same pattern. A timer of 1 or more means the item is active. The
         * ItemState flag makes the "on" branch run only on the first frame and the "off" branch
         * run once after the timer drops below 1.
         */
        public void itemState_ShowAndApply() {

            //메테오
            if (mItemTimer_Meteor >= 1) {//메테오 실행중
                //처음만 실행되도록
                if (mItemState.getItemState_Meteor() == false) {

                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);

                    // Meteor forces the item percent to 300. Ending it reloads "Item Percent" from
                    // preferences, defaulting to 70.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_Meteor()) {
                mItemImage_Meteor.setAlpha(0.0f);
                mItemText_Meteor.setAlpha(0.0f);

                mItemPercent = mSP.getInt("Item Percent", 70);

                mBall.setItemState_Meteor(false);

                mItemState.setItemState_Meteor(false);

            }

            //공 크기업
            if (mItemTimer_SizeUp >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_SizeUp() == false) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);

                    // The radius is reset to mBallRadius on expiry, not to whatever it was before.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_SizeUp()) {
                mItemImage_SizeUp.setAlpha(0.0f);
                mItemText_SizeUp.setAlpha(0.0f);

                mBall.setRadius(mBallRadius);

                mBall.setItemState_SizeUp(false);

                mItemState.setItemState_SizeUp(false);

            }

            //아이템 자석
            if (mItemTimer_Magnet >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_Magnet() == false) {
                    // Every one of the 50 slots must hold an ItemDraw before this runs, because
                    // the loops call into each entry without a null check.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);

                    mItemState.setItemState_Magnet(true);

                } //처음만 실행되도록 if문

                // Magnet steering moves each visible drop toward the pad at mBallRadius per axis.
                // Within 3 radii it snaps onto the pad's coordinate. Example: with radius 10, a
                // drop at x=200 and the pad at x=225 is inside 30, so x becomes 225.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (!itemDraw.getDrawCheck())
                        continue;

                    if (mPad.getX() > itemDraw.getX())//패드가 아이템보다 더크면
                        itemDraw.setSpeedX(mBallRadius);
                    else if (mPad.getX() < itemDraw.getX())//패드가 아이템보다 더 작으면
                        itemDraw.setSpeedX(-mBallRadius);

                    if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3)
                        itemDraw.setX(mPad.getX());


                    if (mPad.getY() > itemDraw.getY())//패드 y가 아이템보다 크면
                        itemDraw.setSpeedY(mBallRadius);
                    else if (mPad.getY() < itemDraw.getY())//패드 y가 아이템보다 작으면
                        itemDraw.setSpeedY(-mBallRadius);

                    if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3)
                        itemDraw.setY(mPad.getY());

                }


            } else if (mItemState.getItemState_Magnet()) {
                for (ItemDraw itemDraw : mItemDraw) {
                    // Once the magnet ends, drops fall straight down at radius/3.
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }

                mItemImage_Magnet.setAlpha(0.0f);
                mItemText_Magnet.setAlpha(0.0f);

                mItemState.setItemState_Magnet(false);

            }


            //패드 길이업
            if (mItemTimer_LengthUp >= 1) {
                //처음만 실행되도록
                if (mItemState.getItemState_LengthUp() == false) {
                    // Length-up makes the pad three half-widths wide on each side.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12.0f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);

                    mItemState.setItemState_LengthUp(true);

                } //처음만 실행되도록 if문

            } else if (mItemState.getItemState_LengthUp()) {

                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);

                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                mItemImage_LengthUp.setAlpha(0.0f);
                mItemText_LengthUp.setAlpha(0.0f);

                mItemState.setItemState_LengthUp(false);

            }

            //애로우파이어
            if (mItemTimer_ArrowFire >= 1) {
                if (mItemState.getItemState_ArrowFire() == false) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);

                    mItemState.setItemState_ArrowFire(true);

                }

            } else if (mItemState.getItemState_ArrowFire()) {

                mItemImage_ArrowFire.setAlpha(0.0f);
                mItemText_ArrowFire.setAlpha(0.0f);

                mItemState.setItemState_ArrowFire(false);

            }


        }


        //스킬
        public void skillRunner() {
            // Only one skill runs per frame, with priority skill 1, then skill 2, then skill 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad is flown upward while its top is above -1 and not exactly 0. The step
                // grows by 1 each frame, so it accelerates. A top of exactly 0 or -1 skips the
                // explosion and only pins the pad.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;

                } else {
                    if (mPadTop < -1 && mPadTop != 0) {
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    // The pad stays pinned to the screen top at its normal height each frame until
                    // all explosions finish.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    //진행중인 폭발이 없으면 스킬2 종료
                    int count = 0;
                    // All 100 mBoom3 slots must be non-null. Skill 2 ends only when none of them
                    // reports an active collision.
                    for (Boom1 boom3 : mBoom3) {
                        if (boom3.getCollisionCheck())
                            count++;

                    }

                    if (count == 0) {
                        mSkill2_Switch = false;

                        // The pad is restored from its saved top and bottom, not from the basic
                        // values.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        EasyStage1_1_SurfaceView.this.skill2_End();

                    }

                }

            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();

                }

            }

        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // A shot is flipped only while moving into a wall. This keeps one that overlaps
                // the edge from reversing every frame.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 ||
                        skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 ||
                        skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                }

            }

        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The multiplier widens the crossing window for tunneling. A shot counts as
                // hitting the pad if its bottom minus speedY*movement is still at or above the pad
                // top. Example: speedY 8 with movement 3 tolerates a bottom up to 24 past the top.
                int movement;
                if (mItemState.getItemState_LengthUp())
                    movement = 10;
                else
                    movement = (mPadY_Location != 0) ? 3 : 1;

                if ((  //볼바텀이 패드탑을 넘어서고
                        skill3.getBottom() >= mPadTop &&
                                //볼예상탑이 패드탑을 넘어가야함
                                skill3.getBottom() - (skill3.getSpeedY() * movement) <= mPadTop &&
                                mPadLeft <= skill3.getRight() &&  //패드왼쪽이 볼 라이트(가장우측)보다 작고
                                mPadRight >= skill3.getLeft()  //패드 라이트가 볼 레프트(가장 좌측)보다 크면
                )
                ) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    //좌측 튕김
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)//*1.5배속 까진 증가
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3.0f);
                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);

                    }

                    //우측 튕김
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f)//*1.5배속 까진 증가
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3.0f);
                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);

                    }

                }


            }

        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Four probes sit at the shot's edge midpoints, and each hit flips its axis. Hits
                // on both left and right, or on top and bottom, cancel out, but every touched
                // block still gets setCollision.
                Block blockLeft = getBlock(skill3.getLeft(), skill3.getY());//볼좌측
                Block blockTop = getBlock(skill3.getX(), skill3.getTop());//볼 위쪽
                Block blockRight = getBlock(skill3.getRight(), skill3.getY());
                Block blockBottom = getBlock(skill3.getX(), skill3.getBottom());

                //공통
                if (blockLeft != null) {//좌측에 블럭이 있으면
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockLeft.setCollision();//해당블럭 충돌
                }

                if (blockTop != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockTop.setCollision();//해당블럭 충돌
                }

                if (blockRight != null) {//우측에 블럭이 있으면
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockRight.setCollision();//해당블럭 충돌
                }

                if (blockBottom != null) {//아래쪽에 블럭이 있으면
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockBottom.setCollision();//해당블럭 충돌
                }

            }

        }


    }


}
