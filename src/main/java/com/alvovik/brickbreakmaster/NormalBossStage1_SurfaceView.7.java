package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Boss stage screen. Item effects are driven by per-item timers, with on-screen icons and counters
 * for each one.
 */
public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    //------- 사운드 선언
    private Sound mSound;
    private boolean mSoundEffect;   // Item Eat Sound
    private SharedPreferences mSP;

    //------- 공선언
    private Ball mBall; // 공 객체
    private float mBallRadius;
    private Pad mPad; // 패드(블럭) 객체
    private float mPadBasicTop;
    /**
     * Copies of the basic pad top and bottom, restored when the LengthUp effect ends.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;

    //------- 패드& 하단 벽
    private int mPadY_Location;
    private float mPadHalfWidth;
    private float mPadRight; // 작성을 용이하게 하기 위한 패드의 우측 끝 x좌표
    private float mPadLeft; // " 패드의 좌측 끝 x 좌표
    private float mPadTop; // " 패드의 하단 윗면 y 좌표

    //------- 아이템
    private int mCoin;
    private int mItemPercent;

    /**
     * A value of 1 or more means the effect is active. A pickup adds 10, so picking up the same
     * item twice stacks to 20.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    // Item Frame & Text
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    // 아이템 객체 배열 생성 (50개)
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //------- 아이템 관리 메소드
        public void itemState_ShowAndApply() {

            // Each effect runs only at its edges. The mItemState flag makes the start branch run
            // once when the timer becomes positive, and the end branch run once after it drops
            // below 1.
            if (mItemTimer_Meteor >= 1) {
                // Item Meteor Check
                if (!mItemState.getItemState_Meteor()) {
                    // 만약 아이템이 시작된다면
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);

                    // Meteor raises the item percent to 300. When it ends, the stored "Item
                    // Percent" comes back, or 70 if none was saved.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                // 만약 아이템이 끝나는 타이밍이라면
                mItemImage_Meteor.setAlpha(0f);
                mItemText_Meteor.setAlpha(0f);

                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {

                if (!mItemState.getItemState_SizeUp()) {

                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);

                    // The radius is tripled from the base value rather than the current one, so
                    // picking up a second SizeUp never grows the ball further. For example, 10
                    // becomes 30.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                mItemImage_SizeUp.setAlpha(0f);
                mItemText_SizeUp.setAlpha(0f);

                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            // 아이템 자석 조건 확인
            if (mItemTimer_Magnet >= 1) {

                if (!mItemState.getItemState_Magnet()) {

                    // 모든 아이템의 X, Y 속도를 공 반지름으로 설정
                    for (ItemDraw itemDraw : mItemDraw) {
                        // This is set on every slot, including ones not drawn yet.
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);    // 시작 속도
                    }
                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);

                    mItemState.setItemState_Magnet(true);
                }

                // 아이템을 패드 쪽으로 끌어당기고, 가까우면 패드 위치로 맞춤
                for (ItemDraw itemDraw : mItemDraw) {
                    // 기존에 그려진 아이템이라면
                    if (itemDraw.getDrawCheck()) {

                        //------- 가로 좌표일치 ---
                        if (mPad.getX() > itemDraw.getX()) { // 패드가 아이템 우측에 있으므로 증가
                            // Each tick, a drawn item moves one ball radius toward the pad on each
                            // axis.
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) { // 패드가 아이템 좌측에 있으므로 감소
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }

                        // Within 3 radii of the pad on an axis, the item snaps to the pad's
                        // coordinate. With r = 10, anything within 30 px is pulled onto the pad.
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }
                        //------- 세로 좌표일치 ---
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
                // 만약 아이템이 끝나는 타이밍이라면
            } else if (mItemState.getItemState_Magnet()) {
                // 이미 그려진 모든 아이템의 속도는 설정한 상태로 변경
                for (ItemDraw itemDraw : mItemDraw) {
                    // When the effect ends, every slot falls straight down at a third of the
                    // radius. For example, r = 12 gives a speed of 0 horizontally and 4
                    // vertically.
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }
                mItemImage_Magnet.setAlpha(0f);
                mItemText_Magnet.setAlpha(0f);

                mItemState.setItemState_Magnet(false);
            }

            //------- 패드 길이 증가
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // The half-width is tripled on each side of the pad centre, so the pad becomes
                    // three times as long.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);

                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {

                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // Only the basic top and bottom are reset here. The pad's own top and bottom are
                // not changed in this branch.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                mItemImage_LengthUp.setAlpha(0f);
                mItemText_LengthUp.setAlpha(0f);

                mItemState.setItemState_LengthUp(false);
            }

            //------- 방어용 활 발사
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {

                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                mItemImage_ArrowFire.setAlpha(0f);
                mItemText_ArrowFire.setAlpha(0f);

                mItemState.setItemState_ArrowFire(false);

            }
        }

        // 아이템과 패드의 충돌 처리
        public void checkItemCollision() {

            // Multiplier for the pickup window below. It is 10 with LengthUp, 1 when
            // mPadY_Location is 0, and 3 otherwise.
            int lengthUpSpeed = 1;

            // 충돌 판정 허용 범위 배율
            if (mItemState.getItemState_LengthUp()) {
                lengthUpSpeed = 10;
            } else {
                if (mPadY_Location == 0) {
                    lengthUpSpeed = 1;
                } else {
                    lengthUpSpeed = 3;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {

                if (!mItemState.getItemState_Magnet()) {

                    // 아이템 영역이 패드 범위에 들어와야 하고, 좌우 범위 내 위치
                    if (itemDraw.getDrawCheck()) {
                        // 아이템 아래쪽이 패드 윗면을 지났고 좌우가 패드와 겹치면 획득
                        if (itemDraw.getBottom() >= mPadTop && (itemDraw.getBottom() - (itemDraw.getSpeedY() * lengthUpSpeed)) <= mPadTop
                                && itemDraw.getRight() >= mPadLeft
                                && itemDraw.getLeft() <= mPadRight) {
                            // Item numbers 1–3 give coins (1, 5 or 10). Numbers 4–8 each add 10 to
                            // one effect timer. Any other number adds nothing, but the item is
                            // still removed and its sound still plays.
                            switch (itemDraw.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;

                                    // 공 위치 복구 용
                                    mBall.setY(mBall.getY() - mBallRadius * 3);

                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            // The counters are TextViews, which Android allows to change only on
                            // the UI thread, so the update is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // 아이템 타이머 표시 갱신
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            // The item number is still read after this for the sound, so the slot
                            // must keep its number after being cleared.
                            itemDraw.setDrawCheck(false); // 먹은 아이템 삭제

                            // Item Eat Sound
                            if (mSound != null) {

                                // Coin items (1–3) play sound 1, and effect items play sound 0.
                                if (itemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                    // 자석 상태
                } else {
                    // 아이템 위치가 패드 위치 주변 범위 안인지 확인
                    if (itemDraw.getDrawCheck()) {

                        // While the magnet is on, the crossing test is replaced by a square of ±3
                        // ball radii around the pad centre. This matches the snap range used in
                        // itemState_ShowAndApply.
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)
                                && mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                            switch (itemDraw.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;

                                    // 공 위치 복구 용
                                    mBall.setY(mBall.getY() - mBallRadius * 3);

                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // 아이템 타이머 표시 갱신
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            itemDraw.setDrawCheck(false); // 먹은 아이템 삭제

                            // Item Eat Sound
                            if (mSound != null) {
                                if (itemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
