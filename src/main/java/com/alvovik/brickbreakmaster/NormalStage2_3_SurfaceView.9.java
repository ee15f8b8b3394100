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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mNormalBoss2_ClearSwitch;
    private int mMP;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar;
    private TextView mLifeShowText;

    private float mBallRadius;
    private Paint mPaint;

    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private Pad mPad;
    private Ball mBall;
    /**
     * The loop below fills exactly 20 blocks, one 10x2 grid.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private int mHP;

    // 폭발 이펙트
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // 스킬
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    // 화살
    private Arrow[] mArrow = new Arrow[15];

    private ArrayList<DrawObject> mObjectList;

    private boolean mReadyObjectCheck = false;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Rebuilds every game object for the given surface size, replacing mObjectList. It sets
         * mReadyObjectCheck only once everything is in place.
         */
        public void readyObject(int width, int height){
            //\ 대기 오브젝트 정의 ------------------------------------------------------------------------------------------------------------------------------------------

            mObjectList = new ArrayList<>();
            // width and height are ints, so the radius is truncated before widening. For example,
            // 1080x1920 gives 1080/40 = 27.
            mBallRadius = (width < height) ? width/40 : height/40;

            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100,100, "");


            // 페인트 메소드
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius* 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts centred horizontally, two thirds of the way down (1920/1.5 = 1280).
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float)(width/2), (float)(height / 1.5f));

            // Integer division. The pad spans two fifths of the width, e.g. 2*216 = 432 on a 1080
            // screen.
            mPadHalfWidth = (width/5);
            mPadHalfHeight = height * 0.015f;

            // The pad is placed six ball radii above the top of mLifeShowText, so this must run
            // after layout. Before layout getTop() is 0 and the pad would start above the screen.
            mPadBasicTop = mLifeShowText.getTop() - (float)(mBallRadius*6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (float)(mBallRadius*6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;


            // The pad may rise at most six radii above its base top and may go down to the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (float)(mBallRadius*6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(mImageSetting, (float)((width/2)-mPadHalfWidth), mPadBasicTop, (float)((width/2)+mPadHalfWidth), mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Y 라인 정의
            float mColumnSize, mBarSize;

            // Ten columns, each row a third of the height, so the two rows fill the top two
            // thirds. 1080x1920 gives blocks of 108x640.
            mColumnSize = (float)(width / 10);
            mBarSize = (float)(height / 3);

            // 블럭 생성 (가로 10개 x 세로 2줄)

            for(int n = 0; n < 20; n++){
                // n%10 picks the column and n/10 picks the row. For example, n=13 gives left 324
                // and top 640.
                float left = mColumnSize * (float)(n % 10);
                float top = (float)(n / 10) * mBarSize;
                mBlocks[n] = new MovingBlock1(left, top, left + mColumnSize, top + mBarSize, 25, mBallRadius, width, height);
                mObjectList.add(mBlocks[n]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);


            // 폭발 효과 추가
            for(int n = 0; n < mBoom1.length; n++){
                mBoom1[n] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[n]);
            }
            for(int n = 0; n < mBoom2.length; n++){
                mBoom2[n] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[n]);
            }
            for(int n = 0; n < mBoom3.length; n++){
                mBoom3[n] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[n]);
            }
            for(int n = 0; n < mBoom4.length; n++){
                // The 100 slots are split into colour thirds: 0-32 white, 33-66 gray, 67-99 black.
                // A longer array would leave slots null and fail below.
                if(n <= 32) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.WHITE);
                else if(n >= 33 && n <= 66) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.GRAY);
                else if(n >= 67 && n <= 99) mBoom4[n] = new Boom1((float)(mBallRadius*2), Color.BLACK);

                // Halves the slowdown of these bigger particles, so they travel further than
                // mBoom1's.
                mBoom4[n].setSpeedMinus((float)(mBoom4[n].getSpeedMinus()/2));
                mObjectList.add(mBoom4[n]);
            }

            // 아이템 추가
            for(int n = 0; n < mItemDraw.length; n++){
                mItemDraw[n] = new ItemDraw(mImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[n]);
            }

            // 화살
            for(int n = 0; n < mArrow.length; n++){
                mArrow[n] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[n]);
            }

            // 발사체
            if(mSkillState){
                // Skill1 shots fan out from the centre, width/15 apart. Even indices go right and
                // odd ones go left. With width 1080 (x = 72): n=0 at 540, n=1 at 468, n=2 at 612,
                // n=3 at 396.
                float x = width/15;
                float fire_x_plus = (float)(width/2);
                float fire_x_minus = (float)(width/2);
                if(mSkill1_Equip){
                    for(int n = 0; n < mSkill1.length; n++){

                        if(n == 0) {
                            mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), (float)(width/2), height, mBallRadius);
                            mObjectList.add(mSkill1[n]);

                        } else {
                            if(n%2 == 0) {
                                fire_x_plus += x;
                                mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), fire_x_plus, height, mBallRadius);
                            } else {
                                fire_x_minus -= x;
                                mSkill1[n] = new Skill1(mImageSetting.getSkill1_Image(), fire_x_minus, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[n]);

                        }
                    }
                }
                else if(mSkill3_Equip){
                    // The four Skill3 objects sit at the corners of a square three radii out from
                    // the ball's start point.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) - (mBallRadius*3))), (float)((height / 1.5f) - (mBallRadius*3)), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) - (mBallRadius*3))), (float)((height / 1.5f) + (mBallRadius*3)), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) + (mBallRadius*3))), (float)((height / 1.5f) - (mBallRadius*3)), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (float)(((width/2) + (mBallRadius*3))), (float)((height / 1.5f) + (mBallRadius*3)), mBallRadius, 4);

                    for(int n = 0; n < mSkill3.length; n++){
                        mObjectList.add(mSkill3[n]);
                    }
                }
            }

            // 생명 바
            mHP_Bar.setAlpha(1f);
            // Set the maximum before the progress, because ProgressBar clamps progress to the
            // current maximum.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                // 마나 바
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical until the boss-clear switch is set, then horizontal like
                // the HP bar.
                if(!mNormalBoss2_ClearSwitch){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius*2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius*15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                }

                mMP_Bar.requestLayout();

                // MP needed per skill: Skill1 takes 20 upgraded, 30 otherwise. Skill2 takes 40 or
                // 50. Skill3 always takes 60.
                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade", false)){
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                } else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false)){
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                } else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // 아이템 설명
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((float)(((width/2) - (mBallRadius*3))));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((float)(((width/2) - (mBallRadius*3))));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((float)(((width/2) + (mBallRadius*3))));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((float)(((width/2) + (mBallRadius*3))));

            // 레디 오브젝트 체크
            mReadyObjectCheck = true;

            //-------------------------------------------------------------------------------------------------------------------------------------------------------------
        }
    }
}
