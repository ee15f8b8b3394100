package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Boss stage screen. Item pickups here adjust coins, effect timers, the ball and the pad.
 */
public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private Pad mPad;
    /**
     * Values copied back into the basic top and bottom fields when LengthUp ends.
     */
    private float mPadBasicBottom, mPadBasicBottomBackup;
    private float mPadBasicTop, mPadBasicTopBackup;
    private float mPadHalfWidth;
    private float mBallRadius;

    private int mCoin;
    private int mItemPercent;
    /**
     * Timers grow by 10 per pickup. An effect counts as active while its timer is at least 1, and
     * it is switched off once it drops below 1.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * This array has a fixed 50 slots, and every loop touches all of them. Each slot must hold an
     * ItemDraw before these methods run.
     */
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Sound mSound;

    private SharedPreferences mSP;

    private boolean mSoundEffect;

    private Ball mBall;

    /**
     * These pad edges are used only by the non-magnet catch test. The magnet test uses mPad's
     * centre instead.
     */
    private float mPadLeft, mPadTop;
    private float mPadRight;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * When nonzero, the normal catch band is three speed steps instead of one.
     */
    private int mPadY_Location;

    //SurfaceView
    //게임화면 처리
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //ItemManager
        //탁판과 아이템의 충돌여부 판단 및 아이템 획득 처리
        //아이템의 상태가 살아있는 경우에만(getDrawCheck() = true) 충돌여부 판단
        public void checkItemCollision() {

            //아이템 속도에 곱해질 충돌 판정 범위 배수
            int moveRange;
            // moveRange scales item.getSpeedY() into a catch band below the pad top, because an
            // item can move past a thin edge in one frame. An item is caught when its bottom is
            // between mPadTop and mPadTop plus speedY times moveRange. For example, speedY 4 with
            // moveRange 3 catches bottoms up to 12 below mPadTop. LengthUp widens the band to 10
            // steps, a nonzero mPadY_Location gives 3, and otherwise it is 1.
            if (mItemState.getItemState_LengthUp()) {
                moveRange = 10;
            } else {
                if (mPadY_Location != 0)
                    moveRange = 3;
                else
                    moveRange = 1;
            }

            //아이템 비트맵 각각에 적용
            for (ItemDraw item : mItemDraw) {

                //자석 아이템이 작동 중이면 탁판 주변의 아이템을 획득
                if (mItemState.getItemState_Magnet()) {
                    //아이템이 그려질 상태라면
                    if (item.getDrawCheck()) {
                        // While Magnet is active, only this box test runs and the falling-edge
                        // test below is skipped. An item is taken when the pad centre is within
                        // three base ball radii of the item centre on both axes. moveRange is not
                        // used here.
                        if (mPad.getX() <= item.getX() + mBallRadius * 3.0F && mPad.getX() >= item.getX() - mBallRadius * 3.0F &&
                                mPad.getY() <= item.getY() + mBallRadius * 3.0F && mPad.getY() >= item.getY() - mBallRadius * 3.0F) {
                            switch (item.getItemNumber()) {

                                //아이템이 코인인 경우
                                case 1:
                                    // Coins add 1, 5 or 10 by item number. Items 4 to 8 each add
                                    // 10 to their own timer, so repeated pickups stack.
                                    mCoin += 1;
                                    break;
                                //아이템이 코인인 경우
                                case 2:
                                    mCoin += 5;
                                    break;
                                //아이템이 코인인 경우
                                case 3:
                                    mCoin += 10;
                                    break;
                                //아이템이 메테오인 경우 타이머 기록
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                //아이템이 크기증가인 경우 타이머 기록
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Lifts the ball by three base radii on pickup.
                                    // itemState_ShowAndApply later sets the radius to three times
                                    // mBallRadius.
                                    mBall.setY(mBall.getY() - 3 * mBallRadius);
                                    break;
                                //아이템이 Magnet인 경우 타이머 기록
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                //아이템이 LengthUp인 경우 타이머 기록
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                //아이템이 ArrowFire인 경우 타이머 기록
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }
                            //아이템 획득시 아이템의 챠밋의 시간을 표시
                            runOnUiThread(new Runnable() {
                                // TextViews may only be changed on the UI thread. This runnable
                                // reads the timer fields when it runs, not when it was posted, so
                                // it can show later values.
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            //획득한 아이템은 그려지지 않음
                            item.setDrawCheck(false);

                            //아이템 획득시 효과음
                            if (mSound != null) {
                                // Numbers 1 to 3 are coins and use sound 1, and every other item
                                // uses sound 0. getItemNumber is still read after
                                // setDrawCheck(false), so clearing the flag must not change the
                                // number.
                                if (item.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                //아이템이 그려질 상태라면
                else if (item.getDrawCheck()) {
                    //아이템 바닥과 탁판의 위치가 일치한다면
                    if (mPadTop <= item.getBottom() &&
                            mPadTop >= item.getBottom() - item.getSpeedY() * moveRange &&
                            mPadLeft <= item.getRight() &&
                            mPadRight >= item.getLeft()) {
                        switch (item.getItemNumber()) {

                            //아이템이 코인인 경우
                            case 1:
                                mCoin += 1;
                                break;
                            //아이템이 코인인 경우
                            case 2:
                                mCoin += 5;
                                break;
                            //아이템이 코인인 경우
                            case 3:
                                mCoin += 10;
                                break;
                            //아이템이 메테오인 경우 타이머 기록
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            //아이템이 크기증가인 경우 타이머 기록
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - 3 * mBallRadius);
                                break;
                            //아이템이 Magnet인 경우 타이머 기록
                            case 6:
                                mItemTimer_Magnet += 10;
                                break;
                            //아이템이 LengthUp인 경우 타이머 기록
                            case 7:
                                mItemTimer_LengthUp += 10;
                                break;
                            //아이템이 ArrowFire인 경우 타이머 기록
                            case 8:
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
                        //아이템 획득시 아이템의 챠밋의 시간을 표시
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        //획득한 아이템은 그려지지 않음
                        item.setDrawCheck(false);

                        //아이템 획득시 효과음
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        //아이템상태 결정 및 적용
        public void itemState_ShowAndApply() {
            //각 아이템의 시간이 채워졌다면 해당 아이템의 효과 적용

            //아이템이 메테오인 경우
            if (mItemTimer_Meteor >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_Meteor()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    //해당 아이템의 특징과 적용 사전 처리
                    mItemPercent = 300;
                    // Meteor raises mItemPercent to 300. When Meteor ends it is not restored from
                    // a saved copy but re-read from preferences.
                    mBall.setItemState_Meteor(true);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_Meteor(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_Meteor()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    mItemImage_Meteor.setAlpha(0.0f);
                    mItemText_Meteor.setAlpha(0.0f);
                    //해당 아이템의 효과 해제
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_Meteor(false);
                }
            }

            //아이템이 크기증가인 경우
            if (mItemTimer_SizeUp >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_SizeUp()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    mItemImage_SizeUp.setAlpha(1.0f);
                    // The radius is always set from the unchanged base mBallRadius. This lets the
                    // end branch restore it exactly, and starting twice never compounds the size.
                    mItemText_SizeUp.setAlpha(1.0f);
                    //해당 아이템의 특징과 적용 사전처리
                    mBall.setRadius(3 * mBallRadius);
                    mBall.setItemState_SizeUp(true);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_SizeUp(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_SizeUp()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    mItemImage_SizeUp.setAlpha(0.0f);
                    mItemText_SizeUp.setAlpha(0.0f);
                    //해당 아이템의 효과 해제
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_SizeUp(false);
                }
            }

            //아이템이 Magnet인 경우
            if (mItemTimer_Magnet >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_Magnet()) {
                    //아이템 이동 속도 변경
                    for (ItemDraw item : mItemDraw) {
                        // On Magnet start, every one of the 50 slots gets speed (radius, radius),
                        // including items not being drawn. The loop below only steers drawn items.
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_Magnet(true);
                }
                //아이템을 탁판위치에 일직선으로 빨아들임.
                for (ItemDraw item : mItemDraw) {
                    //아이템이 그려진다면
                    if (item.getDrawCheck()) {
                        //탁판의 위치에 따라 아이템의 X이동방향 결정
                        if (mPad.getX() > item.getX())
                            item.setSpeedX(mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(0 - mBallRadius);
                        //아이템이 움직이다가 탁판의 위치 +- 3 * Radius 라면
                        if (mPad.getX() <= item.getX() + mBallRadius * 3.0F && mPad.getX() >= item.getX() - mBallRadius * 3.0F) {
                            //아이템의 위치 변경을 멈추기 위해 아이템의 X값을 탁판의 값과 동일하게 대입
                            item.setX(mPad.getX());
                        }
                        //탁판의 위치에 따라 아이템의 Y이동방향 결정
                        if (mPad.getY() > item.getY())
                            item.setSpeedY(mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(0 - mBallRadius);
                        //아이템이 움직이다가 탁판의 위치 +- 3 * Radius 라면
                        if (mPad.getY() <= item.getY() + mBallRadius * 3.0F && mPad.getY() >= item.getY() - mBallRadius * 3.0F) {
                            //아이템의 위치 변경을 멈추기 위해 아이템의 Y값을 탁판의 값과 동일하게 대입
                            item.setY(mPad.getY());
                        }
                    }
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_Magnet()) {
                    //아이템 이동 속도를 원래대로 되돌림
                    for (ItemDraw item : mItemDraw) {
                        // On Magnet end, every item falls straight down at a third of the base
                        // radius. For example, a radius of 12 gives speedY 4.
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    mItemImage_Magnet.setAlpha(0.0f);
                    mItemText_Magnet.setAlpha(0.0f);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_Magnet(false);
                }
            }

            //아이템이 LengthUp 경우
            if (mItemTimer_LengthUp >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp spans three half-widths on each side of the pad centre, which is
                    // three times the normal width. The third argument is 12 here and 4 when
                    // restoring. Top and bottom are reset to the basic values.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_LengthUp(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Copies the backups into the basic top and bottom fields. The pad's own top
                    // and bottom are not reapplied in this branch.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    mItemImage_LengthUp.setAlpha(0.0f);
                    mItemText_LengthUp.setAlpha(0.0f);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_LengthUp(false);
                }
            }

            //아이템이 ArrowFire인 경우
            if (mItemTimer_ArrowFire >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_ArrowFire()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_ArrowFire()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    mItemImage_ArrowFire.setAlpha(0.0f);
                    mItemText_ArrowFire.setAlpha(0.0f);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
    }
}
