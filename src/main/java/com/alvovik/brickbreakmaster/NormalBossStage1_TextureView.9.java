package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private ArrayList<DrawObject> mObjectList;

    private SharedPreferences mSP;

    private Bitmap mBackground;

    private boolean mReadyObjectCheck;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mNormalBoss2_ClearSwitch;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10], mBoom4_Boss = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ProgressBar mMP_Bar, mBossHP_Bar, mHP_Bar;
    private TextView mLifeShowText;

    private TextView mItemImage_Magnet, mItemImage_Meteor,
            mItemImage_SizeUp, mItemImage_LengthUp,
            mItemImage_ArrowFire, mItemText_Magnet,
            mItemText_Meteor, mItemText_SizeUp,
            mItemText_LengthUp, mItemText_ArrowFire;

    private Arrow[] mArrow = new Arrow[15];

    private int mHP, mMP, mScreenWidth, mScreenHeight,
            mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;

    private Paint mPaint;
    private NormalBoss1 mBoss;
    private Ball mBall;
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight,
            mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit,
            mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;

    private Pad mPad;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {
        /**
         * Builds every stage object for a surface of width by height. mSP, mLifeShowText, the bars
         * and the item views must be assigned before this is called. The boss and the images use
         * mScreenWidth and mScreenHeight, while the ball, pad and skills use width and height.
         */
        public void readyObject1(int width, int height)
        {
            mObjectList = new ArrayList<>();

            // This is integer division on the shorter side before it is widened to float, so the
            // fraction is lost. For example, 1080 / 40 = 27, and 1079 / 40 gives 26.
            mBallRadius = width < height ? width / 40 : height / 40;
            // This uses the longer side, unlike the ball radius. With a height of 1920 the base is
            // 96, so the boss image is 480 square.
            int bossSizeBasic = width > height ? width / 20 : height / 20;

            // 이미지 세팅
            ImageSetting basicImageSetting = new ImageSetting(getResources(), mBallRadius,
                    bossSizeBasic * 5, bossSizeBasic * 5, mScreenWidth,
                    mScreenHeight, "Normal Boss 1");

            // 객체
            mBoss = new NormalBoss1(basicImageSetting, mBallRadius, width,
                    mScreenWidth / 2, mScreenHeight / 4);
            mBackground = basicImageSetting.getNormalBoss1_ScreenImage();

            // ArrayList에 객체 넣기
            mObjectList.add(mBoss);

            // 게임에 참여하는 객체들 생성
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(basicImageSetting, mBallRadius, mSP.getInt("Ball Color", 0xFFFFFFFF),
                    width / 2, height / 1.5f);

            // Integer division; the pad spans two fifths of the width. For example, a width of
            // 1080 gives a half width of 216 and a full pad width of 432.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad sits six ball radii above the top of mLifeShowText. That view must already
            // be laid out, because an unlaid Android view reports a top of 0.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six radii above its start, and the screen height is its
            // lower bound.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(basicImageSetting, width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", 0xFFFFFFFF), mSP.getInt("Pad Hit Point Color", 0xFF0000FF),
                    mSP.getInt("Pad Side Color", 0xFFFF0000));

            for (int i = 0; i < mBossAttack.length; i++)
            {
                mBossAttack[i] = new NormalBoss1_Attack(basicImageSetting, mBallRadius, height);
            }

            for (int i = 0; i < mBoom1.length; i++)
            {
                // The default -1 is the same int as 0xFFFFFFFF, so it matches the ball's colour
                // default.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, 0xFFFF0000, 0xFFFFFF00);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, 0xFF000000, 0xFFFFFFFF);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3, 0xFFFF0000, 0xFFFFFF00);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                if (i <= 32)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFFFFFFFF);
                }
                else if (i >= 33 && i <= 66)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFF888888);
                }
                else if (i >= 67 && i <= 99)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xFF000000);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            for (int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(basicImageSetting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(basicImageSetting, mBallRadius);
            }

            // When skill 1 is equipped, mSkill1 must already be allocated. When skill 3 is
            // equipped, mSkill3 needs at least four slots. Only one of skill 1 or skill 3 is
            // placed, and skill 2 creates nothing here.
            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    // 가운데에서 시작해 좌우로 번갈아 배치
                    float skill1StartX_Plus = width / 2, skill1StartX_Minus, skill1StartY = height,
                            skill1Gap = width / 15;
                    skill1StartX_Minus = skill1StartX_Plus;

                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        if (i == 0)
                        {
                            mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                    skill1StartX_Plus, skill1StartY, mBallRadius);
                        }
                        else
                        {
                            // Index 0 is at the centre, odd indexes step left and even indexes
                            // step right. With a width of 1080 and a gap of 72, the x values are
                            // 540, 468, 612, 396, 684, and so on.
                            if (i % 2 == 0)
                            {
                                skill1StartX_Plus += skill1Gap;

                                mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                        skill1StartX_Plus, skill1StartY, mBallRadius);
                            }
                            else
                            {
                                skill1StartX_Minus -= skill1Gap;

                                mSkill1[i] = new Skill1(basicImageSetting.getSkill1_Image(),
                                        skill1StartX_Minus, skill1StartY, mBallRadius);
                            }
                        }
                    }
                }
                else if (mSkill3_Equip)
                {
                    // The four pieces sit at the corners of a square six radii wide. The square is
                    // centred on the ball's start point (width / 2, height / 1.5), and the pieces
                    // are tagged 1 to 4.
                    mSkill3[0] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 - mBallRadius * 3, height / 1.5f - 3 * mBallRadius,
                            mBallRadius, 1);
                    mSkill3[1] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 - mBallRadius * 3, height / 1.5f + 3 * mBallRadius,
                            mBallRadius, 2);
                    mSkill3[2] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 + mBallRadius * 3, height / 1.5f - 3 * mBallRadius,
                            mBallRadius, 3);
                    mSkill3[3] = new Skill3(basicImageSetting.getSkill3_Image(),
                            width / 2 + mBallRadius * 3, height / 1.5f + 3 * mBallRadius,
                            mBallRadius, 4);
                }
            }

            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The maximum is the current mHP, so the bar starts full. mHP must be set before this
            // call.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState)
            {
                mMP_Bar.setAlpha(1f);
                // Progress is set before the maximum below is chosen. ProgressBar clamps progress
                // to the maximum in force at each call, so an mMP above the new maximum ends up
                // capped.
                mMP_Bar.setProgress(mMP);

                // The bar is vertical (2 × 15 radii) unless mNormalBoss2_ClearSwitch is set, and
                // then it is horizontal.
                if (!mNormalBoss2_ClearSwitch)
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

                if (mSkill1_Equip)
                {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }
                    else
                    {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if (mSkill2_Equip)
                {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }
                    else
                    {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if (mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // The item rows run from 50% to 70% of the height in 5% steps. Each image sits three
            // radii left of centre, and its text sits three radii right of centre.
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
            mItemText_Meteor.setX((mBallRadius * 3) + width / 2);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((mBallRadius * 3) + width / 2);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((mBallRadius * 3) + width / 2);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((mBallRadius * 3) + width / 2);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((mBallRadius * 3) + width / 2);

            // This is set last, so a true value means every object and bar above has been
            // prepared.
            mReadyObjectCheck = true;
        }
    }
}
