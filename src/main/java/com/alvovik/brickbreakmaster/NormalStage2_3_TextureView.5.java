package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Game screen for this stage; the game thread, the dialogs and the ad callbacks all share the
 * fields below.
 */
public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
	private SharedPreferences mSP;
	private AlertDialog.Builder mAlertDialogBuilder;
	private AlertDialog mAlertDialog;
	private RewardedVideoAd mRewardedVideoAd;
	private ItemState mItemState = new ItemState();
	private Ball mBall;
	private Pad mPad;
	private Sound mSound;

	private int mHP;
	private int mLife;
	private int mCoin;
	private int mFreeRevivalCount;//무료부활횟수

	private int mScreenWidth;
	private int mScreenHeight;

	private float mPadLeft;//패들의 왼쪽 위치
	private float mPadTop;//패들의 상단 위치
	private float mPadRight;//패들의 오른쪽 위치
	private float mPadBottom;//패들의 하단 위치
	private float mPadBasicTop;//움직이는 패들의 기본 상단 위치(Top,Bottom으로 전체 위치를 옮기려면 이 변수를 기본 위치로 재설정해야함)
	private float mPadBasicBottom;//움직이는 패들의 기본 하단 위치(위 설명 참조)
	private float mPadBasicTopLimit;//패들 상단 이동 한계
	private float mPadBasicBottomLimit;//패들 하단 이동 한계

	private float mBallLeft;//공의 왼쪽 위치
	private float mBallTop;//공의 상단 위치
	private float mBallRight;//공의 오른쪽 위치
	private float mBallBottom;//공의 하단 위치
	private float mBallRadius;

	private int mPadY_Location;//1 = 위에 있는 중, 2 = 아래에 있는 중
	private boolean mSoundEffect;//사운드 Setting값 저장 변수
	private boolean mDeathOrGameOverSwitch;//공이 떨어졌을 때 쓰이는 스위치
	private boolean mDialogState;//대화상자 실행 중 게임 일시정지 스위치
	private boolean mFreeRevivalSwitch;//무료부활 가능 여부
	private boolean mNormalBoss2_ClearSwitch;//보스2 클리어 스위치(클리어 시 패들 위치가 변화)
	private boolean mHomeSwitch;//홈 버튼 눌렀을 시 게임 재개 방지 스위치

	private TextView mLifeShowText;
	/**
	 * Volatile because the game thread and the UI thread both read and write it.
	 */
	private volatile boolean mIsRunnable;

	class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{
		public void gameOverDialog(){

			mDialogState = true;
			mDeathOrGameOverSwitch = true;

			gameStop();
			try{
				Thread.sleep(1000);

			}catch (InterruptedException ie){
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LinearLayout layout = new LinearLayout(getContext());
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setGravity(Gravity.CENTER);
					final RadioGroup rg = new RadioGroup(getContext());
					final RadioButton rb1 = new RadioButton(getContext());
					final RadioButton rb2 = new RadioButton(getContext());
					final RadioButton rb3 = new RadioButton(getContext());
					final RadioButton rb4 = new RadioButton(getContext());

					if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
						rg.addView(rb1);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.setGravity(Gravity.CENTER);
						rb1.setChecked(true);
						rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
						rb1.setTextSize(20);
						rb2.setText(getString(R.string.Restart));
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.GoToMain));
						rb3.setTextSize(20);

						layout.addView(rg);
					}
					else{
						rg.addView(rb1);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.addView(rb4);
						rg.setGravity(Gravity.CENTER);
						rb1.setChecked(true);
						rb1.setText(getString(R.string.AdRevive));
						rb1.setGravity(Gravity.CENTER);
						rb1.setTextSize(20);

						rb2.setText(getString(R.string.CoinRevive, 300, mCoin));
						rb2.setGravity(Gravity.CENTER);
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.Restart));
						rb3.setTextSize(20);
						rb4.setText(getString(R.string.GoToMain));
						rb4.setTextSize(20);

						layout.addView(rg);
					}

					mAlertDialogBuilder = new AlertDialog.Builder(getContext());

					mAlertDialogBuilder.setView(layout);
					mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
					mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
					mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

					mAlertDialog = mAlertDialogBuilder.create();

					mAlertDialog.setCanceledOnTouchOutside(false);

					mAlertDialog.show();

					// The button exists only after show(). Replacing its listener keeps the dialog
					// open until cancel() is called, so a failed ad or coin revive leaves the
					// choices on screen.
					Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Same test as when the dialog was built, so rb1 to rb4 mean the same
							// options here as in the layout shown.
							if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
								if (rb1.isChecked()) {
									mFreeRevivalCount -= 1;
									mDialogState = false;
									mDeathOrGameOverSwitch = false;
									// Only a falling ball is turned upward; a rising ball keeps
									// its speed.
									if(mBall.getSpeedY() > 0){
										mBall.setSpeedY(-mBall.getSpeedY());
									}//의도적으로 대화창을 오픈할 시 속도는 그대로 두고 부활시키며 속도가 하강일 경우에만 상승하도록 만든다.

									// Life and HP are restored from saved settings, using 1 and 3
									// when none are stored.
									mLife = mSP.getInt("Life", 1);
									mLifeShowText.setText(getString(R.string.LifeShow, mLife));

									mHP = mSP.getInt("HP", 3);
									if(!mIsRunnable){//게임 스레드가 멈춰 있으면 다시 시작한다.
										gameStart();
									}

									mAlertDialog.cancel();
								}
								else if (rb2.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
								else if (rb3.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);//액티비티 오픈과 동시에 데이터값을 넘겨준다.
									i.putExtra("Intro",false);
									// CLEAR_TASK with NEW_TASK drops the whole back stack, so Back
									// cannot return to this stage.
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
							}
							else {
								if (rb1.isChecked()) {
									if (mRewardedVideoAd.isLoaded()) {
										mRewardedVideoAd.show();
									} else {
										rb1.setText(getString(R.string.AdReviveFailMessage));
										NormalStage2_3_TextureView.this.loadRewardedVideoAd();
									}
								} else if (rb2.isChecked()) {

									// The revive costs 300 coins, and the check keeps mCoin from
									// going below zero.
									if (mCoin >= 300) {
										mCoin -= 300;

										mDialogState = false;
										mDeathOrGameOverSwitch = false;
										if(mBall.getSpeedY() > 0){
											mBall.setSpeedY(-mBall.getSpeedY());
										}//의도적으로 대화창을 오픈할 시 속도는 그대로 두고 부활시키며 속도가 하강일 경우에만 상승하도록 만든다.

										mLife = mSP.getInt("Life", 1);
										mLifeShowText.setText(getString(R.string.LifeShow, mLife));

										mHP = mSP.getInt("HP", 3);
										if(!mIsRunnable){//게임 스레드가 멈춰 있으면 다시 시작한다.
											gameStart();
										}

										mAlertDialog.cancel();
									} else {
										rb2.setText(getString(R.string.CoinReviveFail));
									}
								} else if (rb3.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
								else if (rb4.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);//액티비티 오픈과 동시에 데이터값을 넘겨준다.
									i.putExtra("Intro", false);
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
							}
						}
					});
				}

			});
		}

		/**
		 * Caches the ball edges once so the collision checks below all use the same values.
		 */
		public void setBallLTRB(){

			mBallLeft = mBall.getLeft();
			mBallTop = mBall.getTop();
			mBallRight = mBall.getRight();
			mBallBottom = mBall.getBottom();

		}

		public void setPadLTRB(){

			mPadLeft = mPad.getLeft();
			mPadTop = mPad.getTop();
			mPadRight = mPad.getRight();
			mPadBottom = mPad.getBottom();

			// After boss 2 is cleared the paddle drifts vertically unless the length-up item is
			// active. Each call moves it by a third of the ball radius, e.g. radius 30 gives 10
			// per call.
			if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){

				// The limit is checked before the step, so the paddle can pass a limit by less
				// than one step.
				if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
					mPadBasicTop -= mBallRadius/3;
					mPadBasicBottom -= mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
				}
				else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
					mPadBasicTop += mBallRadius/3;
					mPadBasicBottom += mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
				}
			}
		}

		public void checkWallCollision(){

			// && binds tighter than ||, so this reads as (left hit) || (right hit). The speed sign
			// test flips the ball only while it moves toward the wall, so a ball still overlapping
			// the wall on the next frame is not flipped back.
			if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){

				if(mBallLeft <= 0 && mBall.getSpeedX() <= 0){
					boom1(mBallLeft, mBall.getY(), 1, false);
				}else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){
					boom1(mBallRight, mBall.getY(), 2, false);
				}

				if (mSound != null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}

				mBall.setSpeedX(-mBall.getSpeedX());
			}
			if(mBallTop <= 0 && mBall.getSpeedY() < 0){

				boom1(mBall.getX(), mBallTop, 3, false);

				if (mSound != null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}

				mBall.setSpeedY(-mBall.getSpeedY());
			}

			// The extra 100 lets the ball leave the screen fully before it counts as lost.
			if(mBallTop >= mScreenHeight+100) {
				mLife -= 1;
				runOnUiThread(new Runnable() {//생명 표시는 UI 스레드에서 갱신한다.
					@Override
					public void run() {
						mLifeShowText.setText(getString(R.string.LifeShow, mLife));
					}
				});

				mIsRunnable = false;
				mDeathOrGameOverSwitch = true;

				if (mSound != null){
					mSound.ballDeathSound(mSoundEffect);
				}

				// This sleep runs on the game thread and pauses play for one second after a death.
				try{
					Thread.sleep(1000);

				}catch (InterruptedException ie){
				}

				if(!mDialogState && !mHomeSwitch) {//대화상자나 홈 상태가 아니면 게임을 재개한다.
					mIsRunnable = true;
				}
				mDeathOrGameOverSwitch = false;

				// The ball restarts at mid-width and two thirds of the height, e.g. 540 and 1280
				// on a 1080x1920 screen.
				mBall.setX(mScreenWidth/2);
				mBall.setY(mScreenHeight/1.5f);

				mBall.setSpeedX(-mBall.getSpeedX());
				// A ball lost through the bottom was moving down, so negating its Y speed sends it
				// back up.
				mBall.setSpeedY(-mBall.getSpeedY());
			}
		}

	}
}
