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

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;

    private UFO[] mUFO = new UFO[5];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private TextView mItemImage_Meteor;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_Magnet;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private TextView mLifeShowText;

    private Ball mBall;
    private Pad mPad;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Paint mPaint;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private float mBlockWidth;
    private float mBlockHeight;
    private float mBallRadius;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private boolean mReadyObjectCheck = false;

    private SharedPreferences mSP;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mHP;
    private int mMP;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The shorter side is divided by 40 in integer arithmetic, so 1080 gives 27 and 1070
            // gives 26. Every size below scales from this radius.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;

            final ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            float height = screenHeight;
            // integer division, as the start position is whole pixels
            float centerX = screenWidth / 2;
            float centerY = height / 1.5f;

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), centerX, centerY);
            // The pad spans two fifths of the width, so 1080 gives a half-width of 216.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad band is centred six ball radii above the top of mLifeShowText, so the view
            // must already be laid out. Before layout getTop() returns 0 and the pad would sit
            // above the screen.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0f - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0f + mPadHalfHeight;
            // These copies are taken before anything else changes the band.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most six more radii above its start, and the bottom limit is
            // the screen's bottom edge.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6.0f;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;
            // This lays a 10 by 10 grid over the top half of the screen. i = 37 lands in column 7,
            // row 3, and at 1080 by 1920 each cell is 108 by 96.
            for (int i = 0; i < 100; i++) {
                mBlockList.add(new ThornBlock(mBlockWidth * (i % 10), mBlockHeight * (i / 10), mBlockWidth * (i % 10) + mBlockWidth, mBlockHeight * (i / 10) + mBlockHeight, 5, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 4));
            }
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mUFO.length; i++) {
                // This reads the mScreenWidth and mScreenHeight fields, not the parameters, so
                // those fields must already be set. The halves use integer division.
                mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 60);
                mObjectList.add(mUFO[i]);
            }
            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3.0f, screenWidth, screenHeight);
                mObjectList.add(mUFO_Attack[i]);
            }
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
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // Three colour bands cover indices 0 to 99: white 0 to 32, gray 33 to 66, black 67
                // to 99. If the array grows past 100, the extra slots stay null and the next line
                // throws.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }
                // These pad debris pieces use half the default speedMinus.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4_Pad[i]);
            }
            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3.0f, 0);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Only the first equipped skill in the order 1, 2, 3 builds objects. Skill 2 builds
            // none here.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float x1 = centerX;
                    float x2 = centerX;
                    float x = screenWidth / 15;
                    // Index 0 sits at the centre, with even indices stepping right and odd ones
                    // stepping left. With width 1080 the step is 72, giving 540, 468, 612, 396 and
                    // so on, all at the bottom edge.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                x1 += x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), x1, height, mBallRadius);
                            } else {
                                x2 -= x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), x2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four ids 1 to 4 go to the corners of a square six radii wide around the
                    // ball's start position. mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0f, centerY - mBallRadius * 3.0f, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0f, centerY + mBallRadius * 3.0f, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0f, centerY - mBallRadius * 3.0f, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0f, centerY + mBallRadius * 3.0f, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // At radius 27 the bar is 405 by 54 pixels.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0f);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0f);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0f);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0f);
                mMP_Bar.requestLayout();

                // The MP maximum follows the same skill order. An upgrade lowers it from 30 to 20
                // or from 50 to 40, and skill 3 always gets 60.
                if (mSkill1_Equip) {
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

            // Icons and counts form two columns six radii either side of centre, in rows from 50%
            // to 70% of the height in 5% steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3.0f);

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3.0f);

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3.0f);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3.0f);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3.0f);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(centerX + mBallRadius * 3.0f);

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(centerX + mBallRadius * 3.0f);

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3.0f);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3.0f);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3.0f);

            // The flag is set last, so it is true only once everything above has run.
            mReadyObjectCheck = true;
        }
    }
}
