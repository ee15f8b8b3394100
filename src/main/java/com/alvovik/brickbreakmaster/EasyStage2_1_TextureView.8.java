package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mHP, mMP;

    private boolean mSkillState = false, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mNormalBoss2_ClearSwitch = false;

    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomLimit;

    private float mPadBasicTopBackup, mPadBasicBottomBackup, mBallRadius, mBlockWidth;

    private Pad mPad;
    private Ball mBall;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Paint mPaint;
    private SharedPreferences mSP;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire
            , mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    private ProgressBar mMP_Bar, mHP_Bar;

    private boolean mReadyObjectCheck = false;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds the whole stage for the given view size and replaces both lists on each call.
         * mSP, the bars and the text views must be set before this runs.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // With int width and height the division truncates before widening to float, so a
            // width of 1050 gives 26, not 26.25.
            mBallRadius = (width < height) ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,100,100,100,100,"");
            mPaint = new android.graphics.Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(android.graphics.Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", android.graphics.Color.WHITE), width / 2, height / 1.5f);
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // getTop() is 0 until the layout pass, so mLifeShowText must already be laid out. The
            // pad sits six ball radii above that view, and the top limit is six more radii higher.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // These are copies of the pad's starting top and bottom edges.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", android.graphics.Color.WHITE), mSP.getInt("Pad Hit Point Color", android.graphics.Color.BLUE), mSP.getInt("Pad Side Color", android.graphics.Color.RED));
            // This is integer division, so a width of 1000 gives 111 px blocks and leaves 1 px
            // empty on the right. Blocks are square, so the 12 rows reach 12 block widths down
            // from the top.
            mBlockWidth = width / 9;

            // 9개씩 블록 생성, 총 12줄.
            for (int i = 0; i < 108; i++) {
                // The column is i % 9 and the row is i / 9, so i = 20 lands in row 2, column 2.
                float left = (i % 9) * mBlockWidth;
                float top = (i / 9) * mBlockWidth;
                float right = left + mBlockWidth;
                float bottom = top + mBlockWidth;
                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            for (int i = 0; i < 108; i++) {        // 블럭 전체 지우기
                mBlockList.get(i).setIsExist(false);
            }

            // Only odd rows (1, 3, ..., 11) at odd columns (1, 3, 5, 7) stay, giving 24 blocks in
            // a checker pattern. The index is row * 9 + column, so 28 is row 3, column 1.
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

            for (int i = 0; i < mBoom1.length; i++) {      // 이펙트 생성, 총 150개 이펙트.
                mBoom1[i] = new Boom1(mBallRadius,mSP.getInt("Ball Color", android.graphics.Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {      // 이펙트 생성, 총 50개 이펙트.
                mBoom2[i] = new Boom2(mBallRadius,android.graphics.Color.RED,android.graphics.Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {      // 이펙트 생성, 총 10개 이펙트.
                mBoom3[i] = new Boom2(mBallRadius,android.graphics.Color.BLACK,android.graphics.Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4.length; i++) {      // 흰색, 회색, 검은색 순으로 이펙트 생성
                // Indexes 0-32 are white (33 effects), 33-66 gray (34) and 67-99 black (33). An
                // index above 99 matches no branch, so a longer mBoom4 would leave a null entry
                // and throw at setSpeedMinus.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.BLACK);
                }
                // Each mBoom4 effect gets half the speedMinus value that Boom1 starts with.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {      // 아이템 생성, 총 50개 아이템
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {      // 화살 생성, 총 15개
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // mSkill1 and mSkill3 must already be allocated. Skill 1 wins if both are equipped,
            // and skill 2 adds no objects here.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float w = (int) (width / 15);
                    float left = width / 2;
                    float right = left;

                    // Index 0 sits at the center, odd indexes step left and even ones step right
                    // by w. With width 1080 (w = 72) the x values run 540, 468, 612, 396, 684.
                    for (int i = 0; i < mSkill1.length; i++) {      // 스킬1 객체 생성, 중심에서 좌우로 번갈아 배치.
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2), height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {      // RIGHT
                                right = right + w;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, height, mBallRadius);
                            } else {          // LEFT
                                left = left - w;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four copies surround the ball's start point (width / 2, height / 1.5), three
                    // radii off along each diagonal. Only indexes 0-3 are set, so a longer mSkill3
                    // would add nulls at the loop below.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {      // 스킬3 객체 생성
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // Max and progress both take mHP, so the bar starts full. At radius 27 it is 405 x 54
            // px.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                // Progress is set before the max below. ProgressBar clamps progress when the max
                // drops, so mMP of 45 with an upgraded skill 1 shows 20 of 20.
                mMP_Bar.setProgress(mMP);

                // The bar is vertical (2 x 15 radii) until mNormalBoss2_ClearSwitch is set, then
                // horizontal like the HP bar.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (2 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (15 * mBallRadius);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                }
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {        // 업글시 필요MP 감소.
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

            // 아이템 표시 위치
            mItemImage_Meteor.setY(height * 0.5f);
            // The icons share one column three radii left of center, and the counts at 231 share
            // one three radii right. Rows step by 5% of the height, from 50% to 70%.
            mItemImage_Meteor.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(((int) (width / 2)) + (3 * mBallRadius));


            // This is set last, so code that checks the flag sees every object already built.
            mReadyObjectCheck = true;
        }


    }
}
