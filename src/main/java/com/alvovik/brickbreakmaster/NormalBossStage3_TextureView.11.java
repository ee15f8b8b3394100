package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;
    private Bitmap mBackground;
    private int mBackgroundHeight;
    private int mHP, mMP;
    private int mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private Pad mPad;


    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadHalfHeight, mPadHalfWidth;


    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private ProgressBar mBossHP_Bar, mHP_Bar, mMP_Bar;
    private TextView mLifeShowText;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    private SharedPreferences mSP;



    private NormalBoss3 mBoss;
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[20];
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];



    private float mBallRadius;
    private boolean mReadyObjectCheck = false;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Builds every stage object from the view size, and must run after layout because the pad
         * rows come from mLifeShowText.getTop(). Each call replaces mObjectList and every pool
         * slot.
         */
        public void readyObject1(int width, int height) {
            mObjectList = new ArrayList<>();
            // Integer division happens before the float conversion, so the radius is whole: a 1080
            // by 1920 view gives 1080 / 40 = 27.
            mBallRadius = (width < height) ? (width / 40) : (height / 40);
            // Based on the longer side, also with integer division: 1920 / 20 = 96, times 5 gives
            // 480, and bossSize is then 720.
            int bossWidth = ((width > height) ? (width / 20) : (height / 20)) * 5;
            float bossSize = bossWidth * 1.5f;
            int bossHeight = (int) bossSize;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, bossHeight, bossHeight, mScreenWidth, mScreenHeight, "Normal Boss 3");
            mBoss = new NormalBoss3(imageSetting, mBallRadius, width, height, mScreenWidth / 2, height, bossSize, bossSize);
            mBackground = imageSetting.getNormalBoss3_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Starting centre of the ball
            float ballX = width / 2;
            float ballY = height / 1.5f;
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), ballX, ballY);

            mPadHalfWidth = (width / 5);
            mPadHalfHeight = height * 0.015f;
            // The pad is centred six ball radii above the life text and is 2 * mPadHalfHeight
            // tall.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // Copies of the starting rows, so the pad can later be returned to them.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six more radii above its starting top, and may go down to
            // the bottom of the view.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, ballX - mPadHalfWidth, mPadBasicTop, ballX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            for(int i = 0; i < mBossAttack1.length; i++){
                mBossAttack1[i] = new NormalBoss3_Attack1(mBallRadius, mScreenHeight);
            }
            for(int i = 0; i < mBossAttack2.length; i++){
                mBossAttack2[i] = new NormalBoss3_Attack2(imageSetting, mBallRadius, width, height);
            }
            for(int i =0; i < mBossAttack3_1.length; i++){
                mBossAttack3_1[i] = new NormalBoss3_Attack3_1(mBallRadius, width, height);
            }
            for(int i = 0; i < mBossAttack3_2.length; i++){
                mBossAttack3_2[i] = new NormalBoss3_Attack3_2(mBallRadius, width, height);
            }

            for(int i =0; i< mBoom1.length; i++){//공 폭파
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for(int i =0; i< mBoom2.length; i++){
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for(int i =0; i < mBoom3.length; i++){
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }
            for(int i = 0; i < mBoom4_Boss.length; i++){
                // Boss explosions are three radii wide, cycle through three colours and slow down
                // at half the normal rate.
                mBoom4_Boss[i] = new Boom1(mBallRadius * 3, 0);
                mBoom4_Boss[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_Boss[i].setColorIndex(3);
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 2);
            }
            for(int i =0; i < mBoom4_Pad.length; i++){
                // Splits the 100 slots into thirds: 33 white, 34 gray and 33 black. Only indexes 0
                // to 99 get an object, so a longer array would leave null slots that fail on the
                // next line.
                if(i <= 32){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if(i >= 33 && i <= 66){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }
            for(int i = 0; i < mItemDraw.length; i++){
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, mScreenHeight);
            }


            for(int i = 0 ; i < mArrow.length; i++){
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
            }

            // Only one skill builds objects here, because the branches are else-if. Skill 2 needs
            // none, and mSkill1 or mSkill3 must already be allocated.
            if(mSkillState){
                if(mSkill1_Equip) {
                    float plusX = width / 15;
                    float blusX = ballX;
                    float plusBlus = ballX;
                    // Slot 0 sits at the ball's x. Odd slots step left and even slots step right
                    // by width / 15. With a width of 1080 the step is 72, so slot 1 is at ballX -
                    // 72, slot 2 at ballX + 72 and slot 3 at ballX - 144.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), ballX, height, mBallRadius);
                        } else if (i % 2 == 0) {
                            plusBlus += plusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), plusBlus, height, mBallRadius);
                        } else {
                            blusX -= plusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), blusX, height, mBallRadius);
                        }
                    }
                }
                else if(mSkill3_Equip){
                    // Four copies sit on the diagonals three radii from the ball and are numbered
                    // 1 to 4, so mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), ballX - mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), ballX - mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), ballX + mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), ballX + mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // The boss bar is 200000 wide and starts at 0. It is six radii wider than the boss.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = bossWidth + (int) mBallRadius * 6;
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The HP bar starts full, because its maximum and its progress are the same value.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // The upgrade lowers the MP needed for skill 1 from 30 to 20, and for skill 2 from
                // 50 to 40.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item rows run from 50% to 70% of the height in 5% steps. Icons sit three radii left
            // of centre, and their counts three radii right on the same row.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(ballX - mBallRadius * 3);
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(ballX - mBallRadius * 3);
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(ballX - mBallRadius * 3);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(ballX - mBallRadius * 3);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(ballX - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(ballX + mBallRadius * 3);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(ballX + mBallRadius * 3);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(ballX + mBallRadius * 3);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(ballX + mBallRadius * 3);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(ballX + mBallRadius * 3);

            // Set last, so the flag is only true once every object above exists.
            mReadyObjectCheck = true;
        }
    }




}
