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

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Pad mPad;
    private Ball mBall;

    private Paint mPaint;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mBlockWidth;
    private float mBlockHeight;
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private SharedPreferences mSP;
    private int mHP;
    private int mMP;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mNormalBoss2_ClearSwitch;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private TextView mLifeShowText;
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

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public void readyObject(int realWidth, int realHeight)
        {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // realWidth / 40 is integer division done before the float assignment, so the radius
            // is truncated. For example, 1080 gives 27 and 1079 gives 26. Every size below is
            // scaled from this radius.
            mBallRadius = realWidth < realHeight ? realWidth / 40 : realHeight / 40; //가로 혹은 세로 중 짧은 쪽의 길이에서 나누기 40한다.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");


            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            float centerX = realWidth / 2;
            float ballY = realHeight / 1.5f;

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), centerX, ballY);
            mPadHalfWidth = realWidth / 5;
            mPadHalfHeight = realHeight * 0.015f;
            // The pad is centred 6 radii above the top of mLifeShowText, so that view must already
            // be laid out when this runs.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most 6 more radii above its starting top edge.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6; //Pad 도달지점.
            mPadBasicBottomLimit = realHeight;
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));


            // This is a 10-column by 20-row grid over the whole screen, using integer division.
            // Block i sits at column i % 10 and row i / 10, so i = 23 is column 3, row 2.
            mBlockWidth = realWidth / 10; //이 블록좌표시스템은 전체의 좌표로 한다.
            mBlockHeight = realHeight / 20;


            // Exactly 200 blocks are created because the index loops below reach index 199.
            for(int i = 0; i < 200; ++i)
            {

                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * (mBlockHeight);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight; //이 left, top, right, bottom은 블록1개가 시작되는 좌표이다./

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // All blocks start hidden. Only the pattern set below is shown.
            for(int i = 0; i < 200; ++i)
            {
                mBlockList.get(i).setIsExist(false);
            }

            // The pattern is a frame of the top row, the left column, the right column and the
            // bottom row.
            for(int i = 0; i <= 9; ++i)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 10; i <= 190; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 19; i <= 199; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 191; i <= 198; ++i)
            {
                mBlockList.get(i).setIsExist(true);
            }

            // These four loops add vertical bars in columns 2, 3, 6 and 7, spanning rows 2 to 17.
            for(int i = 22; i <= 172; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }
            for(int i = 23; i <= 173; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 26; i <= 176; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 27; i <= 177; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }



            // The list keeps insertion order: blocks, then pad, ball, effect pools, items, arrows
            // and skill units.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);



            // Effect objects are preallocated once and reused, so their counts are fixed by the
            // array sizes.
            for(int i = 0; i < mBoom1.length; ++i)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; ++i)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; ++i)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }


            // The three colour bands are white for 0–32 (33 items), gray for 33–66 (34 items) and
            // black for 67–99 (33 items). An index above 99 would leave an entry null and fail at
            // setSpeedMinus.
            for(int i = 0; i < mBoom4.length; ++i)
            {
                if(i <= 32)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE); //일단 이놈은 크기가 2배가 되어야 하기때문에 이렇게 한것임.
                }
                else if(i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // This halves the value set by the Boom1 constructor for this pool only.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }


            for(int i = 0; i < mItemDraw.length; ++i)
            {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, realHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; ++i)
            {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // This method only fills mSkill1 or mSkill3, so the equipped skill's array must
            // already be allocated. Skill 1 wins over skill 3, and skill 2 adds no objects here.
            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    // This uses integer division. For example, width 1080 gives 72 and centre 540.
                    float padDifferent = realWidth / 15; //첫 유닛은 중앙에, 나머지는 이 간격으로 좌우 번갈아 배치.
                    float differentX = centerX;
                    float differentX2 = differentX;


                    for(int i = 0; i < mSkill1.length; ++i)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, realHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else
                        {
                            // Odd indices step left and even indices step right. With the numbers
                            // above, i = 1 is at 468, i = 2 is at 612 and i = 3 is at 396.
                            if(i % 2 == 0)
                            {
                                differentX2 += padDifferent;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), differentX2, realHeight, mBallRadius);
                            }
                            else
                            {
                                differentX -= padDifferent;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), differentX, realHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // This needs at least four slots. The units sit 3 radii diagonally from the
                    // ball's start, with ids 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; ++i)
                    {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's max is the starting HP, so the bar begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP); //이렇게 하면 가득차 보여짐.
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The bar is vertical, 2 by 15 radii, until mNormalBoss2_ClearSwitch is set, and
                // horizontal, 15 by 2 radii, after that.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The MP max depends on the equipped skill, and an upgrade lowers it: 20 or 30 for
                // skill 1, 40 or 50 for skill 2, and 60 for skill 3.
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }
                    else
                    {
                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }
                    else
                    {
                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }

            // The item rows are placed from 50% to 70% of the height in 5% steps. Each icon is 3
            // radii left of centre and its text 3 radii right.
            mItemImage_Meteor.setY(realHeight * 0.5f);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3);

            mItemImage_Magnet.setY(realHeight * 0.55f);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3);

            mItemImage_SizeUp.setY(realHeight * 0.6f);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3);

            mItemImage_LengthUp.setY(realHeight * 0.65f);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3);

            mItemImage_ArrowFire.setY(realHeight * 0.7f);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3);

            mItemText_Meteor.setY(realHeight * 0.5f);
            mItemText_Meteor.setX(centerX + mBallRadius * 3);

            mItemText_Magnet.setY(realHeight * 0.55f);
            mItemText_Magnet.setX(centerX + mBallRadius * 3);

            mItemText_SizeUp.setY(realHeight * 0.6f);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3);

            mItemText_LengthUp.setY(realHeight * 0.65f);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3);

            mItemText_ArrowFire.setY(realHeight * 0.7f);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3);


            // This is set last so that code checking the flag only sees fully built objects.
            mReadyObjectCheck = true;
        }
    }
}
