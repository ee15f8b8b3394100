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

/**
 * Hosts boss stage 2: the fields hold the game state that the inner GameView builds and uses, and
 * the class is also the rewarded video ad listener.
 */
public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
        private SharedPreferences mSP;
        private boolean mNormalBoss2_ClearSwitch;

        private Paint mPaint;

        /**
         * Base unit for almost every size on this stage: pad limits, explosion radii, bar sizes,
         * text size and item offsets are all multiples of it.
         */
        private float mBallRadius;
        private float mPadHalfWidth, mPadHalfHeight;

        private EasyBoss2 mBoss;
        private Ball mBall;
        private Pad mPad;
        private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
        private Boom1[] mBoom1 = new Boom1[150];
        private Boom2[] mBoom2 = new Boom2[50];
        private Boom2[] mBoom3 = new Boom2[10];
        /**
         * Must stay 100 entries: readyObject1 fills only indices 0 to 99 by colour range, and any
         * extra slot would stay null and throw on setSpeedMinus.
         */
        private Boom1[] mBoom4_Boss = new Boom1[100];
        /**
         * Same 100-entry rule as mBoom4_Boss.
         */
        private Boom1[] mBoom4_Pad = new Boom1[100];
        private ItemDraw[] mItemDraw = new ItemDraw[50];
        private Arrow[] mArrow = new Arrow[15];

        private ProgressBar mBossHP_Bar;
        private ProgressBar mHP_Bar;
        private ProgressBar mMP_Bar;

        private TextView mItemImage_Meteor;
        private TextView mItemImage_Magnet;
        private TextView mItemImage_SizeUp;
        private TextView mItemImage_LengthUp;
        private TextView mItemImage_ArrowFire;
        private TextView mItemText_Meteor;
        private TextView mItemText_Magnet;
        private TextView mItemText_SizeUp;
        private TextView mItemText_LengthUp;
        private TextView mItemText_ArrowFire;
        private TextView mLifeShowText;

        private float mPadBasicTop, mPadBasicBottom;
        /**
         * The limits bound how far the pad band may move (six radii above its start, down to the
         * screen bottom); the backups keep the starting band.
         */
        private float mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;

        private boolean mSkillState;
        private int mSkill1_Damage;
        private Skill1[] mSkill1;
        private boolean mSkill1_Equip;
        private Skill3[] mSkill3;
        private boolean mSkill3_Equip;
        private boolean mSkill2_Equip;
        private int mSkill2_Damage;
        private int mSkill3_Damage;

        private Bitmap mBackground;

        private int mScreenWidth;
        private int mScreenHeight;

        private ArrayList<DrawObject> mObjectList;

        private int mHP;
        private int mMP;

        /**
         * False until readyObject1 has built every object.
         */
        private boolean mReadyObjectCheck = false;

        class GameView extends SurfaceView
                implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{
                /**
                 * Builds every stage object once from the surface size. mSP, the progress bars,
                 * the text views and the mSkill1/mSkill3 arrays must already exist, and
                 * mLifeShowText must be laid out, or getTop() reads 0 and the pad sits near the
                 * top. Example for 1080x1920: radius 1080/40 = 27 (integer division, so 1079 also
                 * gives 26), boss 1920/20*5 = 480, pad half width 216, so the pad is 40% of the
                 * width.
                 */
                public void readyObject1(int sw, int sh){
                        // 총 오브젝트를 담을 리스트를 초기화해서 리스트의 데이터타입에 맞게 배열을 생성받는다.
                        mObjectList = new ArrayList<DrawObject>();
                        // 공의 반지름은 가로 , 세로 중 작은 값의 1/40 로 한다.
                        mBallRadius = sw < sh? sw / 40 : sh / 40;

                        // 보스의 크기를 결정하기 위하여 가로, 세로 중 큰 값을 20으로 나눈다.
                        int temp = sw > sh? sw / 20 : sh / 20;

                        // 보스의 크기는 위에서 나눈 크기의 5배를 x,y축 크기로 지정한다.
                        temp *= 5;

                        // 이미지 설정 객체를 생성한다.
                        ImageSetting setting
                                = new ImageSetting(getResources(), mBallRadius, temp, temp,
                                mScreenWidth, mScreenHeight, "Easy Boss 2");

                        // 보스를 생성한다.
                        mBoss = new EasyBoss2(setting, mBallRadius,
                                sw, sh, mScreenWidth / 2, mScreenHeight / 4, temp, temp);

                        // 화면 배경 이미지를 가져온다.
                        mBackground = setting.getEasyBoss2_ScreenImage();
                        // 오브젝트 리스트에 보스를 추가한다.
                        mObjectList.add(mBoss);

                        // 그림을 그리기 위한 객체를 생성한다.
                        mPaint = new Paint();
                        // 곡선을 부드럽게 연결하기 위하여 앤티 앨리어싱을 적용해준다.
                        mPaint.setAntiAlias(true);
                        // 기본 색지정은 흰색으로 한다.
                        mPaint.setColor(Color.WHITE);
                        // 채우기 스타일로 지정한다.
                        mPaint.setStyle(Paint.Style.FILL);
                        // 표시할 텍스트의 크기를 지정한다.
                        mPaint.setTextSize(mBallRadius * 2);
                        // 텍스트의 정렬을 가운데로 맞춘다.
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        // 공 객체를 생성한다.
                        mBall = new Ball(setting, mBallRadius,
                                mSP.getInt("Ball Color", Color.WHITE),
                                sw/2, sh/1.5f);

                        // 패드의 기준 점을 결정한다.
                        // 패드의 x 축 크기의 기준은 가로 길이의 20%로 한다.
                        mPadHalfWidth = sw/5;
                        // 패드의 y 축 크기의 기준은 높이의 1.5%로 한다.
                        mPadHalfHeight = sh * 0.015f;
                        // 패드의 y축 기준은 남은 목숨을 보여주는 텍스트뷰의 위에서 반지름의 6배를
                        // 추가로 뺀 위치에서 기준 길이의 절반을 뺀 값으로 한다.
                        mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
                        // 패드의 y축 기준은 남은 목숨을 보여주는 텍스트뷰의 위에서 반지름의 6배를
                        // 추가로 뺀 위치에서 기준 길이의 절반을 더한 값으로 한다.
                        mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

                        // 패드의 y 축 기준 값을 백업해둔다.
                        mPadBasicTopBackup = mPadBasicTop;
                        // Taken before anything moves the pad, so these hold the starting band.
                        mPadBasicBottomBackup = mPadBasicBottom;

                        // The pad may rise six radii above its start (27 gives 162 px) and go down
                        // to the screen bottom.
                        mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
                        mPadBasicBottomLimit = sh;

                        // 패드의 객체를 생성한다.
                        mPad = new Pad(setting, sw/2 - mPadHalfWidth,
                                mPadBasicTop, sw/2 + mPadHalfWidth, mPadBasicBottom,
                                mBallRadius,
                                mSP.getInt("Pad Color", Color.WHITE),
                                mSP.getInt("Pad Hit Point Color", Color.BLUE),
                                mSP.getInt("Pad Side Color", Color.RED));

                        // 다수의 보스 공격 객체를 생성한다.
                        for(int i = 0 ; i < mBossAttack.length; i++){
                                // Attacks use mScreenWidth/mScreenHeight, not the sw/sh passed in.
                                mBossAttack[i] = new EasyBoss2_Attack(setting, mBallRadius, mScreenWidth, mScreenHeight);
                        }
                        // 다수의 폭발 1 객체를 생성한다.
                        for(int i = 0; i < mBoom1.length; i++){
                                // Reads the same "Ball Color" key as the ball, so these explosions
                                // match the ball.
                                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                        }
                        // 다수의 폭발 2 객체를 생성한다.
                        for(int i = 0; i < mBoom2.length; i++){
                                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                        }
                        // 다수의 폭발 3 객체를 생성한다.
                        for(int i = 0; i < mBoom3.length; i++){
                                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                        }
                        // 다수의 보스 피격시 발생하는 폭발 객체를 생성한다.
                        for(int i = 0; i < mBoom4_Boss.length; i++){
                                // 33 white (0-32), 34 gray (33-66) and 33 black (67-99). Boss
                                // explosions are four radii and move at a third of the default
                                // speed; pad ones below are two radii and half speed.
                                if(i <= 32){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.WHITE);
                                }else if(i >= 33 && i <= 66){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.GRAY);
                                }else if(i >= 67 && i <= 99){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.BLACK);
                                }
                                // 보스가 터져야하는 폭발 객체들의 움직임 속도를 낮춰준다.
                                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 3.0f);

                        }
                        // 다수의 패드 피격시 발생하는 폭발 객체를 생성한다.
                        for(int i = 0; i < mBoom4_Pad.length; i++){
                                // Same three colour ranges as the boss explosions, so the length
                                // must also stay 100.
                                if(i <= 32){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                                }else if(i >= 33 && i <= 66){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                                }else if(i >= 67 && i <= 99){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                                }
                                // 패드가 터져야하는 폭발 객체들의 움직임 속도를 낮춰준다.
                                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);

                        }
                        // 다수의 아이템 객체를 생성한다.
                        for(int i = 0; i < mItemDraw.length; i++){
                                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
                        }
                        for(int i = 0; i < mArrow.length; i++){
                                mArrow[i] = new Arrow(setting, mBallRadius);
                        }

                        // 스킬 장비 유무에 따라 스킬 객체 배열을 초기화해준다.
                        if(mSkillState){
                                // Skill 1 takes precedence: if it is equipped, skill 3 objects are
                                // never placed. Skill 2 builds no objects here.
                                if(mSkill1_Equip){
                                        // 스킬 1 장비 착용인 경우, 첫 객체는 화면 가운데 아래에 두고
                                        // 나머지는 짝수는 오른쪽, 홀수는 왼쪽으로 일정 간격씩 벌려 생성한다.
                                        float oddBasicX = sw/2;
                                        float evenBasicX = oddBasicX;
                                        // Integer division: 1080 gives 72. Index 0 sits at the
                                        // centre, odd indices step left and even ones step right:
                                        // 1 at -72, 2 at +72, 3 at -144, 4 at +144.
                                        float interval = sw/15;

                                        // All skill 1 objects start on the bottom edge of the
                                        // surface.
                                        float downPos = sh;
                                        for(int i = 0; i < mSkill1.length; i++){
                                                if(i == 0){
                                                        mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                sw/2, downPos, mBallRadius);
                                                }else{
                                                        if(i % 2 == 0){
                                                                evenBasicX += interval;
                                                                mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                        evenBasicX, downPos, mBallRadius);
                                                        }else{
                                                                oddBasicX -= interval;
                                                                mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                        oddBasicX, downPos, mBallRadius);
                                                        }
                                                }
                                        }
                                }else if(mSkill3_Equip){
                                        // Four objects on the corners of a square six radii wide
                                        // around the ball's start point (sw/2, sh/1.5, 1280 for sh
                                        // 1920), numbered 1 to 4: top-left, bottom-left,
                                        // top-right, bottom-right. mSkill3 needs at least four
                                        // slots.
                                        mSkill3[0] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 - mBallRadius * 3, sh/1.5f - mBallRadius * 3,
                                                mBallRadius, 1);
                                        mSkill3[1] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 - mBallRadius * 3, sh/1.5f + mBallRadius * 3,
                                                mBallRadius, 2);
                                        mSkill3[2] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 + mBallRadius * 3, sh/1.5f - mBallRadius * 3,
                                                mBallRadius, 3);
                                        mSkill3[3] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 + mBallRadius * 3, sh/1.5f + mBallRadius * 3,
                                                mBallRadius, 4);
                                }
                        }

                        // 보스 바의 최대 값을 지정한다.
                        mBossHP_Bar.setMax(30000);

                        // Starts at 0 of 30000.
                        mBossHP_Bar.setProgress(0);
                        // 보스의 HP 바의 가로와 세로 크기를 조정한다.
                        mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
                        // Six radii wider than the boss, e.g. 480 + 162 = 642 px; one ball
                        // diameter tall.
                        mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                        mBossHP_Bar.requestLayout();

                        // 생명력 바의 최대 값을 지정한다.
                        mHP_Bar.setMax(mHP);
                        // Max is the current mHP, so the bar starts full; mHP must be set before
                        // this call.
                        mHP_Bar.setProgress(mHP);
                        // 생명력 바의 가로와 세로 크기를 조정한다.
                        mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                        mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                        mHP_Bar.requestLayout();

                        // 스킬 MP 바의 스킬 사용 유무에 따른 조건 설정을 해준다.
                        if(mSkillState){
                                // 스킬 MP 바를 보이게 해준다.
                                mMP_Bar.setAlpha(1f);

                                // ProgressBar clamps progress to its max, and the setMax calls
                                // below lower it again, so mMP shows at most 20 to 60 depending on
                                // the skill.
                                mMP_Bar.setProgress(mMP);
                                // The MP bar is vertical until the normal boss 2 stage is cleared,
                                // then horizontal; both use the same 2 x 15 radius size.
                                if(!mNormalBoss2_ClearSwitch){
                                        // 일반 보스 스테이지 미클리어 상태인 경우 MP 바는 세로 바로 한다.
                                        mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                                        mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                                        mMP_Bar.requestLayout();
                                }else{
                                        // 일반 보스 스테이지를 클리어한 상태인 경우 MP 바는 가로 바로 한다.
                                        mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                                        mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                                        mMP_Bar.requestLayout();
                                }

                                // Only one skill branch applies. The upgrade lowers the MP max by
                                // 10 for skills 1 and 2, while skill 3 stays at 60. Damage
                                // defaults are 200, 3000 and 100 when the key is absent.
                                if(mSkill1_Equip){

                                        if(mSP.getBoolean("Skill 1 Upgrade", false)){
                                                mMP_Bar.setMax(20);
                                        }else{
                                                mMP_Bar.setMax(30);
                                        }
                                        mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                                }else if(mSkill2_Equip){

                                        if(mSP.getBoolean("Skill 2 Upgrade", false)){
                                                mMP_Bar.setMax(40);
                                        }else{
                                                mMP_Bar.setMax(50);
                                        }
                                        mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                                }else if(mSkill3_Equip){
                                        // 스킬 MP 바의 최대 값을 지정한다.
                                        mMP_Bar.setMax(60);
                                        mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                                }
                        }

                        // 아이템 이미지를 화면 가운데에서 반지름의 3배만큼 왼쪽에 두고 y축은 화면 높이의 50%~70%로 한다.
                        mItemImage_Meteor.setY(sh * 0.5f);
                        // Item icons sit three radii left of centre in rows 5% of the height
                        // apart: 960, 1056, 1152, 1248 and 1344 px for sh 1920.
                        mItemImage_Meteor.setX(sw/2 - mBallRadius * 3);
                        mItemImage_Magnet.setY(sh * 0.55f);
                        mItemImage_Magnet.setX(sw/2 - mBallRadius * 3);
                        mItemImage_SizeUp.setY(sh * 0.6f);
                        mItemImage_SizeUp.setX(sw/2 - mBallRadius * 3);
                        mItemImage_LengthUp.setY(sh * 0.65f);
                        mItemImage_LengthUp.setX(sw/2 - mBallRadius * 3);
                        mItemImage_ArrowFire.setY(sh * 0.7f);
                        mItemImage_ArrowFire.setX(sw/2 - mBallRadius * 3);

                        // 아이템 텍스트를 화면 가운데에서 반지름의 3배만큼 오른쪽에 두고 y축은 이미지와 같게 한다.
                        mItemText_Meteor.setY(sh * 0.5f);
                        // Labels sit three radii right of centre, on the same rows as their icons.
                        mItemText_Meteor.setX(sw/2 + mBallRadius * 3);
                        mItemText_Magnet.setY(sh * 0.55f);
                        mItemText_Magnet.setX(sw/2 + mBallRadius * 3);
                        mItemText_SizeUp.setY(sh * 0.6f);
                        mItemText_SizeUp.setX(sw/2 + mBallRadius * 3);
                        mItemText_LengthUp.setY(sh * 0.65f);
                        mItemText_LengthUp.setX(sw/2 + mBallRadius * 3);
                        mItemText_ArrowFire.setY(sh * 0.7f);
                        mItemText_ArrowFire.setX(sw/2 + mBallRadius * 3);
                        // Set last, so anything that checks the flag never sees a partly built set
                        // of objects.
                        mReadyObjectCheck = true;

                }

  }
}
