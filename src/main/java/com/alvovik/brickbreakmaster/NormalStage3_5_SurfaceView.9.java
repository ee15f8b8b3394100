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

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ProgressBar mHP_Bar, mMP_Bar;
    private TextView mLifeShowText;

    private SharedPreferences mSP;

    private float mPadBasicBottom, mPadBasicTop, mPadBasicBottomBackup, mPadBasicTopBackup, mPadHalfHeight, mPadHalfWidth;
    private float mPadBasicBottomLimit, mPadBasicTopLimit, mBallRadius;
    private int mHP, mMP;

    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private Paint mPaint;

    private Ball mBall;
    private Pad mPad;

    private ThornMovingBlock1 mThornMovingBlocks1;
    private ThornMovingBlock2[] mThornMovingBlocks2 = new ThornMovingBlock2[4];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;

    private Arrow[] mArrow = new Arrow[15];

    private ArrayList<DrawObject> mObjectList;

    private boolean mReadyObjectCheck = false;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int width, int height) {
            // Each call builds a new list, replacing every object made by a previous call.
            mObjectList = new ArrayList<>();

            // radius follows the shorter screen side (integer division)
            if (width >= height) {
                mBallRadius = height / 40;
            } else {
                mBallRadius = width / 40;
            }

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal centre, two thirds of the way down.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division: width 1080 gives a half width of 216, so the pad spans 432 pixels,
            // two fifths of the screen.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // Reads mLifeShowText.getTop(), so the text view must already be laid out; the pad's
            // centre sits 6 ball radii above that top edge.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // The backups keep the starting rows so the pad can be restored to them later.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most 6 radii above its start row and sink to the screen's bottom
            // edge.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // A square with half side width/7, centred horizontally a quarter of the way down the
            // screen.
            mThornMovingBlocks1 = new ThornMovingBlock1(imageSetting, width / 2 - width / 7, height / 4 - width / 7, width / 2 + width / 7,
                    height / 4 + width / 7, 300, mBallRadius, width, height);
            mObjectList.add(mThornMovingBlocks1);

            // Two blocks start on the left edge at one and three quarters of the height; the other
            // two start on the top edge at one and three quarters of the width.
            mThornMovingBlocks2[0] = new ThornMovingBlock2(imageSetting, 0, height / 4, width / 10, width / 10, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks2[0]);

            mThornMovingBlocks2[1] = new ThornMovingBlock2(imageSetting, 0, height - height / 4, width / 10, width / 10, mBallRadius, true, width, height);
            mObjectList.add(mThornMovingBlocks2[1]);

            mThornMovingBlocks2[2] = new ThornMovingBlock2(imageSetting, width / 4, 0, width / 10, width / 10, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks2[2]);

            mThornMovingBlocks2[3] = new ThornMovingBlock2(imageSetting, width - width / 4, 0, width / 10, width / 10, mBallRadius, false, width, height);
            mObjectList.add(mThornMovingBlocks2[3]);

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

            // The three colour ranges cover indices 0 to 99 only, matching the length of 100; a
            // longer array would leave slots null and fail on setSpeedMinus.
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2f);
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

            // mSkill1 and mSkill3 are not allocated here, so they must already exist when their
            // skill is equipped; the Skill3 branch fills indices 0 to 3 and needs at least four
            // slots.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // skills spread out from the centre, alternating right and left
                    float motion = width / 15;
                    float upLeft_motion = width / 2;
                    float upRight_motion = upLeft_motion;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                upRight_motion += motion;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), upRight_motion, height, mBallRadius);
                            } else {
                                upLeft_motion -= motion;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), upLeft_motion, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four Skill3 objects sit at the corners of a square 6 radii wide, centred on
                    // the ball's start point, with ids 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // Max and progress are both mHP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Bars are 15 by 2 radii, e.g. radius 27 gives 405 by 54 pixels.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // Each upgrade lowers the MP max (30 to 20, 50 to 40); with no skill equipped the
                // max is left unchanged.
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

            // Icons form a column left of centre and their texts a column right of centre, in rows
            // from 50% to 70% of the height in 5% steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Set last, only after every object and view above is ready.
            mReadyObjectCheck = true;

        }
    }
}
