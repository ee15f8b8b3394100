package com.alvovik.brickbreakmaster;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
	private float mBallRadius;
	private float mBossBottom;
	private float mBossLeft;
	private float mBossRight;
	private float mBossTop;
	private HellStageEasyBoss mEasyBoss123;
	private Pad mPad;
	private float mPadBottom;
	private float mPadHalfHeight;
	private float mPadLeft;
	private float mPadRight;
	private float mPadTop;
	private int mPadY_Location;
	private int mScreenHeight;
	private int mScreenWidth;
	private boolean mSkill1_Equip;
	private boolean mSkill2_BossCollisionSwitch;
	private boolean mSkill2_Equip;
	private int mSkill2_Speed;
	private boolean mSkill2_Switch;
	private boolean mSkill3_Equip;
	private boolean mSkill3_Switch;
	private Sound mSound;
	private boolean mSoundEffect;
	private int mStateNumber;
	private Boom1[] mBoom4 = new Boom1[100];
	private ItemState mItemState = new ItemState();
	private Random mRan = new Random();
	private Skill3[] mSkill3;

	class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

		public void skillRunner() {
			// 스킬 사용 로직
			if (mSkill1_Equip == true) {
				// The skills are exclusive. Skill 1 takes priority over skill 2, and skill 2 over
				// skill 3, so only one runs per frame.
				checkBossCollision_Skill1();
			} else if (mSkill2_Equip == true && mSkill2_Switch == true) {
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom( mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed); // 패드가 올라가는 로직
					checkBossCollision_Skill2();
					if (mSkill2_BossCollisionSwitch == true) { // 보스와 충돌했다.
						int temp = 0;
						// All 100 mBoom4 slots must be filled before skill 2 runs, because each
						// one is read here. The skill ends only when none of them reports a
						// collision.
						for (Boom1 boom : mBoom4) {
							if (boom.getCollisionCheck())
								temp++;
						}
						if (temp == 0) { // ALL 튜브들이 퍼지고 사라졌다
							mSkill2_BossCollisionSwitch = false;
							mSkill2_Switch = false;
							// The pad returns to its backed-up position before skill2_End is
							// called.
							mPad.setTopBottom( mPad.getTopBackup(), mPad.getBottomBackup()); // 패드 위치 변경
							HellStage2_TextureView.this.skill2_End();
						}
					}
					if (mSkill2_BossCollisionSwitch == false) { // 보스와 충돌 스위치 ON이면 속도 유지
						// Speed grows by one each frame while the pad rises. Starting from 0, five
						// frames move it 0+1+2+3+4 = 10.
						mSkill2_Speed += 1; // 점차 빨라지게
					}
				} else if(mSkill2_BossCollisionSwitch == false){
					if (mPadTop < -1 && mPadTop != 0) { // 벽과 충돌했다.
						if (mSound != null) {
							mSound.skill2_CollisionSound(mSoundEffect);
						}
						// On a wall hit the explosion is placed at the top edge, the speed is
						// reset, and the pad is pinned to y 0. The pin is reapplied every frame
						// until the booms finish.
						boom3(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2 + 0);
					}
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2 + 0);
						int temp = 0;
						for (Boom1 boom : mBoom4) {
							if (boom.getCollisionCheck())
								temp++;
						}
						if (temp == 0) { // ALL 튜브들이 퍼지고 사라졌다
							mSkill2_Switch = false;
						mPad.setTopBottom( mPad.getTopBackup(), mPad.getBottomBackup()); // 패드 위치 변경
							HellStage2_TextureView.this.skill2_End();
						}
					}
			} else if (mSkill3_Equip && mSkill3_Switch) {
			    checkWallCollision_Skill3();
			    checkPadCollision_Skill3();
			    checkBossCollision_Skill3();
            }
		}

		public void checkWallCollision_Skill3() {
			// A flip also requires the speed to point into the wall, so a skill that still
			// overlaps the wall is not flipped back.
			for(Skill3 skill : mSkill3) {
                // 좌우 벽체크
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 ||
                        skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());

                // 상하 벽체크
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 ||
                        skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

		public void checkPadCollision_Skill3() {

            for(Skill3 skill : mSkill3) {
                // This is the tolerance multiplier for the pad test. It is 1 by default, 3 when
                // mPadY_Location is nonzero, and 10 while the LengthUp item is active.
                int padBottom = 1;
                if (mItemState.getItemState_LengthUp() == true){
                    padBottom = 10;
                } else{
                    if (mPadY_Location != 0)
                        padBottom = 3;
                }

                // A hit needs the bottom to be at or past the pad top now, and to have been within
                // speedY times padBottom of it before. Only a skill moving downward can pass this
                // test. For example, speedY 8 with padBottom 3 accepts a bottom up to 24 below the
                // pad top, so a fast skill is not missed.
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY()*padBottom <= mPadTop
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft() )
                    {
                        skill.setSpeedY(-skill.getSpeedY());
                        // x상대속도 값을 다루는 부분
                        if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //왼쪽부분과 Ball이 부딛치면 상대속도만큼 x가 감소
                            // Each hit on the left speed zone pushes speedX left by a third of the
                            // radius, capped at 1.5 radii. With radius 12 that is steps of 4, down
                            // to -18.
                            if (skill.getSpeedX() > -mBallRadius*1.5f)
                                skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                            else if(skill.getSpeedX() < -mBallRadius*1.5f)
                                skill.setSpeedX(-mBallRadius*1.5f);
                        }
                        if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { //오른쪽부분과 Ball이 부딛치면 상대속도만큼 x가 증가
                            if (skill.getSpeedX() < mBallRadius*1.5f)
                                skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                            else if(skill.getSpeedX() > mBallRadius*1.5f)
                                skill.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
		}

		public void checkBossCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // Top -1 Bottom +1
                if (skill.getTop() - skill.getSpeedY() > mBossBottom && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {

                        skill.setSpeedY(-skill.getSpeedY());

                        if (mSound != null) {
                            // Only state numbers 1, 5 and 9 have a hit sound. In any other state
                            // the boss still loses HP, but silently.
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        // Each face is tested on its own, so crossing a corner can flip both
                        // speeds and call minusHP twice in one frame.
                        mEasyBoss123.minusHP();
                    }
                }
                // This is the top face, mirrored: the skill's bottom was above the boss top one
                // step ago.
                if (skill.getBottom() - skill.getSpeedY() < mBossTop && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {
                        skill.setSpeedY(-skill.getSpeedY());

                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }

                        mEasyBoss123.minusHP();
                    }
                }

                // Right -1 Left +1
                if (skill.getRight() - skill.getSpeedX() < mBossLeft && skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mEasyBoss123.minusHP();
                    }
                }
                // This is the right face, mirrored from the left face.
                if (skill.getLeft() - skill.getSpeedX() > mBossRight && skill.getRight() > mBossRight && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        skill.setSpeedX(-skill.getSpeedX());

                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }

                        mEasyBoss123.minusHP();
                    }
                }
            }
		}
	}
}
