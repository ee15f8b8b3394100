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

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip , RewardedVideoAdListener {

    private SharedPreferences mSP;
    // 각각의 Skill아이템을 사용 및 장착한 상태 인지 아닌지 판단하는 변수.
    private boolean mSkill1_Equip , mSkill2_Equip , mSkill3_Equip;
    private TextView mLifeShowText;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Paint mPaint;
    // Ball
    private Ball mBall;
    private float mBallRadius;
    // Pad
    private Pad mPad;
    private float mPadHalfWidth , mPadHalfHeight , mPadBasicTop , mPadBasicBottom , mPadBasicTopLimit , mPadBasicBottomLimit , mPadBasicTopBackup , mPadBasicBottomBackup;
    // Block
    private float mBlockWidth , mBlockHeight;
    private Boom1 [] mBoom1 = new Boom1[150];
    private Boom2 [] mBoom2 = new Boom2[50];
    private Boom1 [] mBoom3 = new Boom1[100];
    private ItemDraw [] mItemDraw = new ItemDraw[50];
    private TextView mItemImage_Meteor , mItemImage_Magnet , mItemImage_SizeUp , mItemImage_LengthUp , mItemImage_ArrowFire;
    private TextView mItemText_Meteor , mItemText_Magnet , mItemText_SizeUp , mItemText_LengthUp , mItemText_ArrowFire;
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck= false , mSkillState;
    private int mHP , mMP;
    private ProgressBar mHP_Bar , mMP_Bar;
    private Skill1 [] mSkill1;
    private Skill3 [] mSkill3;
    private boolean mNormalBoss2_ClearSwitch , mBossClearState;

    class GameView extends SurfaceView implements SurfaceHolder.Callback , View.OnTouchListener , methodZip {

        /**
         * Rebuilds every game object for a surface of the given size and replaces the old lists.
         * mSP, mLifeShowText, both bars, the item views and the skill arrays must already be set.
         */
        public void readyObject(int width, int height){
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // mBall
            mBallRadius = width < height ? width/40 : height/40;

            // One ImageSetting is shared by the ball, pad, items, arrows and skills. Sizes come
            // from mBallRadius, which is integer-divided first: width 1080 gives 27.
            ImageSetting imageSetting = new ImageSetting(getResources() , mBallRadius , 100 , 100 ,
                    100 , 100 , "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(imageSetting , mBallRadius , mSP.getInt("Ball Color" , Color.WHITE) , width / 2 , height / 1.5f);

            // Pad
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad sits six ball radii above the life text. getTop() is 0 until that view has
            // been laid out.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius*6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius*6 + mPadHalfHeight;

            // Copies of the starting pad edges, stored apart from mPadBasicTop and
            // mPadBasicBottom.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most six more radii above its start, and go down to the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius*6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting ,
                    (float) (width / 2) - mPadHalfWidth , mPadBasicTop ,
                    (float) (width / 2) + mPadHalfWidth , mPadBasicBottom ,
                    mBallRadius , mSP.getInt("Pad Color", Color.WHITE) , mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Block
            mBlockWidth = width / 10;
            mBlockHeight = height / 20;

            // Builds a 10 by 10 grid over the top half of the screen, since 10 rows of height/20
            // make height/2. With width 1080 and height 1920, i=23 gives left 324 and top 192.
            for(int i = 0 ; i < 100 ; i++){
                float mBlockLeft = (i%10)*mBlockWidth;
                float mBlockTop = (i/10)*mBlockHeight;
                float mBlockRight = mBlockLeft + mBlockWidth;
                float mBlockBottom = mBlockTop + mBlockHeight;

                mBlockList.add(new Block(mBlockLeft , mBlockTop , mBlockRight , mBlockBottom , 1 , mBallRadius));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            // Fixed pools are allocated once here: 150, 50, 100, 50 and 15 entries.
            for(int i = 0 ; i < mBoom1.length ; i++) {
                mBoom1[i] = new Boom1(mBallRadius , mSP.getInt("Ball Color" , Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for(int i = 0 ; i < mBoom2.length ; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED , Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            // These ranges cover indices 0 to 99 only. A longer mBoom3 would leave nulls and fail
            // at setSpeedMinus.
            for(int i = 0 ; i < mBoom3.length ; i++){
                // White
                if(i <= 32){
                    mBoom3[i] = new Boom1(mBallRadius*2, Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom3[i] = new Boom1(mBallRadius*2,Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom3[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus()/2);
                mObjectList.add(mBoom3[i]);
            }
            for(int i = 0 ; i < mItemDraw.length ; i++){
                mItemDraw[i] = new ItemDraw(imageSetting , mBallRadius , height);
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0 ; i < mArrow.length ; i++){
                mArrow[i] = new Arrow(imageSetting , mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            // Only one skill set is built. Skill1 wins over Skill3, and Skill2 builds nothing
            // here.
            if(mSkillState){
                if(mSkill1_Equip){
                    // Skill1 objects are placed alternately right and left of the center
                    float left_X , right_X;
                    left_X = width / 2;
                    right_X = width / 2;
                    float width_Minus = width/15;
                    // The step is width/15 in integer math. With width 1080 it is 72, so i=1 is at
                    // 468, i=2 at 612 and i=3 at 396.
                    for(int i = 0 ;  i < mSkill1.length ; i++){
                        if(i == 0){
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , width / 2 , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else if(i%2==0){
                            right_X += width_Minus;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , right_X  , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else if(i%2==1){
                            left_X -= width_Minus;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image() , left_X , height , mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // The four Skill3 objects form a square three radii from the ball's start
                    // point (width/2, height/1.5).
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - mBallRadius*3 ,
                            (height/1.5f) - mBallRadius*3 , mBallRadius , 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image() , (width/2) - mBallRadius*3 ,
                            (height/1.5f) + mBallRadius*3 , mBallRadius , 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image() , (width/2) + mBallRadius*3 ,
                            (height/1.5f) - mBallRadius*3 , mBallRadius , 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image() , (width/2) + mBallRadius*3 ,
                            (height/1.5f) + mBallRadius*3 , mBallRadius , 4);
                    // Every array slot is added, so mSkill3 needs exactly these four filled
                    // entries.
                    for(int i = 0 ; i < mSkill3.length ; i++){
                        mObjectList.add(mSkill3[i]);
                    }
                }
            } // If Skill State
            if(mBossClearState){
                // Boss Length, Height
                mHP_Bar.setAlpha(1.f);
                // The max is set before the progress because ProgressBar clamps progress to its
                // max.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mHP_Bar.requestLayout();
            }
            if(mSkillState){
                // Skill Length, Height
                mMP_Bar.setAlpha(1.f);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands vertical, 2 by 15 radii, unless mNormalBoss2_ClearSwitch is
                // set.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }else{
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                if(mSkill1_Equip) {
                    // The upgrade lowers the MP max, 20 instead of 30.
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }else if(mSkill2_Equip){
                    // The upgrade lowers the MP max, 40 instead of 50.
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }
            // Item icons stack in 5% height steps from mid-screen, three radii left of center.
            // Their texts sit three radii right.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2 - mBallRadius*3);
            mItemImage_Magnet.setY(height*0.55f);
            mItemImage_Magnet.setX(width/2 - mBallRadius*3);
            mItemImage_SizeUp.setY(height*0.6f);
            mItemImage_SizeUp.setX(width/2 - mBallRadius*3);
            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2 - mBallRadius*3);
            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2 - mBallRadius*3);

            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX((width/2 ) + mBallRadius*3);
            mItemText_Magnet.setY(height*0.55f);
            mItemText_Magnet.setX((width/2 ) + mBallRadius*3);
            mItemText_SizeUp.setY(height*0.6f);
            mItemText_SizeUp.setX((width/2 ) + mBallRadius*3);
            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX((width/2 ) + mBallRadius*3);
            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX((width/2) + mBallRadius*3);

            // Set only after every object and view above is ready.
            mReadyObjectCheck = true;
        }
    }
}
