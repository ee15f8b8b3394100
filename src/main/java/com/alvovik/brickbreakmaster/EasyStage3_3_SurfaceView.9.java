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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements RewardedVideoAdListener, methodZip {
  private SharedPreferences mSP;
  
  private ArrayList<DrawObject> mObjectList;
  private ArrayList<Block> mBlockList;
  private Ball mBall;
  private Pad mPad;
  private Boom1[] mBoom1 = new Boom1[150];
  private Boom2[] mBoom2 = new Boom2[50];
  private Boom2[] mBoom3 = new Boom2[10];
  private Boom1[] mBoom4 = new Boom1[100];
  private ItemDraw[] mItemDraw = new ItemDraw[50];
  private Arrow[] mArrow = new Arrow[15];
  private Skill1[] mSkill1;
  private Skill3[] mSkill3;
  
  private TextView mLifeShowText;
  private Paint mPaint;
  
  private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
  private boolean mReadyObjectCheck = false, mNormalBoss2_ClearSwitch;
  
  private float mPadHalfHeight, mPadHalfWidth;
  private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
  private float mBallRadius;
  
  private int mHP, mMP;
  private ProgressBar mHP_Bar, mMP_Bar;
  
  private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
  private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
  
  private float mBlockWidth;
  private float mBlockHeight;
  
  class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
    public void readyObject(int width, int height){
      mObjectList = new ArrayList<>();
      mBlockList = new ArrayList<>();
  
      // Integer division truncates before the float is stored, and the smaller screen side is
      // used. For example, 1070 / 40 gives 26, not 26.75. Most sizes below are multiples of this
      // radius.
      mBallRadius = width < height ? width / 40 : height / 40;
      ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius,
              100, 100, 100, 100, "");
  
      mPaint = new Paint();
      mPaint.setAntiAlias(true);
      mPaint.setColor(Color.WHITE);
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setTextSize(mBallRadius * 2.0f);
      mPaint.setTextAlign(Paint.Align.CENTER);
  
      // The ball starts centred horizontally, at two thirds of the height.
      mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
  
      mPadHalfWidth = width / 5;        // 패드 반쪽의 길이
      mPadHalfHeight = height * 0.015f;      // 패드 반쪽의 높이
  
      // This needs mLifeShowText to be laid out already, since getTop() is 0 before layout. The
      // pad's centre line sits six ball radii above that text.
      mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0f - mPadHalfHeight;
      mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0f + mPadHalfHeight;
      mPadBasicTopBackup = mPadBasicTop;
      mPadBasicBottomBackup = mPadBasicBottom;
      // The pad may rise at most six radii above its start and go down to the screen bottom.
      mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
      mPadBasicBottomLimit = height;
  
      mPad = new Pad(mImageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom,
              mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE),
              mSP.getInt("Pad Side Color", Color.RED));
  
      // The width is truncated, so five columns can fall a few pixels short of the screen. The
      // five rows fill the top 5/12 of the height.
      mBlockWidth = width / 5;
      mBlockHeight = height / 12;
  
      // 5 x 5 block grid
      for(int i = 0; i < 25; ++i)
        mBlockList.add(new Block(mBlockWidth * (i % 5), mBlockHeight * (i / 5),
                mBlockWidth * (i % 5) + mBlockWidth, mBlockHeight * (i / 5) + mBlockHeight, 20,
                mBallRadius * 2));
  
      // List order is blocks, pad, ball, then the effect pools, then skills.
      mObjectList.addAll(mBlockList);
      mObjectList.add(mPad);
      mObjectList.add(mBall);
  
      for(int i = 0; i < mBoom1.length; ++i) {
        mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
        mObjectList.add(mBoom1[i]);
      }
      for(int i = 0; i < mBoom2.length; ++i) {
        mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
        mObjectList.add(mBoom2[i]);
      }
      for(int i = 0; i < mBoom3.length; ++i) {
        mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
        mObjectList.add(mBoom3[i]);
      }
      for(int i = 0; i < mBoom4.length; ++i) {
        if (i <= 32)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
        else if (i >= 33 && i <= 66)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
        else if (i >= 67 && i <= 99)
          mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
        mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
        mObjectList.add(mBoom4[i]);
      }
  
      for(int i = 0; i < mItemDraw.length; ++i) {
        mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, height);
        mObjectList.add(mItemDraw[i]);
      }
      for(int i = 0; i < mArrow.length; ++i) {
        mArrow[i] = new Arrow(mImageSetting, mBallRadius);
        mObjectList.add(mArrow[i]);
      }
  
      // mSkill1 and mSkill3 must already be allocated. mSkill3 needs at least four slots. Skill1
      // and Skill3 never both get built.
      if (mSkillState) {
        if (mSkill1_Equip) {
          // Integer division here too. With width 1080 the step is 72. Skill1 x positions run 540,
          // 468, 612, 396, 684, and so on: odd indices step left, even indices step right.
          float plus = width / 15;
          float m_plus = width / 2, m_m_plus = width / 2;
          for(int i = 0; i < mSkill1.length; ++i) {
            if (i == 0) {
              mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
              mObjectList.add(mSkill1[i]);
            }else {
              if (i % 2 == 0) {
                m_m_plus = m_m_plus + plus;
                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), m_m_plus, height, mBallRadius);
              } else {
                m_plus = m_plus - plus ;
                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), m_plus, height, mBallRadius);
              }
              mObjectList.add(mSkill1[i]);
            }
          }
        } else if (mSkill3_Equip) {
          // The four Skill3 objects sit on the corners of a square three radii from the ball's
          // start point, with ids 1 to 4.
          mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.0f,
                  height / 1.5f - mBallRadius * 3.0f, mBallRadius, 1);
          mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.0f,
                  height / 1.5f + mBallRadius * 3.0f, mBallRadius, 2);
          mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.0f,
                  height / 1.5f - mBallRadius * 3.0f, mBallRadius, 3);
          mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.0f,
                  height / 1.5f + mBallRadius * 3.0f, mBallRadius, 4);
          for(int i = 0; i < mSkill3.length; ++i)
            mObjectList.add(mSkill3[i]);
        }
      }
      
      mHP_Bar.setAlpha(1.0f);
      // The HP bar starts full, because its maximum is the current HP.
      mHP_Bar.setMax(mHP);
      mHP_Bar.setProgress(mHP);
      mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
      mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
      mHP_Bar.requestLayout();
      
      if (mSkillState) {
        mMP_Bar.setAlpha(1.0f);
        // Progress is set before setMax, so mMP is clamped to whatever maximum the bar had at that
        // moment.
        mMP_Bar.setProgress(mMP);
        // The MP bar is vertical (2 x 15 radii) unless mNormalBoss2_ClearSwitch is set.
        if (!mNormalBoss2_ClearSwitch) {
          mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
          mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
        } else {
          mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
          mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
        }
        mMP_Bar.requestLayout();
        // Equipping no skill leaves the MP maximum unchanged.
        if (mSkill1_Equip) {
          if (mSP.getBoolean("Skill 1 Upgrade", false) == false)
            mMP_Bar.setMax(30);
          else
            mMP_Bar.setMax(20);
        } else if (mSkill2_Equip) {
          if (mSP.getBoolean("Skill 2 Upgrade", false) == false)
            mMP_Bar.setMax(50);
          else
            mMP_Bar.setMax(40);
        } else {
          if (mSkill3_Equip)
            mMP_Bar.setMax(60);
        }
      }
  
      // Item icons form a column left of centre and their counts a column right of it. Rows go
      // from 50% to 70% of the height in 5% steps.
      mItemImage_Meteor.setY(height * 0.5f);
      mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
      mItemImage_Magnet.setY(height * 0.55f);
      mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
      mItemImage_SizeUp.setY(height * 0.6f);
      mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
      mItemImage_LengthUp.setY(height * 0.65f);
      mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
      mItemImage_ArrowFire.setY(height * 0.7f);
      mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);
      mItemText_Meteor.setY(height * 0.5f);
      mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
      mItemText_Magnet.setY(height * 0.55f);
      mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
      mItemText_SizeUp.setY(height * 0.6f);
      mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
      mItemText_LengthUp.setY(height * 0.65f);
      mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
      mItemText_ArrowFire.setY(height * 0.7f);
      mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);
  
      // This is set last, only after every object and view is ready.
      mReadyObjectCheck = true;
    }
  }
}
