package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private boolean mReadyObjectCheck = false, mSkillState;
    private ArrayList<DrawObject> mObjectList;

    private Ball mBall;
    private Pad mPad;
    private Boom1[] mBoom1 = new Boom1[150], mBoom4_Pad = new Boom1[(3 * 33) + 1];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private Paint mPaint;

    private HardBoss2 mBoss;
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20],
            mBossAttack2_Right = new HardBoss2_Attack2[20];

    private float mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup,
            mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    private Bitmap mBackground;
    private int mScreenWidth, mScreenHeight, mBackgroundHeight;

    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;

    //아이템 관련 객체
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3 mSkill3[];
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private int mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;

    private SharedPreferences mSP;

    private TextView mLifeShowText, mItemImage_Meteor, mItemText_Meteor, mItemImage_Magnet, mItemText_Magnet,
            mItemImage_SizeUp, mItemText_SizeUp, mItemImage_LengthUp,
            mItemText_LengthUp, mItemImage_ArrowFire, mItemText_ArrowFire;

    private int mHP, mMP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Builds every object for the stage from the surface size w by h. It needs mSP, all
         * widgets, mHP, mMP and the skill arrays set before the call.
         */
        public void readyObject1(int w, int h)
        {
            int mBossRadius, mBossWidth, mBossHeight;

            mObjectList = new ArrayList<>();

            // w is an int, so w / 40 truncates before the float store: a 1080-wide portrait screen
            // gives 27. The ball size follows the shorter side.
            if(w < h)
                mBallRadius = w / 40; //표준값으로서 Ball 객체에 쓰일 변수임
            else
                mBallRadius = h / 40;

            // The boss size follows the longer side instead: 1920 / 20 = 96, so the boss is 480 by
            // 480.
            if(w > h)
                mBossRadius = w / 20;
            else
                mBossRadius = h / 20;

            mBossWidth = mBossRadius * 5;
            mBossHeight = mBossRadius * 5;

            // The image set is sized from the screen fields, while the ball, pad and attacks use w
            // and h.
            ImageSetting mIS = new ImageSetting(getResources(), mBallRadius, mBossWidth, mBossHeight, mScreenWidth,
                    mScreenHeight, "Hard Boss 2");

            mBoss = new HardBoss2(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight);

            mBackground = mIS.getHardBoss_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();

            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true); //적용 : true
            mPaint.setColor(Color.WHITE); //색 지정 하고
            mPaint.setStyle(Paint.Style.FILL); //채움 속성 하고
            mPaint.setTextSize(mBallRadius * 2); //글씨 크기 지정 하고
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(mIS, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);

            mPadHalfWidth =  w / 5; //패드의 가로 세로를 결정하는 변수
            mPadHalfHeight =  h * 0.015f;

            // The pad's centre sits 6 ball radii above the top of mLifeShowText. That view must
            // already be laid out, since getTop() is 0 before layout.
            mPadBasicTop = mLifeShowText.getTop() - 6 * mBallRadius - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() -  6 * mBallRadius + mPadHalfHeight;

            // These copies of the starting pad bounds are kept apart from the working values.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most another 6 radii above its start and go down to the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = h;

            mPad = new Pad(mIS, w / 2 - mPadHalfWidth, mPadBasicTop,
                    w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for(int i = 0; i < mBoom1.length; i++)
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));

            for(int i = 0; i < mBoom2.length; i++)
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);

            for(int i = 0; i < mBoom3.length; i++)
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);

            for(int i = 0; i < mBossAttack1.length; i++)
                mBossAttack1[i] = new HardBoss2_Attack1(mBallRadius, w, h);

            // Each piece gets a larger second value. mBallRadius is a float, so with r = 27 this
            // is 2.7 + 1.35 * i, up to 28.35 at i = 19. The left and right sets get identical
            // values.
            for(int i = 0; i < mBossAttack2_Left.length; i++)
                mBossAttack2_Left[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + (mBallRadius / 10 / 2) * i, h);

            for(int i = 0; i < mBossAttack2_Right.length; i++)
                mBossAttack2_Right[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + (mBallRadius / 10 / 2) * i, h);

            mBossAttack3_Left = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight, true);

            mBossAttack3_Right = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight, false);

            // Each colour range must cover its indices, or that slot stays null and the next call
            // throws. Here 0-32 is white (33), 33-66 is gray (34) and 67-99 is black (33), which
            // fills all 100 slots.
            for(int i = 0; i < mBoom4_Pad.length; i++)
            {
                if(i >= 0 && i <= 32)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else  if(i >= 33 && i <= 66)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(i >= 67 && i <= 99)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2); //위에 객체들에 비해 기운을 좀 약하게 해보자
            }

            for(int i = 0; i < mItemDraw.length; i++)
                mItemDraw[i] = new ItemDraw(mIS, mBallRadius, mScreenHeight);

            for(int i = 0; i < mArrow.length; i++)
                mArrow[i] = new Arrow(mIS, mBallRadius);

            if(mSkillState)
            {

                // gap is truncated the same way: 1080 / 15 = 72.
                float gap = w / 15;
                float leftX = w / 2;
                float rightX = w / 2;
                if(mSkill1_Equip)
                {
                    // Index 0 sits at the centre. Odd indices step left and even ones step right,
                    // giving 468, 612, 396, 684 ... for w = 1080. mSkill1 must already be
                    // allocated.
                    for(int i = 0; i < mSkill1.length; i++)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), w / 2, h, mBallRadius);
                        }
                        else
                        {
                            if(i % 2 == 0)
                            {
                                rightX = rightX + gap;
                                mSkill1[i] = new Skill1(mIS.getSkill1_Image(), rightX, h, mBallRadius);
                            }
                            else
                            {
                                leftX = leftX - gap;
                                mSkill1[i] = new Skill1(mIS.getSkill1_Image(), leftX, h, mBallRadius);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four copies form a square 3 radii out from the ball's start (w / 2, h /
                    // 1.5). mSkill3 must be allocated with at least 4 slots.
                    mSkill3[0] = new Skill3(mIS.getSkill3_Image(), w / 2 - 3 * mBallRadius, h / 1.5f - 3 * mBallRadius,
                            mBallRadius, 1);
                    mSkill3[1] = new Skill3(mIS.getSkill3_Image(), w / 2 - 3 * mBallRadius, h / 1.5f + 3 * mBallRadius,
                            mBallRadius, 2);
                    mSkill3[2] = new Skill3(mIS.getSkill3_Image(), w / 2 + 3 * mBallRadius, h / 1.5f - 3 * mBallRadius,
                            mBallRadius, 3);
                    mSkill3[3] = new Skill3(mIS.getSkill3_Image(), w / 2 + 3 * mBallRadius, h / 1.5f + 3 * mBallRadius,
                            mBallRadius, 4);

                }

            }

            // The boss bar starts empty. It is 6 radii wider than the boss.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            // The MP bar is only shown and sized when skills are on. Each skill's max and damage
            // come from preferences, and an upgrade lowers the skill 1 and skill 2 max by 10.
            if(mSkillState)
            {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons and their counts share rows from 50% to 70% of the height, 5% apart.
            // Icons sit 3 radii left of centre, texts 3 radii right.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - 3 * mBallRadius);

            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - 3 * mBallRadius);

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - 3 * mBallRadius);

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - 3 * mBallRadius);

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - 3 * mBallRadius);


            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + 3 * mBallRadius);

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + 3 * mBallRadius);

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + 3 * mBallRadius);

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + 3 * mBallRadius);

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + 3 * mBallRadius);

            // The flag is set only after every object above exists.
            mReadyObjectCheck = true;
        }


    }
}
