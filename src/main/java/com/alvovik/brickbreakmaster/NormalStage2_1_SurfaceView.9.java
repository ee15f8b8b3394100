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

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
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
   private SharedPreferences mSP;                                      // 게임 설정값을 저장하기 위한 객체선언
   private boolean mSkill1_Equip;
   private boolean mSkill2_Equip;
   private boolean mSkill3_Equip;
   private boolean mSkillState;
   private MovingBlock1[] mBlocks = new MovingBlock1[9];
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
      public void readyObject(int mWidth, int mHeight)
      {
         // Builds every drawable object for the stage from the surface size. mObjectList keeps
         // insertion order: the 9 blocks at indices 0 to 8, then the pad, the ball, the booms,
         // items, arrows and skills.
         mObjectList = new ArrayList<DrawObject>();
         // Ball radius
         mBallRadius = (mWidth < mHeight) ? mWidth / 40 : mHeight / 40;

         ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");

         mPaint = new Paint();
         mPaint.setAntiAlias(true);
         mPaint.setColor(Color.WHITE);
         mPaint.setStyle(Paint.Style.FILL);
         mPaint.setTextSize(mBallRadius * 2);
         mPaint.setTextAlign(Paint.Align.CENTER);

         // Ball 시작 위치
         float mBallStartX = mWidth / 2;
         float mBallStartY = mHeight / 1.5f;

         // Ball 객체 정의
         mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mBallStartX, mBallStartY);

         // Pad 객체 정의
         mPadHalfWidth = mWidth / 5;
         mPadHalfHeight = mHeight * 0.015f;
         // The pad is centered 6 ball radii above the top of mLifeShowText. That view must already
         // be laid out, or getTop() is 0. The backups keep this resting position, and the top
         // limit is another 6 radii higher.
         mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
         mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
         mPadBasicTopBackup = mPadBasicTop;           // 백업변수값
         mPadBasicBottomBackup = mPadBasicBottom;     // 백업변수값
         mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
         mPadBasicBottomLimit = mHeight;
         mPad = new Pad(mImageSetting, mBallStartX - mPadHalfWidth, mPadBasicTop, mBallStartX + mPadHalfWidth , mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

         // MovingBlock 객체 정의
         float mBlockPadding = (float)(mWidth / 9);

         int mBlocks_Counter = 0;
         // 첫번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 11; i <= 15; i += 2)
         {
            float mLeft = mBlockPadding * (i % 9);
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 첫번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // 두번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 29; i <= 33; i += 2)
         {
            float mLeft = mBlockPadding * (i % 9);
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 두번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // 세번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 47; i <= 51; i += 2)
         {
            float mLeft = mBlockPadding * (i % 9);
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 세번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // mObjectList 배열의 마지막 부분에 mPad 객체 추가
         mObjectList.add(mPad);

         // mObjectList 배열의 마지막 부분에 mBall 객체 추가
         mObjectList.add(mBall);

         // mBoom1 객체정의
         for (int i = 0; i < mBoom1.length; i++)
         {
            mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            mObjectList.add(mBoom1[i]);
         }

         for (int i = 0; i < mBoom2.length; i++)
         {
            mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            mObjectList.add(mBoom2[i]);
         }

         for (int i = 0; i < mBoom3.length; i++)
         {
            mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            mObjectList.add(mBoom3[i]);
         }

         for (int i = 0; i < mBoom4.length; i++)
         {
            // The three ranges cover indices 0 to 99 exactly, giving 33 white, 34 gray and 33
            // black. If mBoom4 grows past 100, the extra entries stay null and the next line
            // throws.
            if (i <= 32)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
            else if (i >= 33 && i <= 66)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
            else if (i >= 67 && i <= 99)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

            // This slows down how fast these bursts lose speed, halving it for mBoom4 only.
            mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
            mObjectList.add(mBoom4[i]);
         }

         // mItemDraw 객체정의
         for (int i = 0; i < mItemDraw.length; i++)
         {
            mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, mHeight);
            mObjectList.add(mItemDraw[i]);
         }

         // Arrow 객체정의
         for (int i = 0; i < mArrow.length; i++)
         {
            mArrow[i] = new Arrow(mImageSetting, mBallRadius);
            mObjectList.add(mArrow[i]);
         }

         // mSkill1, mSkill3 객체정의
         if (mSkillState == true)
         {
            // Skill 1 and skill 3 are exclusive here; if both equip flags are set, only skill 1
            // objects are built. mSkill1 or mSkill3 must already be allocated for the equipped
            // skill.
            if (mSkill1_Equip == true)
            {
               float mSkill1_PositionX = mWidth / 15;
               float mSkill1_Right = mBallStartX;
               float mSkill1_Left = mSkill1_Right;
               // Index 0 sits at the center. Even indices then step right and odd ones step left,
               // each by mWidth / 15. With a width of 1080 the step is 72, so index 1 is at center
               // - 72, index 2 at center + 72 and index 3 at center - 144.
               for (int i = 0; i < mSkill1.length; i++)
               {
                  if (i == 0)
                  {
                     mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mBallStartX, mHeight, mBallRadius);
                     mObjectList.add(mSkill1[i]);
                  }
                  else
                  {
                     if (i % 2 == 0)
                     {
                        mSkill1_Right += mSkill1_PositionX;
                        mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mSkill1_Right, mHeight, mBallRadius);
                     }
                     else
                     {
                        mSkill1_Left -= mSkill1_PositionX;
                        mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mSkill1_Left, mHeight, mBallRadius);
                     }
                     mObjectList.add(mSkill1[i]);
                  }
               }
            }
            else if (mSkill3_Equip == true)
            {
               // Writes indices 0 to 3, so mSkill3 needs at least four slots. Each copy sits 3
               // ball radii diagonally from the ball start.
               mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX - mBallRadius * 3, mBallStartY - mBallRadius * 3, mBallRadius, 1);
               mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX - mBallRadius * 3, mBallStartY + mBallRadius * 3, mBallRadius, 2);
               mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX + mBallRadius * 3, mBallStartY - mBallRadius * 3, mBallRadius, 3);
               mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX + mBallRadius * 3, mBallStartY + mBallRadius * 3, mBallRadius, 4);
               for (int i = 0; i < mSkill3.length; i++)
                  mObjectList.add(mSkill3[i]);
            }
         }

         // Progress Bar 속성 초기화하기
         mHP_Bar.setAlpha(1.0f);
         // Max and progress are both mHP, so the HP bar starts full.
         mHP_Bar.setMax(mHP);
         mHP_Bar.setProgress(mHP);
         mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
         mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
         mHP_Bar.requestLayout();


         if (mSkillState == true)
         {
            mMP_Bar.setAlpha(1.0f);
            // Progress is set before the skill's max. ProgressBar clamps progress to whichever max
            // is in force, so the bar never shows more than that max.
            mMP_Bar.setProgress(mMP);

            // 보스2 클리어여부에 따라 mMP Bar의 형태가 달라진다.
            if (mNormalBoss2_ClearSwitch == false)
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

            // 장착한 스킬과 업그레이드 여부에 따라서 mMP_Bar의 최대값이 달라진다.
            if (mSkill1_Equip == true)
            {
               if (mSP.getBoolean("Skill 1 Upgrade", false) == true)
                  mMP_Bar.setMax(20);
               else
                  mMP_Bar.setMax(30);
            }
            else if (mSkill2_Equip == true)
            {
               if (mSP.getBoolean("Skill 2 Upgrade", false) == true)
                  mMP_Bar.setMax(40);
               else
                  mMP_Bar.setMax(50);
            }
            else if (mSkill3_Equip == true)
            {
               // 스킬3은 업그레이드 여부를 확인하지 않는다.
               mMP_Bar.setMax(60);
            }

         }

         // Item icons sit 3 radii left of center and their counts 3 radii right, in rows from 50%
         // to 70% of the height, 5% apart.
         mItemImage_Meteor.setY(mHeight * 0.5f);
         mItemImage_Meteor.setX(mBallStartX - mBallRadius * 3);
         mItemImage_SizeUp.setY(mHeight * 0.55f);
         mItemImage_SizeUp.setX(mBallStartX - mBallRadius * 3);
         mItemImage_Magnet.setY(mHeight * 0.6f);
         mItemImage_Magnet.setX(mBallStartX - mBallRadius * 3);
         mItemImage_LengthUp.setY(mHeight * 0.65f);
         mItemImage_LengthUp.setX(mBallStartX - mBallRadius * 3);
         mItemImage_ArrowFire.setY(mHeight * 0.7f);
         mItemImage_ArrowFire.setX(mBallStartX - mBallRadius * 3);

         mItemText_Meteor.setY(mHeight * 0.5f);
         mItemText_Meteor.setX(mBallStartX + mBallRadius * 3);
         mItemText_SizeUp.setY(mHeight * 0.55f);
         mItemText_SizeUp.setX(mBallStartX + mBallRadius * 3);
         mItemText_Magnet.setY(mHeight * 0.6f);
         mItemText_Magnet.setX(mBallStartX + mBallRadius * 3);
         mItemText_LengthUp.setY(mHeight * 0.65f);
         mItemText_LengthUp.setX(mBallStartX + mBallRadius * 3);
         mItemText_ArrowFire.setY(mHeight * 0.7f);
         mItemText_ArrowFire.setX(mBallStartX + mBallRadius * 3);

         // Set last, so a true value means every object and bar above is ready.
         mReadyObjectCheck = true;
      }
   }
}
