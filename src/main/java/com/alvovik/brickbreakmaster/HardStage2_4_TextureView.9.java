package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private ArrayList<DrawObject> mObjectList;
    private Paint mPaint;

    private float mPadHalfHeight;

    private float mBallRadius;

    private Ball mBall;

    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private int mHP;
    private int mMP;


    private TextView mLifeShowText;

    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[12];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    private Boom1[] mBoom4 = new Boom1[100];


    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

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

    private boolean mReadyObjectCheck = false;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        @Override
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<DrawObject>();

            // width and height are ints, so the division truncates before the float is stored. For
            // example, 1080/40 gives 27, but 1079/40 gives 26. The smaller side is used, so the
            // ball scales the same way in either orientation.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,100,100,100,100,"");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            // The ball starts at the horizontal centre, two thirds of the way down. The Skill3
            // objects below are placed around this same point.
            mBall = new Ball(imageSetting,mBallRadius,mSP.getInt("Ball Color",-1),width/2,height/1.5f);

            // The integer division means the pad spans two fifths of the width. For example, a
            // width of 1080 gives a half width of 216.
            mPadHalfWidth = width/5;
            mPadHalfHeight = height*0.015f;

            // The pad sits six ball radii above the top of mLifeShowText. That view must already
            // be laid out, or getTop() returns 0 and the pad starts above the screen.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius*6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius*6) + mPadHalfHeight;

            // These are unchanged copies of the starting pad rows, taken before any later change
            // to mPadBasicTop and mPadBasicBottom.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most six radii above its starting top and may go down as far as
            // the screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius*6);
            mPadBasicBottomLimit = height;


            mPad = new Pad(imageSetting,width/2 - mPadHalfWidth,mPadBasicTop,width/2+mPadHalfWidth,mPadBasicBottom,mBallRadius,
                    mSP.getInt("Pad Color",-1),mSP.getInt("Pad Hit Point Color",Color.BLUE),
                    mSP.getInt("Pad Side Color",Color.RED));

            // The integer division makes a block one fifth of the width. For example, 1080 gives
            // (108)*2 = 216.
            float blockSize = ((width/10)*2);

            // Blocks 0 to 3 start together at the centre and differ only in axis and direction.
            // The speed width/200 is an int, so any width below 200 gives a speed of 0.
            mBlocks[0] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[0].setSpeedX(width/200);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[1].setSpeedX(width/200);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[2].setSpeedY(height/200);
            mBlocks[2].setDirectionY(true);

            mBlocks[3] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[3].setSpeedY(height/200);
            mBlocks[3].setDirectionY(false);

            // Corner blocks are centred half a block from each edge, so they start flush in their
            // corner. Each corner holds one block on the X axis and one on the Y axis.
            mBlocks[4] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[4].setSpeedX(width/200);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[5].setSpeedY(height/200);
            mBlocks[5].setDirectionY(true);

            mBlocks[6] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[6].setSpeedX(width/200);
            mBlocks[6].setDirectionX(false);

            mBlocks[7] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[7].setSpeedY(height/200);
            mBlocks[7].setDirectionY(true);

            mBlocks[8] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[8].setSpeedX(width/200);
            mBlocks[8].setDirectionX(true);

            mBlocks[9] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[9].setSpeedY(height/200);
            mBlocks[9].setDirectionY(false);

            mBlocks[10] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[10].setSpeedX(width/200);
            mBlocks[10].setDirectionX(false);

            mBlocks[11] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[11].setSpeedY(height/200);
            mBlocks[11].setDirectionY(false);

            // All twelve slots are filled above. Adding a slot to mBlocks without building it here
            // fails on setIsExist.
            for(int i=0;i<mBlocks.length;i++){
                mBlocks[i].setIsExist(true);
                mObjectList.add(mBlocks[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i=0;i<mBoom1.length;i++){
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color",-1));
                mObjectList.add(mBoom1[i]);
            }

            for(int i=0;i<mBoom2.length;i++){
                mBoom2[i] = new Boom2(mBallRadius,Color.RED,Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i=0;i<mBoom3.length;i++){
                mBoom3[i] = new Boom2(mBallRadius,Color.BLACK,Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // The colour bands cover exactly indices 0 to 99: 33 white, 34 gray and 33 black. If
            // mBoom4 grows past 100, the extra slots stay null and fail at setSpeedMinus.
            for(int i=0;i<mBoom4.length;i++){

                if(i <= 32){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }

                // This halves the default speed reduction for this pool only.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);

                mObjectList.add(mBoom4[i]);
            }


            for(int i=0;i<mItemDraw.length;i++){
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i=0;i<mArrow.length;i++){
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // The two trackers both start at the centre. Odd indices step left and even ones step
            // right by width/15. With a width of 1080 the step is 72, giving i=1 at 468, i=2 at
            // 612 and i=3 at 396.
            float skill1CenterX = 0, skill1RightX= 0;

            // Skill1 takes precedence over Skill3. Skill2 creates no objects here, and mSkill1 or
            // mSkill3 must already be allocated.
            if(mSkillState){

                if(mSkill1_Equip){
                    skill1CenterX =  width/2;
                    skill1RightX = width/2;
                    float addWidth = width/15;

                    // Skill1 objects fan out alternately to the right and left of the centre
                    for(int i=0;i<mSkill1.length;i++){

                        if(i == 0){
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),width/2,height,mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else{
                            if(i%2==0){
                                skill1RightX+=addWidth;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),skill1RightX,height,mBallRadius);
                            }else{
                                skill1CenterX-=addWidth;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),skill1CenterX,height,mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }

                }else if(mSkill3_Equip){
                    // The four objects form a square six radii wide around the ball's start.
                    // mSkill3 needs at least four slots, and any extra slots would be added to the
                    // list as null.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),width/2 - (mBallRadius*3),height/1.5f - (mBallRadius*3),mBallRadius,1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),width/2 - (mBallRadius*3),height/1.5f + (mBallRadius*3),mBallRadius,2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),width/2 + (mBallRadius*3),height/1.5f - (mBallRadius*3),mBallRadius,3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),width/2 + (mBallRadius*3),height/1.5f + (mBallRadius*3),mBallRadius,4);
                    for(int i=0;i<mSkill3.length;i++) mObjectList.add(mSkill3[i]);
                }

            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar starts full. Both bars are sized at 15 by 2 ball radii so they scale with
            // the screen.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
                mMP_Bar.requestLayout();

                // An upgrade lowers the MP needed, from 30 to 20 for Skill1 and from 50 to 40 for
                // Skill2. If no skill is equipped, the bar keeps its existing max.
                if(mSkill1_Equip ){
                    if(mSP.getBoolean("Skill 1 Upgrade",false)){
                        mMP_Bar.setMax(20);
                    }else{
                        mMP_Bar.setMax(30);
                    }
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade",false)){
                        mMP_Bar.setMax(40);
                    }else{
                        mMP_Bar.setMax(50);
                    }

                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }

            }


            // Item rows are stacked from 50% to 70% of the height in 5% steps. Each image sits
            // three radii left of centre and its text three radii right.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2 - (mBallRadius*3));

            mItemImage_SizeUp.setY(height*0.55f);
            mItemImage_SizeUp.setX(width/2 - (mBallRadius*3));

            mItemImage_Magnet.setY(height*0.6f);
            mItemImage_Magnet.setX(width/2 - (mBallRadius*3));

            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2 - (mBallRadius*3));

            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2 - (mBallRadius*3));


            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX(width/2 + (mBallRadius*3));

            mItemText_SizeUp.setY(height*0.55f);
            mItemText_SizeUp.setX(width/2 + (mBallRadius*3));

            mItemText_Magnet.setY(height*0.6f);
            mItemText_Magnet.setX(width/2 + (mBallRadius*3));

            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX(width/2 + (mBallRadius*3));

            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX(width/2 + (mBallRadius*3));

            // This is set only after every object and view above is ready.
            mReadyObjectCheck = true;
        }

    }



}
