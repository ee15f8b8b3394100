package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallRadius;
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    private float mBlockWidth;
    private int mHP;
    private ProgressBar mHP_Bar;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mLifeShowText;
    private int mMP;
    private ProgressBar mMP_Bar;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private Paint mPaint;
    private SharedPreferences mSP;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkillState;
    private float mSpeedX;
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int width, int height) {
            // Both lists are rebuilt on every call, which drops the objects from any earlier call.
            // The blocks fill the first 50 entries of mObjectList.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // Integer division runs before the float conversion, so the radius is always whole. A
            // 1080 x 1920 screen gives 27, and a 1079-wide screen gives 26.
            mBallRadius = width < height ? width / 40 : height / 40;
            // A radius of 27 gives a horizontal speed of 9.0.
            mSpeedX = mBallRadius / 3.0F;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(-1);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0F);
            mPaint.setTextAlign(Paint.Align.CENTER);

            float centerX = width / 2;
            float screenHeight = height;
            float ballStartY = screenHeight / 1.5F;
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), centerX, ballStartY);

            // Pad sits a few ball radii above the life text
            float padHalfWidth = width / 5;
            mPadHalfWidth = padHalfWidth;
            float padHalfHeight = screenHeight * 0.015F;
            mPadHalfHeight = padHalfHeight;
            // getTop() gives the text's position within its parent only once layout has run, so
            // this must be called after the views are laid out. With a text top of 1700, radius 27
            // and height 1920, the pad spans 1509.2 to 1566.8.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0F - padHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0F + padHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The top limit is six radii above the starting top, 162 pixels at radius 27. The
            // bottom limit is the full screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6.0F;
            mPadBasicBottomLimit = screenHeight;
            // The pad is 2 * (width / 5) wide, the same as two blocks side by side.
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", -16776961),
                    mSP.getInt("Pad Side Color", -65536));

            // 5 x 10 grid of blocks
            mBlockWidth = padHalfWidth;
            mBlockHeight = height / 20;
            for (int i = 0; i < 50; i++) {
                // Block i lies in column i % 5 and row i / 5, so i = 7 is column 2, row 1. At
                // height 1920 each row is 96 high, and the ten rows fill the top 960 pixels. Five
                // columns span the width, less the remainder of width / 5.
                float left = i % 5 * mBlockWidth;
                float top = i / 5 * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 20, mBallRadius * 2.0F));
            }
            mObjectList.addAll(mBlockList);

            // Thorn blocks placed diagonally, spreading out from the center one
            int thornSize = width / 7;
            int rowHeight = height / 7;
            float thornStep = thornSize;
            // Thorn k sits at y = rowHeight * k and x = centerX + (3 - k) * thornSize. For 1080 x
            // 1920 the thorn size is 154 and the row height is 274, so thorn 1 is at (848, 274)
            // and thorn 6 is at (78, 1644).
            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, centerX, rowHeight * 3, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[3]);
            float rightX = centerX + thornStep;
            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, rightX, rowHeight * 2, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            float leftX = centerX - thornStep;
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, leftX, rowHeight * 4, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[2]);
            mObjectList.add(mThornMovingBlocks[4]);
            rightX = rightX + thornStep;
            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, rightX, rowHeight, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            leftX = leftX - thornStep;
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, leftX, rowHeight * 5, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[1]);
            mObjectList.add(mThornMovingBlocks[5]);
            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, rightX + thornStep, 0.0F, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mThornMovingBlocks[6] = new ThornMovingBlock2(imageSetting, leftX - thornStep, rowHeight * 6, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mObjectList.add(mThornMovingBlocks[6]);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, -65536, -256);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, -16777216, -1);
                mObjectList.add(mBoom3[i]);
            }
            // White, gray and black thirds
            for (int i = 0; i < mBoom4.length; i++) {
                // These ranges must together cover every index of mBoom4, 0 to 99, as 33, 34 and
                // 33 entries. Any index left out stays null and fails at setSpeedMinus below.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -1);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -7829368);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -16777216);
                }
                // Each piece in mBoom4 keeps half the speedMinus value its constructor set.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0F);
                mObjectList.add(mBoom4[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread skill objects alternately to the right and left of the center
                    float spacing = width / 15;
                    float leftSideX = centerX;
                    float rightSideX = leftSideX;
                    // Index 0 sits at the center, odd indices step left and even ones step right.
                    // With a spacing of 72, index 1 is at centerX - 72, index 2 at centerX + 72
                    // and index 3 at centerX - 144. mSkill1 must already be allocated here.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                rightSideX += spacing;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), rightSideX, screenHeight, mBallRadius);
                            } else {
                                leftSideX -= spacing;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftSideX, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // mSkill3 needs at least four slots. The four objects sit at the corners of a
                    // square six radii wide, centered on the ball's start point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0F, ballStartY - mBallRadius * 3.0F, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0F, ballStartY + mBallRadius * 3.0F, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0F, ballStartY - mBallRadius * 3.0F, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0F, ballStartY + mBallRadius * 3.0F, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0F);
            // Max and progress both start at mHP, so the bar begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0F);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0F);
            mHP_Bar.requestLayout();
            if (mSkillState) {
                mMP_Bar.setAlpha(1.0F);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0F);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0F);
                mMP_Bar.requestLayout();
                // Required MP depends on the equipped skill and its upgrade
                if (mSkill1_Equip) {
                    // If more than one equip flag is set, the first in this order decides the max.
                    // With none set, the bar keeps its previous max.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item rows sit 0.05 screen heights apart, with images 3 radii left of center and
            // texts 3 radii right. At height 1920 the rows are at 960, 1056, 1152, 1248 and 1344.
            float meteorY = screenHeight * 0.5F;
            mItemImage_Meteor.setY(meteorY);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3.0F);
            float sizeUpY = 0.55F * screenHeight;
            mItemImage_SizeUp.setY(sizeUpY);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3.0F);
            float magnetY = 0.6F * screenHeight;
            mItemImage_Magnet.setY(magnetY);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3.0F);
            float lengthUpY = 0.65F * screenHeight;
            mItemImage_LengthUp.setY(lengthUpY);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3.0F);
            float arrowFireY = 0.7F * screenHeight;
            mItemImage_ArrowFire.setY(arrowFireY);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3.0F);
            mItemText_Meteor.setY(meteorY);
            mItemText_Meteor.setX(centerX + mBallRadius * 3.0F);
            mItemText_SizeUp.setY(sizeUpY);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3.0F);
            mItemText_Magnet.setY(magnetY);
            mItemText_Magnet.setX(centerX + mBallRadius * 3.0F);
            mItemText_LengthUp.setY(lengthUpY);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3.0F);
            mItemText_ArrowFire.setY(arrowFireY);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3.0F);
            // This is set last, so the flag is true only after every object and view above is in
            // place.
            mReadyObjectCheck = true;
        }
    }
}
