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

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private TextView mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar;


    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;

    private Ball mBall;

    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    private Boom1 [] mBoom1 = new Boom1[150];
    private Boom2 [] mBoom2 = new Boom2[50];
    private Boom1 [] mBoom3 = new Boom1[100];
    private Skill3 [] mSkill3;
    private Skill1 [] mSkill1;
    private ItemDraw [] mItemDraw = new ItemDraw[50];
    private Arrow [] mArrow = new Arrow[15];
    private TextView mItemImage_Meteor, mItemText_Meteor,
            mItemImage_Magnet, mItemText_Magnet,
            mItemImage_SizeUp, mItemText_SizeUp,
            mItemImage_LengthUp, mItemText_LengthUp,
            mItemImage_ArrowFire, mItemText_ArrowFire;


    private Paint mPaint;


    private float mBallRadius;
    private float mBlockWidth;
    private float mBlockHeight;
    private boolean mReadyObjectCheck = false;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkillState;
    private int mMP, mHP;
    private boolean mBossClearState;
    private boolean mNormalBoss2_ClearSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void readyObject(int mWidth, int mHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            //매개변수로 넘어온 뷰 기준의 너비 / 높이에 따라 볼 하나의 반쪽 사이즈(반지름) 설정
            //볼 이미지가 원형이기 떄문에 , 단축을 기준으로 반지름 설정.
            mBallRadius = (mWidth < mHeight) ? (mWidth / 40) : (mHeight / 40);
            // One shared ImageSetting instance is handed to the ball, pad, items, arrows and
            // skills below.
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            //안티얼라이어싱활성, 색깔설정, 스타일설정, 글자크기설정, 정렬기준설정
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            // The text height equals the ball diameter.
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼의 위치정보기입 , 이때 반화면정도로 같게 맞춤.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mWidth / 2, mHeight / 1.5f);

            // 패드의 위치 및 정보 설정
            mPadHalfWidth = mWidth / 5;
            mPadHalfHeight = mHeight * 0.015f;

            // Reads the life text's laid-out top, so this must run after layout or the pad is
            // placed near the screen's top edge.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            // The backups keep the pad's starting top and bottom so its position can be restored
            // after it moves.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad's top may rise at most six more ball radii; its bottom may go down to the
            // screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = mHeight;

            mPad = new Pad(mImageSetting, mWidth / 2 - mPadHalfWidth, mPadBasicTop, mWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // 블록의 가로/세로 크기를 지정
            mBlockWidth = mWidth / 3;
            mBlockHeight = mHeight / 20;

            // 블록객체의 정보기입.
            for (int i = 0; i < 30; i++) {
                // x 좌표는 블록의 가로크기 * 가로 인덱스 (i%3)
                float mFromX = (i % 3) * mBlockWidth;
                // y 좌표는 블록의 세로크기 * 세로인덱스 (i/3)
                float mFromY = (i / 3) * mBlockHeight;
                // 마지막 좌표는 (i%3)의 나머지값에 따라 결정적으로 x크기가 결정됨!

                float mToX = mFromX + mBlockWidth;
                float mToY = mFromY + mBlockHeight;

                // 모든 블록은 값 1 로 초기화..
                mBlockList.add(new Block(mFromX, mFromY, mToX, mToY, 1, mBallRadius));
            }

            // 그리기 객체는 이곳에서 한번에 넣는다 .
            mObjectList.addAll(mBlockList);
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

            // Slots 0-32 are white, 33-66 gray and 67-99 black, so the length must stay 100 or a
            // slot stays null and the next call throws.
            for (int i = 0; i < mBoom3.length; i++) {
                if (i <= 32)
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // 이펙트의 감속값을 절반으로 설정
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom3[i]);
            }


            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, mHeight);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Skill1 takes priority over Skill3; mSkill1 or mSkill3 must already be allocated, and
            // mSkill3 needs at least four slots.
            if(mSkillState){
                if(mSkill1_Equip) {
                    // Slot 0 sits at the centre, odd slots step left and even slots step right by
                    // width/15. At width 1080 that gives 540, 468, 612, 396 and 684.
                    float mLeft_Right_X = mWidth / 2;
                    float mGapX = mWidth / 15;
                    float mAddAlphaX = mLeft_Right_X;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mWidth / 2, mHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if ((i % 2) == 0) {
                                mAddAlphaX = mAddAlphaX + mGapX;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mAddAlphaX, mHeight, mBallRadius);
                            } else {
                                mLeft_Right_X = mLeft_Right_X - mGapX;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mLeft_Right_X, mHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // The four Skill3 objects sit at the corners of a square six radii wide,
                    // centred on the ball's start point.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 - (mBallRadius * 3), mHeight / 1.5f -(mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 - (mBallRadius * 3), mHeight / 1.5f +(mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 + (mBallRadius * 3), mHeight / 1.5f -(mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), mWidth / 2 + (mBallRadius * 3), mHeight / 1.5f +(mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            if(mBossClearState){
                mHP_Bar.setAlpha(1.0f);
                // Max and progress are both mHP, so the HP bar starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);

                mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                // Progress is set before the max. ProgressBar.setMax clamps progress down to the
                // new max, so an mMP above it shows as full.
                mMP_Bar.setProgress(mMP);

                // The MP bar is upright (2 x 15 radii) unless this switch is on; then it lies flat
                // like the HP bar.
                if(!mNormalBoss2_ClearSwitch){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }else{
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                if(mSkill1_Equip){
                    // An upgrade lowers the MP needed: 30 to 20 for skill 1 and 50 to 40 for skill
                    // 2.
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons sit three radii left of centre with their counters three radii right, in
            // rows from 50% to 70% of the height.
            mItemImage_Meteor.setY(mHeight * 0.5f);
            mItemImage_Meteor.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_Magnet.setY(mHeight * 0.55f);
            mItemImage_Magnet.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_SizeUp.setY(mHeight * 0.6f);
            mItemImage_SizeUp.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_LengthUp.setY(mHeight * 0.65f);
            mItemImage_LengthUp.setX(mWidth / 2 - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(mHeight * 0.7f);
            mItemImage_ArrowFire.setX(mWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(mHeight * 0.5f);
            mItemText_Meteor.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_Magnet.setY(mHeight * 0.55f);
            mItemText_Magnet.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_SizeUp.setY(mHeight * 0.6f);
            mItemText_SizeUp.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_LengthUp.setY(mHeight * 0.65f);
            mItemText_LengthUp.setX(mWidth / 2 + (mBallRadius * 3));

            mItemText_ArrowFire.setY(mHeight * 0.7f);
            mItemText_ArrowFire.setX(mWidth / 2 + (mBallRadius * 3));

            // Set only after every object and view above exists, so anything that checks this flag
            // never sees a half-built scene.
            mReadyObjectCheck = true;
        }

    }
}
