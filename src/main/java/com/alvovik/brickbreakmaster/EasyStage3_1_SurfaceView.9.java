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

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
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
         * Builds every drawable object and sizes the on-screen widgets. All sizes are scaled from
         * the ball radius, which is 1/40 of the shorter screen side.
         */
        public void readyObject(int display_width, int display_height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // 초기 참조값은 보편타당성을 위해 더 작은쪽을 기준으로 한다.
            mBallRadius = (display_width < display_height) ? display_width / 40 : display_height / 40;
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            {
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(mBallRadius * 2);
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            // The ball starts horizontally centered and two thirds of the way down the screen.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), display_width / 2, display_height / 1.5f);
            // Integer division. At width 1080 the half width is 216, so the pad spans 432 px, i.e.
            // 2/5 of the screen.
            mPadHalfWidth = display_width / 5;
            mPadHalfHeight = display_height * 0.015f;
            // getTop() is only meaningful after the layout pass. The pad's vertical center sits 6
            // ball radii above the life text, and the pad is 2 half-heights (3% of screen height)
            // thick.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most 6 more radii above its basic position. The bottom limit
            // is the screen's bottom edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = display_height;
            mPad = new Pad(mImageSetting,
                    (display_width / 2) - mPadHalfWidth, mPadBasicTop, (display_width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = display_width;
            // Integer division: height 1920 gives 274. Three full-width blocks stack from the top
            // and cover the top 3/7 of the screen.
            mBlockHeight = display_height / 7;
            for (int i = 0; i < 3; i++) {
                float left = (mBlockWidth * 0);
                float top = (mBlockHeight * i);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 100, mBallRadius * 3));
            }

            {
                mObjectList.addAll(mBlockList);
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
                    // The three ranges cover exactly indices 0–99 (33 white, 34 gray, 33 black),
                    // matching the array length of 100. A longer array would leave entries null at
                    // the setSpeedMinus call.
                    if (i <= 32) {
                        mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                    } else if (i >= 33 && i <= 66) {
                        mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                    } else if (i >= 67 && i <= 99) {
                        mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                    }
                    // These explosion particles use half the usual speed decrease.
                    mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                    mObjectList.add(mBoom4[i]);
                }
                for (int i = 0; i < mItemDraw.length; i++) {
                    mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, display_height);
                    {
                        mObjectList.add(mItemDraw[i]);
                    }
                }
                for (int i = 0; i < mArrow.length; i++) {
                    mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                    mObjectList.add(mArrow[i]);
                }

                // mSkill1 and mSkill3 are not allocated in their declarations, so they must be
                // created before this runs. mSkill3 needs at least 4 slots.
                if (mSkillState) {
                    // Skill 1 takes precedence over Skill 3 here. Skill 2 adds no objects in this
                    // method.
                    if (mSkill1_Equip == true) {
                        // Integer division gives the spacing in whole pixels. At width 1080, b =
                        // 72, and five skills land at 540, 468, 612, 396, 684: odd indices step
                        // left, even ones step right.
                        float b = display_width / 15;
                        // Both sides start at the center and spread outward alternately
                        float fft_skill_pos_x = (display_width / 2);
                        float second_skill_pos_x = (display_width / 2);
                        for (int i = 0; i < mSkill1.length; i++) {
                            if (i == 0) {
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), (display_width / 2), display_height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            } else {
                                if (i % 2 == 0) {
                                    fft_skill_pos_x = fft_skill_pos_x + b;
                                    mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), fft_skill_pos_x, display_height, mBallRadius);
                                } else {
                                    second_skill_pos_x = second_skill_pos_x - b;
                                    mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), second_skill_pos_x, display_height, mBallRadius);
                                }
                                mObjectList.add(mSkill1[i]);
                            }
                        }
                    }
                    else if(mSkill3_Equip == true){

                        // The four Skill3 objects sit at the corners of a square 6 radii wide,
                        // centered on the ball's start point. The last argument numbers the
                        // corners 1–4.
                        mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) - (mBallRadius*3)), (display_height / 1.5f) - (mBallRadius*3), mBallRadius, 1);
                        mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) - (mBallRadius*3)), (display_height / 1.5f) + (mBallRadius*3), mBallRadius, 2);
                        mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) + (mBallRadius*3)), (display_height / 1.5f) - (mBallRadius*3), mBallRadius, 3);
                        mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) + (mBallRadius*3)), (display_height / 1.5f) + (mBallRadius*3), mBallRadius, 4);

                        for(int i = 0; i<mSkill3.length; i++){
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }

            {
                mHP_Bar.setAlpha(1f);
                // The max is taken from the current HP, so mHP must be loaded before this call and
                // the bar starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();


                if (mSkillState) {
                    mMP_Bar.setAlpha(1f);
                    // Progress is set while the bar still has its previous max (100 by default for
                    // ProgressBar), so it is clamped there first; the setMax call below clamps it
                    // again to 20–60.
                    mMP_Bar.setProgress(mMP);
                    // The MP bar is vertical (2 × 15 radii) unless mNormalBoss2_ClearSwitch is
                    // set. In that case it lies horizontally, like the HP bar.
                    if (mNormalBoss2_ClearSwitch == false) {
                        mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                        mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                    } else {
                        mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                        mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                    }
                    mMP_Bar.requestLayout();

                    // An upgrade lowers the MP needed for skills 1 and 2. With no skill equipped,
                    // the max is left unchanged.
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
                // Item icons and their counts form rows from 50% to 70% of the height in 5% steps.
                // Each icon sits 3 radii left of center, and its text sits 3 radii right of center
                // at the same Y.
                mItemImage_Meteor.setY(display_height * 0.5f);
                mItemImage_Meteor.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_Magnet.setY(display_height * 0.55f);
                mItemImage_Magnet.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_SizeUp.setY(display_height * 0.6f);
                mItemImage_SizeUp.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_LengthUp.setY(display_height * 0.65f);
                mItemImage_LengthUp.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_ArrowFire.setY(display_height * 0.7f);
                mItemImage_ArrowFire.setX((display_width / 2) - (mBallRadius * 3));


                mItemText_Meteor.setY(display_height * 0.5f);
                mItemText_Meteor.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_Magnet.setY(display_height * 0.55f);
                mItemText_Magnet.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_SizeUp.setY(display_height * 0.6f);
                mItemText_SizeUp.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_LengthUp.setY(display_height * 0.65f);
                mItemText_LengthUp.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_ArrowFire.setY(display_height * 0.7f);
                mItemText_ArrowFire.setX((display_width / 2) + (mBallRadius * 3));


            }
            // This is set only after every object and widget above has been configured.
            mReadyObjectCheck = true;
        }
    }
}
