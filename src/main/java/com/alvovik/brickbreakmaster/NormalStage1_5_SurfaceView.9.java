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

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Paint mPaint;

    private SharedPreferences mSP;

    // surfaceView 빼고 다 여기서 정의
    private ArrayList<DrawObject> mObjectList;

    // 벽돌인데 여기서는 벽돌 안씀 (이름만 벽돌임)
    private float mBlockWidth, mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;

    // 공
    private Ball mBall;

    private float mBallRadius;

    private Pad mPad;

    // 패드 너비와 높이의 절반
    private float mPadHalfWidth, mPadHalfHeight;

    // 패드의 기본 위치와 이동 한계
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    // 남은 목숨 표시
    private TextView mLifeShowText;

    // 인게임 폭발
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // 화살 발사 아이템의 화살
    private Arrow[] mArrow = new Arrow[15];

    // 오브젝트 준비 완료 여부
    private boolean mReadyObjectCheck = false;

    // 캐릭터 스킬 시스템
    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;


    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private boolean mNormalBoss2_ClearSwitch;

    private int mHP, mMP;
    private ProgressBar mHP_Bar, mMP_Bar;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        // 화면 너비, 화면 높이
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // 화면 크기에 따라 공 반지름 설정
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float) (screenWidth / 2), (float) screenHeight / 1.5f);

            // 패드 만들기
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // 남은 목숨 표시 위쪽에 패드의 기본 위치를 잡는다.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // 패드 이동 한계 설정
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;


            mPad = new Pad(imageSetting, (float) (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (float) (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth;
            // Integer division: 1920 high gives 32, so the 30 full-width thorn rows cover the top
            // 960 pixels, half the screen.
            mBlockHeight = screenHeight / 60;

            for (int i = 0; i < 30; i++) {
                mBlockList.add(new ThornBlock(mBlockWidth * 0, mBlockHeight * i, mBlockWidth * 0 + mBlockWidth, mBlockHeight * i + mBlockHeight, 1, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn20_Image(), 20, 1));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // 폭발
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; i++) {
                // These ranges split the 100 slots into 33 white, 34 gray and 33 black. An index
                // outside them stays null and fails on the next line, so the ranges must grow with
                // the array.
                if (i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                // These fragments are twice the normal size and lose speed at half the usual rate.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            // 아이템
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }
            // 화살 아이템
            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // 장착한 스킬 오브젝트
            if(mSkillState) {
                // Only one skill's objects are built. Skill 1 wins over skill 3, and skill 2 adds
                // no objects here. mSkill1 and mSkill3 must already be allocated.
                if(mSkill1_Equip) {
                    float skill1_1 = screenWidth / 15;
                    float skill1_2 = screenWidth / 2;
                    float skill1_3 = screenWidth / 2;
                    for(int i = 0 ; i < mSkill1.length; i++) {
                        // Index 0 starts at the center, even indices step right and odd ones step
                        // left by width / 15. With a width of 1080 the step is 72, giving 540,
                        // 468, 612, 396 and so on.
                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (float) (screenWidth / 2), (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else if(i % 2 == 0) {
                            skill1_2 = skill1_2 + skill1_1;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skill1_2, (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            skill1_3 = skill1_3 - skill1_1;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skill1_3, (float)screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // Four pieces sit at the corners of a square six radii wide, centered on the
                    // ball's starting point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) - (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) - (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) + (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float) (screenWidth / 2) + (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);
                    // Every slot is added, so the array should hold exactly these four.
                    for(int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }


            mHP_Bar.setAlpha(1);
            // The max is set before the progress so the full HP value is not clamped by the
            // previous max.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);

            mHP_Bar.requestLayout();



            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical until the flag is set, then it takes the same horizontal
                // size as the HP bar.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }
                else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // An upgrade lowers the MP the skill needs: 20 instead of 30 for skill 1, 40
                // instead of 50 for skill 2. Skill 3 always needs 60.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }


            // The item icons form a column from 50% to 70% of the height in 5% steps. Each text
            // sits at the same height, six radii to the right of its icon.
            mItemImage_Meteor.setY((float) screenHeight * 0.5f);
            mItemImage_Meteor.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_SizeUp.setY((float) screenHeight * 0.55f);
            mItemImage_SizeUp.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_Magnet.setY((float) screenHeight * 0.6f);
            mItemImage_Magnet.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_LengthUp.setY((float) screenHeight * 0.65f);
            mItemImage_LengthUp.setX((float) (screenWidth / 2) - mBallRadius * 3);
            mItemImage_ArrowFire.setY((float) screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((float) (screenWidth / 2) - mBallRadius * 3);

            mItemText_Meteor.setY((float) screenHeight * 0.5f);
            mItemText_Meteor.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_SizeUp.setY((float) screenHeight * 0.55f);
            mItemText_SizeUp.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_Magnet.setY((float) screenHeight * 0.6f);
            mItemText_Magnet.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_LengthUp.setY((float) screenHeight * 0.65f);
            mItemText_LengthUp.setX((float) (screenWidth / 2) + mBallRadius * 3);
            mItemText_ArrowFire.setY((float) screenHeight * 0.7f);
            mItemText_ArrowFire.setX((float) (screenWidth / 2) + mBallRadius * 3);

            // This is set last, so the flag is true only after every object and view above is
            // ready.
            mReadyObjectCheck = true;


        }
    }
}
