package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom4 = new Boom1[100];
    private Pad mPad;
    private int mPadY_Location;
    private float mPadBasicBottom;
    private float mPadBasicTop;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopBackup;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private float mBallRadius;
    private int mItemPercent;
    private SharedPreferences mSP;
    private float mPadLeft,mPadRight,mPadTop,mPadBottom;
    private int mScreenWidth,mScreenHeight;
    private int mSkill2_Speed;
    private boolean mSkill1_Equip,mSkill2_Equip,mSkill3_Equip;
    private boolean mSkill2_Switch,mSkill3_Switch;
    private Skill3[] mSkill3;

    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Each item effect is applied once, when its timer becomes 1 or more while its state flag
         * is off. It is undone once, when the timer drops below 1 while the flag is on. The flags
         * keep the apply and undo steps from repeating every frame, so a flag must never be
         * changed without its matching step.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // While meteor is active the item percent is 300. On end it is reread from
                    // preferences, falling back to 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // The radius is tripled from the base radius, so 10 becomes 30. Undoing always
                    // restores the base radius, not the previous one.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // This loops over all 50 slots, not only the drawn ones, so every entry of
                    // mItemDraw must be non-null before magnet starts or ends.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Items numbered 9 or 10 are never pulled. They keep falling straight down
                        // at a third of the ball radius.
                        if (itemDraw.getItemNumber() == 9 || itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // item 이 magnet 효과중, 좌우로 빨아당기기
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            // Snaps the item onto the pad's x within three ball radii. For
                            // example, with a radius of 10, an item within 30 px of the pad's x
                            // jumps to it.
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }
                            // item 이 magnet 효과중, 상하로 빨아당기기
                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Widens the pad to three times its half-width around its centre. A half-width
                    // of 50 gives a 300 px pad.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    // Only the stored basic top and bottom are restored here; the pad's own top
                    // and bottom are not set.
                    mPadBasicTop=mPadBasicTopBackup;
                    mPadBasicBottom=mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * Only one skill runs per call. Skill 1 wins if it is equipped, even when skill 2 or 3 is
         * switched on.
         */
        public void skillRunner(){
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip&&mSkill2_Switch){
                // This tests the cached mPadTop, not mPad. The pad climbs while its top is above
                // -1 and not exactly 0. The step grows by 1 each frame, so the moves are 0, 1, 2,
                // 3 and so on.
                if(mPadTop>-1&&mPadTop!=0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }
                else {
                    // The explosion and sound fire only when the top has passed strictly below -1.
                    // A top of exactly 0 skips them and just pins the pad at the top.
                    if(mPadTop<-1&&mPadTop!=0){
                        if(mSound!=null){mSound.skill2_CollisionSound(mSoundEffect);}
                        boom3(mPad.getX(),0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2+0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight*2+0);
                    // Skill 2 ends only once no explosion in mBoom4 is still colliding. Until then
                    // the pad stays pinned at the top edge.
                    int i=0;
                    for(Boom1 boom1:mBoom4){
                        if(boom1.getCollisionCheck()){i++;}
                    }
                    if(i==0){
                        mSkill2_Switch=false;
                        mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                        NormalStage2_2_TextureView.this.skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip&&mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        public void checkWallCollision_Skill3(){
            for(Skill3 skill3:mSkill3){
                // Horizontal bounces also fire at zero speed. Vertical bounces need the object to
                // be moving toward the wall. Requiring travel toward the wall keeps an object
                // still past the edge from flipping back every frame.
                if((skill3.getLeft()<=0&&skill3.getSpeedX()<=0)
                        ||(skill3.getRight()>=mScreenWidth&&skill3.getSpeedX()>=0)){
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if((skill3.getTop()<=0&&skill3.getSpeedY()<0)
                        ||(skill3.getBottom()>=mScreenHeight&&skill3.getSpeedY()>0)){
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int i;
                // Look-back factor: 10 with LengthUp, 3 when the pad is off its default height,
                // otherwise 1. A larger factor accepts deeper overlaps.
                if (mItemState.getItemState_LengthUp()) {
                    i = 10;
                } else {
                    if (mPadY_Location != 0) {
                        i = 3;
                    } else {
                        i = 1;
                    }
                }
                // A hit means the bottom is now at or below the pad top and was above it i frames
                // ago. For example, with speedY 5 and i = 3, a bottom up to 15 px below the top
                // counts.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * i) <= mPadTop &&
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        // skill_3 이 패드의 왼쪽에 도착헀을경우
                        if (skill3.getSpeedX() > (-mBallRadius * 1.5f)) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < (-mBallRadius * 1.5f)) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        // skill_3 패드의 오른쪽에 도착헀을경우
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        /**
         * Only switched-on, non-alpha Skill3 objects hit blocks. Each side test checks that the
         * matching edge was outside that block side three frames ago and overlaps it now. On a
         * hit, the object and the block both reverse on that axis and the block is marked hit.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 skill3:mSkill3){
                if(skill3.getSwitch() && !skill3.getAlpha()){
                    for(MovingBlock1 movingBlock1:mBlocks){
                        if(movingBlock1.getIsExist()) {
                            if((skill3.getTop()-(skill3.getSpeedY()*3))>movingBlock1.getBottom()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getBottom()){
                                skill3.setSpeedY(-skill3.getSpeedY());
                                movingBlock1.setSpeedY(-movingBlock1.getSpeedY());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getBottom()-(skill3.getSpeedY()*3))<movingBlock1.getTop()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getTop()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedY(-skill3.getSpeedY());
                                movingBlock1.setSpeedY(-movingBlock1.getSpeedY());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getRight()-(skill3.getSpeedX()*3))<movingBlock1.getLeft()
                                    &&skill3.getRight()>movingBlock1.getLeft()
                                    &&skill3.getLeft()<movingBlock1.getLeft()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedX(-skill3.getSpeedX());
                                movingBlock1.setSpeedX(-movingBlock1.getSpeedX());
                                movingBlock1.setCollision();
                            }
                            if((skill3.getLeft()-(skill3.getSpeedX()*3))>movingBlock1.getRight()
                                    &&skill3.getRight()>movingBlock1.getRight()
                                    &&skill3.getLeft()<movingBlock1.getRight()
                                    &&skill3.getTop()<movingBlock1.getBottom()
                                    &&skill3.getBottom()>movingBlock1.getTop()){
                                skill3.setSpeedX(-skill3.getSpeedX());
                                movingBlock1.setSpeedX(-movingBlock1.getSpeedX());
                                movingBlock1.setCollision();
                            }
                        }
                    }
                }
            }
        }
    }
}
