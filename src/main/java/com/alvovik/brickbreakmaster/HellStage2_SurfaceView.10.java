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

public class HellStage2_SurfaceView extends AppCompatActivity implements RewardedVideoAdListener, methodZip {
    private TextView mLifeShowText;
    private ArrayList<DrawObject> mObjectList;
    private HellStageEasyBoss mEasyBoss123;
    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];
    private Pad mPad;
    private Ball mBall;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Bitmap mBackground;
    private int mBackgroundHeight, mHP, mMP, mSkill1_Damage, mSkill2_Damage, mSkill3_Damage, mScreenWidth, mScreenHeight;
    private float mBallRadius, mPadHalfHeight, mPadHalfWidth, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    private SharedPreferences mSP;
    private Paint mPaint;
    private ProgressBar mHP_Bar, mMP_Bar;
    private boolean mReadyObjectCheck = false, mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    /*
       게임 화면을 그려주는 뷰
    */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /*
           게임 준비를 하는 메서드
           여기서 볼, 패드 등 게임에 필요한 객체들의 초기값을 설정해 둔다.
         */
        public void readyObject(int width, int height) {
            // 그리기를 위한 객체 리스트 생성
            mObjectList = new ArrayList<DrawObject>();

            // Integer division runs before the float is stored, so the radius is truncated. For
            // example, 1090/40 gives 27, not 27.25.
            mBallRadius = width < height ? width / 40 : height / 40;

            // 쉬운 단계의 보스 객체 생성
            int mEasyBossSize_993 = ((width > height ? width / 20 : height / 20) * 5);
            // The boss is a square whose side is five twentieths of the longer screen side. With
            // height 1920 that is 96*5 = 480.
            ImageSetting mHellStage2Image = new ImageSetting(getResources(), mBallRadius, mEasyBossSize_993, mEasyBossSize_993, width, height, "Hell 2");
            mEasyBoss123 = new HellStageEasyBoss(mHellStage2Image, mBallRadius, mScreenWidth / 2, mScreenHeight / 4, (float) mEasyBossSize_993, (float) mEasyBossSize_993);
            mObjectList.add(mEasyBoss123);

            // 이지보스의 스킬객체 생성
            for(int i = 0; i < mEasyBossAttack123.length; i++) {
                mEasyBossAttack123[i] = new HellStageEasyBossAttack(mHellStage2Image, mBallRadius, width, height);
                mObjectList.add(mEasyBossAttack123[i]);
            }

            // 배경을 그려주기 위해 비트맵 파일을 생성
            mBackground = mHellStage2Image.getHellScreen_Image();
            mBackgroundHeight = mBackground.getHeight();

            // 객체를 그려줄 페인트 생성
            // 안티앨리어싱을 사용하여 계단현상이 생기지 않도록 한다.
            // 문자열을 보여주기 위해 텍스트 크기와 이런 것도 설정해준다.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼 이미지 생성
            // 볼의 시작 시 X,Y축 좌표도 현재 사용하는 기기의 사이즈를 통해 판단하여 작성한다.
            // 볼의 크기는 가로와 세로 중 더 짧은 길이에 맞춰 지정한다.
            mBall = new Ball(mHellStage2Image, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width/2, height/1.5f);

            // 패드를 그릴 사이즈와 좌표 지정.
            // 패드의 절반 길이는 화면 너비의 5분의 1, 절반 높이는 화면 높이의 0.015배로 한다.
            // 패드 X축의 좌표는 화면 너비의 가운데가 되어 어떤 기기일지라도 정 중앙에 위치할 수 있게 하는 것이고
            // 패드 Y축의 좌표는 생명 표시 텍스트보다 볼 반지름의 6배만큼 위에 위치하게 된다.
            // 패드 색상 지정
            // 기본 패드 색상은 Color.WHITE 지만 사용자가 저장한 값이 있다면 그 값으로 변경한다.
            mPadHalfWidth = width/5;
            mPadHalfHeight = height*0.015f;

            // The pad height comes from mLifeShowText.getTop(), so that view must already be laid
            // out; before layout getTop() returns 0 and the pad would sit above the screen.
            // Example: top 1800, radius 27, height 1920 gives a centre of 1638 with a half height
            // of 28.8, so the pad runs from 1609.2 to 1666.8.
            mPadBasicTop = mLifeShowText.getTop()-(mBallRadius*6)-mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop()-(mBallRadius*6)+mPadHalfHeight;

            // These keep the starting top and bottom separate from the working values.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad may rise at most 6 ball radii above its starting top, for example 1609.2-162
            // = 1447.2, and go no lower than the screen height.
            mPadBasicTopLimit = mPadBasicTop-(mBallRadius*6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(mHellStage2Image, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2
                    + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE)
                    , mSP.getInt("Pad Side Color", Color.RED));

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Boom1 이미지 생성.
            // 리스트에는 최대 150개가 들어갈 수 있도록 하고
            // 리스트에 들어간 150개 중 뽑아서 쓰게 된다.
            for(int i = 0; i < mBoom1.length; i++) {
                // The fragments use the same saved colour key as the ball.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            // Boom2 이미지 생성. 빨간색과 노란색으로 만든다.
            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            // Boom3 이미지 생성. 형식은 Boom2 와 같지만 검은색과 흰색으로 만든다.
            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // Boom4 이미지 생성. 이미지의 종류는 흰색, 회색, 검은색 3개이며
            // 속도 감소량은 기본값의 절반으로 한다.
            for(int i = 0; i < mBoom4.length; i++) {
                if(i <= 32) mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(i>=33 && i <= 66) mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(i>=67 && i <= 99) mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                // Halving the speed decrease makes these larger pieces travel farther than the
                // Boom1 pieces.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);
                mObjectList.add(mBoom4[i]);
            }

            // 떨어지는 아이템을 그리기 위한 아이템드로우 객체를 생성한다.
            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(mHellStage2Image, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            // 패드에서 발사될 화살 이미지를 최대 15개 만들어 둔다.
            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(mHellStage2Image, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // 스킬을 사용 중인 상태라면 어떤 스킬을 장착했는지에 따라서 스킬 객체를 생성한다.
            if(mSkillState) {
                // 스킬 1이 장착된 상태일 때와 스킬 3이 장착된 상태일 때로 나눠서 객체를 생성한다.
                if(mSkill1_Equip) {
                    // This is integer division, so 1080/15 gives 72.
                    float alpha_x = width/15;
                    float skill1_x_position = width / 2;
                    float skill1_x_position2 = width / 2;

                    // Index 0 is at the centre. Even indices step right and odd indices step left
                    // by alpha_x. With width 1080 (alpha_x 72), indices 1 and 2 sit at 468 and
                    // 612, and 3 and 4 at 396 and 684. mSkill1 must already be allocated, since
                    // this method does not create it.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                skill1_x_position += alpha_x;
                                mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), skill1_x_position, height, mBallRadius);
                            } else {
                                skill1_x_position2 -= alpha_x;
                                mSkill1[i] = new Skill1(mHellStage2Image.getSkill1_Image(), skill1_x_position2, height, mBallRadius);

                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if(mSkill3_Equip) {
                    // The four Skill3 objects sit at the corners of a square 3 radii out from the
                    // ball's start point (width/2, height/1.5). mSkill3 needs at least four slots,
                    // and the loop below adds every slot, including any unset ones.
                    mSkill3[0] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2-(mBallRadius*3), height/1.5f-(mBallRadius*3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2-(mBallRadius*3), height/1.5f+(mBallRadius*3), mBallRadius, 2);

                    mSkill3[2] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2+(mBallRadius*3), height/1.5f-(mBallRadius*3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mHellStage2Image.getSkill3_Image(), width/2+(mBallRadius*3), height/1.5f+(mBallRadius*3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // The bar is 15 radii wide and 2 radii tall, for example 405 x 54 with radius 27.
            // requestLayout() is needed for the changed LayoutParams to take effect.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mHP_Bar.requestLayout();

            // 스킬 사용 중일 때만 스킬 게이지 표시
            // 스킬의 종류에 따라 최대 MP 양을 설정한다.
            if(mSkillState) {
                    mMP_Bar.setAlpha(1);
                    mMP_Bar.setProgress(mMP);
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                    mMP_Bar.requestLayout();

                    // Only the first equipped skill in the order 1, 2, 3 sets the maximum. An
                    // upgrade lowers the MP needed: 30 to 20 for skill 1 and 50 to 40 for skill 2.
                    if (mSkill1_Equip) {
                        if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                            mMP_Bar.setMax(20);
                        } else {
                            mMP_Bar.setMax(30);
                        }
                        mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                    } else if (mSkill2_Equip) {
                        if(mSP.getBoolean("Skill 2 Upgrade", false)) {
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

            // The icons sit 3 radii left of centre and their texts 3 radii right, in rows at 50%
            // to 70% of the height. With height 1920 the rows are at 960, 1056, 1152, 1248 and
            // 1344.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2-(mBallRadius*3));

            mItemImage_Magnet.setY(height*0.55f);
            mItemImage_Magnet.setX(width/2-(mBallRadius*3));

            mItemImage_SizeUp.setY(height*0.6f);
            mItemImage_SizeUp.setX(width/2-(mBallRadius*3));

            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2-(mBallRadius*3));

            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2-(mBallRadius*3));

            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX(width/2+(mBallRadius*3));

            mItemText_Magnet.setY(height*0.55f);
            mItemText_Magnet.setX(width/2+(mBallRadius*3));

            mItemText_SizeUp.setY(height*0.6f);
            mItemText_SizeUp.setX(width/2+(mBallRadius*3));

            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX(width/2+(mBallRadius*3));

            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX(width/2+(mBallRadius*3));

            // This flag is set only after every object and view above is prepared.
            mReadyObjectCheck = true; // 데이터를 사용할 준비가 되었다.
        }
    }
}
