package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mBallRadius;
    private SharedPreferences mSP;
    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mPadY_Location;
    private int mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_Meteor, mItemTimer_ArrowFire;
    private TextView mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_Meteor, mItemText_ArrowFire;
    private TextView mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_Meteor, mItemImage_ArrowFire;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;
    private Skill3[] mSkill3;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private Sound mSound;
    private boolean mSoundEffect;
    private int mItemPercent;
    private int mScreenHeight, mScreenWidth;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
//        아이템상태체크&아이템적용
        public void itemState_ShowAndApply() {
//        운석
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    // The meteor state overrides mItemPercent with 300. Ending it reloads "Item
                    // Percent" from preferences, with 70 as the default.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
//        업사이즈
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    // Size-up triples the base radius, e.g. 10 becomes 30. The end branch sets it
                    // back to mBallRadius, not to a stored previous value.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
//        마그넷
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // This loop and the ones below call every slot, so all 50 mItemDraw entries
                    // must be non-null before a magnet timer runs.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every drawn item is steered toward the pad at mBallRadius per axis.
                // It snaps onto the pad's X or Y once within three radii of it.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3))) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3))) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // After the magnet, items fall straight down at a third of the radius. A
                        // radius of 12 gives 4 per frame.
                        itemDraw.setSpeedXY(0, (mBallRadius / 3));
                    }
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    mItemState.setItemState_Magnet(false);
                }
            }
//        길이업
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad grows from 2 to 6 half-widths, centred on its current X. With a
                    // half-width of 40 it goes from 80 to 240 wide.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    // The base top and bottom are restored from their backups, because the
                    // length-up start moved the pad to them.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }
//        화살
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
//      스킬러너
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises by mSkill2_Speed, which grows by 1 each frame, so it accelerates.
                // From 0 it travels 0, 1, 3, 6… in total after 1, 2, 3, 4 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed += 1;
                } else {
                    // Only a top above -1 triggers the impact sound, boom3 and the speed reset. A
                    // top of exactly -1 or 0 skips them and is just pinned to 0.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    int booleanCount = 0;
                    // Every mBoom4 slot must be non-null, because each is queried.
                    for(Boom1 b : mBoom4){
                        if(b.getCollisionCheck()) booleanCount++;
                    }
                    // The skill ends only once no Boom1 still reports a collision. Until then the
                    // pad stays pinned at the top.
                    if (booleanCount == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
//    스킬3용 벽 충돌 검사
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // The skill flips only while moving toward the wall. One already past the edge is
                // not turned back and forth every frame.
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }
//    스킬3용 패드 충돌 검사
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int colPercent = 1;
                if (mItemState.getItemState_LengthUp()) {
                    colPercent = 10;
                }else if(mPadY_Location != 0){
                    colPercent = 3;
                }
                // A hit counts only if the bottom edge crossed the pad top within
                // speedY*colPercent. With speedY 8 and colPercent 3, a bottom up to 24 below the
                // top still bounces. The longer pad uses 10 and an offset pad uses 3.
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * colPercent <= mPadTop
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    // A hit left of the left speed mark pushes the skill left by a third of the
                    // radius, up to 1.5 radii. With a radius of 12 the step is 4 and the cap is
                    // -18. A speed already past the cap is clamped, and one exactly at it is left
                    // alone.
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
//    스킬3용 블럭 충돌 검사
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block left = getBlock(skill.getLeft(), skill.getY());
                Block top = getBlock(skill.getX(), skill.getTop());
                Block right = getBlock(skill.getRight(), skill.getY());
                Block bottom = getBlock(skill.getX(), skill.getBottom());
                if (left != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    right.setCollision();
                }
                // A block hit on both opposite sides flips that axis twice, so the speed on that
                // axis ends unchanged.
                if (bottom != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    bottom.setCollision();
                }
            }
        }
    }
}
