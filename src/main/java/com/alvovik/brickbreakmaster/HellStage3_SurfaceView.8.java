package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Speed;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;

    /**
     * Every slot must hold an object before skillRunner runs. The for-each loops call methods on
     * each element without a null check. The same holds for mItemDraw and mSkill3.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Skill3[] mSkill3;

    private Ball mBall;
    private Pad mPad;

    private boolean mSoundEffect;
    private Sound mSound;

    private SharedPreferences mSP;

    private int mPadY_Location;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;

    private int mScreenWidth;
    private int mScreenHeight;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_Magnet;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private int mItemTimer_Meteor;
    private int mItemTimer_LengthUp;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_LengthUp;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_ArrowFire;

    private int mItemPercent;

    private float mBallRadius;

    private int mSkill3_Damage;

    private float mBossTop;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;

    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private Random mRan = new Random();
    private int mBossHP_Num;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each item's effect is applied once, when its timer first reaches 1 or more. It is undone
         * once, when the timer drops below 1. The state flags in mItemState guard both
         * transitions.
         */
        public void itemState_ShowAndApply(){
            // 메테오
            if(mItemTimer_Meteor >= 1){
                // 메테오 상태가 아닐 때에만 효과를 적용한다.
                if(!mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);

                    // This overrides the item chance while Meteor lasts. The end branch reloads
                    // the stored "Item Percent", falling back to 70.
                    mItemPercent = 300;
                    // 공 객체와 아이템 메테오 상태를 true로 바꾼다.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }
            // 지속시간이 끝났다.
            }
            // mItemState.ItemState_Meteor가 트루일때만 실행
            else{
                if(mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    // 저장된 아이템 확률로 되돌린다.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    // 공 메테오 상태를 false로 바꾼다.
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            // 크기 업
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);

                    // 공의 크기를 3배로 만든다.
                    mBall.setRadius(mBallRadius * 3.0f);
                    // 공 객체와 아이템 크기증가 상태를 true로 바꾼다.
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            // 지속시간이 끝났다.
            // mItemState.ItemState_SizeUp가 트루일때만 실행
            else{
                if(mItemState.getItemState_SizeUp()){
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);

                    // 원래 크기로 되돌린다.
                    mBall.setRadius(mBallRadius);
                    // 공의 아이템 크기증가 상태를 false로 바꾼다.
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 마그넷
            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    // 아이템들의 이동속도를 설정한다.
                    for(ItemDraw i : mItemDraw) {
                        // Items move one ball radius per frame on each axis.
                        i.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);

                    // 객체 아이템 마그넷 상태를 true로 바꾼다.
                    mItemState.setItemState_Magnet(true);
                }

                // 아이템들이 패드를 향해 이동한다.
                for(ItemDraw i : mItemDraw) {
                    if(i.getDrawCheck()) {
                        // 패드가 아이템보다 오른쪽에 있으면
                        if (mPad.getX() > i.getX()) {
                            // 아이템이 오른쪽으로 이동
                            i.setSpeedX(mBallRadius);
                        // 패드가 아이템보다 왼쪽에 있으면
                        } else if(mPad.getX() < i.getX()){
                            // 아이템이 왼쪽으로 이동
                            i.setSpeedX(0.0f - mBallRadius);
                        }

                        // 공의 반지름 3배 이내로 가까워지면
                        // 아이템의 좌표를 패드에 맞춘다.
                        if (mPad.getX() <= i.getX() + mBallRadius * 3.0f
                                && mPad.getX() >= i.getX() - mBallRadius * 3.0f) {
                            i.setX(mPad.getX());
                        }
                        if (mPad.getY() > i.getY()) {
                            i.setSpeedY(mBallRadius);
                        } else if(mPad.getY() < i.getY()){
                            i.setSpeedY(0.0f - mBallRadius);
                        }
                        if (mPad.getY() <= i.getY() + mBallRadius * 3.0f
                                && mPad.getY() >= i.getY() - mBallRadius * 3.0f) {
                            i.setY(mPad.getY());
                        }
                    }
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_Magnet()){

                    // 아이템들의 이동속도를 원상태로 되돌린다.
                    for(ItemDraw i : mItemDraw){
                        // After Magnet ends, items fall straight down at a third of the radius,
                        // e.g. 4 px per frame for a radius of 12.
                        i.setSpeedXY(0.0f, mBallRadius / 3.0f);
                    }

                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);

                    // 객체 아이템 마그넷 상태를 false로 바꾼다.
                    mItemState.setItemState_Magnet(false);
                }
            }
            // 패드 길이 업
            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // 패드의 좌, 우 변경 효과를 적용한다.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3.0f,
                            mPad.getX() + mPadHalfWidth * 3.0f, 12.0f);

                    // 패드의 위, 아래를 기본값으로 설정한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_LengthUp()){
                    // 패드의 좌, 우와 speedSet을 원래대로 바꾼다.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4);

                    // The basic top and bottom are restored from their backups when LengthUp ends.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);

                    mItemState.setItemState_LengthUp(false);
                }
            }
            // 화살(레이저) 발사
            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){

                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_ArrowFire()){

                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * At most one skill runs per call. Skill 1 takes priority over 2, and 2 over 3, whatever
         * else is equipped.
         */
        public void skillRunner(){
            // 스킬 체크 코드
            // 1번 스킬
            if(mSkill1_Equip){
                checkBossCollision_Skill1();
            }
            // 2번 스킬 - 스위치가 켜졌다
            else if(mSkill2_Equip && mSkill2_Switch){
                    // 패드가 상단까지 올라가야 한다.
                    if(mPadTop > -1 && mPadTop != 0) {
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBossCollision_Skill2();

                        // 스킬 2번이 보스와 부딪혔을 때
                        if(mSkill2_BossCollisionSwitch){
                            int boom_i = 0;
                            for(Boom1 i : mBoom4_Pad){
                                // 폭발이 나가고 있을 때
                                if(i.getCollisionCheck())
                                    boom_i += 1;
                            }
                            // 폭발이 끝났을 때
                            if(boom_i == 0) {
                                mSkill2_BossCollisionSwitch = false;
                                mSkill2_Switch = false;
                                // 패드 상하를 원상태로 되돌린다.
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                        // Once the boss is hit, the speed stops growing, so the pad holds its last
                        // step while the explosions finish.
                        if(!mSkill2_BossCollisionSwitch) {
                            mSkill2_Speed += 1;
                        }
                        // 패드가 상단 쪽 벽면과 부딪혔다.
                    } else {
                        // 스킬 2번이 보스와 부딪히지 않았을 때
                        // 예외처리 : -1과 부딪혔을 때도 들어온다.
                        if(!mSkill2_BossCollisionSwitch){
                            // 패드가 상단 벽면을 넘어갔다.
                            if(mPadTop < -1 && mPadTop != 0) {
                                if(mSound != null)
                                    mSound.skill2_CollisionSound(mSoundEffect);
                                // 부딪혔을 때 폭발시키는 코드
                                boom3_Pad(mPad.getX(), 0.0f);
                                mSkill2_Speed = 0;
                                // 부딪혔을 때 패드의 border를 화면 속으로 넣는 효과
                                mPad.setTop(0.0f);
                                mPad.setBottom(0.0f + mPadHalfHeight * 2.0f);
                            }
                            // 부딪혔을 때 패드의 border를 화면 속으로 넣는 효과
                            mPad.setTop(0.0f);
                            mPad.setBottom(0.0f + mPadHalfHeight * 2.0f);

                            int boom_i = 0;
                            for(Boom1 i : mBoom4_Pad){
                                // 폭발이 나가고 있을 때
                                if(i.getCollisionCheck())
                                    boom_i += 1;
                            }
                            // 폭발이 끝났을 때
                            if(boom_i == 0) {
                                mSkill2_Switch = false;
                                // 패드 상하를 원상태로 되돌린다.
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                    }
            }
            // 3번 스킬
            else if(mSkill3_Equip){
                if(mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        // 스킬 세번째 벽 충돌 판정
        public void checkWallCollision_Skill3(){
            for(Skill3 i : mSkill3) {
                // A speed is flipped only when the ball still moves toward the wall it touches. A
                // ball that stays overlapping the wall for a few frames therefore does not flip
                // back and forth. A zero horizontal speed also counts at the side walls.
                if(
                        // 왼쪽에 부딪혔을 때
                        (i.getLeft() <= 0 && i.getSpeedX() <= 0)
                        // 오른쪽에 부딪혔을 때
                        || (i.getRight() >= mScreenWidth && i.getSpeedX() >= 0)

                )
                    i.setSpeedX(-i.getSpeedX());
                if (
                        (i.getTop() <= 0 && i.getSpeedY() < 0)
                        || (i.getBottom() >= mScreenHeight && i.getSpeedY() > 0)

                )
                    i.setSpeedY(-i.getSpeedY());

            }
        }
        // 스킬 세번째 패드 충돌 판정
        public void checkPadCollision_Skill3(){
            for(Skill3 i : mSkill3) {
                int a;
                // 패드 충돌 판정에 쓰는 속도 배수
                if(mItemState.getItemState_LengthUp()){
                    a = 10;
                }else {
                    if (mPadY_Location != 0) {
                        a = 3;
                    } else {
                        a = 1;
                    }
                }
                // if문 첫 번째 조건 - 공이 패드의 두께만큼 겹쳐 있을 때
                if (i.getBottom() >= mPadTop
                        && i.getBottom() - (i.getSpeedY() * a) <=  mPadTop
                        // if문 두 번째, 세번째 조건 - 공과 패드의 x좌표가 같고 y좌표가 겹쳤을 때
                        && mPadLeft <= i.getRight()
                        && mPadRight >= i.getLeft()) {
                i.setSpeedY(-i.getSpeedY());

                            // The left end zone runs up to getLeftSpeedSet(). Each hit there adds
                            // mBallRadius / 3 of leftward speed, capped at 1.5 radii. With a
                            // radius of 12 that is a step of 4 and a cap of -18. A speed of -16
                            // still takes the step to -20, and the next hit clamps it back to -18.
                            if(mPadLeft <= i.getRight() && mPad.getLeftSpeedSet() >= i.getX()) {
                                // 공이 오른쪽으로 날아가다가 왼쪽에 부딪혔을 때의 speedX
                                if (i.getSpeedX() > (-mBallRadius) * 1.5f) {
                                    i.setSpeedX(i.getSpeedX() - mBallRadius / 3.0f);
                                    // 한계 속도에 이르면 한계 속도로 유지
                                    // 즉, 한계 속도보다 높이는 넘지 못한다.
                                } else if (i.getSpeedX() < (-mBallRadius) * 1.5f) {
                                    i.setSpeedX((-mBallRadius) * 1.5f);
                                }
                            }

                            // This mirrors the left end zone: within getRightSpeedSet() each hit
                            // adds rightward speed, capped at +1.5 radii.
                            if(mPadRight >= i.getLeft() && mPad.getRightSpeedSet() <= i.getX()) {
                                // 공이 왼쪽으로 날아가다가 오른쪽에 부딪혔을 때의 speedX
                                if (i.getSpeedX() < mBallRadius * 1.5f) {
                                    i.setSpeedX(i.getSpeedX() + mBallRadius / 3.0f);
                                    // 한계 속도에 이르면 한계 속도로 유지
                                    // 즉, 한계 속도보다 높이는 넘지 못한다.
                                } else if (i.getSpeedX() > mBallRadius * 1.5f) {
                                    i.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                }
            }
        }
        // 스킬 세번째 보스 충돌 판정
        public void checkBossCollision_Skill3() {
            for(Skill3 i : mSkill3) {
                // if문 첫 번째 조건 - 아래쪽면과 부딪혔을 때
                if (i.getTop() - i.getSpeedY() > mBossBottom
                        // if문 두 번째 조건 - 보스 x축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 아래쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossBottom) {
                    i.setSpeedY(-i.getSpeedY());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    // mSkill3_Damage is subtracted once per face hit, with no floor at zero.
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 위쪽면과 부딪혔을 때
                if (i.getBottom() - i.getSpeedY() < mBossTop
                        // if문 두 번째 조건 - 보스 x축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 윗쪽면
                        && i.getTop() < mBossTop
                        && i.getBottom() > mBossTop) {
                    i.setSpeedY(-i.getSpeedY());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 왼쪽면과 부딪혔을 때
                if (i.getRight() - i.getSpeedX() < mBossLeft
                        // if문 두 번째 조건 - 보스 y축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossLeft
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 왼쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossTop) {
                    i.setSpeedX(-i.getSpeedX());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 오른쪽면과 부딪혔을 때
                if (i.getLeft() - i.getSpeedX() > mBossRight
                        // if문 두 번째 조건 - 보스 y축의 배드와 부딪혔을 때
                        && i.getRight() > mBossRight
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 오른쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossTop) {
                    i.setSpeedX(-i.getSpeedX());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }
    }
}
