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

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private float mBallRadius;
    private int mHP;
    private ProgressBar mHP_Bar;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mLifeShowText;
    private int mMP;
    private ProgressBar mMP_Bar;
    private boolean mNormalBoss2_ClearSwitch;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private Paint mPaint;
    private SharedPreferences mSP;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkillState;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();
            // Integer division happens before the float conversion, so the radius is a whole
            // number of pixels: a 1100×1920 view gives 1100/40 = 27, not 27.5. Every size below
            // scales from this value.
            mBallRadius = (width < height ? width / 40 : height / 40);

            ImageSetting tImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(tImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division again: for width 1080 the half width is 216, so the whole pad is
            // 432.
            mPadHalfWidth = width / 5;//패드 총 가로 2/5
            mPadHalfHeight = height * 0.015f;

            // This relies on mLifeShowText already being laid out. Before layout getTop() is 0,
            // and the pad would sit above the screen. The pad rests six radii above that view.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;//패드가 중앙에 있을때의 위치
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;//패드가 중앙에 있을때의 위치

            mPadBasicTopBackup = mPadBasicTop;//백업
            mPadBasicBottomBackup = mPadBasicBottom;//백업

            // The pad may rise at most six radii above its resting top. Downward it is bounded
            // only by the view height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);//패드가 최대로 올라갈 수 있는 높이
            mPadBasicBottomLimit = height;

            mPad = new Pad(tImageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            float tBlockWidth = width / 10;
            float tBlockHeight = height / 3;

            for (int i = 0; i < 20; i++) {
                // This builds a 10×2 grid. The column is i % 10 and the row is i / 10, and each
                // row is a third of the height, so the blocks fill the top two thirds.
                mBlocks[i] = new MovingBlock1(tBlockWidth * (i % 10), tBlockHeight * (i / 10), ((i % 10) * tBlockWidth) + tBlockWidth, ((i / 10) * tBlockHeight) + tBlockHeight, 25, mBallRadius, width, height);
                mObjectList.add(mBlocks[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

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
                // The three colour bands cover 33, 34 and 33 slots, indices 0 to 99. If mBoom4
                // grows past 100, the extra slots stay null and the next call throws.
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if(i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(tImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(tImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // mSkill1 and mSkill3 are not allocated here. They must already exist when the
            // matching skill is equipped, and mSkill3 needs at least four slots.
            if(mSkillState) {
                if (mSkill1_Equip) {

                    float tSkill1Divider = width / 15;
                    float tSkillForward = width / 2;//홀수 번째 mSkill1의 x좌표
                    float tSkillRear = width / 2;//짝수 번째 mSkill1의 x좌표

                    // Index 0 sits at the centre, odd indices step left and even indices step
                    // right. For width 1080 the step is 72, so i=1 is at 468, i=2 at 612 and i=3
                    // at 396.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                tSkillRear += tSkill1Divider;//width / 15만큼 오른쪽으로 x좌표가 밀려 나가게 설정
                                mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), tSkillRear, height, mBallRadius);
                            } else {
                                tSkillForward -= tSkill1Divider;//width / 15만큼 왼쪽으로 x좌표가 밀려 나가게 설정
                                mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), tSkillForward, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four Skill3 objects sit at the corners of a square six radii wide,
                    // centred on the ball's start point. Each gets its own number, 1 to 4.
                    mSkill3[0] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // Set the max before the progress so the HP bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical (2×15 radii) until mNormalBoss2_ClearSwitch is set. After
                // that it turns horizontal, like the HP bar.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The first equipped skill in the order 1, 2, 3 decides the max. An upgrade lowers
                // it: 30 to 20 for skill 1 and 50 to 40 for skill 2. If no skill is equipped, the
                // max is left as it was.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Five item rows, 5% of the height apart, starting at mid-screen. Icons sit three
            // radii left of centre and counts three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            // Set last, so a true value means every object above has been built.
            mReadyObjectCheck = true;
        }
    }
}
