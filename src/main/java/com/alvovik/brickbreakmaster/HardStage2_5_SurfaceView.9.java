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

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private Ball mBall;
    private float mBallRadius;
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
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Builds every object of the stage, sized from the view width xx and height yy. It
         * replaces mObjectList with a new list on each call. mSP, mLifeShowText, the bars and the
         * item views must already be set before it runs.
         */
        public void readyObject(int xx, int yy)
        {
            mObjectList = new ArrayList<DrawObject>();

            // Integer division runs before the cast, so the radius is a whole number. For example,
            // 1080 / 40 = 27, and 1050 / 40 = 26 rather than 26.25. The smaller side decides the
            // radius, so it is the same in portrait and landscape.
            mBallRadius = xx < yy ? (float)(xx / 40) : (float)(yy / 40);

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            // 여기서 그리기에 필요한 객체를 생성
            mPaint = new Paint();
            mPaint.setAntiAlias(true); // 안티 엘리어싱 설정
            mPaint.setColor(Color.WHITE); // 색 설정
            mPaint.setStyle(Paint.Style.FILL); // 채우기 설정, 다른 설정으로는 채우지 않기(?) 테두리만 그리기가 있다
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER); // 텍스트 가운데 정렬

            // The ball starts at the horizontal centre, two thirds of the way down. With yy=1920
            // that is 1280.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", 0xffffffff), (float)(xx / 2), (float)yy / 1.5f);

            // The pad is two fifths of the width wide and 3% of the height tall. For xx=1080 and
            // yy=1920, the half width is 216 and the half height is 28.8.
            mPadHalfWidth = (float)(xx / 5);
            mPadHalfHeight = (float)yy * 0.015f;

            // The pad row hangs from mLifeShowText's top edge. That view must already be laid out,
            // because an unlaid view reports a top of 0 and the pad would land above the screen.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            // These are copies of the starting top and bottom, taken before anything changes
            // mPadBasicTop or mPadBasicBottom.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad's top may go at most 6 ball radii above its start. The bottom limit is the
            // full view height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = yy;
            mPad = new Pad(imageSetting, (float)(xx / 2) - mPadHalfWidth, mPadBasicTop, (float)(xx / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", 0xffffffff), mSP.getInt("Pad Hit Point Color", 0xff0000ff), mSP.getInt("Pad Side Color", 0xffff0000));

            // 가로로 움직이는 가시 블록
            mBlocks[0] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[0].setSpeedX(mBallRadius / 10);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[1].setSpeedX(mBallRadius / 10);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5), (float)(yy / 2) - (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[2].setSpeedX(mBallRadius / 10);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5), (float)(yy / 2) - (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[3].setSpeedX(mBallRadius / 10);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5), (float)(yy / 2) + (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[4].setSpeedX(mBallRadius / 10);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5), (float)(yy / 2) + (float)(yy / 5), (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[5].setSpeedX(mBallRadius / 10);
            mBlocks[5].setDirectionX(false);

            mBlocks[6] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5) * 2, (float)(yy / 2) - (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[6].setSpeedX(mBallRadius / 10);
            mBlocks[6].setDirectionX(true);

            mBlocks[7] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5) * 2, (float)(yy / 2) - (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[7].setSpeedX(mBallRadius / 10);
            mBlocks[7].setDirectionX(false);

            mBlocks[8] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(yy / 5) * 2, (float)(yy / 2) + (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[8].setSpeedX(mBallRadius / 10);
            mBlocks[8].setDirectionX(true);

            mBlocks[9] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(yy / 5) * 2, (float)(yy / 2) + (float)(yy / 5) * 2, (float)(yy / 5), 200, mBallRadius, xx, yy);
            mBlocks[9].setSpeedX(mBallRadius / 10);
            mBlocks[9].setDirectionX(false);

            // 세로로 움직이는 가시 블록
            mBlocks[10] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[10].setSpeedY(mBallRadius / 10);
            mBlocks[10].setDirectionY(true);

            mBlocks[11] = new ThornMovingBlock3(imageSetting, (float)(xx / 2), (float)(yy / 2), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[11].setSpeedY(mBallRadius / 10);
            mBlocks[11].setDirectionY(false);

            mBlocks[12] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5), (float)(yy / 2) - (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[12].setSpeedY(mBallRadius / 10);
            mBlocks[12].setDirectionY(true);

            mBlocks[13] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5), (float)(yy / 2) + (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[13].setSpeedY(mBallRadius / 10);
            mBlocks[13].setDirectionY(false);

            mBlocks[14] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5), (float)(yy / 2) - (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[14].setSpeedY(mBallRadius / 10);
            mBlocks[14].setDirectionY(true);

            mBlocks[15] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5), (float)(yy / 2) + (float)(xx / 5), (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[15].setSpeedY(mBallRadius / 10);
            mBlocks[15].setDirectionY(false);

            mBlocks[16] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5) * 2, (float)(yy / 2) - (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[16].setSpeedY(mBallRadius / 10);
            mBlocks[16].setDirectionY(true);

            mBlocks[17] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) - (float)(xx / 5) * 2, (float)(yy / 2) + (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[17].setSpeedY(mBallRadius / 10);
            mBlocks[17].setDirectionY(false);

            mBlocks[18] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5) * 2, (float)(yy / 2) - (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[18].setSpeedY(mBallRadius / 10);
            mBlocks[18].setDirectionY(true);

            mBlocks[19] = new ThornMovingBlock3(imageSetting, (float)(xx / 2) + (float)(xx / 5) * 2, (float)(yy / 2) + (float)(xx / 5) * 2, (float)(xx / 5), 200, mBallRadius, xx, yy);
            mBlocks[19].setSpeedY(mBallRadius / 10);
            mBlocks[19].setDirectionY(false);

            // Every one of the 20 slots must have been filled above, or setIsExist fails on a null
            // entry.
            for(int temp = 0; temp < mBlocks.length; temp++)
            {
                mBlocks[temp].setIsExist(true);
                mObjectList.add(mBlocks[temp]);
            }

            // With this order, list indices 0–19 are the blocks, 20 is the pad, 21 is the ball,
            // and the effects start at 22. Before any skills are added, the list holds 397
            // entries.
            mObjectList.add(mPad); // mObjectList 순서: blocks, pad, ball, 이펙트, 아이템, 화살, 스킬
            mObjectList.add(mBall);

            for(int temp = 0; temp < mBoom1.length; temp++)
            {
                mBoom1[temp] = new Boom1(mBallRadius, mSP.getInt("Ball Color", 0xffffffff));
                mObjectList.add(mBoom1[temp]);
            }

            for(int temp = 0; temp < mBoom2.length; temp++)
            {
                mBoom2[temp] = new Boom2(mBallRadius, 0xffff0000, 0xffffff00);
                mObjectList.add(mBoom2[temp]);
            }

            for(int temp = 0; temp < mBoom3.length; temp++)
            {
                mBoom3[temp] = new Boom2(mBallRadius, 0xff000000, 0xffffffff);
                mObjectList.add(mBoom3[temp]);
            }

            for(int temp = 0; temp < mBoom4.length; temp++)
            {
                // The three colour bands are 0–32, 33–66 and 67–99, so they cover exactly 100
                // slots. If the array grew past 100, the extra slots would stay null and the next
                // line would fail.
                if(temp <= 32)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xffffffff);
                else if(temp >= 33 && temp <= 66)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xff888888);
                else if(temp >= 67 && temp <= 99)
                    mBoom4[temp] = new Boom1(mBallRadius * 2, 0xff000000);

                // Each of these particles gets half of the speedMinus value a new Boom1 starts
                // with.
                mBoom4[temp].setSpeedMinus(mBoom4[temp].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[temp]);
            }

            for(int temp = 0; temp < mItemDraw.length; temp++)
            {
                mItemDraw[temp] = new ItemDraw(imageSetting, mBallRadius, yy);
                mObjectList.add(mItemDraw[temp]);
            }

            for(int temp = 0; temp < mArrow.length; temp++)
            {
                mArrow[temp] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[temp]);
            }

            // mSkill1 and mSkill3 are only filled here, never allocated, so they must already
            // exist. mSkill3 needs at least 4 slots.
            if(mSkillState == true)
            {
                // Only Skill1 or Skill3 adds objects here, and Skill1 takes priority when both
                // flags are set. Skill2 adds nothing to the list.
                if(mSkill1_Equip == true)
                {
                    // 가운데에서 시작해 홀수 번째는 왼쪽, 짝수 번째는 오른쪽으로 간격만큼 벌려 배치
                    float gap = (float)(xx / 15);
                    // For xx=1080 the gap is 72, and the x positions run 540, 468, 612, 396, 684,
                    // and so on.
                    float temp1 = (float)(xx / 2), temp2 = (float)(xx / 2);

                    for(int temp = 0; temp < mSkill1.length; temp++)
                    {
                        if(temp == 0)
                        {
                            // Skill1 objects start at y = yy, the bottom edge of the view.
                            mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), (float)(xx / 2), yy, mBallRadius);
                            mObjectList.add(mSkill1[temp]);
                        }
                        else
                        {
                            if(temp % 2 == 0)
                            {
                                temp2 = temp2 + gap;
                                mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), temp2, yy, mBallRadius);
                            }
                            else
                            {
                                temp1 = temp1 - gap;
                                mSkill1[temp] = new Skill1(imageSetting.getSkill1_Image(), temp1, yy, mBallRadius);
                            }

                            mObjectList.add(mSkill1[temp]);
                        }
                    }
                }
                else if(mSkill3_Equip == true)
                {
                    // The four Skill3 objects sit at the corners of a square 3 radii out from the
                    // ball's starting point. The last argument numbers them 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) - (mBallRadius * 3), (float)yy / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) - (mBallRadius * 3), (float)yy / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) + (mBallRadius * 3), (float)yy / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float)(xx / 2) + (mBallRadius * 3), (float)yy / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for(int temp = 0; temp < mSkill3.length; temp++)
                        mObjectList.add(mSkill3[temp]);
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The max is the current mHP, so the bar starts full. Both bars are 15 by 2 ball
            // radii, for example 405 by 54 with a radius of 27.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState == true)
            {
                mMP_Bar.setAlpha(1.0f);
                // The max is set only after this line. ProgressBar clamps progress to whatever max
                // is in force, so the shown MP is capped by the final max.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // An upgrade lowers the MP max: Skill1 goes from 30 to 20 and Skill2 from 50 to
                // 40, while Skill3 stays at 60. If the skill state is on but nothing is equipped,
                // the max is left unchanged.
                if(mSkill1_Equip == true)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false) == true)
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip == true)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false) == true)
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip == true)
                    mMP_Bar.setMax(60);
            }

            // Item rows run from 50% to 70% of the height in 5% steps. Each icon sits 3 radii left
            // of centre and its text 3 radii right, on the same row.
            mItemImage_Meteor.setY((float)yy * 0.5f);
            mItemImage_Meteor.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_SizeUp.setY((float)yy * 0.55f);
            mItemImage_SizeUp.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_Magnet.setY((float)yy * 0.60f);
            mItemImage_Magnet.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_LengthUp.setY((float)yy * 0.65f);
            mItemImage_LengthUp.setX((float)(xx / 2) - mBallRadius * 3);

            mItemImage_ArrowFire.setY((float)yy * 0.70f);
            mItemImage_ArrowFire.setX((float)(xx / 2) - mBallRadius * 3);

            mItemText_Meteor.setY((float)yy * 0.5f);
            mItemText_Meteor.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_SizeUp.setY((float)yy * 0.55f);
            mItemText_SizeUp.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_Magnet.setY((float)yy * 0.60f);
            mItemText_Magnet.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_LengthUp.setY((float)yy * 0.65f);
            mItemText_LengthUp.setX((float)(xx / 2) + mBallRadius * 3);

            mItemText_ArrowFire.setY((float)yy * 0.70f);
            mItemText_ArrowFire.setX((float)(xx / 2) + mBallRadius * 3);


            // This flag is set last, so anything checking it sees all objects already built.
            mReadyObjectCheck = true;
        }
    }
}
