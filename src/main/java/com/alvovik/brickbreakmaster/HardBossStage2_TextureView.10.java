package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    // Hard Boss에서 사용하는 개체들
    private HardBoss2 mBoss;
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20];
    private HardBoss2_Attack2[] mBossAttack2_Right = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left;
    private HardBoss2_Attack3 mBossAttack3_Right;

    // 게임에서 사용하는 개체들
    private ArrayList<DrawObject> mObjectList; // 그리는 개체들의 List Pattern으로 그림
    private Pad mPad;
    private Ball mBall;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    // 게임 개체들 작업용 속성값
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;

    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private Paint mPaint;

    private Bitmap mBackground;
    private int mBackgroundHeight;
    private ProgressBar mBossHP_Bar, mHP_Bar, mMP_Bar;
    private TextView mLifeShowText;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire, mItemImage_Meteor,
            mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;

    // 객체 생성 여부 Check
    private boolean mReadyObjectCheck = false;


    // 스위치 속성 (Skill)
    private boolean mSkillState;

    // 공유 환경 설정
    private SharedPreferences mSP;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private int mSkill3_Damage, mSkill1_Damage, mSkill2_Damage;

    // 체력 속성값
    private int mHP;
    private int mMP;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        /**
         * Builds every game object for the given size and sets readyObject1's flag. The
         * width/height arguments place the ball, pad, skills and labels, while the boss and attack
         * 3 use mScreenWidth/mScreenHeight, so both pairs must describe the same surface. mSP, the
         * bars, the text views and the mSkill arrays must already exist.
         */
        public void readyObject1(int width, int height) {
            mObjectList = new ArrayList<>();

            // 기본 사이즈(Default Size) 설정
            mBallRadius = width < height ? width / 40 : height / 40;

            // Boss Bitmap Image 설정
            int getBossSize = width > height ? width / 20 : height / 20;
            // The boss side is a quarter of the longer screen side. For example, on 1080x1920 it
            // is 1920/20 = 96, then 96*5 = 480.
            getBossSize *= 5;

            // 이미지 리소스를 로딩한다.
            ImageSetting mIS = new ImageSetting(getResources(), mBallRadius, getBossSize, getBossSize,
                    mScreenWidth, mScreenHeight, "Hard Boss 2");

            // Boss 생성
            mBoss = new HardBoss2(mIS, mBallRadius, mScreenWidth, mScreenHeight, mScreenWidth / 2,
                    mScreenHeight / 4, getBossSize, getBossSize);
            mBackground = mIS.getHardBoss_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();

            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Ball 생성
            mBall = new Ball(mIS, mBallRadius, mSP.getInt("Ball Color", 0xffffffff),
                    width / 2, (float) height / 1.5f);

            // Pad 생성
            mPadHalfWidth = width / 5;
            mPadHalfHeight = (float) height * 0.015f;
            // The pad is centred six radii above the top of mLifeShowText and is 1.5% of the
            // height tall. getTop() gives 0 until that view has been laid out, so this must run
            // after layout.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            // Keeps the starting edges apart from the working values.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad can rise at most six more radii above its start. It can go down as far as
            // the bottom of the screen.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(mIS, width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", 0xffffffff), mSP.getInt("Pad Hit Point Color", 0xff0000ff),
                    mSP.getInt("Pad Side Color", 0xffff0000));

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", 0xffffffff));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, 0xffff0000, 0xffffff00);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, 0xff000000, 0xffffffff);
            }
            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new HardBoss2_Attack1(mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack2_Left.length; i++) {
                // The second argument grows by half of radius/10 per index. With radius 27 it is
                // 2.7 + 1.35*i, so 2.7 at i=0 and 28.35 at i=19.
                mBossAttack2_Left[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + ((mBallRadius / 10) / 2) * i, height);
            }
            for (int i = 0; i < mBossAttack2_Right.length; i++) {
                mBossAttack2_Right[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + ((mBallRadius / 10) / 2) * i, height);
            }

            mBossAttack3_Left = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4,
                    getBossSize, getBossSize, true);
            mBossAttack3_Right = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4,
                    getBossSize, getBossSize, false);

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // Three colour bands, 0–32, 33–66 and 67–99, cover exactly 100 slots. If the array
                // grows, the extra slots stay null and the next line throws.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xffffffff);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xff888888);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, 0xff000000);
                }
                // Every pad burst gets half of its default slowdown.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mIS, mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mIS, mBallRadius);
            }

            // Only one skill is set up, in the order 1, then 3. mSkill3 needs at least four slots.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float temp1 = width / 2, temp2 = width / 2,
                            length = width / 15;

                    // Slot 0 sits at the centre. Even slots step right and odd slots step left by
                    // width/15. On a 1080-wide screen that is 540, then 468, 612, 396 and so on.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), width / 2,
                                    (float) height, mBallRadius);
                        } else if (i % 2 == 0) {
                            temp1 += length;
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), temp1,
                                    (float) height, mBallRadius);
                        } else {
                            temp2 -= length;
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), temp2,
                                    (float) height, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four parts sit at the corners of a square three radii out from the
                    // ball's start (width/2, height/1.5), with ids 1 to 4.
                    mSkill3[0] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 - mBallRadius * 3,
                            (float) height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 - mBallRadius * 3,
                            (float) height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            (float) height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(mIS.getSkill3_Image(),
                            width / 2 + mBallRadius * 3,
                            (float) height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // Boss HP 설정
            mBossHP_Bar.setMax(200000);
            // The boss bar starts empty.
            mBossHP_Bar.setProgress(0);
            // The boss bar is the boss's width plus three radii on each side.
            mBossHP_Bar.getLayoutParams().width = (int) (
                    mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // HP 설정
            mHP_Bar.setMax(mHP);
            // The HP bar starts full.
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            // MP 설정
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                // Progress is set before the max. ProgressBar clamps progress to the max in force
                // at each call, so the bar shows at most the smaller of mMP and the max chosen
                // below. If the skill state is on but no skill is equipped, the default max stays.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        // An upgraded skill 1 needs less MP to fill the bar: 20 instead of 30.
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item 설정
            mItemImage_Meteor.setY((float) height * 0.5f);
            // Item icons sit three radii left of centre, with their counts three radii right of
            // centre. The rows run from 50% to 70% of the height in 5% steps.
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY((float) height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY((float) height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY((float) height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY((float) height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY((float) height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
            mItemText_Magnet.setY((float) height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY((float) height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY((float) height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY((float) height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // The flag is set last, so anything checking it finds all of the objects above already
            // built.
            mReadyObjectCheck = true;
        }
    }
}
