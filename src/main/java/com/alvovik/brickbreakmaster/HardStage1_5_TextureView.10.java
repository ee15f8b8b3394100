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

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth;
    private int mScreenHeight;

    // ************** Game Objects ************** //

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;

    // 드로잉 관련 변수
    private Paint mPaint;

    private float mBallRadius;

    private UFO[] mUFO = new UFO[10];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[200];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow [] mArrow = new Arrow[15];

    private Ball mBall;
    private Pad mPad;

    // 편의를 위해 추가되는 변수.
    private float mBlockWidth;
    private float mBlockHeight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    // 스킬 관련 변수
    private int mHP;
    private int mMP;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    // 패드의 초기 위치와 한계 위치를 기록해 둔다.
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    // 라이프 표시용 변수
    private TextView mLifeShowText;

    // 설정값 읽어오기용 변수
    private SharedPreferences mSP;

    // 스킬 관련 기능
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    // 아이템 관련 기능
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

    // ************** Game Objects ************** //

    // 객체 준비 완료 여부
    private boolean mReadyObjectCheck = false;

    /**
     * Inner view that reads and writes the activity's fields directly.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds every game object from the view size. New lists are created on each call, so
         * calling it again discards the previous objects.
         */
        public void readyObject(int width, int height) {

            HardStage1_5_TextureView.this.mObjectList = new ArrayList<>();
            HardStage1_5_TextureView.this.mBlockList = new ArrayList<>();

            // Integer division runs before the float assignment, so the radius is truncated to
            // whole pixels: a shorter side of 1079 gives 26, not 26.975. The ball, pad limits,
            // bars, skills and item labels all scale from this value.
            if (width < height) HardStage1_5_TextureView.this.mBallRadius = width / 40;
            else HardStage1_5_TextureView.this.mBallRadius = height / 40;

            ImageSetting setting = new ImageSetting(this.getResources(), HardStage1_5_TextureView.this.mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            // 두 개 이상의 객체가 공유함.

            HardStage1_5_TextureView.this.mPaint = new Paint();
            HardStage1_5_TextureView.this.mPaint.setAntiAlias(true);
            HardStage1_5_TextureView.this.mPaint.setColor(Color.WHITE);
            HardStage1_5_TextureView.this.mPaint.setStyle(Paint.Style.FILL);
            // Text is drawn at twice the ball radius, centred on its x.
            HardStage1_5_TextureView.this.mPaint.setTextSize(HardStage1_5_TextureView.this.mBallRadius * 2);
            HardStage1_5_TextureView.this.mPaint.setTextAlign(Paint.Align.CENTER);

            HardStage1_5_TextureView.this.mBall = new Ball(setting, HardStage1_5_TextureView.this.mBallRadius,
                    HardStage1_5_TextureView.this.mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

                /*
                 * 패들 상단 지점 mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight
                 * 패들 하단 지점 mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight
                 */

            HardStage1_5_TextureView.this.mPadHalfWidth = width / 5;
            // Half-width is width / 5 in integer division, so the pad spans 40% of the width;
            // half-height is 1.5% of the height.
            HardStage1_5_TextureView.this.mPadHalfHeight = height * 0.015f;

            // getTop() is only meaningful after layout, and it returns 0 before that. The pad's
            // centre line sits 6 radii above the life text, with half-height on each side. For
            // example, top 1800, radius 27 and half-height 30 give 1608 to 1668.
            HardStage1_5_TextureView.this.mPadBasicTop = HardStage1_5_TextureView.this.mLifeShowText.getTop()
                    - HardStage1_5_TextureView.this.mBallRadius * 6 - HardStage1_5_TextureView.this.mPadHalfHeight;
            HardStage1_5_TextureView.this.mPadBasicBottom = HardStage1_5_TextureView.this.mLifeShowText.getTop()
                    - HardStage1_5_TextureView.this.mBallRadius * 6 + HardStage1_5_TextureView.this.mPadHalfHeight;

            // These copies keep the starting top and bottom, so the pad can be put back after its
            // top or bottom change.
            HardStage1_5_TextureView.this.mPadBasicTopBackup = HardStage1_5_TextureView.this.mPadBasicTop;
            HardStage1_5_TextureView.this.mPadBasicBottomBackup = HardStage1_5_TextureView.this.mPadBasicBottom;
            // The pad may rise at most 6 radii above its starting top. For example, radius 27
            // gives 162 px. Downward it is limited only by the view height.
            HardStage1_5_TextureView.this.mPadBasicTopLimit = HardStage1_5_TextureView.this.mPadBasicTop
                    - HardStage1_5_TextureView.this.mBallRadius * 6f;
            HardStage1_5_TextureView.this.mPadBasicBottomLimit = height;

            HardStage1_5_TextureView.this.mPad = new Pad(setting, (width / 2) - HardStage1_5_TextureView.this.mPadHalfWidth,
                    HardStage1_5_TextureView.this.mPadBasicTop,
                    (width / 2) + HardStage1_5_TextureView.this.mPadHalfWidth, HardStage1_5_TextureView.this.mPadBasicBottom,
                    HardStage1_5_TextureView.this.mBallRadius,
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Color", Color.WHITE),
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Side Color", Color.RED));

            // Integer division leaves a remainder: width 1085 gives 108 px blocks, and 5 px on the
            // right stay uncovered. Ten rows of height / 20 fill the top half.
            HardStage1_5_TextureView.this.mBlockWidth = width / 10;
            HardStage1_5_TextureView.this.mBlockHeight = height / 20; // 기본 크기 설정.

            // Column is blockCount % 10 and row is blockCount / 10, so block 37 is at column 7,
            // row 3.
            for (int blockCount = 0; blockCount < 100; blockCount++) { // 10 x 10

                float leftColumn = HardStage1_5_TextureView.this.mBlockWidth * (blockCount % 10);
                float topRow = HardStage1_5_TextureView.this.mBlockHeight * (blockCount / 10);
                float rightColumn = leftColumn + HardStage1_5_TextureView.this.mBlockWidth;
                float bottomRow = topRow + HardStage1_5_TextureView.this.mBlockHeight;

                HardStage1_5_TextureView.this.mBlockList.add(new ThornBlock(leftColumn, topRow, rightColumn, bottomRow, 1,
                        HardStage1_5_TextureView.this.mBallRadius, width, height, setting.getThorn3_Image(), 3, 6));
            }

            // The same block objects live in both lists. In mObjectList, blocks take indices 0–99,
            // the pad is 100 and the ball is 101. The UFOs, attacks, debris pools, items, arrows
            // and skills follow in the order added below.
            HardStage1_5_TextureView.this.mObjectList.addAll(HardStage1_5_TextureView.this.mBlockList);
            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mPad);
            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBall);

            for (int index = 0; index < HardStage1_5_TextureView.this.mUFO.length; index++) {

                // The UFOs take mScreenWidth and mScreenHeight rather than the width and height
                // arguments. Those fields must be set before this runs; otherwise they are still 0
                // and all ten UFOs start at the origin.
                HardStage1_5_TextureView.this.mUFO[index] = new UFO(setting, HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mScreenWidth / 2, HardStage1_5_TextureView.this.mScreenHeight / 2,
                        HardStage1_5_TextureView.this.mScreenWidth, HardStage1_5_TextureView.this.mScreenHeight, 100);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mUFO[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mUFO_Attack.length; index++) {

                HardStage1_5_TextureView.this.mUFO_Attack[index] = new UFO_Attack(HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mBallRadius * 2f, width, height);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mUFO_Attack[index]);
            }

            // Every effect pool is created here at a fixed size. Nothing else is allocated for
            // them in this method.
            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom1.length; index++) {

                HardStage1_5_TextureView.this.mBoom1[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mSP.getInt("Ball Color", Color.WHITE));
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom1[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom2.length; index++) {

                HardStage1_5_TextureView.this.mBoom2[index] = new Boom2(HardStage1_5_TextureView.this.mBallRadius, Color.RED, Color.YELLOW); // 50개
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom2[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom3.length; index++) {

                HardStage1_5_TextureView.this.mBoom3[index] = new Boom2(HardStage1_5_TextureView.this.mBallRadius, Color.BLACK, Color.WHITE); // 10개
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom3[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom4_Pad.length; index++) {

                // With 100 slots the split is 33 white (0–32), 34 gray (33–66) and 33 black
                // (67–99). If the array grows past 100 without widening these ranges, the extra
                // slots stay null and the next line throws.
                if (index <= 32) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.WHITE); // 100 ÷ 3 = 33씩 배정.
                }

                else if ((index >= 33) && (index <= 66)) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.GRAY);
                }

                else if ((index >= 67) && (index <= 99)) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.BLACK);
                }

                // Pad debris keeps half the usual speed reduction.
                HardStage1_5_TextureView.this.mBoom4_Pad[index].setSpeedMinus(HardStage1_5_TextureView.this.mBoom4_Pad[index].getSpeedMinus() / 2f);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom4_Pad[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom4_UFO.length; index++) {

                // Base colour is transparent; the three colours set next replace it for this pool.
                HardStage1_5_TextureView.this.mBoom4_UFO[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 3f, Color.TRANSPARENT);
                HardStage1_5_TextureView.this.mBoom4_UFO[index].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                HardStage1_5_TextureView.this.mBoom4_UFO[index].setColorIndex(3);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom4_UFO[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mItemDraw.length; index++) {

                HardStage1_5_TextureView.this.mItemDraw[index] = new ItemDraw(setting, HardStage1_5_TextureView.this.mBallRadius, height);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mItemDraw[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mArrow.length; index++) {

                HardStage1_5_TextureView.this.mArrow[index] = new Arrow(setting, HardStage1_5_TextureView.this.mBallRadius);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mArrow[index]);
            }

            // mSkill1 and mSkill3 must already be allocated, with Skill3 holding at least four
            // slots. Skill 1 wins if both flags are set. Skill 2 creates no objects here; it only
            // sets the MP bar below.
            if (HardStage1_5_TextureView.this.mSkillState) {

                if (HardStage1_5_TextureView.this.mSkill1_Equip) {

                    // width / 15 is integer division, so the spacing is truncated before it
                    // becomes a float.
                    float skillRadius = width / 15;
                    float _x1 = width / 2;
                    float _x2 = width / 2;

                    // 가운데부터 좌우로 번갈아 배치한다.
                    for (int skillCount = 0; skillCount < HardStage1_5_TextureView.this.mSkill1.length; skillCount++) {

                        // Slot 0 must be checked first: 0 % 2 == 0 would otherwise push it to the
                        // right. With width 1080, skillRadius is 72, so the slots sit at 540, 468,
                        // 612, 396, 684 and so on. Odd slots go left and even slots go right.
                        if (skillCount == 0) {

                            HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), width / 2, height, HardStage1_5_TextureView.this.mBallRadius);
                            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill1[skillCount]);
                        }
                        else {

                            if (skillCount % 2 == 0) {

                                _x1 += skillRadius;
                                HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), _x1, height, HardStage1_5_TextureView.this.mBallRadius);
                            }
                            else {

                                _x2 -= skillRadius;
                                HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), _x2, height, HardStage1_5_TextureView.this.mBallRadius);
                            }
                            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill1[skillCount]);
                        }
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill3_Equip) {

                    // The four Skill3 objects form a square 3 radii from the ball's starting point
                    // (width / 2, height / 1.5). The last argument runs 1–4: upper-left,
                    // lower-left, upper-right, lower-right.
                    HardStage1_5_TextureView.this.mSkill3[0] = new Skill3(setting.getSkill3_Image(), (width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) - HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 1);
                    HardStage1_5_TextureView.this.mSkill3[1] = new Skill3(setting.getSkill3_Image(), (width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) + HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 2);
                    HardStage1_5_TextureView.this.mSkill3[2] = new Skill3(setting.getSkill3_Image(), (width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) - HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 3);
                    HardStage1_5_TextureView.this.mSkill3[3] = new Skill3(setting.getSkill3_Image(), (width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) + HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 4);

                    // Every slot is added, so any slot past index 3 would go in as null.
                    for (int index = 0; index < HardStage1_5_TextureView.this.mSkill3.length; index++) {

                        HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill3[index]);
                    }
                }
            }

            // 체력 바 설정
            HardStage1_5_TextureView.this.mHP_Bar.setAlpha(1f);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            HardStage1_5_TextureView.this.mHP_Bar.setMax(HardStage1_5_TextureView.this.mHP);
            HardStage1_5_TextureView.this.mHP_Bar.setProgress(HardStage1_5_TextureView.this.mHP);
            // Both bars are 15 radii wide and 2 radii tall. requestLayout() is needed for the
            // changed layout params to take effect.
            HardStage1_5_TextureView.this.mHP_Bar.getLayoutParams().width = (int) (HardStage1_5_TextureView.this.mBallRadius * 15);
            HardStage1_5_TextureView.this.mHP_Bar.getLayoutParams().height = (int) (HardStage1_5_TextureView.this.mBallRadius * 2);
            HardStage1_5_TextureView.this.mHP_Bar.requestLayout();

            if (HardStage1_5_TextureView.this.mSkillState) {

                HardStage1_5_TextureView.this.mMP_Bar.setAlpha(1f);
                // This progress is applied while the max is still the bar's previous value. The
                // skill-specific max is set only after it.
                HardStage1_5_TextureView.this.mMP_Bar.setProgress(HardStage1_5_TextureView.this.mMP);

                HardStage1_5_TextureView.this.mMP_Bar.getLayoutParams().width = (int) (HardStage1_5_TextureView.this.mBallRadius * 15);
                HardStage1_5_TextureView.this.mMP_Bar.getLayoutParams().height = (int) (HardStage1_5_TextureView.this.mBallRadius * 2);
                HardStage1_5_TextureView.this.mMP_Bar.requestLayout();

                // MP max by skill: skill 1 is 30, or 20 upgraded; skill 2 is 50, or 40 upgraded;
                // skill 3 is 60.
                if (HardStage1_5_TextureView.this.mSkill1_Equip) {

                    if (HardStage1_5_TextureView.this.mSP.getBoolean("Skill 1 Upgrade", false)) {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(20);
                    }
                    else {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(30);
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill2_Equip) {

                    if (HardStage1_5_TextureView.this.mSP.getBoolean("Skill 2 Upgrade", false)) {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(40);
                    }
                    else {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(50);
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill3_Equip) {

                    HardStage1_5_TextureView.this.mMP_Bar.setMax(60);
                }
            }

            // 아이템 관련 부분 모음
            HardStage1_5_TextureView.this.mItemImage_Meteor.setY(height * 0.5f);
            HardStage1_5_TextureView.this.mItemImage_Meteor.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_Magnet.setY(height * 0.55f);
            HardStage1_5_TextureView.this.mItemImage_Magnet.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_SizeUp.setY(height * 0.6f);
            HardStage1_5_TextureView.this.mItemImage_SizeUp.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_LengthUp.setY(height * 0.65f);
            HardStage1_5_TextureView.this.mItemImage_LengthUp.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_ArrowFire.setY(height * 0.7f);
            HardStage1_5_TextureView.this.mItemImage_ArrowFire.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_Meteor.setY(height * 0.5f);
            HardStage1_5_TextureView.this.mItemText_Meteor.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_Magnet.setY(height * 0.55f);
            HardStage1_5_TextureView.this.mItemText_Magnet.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_SizeUp.setY(height * 0.6f);
            HardStage1_5_TextureView.this.mItemText_SizeUp.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_LengthUp.setY(height * 0.65f);
            HardStage1_5_TextureView.this.mItemText_LengthUp.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_ArrowFire.setY(height * 0.7f);
            HardStage1_5_TextureView.this.mItemText_ArrowFire.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            // Set last, only after every object, bar and item view above has been set up.
            HardStage1_5_TextureView.this.mReadyObjectCheck = true;
        }
    }
}
