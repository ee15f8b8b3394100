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

public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private SharedPreferences mSP;

    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private Pad mPad;
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];


    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private boolean mSkillState;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Paint mPaint;

    private float mBallRadius;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    // Set once readyObject has created every game object
    private boolean mReadyObjectCheck = false;


    private TextView mLifeShowText;

    private int mHP;
    private int mMP;

    /**
     * Surface view for this stage; readyObject sizes and places every object from the surface's
     * width and height.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public  void readyObject(int width, int height)
        {
            // A new list on each call drops every object added by an earlier call.
            mObjectList = new ArrayList<DrawObject>();

            // The radius is the shorter side over 40, in integer division, so 1080 gives 27 and
            // 1070 gives 26, not 26.75. Most other sizes here scale from it.
            if(width < height)
                mBallRadius = width / 40;
            else
                mBallRadius = height / 40;

            ImageSetting tempImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            // The ball starts centred, two thirds down; a height of 1920 puts it at y 1280.
            mBall = new Ball(tempImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE) ,width / 2, height / 1.5f);

            // Integer division: a width of 1080 gives a half width of 216, so the pad spans x 324
            // to 756.
            mPadHalfWidth =  width / 5;
            mPadHalfHeight = height * 0.015f;

            // The pad rests six radii above the life text, so that text must already be laid out;
            // before layout getTop returns 0.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six radii above its resting top and sink to the bottom
            // edge; the backups keep the resting position.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(tempImageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks come in pairs that start at the same spot and move in opposite directions: 0
            // to 5 horizontally on three rows 15 radii apart, 6 to 9 vertically.
            mBlocks[0] = new ThornMovingBlock3(tempImageSetting, width / 2, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[0].setSpeedX(mBallRadius);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(tempImageSetting, width / 2, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[1].setSpeedX(mBallRadius);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[2].setSpeedX(mBallRadius);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[3].setSpeedX(mBallRadius);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[4].setSpeedX(mBallRadius);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(tempImageSetting, width / 2, (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[5].setSpeedX(mBallRadius);
            mBlocks[5].setDirectionX(false);

            mBlocks[6] = new ThornMovingBlock3(tempImageSetting, width / 3, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[6].setSpeedY(mBallRadius);
            mBlocks[6].setDirectionY(true);

            mBlocks[7] = new ThornMovingBlock3(tempImageSetting, width / 3, height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[7].setSpeedY(mBallRadius);
            mBlocks[7].setDirectionY(false);

            mBlocks[8] = new ThornMovingBlock3(tempImageSetting, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[8].setSpeedY(mBallRadius);
            mBlocks[8].setDirectionY(true);

            mBlocks[9] = new ThornMovingBlock3(tempImageSetting, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[9].setSpeedY(mBallRadius);
            mBlocks[9].setDirectionY(false);

            // Every slot of mBlocks must be filled above, or this loop throws.
            for(int break1 = 0; break1 < mBlocks.length; break1 += 1)
            {
                mBlocks[break1].setIsExist(true);
                mObjectList.add(mBlocks[break1]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int break3 = 0; break3 < mBoom1.length; break3 += 1)
            {
                mBoom1[break3] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[break3]);
            }

            for(int break5 = 0; break5 < mBoom2.length; break5 += 1)
            {
                mBoom2[break5] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[break5]);
            }

            for(int break7 = 0; break7 < mBoom3.length; break7 += 1)
            {
                mBoom3[break7] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[break7]);
            }

            // Colour bands are 0-32 white, 33-66 gray and 67-99 black. With more than 100 slots no
            // branch matches, the slot stays null and the next line throws.
            for(int break9 = 0; break9 < mBoom4.length; break9 += 1)
            {
                if(break9 <= 32)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(break9 >= 33 && break9 <= 66)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(break9 >= 67  && break9 <= 99)
                    mBoom4[break9] = new Boom1(mBallRadius * 2, Color.BLACK);

                // These larger booms use half the usual speedMinus.
                mBoom4[break9].setSpeedMinus(mBoom4[break9].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[break9]);
            }

            for(int break11 = 0; break11 < mItemDraw.length; break11 += 1)
            {
                mItemDraw[break11] = new ItemDraw(tempImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[break11]);
            }

            for(int break13 = 0; break13 < mArrow.length; break13 += 1)
            {
                mArrow[break13] = new Arrow(tempImageSetting, mBallRadius);
                mObjectList.add(mArrow[break13]);
            }

            // Only Skill1 or Skill3 gets drawable objects here, and Skill1 wins if both are
            // equipped. mSkill1 or mSkill3 must already be allocated.
            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    float tempSkillXDifference = (width / 15);
                    float tempLeftSkillX = (width / 2);
                    float tempRightSkillX = (width / 2);

                    // Index 0 sits at the centre; odd indices step left and even ones step right
                    // by width / 15. For a width of 1080 the step is 72, so 1 is at 468, 2 at 612
                    // and 3 at 396.
                    for(int break15 = 0; break15 < mSkill1.length; break15 += 1)
                    {
                        if(break15 == 0)
                        {
                            mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[break15]);
                        }
                        else
                        {
                            if(break15 % 2 == 0)
                            {
                                tempRightSkillX += tempSkillXDifference;
                                mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), tempRightSkillX, height, mBallRadius);
                                mObjectList.add(mSkill1[break15]);
                            }
                            else
                            {
                                tempLeftSkillX -= tempSkillXDifference;
                                mSkill1[break15] = new Skill1(tempImageSetting.getSkill1_Image(), tempLeftSkillX, height, mBallRadius);
                                mObjectList.add(mSkill1[break15]);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four Skill3 objects sit on the corners of a square six radii wide,
                    // centred on the ball's start point.
                    mSkill3[0] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(tempImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for(int break17 = 0; break17 < mSkill3.length; break17 += 1)
                    {
                        mObjectList.add(mSkill3[break17]);
                    }
                }
            }

            // Max and progress are both mHP, so the bar starts full. It is 15 radii wide and 2
            // radii tall.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);

                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // The MP needed differs by skill. An upgrade lowers it from 30 to 20 for Skill1
                // and from 50 to 40 for Skill2; Skill3 needs 60.
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }

            // Item rows run from 50% to 70% of the height in 5% steps, with the image three radii
            // left of centre and its count three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            // Set last, so the flag is true only once every object and view above is ready.
            mReadyObjectCheck = true;
        }
    }
}
