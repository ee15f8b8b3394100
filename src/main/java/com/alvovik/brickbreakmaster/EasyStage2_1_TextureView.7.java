package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener,methodZip{

        /**
         * Runs every frame. Each item applies its effect only when its timer and its ItemState
         * flag disagree, so an effect is switched on or off once, not on every call.
         */
        public void itemState_ShowAndApply(){

            if(mItemTimer_Meteor >=1){
                if(mItemState.getItemState_Meteor() == false){
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // Meteor raises the item percent to 300; when it ends, the value is reread
                    // from preferences with 70 as the default.
                    mItemPercent  = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    mItemPercent  = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp>=1){
                if(mItemState.getItemState_SizeUp() == false){
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // Always scaled from the base radius rather than the current one, so repeated
                    // starts never compound the size.
                    mBall.setRadius(mBallRadius*3.0f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp() == true) {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet>=1){
                if(!mItemState.getItemState_Magnet()) {
                    // On the first magnet frame every item gets speed equal to the ball radius on
                    // both axes; the loop below then sets the sign of each axis towards the pad.
                    for (ItemDraw iten : mItemDraw)
                        iten.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every falling item towards the pad, except item 9
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck())
                        if(item.getItemNumber() == 9){
                            // Item 9 is never pulled; it keeps falling straight down at a third of
                            // the ball radius.
                            item.setSpeedXY(0,mBallRadius/3.0f);
                        }else {
                            if (mPad.getX() > item.getX())
                                item.setSpeedX(mBallRadius);
                            else if (mPad.getX() < item.getX())
                                item.setSpeedX(0-mBallRadius);
                            // Snaps the item onto the pad once it is within three ball radii. With
                            // a radius of 10, any item within 30 px on the axis jumps to the pad.
                            if (mPad.getX() <= item.getX() + (mBallRadius * 3.0f) && mPad.getX() >= item.getX() - (mBallRadius * 3.0f)) {
                                item.setX(mPad.getX());
                            }
                            if (mPad.getY() > item.getY())
                                item.setSpeedY(mBallRadius);
                            else if (mPad.getY() < item.getY())
                                item.setSpeedY(0-mBallRadius);
                            if (mPad.getY() <= item.getY() + (mBallRadius * 3.0f) && mPad.getY() >= item.getY() - (mBallRadius * 3.0f)) {
                                item.setY(mPad.getY());
                            }
                        }
                }
            }else{
                if(mItemState.getItemState_Magnet()) {
                    // Magnet ended, so every item goes back to falling straight down at radius /
                    // 3.
                    for (ItemDraw iten : mItemDraw)
                        iten.setSpeedXY(0, mBallRadius / 3.0f);
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp>=1){
                if(mItemState.getItemState_LengthUp() == false){
                    // The width is rebuilt around the current pad centre. With mPadHalfWidth 50
                    // and the pad at x = 200, the pad spans 50 to 350.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth*3.0f),mPad.getX()+(mPadHalfWidth*3.0f),12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp() == true){
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth,4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire>=1){
                if(mItemState.getItemState_ArrowFire() == false){
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire() == true){
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }
        /**
         * Only one skill runs per frame. Skill 1 wins over 2, and 2 over 3.
         */
        public void skillRunner(){
            if(mSkill1_Equip == true){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip == true && mSkill2_Switch == true){
                if(mPadTop > -1.0f && mPadTop != 0.0f) {


                    // The pad climbs by a step that grows by one each frame (0, 1, 2, …), so it
                    // speeds up as it rises.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;


                }else{
                    // The sound and explosion fire only on the frame the top first passes above
                    // −1. After that the top sits at 0 and this branch is skipped.
                    if(mPadTop < -1.0f && mPadTop != 0.0f){
                        mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(),0.0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0.0f);
                        mPad.setBottom( (mPadHalfHeight*2)+0.0f);
                    }
                    mPad.setTop(0.0f);
                    mPad.setBottom( (mPadHalfHeight*2)+0.0f);
                    // Skill 2 ends once no explosion is still running
                    int skill2Check=0;
                    for(Boom1 b: mBoom4){
                        if(b.getCollisionCheck())
                            skill2Check++;
                    }
                    // The pad is restored and the activity is told only after every explosion in
                    // mBoom4 has finished.
                    if(skill2Check == 0){
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                        EasyStage2_1_TextureView.this.skill2_End();
                    }
                }
            }else if(mSkill3_Equip == true && mSkill3_Switch == true){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        public void checkWallCollision_Skill3(){
            for(Skill3 skill: mSkill3){
                // A bounce flips the speed only while the shape is still moving into the wall, so
                // a shape that overlaps a wall for several frames does not flip back and forth.
                if( (skill.getLeft()<=0 && skill.getSpeedX()<= 0) || (skill.getRight()>= mScreenWidth && skill.getSpeedX()>= 0))
                    skill.setSpeedX(-skill.getSpeedX());
                if( (skill.getTop()<= 0 && skill.getSpeedY()< 0) || (skill.getBottom()>= mScreenHeight && skill.getSpeedY()> 0))
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }
        public void checkPadCollision_Skill3(){
            for(Skill3 skill : mSkill3){
                // Widens the window in which crossing the pad top counts as a hit
                int speedNumber;
                // The hit window looks back speedY × speedNumber pixels. At speedY 8 with
                // speedNumber 3, the bottom may be up to 24 px past the pad top and still bounce.
                if(mItemState.getItemState_LengthUp())
                    speedNumber = 10;
                else
                    speedNumber = mPadY_Location != 0 ? 3 : 1;
                if( (skill.getBottom() >= mPadTop && (skill.getBottom() - (skill.getSpeedY()*speedNumber)) <= mPadTop) && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()){
                    skill.setSpeedY(-skill.getSpeedY());
                    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()){
                        // A hit on the left part of the pad pushes the shape left by radius / 3,
                        // capped at −1.5 × radius. With radius 12 the step is 4 and the cap is
                        // −18.
                        if(skill.getSpeedX() > -(mBallRadius*1.5f))
                            skill.setSpeedX(skill.getSpeedX()-(mBallRadius/3.0f));
                        else if(skill.getSpeedX() < -(mBallRadius*1.5f))
                            skill.setSpeedX(-(mBallRadius*1.5f));
                    }
                    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){
                        if(skill.getSpeedX() < (mBallRadius*1.5f))
                            skill.setSpeedX(skill.getSpeedX()+(mBallRadius/3.0f));
                        else if(skill.getSpeedX() > (mBallRadius*1.5f))
                            skill.setSpeedX((mBallRadius*1.5f));
                    }
                }
            }
        }
        public void checkBlockCollision_Skill3(){
            for(Skill3 skill : mSkill3){
                // The four edge probes are checked on their own. A corner hit flips both axes, and
                // hits on opposite sides flip the same axis twice, which cancels.
                Block blockLeft = getBlock(skill.getLeft(),skill.getY());
                Block blockTop = getBlock(skill.getX(),skill.getTop());
                Block blockRight = getBlock(skill.getRight(),skill.getY());
                Block blockBottom = getBlock(skill.getX(),skill.getBottom());
                if(blockLeft != null){
                    skill.setSpeedX(-skill.getSpeedX());
                    blockLeft.setCollision();
                }
                if(blockTop != null){
                    skill.setSpeedY(-skill.getSpeedY());
                    blockTop.setCollision();
                }
                if(blockRight != null){
                    skill.setSpeedX(-skill.getSpeedX());
                    blockRight.setCollision();
                }
                if(blockBottom != null){
                    skill.setSpeedY(-skill.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }
    }
    private Ball mBall;
    private Pad mPad;
    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    private TextView mItemText_ArrowFire,mItemText_SizeUp,mItemText_Magnet,mItemText_Meteor,mItemText_LengthUp,
            mItemImage_ArrowFire,mItemImage_SizeUp,mItemImage_Magnet,mItemImage_Meteor,mItemImage_LengthUp;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft, mPadRight, mPadTop,mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup,mPadBasicBottomBackup;
    private int mSkill2_Speed;
    private int mItemPercent;
    private int mScreenWidth, mScreenHeight;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch,mSkill3_Switch;
    private int mPadY_Location;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;
}
