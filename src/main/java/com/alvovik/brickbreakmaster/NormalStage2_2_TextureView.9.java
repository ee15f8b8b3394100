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

public class NormalStage2_2_TextureView
        extends AppCompatActivity  implements methodZip, RewardedVideoAdListener
{

    private Paint mPaint;

    private Ball mBall;
    private float mBallRadius;

    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;


    /**
     * 5 rows of 4 blocks, filled in readyObject.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[20];


    private int mHP;
    private int mMP;

    private ArrayList<DrawObject> mObjectList;

    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private boolean mReadyObjectCheck = false;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;


    private Skill1[] mSkill1;


    private Skill3[] mSkill3;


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

    private boolean mNormalBoss2_ClearSwitch;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private SharedPreferences mSP;

    class GameView extends TextureView
            implements TextureView.SurfaceTextureListener
            , View.OnTouchListener, methodZip
    {

        /**
         * Builds every stage object for the given surface size and resets the object list. mSP,
         * mLifeShowText, both bars and the item views must already exist.
         */
        public void readyObject(int width, int height)
        {
            // A fresh list on each call, so objects from an earlier call are no longer in it.
            mObjectList = new ArrayList<>();// draw object plus array list....


            // Integer division runs before the float assignment, so the radius is a whole number
            // taken from the shorter side: 1080x1920 gives 1080 / 40 = 27, and 1070 wide gives 26.
            mBallRadius = width < height? width / 40 : height / 40;// basic setting of radius...

            // One ImageSetting is shared by the ball, pad, items, arrows and skills.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);// all the basic settings of ball...

            // Integer division again: 1080 / 5 = 216, so the pad is 432 wide.
            mPadHalfWidth = width / 5;// half size of width of pad...
            mPadHalfHeight = height * 0.015f;
            // The pad's centre sits 6 ball radii above the top of mLifeShowText. That view must
            // already be laid out, or getTop() returns 0.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most another 6 radii above its starting top edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);

            // The pad's lower limit is the bottom edge of the view.
            mPadBasicBottomLimit = (float)height;

            // all the basic settings of pad...
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop,
                    mPadHalfWidth + (width / 2), mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE)
                    , mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Integer division before the cast, e.g. 1080 / 9 = 120, so every block is a 120-pixel
            // square and row 9 starts at y = 1080.
            float oneGapWidth = (float) (width / 9);
            int blockCount = 0;
            // Cell index a maps to column a % 9 and row a / 9. Here 10..16 step 2 gives columns 1,
            // 3, 5, 7 of row 1. The later loops start at 28, 46, 64 and 82, which all leave
            // remainder 1, so they fill rows 3, 5, 7 and 9 the same way. That makes 20 blocks,
            // exactly the size of mBlocks.
            for(int a = 10;a <= 16;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 28;a <= 34;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 46;a <= 52;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 64;a <= 70;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            for(int a = 82;a <= 88;a += 2)// block count setting part...
            {
                float left_width = (a % 9) * oneGapWidth;
                float top_width = (a / 9) * oneGapWidth;
                mBlocks[blockCount] = new MovingBlock1(left_width, top_width,
                        left_width + oneGapWidth, top_width + oneGapWidth, 15,
                        mBallRadius, width, height);

                mObjectList.add(mBlocks[blockCount]);

                blockCount = blockCount + 1;
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);// add object of pad and ball...

            for(int a = 0;a < mBoom1.length;a ++)// add the object of booms...
            {
                mBoom1[a] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[a]);
            }
            for(int a = 0;a < mBoom2.length;a ++)// add object of booms 2...
            {
                mBoom2[a] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[a]);
            }
            for(int a = 0;a < mBoom3.length;a ++)// add object of booms 3...
            {
                mBoom3[a] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[a]);
            }
            for(int a = 0;a < mBoom4.length;a ++)
            {
                // These three ranges split indices 0..99 into 33 white, 34 gray and 33 black
                // booms. They cover exactly the 100 slots; any index past 99 would stay null and
                // fail on the next line.
                if(a <= 32)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                else if(a >= 33 && a <= 66)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                else if(a >= 67 && a <= 99)
                    mBoom4[a] = new Boom1(mBallRadius * 2.0f, Color.BLACK);

                // Only this pool gets half of its starting speedMinus; mBoom1 keeps the value
                // Boom1 starts with.
                mBoom4[a].setSpeedMinus(mBoom4[a].getSpeedMinus() / 2.0f);

                mObjectList.add(mBoom4[a]);
            }
            for(int a = 0;a < mItemDraw.length;a ++)// add object of item...
            {
                mItemDraw[a] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[a]);
            }
            for(int a = 0;a < mArrow.length;a ++)// add object of arrow...
            {
                mArrow[a] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[a]);
            }

            // Skill 1 takes precedence over skill 3. Skill 2 creates no objects here and only
            // affects the MP maximum below.
            if(mSkillState)// when the state of using skill is true...
            {
                if(mSkill1_Equip)// when the skill 1 is equipped...
                {
                    float middle_initial_x = (float)(width / 2);
                    float right_x = middle_initial_x;
                    float left_x = middle_initial_x;
                    float gap = (float)(width / 15);
                    // mSkill1 must already be allocated. Slot 0 sits at the centre, odd slots step
                    // left and even slots step right by gap. At width 1080 the gap is 72, so the x
                    // values are 540, 468, 612, 396, 684 and so on, all on the bottom edge.
                    for(int a = 0;a < mSkill1.length;a ++)
                    {
                        if(a == 0)
                        {
                            mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), (float)(width / 2)
                                    , (float)height, mBallRadius);// first one will be on the center placed...

                            mObjectList.add(mSkill1[a]);
                        }
                        else
                        {
                            if(a % 2 == 0)// when the number of var 'a' is even number...
                            {
                                right_x = right_x + gap;// set to the position of right side of width...

                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), right_x, (float)height
                                        , mBallRadius);// creation of instance of skill 1...
                            }
                            else// when the number of var 'a' is odd number...
                            {
                                left_x = left_x - gap;// set to the position of left side of width...

                                mSkill1[a] = new Skill1(imageSetting.getSkill1_Image(), left_x, (float)height
                                        , mBallRadius);// creation of instance of skill 1...
                            }

                            mObjectList.add(mSkill1[a]);// add the object of skill 1...
                        }
                    }
                }
                else if(mSkill3_Equip)// when the skill 3 is equipped...
                {
                    // set to 4 way direction places...
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3.0f),
                            (height / 1.5f) - (mBallRadius * 3.0f), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3.0f),
                            (height / 1.5f) + (mBallRadius * 3.0f), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3.0f),
                            (height / 1.5f) - (mBallRadius * 3.0f), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3.0f),
                            (height / 1.5f) + (mBallRadius * 3.0f), mBallRadius, 4);

                    // Every slot is added, so any slot past index 3 would add a null entry.
                    for(int a = 0;a < mSkill3.length;a ++)// add object of skill 3...
                        mObjectList.add(mSkill3[a]);
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // Max and progress are both mHP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)// when the skill state variant is true...
            {
                mMP_Bar.setAlpha(1.0f);
                // Progress is set before the max. ProgressBar clamps progress when the max is
                // lowered, so an mMP above the new max shows as a full bar.
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertical (2 by 15 radii) until the boss-clear switch is on;
                // then it lies horizontal like the HP bar.
                if(mNormalBoss2_ClearSwitch == false)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else if(mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // Skill 1 wins over 2 and 2 over 3. With none equipped, the max keeps its earlier
                // value.
                if(mSkill1_Equip)// when the skill 1 is equipped...
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))// when the skill 1 is upgraded...
                        mMP_Bar.setMax(20);// max is 20...
                    else// skill 1 is not yet upgraded...
                        mMP_Bar.setMax(30);// max is 30...
                }
                else if(mSkill2_Equip)// when the skill 2 is equipped...
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))// when the skill 2 is upgraded...
                        mMP_Bar.setMax(40);// max is 40...
                    else// skill 2 is not yet upgraded...
                        mMP_Bar.setMax(50);// max is 50...
                }
                else if(mSkill3_Equip)// when the skill 3 is equipped...
                    mMP_Bar.setMax(60);// max is 60...
            }

            // Each item image and its text share one row at 50%, 55%, 60%, 65% and 70% of the
            // height. Images are set 3 radii left of centre and texts 3 radii right of it; these
            // are top-left positions.
            mItemImage_Meteor.setY((float)(height * 0.5f));
            mItemImage_Meteor.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_SizeUp.setY((float)(height * 0.55f));
            mItemImage_SizeUp.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_Magnet.setY((float)(height * 0.6f));
            mItemImage_Magnet.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_LengthUp.setY((float)(height * 0.65f));
            mItemImage_LengthUp.setX((float)((width / 2) - (mBallRadius * 3)));
            mItemImage_ArrowFire.setY((float)(height * 0.7f));
            mItemImage_ArrowFire.setX((float)((width / 2) - (mBallRadius * 3)));

            mItemText_Meteor.setY((float)(height * 0.5f));
            mItemText_Meteor.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_SizeUp.setY((float)(height * 0.55f));
            mItemText_SizeUp.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_Magnet.setY((float)(height * 0.6f));
            mItemText_Magnet.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_LengthUp.setY((float)(height * 0.65f));
            mItemText_LengthUp.setX((float)((width / 2) + (mBallRadius * 3)));
            mItemText_ArrowFire.setY((float)(height * 0.7f));
            mItemText_ArrowFire.setX((float)((width / 2) + (mBallRadius * 3)));

            // Set only after every object and view above is configured, so anything checking this
            // flag sees a complete set.
            mReadyObjectCheck = true;// all the objects are ready...
        }

    }

}
