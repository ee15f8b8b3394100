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

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;

    private Ball mBall;
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBallRadius;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBlockWidth, mBlockHeight;

    private UFO[] mUFO = new UFO[3];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[6];

    private ArrayList<ThornBlock> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private Paint mPaint;

    private TextView mLifeShowText;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[60];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private ProgressBar mHP_Bar, mMP_Bar;
    private int mHP, mMP;

    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;

    private int mScreenWidth, mScreenHeight;

    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mReadyObjectCheck = false;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        // Builds every game object for the given screen size and lays out the HP/MP bars and item labels.
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division happens before the float assignment, so the radius is a whole
            // number: 1080x1920 gives 1080 / 40 = 27. The pad, block and layout sizes below are
            // all multiples of it.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), screenWidth / 2, screenHeight / 1.5f);

            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad is centered 6 ball radii above the life text. That text must already be laid
            // out, or getTop() returns 0.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            // The backups keep the starting pad edges so they can be restored after they move.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Upward travel is capped 6 radii above the start, and downward travel at the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(imageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;

            for (int i = 0; i < 100; i++) {
                // This builds a 10 x 10 grid over the top half of the screen. The column is i % 10
                // and the row is i / 10, so i = 23 sits in column 3, row 2.
                mBlockList.add(new ThornBlock(mBlockWidth * (i % 10), mBlockHeight * (i / 10), mBlockWidth * (i % 10) + mBlockWidth, mBlockHeight * (i / 10) + mBlockHeight, 3, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 3));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mUFO.length; i++) {
                mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 50);
                mObjectList.add(mUFO[i]);
            }

            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, screenWidth, screenHeight);
                mObjectList.add(mUFO_Attack[i]);
            }

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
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
                // The color bands assume exactly 100 entries: 0–32 white (33), 33–66 gray (34),
                // 67–99 black (33). Any index past 99 stays null, and the next line would throw.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // The pad debris starts at half the usual speed decrement, which is set here after
                // construction.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, Color.TRANSPARENT);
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

            // Only Skill1 or Skill3 creates objects here. Skill2 affects only the MP bar maximum
            // further down.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill1 pieces fan out from the center in steps of width / 15: even indices
                    // go right, odd go left. For a width of 1080 the step is 72, giving i=1 at
                    // 468, i=2 at 612 and i=3 at 396.
                    float temp1 = screenWidth / 15;
                    float temp2 = screenWidth / 2, temp3 = screenWidth / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                temp2 += temp1;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp2, screenHeight, mBallRadius);
                            } else {
                                temp3 -= temp1;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp3, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four Skill3 pieces sit at the corners of a square 3 radii around the ball's
                    // start point. mSkill3 needs exactly 4 slots, because the loop below adds
                    // every slot.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The maximum is set to the current HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // The MP maximum depends on which skill is equipped. An upgrade lowers it, so the
                // bar fills in fewer points.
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

            // Item icons form a column from 50% to 70% of the height in 5% steps. Each icon sits 3
            // radii left of center and its count text sits 3 radii right of center.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            // This flag is set only after every object and view above has been built.
            mReadyObjectCheck = true;
        }
    }
}
