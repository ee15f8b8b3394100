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

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ArrayList<DrawObject> mObjectList;

    private Ball mBall;
    private Pad mPad;

    // Boom
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];     // 검은 색으로 폭발

    private Boom1[] mBoom4_Pad = new Boom1[100];

    // Item
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    // Boss & BossAttack
    private HellBoss mBoss;
    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];


    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];
    private HellBossAttack6 mBossAttack6;


    private Bitmap mBackground;
    private Paint mPaint;

    // variable
    private int mBackgroundHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;

    private float mPadBasicTopBackup;        // 백업용
    private float mPadBasicBottomBackup;     // 백업용

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private boolean mReadyObjectCheck = false;

    private int mHP;                             // ProgressBar 용도
    private int mMP;                             // ProgressBar 용도
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill3_Damage;

    private Skill1[] mSkill1;                 // Skill1
    private Skill3[] mSkill3;                 // Skill3

    // view
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private ProgressBar mBossHP_Bar;

    private SharedPreferences mSP;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private TextView mItemImage_Meteor;     // 운석
    private TextView mItemImage_Magnet;     // 자석
    private TextView mItemImage_SizeUp;     // 패드 크기 증가
    private TextView mItemImage_LengthUp;   // 패드 길이 세로로 늘리기
    private TextView mItemImage_ArrowFire;  // 화살 발사

    private TextView mItemText_Meteor;
    private TextView mItemText_Magnet;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private TextView mLifeShowText;

    class GameView extends SurfaceView implements
            SurfaceHolder.Callback,
            View.OnTouchListener,
            methodZip
    {



        /**********************************************************************************************************/
        // 게임에 필요한 객체들을 준비하는 부분
        /**********************************************************************************************************/
        public void readyObject1(int width, int height)
        {
            // 전체 게임에서 사용하는 객체들을 담는 ArrayList
            mObjectList = new ArrayList<>();

            // ball의 radius는 화면 width와 height 중 작은 것을 활용해서 만든다.
            if (width < height) mBallRadius = width / 40;

            else mBallRadius = height / 40;

            // Boss size comes from the larger screen side. With 1080×1920, 1920 / 20 = 96 (integer
            // division), then × 5 = 480 px on both axes.
            int bossSizeX = 0;
            int bossSizeY = 0;
            if (width > height) {
                bossSizeX = width / 20;
                bossSizeY = width / 20;
            }
            else {
                bossSizeX = height / 20;
                bossSizeY = height / 20;
            }
            bossSizeX = bossSizeX * 5;
            bossSizeY = bossSizeY * 5;

            // Uses the mScreenWidth and mScreenHeight fields, not the parameters, so those fields
            // must be set before this runs.
            ImageSetting imgSetting = new ImageSetting(getResources(), mBallRadius, bossSizeX, bossSizeY, mScreenWidth, mScreenHeight, "Hell 3");

            // The boss is centred horizontally at a quarter of the screen height.
            mBoss = new HellBoss(getResources(), imgSetting, mBallRadius, width, (mScreenWidth / 2), (mScreenHeight / 4), bossSizeX, bossSizeY);

            mBackground = imgSetting.getHellScreen_Image();
            mBackgroundHeight = mBackground.getHeight();
            // The boss is the first entry in mObjectList.
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            // Text height equals the ball diameter.
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts horizontally centred, two thirds of the way down the screen (height
            // / 1.5).
            mBall = new Ball(imgSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division before widening to float: 1080 / 5 = 216, so the pad is 432 px
            // wide.
            mPadHalfWidth = width / 5;

            mPadHalfHeight = height * 0.015f;
            // Centres the pad six ball radii above the top of mLifeShowText, so that view must
            // already be laid out. With a radius of 27, the centre sits 162 px above it, and the
            // half height is 0.015 × 1920 = 28.8 px.
            mPadBasicTop = (mLifeShowText.getTop() - (mBallRadius * 6)) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - (mBallRadius * 6)) + mPadHalfHeight;

            // Keeps the starting pad edges so they can be restored after mPadBasicTop and
            // mPadBasicBottom change.
            mPadBasicTopBackup = mPadBasicTop;              // 백업용
            mPadBasicBottomBackup = mPadBasicBottom;        // 백업용

            // The pad may rise at most six more ball radii above its starting top. Downward it is
            // bounded by the screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            // pad 객체 준비
            mPad = new Pad(imgSetting, (width / 2) - mPadHalfWidth, mPadBasicTop,
                    (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));


            // 폭발 1, 폭발 2, 폭발 3!
            for (int i = 0; i < mBoom1.length; i++) {
                // Explosion particles take the ball's saved colour, so they match the ball.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            // Attack1 준비
            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new HellBossAttack1(imgSetting, mBallRadius, width, height);
            }


            // Attack2 준비
            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new HellBossAttack2(imgSetting, mBallRadius, width, height);
            }

            // Attack5 준비
            for (int i = 0; i < mBossAttack5.length; i++) {
                mBossAttack5[i] = new HellBossAttack5(imgSetting, mBallRadius, width, height);
            }


            // Attack3 준비
            for (int i = 0; i < mBossAttack3.length; i++) {
                mBossAttack3[i] = new HellBossAttack3(imgSetting, mBallRadius, height);
            }

            // Attack4 준비
            for (int i = 0; i < mBossAttack4.length; i++) {
                mBossAttack4[i] = new HellBossAttack4(mBallRadius, width, height);
            }


            // Attack6는 딱 1개만 필요함.
            mBossAttack6 = new HellBossAttack6(mBallRadius, (mBoss.getSizeX() / 10f) * 6, height);

            // Boom4_Pad 준비 / 흰색, 회색, 검은색 세 구간으로 나눈다.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The three colour bands cover indexes 0–32 (33 white), 33–66 (34 gray) and 67–99
                // (33 black), which matches the array length of 100. Any index past 99 would stay
                // null, and the speed call below needs every slot filled.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halves each pad particle's speedMinus after construction, whatever its colour
                // band.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            // Item
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imgSetting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imgSetting, mBallRadius);
            }




            // Skill 객체 준비
            if (mSkillState) {
                // Only one skill set is built. Skill1 wins over Skill3 when both flags are set,
                // and Skill2 needs no objects here.
                if (mSkill1_Equip) {
                    float skillBasicX = (width / 15);
                    float skillRightX = width / 2;
                    float skillLeftX = width / 2;
                    // Index 0 sits at the centre. Even indexes step right and odd ones step left
                    // by width / 15 each. With width 1080 the step is 72: i=1 → 468, i=2 → 612,
                    // i=3 → 396. mSkill1 must already be allocated.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                        }
                        else if (i % 2 == 0) { // 짝수
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), skillRightX + skillBasicX, height, mBallRadius);
                            skillRightX += skillBasicX;
                        }
                        else {
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), skillLeftX - skillBasicX, height, mBallRadius);
                            skillLeftX -= skillBasicX;
                        }
                    }
                }

                else if (mSkill3_Equip) {
                    // Four Skill3 objects sit at the corners of a square six ball radii wide,
                    // centred on the ball's start point. mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                }
            }


            // The boss bar starts empty out of 300000. Its width is the boss width plus six ball
            // radii.
            mBossHP_Bar.setMax(300000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int) (mBoss.getRight() - mBoss.getLeft() + (mBallRadius*6));
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mBossHP_Bar.requestLayout();

            // mHP must be set before this point. Max and progress are equal, so the bar starts
            // full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                // Progress is set while the max is still its earlier value, so ProgressBar clamps
                // it to that range. The max set below clamps it again.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        // An upgraded Skill1 uses an MP max of 20 instead of 30.
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }

                else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        // An upgraded Skill2 uses an MP max of 40 instead of 50.
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }

                else if (mSkill3_Equip) {
                    // Skill3 has a fixed MP max of 60, with no upgrade check.
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons stack from 50% to 70% of the height in 5% steps, three ball radii left of
            // centre. Their counters sit three radii right of centre. With height 1920 the rows
            // are at 960, 1056, 1152, 1248 and 1344.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));


            // 객체 준비 완료
            mReadyObjectCheck = true;
        }
    }
}
