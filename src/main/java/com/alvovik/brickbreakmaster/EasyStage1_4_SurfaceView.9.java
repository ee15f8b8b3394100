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
 * This activity holds the game state that GameView.readyObject builds for the given surface size.
 */
public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;

    private Ball mBall;
    private Pad mPad;
    private ArrayList<Block> mBlockList;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mBlockWidth;
    private float mBlockHeight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private int mMP;
    private int mHP;
    private boolean mSkillState;
    private boolean mBossClearState;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private TextView mItemText_Meteor;
    private TextView mItemImage_Meteor;
    private TextView mItemText_Magnet;
    private TextView mItemImage_Magnet;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_ArrowFire;
    private TextView mItemImage_ArrowFire;
    private ProgressBar mMP_Bar;
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mReadyObjectCheck = false;

    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;

    private SharedPreferences mSP;

    private float mBallRadius;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,
            View.OnTouchListener, methodZip {

        public void readyObject(int w, int h) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Both sizes are ints, so w / 40 truncates before the float is stored. For example,
            // 1080 by 1920 gives a radius of 27, and the later sizes scale from it.
            mBallRadius = w < h ? w / 40 : h / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,
                    100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);


            // The pad spans 2 * (w / 5), about 40% of the width, for example 432 px at w = 1080.
            mPadHalfWidth = w / 5;
            mPadHalfHeight = h * 0.015f;

            // The pad's vertical centre is six ball radii above the life text. This needs
            // mLifeShowText to be laid out already, or getTop() returns 0.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The top limit is six ball radii above the starting top, and the bottom limit is the
            // screen bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;

            mPad = new Pad(imageSetting, (w / 2) - mPadHalfWidth, mPadBasicTop, (w / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));


            // With integer division, eight columns fill the width only when w is divisible by 8.
            // Ten rows of h / 20 cover roughly the top half, for example 96 px each at h = 1920.
            mBlockWidth = w / 8;
            mBlockHeight = h / 20;

            // 8 columns x 10 rows of blocks
            for (int i = 0; i < 80; i++) {
                // i % 8 gives the column and i / 8 gives the row.
                float left = ((i % 8) * mBlockWidth);
                float top = ((i / 8) * mBlockHeight);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1 , mBallRadius));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Every pool is filled up front and added to mObjectList, so its length fixes how many
            // effects can exist.
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                if (i <= 32) mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (i >= 67 && i <= 99) mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }


            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, h);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }


            // mSkill1 and mSkill3 must already be allocated when their skill is equipped. Only one
            // skill is built, and Skill1 takes precedence over Skill3. mSkill3 needs at least four
            // slots.
            if (mSkillState == true) {
                if(mSkill1_Equip){
                    // Index 0 sits at the centre. Odd indexes step left and even ones step right
                    // by w / 15. For example, with w = 1080 the step is 72, so indexes 1, 2 and 3
                    // land at 468, 612 and 396.
                    float right = (w / 2), left = (w / 2), skillSpace = w / 15;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (w / 2), h, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                right += skillSpace;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, h, mBallRadius);
                            } else {
                                left -= skillSpace;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, h, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                        // The four Skill3 objects sit at the corners of a square six radii wide,
                        // centred on the ball's start point (w / 2, h / 1.5).
                        mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) - mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 1);
                        mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) - mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 2);
                        mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) + mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 3);
                        mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (w / 2) + mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 4);
                        for (int i = 0; i < mSkill3.length; i++)
                            mObjectList.add(mSkill3[i]);
                }
            }

            if (mBossClearState) {
                mHP_Bar.setAlpha(1f);
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                // Progress is set before setMax below, so the bar clamps mMP against whatever max
                // it held before this call.
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertical unless mNormalBoss2_ClearSwitch is set, in which case
                // it lies horizontal like the HP bar.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The upgrade lowers the max: 20 instead of 30 for skill 1, and 40 instead of 50
                // for skill 2.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                }else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                }else if(mSkill3_Equip) mMP_Bar.setMax(60);

            }

            // Icons go left of centre and counts go right of centre, in rows from 50% to 70% of
            // the height in 5% steps.
            mItemImage_Meteor.setY(h*0.5f);
            mItemImage_Meteor.setX((w/2) - mBallRadius*3);
            mItemImage_Magnet.setY(h*0.55f);
            mItemImage_Magnet.setX((w/2) - mBallRadius*3);
            mItemImage_SizeUp.setY(h*0.6f);
            mItemImage_SizeUp.setX((w/2) - mBallRadius*3);
            mItemImage_LengthUp.setY(h*0.65f);
            mItemImage_LengthUp.setX((w/2) - mBallRadius*3);
            mItemImage_ArrowFire.setY(h*0.7f);
            mItemImage_ArrowFire.setX((w/2) - mBallRadius*3);

            mItemText_Meteor.setY(h*0.5f);
            mItemText_Meteor.setX((w/2) + mBallRadius*3);
            mItemText_Magnet.setY(h*0.55f);
            mItemText_Magnet.setX((w/2) + mBallRadius*3);
            mItemText_SizeUp.setY(h*0.6f);
            mItemText_SizeUp.setX((w/2) + mBallRadius*3);
            mItemText_LengthUp.setY(h*0.65f);
            mItemText_LengthUp.setX((w/2) + mBallRadius*3);
            mItemText_ArrowFire.setY(h*0.7f);
            mItemText_ArrowFire.setX((w/2) + mBallRadius*3);

            // This is set last, so it reads true only once every object and view above is in
            // place.
            mReadyObjectCheck = true;
        }


    }
}
