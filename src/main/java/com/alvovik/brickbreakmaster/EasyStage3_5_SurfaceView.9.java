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

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private TextView mLifeShowText;

    private SharedPreferences mSP;

    private int mHP, mMP;

    private ProgressBar mHP_Bar, mMP_Bar;

    private Paint mPaint;

    private float mBallRadius, mBlockWidth, mBlockHeight, mPadHalfWidth, mPadHalfHeight;

    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemText_ArrowFire, mItemImage_ArrowFire;

    private ArrayList<DrawObject> mObjectList;

    private ArrayList<Block> mBlockList;

    private Ball mBall;

    private Pad mPad;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mNormalBoss2_ClearSwitch, mSkillState;

    private Skill1 mSkill1[];

    private Skill3 mSkill3[];

    private Boom1 mBoom1[], mBoom4[];

    private Boom2 mBoom2[], mBoom3[];

    private ItemDraw mItemDraw[];

    private Arrow mArrow[];

    private boolean mReadyObjectCheck;

    {
        mBoom1 = new Boom1[150];
        mBoom2 = new Boom2[50];
        mBoom3 = new Boom2[10];
        mBoom4 = new Boom1[100];
        mItemDraw = new ItemDraw[50];
        mArrow = new Arrow[15];
        mReadyObjectCheck = false;
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Builds every drawable for the stage from the surface size, replacing both lists on each
         * call; mSP, mLifeShowText, the bars and the item views must be set first.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // width and height are ints, so width / 40 truncates before widening; a 1080x1920
            // surface gives a radius of 27, and every other size here is scaled from it.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
            // Integer division again; at width 1080 the pad is 216 each side of centre, 432 wide.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // mLifeShowText must already be laid out, since getTop() is 0 before layout and the
            // pad would then sit above the screen top.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            // Copies of the starting pad bounds; later changes to mPadBasicTop and mPadBasicBottom
            // leave them untouched.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most 6 radii above its start and go down to the screen bottom.
            mPadBasicTopLimit = (mPadBasicTop - mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));
            mBlockWidth = width;
            mBlockHeight = height / 2;
            // Runs once: a single block with 1000 points covers the full width and the top half
            // (height / 2, truncated).
            for (int i = 0; i < 1; ++i) {
                float left = mBlockWidth * 0, right = left + mBlockWidth, top = i * mBlockHeight, bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 5));
            }
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; ++i) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; ++i) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; ++i) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; ++i) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halves the Boom4 speed step.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }
            for (int i = 0; i < mItemDraw.length; ++i) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; ++i) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill objects fan out from the centre, alternating right (even) and left (odd)
                    float plusX = 0, minusX = 0, interval = width / 15;
                    for (int i = 0; i < mSkill1.length; ++i) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                plusX += interval;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2) + plusX, height, mBallRadius);
                            } else {
                                minusX += interval;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2) - minusX, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; ++i) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // The MP bar stands vertical until mNormalBoss2_ClearSwitch is set, then lies
                // horizontal like the HP bar.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The upgraded skills need fewer points to fill the bar: 20 instead of 30, and 40
                // instead of 50.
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
            // Item rows step down 5% of the height, from 50% to 70%, with icons 3 radii left of
            // centre and counts 3 radii right.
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
            // Set last, so it becomes true only once every object and view above is in place.
            mReadyObjectCheck = true;
        }
    }
}
