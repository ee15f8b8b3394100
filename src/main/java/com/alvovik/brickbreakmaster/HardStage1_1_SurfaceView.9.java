package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private int mPadY_Location;
    private float mBallRadius;
    private int mItemPercent;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mSkill2_Speed;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mSkill2_UFO_CollisionSwitch;
    private boolean mSoundEffect;
    private SharedPreferences mSP;
    private Ball mBall;
    private Sound mSound;
    private Pad mPad;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private UFO mUFO;
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE{

        public void itemState_ShowAndApply(){
            // 운석 아이템 상태적용
            if(mItemTimer_Meteor >= 1){
                if(!mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    // The drop rate goes back to the stored "Item Percent", or 70 if none is
                    // saved, rather than to its value before the 300 override.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // 크기증가 아이템 상태적용
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    mBall.setRadius(mBallRadius*3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 자석 아이템 상태적용
            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    // Every slot of the 50-element array is visited, so each must hold an
                    // ItemDraw.
                    for(ItemDraw id : mItemDraw){
                        id.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw id : mItemDraw){
                    if(id.getDrawCheck()){
                        // Item number 10 is never pulled by the magnet and keeps falling straight
                        // at a third of the ball radius.
                        if(id.getItemNumber() == 10){
                            id.setSpeedXY(0f, mBallRadius/3f);
                        }else{
                            if(mPad.getX() > id.getX()){
                                id.setSpeedX(mBallRadius);
                            }else if(mPad.getX() < id.getX()){
                                id.setSpeedX(0f - mBallRadius);
                            }
                            // Within 3 ball radii on an axis, the item snaps onto the pad's
                            // coordinate. Once they are equal, neither speed branch fires on that
                            // axis.
                            if(mPad.getX() <= id.getX() + mBallRadius*3f && mPad.getX() >= id.getX() - mBallRadius*3f){
                                id.setX(mPad.getX());
                            }
                            if(mPad.getY() > id.getY()){
                                id.setSpeedY(mBallRadius);
                            }else if(mPad.getY() < id.getY()){
                                id.setSpeedY(0f - mBallRadius);
                            }
                            if(mPad.getY() <= id.getY() + mBallRadius*3f && mPad.getY() >= id.getY() - mBallRadius*3f){
                                id.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()){
                    // On expiry, every item, drawn or not, falls straight down at mBallRadius/3.
                    for(ItemDraw id : mItemDraw){
                        id.setSpeedXY(0f, mBallRadius/3f);
                    }
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // 길이증가 아이템 상태적용
            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // The pad spans 3 half-widths each side. With a half-width of 50, it runs
                    // x-150 to x+150, 300 wide instead of 100.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth*3f, mPad.getX() + mPadHalfWidth*3f, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    // Only the basic fields are restored here. The pad's own top and bottom are
                    // left as they are.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // 패드작살 아이템 상태적용
            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner(){
            // Only one skill branch runs per call, and Skill1 wins if several are equipped.
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
                if(mUFO.getSwitch()){
                    checkUFO_Collision_Skill1();
                }

            }else if(mSkill2_Equip && mSkill2_Switch){
                // The pad keeps rising while its top is above -1 and not exactly 0. Once it is
                // clamped to 0, every later call takes the else branch without the sound or boom,
                // so those fire only once per launch.
                if(mPadTop > -1f && mPadTop != 0f){
                    // The pad moves up by mSkill2_Speed, which grows by 1 per call, so the climb
                    // speeds up: 0, 1, 2, 3 gives offsets of 0, 1, 3, 6.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    if(mUFO.getSwitch()){
                        checkUFO_Collision_Skill2();
                    }
                    if(mSkill2_UFO_CollisionSwitch){
                        int count4 = 0;
                        // Every one of the 100 slots is read, so each must hold a Boom1. The skill
                        // ends only when no boom still reports a collision.
                        for(Boom1 b9 : mBoom4_Pad){
                            if(b9.getCollisionCheck()){
                                count4++;
                            }
                        }
                        if(count4 == 0){
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    // While a UFO hit is being resolved, the climb speed is frozen.
                    if(!mSkill2_UFO_CollisionSwitch){
                        mSkill2_Speed++;
                    }
                }else{if(!mSkill2_UFO_CollisionSwitch){
                    if(mPadTop < -1f && mPadTop != 0f){
                        if(mSound != null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        // The boom is placed at the pad's x on the top edge, and the pad is parked
                        // in a band from y 0 to its full height.
                        boom3_Pad(mPad.getX(), (float)0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f);
                        mPad.setBottom(0f + mPadHalfHeight*2f);
                    }
                    mPad.setTop(0f);
                    mPad.setBottom(0f + mPadHalfHeight*2f);
                    int count1 = 0;

                    for(Boom1 bb : mBoom4_Pad){
                        if(bb.getCollisionCheck()){
                            count1++;
                        }
                    }
                    if(count1 == 0){
                        mSkill2_Switch = false;
                        // The pad returns to the top and bottom backed up in Pad, not to
                        // mPadBasicTop and mPadBasicBottom.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }

                }
            }else if(mSkill3_Equip && mSkill3_Switch){

                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                if(mUFO.getSwitch()){
                    checkUFO_Collision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                // A side flips only while the object moves toward it. An object already past an
                // edge is not bounced back and forth every frame.
                if((s3.getLeft() <= 0f && s3.getSpeedX() <= 0f) || (s3.getRight() >= mScreenWidth && s3.getSpeedX() >= 0f)) {
                    s3.setSpeedX(-s3.getSpeedX());
                }
                if((s3.getTop() <= 0f && s3.getSpeedY() < 0f) || (s3.getBottom() >= mScreenHeight && s3.getSpeedY() > 0f)) {
                    s3.setSpeedY(-s3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3(){
            // CONST widens how far below the pad top the bottom may be and still count as a hit.
            // With speedY 8, a CONST of 3 accepts up to 24 px of overshoot. LengthUp uses 10, and
            // a pad off its default Y location uses 3.
            int CONST = 1;
            for(Skill3 s3 : mSkill3){
                if(mItemState.getItemState_LengthUp()){
                    CONST = 10;
                }else if(mPadY_Location != 0){
                    CONST = 3;
                }
                if(s3.getBottom() >= mPadTop && s3.getBottom() - s3.getSpeedY()*CONST <= mPadTop && mPadLeft <= s3.getRight() && mPadRight >= s3.getLeft()) {
                    s3.setSpeedY(-s3.getSpeedY());
                    if(mPadLeft <= s3.getRight() && mPad.getLeftSpeedSet() >= s3.getX()) {
                        // A hit on the left part of the pad pushes the object left by r/3. The cap
                        // of -1.5r is applied only on a later hit, so one hit can end up to r/3
                        // past it. With r=12, the step is 4 and the cap is -18.
                        if (s3.getSpeedX() > -mBallRadius * 1.5f) {
                            s3.setSpeedX(s3.getSpeedX() - mBallRadius/3f);
                        } else if (s3.getSpeedX() < -mBallRadius * 1.5f) {
                            s3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if(mPadRight >= s3.getLeft() && mPad.getRightSpeedSet() <= s3.getX()) {
                        if (s3.getSpeedX() < mBallRadius * 1.5f) {
                            s3.setSpeedX(s3.getSpeedX() + mBallRadius/3f);
                        } else if (s3.getSpeedX() > mBallRadius * 1.5f) {
                            s3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                // Probe the midpoints of the four edges. Each side is checked on its own, so hits
                // on opposite sides in the same frame flip an axis twice and cancel out.
                ThornBlock leftBlock = getBlock(s3.getLeft(), s3.getY());
                ThornBlock topBlock = getBlock(s3.getX(), s3.getTop());
                ThornBlock rightBlock = getBlock(s3.getRight(), s3.getY());
                ThornBlock bottomBlock = getBlock(s3.getX(), s3.getBottom());
                if(leftBlock != null && leftBlock.getHard() > 0){
                    s3.setSpeedX(-s3.getSpeedX());
                    leftBlock.setCollision();
                }
                if(topBlock != null && topBlock.getHard() > 0){
                    s3.setSpeedY(-s3.getSpeedY());
                    topBlock.setCollision();
                }
                if(rightBlock != null && rightBlock.getHard() > 0){
                    s3.setSpeedX(-s3.getSpeedX());
                    rightBlock.setCollision();
                }
                if(bottomBlock != null && bottomBlock.getHard() > 0){
                    s3.setSpeedY(-s3.getSpeedY());
                    bottomBlock.setCollision();
                }
            }
        }
    }
}
