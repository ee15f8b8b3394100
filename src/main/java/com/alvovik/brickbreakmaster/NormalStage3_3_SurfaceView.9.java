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

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
	private SharedPreferences mSP;

    private float mBallRadius;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
	private float mPadBasicTop;
	private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private float mBlockWidth;
    private float mBlockHeight;

    private int mHP;
	private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private int mMP;

    private float mSpeedX;

	private TextView mLifeShowText;
	private ProgressBar mHP_Bar;
	private ProgressBar mMP_Bar;

	private TextView mItemImage_Meteor;
	private TextView mItemText_Meteor;
	private TextView mItemImage_SizeUp;
	private TextView mItemText_SizeUp;
	private TextView mItemImage_Magnet;
	private TextView mItemText_Magnet;
	private TextView mItemImage_LengthUp;
	private TextView mItemText_LengthUp;
	private TextView mItemImage_ArrowFire;
	private TextView mItemText_ArrowFire;

	private Paint mPaint;
	private Ball mBall;
	private Pad mPad;

    private ArrayList<Block> mBlockList;
    private ThornMovingBlock2 mThornMovingBlocks[] = new ThornMovingBlock2[2];

    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];

    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private Arrow mArrow[] = new Arrow[15];

    private ArrayList<DrawObject> mObjectList;

    private boolean mReadyObjectCheck = false;

    //게임창 - 서피스뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //객체 초기화========================
        @Override
        public void readyObject(int width, int height) {
            // Builds every object for a width x height surface. Both lists are created anew, so
            // calling this again drops all earlier objects.
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            //공의 반지름 결정
            mBallRadius = width < height ? width / 40 : height / 40;

            // mBallRadius comes from integer division, e.g. 1010/40 gives 25, not 25.25. The
            // horizontal speed is a third of it, about 8.33 in that case.
            mSpeedX = mBallRadius / 3;
            ImageSetting ImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공
            mBall = new Ball(ImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2,height / 1.5f);

            //바
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // getTop() is 0 before layout, so this must run after the view is laid out. The pad is
            // centred 6 radii above the life text and 2 x 0.015 x height tall, e.g. 57.6 for
            // height 1920.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // Plain float copies of the starting edges, unaffected by later changes to the basic
            // top and bottom.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most 6 ball radii above its start, and its bottom is bounded
            // by the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(ImageSetting,
                    width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Integer division gives 5 columns of width/5 and 5 rows of height/10, covering the
            // top half, e.g. 216 x 192 blocks on 1080 x 1920. When the width isn't divisible by 5,
            // the leftover pixels on the right stay uncovered.
            mBlockWidth = width / 5;
            mBlockHeight = height / 10;
            for (int i = 0; i < 5 * 5; i++) {
                mBlockList.add(new Block(mBlockWidth * (i % 5), mBlockHeight * (i / 5), mBlockWidth * (i % 5) + mBlockWidth, mBlockHeight * (i / 5) + mBlockHeight, 20, 2 * mBallRadius));
            }

            //블럭들을 객체리스트에 등록
            mObjectList.addAll(mBlockList);



            mThornMovingBlocks[0] = new ThornMovingBlock2(ImageSetting, width / 4, height / 2,
                    width / 2, width / 2, mBallRadius / 3, false, width, height);
            // Only the first thorn block gets an upward (negative Y) speed here.
            mThornMovingBlocks[0].setSpeedY(-mBallRadius / 3);
            mObjectList.add(mThornMovingBlocks[0]);

            mThornMovingBlocks[1] = new ThornMovingBlock2(ImageSetting, width - (width / 4), height / 2,
                    width / 2, width / 2, mBallRadius / 3, false, width, height);
            mObjectList.add(mThornMovingBlocks[1]);


            //각 객체들을 객체 리스트에 등록
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++) {
                // These three ranges must cover every index of mBoom4, or the setSpeedMinus call
                // below hits a null slot.
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(ImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(ImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // If Skill1 and Skill3 are both equipped, only Skill1 objects are built. Skill2 adds
            // no objects here.
            if(mSkillState){
                if(mSkill1_Equip) {
                    //가운데부터 오른쪽(짝수)과 왼쪽(홀수)으로 번갈아 배치
                    float mSkill1Sub = width / 15;
                    float mSkill1Plus = width / 2;
                    float mSkill1Minus = width / 2;

                    // mSkill1 must already be allocated, and its length sets how many are placed.
                    // With width 1080 the step is 72: i=0 at 540, i=1 at 468, i=2 at 612, i=3 at
                    // 396.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                mSkill1Plus += mSkill1Sub;
                                mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), mSkill1Plus, height, mBallRadius);
                            } else {
                                mSkill1Minus -= mSkill1Sub;
                                mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), mSkill1Minus, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // mSkill3 needs at least four slots. The four sit at the corners of a square 6
                    // radii wide, centred on the ball's start point.
                    mSkill3[0] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // Max is set before progress so the full HP isn't clamped by the bar's previous max.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                // Progress is set before setMax, so it is clamped against the bar's current max
                // first. With no skill equipped, the max is left as it was.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade", false)){
                        mMP_Bar.setMax(20);
                    }else{
                        mMP_Bar.setMax(30);
                    }
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false)){
                        mMP_Bar.setMax(40);
                    }else{
                        mMP_Bar.setMax(50);
                    }
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            //아이템 리스트 설정
            mItemImage_Meteor.setY(height * 0.5f);
            // Item icons sit 3 radii left of centre and their labels 3 radii right. There is one
            // row per item, 5% of the height apart, starting at mid-screen.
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

            // Set last, so a check of this flag sees every object above already built.
            mReadyObjectCheck = true;
        }
    }
}
