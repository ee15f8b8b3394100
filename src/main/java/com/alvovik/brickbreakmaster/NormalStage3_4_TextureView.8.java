package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Stage screen that hosts the game view and builds this stage's objects: a 5-by-10 brick wall, a
 * diagonal of seven thorn blocks, the pad, the ball, debris pools, items, arrows and, when a skill
 * is on, the skill objects.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {




    private Ball mBall;
    private Pad mPad;
    private ArrayList<DrawObject> mObjectList;
    //블럭들을 저장하기 위한 ArrayList
    private ArrayList<Block> mBlockList;
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    //블럭이 1줄이 아닌 여러줄일 경우에는 블럭의 크기를 모르므로 블럭의 크기를 저장할 변수
    private float mBlockWidth, mBlockHeight;
    //object의 상태를 체크하는 데 사용
    private boolean mReadyObjectCheck = false;
    private float mSpeedX;
    private float mBallRadius;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private float mPadBasicTopBackup, mPadBasicBottomBackup;


    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private Paint mPaint;
    private TextView mLifeShowText;
    private SharedPreferences mSP;


    private int mHP, mMP;

    private ProgressBar mHP_Bar, mMP_Bar;


    //아이템 이름 보여주는 텍스트뷰
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    //뷰를 생성할 클래스
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        //객체 준비
        public void readyObject(int width, int height) {

            // Both lists are created fresh on each call, so calling this again drops every object
            // built before. Objects go into mObjectList in the order they are added below.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The radius is the shorter screen side divided by 40 in int arithmetic, so it is
            // truncated before it becomes a float. For example, 1080x1920 gives 27. Most later
            // sizes are multiples of it.
            if (width < height)
                mBallRadius = width / 40;
            else
                mBallRadius = height / 40;


            //공의 이동 속도
            mSpeedX = mBallRadius / 3;



            Resources res = getResources();
            ImageSetting imageSetting = new ImageSetting(res, mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            //pad의 크기
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;


            // The pad is a band 2*mPadHalfHeight tall, centred 6 radii above the top of
            // mLifeShowText. This relies on that view having been laid out, since getTop() is 0
            // before layout.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            // These copies keep the starting pad band even if mPadBasicTop and mPadBasicBottom are
            // changed later.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            //자석기능 사용할 때 이동될 한계치
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            // The pad may go down as far as the bottom edge of the screen.
            mPadBasicBottomLimit = height;



            // The pad starts centred and is 2*width/5 wide.
            float padLeft = width / 2 - mPadHalfWidth, padTop = mPadBasicTop;
            float padRight = width / 2 + mPadHalfWidth, padBottom = mPadBasicBottom;

            //패드 생성
            mPad = new Pad(imageSetting, padLeft, padTop, padRight, padBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            //블럭
            mBlockWidth = width / 5;
            mBlockHeight = height / 20;

            //블럭을 생성함 (5열 10줄)
            for(int blockNumber = 0; blockNumber < 50; blockNumber++) {
                // Column is blockNumber % 5 and row is blockNumber / 5. For example, block 13 is
                // column 3, row 2. The 10 rows of height/20 fill the top half of the screen.
                float blockLeft = blockNumber % 5 * mBlockWidth;
                float blockTop = blockNumber / 5 * mBlockHeight;
                mBlockList.add(new Block(blockLeft, blockTop, blockLeft + mBlockWidth, blockTop + mBlockHeight,
                        20, mBallRadius * 2));
            }
            mObjectList.addAll(mBlockList);

            // Thorn block k is placed at x = width/2 + (3-k)*width/7 and y = k*(height/7), forming
            // a diagonal from the top right to the bottom left with index 3 in the middle. Each
            // one is a width/7 square. height/7 is truncated before it is multiplied.
            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, width / 2, height / 7 * 3, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[3]);

            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7, height / 7 * 2, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7, height / 7 * 4, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[2]);
            mObjectList.add(mThornMovingBlocks[4]);

            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7 + width / 7, height / 7, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7 - width / 7, height / 7 * 5, width / 7, width / 7
                    , mBallRadius / 3, false, width, height);

            mObjectList.add(mThornMovingBlocks[1]);
            mObjectList.add(mThornMovingBlocks[5]);

            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, width / 2 + width / 7 + width / 7 + width / 7,
                    0, width / 7, width / 7, mBallRadius / 3, false, width, height);
            mThornMovingBlocks[6] = new ThornMovingBlock2(imageSetting, width / 2 - width / 7 - width / 7 - width / 7, height / 7 * 6,
                    width / 7, width / 7, mBallRadius / 3, false, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mObjectList.add(mThornMovingBlocks[6]);

            //패드를 생성
            mObjectList.add(mPad);
            //공 생성
            mObjectList.add(mBall);
            //보스 공 파편 생성

            for(int loop = 0; loop < mBoom1.length; loop++) {
                mBoom1[loop] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[loop]);
            }

            for(int loop = 0; loop < mBoom2.length; loop++) {
                mBoom2[loop] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[loop]);
            }
            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++) {

                // The 100 slots are split into 33 white, 34 gray and 33 black. The ranges must
                // cover every index, because a slot past 99 would stay null and the next line
                // would throw.
                if(i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);

                else if(i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);

                else if(i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                // This debris is drawn at twice the radius, and its speed decrement is halved.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0; i < mArrow.length; i++)  {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }
            // mSkill1 and mSkill3 are not allocated here, so the equipped skill's array must
            // already exist. mSkill3 needs at least 4 slots. Skill 1 takes precedence over skill
            // 3.
            if(mSkillState == true) {

                if(mSkill1_Equip) {
                    // Skill1[0] sits at the bottom centre. Even indices step right through
                    // backLeft and odd ones step left through backRight, by width/15 each time.
                    // With a width of 1080 the step is 72, so index 1 is at 468, index 2 at 612
                    // and index 3 at 396.
                    float backLeft = width / 2, backRight = width / 2;
                    float backTop = height;

                    float addMoveBack = width / 15;
                    for(int i = 0; i < mSkill1.length; i++) {

                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if(i % 2 == 0) {
                                backLeft += addMoveBack;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), backLeft, backTop, mBallRadius);
                            }
                            else {
                                backRight -= addMoveBack;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), backRight, backTop, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // Four Skill3 objects sit at the corners of a square 6 radii wide, centred on
                    // the ball's starting point (width/2, height/1.5).
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }

            mHP_Bar.setAlpha(1f);
            // Max and progress are both mHP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1f);
                // ProgressBar clamps progress to the max in force at the time. Progress is set
                // before the max below, so an mMP above either limit shows as full.
                mMP_Bar.setProgress(mMP);

                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                if(mSkill1_Equip) {

                    // The upgrade lowers the MP needed: skill 1 goes from 30 to 20, skill 2 from
                    // 50 to 40, and skill 3 is always 60.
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

            // Item rows sit at 50% to 70% of the height, 5% apart. The image is 3 radii left of
            // centre and its text is 3 radii right of centre.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // This is set last, only after every object and view has been prepared.
            mReadyObjectCheck = true;
        }










    }


}
