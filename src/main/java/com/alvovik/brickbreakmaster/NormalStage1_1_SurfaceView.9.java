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

public class NormalStage1_1_SurfaceView  extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private boolean mNormalBoss2_ClearSwitch;

    private TextView mLifeShowText, mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet, mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;

    private ArrayList<DrawObject> mObjectList;

    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;
    private ArrayList<ThornBlock> mBlockList;

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private Arrow[] mArrow = new Arrow[15]; //처음 할당하는 화살 객채가 발사되는 '최대 화살' 횟수입니다.

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mBallRadius, mBlockHeight, mBlockWidth;

    private float mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    private int mHP, mMP;
    private ProgressBar mHP_Bar, mMP_Bar;

    private boolean mReadyObjectCheck = false, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int screenWidth, int screenHeight) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Both operands are ints, so the division truncates before the float is stored:
            // 1080x1920 gives 1080 / 40 = 27, and 1099 would also give 27.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // This is integer division, so a 1080 wide screen gives a half width of 216 and a pad
            // width of 432.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // getTop() is only meaningful after mLifeShowText has been laid out. The pad is
            // centred 6 ball radii above it and is 2 * mPadHalfHeight tall.
            mPadBasicTop = mLifeShowText.getTop() - (6 * mBallRadius) - (mPadHalfHeight);
            mPadBasicBottom = (mLifeShowText.getTop() - (6 * mBallRadius)) + (mPadHalfHeight);

            // The backups keep the starting pad position so it can be restored after the pad
            // moves.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most 6 more radii and sink down to the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 2;
            mBlockHeight = screenHeight / 20;
            // There are 20 blocks in 2 columns of 10 rows, filling the top half of the screen. For
            // example, i = 5 lands in column 1, row 2.
            for(int i = 0; i < 20; i++) {
                float left = mBlockWidth * (i % 2);
                float top = mBlockHeight * (i / 2);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new ThornBlock(left, top, right, bottom, 1,
                        mBallRadius, screenWidth, screenHeight, imageSetting.getThorn10_Image(), 10, 1));
            }
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Every effect, item and arrow is created once here and reused. Their count is fixed
            // by the array lengths.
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
                // The three ranges cover indexes 0 to 99 exactly (33 white, 34 gray, 33 black). If
                // mBoom4 grows past 100, the extra slots stay null and the next line throws.
                if(i <= 32) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.WHITE); }
                else if(i >= 33 && i <= 66) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.GRAY); }
                else if(i >= 67 && i <= 99) { mBoom4[i] = new Boom1((mBallRadius * 2), Color.BLACK); }

                // Boom4 particles use half the default speedMinus of a Boom1.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill1 wins if both Skill1 and Skill3 are equipped. Skill2 creates no objects here
            // and only sets the MP maximum below.
            if(mSkillState) {
                if(mSkill1_Equip) {
                    float reference1 = screenWidth / 2;
                    float reference2 = reference1;
                    float gap = screenWidth / 15;
                    // Slot 0 is centred. Even slots step right and odd slots step left by one gap
                    // each, so width 1080 (gap 72) gives x = 540, 468, 612, 396, 684 and so on.
                    // mSkill1 must already be allocated.
                    for(int i = 0; i < mSkill1.length; i++) {

                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {

                            if ((i % 2) == 0) { reference1 = reference1 + gap; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference1, screenHeight, mBallRadius); }
                            else { reference2 = reference2 - gap; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), reference2, screenHeight, mBallRadius); }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if(mSkill3_Equip) {
                    // The four Skill3 objects sit on the corners of a square 3 radii from the
                    // ball's starting point (screenWidth / 2, screenHeight / 1.5). Only indexes 0
                    // to 3 are filled, but the loop adds every slot.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 - 3 * mBallRadius), (screenHeight / 1.5f - 3 * mBallRadius), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 - 3 * mBallRadius), (screenHeight / 1.5f + 3 * mBallRadius), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 + 3 * mBallRadius), (screenHeight / 1.5f - 3 * mBallRadius), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2 + 3 * mBallRadius), (screenHeight / 1.5f + 3 * mBallRadius), mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; i++) { mObjectList.add(mSkill3[i]); }
                }
            }

            mHP_Bar.setAlpha(1);
            // The maximum equals the starting HP, so the bar begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();

            if(mSkillState) {

                mMP_Bar.setAlpha(1);
                // Progress is set while the maximum is still the default. The setMax calls below
                // clamp it to the chosen skill maximum.
                mMP_Bar.setProgress(mMP);

                // The bar is vertical until the boss-2 clear switch is on, then horizontal, sized
                // 2 by 15 radii.
                if(!mNormalBoss2_ClearSwitch) { //세로 방향 MP바
                    mMP_Bar.getLayoutParams().width = (int) (2 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (15 * mBallRadius);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                }

                mMP_Bar.requestLayout();

                // An upgrade lowers the MP maximum: 30 to 20 for Skill1, 50 to 40 for Skill2.
                // Skill3 is always 60.
                if(mSkill1_Equip) {

                    //(★) "setProgress" '0~100 사이 값'을 넣도록 되어있습니다! 만약 이 함수의 범위를 사용자가 설정하고자 한다면 "setMax" 함수를 사용해야 합니다!
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) { mMP_Bar.setMax(20); }
                    else { mMP_Bar.setMax(30); }
                } else if(mSkill2_Equip) {

                    if(mSP.getBoolean("Skill 2 Upgrade", false)) { mMP_Bar.setMax(40); }
                    else { mMP_Bar.setMax(50); }
                } else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }


            // The item rows sit at 50 to 70 percent of the height in 5 percent steps. Images go 3
            // radii left of centre and texts 3 radii right of centre.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - (3 * mBallRadius));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + (3 * mBallRadius));

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + (3 * mBallRadius));

            //-----오브젝트 준비 완료-----
            mReadyObjectCheck = true;
        }

    }

}
