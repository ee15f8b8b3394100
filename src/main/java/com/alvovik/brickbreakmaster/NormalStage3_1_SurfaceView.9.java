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

/**
 * Normal stage 3-1 activity. It keeps the ball, pad, blocks, booms, items and skills,
 * and its surface view lays all of them out once the screen size is known.
 */
public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[5];
    private int mHP;
    private Paint mPaint;

    private ArrayList<DrawObject> mObjectList;
    private boolean mReadyObjectCheck = false;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private ProgressBar mMP_Bar;
    private ProgressBar mHP_Bar;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private TextView mLifeShowText;

    private SharedPreferences mSP;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private int mMP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();

            // width and height are ints, so the division truncates before the float is stored and
            // the radius is always a whole number. For example, a 1080x1920 view gives 1080/40 =
            // 27, and 1079 would give 26. Every size and offset below scales from this value.
            mBallRadius = (width < height) ? (width / 40) : (height / 40); // 공의 반지름

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");// 이미지 설정

            /* 텍스트 그려질 페인트 세팅 */
            mPaint = new Paint();
            mPaint.setAntiAlias(true); //화면 확대 축소 시 글자가 깨지지 않게
            mPaint.setColor(Color.WHITE); // 글자 색
            mPaint.setStyle(Paint.Style.FILL);//채우기
            mPaint.setTextSize(mBallRadius*2); // 글자 크기
            mPaint.setTextAlign(Paint.Align.CENTER);//글자 정렬

            /* 게임시작 후 최초 업데이트를 위한 Object 생성 */

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width/2, height/1.5f); // 공

            /* 패드 설정 */
            mPadHalfWidth = width / 5; // 가로길이의 절반
            mPadHalfHeight = (height * 0.015f); // 세로길이의 절반

            // Depends on mLifeShowText already being laid out, because getTop() is 0 before
            // layout. For example, with top 1800, radius 27 and height 1920 (half height 28.8),
            // the pad spans 1609.2 to 1666.8.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight; // 패드의 상단 위치는 라이프 텍스트의 상단 위치를 기준으로 알고 그 위에 나오도록 조정
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight; // 패드의 하단 위치는 라이프 텍스트의 상단 위치를 기준으로 알고 그 위에 나오도록 조정

            mPadBasicTopBackup = mPadBasicTop; // 패드의 기본 위치의 백업 변수
            mPadBasicBottomBackup = mPadBasicBottom; // 패드의 기본 위치의 백업 변수

            // The pad may rise at most six radii above its basic top. Its bottom limit is the full
            // view height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6); // 패드의 아이템 장착시 위치의 최대 값을 알아야 됨으로 높이설정를 가지고 변수를 가진다.
            mPadBasicBottomLimit = height; // 패드의 아이템 장착시 위치의 최대 값을 알아야 됨으로 높이설정를 가지고 변수를 가진다.

            mPad = new Pad(imageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));// 패드

            /* Thorn Moving Block1 설정 */
            for (int i = 0; i< mBlocks.length; i++) {
                // All five blocks start on the same square, centered at (width/2, height/4) with
                // sides 2*(width/15). For example, width 1080 gives x from 468 to 612.
                mBlocks[i] = new ThornMovingBlock1(imageSetting, width / 2 - (width / 15), (height / 4) - (width / 15), width / 2 + (width / 15), (height / 4) + (width / 15), 60, mBallRadius, width, height);
                mObjectList.add(mBlocks[i]);
            }

            /* ObjectList에 객체들 추가 */
            mObjectList.add(mPad); // 패드 추가
            mObjectList.add(mBall); // 공 추가

            /* 폭발 객체들 생성 */
            //Boom1
            for(int i=0; i<150; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE)); // Boom1 생성
                mObjectList.add(mBoom1[i]);
            }
            //Boom2 - 1
            for(int i=0; i<50; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW); // Boom2 생성
                mObjectList.add(mBoom2[i]);
            }
            //Boom2 - 2
            for(int i=0; i<10; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE); // Boom2 생성
                mObjectList.add(mBoom3[i]);
            }
            //Boom1 - 2
            for(int i=0; i<100; i++) {
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.WHITE);
                }
                else if(i >= 33 && i<=66) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.GRAY);
                }
                else if(i >= 67 && i<=99) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.BLACK);
                }
                // Halves the speed reduction of these larger booms only. mBoom1 keeps its own
                // value.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            /* 아이템 객체들 생성 */
            for(int i=0; i<mItemDraw.length; i++) { // ItemDraw 생성
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            /* 화살 생성 */
            for(int i = 0; i< mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            /* 스킬 설정 */
            if(mSkillState) {
                // Skill1 takes precedence over Skill3. Skill2 adds no objects here, only an MP
                // maximum. mSkill1 and mSkill3 must already be allocated, and mSkill3 needs at
                // least four slots.
                if(mSkill1_Equip) {
                    float temp1 = width / 2;
                    float temp2 = temp1;
                    for(int i = 0; i< mSkill1.length; i++) {
                        // Index 0 sits at the center. Even indices step right and odd indices step
                        // left, by width/15 each time. For example, width 1080 gives 540, then
                        // 468, 612, 396, 684.
                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if(i % 2 == 0) {
                                temp1 += (width/15);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp1, height, mBallRadius);
                            }
                            else {
                                temp2 -= (width/15);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // Four pieces sit at the corners of a square six radii wide, centered on the
                    // ball's start point (width/2, height/1.5). Each piece is tagged 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius*3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius*3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius*3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius*3), mBallRadius, 4);

                    for(int i = 0; i< mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            /* ProgressBar */
            mHP_Bar.setAlpha(1);
            // The max is set before the progress so the HP bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // The bar is 15x2 radii, for example 405x54 px at radius 27. requestLayout() makes the
            // new size take effect.
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mMP_Bar.requestLayout();
                // The MP maximum depends on the equipped skill, checked in the order 1, 2, 3. An
                // upgrade lowers it, from 30 to 20 for Skill 1 and from 50 to 40 for Skill 2.
                // Skill 3 is always 60.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if(mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            /* Item Image 위치변경 */
            mItemImage_Meteor.setY(height * 0.5f);
            // Icons sit three radii left of center and their texts three radii right. The rows are
            // 5% of the height apart, from 50% to 70%, for example 960 to 1344 at height 1920.
            mItemImage_Meteor.setX((width/2) - (mBallRadius*3));
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width/2) - (mBallRadius*3));
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width/2) - (mBallRadius*3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width/2) - (mBallRadius*3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width/2) - (mBallRadius*3));

            /* Item Text 위치변경 */
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width/2) + (mBallRadius*3));
            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width/2) + (mBallRadius*3));
            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width/2) + (mBallRadius*3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width/2) + (mBallRadius*3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width/2) + (mBallRadius*3));

            // Set only after every object exists, so a check of this flag never sees a partly
            // built list.
            mReadyObjectCheck = true; // Object들이 모두 준비되었다.
        }
    }
}
