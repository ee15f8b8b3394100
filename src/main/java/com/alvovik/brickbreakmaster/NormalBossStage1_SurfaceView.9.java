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

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private SharedPreferences mSP;

    private ArrayList<DrawObject> mObjectList;
    private Bitmap mBackground;
    private Paint mPaint;

    private ProgressBar mBossHP_Bar;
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

    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill3_Damage;
    private int mHP;
    private int mMP;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkillState;

    private boolean mNormalBoss2_ClearSwitch;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom2[] mBoom4_Boss = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private Ball mBall;
    private Pad mPad;
    private NormalBoss1 mBoss;

    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public void readyObject1(int screenWidth, int screenHeight)
        {
            mObjectList = new ArrayList<DrawObject>();
            // Integer division runs before the float assignment, so the radius is a whole number:
            // a 1080x1920 screen gives 1080 / 40 = 27, so 27.0.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            // The boss size comes from the longer side: 1920 / 20 = 96, so the boss image is 480 x
            // 480.
            int bossSize = screenWidth > screenHeight ? (int) (screenWidth / 20) : (int) (screenHeight / 20);
            ImageSetting dt = new ImageSetting(getResources(), mBallRadius, bossSize * 5, bossSize * 5,
                                                    mScreenWidth, mScreenHeight, "Normal Boss 1");
            mBoss = new NormalBoss1(dt, mBallRadius, screenWidth, mScreenWidth / 2, mScreenHeight / 4);
            mBackground = dt.getNormalBoss1_ScreenImage();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(dt, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // Integer division again: a width of 1080 gives a half width of 216, so the pad is 432
            // wide.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad is placed six ball radii above the top of mLifeShowText, so that view must
            // already be laid out when this runs.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // The starting top and bottom are kept so the pad can be put back to its basic
            // position later.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most six more radii. The bottom may go down to the screen
            // edge.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(dt, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom,
                            mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                            mSP.getInt("Pad Hit Point Color", Color.BLUE),
                            mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack.length; i++)
            {
                mBossAttack[i] = new NormalBoss1_Attack(dt, mBallRadius, screenHeight);
            }
            for (int i = 0; i < mBoom1.length; i++)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3.0f, Color.RED, Color.YELLOW);
            }

            // The 100 pad debris pieces come in three colour bands: 0-32 white (33 pieces), 33-66
            // gray (34) and 67-99 black (33). Each piece's speed decrease is halved.
            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                if (i <= 32)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                }
                else if (i >= 33 && i <= 66)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                }
                else if (i >= 67 && i <= 99)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
            }

            for (int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(dt, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(dt, mBallRadius);
            }

            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    float transverseLength = screenWidth / 15;
                    float left = (screenWidth / 2);
                    float right = (screenWidth / 2);
                    // Index 0 sits at the centre. Odd indices step left and even ones step right,
                    // each by screenWidth / 15. For a width of 1080 (step 72): i=1 at 468, i=2 at
                    // 612, i=3 at 396.
                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        if (i == 0)
                        {
                            mSkill1[i] = new Skill1(dt.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                        }
                        else
                        {
                            if (i % 2 == 0)
                            {
                                right += transverseLength;
                                mSkill1[i] = new Skill1(dt.getSkill1_Image(), right, screenHeight, mBallRadius);
                            }
                            else
                            {
                                left -= transverseLength;
                                mSkill1[i] = new Skill1(dt.getSkill1_Image(), left, screenHeight, mBallRadius);
                            }
                        }
                    }
                }
                else if (mSkill3_Equip)
                {
                    // The four copies sit at the corners of a square offset three radii from the
                    // ball's start point (screenWidth / 2, screenHeight / 1.5). They are numbered
                    // 1 to 4.
                    mSkill3[0] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // Boss HP is shown on a fixed 0-100000 scale and starts empty.
            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            // The boss HP bar is as wide as the boss plus three radii on each side.
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The player's HP bar starts full, with mHP as its maximum.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState)
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is a vertical 2 x 15 radii strip unless mNormalBoss2_ClearSwitch is
                // set. In that case it is horizontal.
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

                // Only the first equipped skill, in the order 1, 2, 3, sets the MP maximum. An
                // upgrade lowers the MP needed, for example 30 to 20 for skill 1.
                if (mSkill1_Equip)
                {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if (mSkill2_Equip)
                {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if (mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // The item rows go from 50% to 70% of the screen height in 5% steps. Icons sit three
            // radii left of centre and counts sit three radii right of it.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // This is set last so the flag is only true once every object above exists.
            mReadyObjectCheck = true;
        }

    }

    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private boolean mReadyObjectCheck = false;


}
