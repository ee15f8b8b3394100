package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;

    //SharedPreferences
    private SharedPreferences mSP;

    //Sound
    private Sound mSound;
    private boolean mSoundEffect;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mPadY_Location;
    private float mBallRadius;

    //GameObject
    private Pad mPad;
    private Ball mBall;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    //Skill
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;
    private Skill3[] mSkill3;

    //ItemTimer
    private int mItemTimer_Meteor, mItemTimer_ArrowFire;
    private int mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp;

    //Item image and text
    private TextView mItemText_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemImage_ArrowFire;

    //Item Percent
    private int mItemPercent;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item acts once on a state change. While its timer is >= 1 the item is applied once;
         * when the timer reaches 0 it is undone once. The ItemState flags stop repeats every
         * frame.
         */
        public void itemState_ShowAndApply(){
            if (mItemTimer_Meteor >= 1){
                if(!mItemState.getItemState_Meteor()){
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // Meteor sets the percent to 300. On expiry it is reloaded from the "Item
                    // Percent" preference, default 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else if(mItemState.getItemState_Meteor()){
                mItemImage_Meteor.setAlpha(0f);
                mItemText_Meteor.setAlpha(0f);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    // Scaled from the base radius, not the current one, so the size never
                    // compounds. Restoring sets the base radius back.
                    mBall.setRadius(mBallRadius *3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else if(mItemState.getItemState_SizeUp()){
                mItemImage_SizeUp.setAlpha(0f);
                mItemText_SizeUp.setAlpha(0f);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }

                // Every visible item except number 9 steers toward the pad by mBallRadius per
                // axis. Number 9 keeps falling at mBallRadius / 3.
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 9) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        }else{
                            if (mPad.getX() > item.getX()){
                                item.setSpeedX(mBallRadius);
                            }else if(mPad. getX() < item.getX()){
                                item.setSpeedX(0 - mBallRadius);
                            }
                            // Within 3 radii of the pad on an axis the item snaps to the pad
                            // coordinate, so it does not overshoot back and forth.
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3){
                                item.setX(mPad.getX());
                            }

                            if (mPad.getY() > item.getY()){
                                item.setSpeedY(mBallRadius);
                            }else if(mPad. getY() < item.getY()){
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3){
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else if(mItemState.getItemState_Magnet()){
                // On expiry every item falls straight down again at mBallRadius / 3.
                for (ItemDraw item : mItemDraw){
                    item.setSpeedXY(0, mBallRadius / 3);
                }
                mItemImage_Magnet.setAlpha(0f);
                mItemText_Magnet.setAlpha(0f);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // The pad becomes three times wider around its centre. Example: half-width 50
                    // spans x-150 to x+150.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else if(mItemState.getItemState_LengthUp()){
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // Restores the basic top and bottom from their backups.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                mItemImage_LengthUp.setAlpha(0f);
                mItemText_LengthUp.setAlpha(0f);
                mItemState.setItemState_LengthUp(false);
            }
            if (mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else if(mItemState.getItemState_ArrowFire()){
                mItemImage_ArrowFire.setAlpha(0f);
                mItemText_ArrowFire.setAlpha(0f);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        public void skillRunner() {

            // Only one skill runs per frame, with priority Skill1, then Skill2, then Skill3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) {
                // Rising phase: the pad moves up by a speed that grows by 1 each frame, so it
                // accelerates until its top goes above -1.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only a top past -1 plays the sound and explodes at the screen top. A top of
                    // exactly -1 or 0 just pins the pad.
                    if (mPadTop < -1 && mPadTop != 0) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // the skill ends once no explosion is still active
                    int count = 0;
                    // The for-each calls a method on every slot, so all 100 entries must be
                    // non-null.
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            count++;
                        }
                    }
                    // The pad stays pinned at the top until no Boom1 is active. Then it returns to
                    // its backed-up position and the activity is told the skill ended.
                    if (count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage2_1_SurfaceView.this.skill2_End();
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Flip only while moving toward the wall, so an object still overlapping the edge
                // after a bounce is not flipped back.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The tolerance factor is 10 with LengthUp, 3 when mPadY_Location is nonzero,
                // otherwise 1.
                int speedYNum = 1;
                if(mItemState.getItemState_LengthUp()){
                    speedYNum = 10;
                }else if(mPadY_Location != 0){
                    speedYNum = 3;
                }
                // Crossing test: the bottom must be at or below the pad top now and within speedY
                // * speedYNum above it. Example: speedY 8, speedYNum 3 means a hit when the bottom
                // is 0 to 24 px past mPadTop.
                if (skill3.getBottom() >= mPadTop && (skill3.getBottom() - skill3.getSpeedY() * speedYNum <= mPadTop) && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    // A hit near the left end adds -mBallRadius/3 to speedX, with -1.5 *
                    // mBallRadius as the limit. Example: radius 12 gives steps of 4 and a limit of
                    // -18.
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > (-mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < (-mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }
                    // Mirror of the left end, pushing right up to +1.5 * mBallRadius.
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < (mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > (mBallRadius * 3 / 2)) {
                            skill3.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3){
                Block left = getBlock(skill3.getLeft(), skill3.getY());
                Block up = getBlock(skill3.getX(), skill3.getTop());
                Block right = getBlock(skill3.getRight(), skill3.getY());
                Block bottom = getBlock(skill3.getX(), skill3.getBottom());

                // Each side that finds a block flips its axis. Hits on both left and right flip X
                // twice, which leaves it unchanged; the same holds for up and bottom.
                if(left != null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    left.setCollision();
                }
                if(up != null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    up.setCollision();
                }
                if (right != null){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null){
                    skill3.setSpeedY(-skill3.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

    }
}
