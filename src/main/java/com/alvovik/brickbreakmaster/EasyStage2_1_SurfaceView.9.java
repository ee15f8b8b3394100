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

/**
 * Activity for this stage. Its fields hold the shared game state, which readyObject in GameView
 * builds from the view's size, the layout's widgets and values stored in mSP.
 */
public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    // 게임 전체 오브젝트 리스트(ArrayList), 페인트
    private ArrayList<DrawObject> mObjectList;
    private Paint mPaint;

    // 공
    private Ball mBall;
    private float mBallRadius;

    // 패드
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    // 블럭
    private ArrayList<Block> mBlockList;
    private float mBlockWidth;

    // 목숨
    private TextView mLifeShowText;

    // HP
    private int mHP;
    private ProgressBar mHP_Bar;

    // MP
    private int mMP;
    private ProgressBar mMP_Bar;

    // 보스 클리어 여부
    private boolean mNormalBoss2_ClearSwitch;

    // 폭발
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    // 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // 아이템 이미지, 텍스트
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

    // 화살 객체 생성 배열 및 변수
    private Arrow[] mArrow = new Arrow[15];

    // 스킬 객체 생성 배열 및 변수
    private Skill1[] mSkill1;
    private boolean mSkill1_Equip;

    private Skill3[] mSkill3;
    private boolean mSkill3_Equip;

    private boolean mSkill2_Equip;

    // 스킬 상태
    private boolean mSkillState;

    // 완료 여부
    private boolean mReadyObjectCheck = false;

    /**
     * readyObject needs mSP, the bars, the item views and mLifeShowText already set, and
     * mSkill1/mSkill3 allocated when those skills are equipped. It rebuilds every list and pool on
     * each call.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        // 공통된 객체, 메소드 설정
        public void readyObject(int width, int height) {
            // 리스트 설정
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // 공 설정
            mBallRadius = (width < height) ? width / 40 : height / 40;

            // 이미지 설정
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            // 현재 객체의 페인트 객체 설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // 패드
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;

            // The pad is centred six ball radii above the life text's top. getTop() gives that
            // view's position in its parent, so the text must already be laid out.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad's upward limit is another six radii above its starting top. Its lower limit
            // is the bottom of the view.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth,
                    mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // 블럭
            mBlockWidth = width / 9;

            // 108 blocks make 12 rows of 9.
            int totalBlock = 108;

            for (int i = 0; i < totalBlock; i++) {
                // Index i maps to column i % 9 and row i / 9. At a width of 1080, i = 30 is column
                // 3, row 3, with left = top = 360.
                float left = (i % 9) * mBlockWidth;
                float top = (i / 9) * mBlockWidth;
                float right = left + mBlockWidth;
                float bottom = top + mBlockWidth;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // Every block is built and then hidden. Only the 24 below are shown: odd rows 1 to 11
            // crossed with columns 1, 3, 5 and 7.
            for (int i = 0; i < totalBlock; i++) {
                mBlockList.get(i).setIsExist(false);
            }

            mBlockList.get(10).setIsExist(true);
            mBlockList.get(12).setIsExist(true);
            mBlockList.get(14).setIsExist(true);
            mBlockList.get(16).setIsExist(true);

            mBlockList.get(28).setIsExist(true);
            mBlockList.get(30).setIsExist(true);
            mBlockList.get(32).setIsExist(true);
            mBlockList.get(34).setIsExist(true);

            mBlockList.get(46).setIsExist(true);
            mBlockList.get(48).setIsExist(true);
            mBlockList.get(50).setIsExist(true);
            mBlockList.get(52).setIsExist(true);

            mBlockList.get(64).setIsExist(true);
            mBlockList.get(66).setIsExist(true);
            mBlockList.get(68).setIsExist(true);
            mBlockList.get(70).setIsExist(true);

            mBlockList.get(82).setIsExist(true);
            mBlockList.get(84).setIsExist(true);
            mBlockList.get(86).setIsExist(true);
            mBlockList.get(88).setIsExist(true);

            mBlockList.get(100).setIsExist(true);
            mBlockList.get(102).setIsExist(true);
            mBlockList.get(104).setIsExist(true);
            mBlockList.get(106).setIsExist(true);

            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);

            mObjectList.add(mBall);

            // 폭발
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

            for (int i = 0; i < mBoom4.length; i++) {
                // The three ranges cover indices 0 to 99 exactly. Any index outside them leaves
                // its slot null, and the call below would then fail.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                // These effects are twice the ball radius and have half the usual speed decrease.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);

                mObjectList.add(mBoom4[i]);
            }

            // 아이템
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                // Skill1 takes priority if both skills are flagged, and Skill3 objects are not
                // built then.
                if (mSkill1_Equip) {
                    // With a width of 1080, the step is 72. Slot 0 is at 540, then 468, 612, 396,
                    // 684…: odd slots go left and even slots go right.
                    float increase = width / 15;

                    float initialRightValue = width / 2;
                    float initialLeftValue = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                    width / 2, height, mBallRadius);

                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                initialRightValue += increase;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        initialRightValue, height, mBallRadius);
                            } else {
                                initialLeftValue -= increase;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        initialLeftValue, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four Skill3 objects sit three radii diagonally off the ball's starting
                    // point (width / 2, height / 1.5).
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);

                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);

                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);

                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    // Every slot is added, so mSkill3 needs exactly these four filled slots.
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1f);
            // The maximum is set before the progress, so the full HP value is not clamped to an
            // older maximum.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // At a radius of 27, the bar is 405 x 54 px.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical until the second boss is cleared, and horizontal
                // afterwards.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    // An upgrade lowers the MP maximum: 30 to 20 for Skill1, and 50 to 40 for
                    // Skill2. Skill3 is always 60.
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

            // Item icons are stacked from 50 % to 70 % of the height in 5 % steps, three radii
            // left of centre. Their texts sit on the same rows, three radii right of centre.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            // Set last, so it is true only after every object and widget above is in place.
            mReadyObjectCheck = true;
        }
    }

}
