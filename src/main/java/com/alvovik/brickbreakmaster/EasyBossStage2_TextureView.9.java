package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private EasyBoss2 mBoss;
    private Pad mPad;

    private boolean mNormalBoss2_ClearSwitch;

    private Bitmap mBackground;

    private float mBallRadius;

    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private float mPadBasicTopLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;

    private float mPadBasicBottomLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;

    private Paint mPaint;

    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    private Boom1[] mBoom4_Boss = new Boom1[100];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private boolean mReadyObjectCheck = false;

    private SharedPreferences mSP;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private int mHP;
    private int mMP;

    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill3_Damage;

    private TextView mLifeShowText;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_ArrowFire;

    private ProgressBar mBossHP_Bar;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private int mScreenWidth;
    private int mScreenHeight;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Builds the stage's game objects and lays out the HUD bars and item labels.
         */
        public void readyObject1(int w, int h) {
            mObjectList = new ArrayList<>();
            // Integer division runs before the float assignment, so the radius is a whole number:
            // 1080 x 1920 gives 1080 / 40 = 27.
            mBallRadius = (w < h) ? (w / 40) : (h / 40);
            int size = (w > h) ? w / 20 : h / 20;
            // The longer side over 20, times 5, so a quarter of it: 1920 / 20 = 96, then 480
            // square for the boss image.
            size *= 5;
            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, size, size, mScreenWidth, mScreenHeight, "Easy Boss 2");

            mBoss = new EasyBoss2(setting, mBallRadius, w, h, mScreenWidth/2, mScreenHeight/4, size, size);

            mBackground = setting.getEasyBoss2_ScreenImage();

            mObjectList.add(mBoss);

            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w/2, h/1.5f);

            mPadHalfWidth = (w / 5);
            mPadHalfHeight = (h * 0.015f);

            // The pad band sits six radii above the life text, so that view must already be laid
            // out; before layout getTop() returns 0.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            // The backups keep the starting band so the pad can be put back there after it moves.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may rise at most six more radii above its starting top and go down to the
            // view's bottom edge.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = h;
            mPad = new Pad(setting, w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack.length; i++) {
                mBossAttack[i] = new EasyBoss2_Attack(setting, mBallRadius, mScreenWidth, mScreenHeight);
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
                // The three colour bands cover indices 0 to 99 only, so the array length must stay
                // 100 or the next line reaches a null entry.
                if (i <= 32){
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.BLACK);
                }
                // Boss debris slows at a third of the default rate; pad debris below uses half.
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 3.0f);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(setting, mBallRadius);
            }

            // Skill 1 is checked before Skill 3, so only one set is built; the matching array must
            // already be allocated, and Skill 3 needs at least four slots.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    float left_right = w / 15;
                    float temp_left = w / 2;
                    float temp_right = temp_left;
                    // Index 0 is centred, odd indices step left and even ones step right by w /
                    // 15. With w = 1080 the step is 72: i=1 at 468, i=2 at 612, i=3 at 396.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), w / 2, h, mBallRadius);
                        } else if (i % 2 == 0){
                            temp_right += left_right;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), temp_right, h, mBallRadius);
                        } else {
                            temp_left -= left_right;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), temp_left, h, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four Skill 3 objects sit at the corners of a square three radii from the
                    // ball's start point (w / 2, h / 1.5).
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 4);
                }
            }

            mBossHP_Bar.setMax(30000);
            mBossHP_Bar.setProgress(0);
            // The bar is three radii wider than the boss on each side.
            mBossHP_Bar.getLayoutParams().width = (int) (mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // Until that switch is set the MP bar is vertical; after it, the bar takes the HP
                // bar's horizontal shape.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The order gives Skill 1 priority over 2 and 3. An upgrade lowers the MP maximum,
                // so the skill fills sooner.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage",200);

                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);

                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage",100);
                }
            }

            // Item rows run from 50% to 70% of the height in 5% steps, with the image three radii
            // left of centre and the text three radii right.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + mBallRadius * 3);

            // Set last, so a check of this flag only passes once every object and bar above is
            // ready.
            mReadyObjectCheck = true;
        }
    }
}
