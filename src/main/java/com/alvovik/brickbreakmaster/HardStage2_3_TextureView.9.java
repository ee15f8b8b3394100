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

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private TextView mLifeShowText;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private float mBallRadius;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mPadBasicTop, mPadBasicTopBackup, mPadBasicTopLimit;
    private float mPadBasicBottom, mPadBasicBottomBackup, mPadBasicBottomLimit;

    private ArrayList<DrawObject> mObjectList;
    private SharedPreferences mSP;

    private Ball mBall;
    private Pad mPad;
    private Paint mPaint;

    private int mHP, mMP;
    private boolean mReadyObjectCheck = false;
    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds every game object for a view of the given size, scaling nearly everything from
         * the ball radius. It reads mLifeShowText.getTop() and the bars' layout params, so it must
         * run after layout; before layout getTop() is 0 and the pad would sit above the screen
         * top. Each call starts a new mObjectList and refills the fixed arrays.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();

            // Integer division happens before widening to float, so the radius is truncated: a
            // 1080 x 1920 view gives 27, and 1090 wide gives 27 as well.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageURL = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageURL, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Also integer division: 1080 / 5 = 216, so the pad is 432 px wide, two fifths of the
            // screen.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;

            // The pad is centred six ball radii above the top of the life text, e.g. 6 x 27 = 162
            // px above it.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;

            // These copies are taken before anything can move the pad, so they hold its starting
            // edges.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise six more radii above its start but may go down to the bottom of the
            // view.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageURL, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks come in pairs that start at the same point and move in opposite directions.
            // Pairs 0-5 move sideways in three rows 15 radii apart; pairs 6-9 move vertically in
            // columns at a third and three quarters of the width. (width / 10) * 2 truncates
            // first: 1080 gives 216.
            mBlocks[0] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[0].setSpeedX(mBallRadius);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[1].setSpeedX(mBallRadius);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[2].setSpeedX(mBallRadius);
            mBlocks[2].setDirectionX(true);

            mBlocks[3] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) - (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[3].setSpeedX(mBallRadius);
            mBlocks[3].setDirectionX(false);

            mBlocks[4] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[4].setSpeedX(mBallRadius);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageURL, (width / 2), (height / 2) + (mBallRadius * 15), (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[5].setSpeedX(mBallRadius);
            mBlocks[5].setDirectionX(false);

            mBlocks[6] = new ThornMovingBlock3(imageURL, (width / 3), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[6].setSpeedY(mBallRadius);
            mBlocks[6].setDirectionY(true);

            mBlocks[7] = new ThornMovingBlock3(imageURL, (width / 3), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[7].setSpeedY(mBallRadius);
            mBlocks[7].setDirectionY(false);

            mBlocks[8] = new ThornMovingBlock3(imageURL, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[8].setSpeedY(mBallRadius);
            mBlocks[8].setDirectionY(true);

            mBlocks[9] = new ThornMovingBlock3(imageURL, width - (width / 4), height / 2, (width / 10) * 2, 100, mBallRadius, width, height);
            mBlocks[9].setSpeedY(mBallRadius);
            mBlocks[9].setDirectionY(false);

            // Every slot must already be filled, or setIsExist throws on a null entry.
            for (int i = 0; i < mBlocks.length; i++) {
                mBlocks[i].setIsExist(true);
                mObjectList.add(mBlocks[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.argb(255, 0, 0, 0), Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4.length; i++) {
                // The three index ranges split 0..99 into 33 white, 34 gray and 33 black. The
                // array length must stay 100; any other index leaves its slot null and the next
                // line throws.
                if (i <= 32)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99)
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                // Halves whatever speedMinus value each Boom1 starts with.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageURL, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageURL, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill 1 takes precedence over skill 3, and skill 2 adds no objects here. mSkill1 and
            // mSkill3 must already be allocated, and mSkill3 needs at least four slots.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread the skill images outward from the centre, alternating right and left
                    float advance = width / 15;
                    float backup = width / 2, backup2 = width / 2;

                    // With width 1080 the step is 72: slot 0 sits at 540, slot 1 at 468, slot 2 at
                    // 612, slot 3 at 396, and so on.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                backup += advance;
                                mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), backup, height, mBallRadius);
                            } else {
                                backup2 -= advance;
                                mSkill1[i] = new Skill1(imageURL.getSkill1_Image(), backup2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four images sit on the corners of a square three radii from the ball's
                    // starting point, width / 2 and height / 1.5.
                    mSkill3[0] = new Skill3(imageURL.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageURL.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageURL.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageURL.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }

            // Max and progress are both mHP, so the bar starts full.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP); // 최대 hp
            mHP_Bar.setProgress(mHP); // 현재 hp
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            // Progress is set before the max, and ProgressBar clamps progress to its max, so an
            // mMP above the chosen max shows a full bar. An upgraded skill 1 or 2 gets a smaller
            // max.
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP); // 현재 mp
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item rows step down 5% of the height, from half to 70%, with images three radii left
            // of centre and counts three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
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

            // Set last, so the flag turns true only once every object above exists.
            mReadyObjectCheck = true;
        }
    }
}
