package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //////////////변수 시작//////////////
    //연산 X
    //////////기기별 변수////////
    private int mScreenWidth;         //가로 사이즈 저장
    private int mScreenHeight;        //세로 사이즈

    //////////블럭 관련////////
    private float mBlockWidth;              //블럭 너비 저장
    private float mBlockHeight;             //블럭 높이 저장
    private ArrayList<DrawObject> mObjectList;      //블럭 배열
    private ArrayList<Block> mBlockList;            //엑셀블럭 체크 리스트

    //////////카운트 변수////////
    private int mLife;                      //생명
    private int mPadY_Location;       //판자의 위치좌표

    ////////////객체////////////
    //////////난수 객체////////
    private Random mRan = new Random();                //기본 난수 생성기

    //////////볼 객체////////
    private Ball mBall;                 //볼 객체 생성
    private Boom1 mBoom1[] = new Boom1[150];  //기본 공 폭발 객체 생성

    //////////아이템 객체////////
    private ItemState mItemState = new ItemState();        //아이템 작동 상태 클래스 객체 생성

    /////////아이템 객체////////
    private Skill1 mSkill1[];                                 //스킬 객체 생성

    ////////////아이템 객체////////
    private Arrow mArrow[] = new Arrow[15];   //화살 객체 생성

    //////////판자 객체//////////
    private Pad mPad;                   //판자 객체 생성

    //////////Text 객체//////////
    private TextView mLifeShowText;     //생명 표시 객체 생성

    //연산 O
    ////////////////////float////////////////////
    //판자 관련
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    //볼 관련
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;
    private float mBallRadius;          //볼 반지름 저장(부분 길이)

    ////////////////////logic switch////////////////////
    //볼 관련
    private boolean mDeathOrGameOverSwitch = false;        //볼 죽음 유무 변수

    //보조주에서 메인으로 전환
    private boolean mHomeSwitch = false;

    //다이어로그 작동 상태
    private boolean mDialogState = false;

    //동기화 스레드 작동 유무
    private volatile boolean mIsRunnable;

    //사운드 클래스
    private Sound mSound;
    private boolean mSoundEffect;       //효과음 변수

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void checkWallCollision() {  //벽과의 충돌을 체크하는 함수
            // The ball flips only while moving into the wall, so a ball still overlapping after
            // the flip is not flipped back. A speed of 0 also counts.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                mBall.setSpeedX(-mBall.getSpeedX());
            }//if

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                mBall.setSpeedY(-mBall.getSpeedY());
            }//if

            // The ball is counted dead only 100 px below the screen, so it has left the view
            // first.
            if (mBallTop >= mScreenHeight + 100) {       //볼이 맨아래 도달시
                //////생명감소///////
                mLife--;
                // The TextView is changed on the UI thread, and it shows mLife as it is when the
                // runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                ////////볼 초기화///////
                mIsRunnable = false;        //스레드 중단
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);  //볼죽음 타격음

                try {
                    // This sleeps the calling thread for one second before the ball is reset.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop resumes only if no dialog or home switch has taken over during the
                // pause.
                if (!mDialogState && !mHomeSwitch) {     /////다이어로그나 보조주 초기화 상태가 아닐때/////
                    mIsRunnable = true;         //스레드 작동
                }//if

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                // The ball restarts at the horizontal centre, two thirds of the way down. Both
                // speeds are negated, so the falling ball now heads upward.
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }//if
        }   //checkWall

        public void checkPadCollision() {         //판자와의 충돌을 체크하는 함수
            // The window is 1 step normally, 3 when the pad is not at its usual height, and 10
            // while the length-up item is active.
            int range = 1;
            if (mItemState.getItemState_LengthUp()) {
                range = 10;
            } else {      //아이템 판자 길어짐 작동 상태가 아닐때
                if (mPadY_Location != 0) {       //일반적 판자의 y좌표 위치가 아닐때
                    range = 3;
                }//
            }//else

            // This is a crossing test. The bottom is at or below the pad top now, and was above it
            // one step back, where a step is speedY times range. With speedY 8 and range 3, a ball
            // up to 24 px past the pad top still bounces.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * range) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {       //판자의 좌표 y와 볼 좌표 y가 일치 혹은 넘었을 때
                boom1(mBall.getX(), mBallBottom, 5, false);       //판자 충돌시 소환되는 공폭발

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                mBall.setSpeedY(-mBall.getSpeedY());

                ////////Y////////
                if (mBall.getSpeedY() > -mBallRadius) {    //볼이 판자에 맞았을 때 Y축 속도가 일정 속도 미만이면
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3.0f) / 10.0f));    //볼의 Y축 속도 조정
                } else if (mBall.getSpeedY() < -mBallRadius) {  //볼이 판자에 맞았을 때 Y축 속도가 일정 속도 이상일때 속도 제한
                    mBall.setSpeedY(-mBallRadius);
                }

                ////////X////////
                //왼쪽
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {        //볼이 판자 왼쪽에 맞았을때 X축 속도가 일정 속도 미만이면
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3.0f);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {    //볼이 판자 왼쪽에 맞았을때 X축 속도가 일정 속도 이상일때 속도 제한
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                //오른쪽
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {        //볼이 판자 오른쪽에 맞았을때 X축 속도가 일정 속도 미만이면
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3.0f);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {    //볼이 판자 오른쪽에 맞았을때 X축 속도가 일정 속도 이상일때 속도 제한
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }   //checkPad

        public void checkBlockCollision_Ball() {  //볼과 블럭의 충돌을 확인하는 함수
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);

            // Each side is handled on its own. If both top and bottom hit, speedY flips twice and
            // ends unchanged.
            if (!mItemState.getItemState_Meteor()) {  /////아이템 메테오 상태 아닐때////
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    left.setCollision();

                    boom1(mBallLeft, mBall.getY(), 5, true);
                }//if

                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    top.setCollision();

                    boom1(mBall.getX(), mBallTop, 5, true);
                }//if

                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    right.setCollision();

                    boom1(mBallRight, mBall.getY(), 5, true);
                }//if

                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    bottom.setCollision();

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }//if
            } else {        /////아이템 메테오 상태 일때, 한 블럭만 처리////
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }//if
            }//else
        }

        public void checkBlockCollision_Arrow() {  //화살과 블럭의 충돌을 확인하는 함수
            // Every element of mArrow must be non-null. A single arrow can break up to four blocks
            // in one pass.
            for (Arrow m : mArrow) {
                if (m.getItemState_ArrowFire()) {
                    Block left = getBlock(m.getLeft(), m.getY());
                    Block top = getBlock(m.getX(), m.getTop());
                    Block right = getBlock(m.getRight(), m.getY());
                    Block bottom = getBlock(m.getX(), m.getBottom());

                    if (left != null) {
                        m.setItemState_ArrowFire(false);

                        left.setCollision();

                        boom1(m.getLeft(), m.getY(), 5, true);
                    }

                    if (top != null) {
                        m.setItemState_ArrowFire(false);

                        top.setCollision();

                        boom1(m.getX(), m.getTop(), 5, true);
                    }

                    if (right != null) {
                        m.setItemState_ArrowFire(false);

                        right.setCollision();

                        boom1(m.getRight(), m.getY(), 5, true);
                    }

                    if (bottom != null) {
                        m.setItemState_ArrowFire(false);

                        bottom.setCollision();

                        boom1(m.getX(), m.getBottom(), 5, true);
                    }//if
                }//if
            }   //for
        }//checkBlock

        public void checkBlockCollision_Skill1() {  //스킬과 블럭의 충돌을 확인하는 함수
            // mSkill1 must be assigned, with non-null elements, before this runs.
            for (Skill1 m : mSkill1) {
                if (m.getSwitch()) {                  //스킬의 오브젝트가 작동 중일 때
                    Block left = getBlock(m.getLeft(), m.getY());
                    Block top = getBlock(m.getX(), m.getTop());
                    Block right = getBlock(m.getRight(), m.getY());
                    Block bottom = getBlock(m.getX(), m.getBottom());

                    if (left != null) {
                        m.setSwitch(false);

                        left.setCollision();

                        boom1(m.getLeft(), m.getY(), 5, true);
                    }

                    if (top != null) {
                        m.setSwitch(false);

                        top.setCollision();

                        boom1(m.getX(), m.getTop(), 5, true);
                    }

                    if (right != null) {
                        m.setSwitch(false);

                        right.setCollision();

                        boom1(m.getRight(), m.getY(), 5, true);
                    }

                    if (bottom != null) {
                        m.setSwitch(false);

                        bottom.setCollision();

                        boom1(m.getX(), m.getBottom(), 5, true);
                    }//if
                }//if
            }   //for
        }//checkBlock

        public void checkBlockCollision_Skill2() {  //판자 영역과 겹치는 블럭의 충돌을 확인하는 함수
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    // The bounds are inclusive, so a block that only touches the pad rectangle is
                    // hit.
                    if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                        b.setCollision();
                    }//if
                }//if
            }//for
        }//checkBlock

        private Block getBlock(float x, float y) {   //해당 좌표에 있는 블럭을 찾아서 블럭객체 리턴 함수
            // Blocks sit in a row-major grid five columns wide. For example, with 100 by 50
            // blocks, the point (250, 120) is column 2 and row 2, so its index is 2 * 5 + 2 = 12.
            int index = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 5);    //해당 좌표 배열의 인덱스

            // Only indices 0 to 49 (ten rows of five) are looked up. Rejecting x outside the
            // screen stops an x past the last column from spilling into the next row's index. It
            // also stops a small negative x, which the int cast truncates to 0, from landing in
            // column 0.
            if (index < 0 || index >= 50 || x >= mScreenWidth || x <= 0) {     //인덱스가 범위를 벗어나거나 x좌표가 화면 밖이면 객체 리턴하지 않음
                return null;
            }//if

            // Each entry found here is cast to Block, so the object list must hold Blocks at these
            // indices.
            if (mObjectList.size() > index && mObjectList.get(index) != null) {
                Block bl = (Block) mObjectList.get(index);

                if (bl.getIsExist()) {  //블럭이 있을때
                    return bl;
                }//if
            }//if

            return null;
        }//getBlock

        /**
         * This counts only mBlockList, not mObjectList.
         */
        public int getBlockCount() {
            int count = 0;

            for (Block b : mBlockList) {
                if (b.getIsExist()) {  //블럭이 있을때
                    count++;
                }//if
            }//for
            return count;
        }//getCount

        /**
         * Direction is 1 for the left wall, 2 for the right wall, 3 for the top, and 5 for the pad
         * and blocks. Sound and the item roll happen only on block hits.
         */
        public void boom1(float x, float y, int direction, boolean blockOrMoveObject) {      //기본볼 터짐
            if (blockOrMoveObject) {         //블럭에 맞았을때
                //////볼 터짐 타격음////////
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);      //블럭 충돌음

                //////아이템 퍼센트////////
                setItemPercent(x, y);       //아이템 퍼센트 계산 소환
            }//if

            //////볼 폭발////////
            int state = 0;      //동시최대 터짐 수에 대한 반복탈출변수
            // Every slot in the pool of 150 must be non-null. Up to 15 idle slots are reused per
            // call, and fewer if fewer are idle.
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    //////초기화////////
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);      //볼이 부딪힌 방향별 터짐
                    b.setCollisionCheck(true);
                    state++;
                }//if

                if (state >= 15) break;
            }//for
        }
    }   //GameView
}   //메인
