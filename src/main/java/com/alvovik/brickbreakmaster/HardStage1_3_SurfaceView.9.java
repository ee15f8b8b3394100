package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth;
    private int mScreenHeight;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;
    private Pad mPad;
    private Ball mBall;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mBallRadius;
    private int mItemTimer_Magnet, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire, mItemPercent;
    private TextView mItemImage_Magnet, mItemText_Magnet, mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_LengthUp, mItemText_LengthUp, mItemImage_ArrowFire, mItemText_ArrowFire;
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemState mItemState = new ItemState();
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch, mSkill3_Switch;
    private int mSkill2_Speed, mPadY_Location;
    private Skill3[] mSkill3;

     class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        /**
         * Each item runs edge-triggered: the effect is applied once when its timer becomes
         * positive and undone once when it drops to zero. The flags in mItemState keep this from
         * repeating every frame.
         */
        public void itemState_ShowAndApply(){
            if(mItemTimer_Meteor>=1){
                if(!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    mItemPercent = 300;//확률을 올려준다.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    // The drop chance goes back to the saved "Item Percent" setting (70 if unset),
                    // not to the value it had before Meteor started.
                    mItemPercent = mSP.getInt("Item Percent", 70);//확률 원위치
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if(mItemTimer_SizeUp>=1){
                if(!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // The radius is always scaled from mBallRadius, never from the current radius,
                    // so repeated pickups cannot stack.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if(mItemTimer_Magnet>=1){
                if(!mItemState.getItemState_Magnet()) {
                    // This walks all 50 slots with no null check, so every slot of mItemDraw must
                    // hold an object before a magnet starts.
                    for(ItemDraw id:mItemDraw){
                        id.setSpeedXY(mBallRadius,mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }
                // Every frame, each drawn item moves toward the pad by mBallRadius on each axis.
                // Within 3 radii on an axis, it snaps onto the pad's coordinate so it does not
                // overshoot and jitter.
                for(ItemDraw ids:mItemDraw){
                    if(ids.getDrawCheck()){
                        if(ids.getItemNumber()==10){//10번 아이템은 끌어당기지 않고 그대로 떨어뜨린다.
                            ids.setSpeedXY(0, mBallRadius/3);
                        }else {
                            if (mPad.getX() > ids.getX()) {
                                ids.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < ids.getX()) {
                                ids.setSpeedX(0 - mBallRadius);
                            }
                            // With radius 10, an item whose x is between 30 below and 30 above the
                            // pad's x lands on it.
                            if (mPad.getX() <= ids.getX() + mBallRadius * 3 && mPad.getX() >= ids.getX() - mBallRadius * 3) {
                                ids.setX(mPad.getX());
                            }
                            if (mPad.getY() > ids.getY()) {
                                ids.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < ids.getY()) {
                                ids.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= ids.getY() + mBallRadius * 3 && mPad.getY() >= ids.getY() - mBallRadius * 3) {
                                ids.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()) {
                    for(ItemDraw ids:mItemDraw){
                        // Every item, drawn or not, goes back to a straight fall at a third of the
                        // ball radius.
                        ids.setSpeedXY(0, mBallRadius/3);
                    }
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if(mItemTimer_LengthUp>=1){
                if(!mItemState.getItemState_LengthUp()) {
                    // Left and right are set to the center plus or minus three half widths, so the
                    // pad becomes three times its normal width.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()) {
                    // The pad returns to its normal width around its current center. The basic top
                    // and bottom come from the backups because they may have changed while the pad
                    // was long.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if(mItemTimer_ArrowFire>=1){
                if(!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
        /**
         * At most one skill runs per frame, checked in the order 1, 2, 3.
         */
        public void skillRunner(){
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises while its top is above -1 and not exactly 0. The speed grows by 1
                // each frame, so the rise speeds up until a UFO hit stops it.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();
                    if (mSkill2_UFO_CollisionSwitch) {
                        int collisionCheck = 0;
                        // Skill 2 ends only when no pad explosion is still colliding. Ending it
                        // restores the pad to its backup top and bottom.
                        for (Boom1 b4 : mBoom4_Pad) {
                            if (b4.getCollisionCheck()) {
                                collisionCheck++;
                            }
                        }
                        if (collisionCheck == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else {
                    if(!mSkill2_UFO_CollisionSwitch) {
                        // Past the top edge, the impact sound and explosion happen once. After
                        // that the speed is 0 and the pad is pinned at top 0, so this does not
                        // repeat.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if(mSound!=null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(mPad.getX(),0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int collisionCheck = 0;
                        for (Boom1 b4 : mBoom4_Pad) {
                            if (b4.getCollisionCheck()) {
                                collisionCheck++;
                            }
                        }
                        if (collisionCheck == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            }else if(mSkill3_Equip){
                if(mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                    checkUFO_Collision_Skill3();
                }
            }
        }
         public void checkWallCollision_Skill3(){
             for(Skill3 sl3:mSkill3){
                 // Speed flips only while moving toward the wall, so a shot still past the edge
                 // next frame is not flipped back.
                 if(sl3.getLeft()<=0&&sl3.getSpeedX()<=0||sl3.getRight()>=mScreenWidth&&sl3.getSpeedX()>=0){
                     sl3.setSpeedX(-sl3.getSpeedX());
                 }
                 if(sl3.getTop()<=0&&sl3.getSpeedY()<0||sl3.getBottom()>=mScreenHeight&&sl3.getSpeedY()>0){
                     sl3.setSpeedY(-sl3.getSpeedY());
                 }
             }
         }
         public void checkPadCollision_Skill3(){
            for(Skill3 sl3:mSkill3){
                //빠른 Speed 에서도 콜리전을 감지 하도록 Speed 에 배수를 곱해서 검사한다.
                int collisionSpeed = mItemState.getItemState_LengthUp()?10:mPadY_Location!=0?3:1;
                // This is a hit only if the bottom crossed the pad top this frame: it is at or
                // below it now, and one step back (speed times the multiplier) it was at or above
                // it. The multiplier is 10 with a long pad, 3 when mPadY_Location is nonzero, and
                // 1 otherwise.
                if(sl3.getBottom()>=mPadTop&&
                        sl3.getBottom()-sl3.getSpeedY()*collisionSpeed<=mPadTop
                        &&mPadLeft<=sl3.getRight()&&mPadRight>=sl3.getLeft()){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    if(mPadLeft<=sl3.getRight()&&mPad.getLeftSpeedSet()>=sl3.getX()){
                        // A hit on the left part steers the shot left by a third of the radius, up
                        // to 1.5 radii. With radius 10, a speed of -12 becomes -15.33. It is
                        // clamped to -15 on the next left hit.
                        if(sl3.getSpeedX()>-mBallRadius*1.5f){
                            sl3.setSpeedX(sl3.getSpeedX()-mBallRadius/3);
                        }else if(sl3.getSpeedX()<-mBallRadius*1.5f){
                            sl3.setSpeedX(-mBallRadius*1.5f);
                        }
                    }
                    if(mPadRight>=sl3.getLeft()&&mPad.getRightSpeedSet()<=sl3.getX()){
                        if(sl3.getSpeedX()<mBallRadius*1.5f){
                            sl3.setSpeedX(sl3.getSpeedX()+mBallRadius/3);
                        }else if(sl3.getSpeedX()>mBallRadius*1.5f){
                            sl3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
         }
         /**
          * Each of the four edge midpoints is tested against a block. If opposite edges both hit
          * in one frame, the two flips cancel out.
          */
         public void checkBlockCollision_Skill3(){
            for(Skill3 sl3:mSkill3){
                ThornBlock bcl = getBlock(sl3.getLeft(),sl3.getY());
                ThornBlock bct = getBlock(sl3.getX(),sl3.getTop());
                ThornBlock bcr = getBlock(sl3.getRight(),sl3.getY());
                ThornBlock bcb = getBlock(sl3.getX(),sl3.getBottom());
                if(bcl!=null&&bcl.getHard()>0){
                    sl3.setSpeedX(-sl3.getSpeedX());
                    bcl.setCollision();
                }
                if(bct!=null&&bct.getHard()>0){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    bct.setCollision();
                }
                if(bcr!=null&&bcr.getHard()>0){
                    sl3.setSpeedX(-sl3.getSpeedX());
                    bcr.setCollision();
                }
                if(bcb!=null&&bcb.getHard()>0){
                    sl3.setSpeedY(-sl3.getSpeedY());
                    bcb.setCollision();
                }
            }
         }
     }
}
