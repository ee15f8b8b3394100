package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

	// 클래스들의 생성자에 필요한값을 제공하기 위해 필요한 변수선언
	private Pad mPad;
	private Random mRan = new Random();
	private Sound mSound;

	// 총알들을 담아놓을 배열
	private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];

	private Boom1[] mBoom1 = new Boom1[150];

	private Boom2[] mBoom2 = new Boom2[50];

	private Boom2[] mBoom3 = new Boom2[10];
	private Boom2[] mBoom4_Boss = new Boom2[10];
	private Boom1[] mBoom4_Pad = new Boom1[100];

	private ItemDraw[] mItemDraw = new ItemDraw[50];
	private ItemState mItemState = new ItemState();

	private Arrow[] mArrow = new Arrow[15];

	private Skill1[] mSkill1;


    // ------------------------------------------- 총알, 미사일
	private int mBossHP_Num;
	private int mMeteorBoomCount;

    // ------------------------------------------- 공, 패트롤 좌표
	private float mBossBottom=0;
	private float mBossTop=0;
	private float mBossLeft=0;
	private float mBossRight=0;

	private float mPadLeft;
	private float mPadRight;
	private float mPadTop;
	private float mPadBottom;

	// ------------------------------------------- 능력
	// 스테이지 초기 능력
	private int mHP;
    private float mBallRadius;
	private int mMeteorDamage;
	private int mArrowDamage;
	private int mSkill1_Damage;

	// skill2, 충돌 관련해서 쓰이는 변수
	private int mSkill2_Damage;
	private boolean mSkill2_BossCollisionSwitch;
	private boolean mSkill2_Switch;
	private int mSkill2_Speed;

	// ------------------------------------------- 체크변수, 총알 아이템 퍼센트
	private int mItemPercent;

	// ------------------------------------------- 환경설정
	private boolean mSoundEffect;

	class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

		// --------------------------------------------------------- 이미지 충돌 검사
		public void checkBossCollision_Arrow() {
            // Every slot in these pools must hold an object; the loops call methods on each
            // element without null checks.
            for (Arrow mArrow : mArrow) {
                if (mArrow.getItemState_ArrowFire()) {
                    // The four edge tests are independent, so an arrow spanning two boss edges in
                    // one frame applies damage once per matching edge. Each explosion is placed at
                    // the arrow edge that lies inside the boss.
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossBottom) {
                        boom1(mArrow.getX(), mArrow.getTop(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossTop && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getX(), mArrow.getBottom(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossLeft &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getRight(), mArrow.getY(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossRight && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getLeft(), mArrow.getY(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                }
            }
		}
        public void checkBossCollision_Skill1() {
            // Same edge tests as for arrows, using skill1 damage and its switch. mSkill1 must be
            // assigned before this runs.
            for (Skill1 mSkill : mSkill1) {
                if (mSkill.getSwitch()) {
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossBottom) {
                        boom1(mSkill.getX(), mSkill.getTop(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossTop && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getX(), mSkill.getBottom(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossLeft &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getRight(), mSkill.getY(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossRight && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getLeft(), mSkill.getY(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                }
            }

        }

		public void checkBossCollision_Skill2() {

            // 패드
            if ( (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                    mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                    // 패드
                    (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                                mPadTop < mBossTop && mPadBottom > mBossTop) ||
                    // 패드
                    (mPadRight > mBossLeft && mPadLeft < mBossLeft &&
                                mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                    // 패드
                    (mPadRight > mBossRight && mPadLeft < mBossRight &&
                                mPadTop< mBossBottom && mPadBottom > mBossTop) ||
                    // 패드
                    (mPad.getX() > mBossLeft && mPad.getX() < mBossRight &&
                                mPad.getY()> mBossTop && mPad.getY()< mBossBottom) ) {

                // Latch so skill damage, sound and the pad burst happen once per contact, not on
                // every frame the pad overlaps the boss.
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    // 튕김 가로 스피드 0으로
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

                // 쿠나이 다 퍼지고 나서 멈출 때까지 기다려야함
                int checkBoom4 = 0;
                for (Boom1 mBoom4 : mBoom4_Pad) {
                    if (mBoom4.getCollisionCheck()) {
                        checkBoom4++;
                    }
                }
                // This reset runs only while the pad still overlaps the boss; if the pad leaves
                // first, the latch and skill stay on.
                if (0 == checkBoom4) {
                    // 초기화
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    // 패드 다시 원래 크기로
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    NormalBossStage1_SurfaceView.this.skill2_End();
                }
            }

		}
		public void checkBossAttackCollision() {

			// Multiplier for that crossing window, 1 normally and 3 while the LengthUp item is
			// active.
			int checkLengthUp_Switch = 1;
			if (mItemState.getItemState_LengthUp()) {
				checkLengthUp_Switch = 3;
			}
			// 배열은 노말어택 전체임
			for (NormalBoss1_Attack mNormalBoss1_Attack : mBossAttack) {

				// Distance between centres; only an attack within three ball radii of the pad
				// centre is tested further.
				float xLength = mPad.getX() - mNormalBoss1_Attack.getX();
				float yLength = mPad.getY() - mNormalBoss1_Attack.getY();
				float centerDist = (float) Math.sqrt(xLength * xLength + yLength * yLength);

				if (mNormalBoss1_Attack.getSwitch()) {
					if ( mBallRadius  * 3 > centerDist ) {
						if (mNormalBoss1_Attack.getBottom() >= mPadTop) {
							// Hits only if the attack's bottom crossed the pad top during its last
							// step: at or below padTop now, and at or above it one step earlier.
							// With speedY 10 and padTop 500, a bottom of 505 counts (495 ≤ 500)
							// but 515 does not; with LengthUp the window triples to 30.
							if (mNormalBoss1_Attack.getBottom()
									- (mNormalBoss1_Attack.getSpeedY() * checkLengthUp_Switch)
									<= mPadTop) {

								// Each boss shot costs 3 HP and restarts the pad's alpha effect
								// from index 0.
								mHP -= 3;
								mPad.setAlphaSwitch(true);
								mPad.setAlphaIndex123(0);
								boom2_2(mPad.getX(), mPad.getY());
								mNormalBoss1_Attack.setSwitch(false);
							}

						}
					}
				}
			}
		}
        public void boom1(float x, float y, int direction, int damage, boolean checkDamage_Switch) {
            // Damage, hit sound and the item roll apply only when this is true; false just spawns
            // particles.
            if (checkDamage_Switch) {
                mBossHP_Num -= damage;
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int boomCreate = 0;
            for (Boom1 mBoom : mBoom1) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(direction);
                    mBoom.setCollisionCheck(true);
                    boomCreate++;
                }
                // Caps one burst at 15 particles; the 150 slots of mBoom1 allow 10 full bursts at
                // once, and a burst gets fewer when slots run out.
                if (boomCreate >= 15) {
                    return;
                }
            }
        }
        public void boom2_1(float x, float y) {
            mBossHP_Num -= mMeteorDamage;
            // The counter cycles 0–9, so the meteor sound plays on one hit in ten while damage
            // applies on every hit.
            if (0 == mMeteorBoomCount) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);
            boolean memory_Valid = true;
            // Only the first free slot is used; if all are busy no explosion appears, though
            // damage was already applied.
            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if (!memory_Valid) {
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom3) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if(!memory_Valid){
                    break;
                }
            }
        }
        public void boom2_3(float x, float y) {
            // Out of 100: 0–3 gives item 3 (4%), 4–33 item 1 (30%), 34–69 item 2 (36%), and 70–99
            // nothing.
            int rand = mRan.nextInt(100);
            if (rand <= 3) {
                itemLocationSet(x, y, 3);
            } else if (rand >= 4 && rand <= 33) {
                itemLocationSet(x, y, 1);
            } else if (rand >= 34 && rand <= 69) {
                itemLocationSet(x, y, 2);
            }

            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if (!memory_Valid) {
                    break;
                }
            }
        }
        public void boom3_Boss(float x, float y) {
            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom4_Boss) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if(!memory_Valid){
                    break;
                }
            }

        }
        public void boom3_Pad(float x, float y) {
            for (Boom1 mBoom : mBoom4_Pad) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    // Direction is 1 to 5 at random, and every free slot is launched rather than a
                    // fixed count.
                    mBoom.setDirection(mRan.nextInt(5) + 1);
                    mBoom.setCollisionCheck(true);
                }
            }

        }
        // 특정 값이 나오면 해당 아이템을, 100 미만이면 다시 뽑아 기본 아이템을 떨어뜨림
        public void setItemPercent(float x, float y) {
            // mItemPercent must be above 0 or nextInt throws. Each of 5, 10, 15, 20 and 25 has
            // chance 1/mItemPercent; with 200, each special item is 0.5% and a reroll happens 95
            // times in 200.
            int rand = mRan.nextInt(mItemPercent);
            switch (rand) {
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    if (rand < 100) {
                        // Out of 100: 0–3 gives item 3 (4%), 4–33 item 1 (30%), 34–59 item 2
                        // (26%), and the other 40% nothing.
                        rand = mRan.nextInt(100);
                        if (rand <= 3) {
                            itemLocationSet(x, y, 3);
                        } else if (rand >= 4 && rand <= 33) {
                            itemLocationSet(x, y, 1);
                        } else if (rand >= 34 && rand <= 59) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }
        public void itemLocationSet(float x, float y, int itemNumber) {
            // The first free slot wins; with all 50 in use the item is dropped.
            for (ItemDraw mItem_Draw : mItemDraw) {
                if (!mItem_Draw.getDrawCheck()) {
                    mItem_Draw.setItemNumber(itemNumber);
                    mItem_Draw.setXY(x, y);
                    mItem_Draw.setDrawCheck(true);
                    break;
                }
            }
        }
    }

}
