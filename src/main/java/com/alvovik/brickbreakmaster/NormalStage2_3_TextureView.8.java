package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    // 변수 모음집
    private Ball mBall;
    private Pad mPad;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill3[] mSkill3;
    // 스킬 변수들
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;

    private Sound mSound; // 사운드

    // 아이템 구현
    private TextView mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp, mItemImage_Magnet,
            mItemText_Magnet, mItemImage_LengthUp, mItemText_LengthUp, mItemImage_ArrowFire, mItemText_ArrowFire;
    private int mItemPercent;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private float mBallRadius; // 공의 반지름 값.
    private int mScreenWidth; // 가로 화면 해상도 값 저장
    private int mScreenHeight;

    private float mPadTop, mPadBottom, mPadLeft,mPadRight, mPadBasicTop, mPadBasicBottom; // 패드의 값을 메소드에서 쓰기위해 변수선언
    private float mPadBasicTopBackup; // 패드 상단 기본값 백업용 변수.
    private float mPadBasicBottomBackup; // 패드 하단 기본값 백업용 변수.
    private float mPadHalfWidth, mPadHalfHeight; // 패드 크기의 절반 값.
    private int mPadY_Location; // 패드 Y의 장소

    // 사운드
    private boolean mSoundEffect;

    // SharedPreferences 가져오기 위해 객체 생성
    private SharedPreferences mSP;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * Each effect switches on once, when its timer is positive and its flag is off, and
         * switches off once, when the timer reaches 0. The ItemState flags keep repeated per-frame
         * calls from reapplying an effect.
         */
        public void itemState_ShowAndApply(){
            // 유성
            if(mItemTimer_Meteor >= 1){
                if(mItemState.getItemState_Meteor() == false){
                    mItemImage_Meteor.setAlpha(1);
                    mItemText_Meteor.setAlpha(1);
                    // Meteor raises the item percent to 300. On expiry it returns to the stored
                    // "Item Percent" value, or 70 if none is saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    mItemImage_Meteor.setAlpha(0);
                    mItemText_Meteor.setAlpha(0);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            // 크기 확대
            if(mItemTimer_SizeUp >= 1){
                if(mItemState.getItemState_SizeUp() == false){
                    mItemImage_SizeUp.setAlpha(1);
                    mItemText_SizeUp.setAlpha(1);
                    // The ball grows from the base radius, not the current one, so mBallRadius
                    // must keep the base value for the restore to match.
                    mBall.setRadius(mBallRadius*3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp() == true){
                    mItemImage_SizeUp.setAlpha(0);
                    mItemText_SizeUp.setAlpha(0);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            // 자력 (자석) - 떨어지는 아이템이 패드로 끌려온다.
            if(mItemTimer_Magnet >= 1){
                if(mItemState.getItemState_Magnet() == false){
                    // Enhanced for-loops here touch all 50 slots, so every ItemDraw must exist
                    // before any item effect runs.
                    for(ItemDraw id : mItemDraw)
                        id.setSpeedXY(mBallRadius, mBallRadius);
                    mItemImage_Magnet.setAlpha(1);
                    mItemText_Magnet.setAlpha(1);
                    mItemState.setItemState_Magnet(true);
                }
                // Unlike the switch-on block, the pull runs every call while the timer lasts.
                for(ItemDraw id : mItemDraw){
                    if(id.getDrawCheck() == true){
                        // 9, 10번 아이템은 끌려오지 않고 그대로 떨어진다.
                        if(id.getItemNumber() == 9 || id.getItemNumber() == 10)
                            id.setSpeedXY(0, mBallRadius / 3f);
                        else {
                            // 아이템의 x좌표 끌려오기
                            if (mPad.getX() > id.getX()) {
                                id.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < id.getX()) {
                                id.setSpeedX(0.f - mBallRadius);
                            }
                            // 충분히 가까워지면
                            if (mPad.getX() <= id.getX() + mBallRadius * 3f && mPad.getX() >= id.getX() - mBallRadius * 3f) {
                                // 아예 패드에 붙여버림.
                                id.setX(mPad.getX());
                            }
                            // 아이템의 y좌표 끌려오기
                            if (mPad.getY() > id.getY()) {
                                id.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < id.getY()) {
                                id.setSpeedY(0.f - mBallRadius);
                            }
                            // 충분히 가까워지면
                            if (mPad.getY() <= id.getY() + mBallRadius * 3f && mPad.getY() >= id.getY() - mBallRadius * 3f) {
                                // 아예 패드에 붙여버림.
                                id.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet() == true){
                    for(ItemDraw id : mItemDraw) // 빨려드는 속도를 적용시킨 스피드 속도를 해제한다.
                        id.setSpeedXY(0, mBallRadius / 3f);
                    mItemImage_Magnet.setAlpha(0);
                    mItemText_Magnet.setAlpha(0);
                    mItemState.setItemState_Magnet(false);
                }
            }
            // 길이 확대 - 패드 가로 길이를 3배로 늘린다.
            if(mItemTimer_LengthUp >= 1){
                if(mItemState.getItemState_LengthUp() == false){
                    // The pad is rebuilt around its current centre at three times the width. For
                    // example, a half width of 50 gives 300 px.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3f)
                            , mPad.getX() + (mPadHalfWidth * 3f), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1);
                    mItemText_LengthUp.setAlpha(1);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp() == true){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    // 패드 상하단 기본값을 백업값으로 되돌린다.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0);
                    mItemText_LengthUp.setAlpha(0);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // 화살
            if(mItemTimer_ArrowFire >= 1){
                if(mItemState.getItemState_ArrowFire() == false){
                    mItemImage_ArrowFire.setAlpha(1);
                    mItemText_ArrowFire.setAlpha(1);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire() == true){
                    mItemImage_ArrowFire.setAlpha(0);
                    mItemText_ArrowFire.setAlpha(0);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner(){
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch){ // 스킬2 - 패드를 위로 쏘아 올린다.
                // Skill 1 takes precedence over skill 2, and skill 2 over skill 3, so only one
                // skill runs per call. While rising, the pad climbs by a growing step: starting
                // from a speed of 0, it rises 0+1+...+19 = 190 px after 20 frames. A top of
                // exactly 0 counts as finished, not rising.
                if(mPadTop > -1f && mPadTop != 0f){  // 패드가 위로 올라가는 중.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else{
                    // Only the frame that crosses the top plays the sound, starts the explosion
                    // and resets the speed. The following frames just keep the pad parked.
                    if(mPadTop < -1f && mPadTop != 0f){ // 패드가 화면 위를 넘어갔을 때.
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    // 진행 중인 폭발이 없으면 스킬2를 끝낸다.
                    int shotGun = 0;
                    for (Boom1 bm : mBoom4) {
                        if(bm.getCollisionCheck() == true)
                            shotGun += 1;
                    }
                    if(shotGun == 0){
                        mSkill2_Switch = false;
                        // The pad returns to its saved top and bottom before the outer skill2_End
                        // is called.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage2_3_TextureView.this.skill2_End();
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        public void checkWallCollision_Skill3(){
            // mSkill3 must be assigned before skill 3 runs, or these loops fail.
            for(Skill3 sk3 : mSkill3){
                // 벽과 충돌
                if(sk3.getLeft() <= 0 && sk3.getSpeedX() <= 0
                        || sk3.getRight() >= mScreenWidth && sk3.getSpeedX() >= 0){
                    sk3.setSpeedX(-(sk3.getSpeedX()));
                }
                if(sk3.getTop() <= 0 && sk3.getSpeedY() < 0
                        || sk3.getBottom() >= mScreenHeight && sk3.getSpeedY() > 0){
                    sk3.setSpeedY(-(sk3.getSpeedY()));
                }
            }
        }

        public void checkPadCollision_Skill3(){
            for(Skill3 sk3 : mSkill3){
                int speedDivide = 0;
                if(mItemState.getItemState_LengthUp() == true)
                    speedDivide = 10;
                else {
                    if (mPadY_Location != 0)
                        speedDivide = 3;
                    else
                        speedDivide = 1;
                }
                // The bounce only counts if the bottom crossed the pad top within speedDivide
                // steps of movement. For example, with a speed of 8 and a divide of 3, the bottom
                // may sit up to 24 px below the top and still bounce. A longer or raised pad gets
                // a wider window.
                if(sk3.getBottom() >= mPadTop
                        && sk3.getBottom() - (sk3.getSpeedY() * speedDivide) <= mPadTop
                        && mPadLeft <= sk3.getRight() && mPadRight >= sk3.getLeft()){
                    sk3.setSpeedY(-sk3.getSpeedY());
                    // 좌측라인과 충돌
                    if(mPadLeft <= sk3.getRight()
                            && mPad.getLeftSpeedSet() >= sk3.getX()){
                        // 가로 속도는 반지름의 1.5배까지만 키운다.
                        if(sk3.getSpeedX() > -(mBallRadius*1.5f)){
                            sk3.setSpeedX(sk3.getSpeedX() - (mBallRadius / 3f));
                        }else if(sk3.getSpeedX() < -(mBallRadius*1.5f)){
                            sk3.setSpeedX(-(mBallRadius*1.5f));
                        }
                    }
                    // 우측라인과 충돌
                    if(mPadRight >= sk3.getLeft()
                            && mPad.getRightSpeedSet() <= sk3.getX()){
                        if(sk3.getSpeedX() < (mBallRadius*1.5f)){
                            sk3.setSpeedX(sk3.getSpeedX() + (mBallRadius / 3f));
                        }else if(sk3.getSpeedX() > (mBallRadius*1.5f)){
                            sk3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                // 활성화되어 있고 투명하지 않은 스킬3만 충돌한다.
                if(s3.getSwitch() == true && s3.getAlpha() == false) {
                    for (MovingBlock1 mb : mBlocks) {
                        if(mb.getIsExist() == true){
                            // Each side is tested separately, and the earlier position is taken
                            // three steps back. A corner hit can flip both axes and call
                            // setCollision more than once in a frame. The block's own speed is
                            // reversed too.
                            if(s3.getTop() - (s3.getSpeedY() * 3f) > mb.getBottom()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getBottom()){
                                // 블럭 하단과 충돌.
                                s3.setSpeedY(-(s3.getSpeedY()));
                                mb.setSpeedY(-(mb.getSpeedY()));
                                mb.setCollision();
                            }
                            if(s3.getBottom() - (s3.getSpeedY() * 3f) < mb.getTop()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getTop() && s3.getBottom() > mb.getTop()){
                                // 블럭 상단과 충돌.
                                s3.setSpeedY(-(s3.getSpeedY()));
                                mb.setSpeedY(-(mb.getSpeedY()));
                                mb.setCollision();
                            }
                            if(s3.getRight() - (s3.getSpeedX() * 3f) < mb.getLeft()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getLeft()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getTop()){
                                // 블럭 좌측과 충돌.
                                s3.setSpeedX(-(s3.getSpeedX()));
                                mb.setSpeedX(-(mb.getSpeedX()));
                                mb.setCollision();
                            }
                            if(s3.getLeft() - (s3.getSpeedX() * 3f) > mb.getRight()
                                    && s3.getRight() > mb.getRight() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getTop()) {
                                // 블럭 우측과 충돌.
                                s3.setSpeedX(-(s3.getSpeedX()));
                                mb.setSpeedX(-(mb.getSpeedX()));
                                mb.setCollision();
                            }
                        }
                    }
                }
            }
        }
    }


}
