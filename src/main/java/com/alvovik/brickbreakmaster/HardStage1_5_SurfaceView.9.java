package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect;
    private int mScreenWidth;
    private int mScreenHeight;

    private Pad mPad;
    private float mBallRadius; // 블록 관련 변수 (블록의 크기나 블록 관련하여 처리시 사용하는 변수)
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadTop; // 바 관련 변수 (바를 컨트롤 하거나 바 관련하여 처리시 사용하는 변수)
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private int mPadY_Location;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;
    private boolean mSkill2_UFO_CollisionSwitch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private Sound mSound;
    private Ball mBall;
    private Skill3[] mSkill3;
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private TextView mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet, mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mItemPercent;
    private SharedPreferences mSP;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE{


        public void itemState_ShowAndApply() {


            // 운석 탄환
            if (mItemTimer_Meteor >= 1) {
                // Each item applies its effect only on the frame its state flag changes. The flag
                // keeps the effect from being reapplied every frame while the timer runs.
                if (!mItemState.getItemState_Meteor()) { // 보여지고 적용될 수 있게 한다.
                    mItemImage_Meteor.setAlpha(1.0f);
                    mItemText_Meteor.setAlpha(1.0f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) { // 적용되지 않고 보이지 않게 한다.
                mItemImage_Meteor.setAlpha(0.0f);
                mItemText_Meteor.setAlpha(0.0f);
                // Leaving meteor mode restores the saved percent, or 70 if none is saved, in place
                // of the 300 used while meteor mode is active.
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }


            // 사이즈 업
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) { // 보여지고 적용될 수 있게 한다.
                    mItemImage_SizeUp.setAlpha(1.0f);
                    mItemText_SizeUp.setAlpha(1.0f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) { // 적용되지 않고 보이지 않게 한다.
                mItemImage_SizeUp.setAlpha(0.0f);
                mItemText_SizeUp.setAlpha(0.0f);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }


            // 마그넷 - 공은 빨려오지 않는다. 아이템만 바 쪽으로 끌려온다.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) { // 보여지고 적용될 수 있게 한다.
                    for (ItemDraw d : mItemDraw) {
                        d.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    mItemImage_Magnet.setAlpha(1.0f);
                    mItemText_Magnet.setAlpha(1.0f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw d : mItemDraw) {
                    if (d.getDrawCheck()) {

                        // Item 10 ignores the magnet and keeps falling straight down at a third of
                        // the radius per frame.
                        if (d.getItemNumber() == 10) { // 10번 아이템은 끌려오지 않고 아래로만 떨어진다.
                            d.setSpeedXY(0, mBallRadius / 3);

                        } else {
                            if (mPad.getX() > d.getX()) { // 바의 x 방향으로 이동한다.
                                d.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < d.getX()) {
                                d.setSpeedX(-mBallRadius);
                            }

                            // Within three radii of the pad on an axis, the item snaps onto the
                            // pad's coordinate. The step is one radius per frame, so without the
                            // snap it could keep overshooting the pad.
                            if ((mPad.getX() <= d.getX() + mBallRadius * 3) && (mPad.getX() >= d.getX() - mBallRadius * 3)) {
                                d.setX(mPad.getX());
                            }


                            if (mPad.getY() > d.getY()) { // 바의 y 방향으로 이동한다.
                                d.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < d.getY()) {
                                d.setSpeedY(-mBallRadius);
                            }

                            if ((mPad.getY() <= d.getY() + mBallRadius * 3) && (mPad.getY() >= d.getY() - mBallRadius * 3)) {
                                d.setY(mPad.getY());
                            }

                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) { // 적용되지 않고 보이지 않게 한다.
                // When the magnet ends, every item goes back to falling straight down at
                // mBallRadius / 3.
                for (ItemDraw d : mItemDraw) {
                    d.setSpeedXY(0, mBallRadius / 3);
                }
                mItemImage_Magnet.setAlpha(0.0f);
                mItemText_Magnet.setAlpha(0.0f);
                mItemState.setItemState_Magnet(false);
            }


            // 길이업
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { // 보여지고 적용될 수 있게 한다.
                    // The pad becomes three times its normal width, centred on its current x.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1.0f);
                    mItemText_LengthUp.setAlpha(1.0f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) { // 적용되지 않고 보이지 않게 한다.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // The basic top and bottom are restored from their backups along with the normal
                // width.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                mItemImage_LengthUp.setAlpha(0.0f);
                mItemText_LengthUp.setAlpha(0.0f);
                mItemState.setItemState_LengthUp(false);
            }


            // 화살발사
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) { // 보여지고 적용될 수 있게 한다.
                    mItemImage_ArrowFire.setAlpha(1.0f);
                    mItemText_ArrowFire.setAlpha(1.0f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) { // 적용되지 않고 보이지 않게 한다.
                mItemImage_ArrowFire.setAlpha(0.0f);
                mItemText_ArrowFire.setAlpha(0.0f);
                mItemState.setItemState_ArrowFire(false);
            }

        }


        public void skillRunner() {

            // Only one skill runs per frame. Skill 1 takes precedence, then skill 2, then skill 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();


            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Rising branch. It excludes a top of exactly 0, which is where the pad gets
                // pinned below, so a pinned pad falls through to the else branch.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();


                    if (mSkill2_UFO_CollisionSwitch) {
                        int tempCount = 0;

                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) { // collisionCheck가 됐다는 말은 표시중인 '폭파'가 있다는 말이다!
                                tempCount++;
                            }
                        }

                        if (tempCount == 0) { // tempCount가 0이면 모든 폭파가 사라진 것이다.
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false; // 운동에너지 스위치를 끈다.
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 바의 위치를 원래대로 복원
                            skill2_End();
                        }

                    }


                    if (!mSkill2_UFO_CollisionSwitch) { // 광선을 쏘지 않는다면 올라가는 속도를 올린다.
                        // Speed grows by one each frame, so the climb accelerates. Speeds 1, 2, 3
                        // move the pad 6 in total. It stays fixed while the beam explosions are
                        // shown.
                        mSkill2_Speed++;
                    }


                } else if (!mSkill2_UFO_CollisionSwitch) { // 광선을 쏘지 않는다면 감지 가능!
                    // Only a top below -1 plays the sound and spawns the explosion. A top of
                    // exactly -1 or 0 skips them and is just pinned.
                    if (mPadTop < -1 && mPadTop != 0) { // 여기는 '완전히 올라간후' 처리로직이다. 완전히 올라간 후 mPadTop가 음수가 된다.

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2); // 바를 화면 맨 위에 붙인다.

                    }

                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);

                    int temp = 0;
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            temp++;
                        }
                    }
                    // The skill ends only once no pad explosion is still shown. Until then the pad
                    // stays pinned at the top every frame.
                    if (temp == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 바의 위치를 원래대로 복원
                        skill2_End();
                    }

                }

            } else if (mSkill3_Equip) {
                // Skill 3 shots are checked only while the switch is on.
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                    checkUFO_Collision_Skill3();
                }


            }

        }

        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                // The speed flips only while moving toward the wall. This keeps a shot that still
                // overlaps the wall from flipping back and forth every frame.
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }

        }


        public void checkPadCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                int tempCheck;
                // A longer pad allows the widest catch window, a raised pad a medium one, and the
                // normal pad the exact crossing.
                if (mItemState.getItemState_LengthUp()) {
                    tempCheck = 10;
                } else if (mPadY_Location != 0) {
                    tempCheck = 3;
                } else {
                    tempCheck = 1;
                }

                // tempCheck widens the crossing window so a fast shot can't pass through the pad
                // between frames: the bottom must be at or below the pad top, but no more than
                // speedY * tempCheck past it. With speedY 8 and tempCheck 3, the bottom may sit up
                // to 24 below the top.
                if ((s.getBottom() >= mPadTop) && (s.getBottom() - s.getSpeedY() * tempCheck <= mPadTop)
                        && (mPadLeft <= s.getRight()) && (mPadRight >= s.getLeft())) {
                    s.setSpeedY(-s.getSpeedY());

                    // 여기서부터 x의 반사각으로 공의 운동에너지 제어
                    if ((mPadLeft <= s.getRight()) && (mPad.getLeftSpeedSet() >= s.getX())) {
                        // 패드의 왼쪽 부분에 맞으면 왼쪽으로 가속한다 (최대 속도 제한)
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            // A hit can push the speed past the cap by up to mBallRadius / 3. The
                            // clamp only applies on a later hit. With radius 9 the cap is 13.5, so
                            // -12 becomes -15 and is clamped to -13.5 next time.
                            s.setSpeedX(s.getSpeedX() - mBallRadius / 3);
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    // Hits near the right edge speed the shot to the right, mirroring the
                    // left-edge rule with the same cap.
                    if ((mPadRight >= s.getLeft()) && (mPad.getRightSpeedSet() <= s.getX())) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + mBallRadius / 3);
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }


        public void checkBlockCollision_Skill3() {

            // Probes the block under each edge midpoint. Only blocks with hardness above 0 deflect
            // a shot. A hit on both left and right flips X twice, which leaves it unchanged.
            for (Skill3 s : mSkill3) {
                ThornBlock left = getBlock(s.getLeft(), s.getY());
                ThornBlock top = getBlock(s.getX(), s.getTop());
                ThornBlock right = getBlock(s.getRight(), s.getY());
                ThornBlock bottom = getBlock(s.getX(), s.getBottom());


                if ((left != null) && ((left.getHard()) > 0)) {
                    s.setSpeedX(-s.getSpeedX());
                    left.setCollision();
                }
                if ((top != null) && ((top.getHard()) > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                    top.setCollision();
                }
                if ((right != null) && ((right.getHard()) > 0)) {
                    s.setSpeedX(-s.getSpeedX());
                    right.setCollision();
                }
                if ((bottom != null) && ((bottom.getHard()) > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                    bottom.setCollision();
                }
            }
        }




    }
}
