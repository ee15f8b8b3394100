package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener
{
            private ArrayList<DrawObject> mObjectList;

            private int mScreenWidth;
            private int mScreenHeight;
            private Bitmap mBackground;
            private int mBackgroundHeight;
            private Paint mPaint;
            private SharedPreferences mSP;

            private float mBallRadius;
            private Ball mBall;

            private float mPadHalfWidth;
            private float mPadHalfHeight;

            private float mPadBasicTop;
            private float mPadBasicBottom;
            private float mPadBasicTopBackup;
            private float mPadBasicBottomBackup;
            private float mPadBasicTopLimit;
            private float mPadBasicBottomLimit;
            private Pad mPad;

            private Boom1[] mBoom1 = new Boom1[150];
            private Boom2[] mBoom2 = new Boom2[50];
            private Boom2[] mBoom3 = new Boom2[10];
            private Boom1[] mBoom4 = new Boom1[100];

            private HellStageEasyBoss mEasyBoss123;
            private HellStageEasyBossAttack[] mEasyBossAttack123 =
                    new HellStageEasyBossAttack[30];

            private TextView mLifeShowText;
            private ProgressBar mHP_Bar;
            private ProgressBar mMP_Bar;

            private int mHP;

            private ItemDraw[] mItemDraw = new ItemDraw[50];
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

            private boolean mReadyObjectCheck = false;

            private boolean mSkillState;

            private boolean mSkill1_Equip;
            private int mSkill1_Damage;
            private Skill1[] mSkill1;

            private boolean mSkill2_Equip;
            private int mSkill2_Damage;

            private boolean mSkill3_Equip;
            private int mSkill3_Damage;
            private Skill3[] mSkill3;

            private int mMP;

            private Arrow[] mArrow = new Arrow[15];

                class GameView extends TextureView implements

                        TextureView.SurfaceTextureListener,
                        View.OnTouchListener,
                        methodZip
                {
                    /**
                     * Builds every drawable object and sizes the HUD from the given region size.
                     * mSP, mLifeShowText, the bars and the item views must be assigned first.
                     */
                    public void readyObject(int circleRegionWidth, int circleRegionHeight)
                    {
                        // A fresh list is made on each call, and objects from a previous call are
                        // no longer referenced by it. Adds follow this order: boss, attacks, pad,
                        // ball, booms, items, arrows, skills.
                        mObjectList = new ArrayList<DrawObject>();

                        // Integer division runs before the float assignment, so the radius is a
                        // whole number: the shorter side / 40, e.g. 1080x1920 gives 1080 / 40 =
                        // 27.
                        if(circleRegionWidth < circleRegionHeight)
                            mBallRadius = circleRegionWidth / 40;
                        else
                            mBallRadius = circleRegionHeight / 40;

                        // The size unit uses the longer side / 20: 1080x1920 gives 96, so the boss
                        // box is 480x480.
                        int sizeUnit = circleRegionWidth > circleRegionHeight ?
                                circleRegionWidth / 20 : circleRegionHeight / 20;
                        int MyWidth = sizeUnit * 5;
                        int MyHeight = sizeUnit * 5;

                        ImageSetting set = new ImageSetting(
                                getResources(), mBallRadius, MyHeight, MyWidth,
                                circleRegionWidth, circleRegionHeight, "Hell 2");

                        // The boss position uses the mScreen fields, not the region arguments.
                        mEasyBoss123 = new HellStageEasyBoss(
                                set, mBallRadius, mScreenWidth / 2, mScreenHeight / 4,
                                (float) MyHeight, (float) MyWidth);
                        mObjectList.add(mEasyBoss123);
                        for (int i = 0; i < mEasyBossAttack123.length; i++)
                        {
                            mEasyBossAttack123[i] = new HellStageEasyBossAttack(
                                    set, mBallRadius, circleRegionWidth, circleRegionHeight);
                            mObjectList.add(mEasyBossAttack123[i]);
                        }

                        mBackground = set.getHellScreen_Image();
                        mBackgroundHeight = mBackground.getHeight();

                        mPaint = new Paint();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setTextSize(mBallRadius * 2);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        // The ball starts at (width / 2, height / 1.5), e.g. (540, 1280) for
                        // 1080x1920.
                        mBall = new Ball(set, mBallRadius,
                                mSP.getInt("Ball Color", Color.WHITE),
                                (float) (circleRegionWidth / 2),
                                circleRegionHeight / 1.5f);

                        // Integer division: 1080 / 5 = 216, so the pad is 432 wide.
                        mPadHalfWidth = circleRegionWidth / 5;

                        // The half height is 1.5% of the region height, e.g. 1920 gives 28.8.
                        mPadHalfHeight = (float) circleRegionHeight * 0.015f;

                        // mLifeShowText must already be laid out, because getTop() is 0 before
                        // layout. The pad's centre line sits six ball radii above that view's top.
                        mPadBasicTop =
                                (float) mLifeShowText.getTop() -
                                        mBallRadius * 6 - mPadHalfHeight;
                        mPadBasicBottom =
                                (float) mLifeShowText.getTop() -
                                        mBallRadius * 6 + mPadHalfHeight;

                        // These copies keep the starting edges apart from mPadBasicTop and
                        // mPadBasicBottom.
                        mPadBasicTopBackup = mPadBasicTop;
                        mPadBasicBottomBackup = mPadBasicBottom;

                        // The pad's top may rise at most six more radii, and its bottom is bounded
                        // by the region height.
                        mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
                        mPadBasicBottomLimit = circleRegionHeight;

                        mPad = new Pad(set,
                                (circleRegionWidth / 2) - mPadHalfWidth,
                                mPadBasicTop,
                                (circleRegionWidth / 2) + mPadHalfWidth,
                                mPadBasicBottom,
                                mBallRadius,
                                mSP.getInt("Pad Color", Color.WHITE),
                                mSP.getInt("Pad Hit Point Color", Color.BLUE),
                                mSP.getInt("Pad Side Color", Color.RED));



                        mObjectList.add(mPad);
                        mObjectList.add(mBall);

                        for (int i = 0; i < mBoom1.length; i++)
                        {
                            // Boom1 pieces use the same stored ball colour as the ball itself.
                            mBoom1[i] = new Boom1(mBallRadius,
                                    mSP.getInt("Ball Color", Color.WHITE));
                            mObjectList.add(mBoom1[i]);
                        }

                        for (int i = 0; i < mBoom2.length; i++)
                        {
                            mBoom2[i] = new Boom2(mBallRadius,
                                    Color.RED, Color.YELLOW);
                            mObjectList.add(mBoom2[i]);
                        }

                        for (int i = 0; i < mBoom3.length; i++)
                        {
                            mBoom3[i] = new Boom2(mBallRadius,
                                    Color.BLACK, Color.WHITE);
                            mObjectList.add(mBoom3[i]);
                        }

                        for (int i = 0; i < mBoom4.length; i++)
                        {
                            if (i <= 32)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.WHITE);
                            }
                            else if (i >= 33 && i <= 66)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.GRAY);
                            }
                            else if (i >= 67 && i <= 99)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.BLACK);
                            }

                            // Each mBoom4 piece keeps half of the speedMinus value Boom1 gave it.
                            mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                            mObjectList.add(mBoom4[i]);
                        }

                        for (int i = 0; i < mItemDraw.length; i++)
                        {
                            mItemDraw[i] = new ItemDraw(set,
                                    mBallRadius, circleRegionHeight);

                            mObjectList.add(mItemDraw[i]);
                        }

                        for (int i = 0; i < mArrow.length; i++)
                        {
                            mArrow[i] = new Arrow(set, mBallRadius);
                            mObjectList.add(mArrow[i]);
                        }

                        // mSkill1 and mSkill3 are not allocated here, so the equipped skill's
                        // array must exist before this call. Skill 1 wins over Skill 3 when both
                        // flags are set, and Skill 2 builds no objects here.
                        if (mSkillState == true)
                        {
                            if (mSkill1_Equip == true)
                            {
                                // Skill 1 objects spread out from the centre, alternating right and left
                                float Gap = circleRegionWidth / 15;
                                float firstGap = circleRegionWidth / 2;
                                float secondGap = circleRegionWidth / 2;

                                // Index 0 sits at the centre, then odd indices step left and even
                                // ones step right by Gap. With width 1080, Gap = 72, so i=1 is at
                                // 468, i=2 at 612, i=3 at 396 and i=4 at 684.
                                for (int i = 0; i < mSkill1.length; i++)
                                {
                                    if (i == 0)
                                    {
                                        mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                (float) (circleRegionWidth / 2),
                                                (float) circleRegionHeight,
                                                mBallRadius);
                                        mObjectList.add(mSkill1[i]);
                                    }
                                    else
                                    {
                                        if (i % 2 == 0)
                                        {
                                            firstGap = firstGap + Gap;

                                            mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                    firstGap,
                                                    (float) circleRegionHeight,
                                                    mBallRadius);
                                        }
                                        else
                                        {
                                            secondGap = secondGap - Gap;

                                            mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                    secondGap,
                                                    (float) circleRegionHeight,
                                                    mBallRadius);
                                        }

                                        mObjectList.add(mSkill1[i]);
                                    }
                                }
                            }
                            else if (mSkill3_Equip == true)
                            {
                                // Four Skill3 objects sit on the corners of a square six radii
                                // wide, centred on the ball's start point. mSkill3 needs at least
                                // four slots, and any slot past index 3 is added to the list as
                                // null.
                                mSkill3[0] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) - mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) - mBallRadius * 3,
                                        mBallRadius, 1);

                                mSkill3[1] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) - mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) + mBallRadius * 3,
                                        mBallRadius, 2);

                                mSkill3[2] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) + mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) - mBallRadius * 3,
                                        mBallRadius, 3);

                                mSkill3[3] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) + mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) + mBallRadius * 3,
                                        mBallRadius, 4);

                                for (int i = 0; i < mSkill3.length; i++)
                                {
                                    mObjectList.add(mSkill3[i]);
                                }
                            }
                        }

                        mHP_Bar.setAlpha(1.0f);
                        // Max equals the current mHP, so the bar starts full.
                        mHP_Bar.setMax(mHP);
                        mHP_Bar.setProgress(mHP);
                        // The bar is 15 radii by 2 radii, e.g. 405x54 for radius 27.
                        mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                        mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                        mHP_Bar.requestLayout();

                        if (mSkillState == true)
                        {
                            mMP_Bar.setAlpha(1.0f);
                            // setProgress clamps to the bar's current max, so this runs against
                            // whatever max the bar already had. The skill-specific setMax below
                            // then clamps progress again if it is lower.
                            mMP_Bar.setProgress(mMP);
                            mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                            mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                            mMP_Bar.requestLayout();

                            if (mSkill1_Equip == true)
                            {
                                // The upgrade lowers the MP needed from 30 to 20.
                                if (mSP.getBoolean("Skill 1 Upgrade", false) ==
                                        true)
                                {
                                    mMP_Bar.setMax(20);
                                }
                                else
                                {
                                    mMP_Bar.setMax(30);
                                }

                                mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                            }
                            else if (mSkill2_Equip == true)
                            {
                                // The upgrade lowers the MP needed from 50 to 40.
                                if (mSP.getBoolean("Skill 2 Upgrade", false) ==
                                        true)
                                {
                                    mMP_Bar.setMax(40);
                                }
                                else
                                {
                                    mMP_Bar.setMax(50);
                                }

                                mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                            }
                            else if (mSkill3_Equip == true)
                            {
                                mMP_Bar.setMax(60);

                                mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                            }
                        }

                        // Item rows sit from 50% to 70% of the height in 5% steps. Images sit
                        // three radii left of centre, and the texts three radii right of it.
                        mItemImage_Meteor.setY(circleRegionHeight * 0.5f);
                        mItemImage_Meteor.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_Magnet.setY(circleRegionHeight * 0.55f);
                        mItemImage_Magnet.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_SizeUp.setY(circleRegionHeight * 0.6f);
                        mItemImage_SizeUp.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_LengthUp.setY(circleRegionHeight * 0.65f);
                        mItemImage_LengthUp.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_ArrowFire.setY(circleRegionHeight * 0.7f);
                        mItemImage_ArrowFire.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemText_Meteor.setY(circleRegionHeight * 0.5f);
                        mItemText_Meteor.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_Magnet.setY(circleRegionHeight * 0.55f);
                        mItemText_Magnet.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_SizeUp.setY(circleRegionHeight * 0.6f);
                        mItemText_SizeUp.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_LengthUp.setY(circleRegionHeight * 0.65f);
                        mItemText_LengthUp.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_ArrowFire.setY(circleRegionHeight * 0.7f);
                        mItemText_ArrowFire.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        // This is set last, so it only becomes true once every object above
                        // exists. An exception earlier leaves it false.
                        mReadyObjectCheck = true;
                    }


                }
}
