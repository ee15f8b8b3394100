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

/**
 * Activity holding the state of this boss stage. The inner GameView builds and sizes every game
 * object from the screen size.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {
    /**-------------------------------OBJECT-------------------------------*/
    private Ball mBall;
    private Pad mPad;
    private ArrayList<DrawObject> mObjectList;
    private HardBoss3_Attack[] mBossAttack = new HardBoss3_Attack[30];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];



    /**--------------------------REFERENCE VALUE---------------------------*/
    private int mScreenWidth;               // 스크린 가로 길이
    private int mScreenHeight;              // 스크린 세로 길이
    private float mBallRadius;              // 볼 반지름
    private float mPadHalfHeight;           // 패드 세로길이의 절반
    private float mPadHalfWidth;            // 패드 가로길이의 절반
    private float mPadBasicTop;             // 패드 기본 상단
    private float mPadBasicBottom;          // 패드 기본 하단
    private float mPadBasicTopBackup;       // 패드 기본 상단 백업(아이템)
    private float mPadBasicBottomBackup;    // 패드 기본 하단 백업(아이템)
    private float mPadBasicTopLimit;        // 패드 최대 상단
    private float mPadBasicBottomLimit;     // 패드 최대 하단
    private int mHP;
    private int mMP;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill3_Damage;
    private boolean mReadyObjectCheck = false;

    private SharedPreferences mSP;



    /**---------------------------CUSTOM CLASS-----------------------------*/

    private Bitmap mBackground;             // 인게임 화면 배경 변수
    private int mBackgroundHeight;          // 인게임 화면 배경 세로 길이
    private Paint mPaint;                   // 기병대 Text 변수

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    // MY VIEWS

    private TextView mLifeShowText;
    private ProgressBar mBossHP_Bar;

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

    // MY VIEWS


    // 보스 관련 변수
    private HardBoss3 mBoss;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {


        /**
         * Sizes everything from the ball radius. Needs mSP, the bound views and the
         * mSkill1/mSkill3 arrays set before it runs. mLifeShowText must already be laid out,
         * because getTop() is 0 before layout.
         */
        public void readyObject1(int Width, int Height) {

            mObjectList = new ArrayList<>();
            // Integer division happens before the float conversion: 1080x1920 gives 1080/40 = 27,
            // so the radius is 27.0.
            mBallRadius = Width < Height ? Width / 40 : Height / 40;

            // Uses the larger side. For 1920, 1920/20 = 96, times 5 = 480. Dividing first
            // truncates, so 1919 gives 95 * 5 = 475.
            int bossSize = Width > Height ? Width / 20 : Height / 20;
            bossSize *= 5;

            ImageSetting image = new ImageSetting(getResources(), mBallRadius, bossSize, bossSize,
                    mScreenWidth, mScreenHeight, "Hard Boss 3");



            // The boss starts at y = -bossSize, fully above the top edge.
            mBoss = new HardBoss3(image, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, 0 - bossSize,bossSize,bossSize);


            // 인게임 화면의 배경 이미지 변수
            mBackground = image.getHardBoss_ScreenImage();
            // 인게임 화면의 배경 이미지 변수 세로 길이 설정
            mBackgroundHeight = mBackground.getHeight();

            // 기병대 Text 설정

            mPaint = new Paint();
            mPaint.setAntiAlias(true);

            mPaint.setColor(Color.WHITE);

            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            // 공 객체 생성
            mBall = new Ball(image, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE)
                    , Width / 2, Height / 1.5f);

            // 패드 길이 설정
            mPadHalfWidth = Width / 5;
            mPadHalfHeight = Height * 0.015f;


            // 패드 상단, 하단 변수 설정
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + (mPadHalfHeight);

            // Copies of the starting top and bottom, marked in the field notes as item backups.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = Height;

            // 패드 객체 생성
            mPad = new Pad(image, Width / 2 - mPadHalfWidth, mPadBasicTop
                    , Width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // 폭발 객체 생성
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBossAttack.length; i++) {
                // Attack size for bossSize 480: (480 - 96) / 2 / 2 = 96, in integer steps.
                mBossAttack[i] = new HardBoss3_Attack( ((bossSize-(bossSize/5))/2)/2 , mBallRadius);
            }


            // List order: the 30 attacks take indices 0-29 and the boss is added last, at index
            // 30.
            for (int i = 0; i < mBossAttack.length; i++) {
                mObjectList.add(mBossAttack[i]);
            }
            mObjectList.add(mBoss);

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // Three colour bands cover the 100 slots: 0-32 white (33), 33-66 gray (34), 67-99
                // black (33). A longer array would leave slots null, and the next line would
                // throw.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2,Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halves each pad explosion's speed decrement.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus()/2);
            }

            for(int i =0; i<mItemDraw.length; i++){
                mItemDraw[i] = new ItemDraw(image,mBallRadius,mScreenHeight);
            }

            for(int i =0; i<mArrow.length; i++){
                mArrow[i] = new Arrow(image,mBallRadius);
            }

            // Skill 1 wins over skill 3 if both are equipped. mSkill3 needs at least 4 slots.
            if(mSkillState){


                if(mSkill1_Equip) {
                    // 중앙에서 시작해 좌우로 번갈아 배치
                    float distance = Width / 15;
                    float firstDistance = Width / 2;
                    float secondDistance = Width / 2;
                    for(int i=0; i< mSkill1.length; i++){
                        if(i==0){
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    Width/2,Height,mBallRadius);
                            continue;
                        }
                        if(i%2==0){
                            firstDistance += distance;
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    firstDistance, Height,mBallRadius);
                        }else{
                            secondDistance -= distance;
                            mSkill1[i] =  new Skill1(image.getSkill1_Image(),
                                    secondDistance, Height,mBallRadius);
                        }
                    }


                } else if (mSkill3_Equip){

                    // 공의 시작 위치를 기준으로 네 방향에 배치
                    mSkill3[0] = new Skill3(image.getSkill3_Image(),
                            (Width/2)-(mBallRadius*3),
                            ((Height/1.5f)-(mBallRadius*3)),mBallRadius,1);
                    mSkill3[1] = new Skill3(image.getSkill3_Image(),
                            (Width/2)-(mBallRadius*3),
                            ((Height/1.5f)+(mBallRadius*3)),mBallRadius,2);
                    mSkill3[2] = new Skill3(image.getSkill3_Image(),
                            (Width/2)+(mBallRadius*3),
                            ((Height/1.5f)-(mBallRadius*3)),mBallRadius,3);
                    mSkill3[3] = new Skill3(image.getSkill3_Image(),
                            (Width/2)+(mBallRadius*3),
                            ((Height/1.5f)+(mBallRadius*3)),mBallRadius,4);
                }
            }




            // The boss bar is 100000 wide in units, starts at 0, and is 6 radii wider than the
            // boss.
            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)
                    ((mBoss.getRight()-mBoss.getLeft())+(mBallRadius*6));
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mBossHP_Bar.requestLayout();


            // Player HP starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();
                // MP cost per skill: skill 1 is 30 (20 upgraded), skill 2 is 50 (40 upgraded),
                // skill 3 is 60. Default damages are 200, 3000 and 100.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage",200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage",100);
                }

            }


            // Item rows run from 50% to 70% of the height in 5% steps. Icons sit 3 radii left of
            // centre and counts 3 radii right, sharing each row's Y.
            mItemImage_Meteor.setY(Height*0.5f);
            mItemImage_Meteor.setX((Width/2)-(mBallRadius*3));
            mItemImage_Magnet.setY(Height*0.55f);
            mItemImage_Magnet.setX((Width/2)-(mBallRadius*3));
            mItemImage_SizeUp.setY(Height*0.6f);
            mItemImage_SizeUp.setX((Width/2)-(mBallRadius*3));
            mItemImage_LengthUp.setY(Height*0.65f);
            mItemImage_LengthUp.setX((Width/2)-(mBallRadius*3));
            mItemImage_ArrowFire.setY(Height*0.7f);
            mItemImage_ArrowFire.setX((Width/2)-(mBallRadius*3));

            mItemText_Meteor.setY(Height*0.5f);
            mItemText_Meteor.setX((Width/2)+(mBallRadius*3));
            mItemText_Magnet.setY(Height*0.55f);
            mItemText_Magnet.setX((Width/2)+(mBallRadius*3));
            mItemText_SizeUp.setY(Height*0.6f);
            mItemText_SizeUp.setX((Width/2)+(mBallRadius*3));
            mItemText_LengthUp.setY(Height*0.65f);
            mItemText_LengthUp.setX((Width/2)+(mBallRadius*3));
            mItemText_ArrowFire.setY(Height*0.7f);
            mItemText_ArrowFire.setX((Width/2)+(mBallRadius*3));

            // Set last, so the flag is true only once every object above exists.
            mReadyObjectCheck= true;

        }


    }

}
