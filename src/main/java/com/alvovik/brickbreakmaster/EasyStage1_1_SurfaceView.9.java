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

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Paint mPaint;

    private boolean mSkillState;
    private boolean mSkill2_Equip;

    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;

    private float mBallRadius;
    private float mBlockWidth, mBlockHeight;

    private float mPadHalfHeight;
    private float mPadHalfWidth;

    private Ball mBall;
    private Pad mPad;

    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];

    private SharedPreferences mSP;

    private ProgressBar mHP_Bar, mMP_Bar;

    private TextView mLifeShowText;

    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;

    private boolean mBossClearState;

    private int mMP, mHP;

    private boolean mReadyObjectCheck = false;

    private boolean mSkill1_Equip;
    private Skill1[] mSkill1;
    private boolean mSkill3_Equip;
    private Skill3[] mSkill3;

    private boolean mNormalBoss2_ClearSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int w, int h){

            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            // Integer division happens before the float conversion, so the radius is a whole
            // number from the shorter side; for example 1080 by 1920 gives 1080 / 40 = 27.
            mBallRadius = w < h ? w / 40 : h / 40;
            ImageSetting is = new ImageSetting(getResources(),mBallRadius,100,100,100,100,"");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(is,mBallRadius,mSP.getInt("Ball Color",Color.WHITE),w / 2, h / 1.5f);


            // Integer division again: width 1080 gives a half width of 216, so the pad spans 324
            // to 756.
            mPadHalfWidth = w/5;

            mPadHalfHeight = h*0.015f;

            // This reads the life text's top, which is only valid once the layout has been done.
            // The pad's centre sits 6 radii above that text, and the pad is 2 * mPadHalfHeight
            // thick.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            // These keep the starting pad top and bottom so they can be restored later.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad top may rise at most 6 radii above its start, and the bottom may go as far
            // as the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;

            mPad = new Pad(is,w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = w / 2;
            mBlockHeight = h / 10;

            // Two columns of blocks, five rows
            for (int x = 0; x < 10; x++) {

                // Even x gives the left column and odd x the right. x / 2 is the row, 0 to 4, so
                // the blocks fill the top half of the screen; for example x = 3 gives left =
                // mBlockWidth and top = mBlockHeight.
                float left = x % 2 * mBlockWidth;
                float top = x / 2 * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));

            }

            // Anything iterating mObjectList sees objects in this order: blocks, pad, ball, then
            // the pooled effects, arrows and skills.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);


            for (int x = 0; x < mBoom1.length; x++) {

                mBoom1[x] = new Boom1(mBallRadius,mSP.getInt("Ball Color",Color.WHITE));

                mObjectList.add(mBoom1[x]);

            }


            for (int x = 0; x < mBoom2.length; x++) {

                mBoom2[x] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);

                mObjectList.add(mBoom2[x]);

            }


            for (int x = 0; x < mBoom3.length; x++) {

                // The three colour ranges cover exactly indexes 0 to 99. If mBoom3 grew beyond
                // 100, the extra slots would stay null and the next call would throw.
                if(x<=32) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.WHITE);
                }

                else if(x>=33 && x<=66) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.GRAY);
                }

                else if(x>=67 && x<=99) {
                    mBoom3[x] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom3[x].setSpeedMinus(mBoom3[x].getSpeedMinus() / 2);

                mObjectList.add(mBoom3[x]);

            }


            for (int x = 0; x < mItemDraw.length; x++) {

                mItemDraw[x] = new ItemDraw(is,mBallRadius, h);

                mObjectList.add(mItemDraw[x]);

            }

            for(int x = 0; x < mArrow.length; x++){

                mArrow[x] = new Arrow(is,mBallRadius);

                mObjectList.add(mArrow[x]);

            }

            // Skill 1 wins over skill 3 when both are equipped. mSkill1 or mSkill3 must already be
            // allocated; mSkill3 needs at least four slots.
            if(mSkillState) {

                if (mSkill1_Equip) {

                    // First one in the middle, then alternately to the right and to the left
                    float width = w/15, widthMinus = w/2, widthPlus = w/2;

                    for(int x = 0; x < mSkill1.length; x++){

                        if(x == 0){

                            mSkill1[x] = new Skill1(is.getSkill1_Image(),w / 2,h,mBallRadius);
                            mObjectList.add(mSkill1[x]);

                        }else{

                            if(x%2 == 0) {
                                widthPlus = widthPlus + width;
                                mSkill1[x] = new Skill1(is.getSkill1_Image(), widthPlus, h, mBallRadius);
                            }else{
                                widthMinus = widthMinus - width;
                                mSkill1[x] = new Skill1(is.getSkill1_Image(), widthMinus, h, mBallRadius);
                            }

                            mObjectList.add(mSkill1[x]);

                        }

                    }

                } else if(mSkill3_Equip){

                    // The four skill 3 objects sit at the corners of a square 3 radii out from the
                    // ball's start point (w / 2, h / 1.5).
                    mSkill3[0] = new Skill3(is.getSkill3_Image(),w / 2 - mBallRadius * 3,h / 1.5f - mBallRadius * 3, mBallRadius,1);
                    mSkill3[1] = new Skill3(is.getSkill3_Image(),w / 2 - mBallRadius * 3,h / 1.5f + mBallRadius * 3, mBallRadius,2);
                    mSkill3[2] = new Skill3(is.getSkill3_Image(),w / 2 + mBallRadius * 3,h / 1.5f - mBallRadius * 3, mBallRadius,3);
                    mSkill3[3] = new Skill3(is.getSkill3_Image(),w / 2 + mBallRadius * 3,h / 1.5f + mBallRadius * 3, mBallRadius,4);

                    for(int x = 0; x < mSkill3.length; x++){

                        mObjectList.add(mSkill3[x]);

                    }

                }

            }

            if(mBossClearState) {

                mHP_Bar.setAlpha(1.0f);
                // The HP bar starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();

            }

            if(mSkillState) {

                mMP_Bar.setAlpha(1.0f);
                // Progress is set before the max. ProgressBar clamps progress when the max is
                // lowered, so an mMP above the new max ends at the max.
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical unless mNormalBoss2_ClearSwitch is set, then it is
                // horizontal. requestLayout applies the changed size.
                if(!mNormalBoss2_ClearSwitch){

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);

                }else{

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);

                }
                mMP_Bar.requestLayout();

                // An upgrade lowers the bar's max. If no skill is equipped, the max is left
                // unchanged.
                if(mSkill1_Equip) {

                    if(mSP.getBoolean("Skill 1 Upgrade",false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);

                } else if(mSkill2_Equip){

                    if(mSP.getBoolean("Skill 2 Upgrade",false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);

                } else if(mSkill3_Equip)
                    mMP_Bar.setMax(60);

            }


            // Item icons and counts form rows from 0.5h to 0.7h in 0.05h steps, with icons 3 radii
            // left of centre and texts 3 radii right.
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


            // Set last, so the flag is true only after every object has been built.
            mReadyObjectCheck = true;


        }

        }
    }
