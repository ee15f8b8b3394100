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

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //===================================================================================================================================
    //가로, 세로 길이
    private int mScreenWidth, mScreenHeight;

    //폰트 설정
    private Paint mPaint;

    //공, 패드
    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    //블럭 설정
    private float mBlockWidth, mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;

    //UFO, UFO 공격
    private UFO mUFO;
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[3];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[30];

    //아이템 인스턴스
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;

    //화살 인스턴스
    private Arrow[] mArrow = new Arrow[15];

    //스킬 관련 변수
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    //환경 설정 정보
    private SharedPreferences mSP;

    //ProgressBar
    private ProgressBar mHP_Bar, mMP_Bar;
    private int mHP, mMP;

    //LifeShowText
    private TextView mLifeShowText;

    //모든 오브젝트를 담고 있는 ArrayList
    private ArrayList<DrawObject> mObjectList;

    //Ready Object Check
    private boolean mReadyObjectCheck = false;


    //SurfaceView //===============================================================================================================================
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * Builds every game object once and sets up the bars and item labels; mReadyObjectCheck
         * becomes true only at the very end. The width and height parameters hide the activity
         * fields of the same names, so unqualified mScreenWidth and mScreenHeight below mean the
         * parameters.
         */
        @Override
        public void readyObject(final int mScreenWidth, int mScreenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //이미지 세팅
            mBallRadius = mScreenWidth < mScreenHeight ? mScreenWidth / 40 : mScreenHeight / 40;
            // mBallRadius comes from integer division of the shorter side by 40, so 1080x1920
            // gives 27 and a width of 1085 still gives 27. Most sizes below are multiples of it.
            ImageSetting mImage = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            //페인트 설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공, 패드 생성하기
            mBall = new Ball(mImage, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mScreenWidth / 2, mScreenHeight / 1.5f);
            // This is integer division as well, so a 1080 wide screen gives a pad half width of
            // 216.
            mPadHalfWidth = mScreenWidth / 5;
            mPadHalfHeight = mScreenHeight * 0.015f;
            // The pad sits 6 ball radii above the life text, so mLifeShowText must already be laid
            // out; before layout getTop() returns 0.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most 6 more radii, and the pad bottom may reach the screen
            // edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = mScreenHeight;
            mPad = new Pad(mImage, mScreenWidth / 2 - mPadHalfWidth, mPadBasicTop, mScreenWidth / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            //블럭 생성하기
            mBlockWidth = mScreenWidth / 10;
            mBlockHeight = mScreenHeight / 20;

            // 100 blocks form a 10 by 10 grid filling the top half of the screen. At 1080x1920
            // each block is 108 by 96, so block 37 starts at left 756, top 288.
            for (int i = 0; i < 100; i++) {
                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, mScreenWidth, mScreenHeight, mImage.getThorn3_Image(), 3, 2));
            }

            //블럭 추가, 패드 추가, 공 추가
            mObjectList.addAll(mBlockList);
            // Blocks are added first into a fresh list, so indices 0 to 99 of mObjectList are the
            // blocks.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //UFO 생성 및 발사, 격발 시 효과 (UFO는 액티비티의 화면 크기 필드를 사용)
            mUFO = new UFO(mImage, mBallRadius, HardStage1_1_SurfaceView.this.mScreenWidth / 2, HardStage1_1_SurfaceView.this.mScreenHeight / 2,
                    HardStage1_1_SurfaceView.this.mScreenWidth, HardStage1_1_SurfaceView.this.mScreenHeight, 30);
            // The UFO takes the activity's screen fields, while the attacks below take the
            // parameters, and the two pairs can differ.
            mObjectList.add(mUFO);
            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, mScreenWidth, mScreenHeight);
                mObjectList.add(mUFO_Attack[i]);//UFO_Attack
            }
            // Every pool slot is filled here, so these arrays hold no nulls once this method
            // returns.
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);//Boom1
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);//Boom2
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);//Boom2
            }
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // These bounds split 100 slots into 33 white, 34 gray and 33 black. An index above
                // 99 matches no branch, stays null and fails on the next line, so the bounds must
                // follow the array length.
                if (i <= 32) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                // Pad explosion particles get half their usual speed loss.
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);//mPad
            }
            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, 0);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);//mUFO
            }

            //아이템 생성
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImage, mBallRadius, mScreenHeight);
                mObjectList.add(mItemDraw[i]);//ItemDraw
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImage, mBallRadius);
                mObjectList.add(mArrow[i]);//Arrow
            }

            //스킬 생성
            if (mSkillState) {
                float addWidth_Left = mScreenWidth / 2;
                float addWidth_Right = mScreenWidth / 2;
                if (mSkill1_Equip) {
                    // Index 0 sits at the centre, odd indices step left and even ones step right
                    // by a fifteenth of the width. At 1080 wide the step is 72, so index 1 is at
                    // 468, index 2 at 612 and index 3 at 396. mSkill1 must be allocated before
                    // this runs.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImage.getSkill1_Image(), mScreenWidth / 2, mScreenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                addWidth_Right += (mScreenWidth / 15);
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), addWidth_Right, mScreenHeight, mBallRadius);
                            } else {
                                addWidth_Left -= (mScreenWidth / 15);
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), addWidth_Left, mScreenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four copies sit at the corners of a square 6 radii wide, centred on the
                    // ball's start point. mSkill3 must hold at least four slots, and any slots
                    // beyond four reach the list as null.
                    mSkill3[0] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) - (mBallRadius * 3), (mScreenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) - (mBallRadius * 3), (mScreenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) + (mBallRadius * 3), (mScreenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImage.getSkill3_Image(), (mScreenWidth / 2) + (mBallRadius * 3), (mScreenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            //HP 바설정
            mHP_Bar.setAlpha(1f);
            // Max is set before progress because ProgressBar clamps progress to the current max,
            // which defaults to 100.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // At radius 27 the bar is 405 by 54 pixels.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            //MP 바설정
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                if (mSkill1_Equip) {
                    // The upgrade lowers the MP max from 30 to 20. Skill 1 is checked first, so it
                    // wins if several equip flags are set.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if (mSkill3_Equip) mMP_Bar.setMax(60);
            }

            //아이템 TextView 설정
            mItemImage_Meteor.setY(mScreenHeight * 0.5f);
            // Each item icon sits 3 radii left of centre and its text 3 radii right, in rows from
            // 50% to 70% of the height in 5% steps.
            mItemImage_Meteor.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(mScreenHeight * 0.55f);
            mItemImage_Magnet.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(mScreenHeight * 0.6f);
            mItemImage_SizeUp.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(mScreenHeight * 0.65f);
            mItemImage_LengthUp.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(mScreenHeight * 0.7f);
            mItemImage_ArrowFire.setX((mScreenWidth / 2) - (mBallRadius * 3));
            mItemText_Meteor.setY(mScreenHeight * 0.5f);
            mItemText_Meteor.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(mScreenHeight * 0.55f);
            mItemText_Magnet.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(mScreenHeight * 0.6f);
            mItemText_SizeUp.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(mScreenHeight * 0.65f);
            mItemText_LengthUp.setX((mScreenWidth / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(mScreenHeight * 0.7f);
            mItemText_ArrowFire.setX((mScreenWidth / 2) + (mBallRadius * 3));

            //Ready Object Check true
            mReadyObjectCheck = true;
        }

    }

}
