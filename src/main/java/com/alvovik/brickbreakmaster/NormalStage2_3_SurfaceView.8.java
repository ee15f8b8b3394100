package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private SharedPreferences mSP;
    private Sound mSound;
    private Ball mBall;

    private Skill3[] mSkill3;
    private Pad mPad;

    private int mScreenWidth, mScreenHeight;
    private float mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadHalfWidth, mPadTop, mPadBottom, mPadLeft, mPadRight;

    //스킬 변수
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;

    private TextView mItemImage_LengthUp, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_ArrowFire;
    private TextView mItemText_LengthUp,mItemText_Meteor, mItemText_SizeUp,mItemText_Magnet , mItemText_ArrowFire;

    private boolean mSoundEffect;
    private float mBallRadius;


    private MovingBlock1[] mBlocks = new MovingBlock1[20];

    private int mPadY_Location;

    private Boom1[] mBoom4 = new Boom1[100];
    private int mItemTimer_LengthUp, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_ArrowFire, mItemPercent;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * This runs every frame. The state flags make each effect apply once when its timer
         * becomes positive and revert once when the timer falls to zero.
         */
        public void itemState_ShowAndApply(){//아이템 캔버스에 보여주기, 효과 순환시키기

            if(mItemTimer_Meteor >= 1){
                if(mItemState.getItemState_Meteor() == false){

                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    // Meteor raises the item percent to 300. Ending it reloads the saved value,
                    // which defaults to 70.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);

                    mItemPercent = mSP.getInt("Item Percent", 70);


                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1){
                if(mItemState.getItemState_SizeUp() == false){

                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);

                    // SizeUp triples the ball radius, for example 10 to 30. Ending it restores the
                    // base radius.
                    mBall.setRadius(mBallRadius * 3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);

                }

            } else{
                if(mItemState.getItemState_SizeUp() == true){
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);

                }
            }

            if(mItemTimer_Magnet >= 1){
                    if (mItemState.getItemState_Magnet() == false) {

                        // On entering Magnet, every item gets a speed of one ball radius on both
                        // axes.
                        for(ItemDraw ID : mItemDraw){
                            ID.setSpeedXY(mBallRadius, mBallRadius);
                        }

                        mItemImage_Magnet.setAlpha(1f);
                        mItemText_Magnet.setAlpha(1f);

                        mItemState.setItemState_Magnet(true);

                    }
                    for(ItemDraw ID : mItemDraw){
                        if(ID.getDrawCheck()){
                            // Items 9 and 10 are not pulled by the magnet and keep falling at a
                            // third of the radius.
                            if(ID.getItemNumber() != 9 && ID.getItemNumber() != 10){

                                if(mPad.getX() > ID.getX()){
                                    ID.setSpeedX(mBallRadius);
                                }else if(mPad.getX() < ID.getX()){
                                    ID.setSpeedX(-mBallRadius);
                                }
                                // Within three radii of the pad, the item snaps to the pad's
                                // position. With radius 10, that is 30 pixels, which stops it from
                                // stepping back and forth across the pad.
                                if(mPad.getX() <= ID.getX() + (mBallRadius * 3 ) && mPad.getX() >= ID.getX() - (mBallRadius * 3)){
                                    ID.setX(mPad.getX());
                                }

                                if(mPad.getY() > ID.getY()){
                                    ID.setSpeedY(mBallRadius);
                                }else if(mPad.getY() < ID.getY()){
                                    ID.setSpeedY(-mBallRadius);
                                }
                                if(mPad.getY() <= ID.getY() + (mBallRadius * 3) && mPad.getY() >= ID.getY() - (mBallRadius * 3)){
                                    ID.setY(mPad.getY());
                                }

                            } else{
                                ID.setSpeedXY(0, mBallRadius /3);
                            }
                        }
                    }

             }else{
                if(mItemState.getItemState_Magnet() == true){
                    for(ItemDraw ID : mItemDraw){
                        // When Magnet ends, every item falls straight down again at a third of the
                        // radius.
                        ID.setSpeedXY(0, mBallRadius /3);
                    }
                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);

                    mItemState.setItemState_Magnet(false);
                }
            }


            if(mItemTimer_LengthUp >= 1){
                if(mItemState.getItemState_LengthUp()==false){
                    // LengthUp widens the pad to three half widths on each side of its centre,
                    // three times the normal width.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth *3),mPad.getX()+(mPadHalfWidth *3), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);

                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()==true){
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth, 4f);
                    // The basic top and bottom are restored from their backups when LengthUp ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1){
                if(mItemState.getItemState_ArrowFire() == false){
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);

                    mItemState.setItemState_ArrowFire(true);
                }

            } else{
                if(mItemState.getItemState_ArrowFire() == true){
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);

                    mItemState.setItemState_ArrowFire(false);
                }

            }

        }

        /**
         * Only one skill runs per frame, with Skill 1 taking priority over Skill 2 and Skill 2
         * over Skill 3.
         */
        public void skillRunner(){
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch == true){
                    // While the pad's top stays above -1 and is not exactly 0, the pad rises by
                    // mSkill2_Speed and the speed grows by one each frame, so the climb
                    // accelerates. For example, speeds 0, 1, 2, 3 move it 6 pixels in four frames.
                    if(mPadTop > -1 && mPadTop != 0){
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBlockCollision_Skill2();
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }else{
                        // The collision sound and burst at the top edge happen only when the pad
                        // has passed -1. Either way, the pad is then pinned at top 0 with its full
                        // height of two half heights.
                        if(mPadTop < -1 && mPadTop != 0){
                            if(mSound!=null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3(mPad.getX(),0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight*2+0);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight*2+0);

                        // Skill 2 ends only after no Boom1 reports a collision any more. The pad
                        // then returns to its backed-up top and bottom.
                        int RenderCheck = 0;
                        for(Boom1 B : mBoom4){
                            if(B.getCollisionCheck()){
                                RenderCheck++;
                            }
                        }
                        if(RenderCheck == 0){
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
            }else if(mSkill3_Equip){
                if(mSkill3_Switch){
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }

            }
        }

        public void checkWallCollision_Skill3(){
            for(Skill3 skill3 : mSkill3){
                // A speed is flipped only while it points into the wall, so an object still
                // overlapping the edge is not flipped back on the next frame.
                if( (skill3.getLeft()<=0 && skill3.getSpeedX()<=0) || (skill3.getRight()>=mScreenWidth&&skill3.getSpeedX()>=0) ){
                    skill3.setSpeedX(-skill3.getSpeedX());

                }
                if( (skill3.getTop() <=0 && skill3.getSpeedY()<0) || (skill3.getBottom() >=mScreenHeight && skill3.getSpeedY()>0) ){
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 skill3 : mSkill3) {
                // habby sets how many frames of vertical speed the pad test looks back over. It is
                // 10 with LengthUp, 3 when mPadY_Location is not zero, and otherwise 1. With
                // speedY 8 and habby 3, a bottom that crossed the pad top within the last 24
                // pixels counts as a hit.
                int habby = 1;
                if(mItemState.getItemState_LengthUp()) habby = 10;
                else if(mPadY_Location != 0) habby = 3;

                if ((skill3.getBottom() >= mPadTop && (skill3.getBottom() - (skill3.getSpeedY()*habby)) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft())) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    // A hit on the left part of the pad pushes the X speed left by a third of the
                    // ball radius, limited near 1.5 radii. With radius 12, the step is 4 and the
                    // limit is -18. The right part mirrors this.
                    if ((mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= (skill3.getX()))) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if ((mPadRight >= skill3.getLeft() && (mPad.getRightSpeedSet()) <= skill3.getX())) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3(){
                for(Skill3 skill3 : mSkill3){
                    // Only switched-on, non-transparent skill objects hit blocks.
                    if(skill3.getSwitch()==true && skill3.getAlpha()==false) {
                        for (MovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                // Each side test steps back three frames of speed to decide which
                                // face of the block was crossed. Both the skill object and the
                                // block then reverse speed on that axis, and the block is marked
                                // as collided.
                                if (skill3.getTop() - (skill3.getSpeedY() * 3) > block.getBottom() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getBottom()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());
                                    block.setCollision();
                                }

                                if (skill3.getBottom() - (skill3.getSpeedY() * 3) < block.getTop() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getTop() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());
                                    block.setCollision();
                                }

                                if (skill3.getRight() - (skill3.getSpeedX() * 3) < block.getLeft() && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getLeft() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());
                                    block.setCollision();
                                }

                                if (skill3.getLeft() - (skill3.getSpeedX() * 3) > block.getRight() && skill3.getRight() > block.getRight() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());
                                    block.setCollision();
                                }
                            }
                        }
                    }
                }
        }

      }
    }
