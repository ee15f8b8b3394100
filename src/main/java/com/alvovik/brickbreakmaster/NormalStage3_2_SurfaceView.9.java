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

public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;

    private int mHP;
    private int mMP;

    private float mBallRadius;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mBlockWidth;
    private float mBlockHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private Pad mPad;
    private Ball mBall;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private TextView mLifeShowText;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;


    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[6];

    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mReadyObjectCheck = false;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private Paint mPaint;



    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Builds every game object for the given surface size and places the overlay views. Block
         * sizes and most positions use integer division of width and height.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //공의 크기 기준은 가로 세로중 작은 것에 맞춤
            mBallRadius = (width < height) ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts horizontally centred at two thirds of the height. Skill 3 objects
            // are placed around this same point.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            mPadHalfWidth = (width / 5);
            mPadHalfHeight = 0.015f * height;
            // getTop() reads the laid-out position of mLifeShowText, so this must run after
            // layout. The pad's vertical centre sits 6 ball radii above that text.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most 6 more radii above its start and move down to the screen
            // bottom. The Backup fields keep the starting band.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // These are integer divisions done before the float store. With 1080x1920, blocks are
            // 108x96, so the 10x10 grid fills roughly the top half.
            mBlockWidth = (width / 10);
            mBlockHeight = (height / 20);
            float blockLeft;
            float blockTop;
            float blockRight;
            float blockBottom;
            for (int i = 0; i < 100; i++) {
                // Row-major order: i = 37 gives column 7 and row 3, so left = 756 and top = 288 at
                // the sizes above.
                blockLeft = (i % 10) * mBlockWidth;
                blockTop = (i / 10) * mBlockHeight;
                blockRight = blockLeft + mBlockWidth;
                blockBottom = blockTop + mBlockHeight;
                mBlockList.add(new Block(blockLeft, blockTop, blockRight, blockBottom, 1, mBallRadius));
            }
            mObjectList.addAll(mBlockList);

            // Both sides come from width, so each thorn block is square.
            int thornWidth = width / 6;
            int thornHeight = width / 6;

            // Three thorns start on the left edge at height/2 and ±height/6 with flag true. The
            // three on the top edge at x = thornWidth, width/2 and width - thornWidth use flag
            // false.
            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, 0, height / 2 - height / 6, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, 0, height / 2, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[1]);
            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, 0, height / 2 + height / 6, thornWidth, thornHeight, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks[2]);

            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, thornWidth, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[3]);
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, width / 2, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[4]);
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, width - thornWidth, 0, thornWidth, thornHeight, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks[5]);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4.length; i++) {
                // The three branches cover indices 0 to 99 exactly: 33 white, 34 gray and 33
                // black. If mBoom4 grows past 100, the extra entries stay null and the next line
                // throws.
                if (i <= 32) mBoom4[i] = new Boom1(2 * mBallRadius, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom4[i] = new Boom1(2 * mBallRadius, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom4[i] = new Boom1(2 * mBallRadius, Color.BLACK);
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);  //감속값을 절반으로 줄임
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

            // mSkill1 and mSkill3 are not allocated here and must already exist. The Skill 3
            // branch fills fixed indices 0 to 3, so mSkill3 needs at least 4 entries. Skill 1 wins
            // if both are equipped, and Skill 2 adds no objects.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float skillX = width / 15;
                    float skillX2 = (width / 2);
                    float skillX3 = skillX2;
                    // Index 0 is centred. Odd indices step left and even ones step right by
                    // width/15. With width 1080 the step is 72, giving 540, 468, 612, 396, 684 and
                    // so on.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                skillX3 += skillX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX3, height, mBallRadius);
                            } else {
                                skillX2 -= skillX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four Skill 3 objects sit at the corners of a square 3 radii from the
                    // ball's start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (3 * mBallRadius), (height / 1.5f) - (3 * mBallRadius), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (3 * mBallRadius), (height / 1.5f) + (3 * mBallRadius), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (3 * mBallRadius), (height / 1.5f) - (3 * mBallRadius), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (3 * mBallRadius), (height / 1.5f) + (3 * mBallRadius), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // Max equals the current HP, so the bar starts full. Bars are sized 15 by 2 ball radii
            // so they scale with the screen.
            mHP_Bar.setAlpha(1f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();
            if (mSkillState) {  //스킬사용할때만 마나바 그려짐
                mMP_Bar.setAlpha(1f);
                // Progress is set before the max below, so ProgressBar clamps mMP to the skill's
                // max. For example, 45 MP becomes 30 with Skill 1.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                mMP_Bar.requestLayout();
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20); //스킬1업그레이드 마나통은 20
                    } else {
                        mMP_Bar.setMax(30); //스킬1 마나통은 30
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40); //스킬2업그레이드 마나통은 40
                    } else {
                        mMP_Bar.setMax(50); //스킬2 마나통은 50
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60); //스킬3 마나통은 60
                }
            }
            // Item icons sit 3 radii left of centre and their counts 3 radii right. The rows run
            // from 50% to 70% of the height in 5% steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - 3 * mBallRadius);
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - 3 * mBallRadius);
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - 3 * mBallRadius);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - 3 * mBallRadius);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - 3 * mBallRadius);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + 3 * mBallRadius);
            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + 3 * mBallRadius);
            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + 3 * mBallRadius);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + 3 * mBallRadius);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + 3 * mBallRadius);


            // Set last, so a true value means every object and view above is ready.
            mReadyObjectCheck = true;

        }

    }
}
