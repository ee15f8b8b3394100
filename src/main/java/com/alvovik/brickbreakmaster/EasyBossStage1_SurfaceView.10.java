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

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Bitmap mBackground;
    private SharedPreferences mSP;
    private int mScreenWidth, mScreenHeight;
    private ArrayList<DrawObject> mObjectList;
    private TextView mLifeShowText;
    private ProgressBar mBossHP_Bar, mHP_Bar, mMP_Bar;
    private int mHP, mMP;
    private float mBallRadius;
    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp,
            mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp,
            mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private int mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;

    //게임 오브젝트 이동 및 생성 관련 변수들
    private EasyBoss1 mBoss;
    private Ball mBall;
    private Paint mPaint;
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private EasyBoss1_Attack[] mBossAttack = new EasyBoss1_Attack[15];
    private EasyBoss1_AngryAttack[] mBossAngryAttack = new EasyBoss1_AngryAttack[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Builds every object and bar for this stage from the screen size. mSP, mLifeShowText, the
         * bars, mHP, mMP, the skill flags and any equipped skill array must already be set, and
         * mLifeShowText must already be laid out.
         */
        public void readyObject1(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>();

            // The ball radius is 1/40 of the shorter side, with integer division. For example,
            // 1080x1920 gives 1080/40 = 27.
            mBallRadius = (screenWidth < screenHeight) ? (screenWidth / 40) :(screenHeight / 40);
            // The boss side is 1/20 of the longer side, times five. For example, 1920/20 = 96, and
            // 96 * 5 = 480.
            int bossSize = (screenWidth > screenHeight) ? (screenWidth / 20) : (screenHeight / 20);
            bossSize *= 5;
            ImageSetting imageSetting = new ImageSetting(this.getResources(), mBallRadius, bossSize, bossSize, mScreenWidth, mScreenHeight, "Easy Boss 1");
            mBoss = new EasyBoss1(imageSetting, mBallRadius, mScreenWidth/2, mScreenHeight/4, bossSize, bossSize);
            mBackground = imageSetting.getEasyBoss1_ScreenImage();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float)(screenWidth / 2), (float)screenHeight / 1.5f);

            mPadHalfWidth = screenWidth/5;
            mPadHalfHeight = screenHeight * 0.015f;

            // The pad rests six ball radii above the top of the life text. getTop() is 0 until the
            // view has been laid out.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // From its resting top, the pad may rise six more radii. Downward it is bounded only
            // by the screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (float)(screenWidth/2) - mPadHalfWidth, mPadBasicTop, (float)(screenWidth/2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for(int i = 0; i < mBossAttack.length; i++) mBossAttack[i] = new EasyBoss1_Attack(imageSetting, mBallRadius, mScreenHeight);
            for(int i = 0; i < mBossAngryAttack.length; i++) mBossAngryAttack[i] = new EasyBoss1_AngryAttack(imageSetting, mBallRadius, screenWidth/10, screenWidth/10*3, mScreenHeight);
            for(int i = 0; i < mBoom1.length; i++) mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            for(int i = 0; i < mBoom2.length; i++) mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            for(int i = 0; i < mBoom3.length; i++) mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);

            // The 100 pieces are split into 0-32 white (33), 33-66 gray (34) and 67-99 black (33).
            // Every piece gets half the usual speed decrease.
            for(int k = 0; k < mBoom4.length; k++){
                if(k <= 32) mBoom4[k] = new Boom1(mBallRadius*2, Color.WHITE);
                else if(k >= 33 && k <= 66) mBoom4[k] = new Boom1(mBallRadius*2, Color.GRAY);
                else if(k >= 67 && k <= 99) mBoom4[k] = new Boom1(mBallRadius*2, Color.BLACK);
                mBoom4[k].setSpeedMinus(mBoom4[k].getSpeedMinus()/2);
            }

            for(int i = 0; i < mItemDraw.length; i++) mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, mScreenHeight);
            for(int i = 0; i < mArrow.length; i++) mArrow[i] = new Arrow(imageSetting, mBallRadius);

            if(mSkillState == true){
                if(mSkill1_Equip == true){
                    float skillX = (float)(screenWidth / 2);
                    float skillX2 = (float)(screenWidth / 2);
                    float skillY = (float)screenHeight;

                    float skillCenter = screenWidth / 15;

                    // Index 0 sits at the centre. Even indices step right and odd indices step
                    // left, so the row spreads out from the middle. With a 1080-wide screen (step
                    // 72), the x values run 540, 468, 612, 396, 684 and so on.
                    for(int i = 0; i < mSkill1.length; i++){
                        if(i == 0) mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (float)(screenWidth/2), skillY, mBallRadius);
                        else if(i % 2 == 0){
                            skillX += skillCenter;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX, skillY, mBallRadius);
                        }
                        else{
                            skillX2 -= skillCenter;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX2, skillY, mBallRadius);
                        }
                    }
                }
                else if(mSkill3_Equip == true){
                    // Four pieces go on the corners of a square six radii across, centred on the
                    // ball's starting point. mSkill3 needs at least four slots.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) - (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) - (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) + (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) + (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);
                }
            }

            // Boss HP is shown on a fixed 0-10000 scale, starting at 0.
            mBossHP_Bar.setMax(10000);
            mBossHP_Bar.setProgress(0);
            // The bar spans the boss width plus three radii on each side.
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + (mBallRadius * 6));
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState == true){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is 2x15 radii (vertical) unless mNormalBoss2_ClearSwitch is set, in
                // which case it is 15x2 (horizontal).
                if(mNormalBoss2_ClearSwitch == false){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else{
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The MP needed is lower when the skill is upgraded: 20 instead of 30 for skill 1,
                // and 40 instead of 50 for skill 2. Skill 3 always needs 60.
                if(mSkill1_Equip == true){
                    if(mSP.getBoolean("Skill 1 Upgrade", false) == true) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip == true){
                    if(mSP.getBoolean("Skill 2 Upgrade", false) == true) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);
                }
                else if(mSkill3_Equip == true){
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons sit three radii left of centre and their texts three radii right. Rows
            // run from 50% to 70% of the height in steps of 5%.
            mItemImage_Meteor.setY((float)screenHeight * 0.5f);
            mItemImage_Meteor.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_Magnet.setY((float)screenHeight * 0.55f);
            mItemImage_Magnet.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY((float)screenHeight * 0.6f);
            mItemImage_SizeUp.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY((float)screenHeight * 0.65f);
            mItemImage_LengthUp.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY((float)screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemText_Meteor.setY((float)screenHeight * 0.5f);
            mItemText_Meteor.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_Magnet.setY((float)screenHeight * 0.55f);
            mItemText_Magnet.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_SizeUp.setY((float)screenHeight * 0.6f);
            mItemText_SizeUp.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_LengthUp.setY((float)screenHeight * 0.65f);
            mItemText_LengthUp.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY((float)screenHeight * 0.7f);
            mItemText_ArrowFire.setX((float)(screenWidth/2) + (mBallRadius * 3));

            // This flag is set last, so anything that checks it only sees fully built objects.
            mReadyObjectCheck = true;
        }
    }
}
