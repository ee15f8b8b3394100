package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Stage activity; the game objects are built by the inner GameView from the screen size.
 */
public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;
    private ArrayList<DrawObject> mObjectList;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    /**
     * Fixed-size pools: readyObject fills every slot once and adds each one to mObjectList.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private int mHP, mMP;
    private float mBallRadius;

    private ProgressBar mHP_Bar, mMP_Bar;
    private TextView mLifeShowText;
    private SharedPreferences mSP;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private boolean mReadyObjectCheck = false;
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private boolean mNormalBoss2_ClearSwitch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds every object from the screen size. mSP, mHP, mMP, the skill flags and the skill
         * arrays must already be set, and mLifeShowText must already be laid out, since the pad is
         * placed from its top.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();

            // Integer division truncates the radius to whole pixels, for example 1080x1920 gives
            // 1080 / 40 = 27.
            mBallRadius = (screenWidth < screenHeight) ? (screenWidth / 40) : (screenHeight / 40);
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal centre, two thirds of the way down the screen.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // Integer division; the pad spans two fifths of the width, for example 1080 / 5 = 216,
            // so it runs from 324 to 756.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad band is centred six radii above the top of the life text.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + (mPadHalfHeight);
            // These copies keep the starting band after mPadBasicTop and mPadBasicBottom change.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six radii above its start and sink to the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(mImageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Integer division, for example 1920 / 20 = 96; ten rows of blocks fill the top half.
            float MovingBlockHeight = screenHeight / 20;
            float MovingBlockLeft, MovingBlockTop;

            // Two columns of moving blocks, each half the screen wide
            for (int TheNumberOfBlocks = 0; TheNumberOfBlocks < 20; TheNumberOfBlocks++) {
                // Even indices go in the left column and odd ones in the right. For example, index
                // 5 gets left 540 and top (5 / 2) * 96 = 192.
                MovingBlockLeft = (TheNumberOfBlocks % 2) * (screenWidth / 2);
                MovingBlockTop = (TheNumberOfBlocks / 2) * MovingBlockHeight;
                mBlocks[TheNumberOfBlocks] = new MovingBlock1(MovingBlockLeft, MovingBlockTop, MovingBlockLeft + (screenWidth / 2), MovingBlockTop + MovingBlockHeight, 35, mBallRadius, screenWidth, screenHeight);
                mObjectList.add(mBlocks[TheNumberOfBlocks]);
            }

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
                // The three ranges must cover the whole array (33 white, 34 gray, 33 black). An
                // index past 99 would stay null and fail on the next line.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halves whatever speedMinus the Boom1 constructor gave these double-size pieces.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill objects exist only with skills on, and Skill 1 wins over Skill 3. Skill 2
            // builds nothing here.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float xPosition_Increase = screenWidth / 15;
                    float xPosition_RightIncrease = screenWidth / 2;
                    float xPosition_LeftIncrease = screenWidth / 2;

                    // Index 0 sits at the centre. Even indices step right and odd ones step left
                    // by width / 15. At 1080 the step is 72, so i=1 is at 468, i=2 at 612, i=3 at
                    // 396 and i=4 at 684.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if (i % 2 == 0) {
                                xPosition_RightIncrease += xPosition_Increase;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), xPosition_RightIncrease, screenHeight, mBallRadius);
                            }
                            else {
                                xPosition_LeftIncrease -= xPosition_Increase;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), xPosition_LeftIncrease, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if (mSkill3_Equip) {
                    // Four pieces sit at the corners of a square three radii around the ball's
                    // start, ids 1 to 4. mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The max is the current HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical (2r by 15r) until the switch is set, then horizontal like
                // the HP bar. With r=27 that is 405 by 54.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }
                else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The upgrade lowers the MP needed: 20 instead of 30 for Skill 1, 40 instead of 50
                // for Skill 2. Skill 3 always needs 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                }
                else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                }
                else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Five item rows from 50% to 70% of the height, icons three radii left of centre.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);

            // Counts share the icons' rows, three radii right of centre.
            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // Set last, so it only reads true once every object above exists.
            mReadyObjectCheck = true;
        }

    }

}
