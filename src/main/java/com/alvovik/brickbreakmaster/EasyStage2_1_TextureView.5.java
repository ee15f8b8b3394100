package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

	private int mScreenWidth;
	private int mScreenHeight;
	private Sound mSound;
	private Pad mPad;
	private Ball mBall;
	private float mBallRadius;
	private float mPadTop;
	private float mPadBasicTop;
	private float mPadBasicBottom;
	private float mPadBasicBottomLimit;
	private float mPadBasicTopLimit;
	private float mPadLeft;
	private float mPadRight;
	private float mPadBottom;
	private float mBallLeft;
	private float mBallTop;
	private float mBallRight;
	private float mBallBottom;
	private int mLife;
	private int mHP;
	private int mCoin;
	private int mFreeRevivalCount;
	private boolean mNormalBoss2_ClearSwitch;
	private boolean mFreeRevivalSwitch;
	private volatile boolean mIsRunnable;
	private AlertDialog.Builder mAlertDialogBuilder;
	private AlertDialog mAlertDialog;
	private RewardedVideoAd mRewardedVideoAd;
	private SharedPreferences mSP;
	private int mPadY_Location;
	private TextView mLifeShowText;
	private boolean mHomeSwitch;
	private boolean mSoundEffect;
	private boolean mDeathOrGameOverSwitch;
	private boolean mDialogState;
	private ItemState mItemState = new ItemState();



	class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

		@SuppressWarnings("deprecation")
		public void gameOverDialog(){
			// mDialogState is set first so that the lost-ball path in checkWallCollision does not
			// set mIsRunnable back to true.
			mDialogState = true;
			mDeathOrGameOverSwitch = true;
			gameStop();
			try{
				Thread.sleep(1000);
			}catch(InterruptedException e){
			}
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					LinearLayout ll = new LinearLayout(getContext());
					ll.setOrientation(LinearLayout.VERTICAL);
					ll.setGravity(Gravity.CENTER);
					final RadioGroup rg = new RadioGroup(getContext());
					//gameOver 할 때 보여줄 선택 창 나오는 부분
					final RadioButton rb = new RadioButton(getContext());
					final RadioButton rb2 = new RadioButton(getContext());
					final RadioButton rb3 = new RadioButton(getContext());
					final RadioButton rb4 = new RadioButton(getContext());
					if(mFreeRevivalSwitch && mFreeRevivalCount>0){
						rg.addView(rb);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.setGravity(Gravity.CENTER);
						rb.setChecked(true);
						rb.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
						rb.setTextSize(20);
						rb2.setText(getString(R.string.Restart));
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.GoToMain));
						rb3.setTextSize(20);
						ll.addView(rg);
					}else{
						rg.addView(rb);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.addView(rb4);
						rg.setGravity(Gravity.CENTER);
						rb.setChecked(true);
						rb.setText(getString(R.string.AdRevive));
						rb.setGravity(Gravity.CENTER);
						rb.setTextSize(20);
						rb2.setText(getString(R.string.CoinRevive,150,mCoin));
						rb2.setGravity(Gravity.CENTER);
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.Restart));
						rb3.setTextSize(20);
						rb4.setText(getString(R.string.GoToMain));
						rb4.setTextSize(20);
						ll.addView(rg);
					}
					//게임오버시 광고 보고 부활 or 게임 처음부터 or 게임끝 선택부분
					mAlertDialogBuilder = new AlertDialog.Builder(getContext());
					mAlertDialogBuilder.setView(ll);
					mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
					mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
					mAlertDialogBuilder.setCancelable(false)
							.setPositiveButton(getString(R.string.OK),null);
					mAlertDialog = mAlertDialogBuilder.create();
					mAlertDialog.setCanceledOnTouchOutside(false);
					mAlertDialog.show();
					// The listener is attached after show() so that OK does not dismiss the dialog
					// by itself. When the ad is not loaded or coins run short, the dialog stays
					// open with the new label.
					mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(mFreeRevivalSwitch && mFreeRevivalCount>0){
								if(rb.isChecked()){
									mFreeRevivalCount--;
									mDialogState = false;
									mDeathOrGameOverSwitch = false;
									// A ball still moving down is turned upward so it does not
									// fall out again at once.
									if(mBall.getSpeedY()>0){
										mBall.setSpeedY(-mBall.getSpeedY());
									}
									// Life and HP come back from saved values, defaulting to 1 and
									// 3.
									mLife = mSP.getInt("Life",1);
									mLifeShowText.setText(getString(R.string.LifeShow,mLife));
									mHP = mSP.getInt("HP",3);
									// gameStart is called only while mIsRunnable is false.
									if(!mIsRunnable){
										GameView.this.gameStart();
									}
									mAlertDialog.cancel();
								}else if(rb2.isChecked()){
									//게임 처음부터 하기
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,EasyStage2_1_TextureView.class);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}else if(rb3.isChecked()){
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,MainActivity.class);
									intent.putExtra("Intro",false);
									// NEW_TASK with CLEAR_TASK leaves MainActivity alone in the
									// task, and "Intro" false is passed to it.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}
							}else{
								if(rb.isChecked()){
									if(mRewardedVideoAd.isLoaded()){
										mRewardedVideoAd.show();
									}else{
										rb.setText(getString(R.string.AdReviveFailMessage));
										EasyStage2_1_TextureView.this.loadRewardedVideoAd();
									}
								}else if(rb2.isChecked()){
									if(mCoin >= 150){
										mCoin = mCoin - 150;
										mDialogState = false;
										mDeathOrGameOverSwitch = false;
										if(mBall.getSpeedY()>0){
											mBall.setSpeedY(-mBall.getSpeedY());
										}
										mLife = mSP.getInt("Life",1);
										mLifeShowText.setText(getString(R.string.LifeShow,mLife));
										mHP = mSP.getInt("HP",3);
										if(!mIsRunnable){
											GameView.this.gameStart();
										}
										mAlertDialog.cancel();
									}else{
										rb2.setText(getString(R.string.CoinReviveFail));
									}
								}else if(rb3.isChecked()){
									//게임 처음부터 하기
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,EasyStage2_1_TextureView.class);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}else if(rb4.isChecked()){
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,MainActivity.class);
									intent.putExtra("Intro",false);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}
							}
						}
					});
				}
			});
		}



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

			// Moves the pad up (location 1) or down (location 2) by r/3 per call. The limits are
			// tested before moving, so the pad can overshoot them by up to r/3.
			if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){//normal2 보스 클리어하고 패들 길이 변화 아이템 안먹은 상태
				if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
					mPadBasicTop = mPadBasicTop - mBallRadius/3;
					mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
				}else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
					mPadBasicTop = mPadBasicTop + mBallRadius/3;
					mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
				}
			}
		}
		public void checkWallCollision(){
			// The direction test makes sure a ball still overlapping the wall on the next call is
			// not flipped back into it.
			if(mBallLeft<=0&&(mBall.getSpeedX()<=0)||mBallRight>=mScreenWidth&&(mBall.getSpeedX()>=0)){
				if(mBallLeft<=0&&(mBall.getSpeedX()<=0)){
					boom1(mBallLeft,mBall.getY(),1,false);
				}else if(mBallRight>=mScreenWidth&&(mBall.getSpeedX()>=0)){
					boom1(mBallRight,mBall.getY(),2,false);
				}
				if(mSound!=null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}
				mBall.setSpeedX(-mBall.getSpeedX());
			}
			if(mBallTop<=0 && (mBall.getSpeedY()<0)){
				boom1(mBall.getX(),mBallTop,3,false);
				if(mSound!=null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}
				mBall.setSpeedY(-mBall.getSpeedY());
			}
			// The ball is lost only once its top is 100 px below the screen, not at the edge.
			if(mBallTop>=mScreenHeight+100){
				mLife -= 1;
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						mLifeShowText.setText(getString(R.string.LifeShow,mLife));
					}
				});
				mIsRunnable = false;
				mDeathOrGameOverSwitch = true;
				if(mSound!=null){
				mSound.ballDeathSound(mSoundEffect);
				}
				try{
					Thread.sleep(1000);
				}catch(InterruptedException e){
				}
				// Stay paused if the game-over dialog or the home switch took over during the
				// one-second pause.
				if(!mDialogState && !mHomeSwitch){
					mIsRunnable = true;
				}
				mDeathOrGameOverSwitch = false;
				mBall.setX(mScreenWidth/2);
				// The respawn point is at two thirds of the screen height, so a height of 1500
				// gives y 1000. Reversing both speeds sends the falling ball back up.
				mBall.setY(mScreenHeight/1.5f);
				mBall.setSpeedX(-mBall.getSpeedX());
				mBall.setSpeedY(-mBall.getSpeedY());
			}
		}
		public void checkPadCollision(){
			// Multiplier on the ball's vertical speed used to detect the ball crossing the paddle top
			int collisionCheckSpeed;
			if(mItemState.getItemState_LengthUp()){
				collisionCheckSpeed = 10;
			}else if(mPadY_Location != 0){
				collisionCheckSpeed = 3;
			}else{
				collisionCheckSpeed = 1;
			}

			// A pad hit needs the ball bottom at or past the pad top now, and above it one step
			// back, scaled by collisionCheckSpeed. With speedY 8 and multiplier 3, ball bottoms up
			// to 24 px below the pad top still count. The wider window keeps a moving or
			// lengthened pad from missing the ball.
			if(mBallBottom >= mPadTop && mBallBottom-(mBall.getSpeedY()*collisionCheckSpeed)<=mPadTop){
				if(mPadLeft<=mBallRight&&(mPadRight>=mBallLeft)){
					boom1(mBall.getX(),mBallBottom,5,false);
					if(mSound!=null){
						mSound.padOrWallCollisionSound(mSoundEffect);
					}
					mBall.setSpeedY(-mBall.getSpeedY());
					// After the flip, speedY is negative. Each hit adds a further -(r - r/3)/10,
					// so radius 30 gives -2 per bounce until the speed reaches -30, and anything
					// faster is clamped to -r.
					if(mBall.getSpeedY() > -mBallRadius){
						mBall.setSpeedY(mBall.getSpeedY()-((mBallRadius-(mBallRadius/3))/10));
					}else if(mBall.getSpeedY() < -mBallRadius){
						mBall.setSpeedY(-mBallRadius);
					}
					// A ball centre at or left of the pad's left speed mark pushes speedX left by
					// r/3, up to 1.5r. Radius 30 gives steps of 10 and a cap of 45.
					if(mPadLeft<=mBallRight&&(mPad.getLeftSpeedSet()>=mBall.getX())){
						if(mBall.getSpeedX()>-mBallRadius*1.5f){
							mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
						}else if(mBall.getSpeedX()<-mBallRadius*1.5f){
							mBall.setSpeedX(-mBallRadius*1.5f);
						}
					}
					if(mPadRight>=mBallLeft&&(mPad.getRightSpeedSet()<=mBall.getX())){
						if(mBall.getSpeedX()<mBallRadius*1.5f){
							mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
						}else if(mBall.getSpeedX()>mBallRadius*1.5f){
							mBall.setSpeedX(mBallRadius*1.5f);
						}
					}
				}
			}
		}
	}


}
