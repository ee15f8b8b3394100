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

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth;
    private int mScreenHeight;

    private ArrayList<DrawObject> mObjectList;

    private ArrayList<ThornBlock> mBlockList;

    private float mBlockWidth;
    private float mBlockHeight;

    private float mBallRadius;
    private Ball mBall;

    private Paint mPaint;

    private Pad mPad; // 판
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;

    private float mPadBasicBottom;

    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private UFO mUFO[] = new UFO[5];
    private UFO_Attack mUFO_Attack[] = new UFO_Attack[10]; // 레이저로 공격을 하는 UFO

    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];

    private Boom1 mBoom4_Pad[] = new Boom1[100];

    private Boom1 mBoom4_UFO[] = new Boom1[100];


    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private int mHP;
    private ProgressBar mHP_Bar;
    private SharedPreferences mSP;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkillState;
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private int mMP;
    private ProgressBar mMP_Bar;
    private TextView mLifeShowText;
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
    private Arrow mArrow[] = new Arrow[15]; // Arrow Fire 의 화살들
    private boolean mReadyObjectCheck = false; // gameView에서 오브젝트들이 모두 준비가 되었는지 확인하기 위해 존재
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds every game object from the surface size and replaces both lists on each call.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division happens before the float assignment, so the radius is truncated: a
            // width of 1080 gives 27, and 1079 gives 26. Every size below scales from this value.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts centred horizontally, two thirds of the way down the screen.
            mBall = new Ball(
                    imageSetting,
                    mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);
            // Also integer division: width 1080 gives a half width of 216, so the pad spans 432.
            mPadHalfWidth = width/5;
            mPadHalfHeight = height * 0.015f;

            // Reads the top of the life text, so this must run after that view has been laid out.
            // The pad's centre sits six ball radii above it.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most six ball radii above its starting top, and the bottom limit
            // is the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting,
                    width/2 - mPadHalfWidth,
                    mPadBasicTop,
                    width/2 + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Ten columns fill the width exactly only when it divides by 10, because the remainder
            // is dropped.
            mBlockWidth = width/10;
            mBlockHeight = height/20;

            int blockGeneratedNumber = 100; // 10 × 10 격자로 생성할 블록의 개수
            for (int i = 0; i < blockGeneratedNumber; i++) {
                // i % 10 is the column and i / 10 the row: i=37 gives column 7 and row 3. Ten rows
                // of height/20 fill the top half of the screen.
                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new ThornBlock(
                        left, top, right, bottom,
                        5, mBallRadius, width, height,
                        imageSetting.getThorn3_Image(), 3, 4));
            }

            // The order of these adds fixes the order of objects in mObjectList: blocks, then pad,
            // then ball.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Uses the mScreenWidth and mScreenHeight fields rather than the parameters, so those
            // fields must be set before this runs.
            for (int i = 0; i < mUFO.length; i++) {
                mUFO[i] = new UFO(imageSetting, mBallRadius,
                        mScreenWidth / 2, mScreenHeight / 2,
                        mScreenWidth, mScreenHeight,
                        60);
                mObjectList.add(mUFO[i]);
            }

            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, width, height);
                mObjectList.add(mUFO_Attack[i]);
            }

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The three ranges split the 100 slots into 33 white, 34 gray and 33 black. Any
                // slot outside them stays null and the next call throws, so these bounds must
                // track the array length.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2,Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                // 속도 감소량을 정상의 절반으로 줄인다
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mBoom4_UFO.length; i++) {
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, Color.TRANSPARENT);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // mSkill1 and mSkill3 must already be allocated when their skill is equipped. Skill1
            // takes priority over Skill3, and Skill2 builds no objects here.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float gap = width / 15;
                    float resultLeft = width / 2;
                    float resultRight = resultLeft;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            // 짝수 번째는 오른쪽, 홀수 번째는 왼쪽으로 gap 만큼 벌려서 배치한다
                            if (i % 2 == 0) {
                                // With width 1080 the gap is 72, so i=1 lands at 468, i=2 at 612,
                                // i=3 at 396 and i=4 at 684.
                                resultRight += gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), resultRight, height, mBallRadius);
                            } else {
                                resultLeft -= gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), resultLeft, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four Skill3 objects form a square three ball radii out from the ball's
                    // starting point.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    // Every mSkill3 slot is added, so the array must hold exactly the four slots
                    // filled above.
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // Max and progress both equal the current HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Sized from the ball radius: a radius of 27 gives 405 by 54 pixels.
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // The MP maximum depends on the skill and its upgrade: Skill1 is 20 or 30, Skill2
                // is 40 or 50, Skill3 is 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons and their counts share rows at 50% to 70% of the height, in 5% steps.
            // Icons sit three radii left of centre and counts three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Set last, so the flag turns true only after every object and view above is ready.
            mReadyObjectCheck = true;
        }

    }
}
