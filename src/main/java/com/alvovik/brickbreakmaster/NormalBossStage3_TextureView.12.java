package com.alvovik.brickbreakmaster;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Stage activity. Each object kind lives in a fixed-size array, so the array length caps how many
 * can exist at once.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Pad mPad;
    private float mPadBasicTop, mPadBasicBottom, mPadHalfWidth, mPadHalfHeight;
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[20];
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkillState, mSkill2_Switch, mSkill1_Equip, mSkill3_Equip;
    private Arrow[] mArrow = new Arrow[15];
    private int mScreenWidth;
    private int mScreenHeight;
    private ArrayList<DrawObject> mObjectList;
    private int mPadY_Location;
    private ImageView mMoveUpButton, mMoveDownButton;
    private int mPointerId;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While mSkill2_Switch is set, touches are ignored but still consumed by returning
            // true.
            if (mSkill2_Switch == false) {
                // With LengthUp on, the pad follows the finger on both axes and the up/down
                // buttons are not checked. Its width is six half-widths instead of two: halfWidth
                // 40 at x=200 gives 80..320 instead of 160..240.
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),
                            12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Only the first two pointers are looked at.
                    int tCount = event.getPointerCount();
                    if (tCount > 2) {
                        tCount = 2;
                    }
                    // Masking strips the pointer index bits, so ACTION_POINTER_DOWN and
                    // ACTION_POINTER_UP match their cases whichever finger caused them.
                    int tAct = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (tAct) {
                        case MotionEvent.ACTION_DOWN: {
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                // 1 while the up button is held, 2 while the down button is held,
                                // 0 otherwise.
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp() == true) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),
                                            12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,
                                            4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                        }
                        break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE: {
                            // Later pointers overwrite earlier ones, so the second finger wins
                            // when both land on a button.
                            for (int i = 0; i < tCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remembers which finger holds the button, so lifting a
                                    // different finger leaves the button held.
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3),
                                                12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,
                                                4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // With two fingers down, one can steer the pad while the other
                                    // keeps holding a button. Only a lone finger off the buttons
                                    // clears it.
                                    if (tCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                        }
                        break;

                        case MotionEvent.ACTION_POINTER_UP: {
                            // Index of the finger being lifted, taken from the action bits.
                            int tIdIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
                                    >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            if (mPointerId == event.getPointerId(tIdIndex)) {
                                mPadY_Location = 0;
                            }
                        }
                        break;

                        case MotionEvent.ACTION_UP: {
                            // The last finger is up, so no button can still be held.
                            mPadY_Location = 0;
                        }
                        break;
                    }
                }
            }
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            // The size is stored before readyObject1 runs with the same values.
            readyObject1(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Only the stored size changes here. Objects built in readyObject1 are not rebuilt.
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until no other thread holds this view's monitor before the
            // texture goes away.
            synchronized (this) {
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Adds every object to mObjectList in a fixed order: pad, ball, then each array slot by
         * slot. mObjectList must already exist.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBossAttack1.length; i++) {
                mObjectList.add(mBossAttack1[i]);
            }
            for (int i = 0; i < mBossAttack2.length; i++) {
                mObjectList.add(mBossAttack2[i]);
            }
            for (int i = 0; i < mBossAttack3_1.length; i++) {
                mObjectList.add(mBossAttack3_1[i]);
            }
            for (int i = 0; i < mBossAttack3_2.length; i++) {
                mObjectList.add(mBossAttack3_2[i]);
            }
            for (int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
            }
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mObjectList.add(mArrow[i]);
            }
            // At most one skill set is added. Skill1 takes precedence when both are equipped, and
            // the matching array must be non-null.
            if (mSkillState == true) {
                if (mSkill1_Equip == true) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if (mSkill3_Equip == true) {
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
        }
    }
}
