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

public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private int mHP, mMP;
    private boolean mSkillState;
    private Ball mBall;
    private Pad mPad;
    private float mBlockWidth, mBlockHeight, mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicTopBackup, mPadBasicTopLimit,
            mPadBasicBottom, mPadBasicBottomBackup, mPadBasicBottomLimit;
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Arrow[] mArrow = new Arrow[15];
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private boolean mReadyObjectCheck = false, mNormalBoss2_ClearSwitch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Paint mPaint;
    private SharedPreferences mSP;
    private TextView mLifeShowText, mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire, mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp,
            mItemImage_LengthUp, mItemImage_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Builds every stage object from the surface size. The views must already be laid out,
         * because getTop and getLayoutParams are read here. mSP, mHP, mMP, the skill flags and the
         * skill arrays must also be set first. Each call replaces both lists.
         */
        public void readyObject(int width, int height)
        {
            mObjectList = new ArrayList<>(); // ArrayList (리스트)
            mBlockList = new ArrayList<>(); // ArrayList (리스트)
            // Integer division before widening: a 1080x1920 surface gives 1080 / 40 = 27, and any
            // remainder is dropped.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting image = new ImageSetting(getResources(), mBallRadius, 100,100, 100, 100, ""); // 이미지 세팅
            mPaint = new Paint(); // new (새로운) Paint (페인트 - 글자)
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2); // 텍스트 사이즈
            mPaint.setTextAlign(Paint.Align.CENTER); // 가운데 정렬
            // The ball starts centred, two thirds down, e.g. 1920 / 1.5 = 1280. A default colour
            // of -1 is 0xFFFFFFFF, opaque white.
            mBall = new Ball(image, mBallRadius, mSP.getInt("Ball Color", -1), width / 2, height / 1.5f); // new (새로운) 내 공
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad is centred 6 ball radii above the life text, e.g. 27 * 6 = 162 pixels, so it
            // moves with that text's layout.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            // The backups keep the starting pad edges so they can be restored after they change.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad top may rise at most another 6 radii; the bottom may reach the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(image, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED)); // new (새로운) 패드
            // 블럭 크기 (가로크기는 7등분, 세로크기는 10등분)
            mBlockWidth = width / 7;
            // Both sizes use integer division: 1080 / 7 = 154, so seven columns cover 1078 pixels
            // and leave a 2 pixel strip on the right.
            mBlockHeight = height / 10;
            {
                // 35 blocks fill 7 columns by 5 rows: i % 7 is the column and i / 7 the row. The
                // rows start at y = 0 and cover the top half of the screen.
                for (int i = 0; i < 7 * 5; i++) // 블럭 갯수 만큼 반복
                {
                    float Left = (i % 7) * mBlockWidth; // 왼쪽
                    float Top = (0 + (i / 7)) * mBlockHeight; // 위쪽
                    float Right = Left + mBlockWidth; // 오른쪽
                    float Bottom = Top + mBlockHeight; // 아래쪽

                    mBlockList.add(new Block(Left, Top, Right, Bottom, 20, mBallRadius * 2)); // 블록리스트에 새로운 블럭 (왼쪽위부터 ~ 오른쪽아래까지, 입자갯수 20, 사이즈 공 반지름 x2)
                } // 블럭 갯수 만큼 반복 끝남
            }
            mObjectList.addAll(mBlockList); // 오브젝트리스트에 블록리스트 모두 추가
            mObjectList.add(mPad); // 오브젝트리스트에 패드 추가
            mObjectList.add(mBall); // 오브젝트리스트에 내 공 추가

            for(int i = 0; i < mBoom1.length; i++) // Boom1[] 크기만큼 반복
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1)); // new (새로운) 터짐
                mObjectList.add(mBoom1[i]); // 오브젝트리스트에 터짐 추가
            }
            for(int i = 0; i < mBoom2.length; i++) // Boom2[] 크기만큼 반복
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW); // new (새로운) 큰터짐
                mObjectList.add(mBoom2[i]); // 오브젝트리스트에 큰터짐 추가
            }
            for(int i = 0; i < mBoom3.length; i++) // Boom3[] 크기만큼 반복
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE); // new (새로운) 큰터짐
                mObjectList.add(mBoom3[i]); // 오브젝트리스트에 큰터짐 추가
            }
            for(int i = 0; i < mBoom4.length; i++) // Boom4[] 크기만큼 반복
            {
                // These branches cover only indices 0 to 99 (33 white, 34 gray, 33 black). A
                // longer array would leave nulls, and the next setSpeedMinus call would throw.
                if(i <= 32) // i 가 32까지 일때
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE); // new (새로운) 터짐
                }
                else if(i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY); // new (새로운) 터짐
                }
                else if(i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK); // new (새로운) 터짐
                }

                // Halves whatever speed-minus the constructor gave, for this pool only.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4[i]); // 오브젝트리스트에 터짐 추가
            }
            for(int i = 0; i < mItemDraw.length; i++) // ItemDraw[] 크기만큼 반복
            {
                mItemDraw[i] = new ItemDraw(image, mBallRadius, height); // new (새로운) 아이템
                mObjectList.add(mItemDraw[i]); // 오브젝트리스트에 아이템 추가
            }
            for(int i = 0; i < mArrow.length; i++) // Arrow[] 크기만큼 반복
            {
                mArrow[i] = new Arrow(image, mBallRadius); // new (새로운) 화살
                mObjectList.add(mArrow[i]); // 오브젝트리스트에 화살 추가
            }
            if(mSkillState)
            {
                // Skill1 takes precedence, so only one skill's objects are built.
                if(mSkill1_Equip)
                {
                    float addition = 0;
                    {
                        float addition_Left = width / 2, addition_Right = width / 2;
                        addition = width / 15;
                        // 가운데부터 오른쪽, 왼쪽 번갈아 배치
                        for(int i = 0; i < mSkill1.length; i++)
                        {
                            if(i == 0)
                            {
                                mSkill1[i] = new Skill1(image.getSkill1_Image(), width / 2, height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            }
                            else
                            {
                                if(i % 2 == 0)
                                {
                                    addition_Right += addition;
                                    mSkill1[i] = new Skill1(image.getSkill1_Image(), addition_Right, height, mBallRadius);
                                }
                                else
                                {
                                    addition_Left -= addition;
                                    mSkill1[i] = new Skill1(image.getSkill1_Image(), addition_Left, height, mBallRadius);
                                }
                                mObjectList.add(mSkill1[i]);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    {
                        // Four pieces sit at the corners of a square 3 radii from the ball's start
                        // point. Entries past index 3 would be added to the list as null.
                        mSkill3[0] = new Skill3(image.getSkill3_Image(), width / 2 - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                        mSkill3[1] = new Skill3(image.getSkill3_Image(), width / 2 - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                        mSkill3[2] = new Skill3(image.getSkill3_Image(), width / 2 + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                        mSkill3[3] = new Skill3(image.getSkill3_Image(), width / 2 + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }
            mHP_Bar.setAlpha(1);
            // The bar's maximum is the starting HP, so it begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();
            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);
                // ProgressBar keeps progress within its maximum. This value is set against the
                // previous maximum and clamped again when setMax runs below.
                mMP_Bar.setProgress(mMP);
                // The bar stays vertical (2 by 15 radii) until the switch is set, then matches the
                // horizontal HP bar.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                if(mSkill1_Equip)
                {
                    // An upgrade lowers the maximum: 20 instead of 30 here and 40 instead of 50
                    // for Skill2. With no known skill equipped, the maximum is left unchanged.
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }
                    else
                    {
                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }
                    else
                    {
                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }
            // Item rows sit at 50% to 70% of the height in 5% steps. The images are 3 radii left
            // of centre and the texts 3 radii right of it.
            mItemImage_Meteor.setY((height * 0.5f));
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY((height * 0.55f));
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY((height * 0.6f));
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY((height * 0.65f));
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY((height * 0.7f));
            mItemImage_ArrowFire.setX(width / 2 - (mBallRadius * 3));
            mItemText_Meteor.setY((height * 0.5f));
            mItemText_Meteor.setX((mBallRadius * 3) + width / 2);
            mItemText_Magnet.setY((height * 0.55f));
            mItemText_Magnet.setX((mBallRadius * 3) + width / 2);
            mItemText_SizeUp.setY((height * 0.6f));
            mItemText_SizeUp.setX((mBallRadius * 3) + width / 2);
            mItemText_LengthUp.setY((height * 0.65f));
            mItemText_LengthUp.setX((mBallRadius * 3) + width / 2);
            mItemText_ArrowFire.setY((height * 0.7f));
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));
            // Set last, only after every object and view has been prepared.
            mReadyObjectCheck = true;
        }
    }
}
