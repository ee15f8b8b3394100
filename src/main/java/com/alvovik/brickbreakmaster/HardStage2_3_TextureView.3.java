package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;

	private Sound mSound;
	private boolean mSoundEffect;
	private Timer mSoundResetTimer;
	private TimerTask mSoundResetTask;

	private InterstitialAd mInterstitialAd;
	private boolean mInterstitialAdSwitch;

	private int mScreenWidth, mScreenHeight;
	private int mSleepTime = 16;
	private volatile boolean mIsRunnable;

	private float mBallRadius;
	private Canvas mCanvas;
	private Paint mPaint;
	private boolean mStageNumberShowSwitch = true;
	private ArrayList<DrawObject> mObjectList;
	private int mBlockCount;

	private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];

	private int mLife, mHP, mMP;
	private Timer mArrowFireTimer, mTimer;
	private TimerTask mArrowFireTask, mTask;
	private int mArrowFireSpeed, mMP_Plus;

	private ItemState mItemState = new ItemState();
	private Button mSkillUse;
	private Arrow[] mArrow = new Arrow[15];
	private boolean mSkillState;
	private Random mRan = new Random();

	private int mCoin;
	private Button mPreviousStageButton, mHomeButton, mNextStageButton;
	private boolean mGameStopSwitch, mHomeSwitch;
	private float mButtonAlphaSet;
	private ProgressBar mHP_Bar, mMP_Bar;
	private boolean mReadyObjectCheck = false;
	private Ball mBall;
	private Pad mPad;
	private float mPadLeft, mPadRight, mPadTop, mPadBottom;

	private boolean mSkill2_Switch;
	private Skill1[] mSkill1;

	private boolean mSkill3_Switch;
	private Skill3[] mSkill3;

	private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
	private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
	private Timer mCheckCollisionTimer;
	private TimerTask mCheckCollisionTask;

	class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

		public void gameStart() {
			mGameStopSwitch = false;

			Thread thread = new Thread(new Runnable() {
				// Stays 1 until the first frame after the stage is cleared
				private int primary = 1;

				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					while (true) {
						long start = System.currentTimeMillis();
						synchronized (HardStage2_3_TextureView.this) {
							// A false mIsRunnable ends the loop whatever mHomeSwitch holds; while
							// running, a set mHomeSwitch is only cleared.
							if (mIsRunnable && mHomeSwitch) {
								mHomeSwitch = false;
							} else if (!mIsRunnable && mHomeSwitch) {
								break;
							} else if (!mIsRunnable && !mHomeSwitch) {
								break;
							}
							if (!mReadyObjectCheck) {
								readyObject(mScreenWidth, mScreenHeight);
							}

							// A null canvas skips the rest of this pass, including the frame
							// sleep, and the loop tries again at once.
							mCanvas = lockCanvas();
							if (mCanvas == null) {
								continue;
							}

							mCanvas.drawColor(Color.BLACK);

							if (mStageNumberShowSwitch) {
								stageNumberShow();
							}

							if (mStageNumberShowSwitch) {
								continue;
							}

							// Runs on the first drawn frame only: plays the sound once, then fixes
							// mBlockCount at 10, which the per-frame draw and MP regeneration both
							// wait for.
							if (mBlockCount != 10 && mIsRunnable) {
								if (mSound != null) {
									mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
								}

								mBlockCount = 10;

								for (int i = 0; i < mBlockCount; i++) {
									mObjectList.get(i).draw(mCanvas, mPaint);
								}
							}

							setBallLTRB();
							setPadLTRB();

							if (!mSkill2_Switch) {
								checkWallCollision();
								checkPadCollision();
								checkBlockCollision_Ball();

								checkItemCollision();
							}
							checkBlockCollision_Arrow();

							if (mSkillState) {
								skillRunner();
							}

							itemState_ShowAndApply();

							mHP_Bar.setProgress(mHP);
							if (mSkillState) {
								mMP_Bar.setProgress(mMP);
							}

							if (mBlockCount == 10) {
								for (DrawObject drawObject : mObjectList) {
									drawObject.draw(mCanvas, mPaint);
								}
							}

							if (getBlockCount() <= 0) {
								if (primary == 1) {
									primary = 0;

									mEditor.putBoolean("Hard Stage 2-3 Clear", true).commit();
									mEditor.putInt("Coin", mCoin).commit();
									// Life and HP are refilled so the game-over check below cannot
									// fire after the stage is cleared.
									mLife = 10;
									mHP = 300;

									// Ball, arrows and skill objects leave the draw list, so only
									// the remaining objects show under the clear text.
									mObjectList.remove(mBall);
									for (Arrow anArrow : mArrow) {
										mObjectList.remove(anArrow);
									}
									for (Skill1 aSkill1 : mSkill1) {
										mObjectList.remove(aSkill1);
									}
									for (Skill3 aSkill3 : mSkill3) {
										mObjectList.remove(aSkill3);
									}

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mPreviousStageButton.setVisibility(View.VISIBLE);
											mHomeButton.setVisibility(View.VISIBLE);
											mNextStageButton.setVisibility(View.VISIBLE);
											mPreviousStageButton.setEnabled(true);
											mHomeButton.setEnabled(true);
											mNextStageButton.setEnabled(true);
										}
									});
								}

								mPaint.setColor(Color.MAGENTA);
								mPaint.setTextSize(mBallRadius * 6);
								mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.20f, mPaint);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mPreviousStageButton.setAlpha(mButtonAlphaSet);
										mHomeButton.setAlpha(mButtonAlphaSet);
										mNextStageButton.setAlpha(mButtonAlphaSet);

										// The interstitial is considered at most once, when the
										// buttons reach half opacity, and then only with a 1 in 3
										// chance and without the remove_ad flag.
										if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
											mInterstitialAdSwitch = false;

											if (mRan.nextInt(3) == 0) {
												if (!mSP.getBoolean("remove_ad", false)) {
													if (mInterstitialAd.isLoaded()) {
														mInterstitialAd.show();
													}
												}
											}
										}
									}
								});
								if (mButtonAlphaSet < 1) {
									try {
										// Each frame adds 0.01 of opacity, so a rise of 0.5 takes
										// 50 frames, about 0.8 s at 16 ms.
										mButtonAlphaSet += 0.01;
									} catch (Throwable throwable) {
										throw new IllegalMonitorStateException();
									}
								}
								// Zeroed every frame after clearing, so the item counters shown
								// each second read 0.
								mItemTimer_Meteor = 0;
								mItemTimer_SizeUp = 0;
								mItemTimer_Magnet = 0;
								mItemTimer_LengthUp = 0;
								mItemTimer_ArrowFire = 0;
							}

							if (mLife <= 0 || mHP <= 0) {
								gameOverDialog();
							}

							unlockCanvasAndPost(mCanvas);
						}
						// Remaining budget of the 16 ms frame; a 10 ms frame sleeps 6 ms, and a
						// frame over 16 ms does not sleep at all.
						long sleepTime = (mSleepTime - System.currentTimeMillis()) + start;

						if (sleepTime > 0) {
							try {
								Thread.sleep(sleepTime);
							} catch (InterruptedException e) {
							}
						}
					}

				}
			});
			// Must be true before the thread's first loop check, or the loop exits immediately.
			mIsRunnable = true;
			thread.start();

			// Runs once a second: skill 3 drains 3 MP per tick and switches itself off at 0 MP; MP
			// refills by mMP_Plus only while skill 3 is off and below the bar's maximum.
			mTask = new TimerTask() {
				@Override
				public void run() {
					if (mSkill3_Switch) {
						if (mMP <= 0) {
							mSkillUse.setAlpha(0.5f);
							mSkill3_Switch = false;
							for (int i = 0; i < mSkill3.length; i++) {
								mSkill3[i].setSwitch(false);
								mSkill3[i].setXY(i);
							}
						}
					}
					if (mSkill3_Switch) {
						mMP -= 3;
					}

					if (mSkillState) {
						if (mMP < mMP_Bar.getMax()) {
							if (mBlockCount == 10) {
								if (!mSkill3_Switch) {
									mMP += mMP_Plus;
								}

								if (mMP >= mMP_Bar.getMax()) {
									if (!mSkill3_Switch) {
										mSkillUse.setAlpha(1.f);
									}
								}
							}
						}
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
							mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
							mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
							mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
							mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
						}
					});

					// Item timers freeze while skill 2 is active, as do ball collisions and pad
					// damage.
					if (!mSkill2_Switch) {
						if (mItemTimer_Meteor != 0) {
							mItemTimer_Meteor--;
						}
						if (mItemTimer_SizeUp != 0) {
							mItemTimer_SizeUp--;
						}
						if (mItemTimer_Magnet != 0) {
							mItemTimer_Magnet--;
						}
						if (mItemTimer_LengthUp != 0) {
							mItemTimer_LengthUp--;
						}
						if (mItemTimer_ArrowFire != 0) {
							mItemTimer_ArrowFire--;
						}
					}
				}
			};

			mTimer = new Timer();
			mTimer.schedule(mTask, 1000, 1000);

			mSoundResetTask = new TimerTask() {
				@Override
				public void run() {
					HardStage2_3_TextureView.this.soundReset();
				}
			};

			mSoundResetTimer = new Timer();
			// Sound state is reset every 10 s, starting 10 s after the game starts.
			mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

			mArrowFireTask = new TimerTask() {
				@Override
				public void run() {
					// Each tick launches at most one idle arrow from the pad's centre, three ball
					// radii above its top; if all 15 are in flight, none fires.
					if (mItemState.getItemState_ArrowFire()) {
						for (Arrow anArrow : mArrow) {
							if (!anArrow.getItemState_ArrowFire()) {
								anArrow.setItemState_ArrowFire(true);
								anArrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
										mPadTop - (mBallRadius * 3));
								if (mSound != null) {
									mSound.arrowFireSound(mSoundEffect);
								}
								break;
							}
						}
					}
				}
			};

			mArrowFireTimer = new Timer();
			// Timer.schedule throws if mArrowFireSpeed is not positive.
			mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

			// Damages the pad while it overlaps a thorn block that is still alive
			mCheckCollisionTask = new TimerTask() {
				@Override
				public void run() {
					if (!mSkill2_Switch) {
						for (ThornMovingBlock3 block : mBlocks) {
							// Blocks with hardness below 1 are skipped and deal no damage.
							if (block.getHard() < 1) {
								continue;
							}

							boolean touch = false;
							// The pad counts as touching if its centre is inside the block, it
							// straddles the block's top or bottom edge, or it crosses its left or
							// right edge.
							boolean conflict = mPad.getX() > block.getLeft() && mPad.getX() < block.getRight() &&
									mPad.getY() > block.getTop() && mPad.getY() < block.getBottom();
							boolean pass = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() && mPadBottom > block.getBottom();
							boolean pass2 = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getTop() && mPadBottom > block.getTop();
							boolean cross = mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft() && mPadTop < block.getBottom() && mPadBottom > block.getTop();
							boolean cross2 = mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() && mPadBottom > block.getTop();

							if (conflict) {
								touch = true;
							} else if (pass) {
								touch = true;
							} else if (pass2) {
								touch = true;
							} else if (cross) {
								touch = true;
							} else if (cross2) {
								touch = true;
							}

							if (touch) {
								// Damage is per block, every 100 ms: 2 HP per tick is 20 HP a
								// second for each block the pad overlaps.
								mHP = mHP - 2;
								mPad.setAlphaSwitch(true);
								mPad.setAlphaIndex123(0);
								boom2_2(mPad.getX(), mPad.getY());
							}
						}
					}
				}
			};

			mCheckCollisionTimer = new Timer();
			mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
		}
	}
}
