package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void itemState_ShowAndApply(){
            // Each item acts only when it changes state. The ItemState flag stops the same effect
            // from being applied or undone again on every frame.
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else {
                if(mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    // Ending Meteor reloads the saved item percent, or 70 if none is stored.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else {
                if(mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    // The ball shrinks back to the base radius, so mBallRadius itself must never
                    // hold the enlarged value.
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()){
                    for(ItemDraw i : mItemDraw)i.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                // pull every falling item toward the pad
                for(ItemDraw i : mItemDraw){
                    if(i.getDrawCheck()){
                        //cX
                        if(mPad.getX() > i.getX()){
                            i.setSpeedX(mBallRadius);
                        }else if(mPad.getX() < i.getX()){
                            i.setSpeedX(-mBallRadius);
                        }
                        // Items move a whole radius per frame, so once an item is within three
                        // radii it snaps onto the pad. Otherwise it would step past the pad and
                        // back again.
                        if(mPad.getX() <= i.getX() + mBallRadius * 3
                                &&
                                mPad.getX() >= i.getX() - mBallRadius * 3){
                            i.setX(mPad.getX());
                        }

                        //cY
                        if(mPad.getY() > i.getY()){
                            i.setSpeedY(mBallRadius);
                        }else if(mPad.getY() < i.getY()){
                            i.setSpeedY(-mBallRadius);
                        }
                        if(mPad.getY() <= i.getY() + mBallRadius * 3
                                &&
                                mPad.getY() >= i.getY() - mBallRadius * 3){
                            i.setY(mPad.getY());
                        }
                    }
                }
            }else {
                if(mItemState.getItemState_Magnet()){
                    // When Magnet ends, items fall straight down at a third of the radius.
                    for(ItemDraw i : mItemDraw)i.setSpeedXY(0f, mBallRadius / 3);
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()){
                    // LengthUp triples the half-width around the pad's current centre.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else {
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // The saved values are restored so later LengthUp starts use the original
                    // height.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else {
                if(mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner(){
            // Only one skill runs per frame, and Skill1 takes priority over the others.
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch){
                // While the top is above -1, the pad rises by mSkill2_Speed, which grows by 1 each
                // frame. Speeds 0, 1, 2 and 3 move it 6 px in four frames.
                if(mPadTop > -1f && mPadTop != 0f){
                    // the pad flies upward, speeding up each frame
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else {
                    // A top of exactly 0, or between -1 and 0, skips the explosion and only parks
                    // the pad.
                    if(mPadTop < -1f && mPadTop != 0f){
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0f); mPad.setBottom(0f + (mPadHalfHeight * 2));
                    }
                    // The pad stays parked at the top every frame until the explosions finish.
                    mPad.setTop(0f); mPad.setBottom(0f + (mPadHalfHeight * 2));
                    // the skill ends once no explosion is still running
                    int checkBoom = 0;
                    // Every slot of mBoom4 must hold an object, since each one is called. The
                    // skill ends only when none is still colliding.
                    for(Boom1 b : mBoom4)if(b.getCollisionCheck())checkBoom++;
                    if(0 == checkBoom) {
                        mSkill2_Switch = false;
                        // The pad goes back to its saved top and bottom before skill2_End runs.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3(){
            for(Skill3 skill : mSkill3) {
                // A speed is reversed only while it points into the wall, so an object already
                // past an edge does not flip back and forth.
                if((skill.getLeft() <= 0 && (skill.getSpeedX() <= 0)) || (skill.getRight() >= mScreenWidth && (skill.getSpeedX() >= 0)))skill.setSpeedX(-skill.getSpeedX());
                if((skill.getTop() <= 0 && (skill.getSpeedY() < 0)) || (skill.getBottom() >= mScreenHeight && (skill.getSpeedY() > 0)))skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 skill : mSkill3){

                // Counts as a pad hit only if the bottom crossed the pad top within speedY times a
                // factor: 10 under LengthUp, 3 when mPadY_Location is non-zero, else 1. With
                // speedY 8 and factor 3, a bottom up to 24 px past the top still bounces.
                if(skill.getBottom() >= mPadTop && (skill.getBottom() - skill.getSpeedY() * (mItemState.getItemState_LengthUp() ? 10 : (mPadY_Location != 0 ? 3 : 1)) <= mPadTop)
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    // if move left
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        // Each hit nudges speedX by a third of the radius toward the pad's motion.
                        // With radius 12 the step is 4 and the cap is 18, but 16 plus 4 gives 20
                        // for a while, and it is clamped only on a later hit.
                        if (skill.getSpeedX() > (-mBallRadius * 1.5f)) skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        else if (skill.getSpeedX() < (-mBallRadius * 1.5f)) skill.setSpeedX(-mBallRadius * 1.5f);
                    }
                    // if move right
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        else if (skill.getSpeedX() > mBallRadius * 1.5f) skill.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3(){
            for(Skill3 skill : mSkill3) {
                // The four probes sit at the midpoints of the object's edges.
                Block almostL_cC = getBlock(skill.getLeft(), skill.getY());
                Block almostT_cC = getBlock(skill.getX(), skill.getTop());
                Block almostR_cC = getBlock(skill.getRight(), skill.getY());
                Block almostB_cC = getBlock(skill.getX(), skill.getBottom());
                // If both the left and right probes hit, speedX flips twice and ends unchanged;
                // the same holds for top and bottom. Every block touched is still marked.
                if (almostL_cC != null) { skill.setSpeedX(-skill.getSpeedX()); almostL_cC.setCollision(); }
                if (almostT_cC != null) { skill.setSpeedY(-skill.getSpeedY()); almostT_cC.setCollision(); }
                if (almostR_cC != null) { skill.setSpeedX(-skill.getSpeedX()); almostR_cC.setCollision(); }
                if (almostB_cC != null) { skill.setSpeedY(-skill.getSpeedY()); almostB_cC.setCollision(); }
            }
        }
    }
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;

    private Boom1[] mBoom4 = new Boom1[100];

    private Skill3[] mSkill3;
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private Ball mBall;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadLeft;
    private float mPadRight;
    private int mPadY_Location;

    private int mItemPercent;
    private ItemState mItemState = new ItemState();

    private int mItemTimer_Meteor;
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;

    private int mItemTimer_SizeUp;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;

    private int mItemTimer_Magnet;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;

    private int mItemTimer_LengthUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;

    private int mItemTimer_ArrowFire;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;

    private int mSkill2_Speed;

    private float mBallRadius;
    private int mScreenWidth, mScreenHeight;
}
