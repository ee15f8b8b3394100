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

public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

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

    private MovingBlock1 []mBlocks = new MovingBlock1[20];

    private ArrayList<DrawObject> mObjectList;

    private SharedPreferences mSP;

    private Boom1 []mBoom1 = new Boom1[150];
    private Boom2 []mBoom2 = new Boom2[50];
    private Boom2 []mBoom3 = new Boom2[10];
    private Boom1 []mBoom4 = new Boom1[100];

    private ItemDraw []mItemDraw = new ItemDraw[50];
    private Arrow []mArrow = new Arrow[15];

    private Skill1 []mSkill1;
    private Skill3 []mSkill3;

    private Paint mPaint;

    private int mHP;
    private int mMP;

    private ProgressBar mHP_Bar, mMP_Bar;

    private TextView mLifeShowText;

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private boolean mReadyObjectCheck = false;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;

    private boolean mNormalBoss2_ClearSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Builds every drawable object for a surface of xSize by ySize and sizes the HUD views.
         * mSP, the HUD views and, with skills on, mSkill1 or mSkill3 must already be set.
         */
        public void readyObject(int xSize, int ySize)
        {
            mObjectList = new ArrayList <>();

            // 원 크기는 화면의 폭이 더 좁다면 화면의 폭을 기준으로, 높이가 더 작다면 높이를 기준으로 결정함
            mBallRadius = (xSize < ySize) ? xSize / 40 : ySize / 40;

            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");

            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼 생성
            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color",Color.WHITE), xSize / 2,
                    ySize / 1.5f);

            // 패드의 크기는 임의로 지정함.
            mPadHalfWidth = xSize / 5;
            // xSize / 5 is integer division, so the pad is two fifths of the width. For example,
            // 1080 gives a half width of 216 and a pad 432 wide.
            mPadHalfHeight = ySize * 0.015f;

            // 패드는 라이프 텍스트의 위쪽 라인에서 공 지름 3개만큼 위에 위치함
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            // This needs mLifeShowText already laid out. Before layout getTop() returns 0, and the
            // pad would start above the screen.
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            // These keep the starting top and bottom so the pad can be put back at its base line
            // after it moves.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most three ball diameters above its base line and drop as far as
            // the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = ySize;

            // 패드 생성
            mPad = new Pad(setting, xSize / 2 - mPadHalfWidth, mPadBasicTop, xSize / 2 + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color",Color.WHITE),
                    mSP.getInt("Pad Hit Point Color",Color.BLUE),mSP.getInt("Pad Side Color",Color.RED));

            // Integer division gives nine equal columns, for example 1080 / 9 = 120 per block.
            float blockSize = xSize / 9;

            int count = 0;

            // i % 9 gives columns 1, 3, 5, 7 and i / 9 gives row 1. The later loops use rows 3, 5,
            // 7 and 9, for 5 × 4 = 20 blocks, which exactly fills mBlocks.
            for(int i = 10; i <= 16; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                // i / 9 is integer division, so it picks the row before the multiply.
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 28; i <= 34; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 46; i <= 52; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 64; i <= 70; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 82; i <= 88; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            // The pad and ball are added after all 20 blocks.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));

                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED , Color.YELLOW);

                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK , Color.WHITE);

                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++)
            {
                // The three ranges cover 0-32, 33-66 and 67-99, every index of the 100-slot array.
                // Any index left uncovered would stay null and fail on setSpeedMinus below.
                if(i <= 32)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }

                else if (i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }

                else if (i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                // This halves the speed decrease that each Boom1 here starts with.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, ySize);

                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(setting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }

            if(mSkillState)
            {
                // Skill1 is checked first, so if both flags are set only Skill1 objects are made.
                // Skill2 creates no objects here.
                if(mSkill1_Equip)
                {
                    float leftX = xSize / 2;
                    float rightX = xSize / 2;

                    // Entry 0 sits at the center, odd entries step left and even entries step
                    // right, each by xSize / 15. For example, with 1080: 540, then 468, 612, 396,
                    // 684.
                    float maxSize = xSize / 15;

                    for(int i = 0; i < mSkill1.length; i++)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), xSize / 2, ySize, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }

                        else
                        {
                            if(i % 2 == 0)
                            {
                                rightX+= (maxSize);

                                mSkill1[i] = new Skill1(setting.getSkill1_Image(), rightX, ySize, mBallRadius);
                            }

                            else
                            {
                                leftX-= (maxSize);

                                mSkill1[i] = new Skill1(setting.getSkill1_Image(), leftX, ySize, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }

                else if(mSkill3_Equip)
                {
                    // These are four corners three radii around the ball's start point (xSize / 2,
                    // ySize / 1.5). Only indices 0-3 are filled, and the loop below adds every
                    // entry of mSkill3.
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(), (xSize / 2) - (mBallRadius * 3), (ySize / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(), (xSize / 2) - (mBallRadius * 3), (ySize / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(), (xSize / 2) + (mBallRadius * 3), (ySize / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(), (xSize / 2) + (mBallRadius * 3), (ySize / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++)
                    {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The max is set before the progress so the bar starts full at mHP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is a vertical 2r by 15r strip unless mNormalBoss2_ClearSwitch is set,
                // when it lies flat like the HP bar.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }

                else
                {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                if(mSkill1_Equip)
                {
                    // An upgraded skill needs less MP: 20 instead of 30 for skill 1 and 40 instead
                    // of 50 for skill 2. Skill 3 always needs 60.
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

            // Item rows sit at 50, 55, 60, 65 and 70 percent of the height. Each image is three
            // radii left of center and its text three radii right.
            mItemImage_Meteor.setY(ySize * 0.5f);
            mItemImage_Meteor.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_SizeUp.setY(ySize * 0.55f);
            mItemImage_SizeUp.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_Magnet.setY(ySize * 0.6f);
            mItemImage_Magnet.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_LengthUp.setY(ySize * 0.65f);
            mItemImage_LengthUp.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(ySize * 0.7f);
            mItemImage_ArrowFire.setX(xSize / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(ySize * 0.5f);
            mItemText_Meteor.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_SizeUp.setY(ySize * 0.55f);
            mItemText_SizeUp.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_Magnet.setY(ySize * 0.6f);
            mItemText_Magnet.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_LengthUp.setY(ySize * 0.65f);
            mItemText_LengthUp.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_ArrowFire.setY(ySize * 0.7f);
            mItemText_ArrowFire.setX(xSize/ 2 + (mBallRadius * 3));

            // This is set last, so the flag is true only once every object and view above is in
            // place.
            mReadyObjectCheck = true;
        }

    }
}
