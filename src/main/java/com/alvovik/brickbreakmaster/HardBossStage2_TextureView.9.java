package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

	class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener,
			methodZip {

		/**
		 * Runs one frame of the equipped skill. Only one branch runs per call: skill 1 wins over
		 * skill 2, and skill 2 over skill 3.
		 */
		public void skillRunner() {
			if (mSkill1_Equip) {
				checkBossCollision_Skill1();
			} else if (mSkill2_Equip && mSkill2_Switch) {
				// Values from -1 down, and exactly 0, fall through to the pinned branch below.
				if (mPadTop > -1 && mPadTop != 0) {
					// Lifts the pad by the current speed. The speed grows by 1 per frame until the
					// boss is hit, so travel accelerates: speeds 0, 1, 2, 3 give 6 px after four
					// frames.
					mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
					checkBossCollision_Skill2();

					if (mSkill2_BossCollisionSwitch == true) {
						// The skill ends only once no pad explosion still reports a collision. The
						// pad then returns to its saved top and bottom.
						int boomCheck = 0;
						for(Boom1 ballBoom: mBoom4_Pad){
							if (ballBoom.getCollisionCheck() == true) {
								boomCheck++;
							}
						}
						if (boomCheck == 0) {
							mSkill2_BossCollisionSwitch = false;
							mSkill2_Switch = false;
							mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
							HardBossStage2_TextureView.this.skill2_End();
						}
					}
					if (!mSkill2_BossCollisionSwitch) {
						mSkill2_Speed++;
					}
				} else if (!mSkill2_BossCollisionSwitch) {
					// The pad overshot the top edge. Play the hit sound once, call boom3_Pad at
					// the pad's x with y 0, and reset the speed.
					if (mPadTop < -1 && mPadTop != 0) {
						if (mSound != null) {
							mSound.skill2_CollisionSound(mSoundEffect);
						}

						boom3_Pad(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2 + 0);
					}
					// Keeps the pad flush with the top edge each frame while the explosions
					// finish.
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2 + 0);
					int boomCheck = 0;
					for(Boom1 ballBoom: mBoom4_Pad){
						if (ballBoom.getCollisionCheck() == true) {
							boomCheck++;
						}
					}
					if (boomCheck == 0) {
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
					}
				}
			} else if (mSkill3_Equip) {
				if (mSkill3_Switch) {
					checkWallCollision_Skill3();
					checkPadCollision_Skill3();
					checkBossCollision_Skill3();
				}
			}
		}

		public void checkWallCollision_Skill3() {
			for (Skill3 skill3 : mSkill3) {
				// Reflects only while moving toward the wall, so a ball still overlapping the edge
				// next frame is not flipped back inward.
				if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
					skill3.setSpeedX(-skill3.getSpeedX());
				}
				if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
					skill3.setSpeedY(-skill3.getSpeedY());
				}
			}
		}

		public void checkPadCollision_Skill3() {
			for (Skill3 skill3 : mSkill3) {
				// Multiplier for the look-back distance below. A larger value widens the band in
				// which a ball counts as landing on the pad.
				int ballSpeed = 1;
				if (mItemState.getItemState_LengthUp()) {
					ballSpeed = 10;
				} else if (mPadY_Location != 0) {
					ballSpeed = 3;
				}

				// Counts as a landing when the ball's bottom has crossed the pad top within speedY
				// * ballSpeed and the ball overlaps the pad horizontally. With speedY 8 and
				// ballSpeed 3, bottoms from mPadTop to mPadTop + 24 count.
				if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * ballSpeed <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
					skill3.setSpeedY(-skill3.getSpeedY());
					// A hit on the left zone pushes the ball left by a third of the radius, capped
					// at 1.5 radii. The cap is applied only on a later hit. With radius 12 (step
					// 4, cap 18), -16 becomes -20 and is clamped to -18 on the next left hit.
					if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
						if (skill3.getSpeedX() > -(mBallRadius * 1.5f)) {
							skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
						} else if (skill3.getSpeedX() < -(mBallRadius * 1.5f)) {
							skill3.setSpeedX(-(mBallRadius * 1.5f));
						}
					}
					// Mirror of the left zone, pushing right with the same step and cap.
					if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
						if (skill3.getSpeedX() < mBallRadius * 1.5f) {
							skill3.setSpeedX((skill3.getSpeedX() + mBallRadius / 3));
						} else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
							skill3.setSpeedX((mBallRadius * 1.5f));
						}
					}
				}
			}
		}

		/**
		 * Uses one rectangle while the boss switch is on. Otherwise it tests the left and right
		 * part rectangles separately.
		 */
		public void checkBossCollision_Skill3() {
			if (mBoss.getSwitch()) {
				// Each face test needs the ball to straddle the face now and to have been outside
				// it one step back (position minus speed). Faces are tested independently, so a
				// corner hit can flip both axes and subtract the damage twice in one frame. HP is
				// not clamped here.
				for (Skill3 skill3 : mSkill3) {
					// 하단 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossBottom) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							// Picks one of three hit sounds, index 0 to 2.
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 상단 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight && skill3.getTop() < mBossTop && skill3.getBottom() > mBossTop) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossLeft && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight && skill3.getRight() > mBossRight && skill3.getLeft() < mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}
				}
			} else {
				// Same face tests as above, run on the left part and then the right part. Each
				// part deals damage on its own.
				for (Skill3 skill3 : mSkill3) {
					// 왼쪽 밑면 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossBottom_Left) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 윗면 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossTop_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft_Left && skill3.getRight() > mBossLeft_Left && skill3.getLeft() < mBossLeft_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 왼쪽 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight_Left && skill3.getRight() > mBossRight_Left && skill3.getLeft() < mBossRight_Left && skill3.getTop() < mBossBottom_Left && skill3.getBottom() > mBossTop_Left) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 밑면 충돌
					if (skill3.getTop() - skill3.getSpeedY() > mBossBottom_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossBottom_Right) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 윗면 충돌
					if (skill3.getBottom() - skill3.getSpeedY() < mBossTop_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossTop_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedY(-skill3.getSpeedY());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 좌측 충돌
					if (skill3.getRight() - skill3.getSpeedX() < mBossLeft_Right && skill3.getRight() > mBossLeft_Right && skill3.getLeft() < mBossLeft_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}

					// 오른쪽 우측 충돌
					if (skill3.getLeft() - skill3.getSpeedX() > mBossRight_Right && skill3.getRight() > mBossRight_Right && skill3.getLeft() < mBossRight_Right && skill3.getTop() < mBossBottom_Right && skill3.getBottom() > mBossTop_Right) {
						skill3.setSpeedX(-skill3.getSpeedX());
						if(mSound != null){
							mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
						}
						mBossHP_Num -= mSkill3_Damage;
					}
				}
			}
		}
	}

	private Sound mSound;
	private Random mRan = new Random();

	private boolean mSoundEffect;
	private HardBoss2 mBoss;
	private Boom1[] mBoom4_Pad = new Boom1[100];
	private Skill3[] mSkill3;
	private ItemState mItemState = new ItemState();

	private int mScreenWidth;
	private int mScreenHeight;
	private float mPadBottom;
	private float mPadTop;
	private int mBossHP_Num;
	private int mSkill2_Speed;
	private int mSkill3_Damage;
	private int mPadY_Location;
	private float mPadLeft;
	private float mPadRight;
	private float mPadHalfHeight;
	private float mBossBottom;
	private float mBossTop;
	private float mBossRight;
	private float mBossLeft;
	private float mBossBottom_Left;
	private float mBossTop_Left;
	private float mBossRight_Left;
	private float mBossLeft_Left;
	private float mBossBottom_Right;
	private float mBossTop_Right;
	private float mBossRight_Right;
	private float mBossLeft_Right;
	private float mBallRadius;
	private boolean mSkill1_Equip;
	private boolean mSkill2_Equip;
	private boolean mSkill3_Equip;
	private boolean mSkill2_Switch;
	private boolean mSkill3_Switch;
	private boolean mSkill2_BossCollisionSwitch;
	private Pad mPad;
}
