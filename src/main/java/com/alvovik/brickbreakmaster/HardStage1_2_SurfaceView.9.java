package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /* 스킬3 */
    private Skill3[] mSkill3;
    private boolean mSkill3_Equip = false;
    private boolean mSkill3_Switch = false;

    /* 스킬2 */
    private boolean mSkill2_Equip = false;
    private boolean mSkill2_Switch = false;
    private float mPadTop;
    private float mPadBottom;
    private boolean mSkill2_UFO_CollisionSwitch = false;
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private int mSkill2_Speed = 0;
    private float mPadHalfHeight;

    /* 스킬1 */
    private boolean mSkill1_Equip = false;
    private float mPadLeft;
    private float mPadRight;
    private int mPadY_Location;

    /* 특정 오브젝트의 크기값 */

    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;

    /* 사운드 */
    private Sound mSound;
    private boolean mSoundEffect = false;

    /* 아이템 */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private Ball mBall;
    private ItemState mItemState = new ItemState();
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mItemPercent;

    /* 패드(Pad) */
    private Pad mPad;


    private SharedPreferences mSP;

    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadHalfWidth;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /* 아이템 활용 */
        public void itemState_ShowAndApply() {

            // Each item pairs a timer with a state flag so the show/apply and hide/restore steps
            // run once, on the call where the timer crosses between 0 and 1 or more, not on every
            // call.
            if (mItemTimer_Meteor >= 1) {
                // 아이템이 활용중일 때
                if (!mItemState.getItemState_Meteor()) {
                    // 처음에 아이템을 먹었을 때 실행
                    mItemImage_Meteor.setAlpha(1f);
                    mItemText_Meteor.setAlpha(1f);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                // 아이템 타이머가 종료일 때
                if (mItemState.getItemState_Meteor()) {
                    mItemImage_Meteor.setAlpha(0f);
                    mItemText_Meteor.setAlpha(0f);
                    // Meteor raises the item percent to 300 while active; on expiry it is reloaded
                    // from preferences, falling back to 70 if no value is stored.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }


            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(1f);
                    mItemText_SizeUp.setAlpha(1f);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mItemImage_SizeUp.setAlpha(0f);
                    mItemText_SizeUp.setAlpha(0f);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // This runs over all 50 slots, not only drawn ones, so every slot must hold an
                    // object or this loop throws.
                    for (ItemDraw c : mItemDraw) {
                        c.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    mItemImage_Magnet.setAlpha(1f);
                    mItemText_Magnet.setAlpha(1f);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw c : mItemDraw) {
                    if (c.getDrawCheck()) {
                        // Item number 10 is never pulled by the magnet; it keeps falling straight
                        // down at a third of the ball radius.
                        if (c.getItemNumber() == 10) {
                            c.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > c.getX()) {
                                c.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < c.getX()) {
                                c.setSpeedX(0 - mBallRadius);
                            }

                            // Items move one ball radius per step toward the pad, so within three
                            // radii they are snapped onto the pad's coordinate instead of stepping
                            // past it.
                            if (mPad.getX() <= c.getX() + mBallRadius * 3
                                    && mPad.getX() >= c.getX() - mBallRadius * 3) {
                                c.setX(mPad.getX());
                            }

                            if (mPad.getY() > c.getY()) {
                                c.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < c.getY()) {
                                c.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= c.getY() + mBallRadius * 3
                                    && mPad.getY() >= c.getY() - mBallRadius * 3) {
                                c.setY(mPad.getY());
                            }
                        } // if, else end
                    } // 드로우 체크 end
                } // for(아이템 드로우 끝)
            } else {
                // When the magnet ends, every item, drawn or not, goes back to the plain falling
                // speed.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw c : mItemDraw) {
                        c.setSpeedXY(0, mBallRadius / 3);
                    }

                    mItemImage_Magnet.setAlpha(0f);
                    mItemText_Magnet.setAlpha(0f);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The pad widens to three times its half width on each side of its current
                    // centre, e.g. centre 300 and half width 50 gives 150 to 450.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    mItemImage_LengthUp.setAlpha(1f);
                    mItemText_LengthUp.setAlpha(1f);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // The normal width is rebuilt around the current centre (300 gives 250 to
                    // 350), and the basic top and bottom are restored from their backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    mItemImage_LengthUp.setAlpha(0f);
                    mItemText_LengthUp.setAlpha(0f);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(1f);
                    mItemText_ArrowFire.setAlpha(1f);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    mItemImage_ArrowFire.setAlpha(0f);
                    mItemText_ArrowFire.setAlpha(0f);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() {

            // Only one skill runs per call, with skill 1 taking precedence over 2, and 2 over 3.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {


                // The pad is shifted up by the current speed, which grows by one per call until a
                // UFO collision is pending. A top of exactly 0 or -1 falls through to the top-edge
                // branch.
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();

                    // UFO 충돌 후 폭발이 모두 끝나면 스킬2 종료
                    if (mSkill2_UFO_CollisionSwitch) {
                        // Skill 2 ends only once no pad explosion is still active. All 100 slots
                        // must hold objects for this count.
                        int check = 0;
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                check++;
                            }
                        }

                        if (check == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }
                } else if (!mSkill2_UFO_CollisionSwitch) {
                    // 패드가 화면 위쪽 끝에 도달했을 때
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }

                    // The pad is held against the top edge on every call until its explosions
                    // finish, then returned to its backed-up top and bottom.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));

                    int check = 0;
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            check++;
                        }
                    }

                    if (check == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                } // if, else end
            } // 스킬2 if end

            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        } // skillRunner() end

        // 스킬3 벽 충돌
        public void checkWallCollision_Skill3() {
            for (Skill3 s3 : mSkill3) {
                // The direction is reversed only while moving toward the wall, so an object still
                // overlapping the wall after bouncing is not flipped back.
                if (s3.getLeft() <= 0 && s3.getSpeedX() <= 0
                        || s3.getRight() >= mScreenWidth && s3.getSpeedX() >= 0) {
                    s3.setSpeedX(-s3.getSpeedX());
                }
                if (s3.getTop() <= 0 && s3.getSpeedY() < 0
                        || s3.getBottom() >= mScreenHeight && s3.getSpeedY() > 0) {
                    s3.setSpeedY(-s3.getSpeedY());
                }
            }
        }

        // 스킬3 패드 충돌
        public void checkPadCollision_Skill3() {
            for (Skill3 s3 : mSkill3) {

                // The multiplier widens how far back the bottom edge is checked for crossing the
                // pad top. For example, speed 8 with multiplier 3 accepts a crossing up to 24
                // below the top.
                int speedY = 1;
                // 아이템 LengthUp을 먹지 않았을 때
                if (!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location != 0) {
                        speedY = 3;
                    }
                } else {
                    // 아이템 LengthUp을 먹었을 때 다르게 처리
                    speedY = 10;
                }

                if (s3.getBottom() >= mPadTop && s3.getBottom() - (s3.getSpeedY() * speedY) <= mPadTop) {
                    if (mPadLeft <= s3.getRight() && mPadRight >= s3.getLeft()) {
                        s3.setSpeedY(-s3.getSpeedY());

                        if (mPadLeft <= s3.getRight()) {
                            // Hitting the pad's left zone pushes sideways speed left by a third of
                            // the ball radius, capped at 1.5 radii. With radius 12, the step is 4
                            // and the cap is 18. A step that overshoots the cap (-16 to -20) is
                            // clamped on the next hit.
                            if (mPad.getLeftSpeedSet() >= s3.getX()) {

                                if (s3.getSpeedX() > -mBallRadius * 1.5f) {
                                    s3.setSpeedX(s3.getSpeedX() - mBallRadius / 3);
                                } else if (s3.getSpeedX() < -mBallRadius * 1.5f) {
                                    s3.setSpeedX(-mBallRadius * 1.5f);
                                }
                            }
                        }

                        if (mPadRight >= s3.getLeft()) {
                            if (mPad.getRightSpeedSet() <= s3.getX()) {

                                if (s3.getSpeedX() < mBallRadius * 1.5f) {
                                    s3.setSpeedX(s3.getSpeedX() + mBallRadius / 3);
                                } else if (s3.getSpeedX() > mBallRadius * 1.5f) {
                                    s3.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 스킬3 블록 충돌
        public void checkBlockCollision_Skill3() {
            // Probes sit at the midpoint of each edge. If opposite probes both hit blocks with
            // hardness above 0, that axis flips twice and ends unchanged, though both blocks still
            // register the collision.
            for (Skill3 s3 : mSkill3) {
                // 왼쪽면
                ThornBlock left = getBlock(s3.getLeft(), s3.getY());
                // 위쪽면
                ThornBlock top = getBlock(s3.getX(), s3.getTop());
                // 오른쪽면
                ThornBlock right = getBlock(s3.getRight(), s3.getY());
                // 아래쪽면
                ThornBlock bottom = getBlock(s3.getX(), s3.getBottom());

                if (left != null) {
                    if (left.getHard() > 0) {
                        s3.setSpeedX(-s3.getSpeedX());
                        left.setCollision();
                    }
                }

                if (top != null) {
                    if (top.getHard() > 0) {
                        s3.setSpeedY(-s3.getSpeedY());
                        top.setCollision();
                    }
                }

                if (right != null) {
                    if (right.getHard() > 0) {
                        s3.setSpeedX(-s3.getSpeedX());
                        right.setCollision();
                    }
                }

                if (bottom != null) {
                    if (bottom.getHard() > 0) {
                        s3.setSpeedY(-s3.getSpeedY());
                        bottom.setCollision();
                    }
                }
            }
        }
    } // class GameView end
}
