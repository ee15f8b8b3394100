package com.alvovik.brickbreakmaster;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //방해기
    private Boom1[] mBoom4_Pad = new Boom1[100]; //방해기 객체 배열 선언

    private ItemState mItemState = new ItemState(); //아이템 사용상태를 체크하기 위한 객체를 생성한다.

    private int mScreenWidth; //디바이스의 화면너비를 저장하기 위한 변수
    private int mScreenHeight; //디바이스의 화면높이를 저장하기 위한 변수

    private Random mRan = new Random(); //랜덤을 발생시켜주는 객체 Random을 생성한다.
    private Pad mPad; //Pad 객체 변수를 선언한다.

    private float mPadHalfHeight; //패드 높이의 반을 저장하기위한 변수이다.

    private float mPadLeft; //패드 왼쪽부분의 길이를 저장하기위한 변수
    private float mPadRight; //패드 오른쪽부분의 길이를 저장하기위한 변수
    private float mPadTop; //패드 윗부분의 길이를 저장하기위한 변수
    private float mPadBottom; //패드 아랫부분의 길이를 저장하기위한 변수

    private float mBossHeadLeft, mBossHeadRight, mBossHeadTop, mBossHeadBottom; //보스의 머리좌표를 저장하기 위한 변수
    private float mBossBodyLeft, mBossBodyRight, mBossBodyTop, mBossBodyBottom; //보스의 바디좌표를 저장하기 위한 변수
    private int mBossHP_Num; //보스를 처치하기 위한 HP를 저장할 변수를 선언한다.

    private int mPadY_Location; //패드가 화면 어느 부분에 있는지에 대한 값을 저장하는 변수
    private float mBallRadius; //공의 반지름 크기를 저장할 변수를 선언한다.

    private boolean mSkill1_Equip; //스킬1 장착 여부
    private boolean mSkill2_Equip; //스킬2 장착 여부
    private boolean mSkill2_Switch; //장패 사용 여부
    private boolean mSkill3_Equip; //스킬3 장착 여부
    private boolean mSkill3_Switch; //스킬3 사용 여부

    private int mSkill2_Speed; //장패 스킬의 속도값을 저장하기 위한 변수를 선언한다.
    private boolean mSkill2_BossCollisionSwitch; //장패와 보스 충돌을 감지하기 위한 스위치 변수를 선언한다.

    private Skill3[] mSkill3;
    private int mSkill3_Damage; //파괴를 통해 보스를 깎을 공격력을 저장하기 위한 변수를 선언한다.

    private Sound mSound; //Sound 객체 선언

    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {


        /**
         * The else-if chain runs at most one skill per frame. Skill1 wins over Skill2, and Skill2
         * wins over Skill3.
         */
        public void skillRunner() {

            if (mSkill1_Equip) //스킬1을 사용한다면 실행할 구문
            {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) //스킬2를 사용한다면 실행할 구문
            {
                // The pad keeps rising while top is above 0 or inside (-1, 0).
                if (mPadTop > -1 && mPadTop != 0) //화면 밖으로 나가기 전까지 사용해야 하는 구문

                {

                    //장패 속도만큼 패드를 위로 올린다.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    //장패가 실행되면서 보스와 충돌했는지 여부를 알아내기 위한 구문
                    checkBossCollision_Skill2();

                    //장패가 보스와 충돌했다면
                    if (mSkill2_BossCollisionSwitch) {

                        //아직 충돌 상태인 방해기의 개수를 센다.
                        int i = 0;

                        // Every slot of mBoom4_Pad must hold an object before Skill2 runs, because
                        // each element is dereferenced here.
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                i++;
                            }
                        }

                        //해당 조건식은 장패 스킬 사용으로 인해 방해기가 설치되었던 부분이 모두 파괴되었는지를 감지하기 위한 처리이다.
                        if (i == 0) {

                            // Both switches are cleared before the pad is restored from its backup
                            // and skill2_End runs.
                            mSkill2_BossCollisionSwitch = false; //장패 보스 충돌 여부
                            mSkill2_Switch = false; //장패 사용 여부 -> 장패 사용이 끝났기 때문에 false 처리를 한다.

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage3_SurfaceView.this.skill2_End(); //장패사용 후 사용했던 기능들을 원래 값으로 리셋 시켜주는 함수 호출
                        }
                    }

                    //장패에 의해 보스와 충돌이 없었다면
                    if (!mSkill2_BossCollisionSwitch) {

                        //스킬2 버튼이 오른것을 판정하기 위한 mSkill2_Speed값은 상승이 되야하기 때문에
                        //mSkill2_BossCollisionSwitch 값이 false일때만 값이 증가되도록 구문안에 넣음
                        mSkill2_Speed++;
                    }
                }

                //패드가 화면 밖으로 나갔다면
                else if (!mSkill2_BossCollisionSwitch) {
                    //패드가 장패 스킬을 사용 후 올라갔다가 내려가기 위한 처리

                    if (mPadTop < -1 && mPadTop != 0) //절대로 딱 맞아떨어지지 않기 때문에 값에 약간의 유동성을 주기 위한 처리
                    {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect); //장패 충돌 사운드
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0; //장패 상승 속도를 초기화 시킨다.

                        mPad.setTop(0); //범위를 벗어나기 때문에 top 값을 0으로 고정
                        mPad.setBottom(mPadHalfHeight * 2 + 0); //bottom 값은 패드 높이로 고정
                    }

                    // The pad is pinned to the top edge on every frame of this branch. It stays
                    // there until no interferer reports a collision.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int i = 0;

                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            i++;
                        }
                    }

                    //해당 조건식은 장패 스킬 사용으로 인해 방해기가 설치되었던 부분이 모두 파괴되었는지를 감지하기 위한 처리이다.
                    if (i == 0) {

                        // mSkill2_BossCollisionSwitch is already false on this path, so only the
                        // use switch needs clearing.
                        mSkill2_Switch = false; //장패 사용 여부 -> 장패 사용이 끝났기 때문에 false 처리를 한다.

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalBossStage3_SurfaceView.this.skill2_End(); //장패사용 후 사용했던 기능들을 원래 값으로 리셋 시켜주는 함수 호출
                    }

                }
            }
            else if(mSkill3_Equip && mSkill3_Switch) {

                //공이 벽과의 충돌을 감지하고 처리하기위한 함수 호출(옆면 좌,우)(윗면, 아랫면)
                checkWallCollision_Skill3();

                //공을 패드가 쳤는지 안쳤는지 감지하기 위한 함수
                checkPadCollision_Skill3();

                //스킬3 공이 보스와 충돌했는지를 감지하기 위한 함수
                checkBossCollision_Skill3();
            }

        }

        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                // A ball reverses only while moving toward the wall it touches. A ball still
                // overlapping an edge after bouncing is therefore not flipped back every frame.
                // The bottom edge also reflects, so Skill3 balls are never lost there.
                if (s.getLeft() <= 0 && s.getSpeedX() <= 0 || s.getRight() >= mScreenWidth && s.getSpeedX() >= 0) {
                    s.setSpeedX(-s.getSpeedX());
                }

                if (s.getTop() <= 0 && s.getSpeedY() < 0 || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        public void checkPadCollision_Skill3() {

            for (Skill3 s : mSkill3) {

                int touchSpeed = 0; //터치 속도에 어느정도 상승값을 주기 위한 변수

                // The length-up item takes precedence over the pad-position rule.
                if(mItemState.getItemState_LengthUp()) {
                    touchSpeed = 10; //길이 증가 아이템을 사용했다면 상승값을 크게한다.
                }
                else {
                    if (mPadY_Location != 0) { //그게 아니라면 패드 위치에 따라서 유동적으로 변환되는 상승값 처리
                        touchSpeed = 3;
                    } else {
                        touchSpeed = 1;
                    }
                }

                //현재 공의 y축 좌표가 패드의 위치보다 같거나 클 경우라면 (여기에 speedY값을 빼줌으로 한 프레임 전 튕겨질 y좌표로 변경이가능한데 그 값이 패드와 부딪히는 값이 나오면 공은 y축이 반대로 가게끔 함)
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * touchSpeed <= mPadTop &&
                        mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mPadLeft <= s.getRight()) {
                        if (mPad.getLeftSpeedSet() >= s.getX()) {

                            // The step is mBallRadius/3 and the cap is 1.5 * mBallRadius. With
                            // radius 12 that is a step of 4 and a cap of 18. One step can pass the
                            // cap (-15 to -19); it is pulled back to -18 on the next left-side
                            // hit. At exactly -18 neither branch changes the speed.
                            if(s.getSpeedX() > -mBallRadius * 1.5f) { //최대 속도 제한 코드
                                //터치한 부분의 왼쪽방향으로 공이 향하게 된다. 단 이부분에서 speedX값을 더 줄여 강하게 처리하였음
                                s.setSpeedX((s.getSpeedX() -mBallRadius/3));
                            }
                            else if(s.getSpeedX() < -mBallRadius * 1.5f) { //더이상 좌측으로 가속이 붙으면 제한해준다.
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= s.getLeft()) {
                        if (mPad.getRightSpeedSet() <= s.getX()) {

                            // Mirror of the left side: step +radius/3, capped at +1.5 * radius on
                            // a later hit.
                            if(s.getSpeedX() < mBallRadius * 1.5f) { //최대 속도 제한 코드
                                //터치한 부분의 오른쪽방향으로 공이 향하게 된다. 단 이부분에서 speedX값을 더 줄여 강하게 처리하였음
                                s.setSpeedX((s.getSpeedX() +mBallRadius/3));
                            }
                            else if(s.getSpeedX() > mBallRadius * 1.5f) { //더이상 우측으로 가속이 붙으면 제한해준다.
                                s.setSpeedX(mBallRadius * 1.5f);
                            }

                        }
                    }
                }
            }
        }

        public void checkBossCollision_Skill3() {
            // The eight face tests are independent ifs, so one frame can register several faces.
            // Each one takes mSkill3_Damage off mBossHP_Num, and two hits on the same axis flip
            // that speed back. HP is not clamped at zero here.
            for (Skill3 s : mSkill3) {

                //머리 아래쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getTop() - s.getSpeedY() > mBossHeadBottom && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadBottom) {
                    // Counts only if the top edge was below the head's bottom last frame (top -
                    // speedY) and straddles it now, i.e. the ball crossed that edge moving up this
                    // frame.
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        // Picks one of three hit sound variants (0 to 2). Damage is applied
                        // whether or not mSound is set.
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 위쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getBottom() - s.getSpeedY() < mBossHeadTop && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadTop &&
                        s.getBottom() > mBossHeadTop) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 좌측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getRight() - s.getSpeedX() < mBossHeadLeft && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadLeft && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadTop) {
                    // Same crossing rule on the x axis: last frame's right edge (right - speedX)
                    // was left of the head, and now the ball straddles its left edge.
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 우측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getLeft() - s.getSpeedX() > mBossHeadRight && s.getRight() > mBossHeadRight &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 아래쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getTop() - s.getSpeedY() > mBossBodyBottom && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyBottom) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 위쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getBottom() - s.getSpeedY() < mBossBodyTop && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyTop &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 좌측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getRight() - s.getSpeedX() < mBossBodyLeft && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyLeft && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 우측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getLeft() - s.getSpeedX() > mBossBodyRight && s.getRight() > mBossBodyRight &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }

    }

}
