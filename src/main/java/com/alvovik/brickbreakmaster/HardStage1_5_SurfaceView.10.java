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

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{

    ////////////////////////////////// 멤버변수 //////////////////////////////////

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;

    //체력, 마나를 보여줄 ProgressBar
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    //공 패드 유닛
    private Ball mBall;
    private Pad mPad;
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private Arrow mArrow[] = new Arrow[15];
    private float mBallRadius;
    private float mBlockWidth;
    private float mBlockHeight;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    //UFO 관련 객체
    private UFO mUFO[] = new UFO[10];

    //UFO의 공격 관련 객체
    private UFO_Attack mUFO_Attack[] = new UFO_Attack[20];

    //각종 이펙트 객체!
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private Boom1 mBoom4_UFO[] = new Boom1[200];

    //스킬 객체!
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    //아이템 레이블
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

    private TextView mLifeShowText;
    private Paint mPaint;

    //오브젝트 준비!
    private boolean mReadyObjectCheck = false;

    //HP, MP 관련 데이터
    private int mHP;
    private int mMP;

    //기본적으로 사용할 추가 변수
    private SharedPreferences mSP;

    private int mScreenWidth;
    private int mScreenHeight;

    ///////////////////////////// 블록 브레이크 게임을 처리해주는 뷰.
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE
    {

        public void readyObject(int screenWidth, int screenHeight)
        {
            //화면 크기 확보!
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // Integer division truncates the radius before it is stored, e.g. 1080x1920 gives 1080
            // / 40 = 27. Every other size here scales from this value.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;

            //이미지 로드!!
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            //도형을 그리기 위한 mPaint 객체!
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공유객체 선언!!
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            //패드 선언!!
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // mLifeShowText must already be laid out, since getTop() sets the pad's height on
            // screen. Example: label top 1700, radius 27, screen height 1920 gives half height
            // 28.8, so top = 1700 - 162 - 28.8 = 1509.2 and bottom = 1566.8.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // The backups keep the starting pad top and bottom, so the limits below and any later
            // reset share one origin.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six ball radii above its start, and its lower limit is the
            // screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (screenWidth / 2 - mPadHalfWidth), mPadBasicTop, (screenWidth / 2 + mPadHalfWidth),
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            //블록 선언!!
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;
            float left, top, right, bottom;
            {
                // This builds a 10x10 grid from the top edge, row by row. Each block is 1/20 of
                // the height, so the grid fills the upper half of the screen.
                for (int i = 0; i < 100; i++)
                {
                    left = mBlockWidth * (i % 10); //블록 가로 들어가는 개수가 10개
                    top = mBlockHeight * (i / 10); //블록 세로 들어가는 개수가 10개
                    right = left + mBlockWidth;
                    bottom = top + mBlockHeight;
                    mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 6));
                }
            }

            //오브젝트 리스트 객체들 삽입!
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //UFO 등록!!
                for (int i = 0; i < mUFO.length; i++)
                {
                    // Reads the mScreenWidth and mScreenHeight fields, not the parameters, so
                    // those fields must already hold the screen size.
                    mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 100);
                    mObjectList.add(mUFO[i]);
                }

            //UFO 탄알 등록!!
                for (int i = 0; i < mUFO_Attack.length; i++)
                {
                    mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 2, screenWidth, screenHeight);
                    mObjectList.add(mUFO_Attack[i]);
                }

            //각종 이펙트 등록!!
            //공 터지는 이펙트 등록!!
            for(int i=0;i<mBoom1.length;i++)
            {
                mBoom1[i] = new Boom1(mBallRadius,mSP.getInt("Ball Color",Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            //공 속성 스킬로 터지는 이펙트 등록! (붉은색 값)
            for(int i=0; i<mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius,Color.RED,Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            //공 속성 스킬로 터지는 이펙트 등록! (검정 값)
            for(int i=0; i<mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius,Color.BLACK,Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }


            //패드의 움직임에 따른 이펙트 등록!!
            for(int i =0; i<mBoom4_Pad.length;i++) {
                // The three bands cover indices 0-99: 33 white, 34 gray and 33 black. With a
                // longer array, entries past 99 would stay null and the next call would fail.
                if (i <= 32)    // 0~32
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.WHITE);
                } else if (i >= 33 && i <= 66)  // 33~66
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.GRAY);
                } else if (i >= 67 && i <= 99) // 67~99
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }

                //기본속도 변화
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus()/2f);
                mObjectList.add(mBoom4_Pad[i]);
            }

            //보스 적 이펙트 등록!!
            for(int i=0;i<mBoom4_UFO.length;i++)
            {
                mBoom4_UFO[i] = new Boom1(mBallRadius*3,0);
                mBoom4_UFO[i].setColor(Color.WHITE,Color.GRAY,Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }

            //공유아이템 등록!!
            for(int i=0; i<mItemDraw.length;i++)
            {
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            //화살 등록!!
            for(int i =0;i<mArrow.length;i++)
            {
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            //스킬 등록!!
            if (mSkillState == true) {
                float leftStartX, rightStartX;

                //왼쪽, 오른쪽 스킬 이미지 생성위치 지정해주기!
                leftStartX = screenWidth / 2;
                rightStartX = screenWidth / 2;
                float x = screenWidth / 15;


                // Index 0 sits at the centre. Odd indices step left and even ones step right by
                // width / 15, e.g. width 1080 gives x = 72: 540, 468, 612, 396, 684 and so on.
                if (mSkill1_Equip == true) {
                    for (int count = 0; count < mSkill1.length; count++) {
                        if (count == 0) {
                            mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[count]);
                        } else {
                            if (count % 2 == 0) {
                                rightStartX += x;
                                mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), rightStartX, screenHeight, mBallRadius);
                            } else {
                                leftStartX -= x;
                                mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), leftStartX, screenHeight, mBallRadius);
                            }

                            mObjectList.add(mSkill1[count]);
                        }
                    }
                } else if (mSkill3_Equip == true) {
                    // These four sit at the corners of a square six radii wide, around the ball's
                    // start point (width / 2, height / 1.5). Slots 0-3 are filled by hand, so the
                    // loop below adds nulls if mSkill3 is longer than 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for (int count = 0; count < mSkill3.length; count++) {
                        mObjectList.add(mSkill3[count]);
                    }
                }
            }

            //ProgressBar HP 설정!!
            mHP_Bar.setAlpha(1);
            // The max equals the starting HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            //ProgressBar MP 설정!!
            if (mSkillState == true) {
                mMP_Bar.setAlpha(1);
                // Progress is set before the max below. ProgressBar keeps progress within its max,
                // so a smaller max set later lowers the progress to fit.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                //스킬 종류에 따라서 충전양을 달리해 줌.
                if (mSkill1_Equip == true) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false) == true) {
                        //마나 충전 수치 20!
                        mMP_Bar.setMax(20);
                    } else {
                        //마나 충전 수치 30!
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip == true) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false) == true) {
                        //마나 충전 수치 40!
                        mMP_Bar.setMax(40);
                    } else {
                        //마나 충전 수치 50!
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip == true) {
                    //마나 충전 수치 60!
                    mMP_Bar.setMax(60);
                }
            }

            //아이템 레이블 설정부!!
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            // The five labels stack at 5% height steps from mid-screen. Each image sits three
            // radii left of centre and each count three radii right, on the same row.
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            // Set only after every object and view above is built, so code that checks this flag
            // sees a complete scene.
            mReadyObjectCheck = true;

        }
    }
}
