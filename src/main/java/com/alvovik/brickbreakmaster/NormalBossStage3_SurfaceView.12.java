package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Bitmap mBackground;
    private int mBackgroundHeight;
    private Ball mBall;
    private float mBallRadius;
    private NormalBoss3 mBoss;
    private ProgressBar mBossHP_Bar;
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
    private int mScreenHeight;
    private int mScreenWidth;
    private int mSkill1_Damage;
    private boolean mSkill1_Equip;
    private int mSkill2_Damage;
    private boolean mSkill2_Equip;
    private int mSkill3_Damage;
    private boolean mSkill3_Equip;
    private boolean mSkillState;
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[20];
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        // Creates every game object and lays out the bars and item labels for the given view size.
        public void readyObject1(int width, int height) {
            mObjectList = new ArrayList<>();
            // Integer division happens before the float assignment, so the radius is always a
            // whole number. For example, 1080x1920 gives 1080 / 40 = 27, and 1079 would give 26.
            // Most sizes below are multiples of this value.
            mBallRadius = width < height ? width / 40 : height / 40;
            // The boss size is based on the longer side. For example, 1920 / 20 = 96, times 5 =
            // 480, so the image is 480 * 1.5 = 720.
            int bossSize = (width > height ? width / 20 : height / 20) * 5;
            float bossImageSize = bossSize * 1.5f;
            int bossImageSizeInt = (int) bossImageSize;
            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, bossImageSizeInt,
                    bossImageSizeInt, mScreenWidth, mScreenHeight, "Normal Boss 3");
            float screenHeight = height;
            mBoss = new NormalBoss3(setting, mBallRadius, width, height,
                    mScreenWidth / 2, screenHeight, bossImageSize, bossImageSize);
            mBackground = setting.getNormalBoss3_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Integer division: an odd width drops the half pixel.
            float centerX = width / 2;
            // The ball starts two thirds of the way down the view.
            float ballStartY = screenHeight / 1.5f;
            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), centerX, ballStartY);

            // The pad spans two fifths of the width. For example, 1080 / 5 = 216, so the pad is
            // 432 wide.
            mPadHalfWidth = width / 5;
            float padHalfHeight = 0.015f * screenHeight;
            mPadHalfHeight = padHalfHeight;
            // The pad sits six ball radii above the top of the life text. This depends on
            // mLifeShowText already being laid out, since getTop() is 0 before layout.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6f - padHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6f + padHalfHeight;
            // These keep the starting pad edges as first computed here.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad's upper limit is six radii above its starting top. Its lower limit is the
            // bottom of the view.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6f;
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(setting, centerX - mPadHalfWidth, mPadBasicTop,
                    centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new NormalBoss3_Attack1(mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new NormalBoss3_Attack2(setting, mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack3_1.length; i++) {
                mBossAttack3_1[i] = new NormalBoss3_Attack3_1(mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack3_2.length; i++) {
                mBossAttack3_2[i] = new NormalBoss3_Attack3_2(mBallRadius, width, height);
            }
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                // The colour passed here is replaced by the three colours set just below.
                mBoom4_Boss[i] = new Boom1(mBallRadius * 3f, 0);
                mBoom4_Boss[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_Boss[i].setColorIndex(3);
                // Each explosion particle's speed decrease is halved.
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 2f);
            }
            // The pad explosion uses three colour thirds: white, gray, black.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The ranges cover indexes 0 to 99 only (33, 34 and 33 entries), which matches the
                // array length of 100. A longer array would leave entries null, and setSpeedMinus
                // would then throw.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2f);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(setting, mBallRadius);
            }

            // mSkill1 and mSkill3 must already be allocated when a skill is on. The Skill3 branch
            // needs a length of at least 4. Skill1 wins if both flags are set.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread the skill objects outward from the center, alternating right and left.
                    float spacing = width / 15;
                    float leftX = centerX;
                    float rightX = leftX;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), centerX, screenHeight, mBallRadius);
                        } else if (i % 2 == 0) {
                            rightX += spacing;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), rightX, screenHeight, mBallRadius);
                        } else {
                            leftX -= spacing;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), leftX, screenHeight, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four objects sit at the corners of a square, three radii from the ball start
                    // on each axis. They are numbered 1 to 4.
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(),
                            centerX - mBallRadius * 3f, ballStartY - mBallRadius * 3f, mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(),
                            centerX - mBallRadius * 3f, ballStartY + mBallRadius * 3f, mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(),
                            centerX + mBallRadius * 3f, ballStartY - mBallRadius * 3f, mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(),
                            centerX + mBallRadius * 3f, ballStartY + mBallRadius * 3f, mBallRadius, 4);
                }
            }

            // The boss bar starts empty. Its width is the boss size plus six radii.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = bossSize + (int) mBallRadius * 6;
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
            mBossHP_Bar.requestLayout();

            // The HP bar starts full at mHP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                // Progress is set before the skill's max. ProgressBar clamps progress to the
                // current max, and the setMax calls below lower it again if mMP exceeds the new
                // max.
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
                mMP_Bar.requestLayout();
                if (mSkill1_Equip) {
                    // The upgrade lowers the MP needed, from 30 to 20 for Skill 1 and from 50 to
                    // 40 for Skill 2. Skill 3 is fixed at 60.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item rows sit at 50% to 70% of the height in 5% steps. For example, a height of 1920
            // gives rows at 960, 1056, 1152, 1248 and 1344. Images are placed three radii left of
            // center and texts three radii right, sharing each row's y.
            float meteorY = 0.5f * screenHeight;
            mItemImage_Meteor.setY(meteorY);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3f);
            float magnetY = 0.55f * screenHeight;
            mItemImage_Magnet.setY(magnetY);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3f);
            float sizeUpY = 0.6f * screenHeight;
            mItemImage_SizeUp.setY(sizeUpY);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3f);
            float lengthUpY = 0.65f * screenHeight;
            mItemImage_LengthUp.setY(lengthUpY);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3f);
            float arrowFireY = screenHeight * 0.7f;
            mItemImage_ArrowFire.setY(arrowFireY);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3f);

            mItemText_Meteor.setY(meteorY);
            mItemText_Meteor.setX(mBallRadius * 3f + centerX);
            mItemText_Magnet.setY(magnetY);
            mItemText_Magnet.setX(mBallRadius * 3f + centerX);
            mItemText_SizeUp.setY(sizeUpY);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3f);
            mItemText_LengthUp.setY(lengthUpY);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3f);
            mItemText_ArrowFire.setY(arrowFireY);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3f);

            // This is set last, so it becomes true only after every object and view above is in
            // place.
            mReadyObjectCheck = true;
        }
    }
}
