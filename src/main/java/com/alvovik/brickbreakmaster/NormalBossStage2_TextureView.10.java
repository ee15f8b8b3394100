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

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mReadyObjectCheck, mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private int mScreenWidth, mScreenHeight, mBackgroundHeight, mSkill1_Damage, mSkill2_Damage,
            mSkill3_Damage, mHP, mMP;

    private float mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup,
            mPadBasicBottomBackup, mPadBasicBottomLimit, mPadBasicTopLimit, mBallRadius;

    private ArrayList<DrawObject> mObjectList;

    private SharedPreferences mSP;

    private Arrow[] mArrow = new Arrow[15];

    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[15];
    private Boom2[] mBoom4_Boss = new Boom2[15];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private NormalBoss2_Attack1[] mBossAttack1 = new NormalBoss2_Attack1[9];
    private NormalBoss2_Attack2[] mBossAttack2 = new NormalBoss2_Attack2[15];
    private NormalBoss2_Attack3[] mBossAttack3 = new NormalBoss2_Attack3[40];

    private Pad mPad;
    private Ball mBall;
    private NormalBoss2 mBoss;
    private Bitmap mBackground;

    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;

    private TextView mLifeShowText;

    private Paint mPaint;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void readyObject1(int w, int h) {
            mObjectList = new ArrayList<DrawObject>();

            // The smaller screen side divided by 40 sets the scale for everything below. The int
            // division happens before widening to float: for w=1080, h=1920 the radius is 27.
            mBallRadius = w < h ? (w / 40) : (h / 40);

            // Unlike the radius, this uses the larger side. For 1920/20=96, times 5 gives 480, so
            // the boss image is 960×960.
            int bossSize = w > h ? (w / 20) : (h / 20);
            bossSize = bossSize * 5;

            ImageSetting r = new ImageSetting(getResources(), mBallRadius, bossSize * 2, bossSize * 2, mScreenWidth,
                    mScreenHeight, "Normal Boss 2");

            // The boss position uses the mScreen fields, not w and h, so those fields must already
            // be set.
            mBoss = new NormalBoss2(r, mBallRadius, mScreenWidth / 2, mScreenHeight / 4, bossSize * 2, bossSize * 2);

            mBackground = r.getNormalBoss2_ScreenImage();

            mBackgroundHeight = mBackground.getHeight();

            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(r, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);

            // Int division, so the pad spans two fifths of the width: 1080/5=216, giving a
            // 432-wide pad.
            mPadHalfWidth = w / 5;

            mPadHalfHeight = h * 0.015f;

            // The pad sits six ball radii above mLifeShowText. This relies on that view having
            // been laid out already, since getTop() is 0 before layout.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            // These copies keep the starting pad top and bottom after mPadBasicTop and
            // mPadBasicBottom change.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The top limit is six radii above the starting top. The bottom limit is the full
            // height h.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = h;

            mPad = new Pad(r, (w / 2) - mPadHalfWidth, mPadBasicTop, (w / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color",
                    Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new NormalBoss2_Attack1(r, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new NormalBoss2_Attack2(r, mBallRadius, w, h);
            }

            for (int i = 0; i < mBossAttack3.length; i++) {
                mBossAttack3[i] = new NormalBoss2_Attack3(mBallRadius, w, h);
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
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3, Color.RED, Color.YELLOW);
            }

            // A third each of white, gray and black particles, slowed down to half speed loss
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The ranges 0–32, 33–66 and 67–99 cover exactly 100 slots. A longer array would
                // leave null entries, and the setSpeedMinus call would throw.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(r, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(r, mBallRadius);
            }

            // mSkill1 and mSkill3 are not allocated here, and mSkill3 needs at least four slots.
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Int division. For w=1080, oneUnit=72 and the center is 540. Odd indices step
                    // left and even ones step right: i=1 at 468, i=2 at 612, i=3 at 396.
                    float oneUnit = w / 15;
                    float basicX = w / 2;
                    float r_BasicX = basicX;
                    float l_BasicX = basicX;

                    // First one in the middle, then alternately to the right and to the left
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(r.getSkill1_Image(), basicX, h, mBallRadius);
                        } else {
                            if (i % 2 == 0) {
                                r_BasicX = r_BasicX + oneUnit;
                                mSkill1[i] = new Skill1(r.getSkill1_Image(), r_BasicX, h, mBallRadius);
                            } else {
                                l_BasicX = l_BasicX - oneUnit;
                                mSkill1[i] = new Skill1(r.getSkill1_Image(), l_BasicX, h, mBallRadius);
                            }
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four pieces, numbered 1 to 4, sit at the corners of a square six radii
                    // wide, centred on the ball's start (w/2, h/1.5).
                    mSkill3[0] = new Skill3(r.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(r.getSkill3_Image(), (w / 2) - (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(r.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(r.getSkill3_Image(), (w / 2) + (mBallRadius * 3), (h / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                }
            }

            mBossHP_Bar.setMax(150000);
            mBossHP_Bar.setProgress(0);

            (mBossHP_Bar.getLayoutParams()).width = bossSize + ((int) mBallRadius * 6);
            (mBossHP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
            // requestLayout is needed so the edited LayoutParams take effect.
            mBossHP_Bar.requestLayout();

            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            (mHP_Bar.getLayoutParams()).width = (int) (mBallRadius * 15);
            (mHP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                // The MP bar is shown only when skills are on. ProgressBar clamps progress to its
                // max, so mMP is capped by the max in force at this call, and the setMax below
                // lowers it again if needed.
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                (mMP_Bar.getLayoutParams()).width = (int) (mBallRadius * 15);
                (mMP_Bar.getLayoutParams()).height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // An upgrade lowers the MP max from 30 to 20. Skill 2 goes from 50 to 40, and
                // Skill 3 stays at 60.
                if (mSkill1_Equip) {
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

            // The icons form a column from 50% to 70% of the height in 5% steps. Images sit three
            // radii left of center and texts three radii right.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX((w / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX((w / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX((w / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX((w / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX((w / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX((w / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX((w / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX((w / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX((w / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX((w / 2) + (mBallRadius * 3));

            // The flag is set last so it is true only once every object and view above is ready.
            mReadyObjectCheck = true;
        }
    }
}
