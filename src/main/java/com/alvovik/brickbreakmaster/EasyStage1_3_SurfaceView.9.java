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
 * Easy stage activity. Its nested game view sets up the game objects, positions the pad
 * and the items, and configures the boss and skill bars.
 */
public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // 일반 보스 2 클리어 스위치
    private boolean mNormalBoss2_ClearSwitch;

    private SharedPreferences mSP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int _mWidth, int _mHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Ball radius is 1/40 of the shorter screen side, cut to a whole number before it
            // becomes a float. For example, 1080x1920 gives 1080 / 40 = 27. Most other sizes below
            // are multiples of it.
            mBallRadius = (_mWidth < _mHeight) ? _mWidth / 40 : _mHeight / 40;

            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts centred horizontally at two thirds of the height.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color",Color.WHITE), (float)(_mWidth /2), (float)_mHeight/1.5f);

            // The pad is two fifths of the screen wide.
            mPadHalfWidth = (float)(_mWidth /5);
            mPadHalfHeight = (float)_mHeight*0.015f;
            // The pad sits six radii above the top of mLifeShowText, so that view must already be
            // laid out. Before layout its top reads 0 and the pad would land above the screen.
            mPadBasicTop = ((float)mLifeShowText.getTop() - mBallRadius*6.0f - mPadHalfHeight);
            mPadBasicBottom = ((float)mLifeShowText.getTop() - mBallRadius*6.0f + mPadHalfHeight);
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six more radii above its start and sink to the screen
            // bottom. The Backup values keep the start position.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = (float)_mHeight;

            mPad = new Pad(mImageSetting, (float)(_mWidth /2) - mPadHalfWidth, mPadBasicTop,
                    (float)(_mWidth /2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color",Color.WHITE), mSP.getInt("Pad Hit Point Color",Color.BLUE), mSP.getInt("Pad Side Color",Color.RED));


            mBlockWidth = (float)(_mWidth /5);
            mBlockHeight = (float)(_mHeight/20);

            // 50 blocks in 5 columns and 10 rows of height/20, filling the top half. Column is i%5
            // and row is i/5, so i = 12 sits in column 2, row 2.
            for (int i = 0; i < 50; i++) {
                float left = mBlockWidth * (i%5);
                float top = mBlockHeight * (i/5);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }
            // Blocks go in first, then the pad, the ball and the effect pools. Anything walking
            // mObjectList meets them in this order.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color",Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                // The three colour ranges cover indices 0 to 99 exactly, matching the 100-slot
                // array. A longer array would leave slots null at setSpeedMinus.
                if(i <= 32) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                }

                else if(i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                }

                else if(i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }

                // This pool's speed-minus value is halved from its default.
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, _mHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill 1 wins if several skills are marked equipped. Skill 2 builds no objects here.
            // mSkill1 and mSkill3 must already be allocated.
            if(mSkillState) {
                if(mSkill1_Equip) {
                    float move = (float)(_mWidth /15);
                    float left = (float)(_mWidth /2);
                    float right = (float)(_mWidth /2);

                    // Skill 1 objects fan out from the centre in steps of width/15. Even indices
                    // step right through "left", odd ones step left through "right". With width
                    // 1500 the step is 100, so 0 → 750, 1 → 650, 2 → 850, 3 → 550.
                    for (int skill = 0; skill < mSkill1.length; skill++) {
                        if(skill == 0) {
                            mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), (float)(_mWidth /2), (float)_mHeight, mBallRadius);
                            mObjectList.add(mSkill1[skill]);
                        }

                        else {
                            if(skill % 2 == 0) {
                                left += move;
                                mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), left, (float)_mHeight, mBallRadius);
                            } else {
                                right -= move;
                                mSkill1[skill] = new Skill1(mImageSetting.getSkill1_Image(), right, (float)_mHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[skill]);
                        }
                    }
                }

                else if(mSkill3_Equip) {
                    // Four objects sit diagonally three radii from the ball's start point,
                    // numbered 1 to 4.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) - (mBallRadius * 3), _mHeight/1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) - (mBallRadius * 3), _mHeight/1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) + (mBallRadius * 3), _mHeight/1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), (float)(_mWidth /2) + (mBallRadius * 3), _mHeight/1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            if(mBossClearState) {
                mHP_Bar.setAlpha(1.0f);
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if(mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands upright (2 by 15 radii) until normal boss 2 is cleared, then
                // lies flat like the HP bar.
                if(!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }

                else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // Upgrades lower the MP maximum. With no skill equipped the maximum is left as it
                // was.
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

            // Item icons are stacked at 50% to 70% of the height, 5% apart. Each icon is three
            // radii left of centre and its text three radii right.
            mItemImage_Meteor.setY(_mHeight * 0.5f);
            mItemImage_Meteor.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(_mHeight * 0.55f);
            mItemImage_Magnet.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(_mHeight * 0.6f);
            mItemImage_SizeUp.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(_mHeight * 0.65f);
            mItemImage_LengthUp.setX((float)(_mWidth /2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(_mHeight * 0.7f);
            mItemImage_ArrowFire.setX((float)(_mWidth /2) - (mBallRadius * 3));

            mItemText_Meteor.setY(_mHeight * 0.5f);
            mItemText_Meteor.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_Magnet.setY(_mHeight * 0.55f);
            mItemText_Magnet.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(_mHeight * 0.6f);
            mItemText_SizeUp.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(_mHeight * 0.65f);
            mItemText_LengthUp.setX((float)(_mWidth /2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(_mHeight * 0.7f);
            mItemText_ArrowFire.setX((float)(_mWidth /2) + (mBallRadius * 3));

            // Set last, only after every object and view above is in place.
            mReadyObjectCheck = true;
        }
    }

    private Paint mPaint;
    private int mHP, mMP;
    private float mBlockWidth, mBlockHeight;
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom
            , mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    private Ball mBall;
    private Pad mPad;
    private TextView mItemImage_Magnet, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_LengthUp
            , mItemImage_ArrowFire, mItemText_Magnet, mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire, mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar;

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private boolean mReadyObjectCheck = false;

    private boolean mSkillState, mBossClearState ,mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
}
