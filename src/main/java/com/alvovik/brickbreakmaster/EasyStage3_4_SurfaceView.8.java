package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth = 0, mScreenHeight = 0;

    private Pad mPad;
    private float mPadHalfWidth = 0, mPadHalfHeight = 0;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    private float mBallRadius = 0;
    private Ball mBall;
    private Boom1[] mBoom4 = new Boom1[100];
    private Skill3[] mSkill3;

    private int mItemPercent;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private int mSkill2_Speed;
    private boolean mSkill2_Equip, mSkill2_Switch;
    private boolean mSkill3_Equip, mSkill3_Switch;
    private boolean mSkill1_Equip;

    private SharedPreferences mSP;

    private boolean mSoundEffect;
    private Sound mSound;

    private int mPadY_Location;

    /*
     * Game view: updates item effects, runs the skill loop and
     * handles skill 3 wall, pad and block collisions.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Each item's effect is applied only when its timer and its state flag disagree, so it
         * runs once when the timer becomes positive and is undone once when it reaches zero, not
         * on every frame.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    // Meteor raises mItemPercent to 300. On expiry, the stored "Item Percent"
                    // preference is read back, defaulting to 70.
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
                    // Every slot of mItemDraw is dereferenced, drawn or not, so all 50 entries
                    // must be non-null.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }
                // While magnet is active, drawn items other than number 10 move toward the pad by
                // mBallRadius per axis each call. Within three radii on an axis they snap onto the
                // pad coordinate. With radius 12, that is anything within 36 px.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                itemDraw.setX(mPad.getX());
                            }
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
                // Ending the magnet sets every item back to a straight fall at a third of the ball
                // radius, the same speed item 10 keeps while the magnet is active.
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
                    // Lengthening triples the half-width around the current centre. A half-width
                    // of 40 gives a 240 px pad instead of 80.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                // The pad returns to its base half-width, and the base top and bottom are restored
                // from their backups.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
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

        public void skillRunner(){
            if(mSkill1_Equip)checkBlockCollision_Skill1();
            else {
                // The pad rises by a speed that grows by one each frame, so the distance covered
                // per frame keeps increasing until the top reaches zero or goes above the screen.
                if(mSkill2_Equip && mSkill2_Switch){
                    if(mPadTop > -1 && mPadTop != 0){
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBlockCollision_Skill2();
                        mSkill2_Speed ++;
                    }else{
                        // Only an overshoot past -1 plays the sound, sets off the explosion at the
                        // top edge and resets the speed. In every case the pad is then pinned to
                        // the top.
                        if(mPadTop < -1 && mPadTop != 0){
                            if(mSound != null)mSound.skill2_CollisionSound(mSoundEffect);
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0); mPad.setBottom(+ mPadHalfHeight*2 + 0);
                        }
                        mPad.setTop(0); mPad.setBottom(+ mPadHalfHeight*2 + 0);
                        // Skill 2 ends only after no Boom1 still reports a collision. All 100
                        // slots of mBoom4 are read and must be non-null.
                        int activeBooms = 0;
                        for(Boom1 boom : mBoom4) if(boom.getCollisionCheck())activeBooms++;
                        if(activeBooms == 0){
                            mSkill2_Switch = false; mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }else if(mSkill3_Equip && mSkill3_Switch){
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The direction test stops a bounce from being undone on the next frame while the
                // shape still overlaps the wall.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The crossing window is widened to ten speed steps when the pad is lengthened and
                // three when it is raised. With speedY 8 and multiplier 3, a bottom up to 24 px
                // past the pad top still counts as a hit.
                int multiplier = mItemState.getItemState_LengthUp() ? 10 : mPadY_Location != 0 ? 3 : 1;
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * multiplier <= mPadTop ) {
                    if (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        // Hits on the pad's left part push speedX further left by a third of the
                        // radius, capped at 1.5 radii. With radius 12, the step is 4 and the cap
                        // is 18. The right part mirrors this.
                        if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                            if (skill3.getSpeedX() > - mBallRadius * 1.5f){
                                skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                            }else if(skill3.getSpeedX() < - mBallRadius * 1.5f){
                                skill3.setSpeedX(- mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                            if(skill3.getSpeedX() < mBallRadius * 1.5f){
                                skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                            }else if(skill3.getSpeedX() > mBallRadius * 1.5f){
                                skill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // The four probes sit at the edge midpoints. Opposite probes both hitting flip the
                // same axis twice, leaving that speed unchanged. One block can receive
                // setCollision from several probes.
                Block block = getBlock(skill3.getLeft(), skill3.getY());
                Block block1 = getBlock(skill3.getX(), skill3.getTop());
                Block block2 = getBlock(skill3.getRight(), skill3.getY());
                Block block3 = getBlock(skill3.getX(), skill3.getBottom());

                if (block != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block.setCollision();
                }
                if (block1 != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block1.setCollision();
                }
                if (block2 != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block2.setCollision();
                }
                if (block3 != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3.setCollision();

                }
            }
        }
    }
}
