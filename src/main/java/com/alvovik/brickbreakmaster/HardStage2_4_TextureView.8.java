package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    
    //variables ---------------------------------------------
    //screen
    private int mScreenWidth, mScreenHeight;
    
    //item view image
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    //item view text
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    
    //ball
    private Ball mBall;
    private ItemDraw[] mItemDraw = new ItemDraw[50];       //array max = 50
    
    //moving blocks
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[12]; //12 moving blocks
    //skill 2 - screen down pad
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    //skill 3
    private Skill3[] mSkill3;                              //declare skill 3
    private boolean mSkill3_Switch;
    private Boom1[] mBoom4 = new Boom1[100];
    
    //item state
    private ItemState mItemState = new ItemState();
    //item timer
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    //item pick up percent
    private int mItemPercent;
    
    //pad
    private Pad mPad;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    
    //other variables
    private float mBallRadius;
    
    private Sound mSound;
    private SharedPreferences mSP;
    private boolean mSoundEffect;
    
    //skill state; skill activation
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    
    private int mPadY_Location;
    //-------------------------------------------------------
    
    //texture view
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
    
        //show and apply item effects
        public void itemState_ShowAndApply(){
        
            //item 1, meteor ball
            if(mItemTimer_Meteor >= 1){
                // Item effects are applied only on the edge where the timer starts or ends,
                // tracked by mItemState, so views and ball state are not reset every frame. Magnet
                // is the exception: its pull runs every frame while its timer is positive.
                if(!mItemState.getItemState_Meteor()){//meteor item on
                    
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    
                    // While meteor is active the pick-up percent is forced to 300. Turning it off
                    // restores the saved "Item Percent", or 70 if none is stored.
                    mItemPercent = 300;
                    
                    mBall.setItemState_Meteor(true);
    
                    mItemState.setItemState_Meteor(true);
                }
            }else if(mItemState.getItemState_Meteor()){//meteor item off
                
                mItemImage_Meteor.setAlpha(0);
                mItemText_Meteor.setAlpha(0);
                
                mItemPercent = mSP.getInt("Item Percent", 70);
                
                mBall.setItemState_Meteor(false);
    
                mItemState.setItemState_Meteor(false);
            }
            
            //item 2; size up
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){//item on
                    
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
    
                    // Size up triples the ball radius, for example 10 to 30. Turning it off
                    // restores the base radius.
                    mBall.setRadius(mBallRadius * 3);
    
                    mBall.setItemState_SizeUp(true);
    
                    mItemState.setItemState_SizeUp(true);
                }
            }else if(mItemState.getItemState_SizeUp()){//item off
                
                mItemImage_SizeUp.setAlpha(0);
                mItemText_SizeUp.setAlpha(0);
                
                mBall.setRadius(mBallRadius);
        
                mBall.setItemState_SizeUp(false);
        
                mItemState.setItemState_SizeUp(false);
            }//size up item <-
            
            //item 3, magnet
            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){//on
                    
                    //mItemDraw.length = 50
                    for(ItemDraw item: mItemDraw){//set speed of items
                        // Walks all 50 slots, so every mItemDraw entry must be non-null. The same
                        // holds for the loops below.
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
        
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    
                    mItemState.setItemState_Magnet(true);
                }
    
                for(ItemDraw item: mItemDraw){//apply magnet effect to items
                    if(item.getDrawCheck()){
                        // Items 9 and 10 are never pulled by the magnet. They keep falling
                        // straight at mBallRadius / 3.
                        if(item.getItemNumber() != 9 && item.getItemNumber() != 10) {
                            
                            //item x location
                            if (mPad.getX() > item.getX()) {
                                // Each frame the item moves one ball radius toward the pad. Within
                                // three radii it snaps onto the pad instead, so it can't overshoot
                                // and jitter. With a radius of 10, an item 25 px away is snapped.
                                item.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(-mBallRadius);
                            }
                            //item x collision
                            if(mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)){
                                item.setX(mPad.getX());
                            }
                            
                            //item y location
                            if(mPad.getY() > item.getY()){
                                item.setSpeedY(mBallRadius);
                            }else if(mPad.getY() < item.getY()){
                                item.setSpeedY(-mBallRadius);
                            }
                            //item y collision
                            if(mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)){
                                item.setY(mPad.getY());
                            }
                        }else{
                            item.setSpeedXY(0, mBallRadius / 3);
                        }
                    }
                }
            }else if(mItemState.getItemState_Magnet()){//off
                for(ItemDraw item: mItemDraw){//set back item speed
                    item.setSpeedXY(0, mBallRadius / 3);
                }
    
                mItemImage_Magnet.setAlpha(0);
                mItemText_Magnet.setAlpha(0);
                
                mItemState.setItemState_Magnet(false);
            }//magnet item <-
            
            //item 4, length up
            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){//on
                    
                    // Length up makes the pad three times its normal half width on each side of
                    // its centre. The last argument changes from 4 to 12 along with it.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
    
                    mItemState.setItemState_LengthUp(true);
                }
            }else if(mItemState.getItemState_LengthUp()){//off
                
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
    
                // The base top and bottom are restored from their backups when length up ends.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
    
                mItemImage_LengthUp.setAlpha(0);
                mItemText_LengthUp.setAlpha(0);
                
                mItemState.setItemState_LengthUp(false);
            }//length up item <-
            
            //item 5, arrow fire
            if(mItemTimer_ArrowFire >= 1){//on
                if(!mItemState.getItemState_ArrowFire()){
    
                    mItemImage_ArrowFire.setAlpha(1);//alpha from 0 to 1
                    mItemText_ArrowFire.setAlpha(1);
                    
                    mItemState.setItemState_ArrowFire(true);
                }
            }else if(mItemState.getItemState_ArrowFire()){//off
    
                mItemImage_ArrowFire.setAlpha(0);
                mItemText_ArrowFire.setAlpha(0);
    
    
                mItemState.setItemState_ArrowFire(false);
            }//arrow fire item <-
        }
        
        //skill runner
        public void skillRunner(){
            // Only one skill runs per call, and skill 1 wins if it is equipped. Skills 2 and 3
            // also need their switch on.
            if(mSkill1_Equip){
            
                checkBlockCollision_Skill1();
                
            }else if(mSkill2_Equip && mSkill2_Switch){//screen down
    
                // The pad climbs by a growing step, because mSkill2_Speed goes up by one each
                // frame. Starting from 0 it moves 0, 1, 2, 3… px, which is 10 px after five
                // frames.
                if(mPadTop > -1 && mPadTop != 0){//move down
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
    
                    checkBlockCollision_Skill2();
                    
                    mSkill2_Speed++;
                }else{
                    // The sound and boom fire only when the top has gone past -1. A top between -1
                    // and 0 just pins the pad without a boom.
                    if(mPadTop < -1 && mPadTop != 0){//pad bounds the ceil; make boom and back to game
    
                        if(mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
    
                        boom3(mPad.getX(), 0);
    
                        mSkill2_Speed = 0;
                        
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
    
                    // Counts explosions still running. All 100 mBoom4 slots are read, so none may
                    // be null.
                    int zero = 0;
                    for(Boom1 anim: mBoom4){
                        if(anim.getCollisionCheck()){
                            zero++;
                        }
                    }
                    
                    // The pad stays pinned at the top until every boom has finished. Only then is
                    // it restored from its backup and the activity told that skill 2 is over.
                    if(zero == 0) {//if booms end, back to game and skill 2 over
    
                        mSkill2_Switch = false;
                        
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        
                        // Runs after the pad is back at its backed-up position, so the activity
                        // sees the normal layout.
                        HardStage2_4_TextureView.this.skill2_End();//skill2 end
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                
                //skill 3 collision -->
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
    
        public void checkWallCollision_Skill3(){//when ball bounds wall
            for(Skill3 sk: mSkill3){
                // A speed is flipped only while it still points into the wall, so a ball that
                // stays past the edge for several frames is not reversed back and forth.
                if((sk.getLeft() <= 0 && sk.getSpeedX() <= 0) || (sk.getRight() >= mScreenWidth	&& sk.getSpeedX() >= 0)){
                    sk.setSpeedX(-sk.getSpeedX());
                }
                
                if((sk.getTop() <= 0 && sk.getSpeedY() < 0) || (sk.getBottom() >= mScreenHeight && sk.getSpeedY() > 0)){
                    sk.setSpeedY(-sk.getSpeedY());
                }
            }
        }
    
        public void checkPadCollision_Skill3(){//skill3 -> when pad bounds the ball
    
            for(Skill3 sk: mSkill3){
    
                // The window is widest (10) while the pad is lengthened, 3 when mPadY_Location is
                // nonzero, and 1 otherwise.
                int accuracy;
                if(mItemState.getItemState_LengthUp()){
                    accuracy = 10;
                }else{
                    if(mPadY_Location != 0){
                        accuracy = 3;
                    }else{
                        accuracy = 1;
                    }
                }
                
                // Counts as a pad hit only if the ball's bottom is now at or below the pad top,
                // and stepping back speedY × accuracy puts it above the pad top. A bigger accuracy
                // widens that window so fast balls don't pass through. For example, speedY 8 with
                // accuracy 3 accepts a bottom up to 24 px past the pad top.
                if(sk.getBottom() >= mPadTop && sk.getBottom() - (sk.getSpeedY() * accuracy) <= mPadTop
                        && mPadLeft <= sk.getRight() && mPadRight >= sk.getLeft()){
                    sk.setSpeedY(-sk.getSpeedY());
                    
                    if(mPadLeft <= sk.getRight() && mPad.getLeftSpeedSet() >= sk.getX()){
                        // A hit on a pad end pushes the ball's x speed toward that side by a third
                        // of a radius, capped at 1.5 radii. With a radius of 12 the step is 4 and
                        // the cap is 18. One step may pass the cap, for example -17 to -21; the
                        // next hit then clamps it to -18.
                        if(sk.getSpeedX() > -mBallRadius * 1.5f){
                            sk.setSpeedX(sk.getSpeedX() - mBallRadius /3);
                        }else if(sk.getSpeedX() < -mBallRadius * 1.5f){
                            sk.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
    
                    if(mPadRight >= sk.getLeft() && mPad.getRightSpeedSet() <= sk.getX()){
                        if(sk.getSpeedX() < mBallRadius * 1.5f){
                            sk.setSpeedX(sk.getSpeedX() + mBallRadius /3);
                        }else if(sk.getSpeedX() > mBallRadius * 1.5f){
                            sk.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
    
        public void checkBlockCollision_Skill3(){
            for(Skill3 sk: mSkill3){
                // Only skill 3 balls whose switch is on and whose getAlpha() is false can hit
                // blocks, and only blocks that still exist are checked.
                if(sk.getSwitch() && !sk.getAlpha()){
                    for(ThornMovingBlock3 block: mBlocks){
                        if(block.getIsExist()) {
                            //ball collision with block's bottom
                            if (sk.getTop() - (sk.getSpeedY() * 3) > block.getBottom() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getBottom()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                block.setCollision();
                            }
                            
                            //ball collision with block's top
                            if (sk.getBottom() - (sk.getSpeedY() * 3) < block.getTop() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getTop() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                block.setCollision();
                            }
                            
                            //ball collision with block's left
                            if (sk.getRight() - (sk.getSpeedX() * 3) < block.getLeft() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getLeft() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                block.setCollision();
                            }
                            
                            //ball collision with block's right
                            if (sk.getLeft() - (sk.getSpeedX() * 3) > block.getRight() &&
                                    sk.getRight() > block.getRight() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }
    }
}
