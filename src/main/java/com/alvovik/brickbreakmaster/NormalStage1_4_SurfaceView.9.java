package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallRadius;
    private float mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;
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
    private boolean mNormalBoss2_ClearSwitch;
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

        /**
         * Builds the ball, pad, thorn blocks, effects, items, arrows and skills for the given screen size,
         * then lays out the HP and MP bars and the item labels.
         */
        public void readyObject(int screenWidth, int screenHeight) {

            // Fresh lists are made on every call, while the fixed arrays keep their size and only
            // have their elements replaced.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division runs before the float assignment, so the radius is truncated: a
            // 1070x1920 screen gives 1070 / 40 = 26, not 26.75. The smaller side is used so the
            // ball scales the same in either orientation.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;

            ImageSetting objectImage = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(objectImage, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5F);

            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015F;
            // mLifeShowText must already be laid out; before layout getTop() returns 0. The pad is
            // centred 6 radii above the text's top and is 2 * mPadHalfHeight tall.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most 6 radii above its basic top and drop down to the screen
            // bottom. The backups keep the starting position after the basic values change.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(objectImage, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;

            // This makes a grid of 10 columns by 20 rows that spans the full screen height. For
            // example, index 37 lands in column 7, row 3. Width and height are integer-divided, so
            // 1080 / 10 = 108.
            for (int index = 0; index < 200; ++index) {
                float left = (mBlockWidth) * (index % 10);
                float top = (mBlockHeight) * (index / 10);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, screenWidth, screenHeight, objectImage.getThorn3_Image(), 3, 2));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int index = 0; index < mBoom1.length; ++index) {
                mBoom1[index] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[index]);
            }
            for (int index = 0; index < mBoom2.length; ++index) {
                mBoom2[index] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[index]);
            }
            for (int index = 0; index < mBoom3.length; ++index) {
                mBoom3[index] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[index]);
            }
            for (int index = 0; index < mBoom4.length; ++index) {
                // The ranges split the array into thirds: 33 white, 34 gray, 33 black. The array
                // length must stay 100, since any higher index matches no branch and leaves a null
                // that the next line dereferences.
                if (index <= 32) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (index >= 33 && index <= 66) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (index >= 67 && index <= 99) {
                    mBoom4[index] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[index].setSpeedMinus(mBoom4[index].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[index]);
            }
            for (int index = 0; index < mItemDraw.length; ++index) {
                mItemDraw[index] = new ItemDraw(objectImage, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[index]);
            }
            for (int index = 0; index < mArrow.length; ++index) {
                mArrow[index] = new Arrow(objectImage, mBallRadius);
                mObjectList.add(mArrow[index]);
            }
            // Skill 1 wins over skill 3 when both are equipped. mSkill1 or mSkill3 must already be
            // allocated, and mSkill3 needs at least 4 slots.
            if (mSkillState == true) {
                if (mSkill1_Equip == true) {
                    float rightSide = screenWidth / 2, leftSide = screenWidth / 2;//버튼이미지간 가로 간격띄우기 위해 오른쪽,왼쪽변 변수화
                    float intervalWidth = screenWidth / 15;//버튼이미지간 가로 간격

                    // Index 0 sits at the centre, even indices step right and odd indices step
                    // left. On a 1080-wide screen (interval 72), the x values are 540, 468, 612,
                    // 396, 684, and so on.
                    for (int index = 0; index < mSkill1.length; ++index) {
                        if (index == 0) {
                            mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[index]);
                        } else {
                            if (index % 2 == 0) {//짝수
                                rightSide = rightSide + intervalWidth;
                                mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), rightSide, screenHeight, mBallRadius);
                            } else {//홀수
                                leftSide = leftSide - intervalWidth;
                                mSkill1[index] = new Skill1(objectImage.getSkill1_Image(), leftSide, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[index]);

                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four copies form a square 3 radii off each axis around the ball's start
                    // point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5F - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5F + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5F - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(objectImage.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5F + mBallRadius * 3, mBallRadius, 4);
                    for (int index = 0; index < mSkill3.length; ++index) {
                        mObjectList.add(mSkill3[index]);
                    }
                }
            }
            mHP_Bar.setAlpha(1.0f);
            // Max is set before progress, because ProgressBar clamps progress to the current max.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState == true) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical (2 x 15 radii) unless mNormalBoss2_ClearSwitch is set, in
                // which case it matches the horizontal HP bar.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The equip flags are checked in the same precedence as above. The upgrades lower
                // the cap: skill 1 goes from 30 to 20, skill 2 from 50 to 40, and skill 3 is
                // always 60. Skill 2 gets an MP cap but no objects here.
                if (mSkill1_Equip == true) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false) == true) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip == true) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false) == true) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip == true) {
                    mMP_Bar.setMax(60);
                }
            }
            // The item rows step down by 5% of screen height from 50% to 70%, e.g. 960 to 1344 on
            // a 1920-tall screen. Each image sits 3 radii left of centre and its count text 3
            // radii right.
            mItemImage_Meteor.setY(screenHeight * 0.5F);
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.55F);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.6F);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65F);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7F);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);


            mItemText_Meteor.setY(screenHeight * 0.5F);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.55F);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.6F);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65F);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7F);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // This is set last, so it becomes true only after every object and view above is in
            // place.
            mReadyObjectCheck = true;
        }
    }
}
