package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

/**
 * Stage screen holding the coin count, item timers and the fixed pools of meteors, fragments and
 * items used by the game view.
 */
public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // 점수 및 재화 변수 선언
    private int mCoin;

    // 클래스 선언
    private Pad mPad; // Pad
    private Ball mBall; // Ball
    private Boom2 mBoom2[] = new Boom2[50]; // 메테오
    private Boom1 mBoom3[] = new Boom1[100]; // 메테오 파편
    private Sound mSound; // 사운드

    // 아이템과 확률 관련 선언
    private ItemDraw mItemDraw[] = new ItemDraw[50]; // 아이템 그림
    private int mItemPercent; // 아이템 퍼센트
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire; // 각 아이템 보여주는 버튼
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire; // 각 아이템 시간 설정
    private ItemState mItemState = new ItemState(); // 각 아이템의 상태를 설정하는 메소드를 가지고 있는 클래스

    // 스테이지 환경설정 변수
    private Random mRan = new Random(); // 랜덤 함수
    private float mBallRadius; // 공의 반지름
    private int mPadY_Location; // 패드의 y 위치
    private float mPadTop, mPadRight, mPadLeft; // 패드의 위치 변수들

    // 설정 변수
    private boolean mSoundEffect; // 효과음 on/off

    /**
     * Game surface that starts meteors and fragments from hit points, rolls item drops and
     * collects items on the pad.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void boom2(float x, float y) { // 발사체가 지나온 벽돌의 위치를 받아 그 위치에서 메테오 발사
            // The sound and the item roll happen even when no meteor slot is free below.
            if(mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect); // 메테오 히트 사운드 재생
            setItemPercent(x, y); // 해당 위치에서 아이템이 나오도록
            // Only the first of the 50 slots that is not yet active is launched. If all are
            // active, no meteor fires.
            for (Boom2 aMB2 : mBoom2) { // 비어있는 메테오 찾기
                if (!aMB2.getCollisionCheck()) { // 만약 체크 안되었으면
                    aMB2.setXY(x, y); // 메테오의 시작위치 설정
                    aMB2.setCollisionCheck(true); // 발사 체크(발사될때는 이 메소드 이외의 발사 금지)
                    break; // 비었던 메테오 하나만 설정하기 위해 for문 중지
                }
            }
        }

        public void boom3(float x, float y) { // 메테오의 파편 생성하는 메소드
            for (Boom1 boo1 : mBoom3) { // 비어있는 파편 찾기
                if (!boo1.getCollisionCheck()) { // 만약 파편이 생성되지 않았다면
                    boo1.setLocationAndSpeedXY(x, y); // 파편의 위치와 속도 설정
                    // The direction is always from 1 to 5.
                    boo1.setDirection(mRan.nextInt(5) + 1); // 파편의 폭발 방향 설정
                    boo1.setCollisionCheck(true); // 파편이 이미 생성되었음을 설정
                }
            }
        }

        public void setItemPercent(float x, float y) { // 아이템 나오는 확률 및 설정
            // nextInt throws unless mItemPercent is above 0. Each of rolls 5, 10, 15, 20 and 25
            // drops one item type, so with mItemPercent 100 each type has a 1% chance.
            int ranPercent = mRan.nextInt(mItemPercent); // 난수 생성
            switch (ranPercent) {
                case 5: // 운석 아이템 나오게 설정
                    itemLocationSet(x, y, 4);
                    break;
                case 10: // 크기 변경 아이템 나오게 설정
                    itemLocationSet(x, y, 5);
                    break;
                case 15: // 자석 아이템 나오게 설정
                    itemLocationSet(x, y, 6);
                    break;
                case 20: // 패들 크기 증가 아이템 나오게 설정
                    itemLocationSet(x, y, 7);
                    break;
                case 25: // 화살 아이템 나오게 설정
                    itemLocationSet(x, y, 8);
                    break;
                default: // 코인 아이템 나오게 설정(일정 확률로)
                    // Rolls of 100 or more drop nothing, so any mItemPercent above 100 also lowers
                    // the coin rate.
                    if (ranPercent < 100) {
                        // Coin roll out of 30: 0 gives item 3 (1/30), 1 to 3 give item 1 (3/30), 4
                        // to 9 give item 2 (6/30), and 10 to 29 drop nothing. With mItemPercent
                        // 100, the other 95 rolls drop a coin 95 × 10/30 ≈ 31.7% of the time.
                        int ranNum = mRan.nextInt(30);
                        if (ranNum == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (ranNum >= 1 && ranNum <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (ranNum >= 4 && ranNum <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) { // 아이템의 생성위치 및 설정 값(아이템의 종류를 받아서 실행)
            // Takes the first free slot of 50. If none is free, the item is not created.
            for (ItemDraw itemDr : mItemDraw) { // 비어있는 아이템 찾기
                if (!itemDr.getDrawCheck()) { // 아이템이 생성되지 않았다면
                    itemDr.setItemNumber(itemNumber); // 아이템의 종류 설정
                    itemDr.setXY(x, y); // 아이템의 좌표 설정(ball과의 충돌 지점)
                    itemDr.setDrawCheck(true); // 아이템 생성됨을 체크
                    break; // 중복 설정 금지를 위해 for문 종료
                }
            }
        }

        public void checkItemCollision() { // 아이템과 패드, 자석과 아이템 간의 충돌 확인
            // LengthUp takes priority over the pad-down check. Either one widens the hit window
            // from the default multiplier of 1.
            int speed = 1; // 아이템과 패드의 충돌 판단에 쓰는 속도 배수. 아이템 상태와 패드가 Down 되었는지 여부에 따라 값을 다르게 지정
            if(mItemState.getItemState_LengthUp()){ // 만약 크기 증가 아이템 실행되고 있다면
                speed = 10; // 아이템 속도 10으로 설정
            } else {
                // A nonzero pad y location means the pad is down.
                if (mPadY_Location != 0) { // 패들이 Down 되었을때
                    speed = 3; // 속도 3으로 설정
                }
            }
            for (ItemDraw itemD : mItemDraw) { // 모든 존재하는 아이템에 대해 충돌 체크
                if(!mItemState.getItemState_Magnet()) { // 자석 아이템 사용되지 않을때(실행이 안되었을때)
                    if (itemD.getDrawCheck()) { // 만약 아이템이 생성되었다면
                        // Counts as a hit only if the item bottom crossed the pad top within
                        // speedY × speed of travel. For example, speedY 4 and speed 3 accept a
                        // bottom up to 12 below the pad top.
                        if (itemD.getBottom() >= mPadTop && itemD.getBottom() - (itemD.getSpeedY() * speed) <= mPadTop) { // 아이템과 패드가 y축으로 충돌(위아래 충돌 동일)
                            if (itemD.getRight() >= mPadLeft && itemD.getLeft() <= mPadRight) { // 아이템과 패드가 x 축 선상에서 겹쳤으면(십자 충돌)(위아래 충돌 동일)
                                switch (itemD.getItemNumber()) { // 아이템의 종류 받아서 알맞은 시간 추가
                                    case 1: // 1코인 아이템일 경우
                                        // Coin items are worth 1, 5 and 10 for numbers 1, 2 and 3.
                                        mCoin++;
                                        break;
                                    case 2: // 5코인 아이템일 경우
                                        mCoin += 5;
                                        break;
                                    case 3: // 10코인 아이템일 경우
                                        mCoin += 10;
                                        break;
                                    case 4: // 운석 아이템일 경우
                                        // Each timed pickup adds 10 to its timer, and the sum is
                                        // shown on that item's button.
                                        mItemTimer_Meteor += 10;
                                        break;
                                    case 5: // 크기 변경 아이템일 경우
                                        mItemTimer_SizeUp += 10;
                                        // Moves the ball up by 3 radii at once. This runs only for
                                        // item 5.
                                        mBall.setY(mBall.getY() - (3 * mBallRadius)); // 공을 바로 위로 올려줌
                                        break;
                                    case 6: // 자석 아이템일 경우
                                        mItemTimer_Magnet += 10;
                                        break;
                                    case 7: // 크기 증가 아이템일 경우
                                        mItemTimer_LengthUp += 10;
                                        break;
                                    case 8: // 화살 아이템일 경우
                                        mItemTimer_ArrowFire += 10;
                                        break;
                                    default:
                                        break;
                                }
                                // The Runnable reads the timers when it runs, so it may show
                                // values added after this pickup.
                                runOnUiThread(new Runnable() { // 스레드 이외의 다른 메소드가 UI 변경시에 오류 안생기게끔 runOnUiThread 명령 안에서 작동하게 설정해야함
                                    @Override
                                    public void run() { // 아이템 획득 횟수 버튼에 실시간으로 설정
                                        mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                        mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                        mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                        mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                        mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                    }
                                });
                                // Only the draw flag is cleared, so getItemNumber below still
                                // gives this item's type for the sound choice.
                                itemD.setDrawCheck(false); // 아이템 획득 완료됨을 체크
                                if(mSound != null) {
                                    // Item numbers 1 to 3 are coins and use sound type 1; every
                                    // other item uses type 0.
                                    if (itemD.getItemNumber() <= 3) { // 코인 획득 일때와 아이템 획득일때의 사운드 구분하기 위해
                                        mSound.itemEatSound(1, mSoundEffect); // 아이템 먹는 사운드 재생(타입 1)
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect); // 아이템 먹는 사운드 재생(타입 0)
                                    }
                                }
                            }
                        }
                    }
                } else { // 자석 실행되고 있을 때
                    if(itemD.getDrawCheck()) {
                        // 아이템과 자석의 위치를 비교
                        if ((mPad.getX() <= (itemD.getX() + (3 * mBallRadius)) && mPad.getX() >= (itemD.getX() - (3 * mBallRadius))) && (mPad.getY() <= (itemD.getY() + (3 * mBallRadius)) && mPad.getY() >= (itemD.getY() - (3 * mBallRadius)))) {
                            switch (itemD.getItemNumber()) { // 아이템의 종류 받아서 알맞은 시간 추가
                                case 1: // 1코인을 획득했을 경우
                                    mCoin++;
                                    break;
                                case 2: // 5코인을 획득했을 경우
                                    mCoin += 5;
                                    break;
                                case 3: // 10코인을 획득했을 경우
                                    mCoin += 10;
                                    break;
                                case 4: // 운석을 획득했을 경우
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5: // 패들 크기 변경 아이템을 획득했을 경우
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (3 * mBallRadius)); // 공을 바로 위로 올려줌
                                    break;
                                case 6: // 자석 아이템을 획득했을 경우
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7: // 크기 증가 아이템을 획득했을 경우
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8: // 화살 아이템을 획득했을 경우
                                    mItemTimer_ArrowFire += 10;
                                    break;
                                default:
                                    break;
                            }
                            runOnUiThread(new Runnable() { // 스레드 이외의 다른 메소드가 UI 변경시에 오류 안생기게끔 runOnUiThread 명령 안에서 작동하게 설정해야함
                                @Override
                                public void run() { // 아이템 획득 횟수 버튼에 실시간으로 설정
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            itemD.setDrawCheck(false); // 아이템 획득, 삭제됨을 체크
                            if(mSound != null) {
                                if (itemD.getItemNumber() <= 3) { // 코인 획득 일때와 아이템 획득일때의 사운드 구분하기 위해
                                    mSound.itemEatSound(1, mSoundEffect); // 아이템 먹는 사운드 재생(타입 1)
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect); // 아이템 먹는 사운드 재생(타입 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
