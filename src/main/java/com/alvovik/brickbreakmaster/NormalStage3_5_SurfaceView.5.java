package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * This is the stage activity. It also receives the rewarded video callbacks that follow the ad
 * revival choice.
 */
public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;

    private Ball mBall;

    private int mScreenWidth, mScreenHeight, mPadY_Location;
    private float mPadRight, mPadBottom, mPadTop, mPadLeft, mPadBasicTop, mPadBasicBottom,
            mPadBasicTopLimit, mPadBasicBottomLimit, mBallRadius,
            mBallLeft, mBallRight, mBallTop, mBallBottom;


    private ItemState mItemState = new ItemState();

    private RewardedVideoAd mRewardedVideoAd;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private TextView mLifeShowText;


    private boolean mHomeSwitch, mDialogState,
            mFreeRevivalSwitch, mSoundEffect, mDeathOrGameOverSwitch;

    private SharedPreferences mSP;

    private int mLife, mCoin, mHP, mFreeRevivalCount;

    /**
     * This is marked volatile because it is written from the dialog callbacks on the UI thread and
     * from the thread that runs checkWallCollision.
     */
    private volatile boolean mIsRunnable;


    private Sound mSound;

    class GameView extends SurfaceView implements
            SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameOverDialog() {
            // This is set before stopping, so the death handling in checkWallCollision does not
            // turn mIsRunnable back on under the dialog.
            mDialogState = true;

            mDeathOrGameOverSwitch = true;

            //게임중지
            gameStop();

            // This blocks the calling thread for one second before the dialog is built on the UI
            // thread.
            try { Thread.sleep(1000); } catch (InterruptedException e) { }

            NormalStage3_5_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton firstButton = new RadioButton(getContext());
                    final RadioButton secondButton = new RadioButton(getContext());
                    final RadioButton thirdButton = new RadioButton(getContext());
                    final RadioButton fourthButton = new RadioButton(getContext());

                    // A free revival offers three choices. Otherwise there are four, with ad and
                    // coin revival first.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        //무료 부활 / 재시작 / 메인으로
                        radioGroup.addView(firstButton);
                        radioGroup.addView(secondButton);
                        radioGroup.addView(thirdButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        firstButton.setChecked(true);

                        firstButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        firstButton.setTextSize(20f);

                        secondButton.setText(getString(R.string.Restart));
                        secondButton.setTextSize(20f);

                        thirdButton.setText(getString(R.string.GoToMain));
                        thirdButton.setTextSize(20f);

                        linearLayout.addView(radioGroup);
                    } else {
                        //광고 부활 / 코인 부활 / 재시작 / 메인으로
                        radioGroup.addView(firstButton);
                        radioGroup.addView(secondButton);
                        radioGroup.addView(thirdButton);
                        radioGroup.addView(fourthButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        firstButton.setChecked(true);
                        firstButton.setText(getString(R.string.AdRevive));
                        firstButton.setGravity(Gravity.CENTER);
                        firstButton.setTextSize(20f);

                        secondButton.setText(getString(R.string.CoinRevive, 350, mCoin));
                        secondButton.setGravity(Gravity.CENTER);
                        secondButton.setTextSize(20f);

                        thirdButton.setText(getString(R.string.Restart));
                        thirdButton.setTextSize(20f);

                        fourthButton.setText(getString(R.string.GoToMain));
                        fourthButton.setTextSize(20f);

                        linearLayout.addView(radioGroup);
                    }


                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // getButton returns the button only once the dialog has been shown, so this
                    // must come after show().
                    Button mButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    // The listener is set after show() rather than passed to setPositiveButton, so
                    // a click does not close the dialog by itself. The dialog stays open when no
                    // ad is loaded or coins are short, and each branch cancels it only when it
                    // acts.
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This repeats the test used when the layout was built. The count only
                            // drops inside this handler, so the branch always matches the buttons
                            // on screen.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                //무료 부활일 경우
                                if(firstButton.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;

                                    mDeathOrGameOverSwitch = false;

                                    // Only a falling ball is turned around, so the revived ball
                                    // starts moving upward.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are reloaded from preferences and default to 1
                                    // and 3 when unset.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // gameStart is skipped if mIsRunnable is already true, so the
                                    // game is not started twice.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                    //처음으로 재시작일 경우
                                } else if (secondButton.isChecked()) {
                                    // Sound and music are released before the new activity starts.
                                    NormalStage3_5_SurfaceView.this.soundRelease();

                                    NormalStage3_5_SurfaceView.this.musicStop();

                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            NormalStage3_5_SurfaceView.class);
                                    startActivity(mIntent);
                                    // Passing zero for both animations makes the restart replace
                                    // the stage without a transition.
                                    overridePendingTransition(0, 0);

                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                    //메인으로 나가기일 경우
                                } else if (thirdButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();

                                    NormalStage3_5_SurfaceView.this.musicStop();

                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    //메인 액티비티에 Intro=false를 가지고 새롭게 시작 인텐트 객체 생성
                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    // CLEAR_TASK with NEW_TASK removes this stage and the
                                    // activities below it, so Back cannot return here.
                                    // MainActivity receives Intro set to false.
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);

                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                }
                            } else {
                                //광고 부활일 경우
                                if (firstButton.isChecked()) {
                                    // Without a loaded ad the dialog stays open, the label shows
                                    // the failure, and a new load starts so OK can be pressed
                                    // again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        //광고보고 부활 버튼을 눌렀기 때문에 광고 바로 보여줌
                                        mRewardedVideoAd.show();
                                    } else {
                                        //광고가 로드되지 않았으면 광고 실패 메세지 보여주고 광고로드
                                        firstButton.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_5_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                    //코인 부활일 경우
                                } else if (secondButton.isChecked()) {
                                    // Coin revival costs 350, so 500 coins leave 150. With fewer
                                    // than 350 only the label changes and the dialog stays open.
                                    if (mCoin >= 350) {
                                        //코인이 350개 이상이면 부활 성공
                                        mCoin = mCoin - 350;
                                        mDialogState = false;

                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        //코인이 350개 미만이면 부활 실패
                                        secondButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                    //처음으로 재시작일 경우
                                } else if (thirdButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();
                                    NormalStage3_5_SurfaceView.this.musicStop();
                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            NormalStage3_5_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                    //메인으로 나가기일 경우
                                } else if (fourthButton.isChecked()) {
                                    NormalStage3_5_SurfaceView.this.soundRelease();
                                    NormalStage3_5_SurfaceView.this.musicStop();
                                    //AlertDialog 삭제
                                    mAlertDialog.cancel();

                                    //메인 액티비티에 Intro=false를 가지고 새롭게 시작 인텐트 객체 생성
                                    Intent mIntent = new Intent(NormalStage3_5_SurfaceView.this,
                                            MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0, 0);
                                    //현재 액티비티 종료
                                    NormalStage3_5_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        public void setBallLTRB() {
            // The edges are copied into fields so the collision checks in the same pass read one
            // consistent position.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //패드아이템상태 '길게 하기'가 없을 경우
            if(!mItemState.getItemState_LengthUp()) {
                // The pad moves one third of the ball radius per call toward its upper or lower
                // limit, so a radius of 30 gives 10 px. The limit is checked before the step, so
                // the pad can pass it by up to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        public void checkWallCollision() {
            //벽과 공의 충돌시
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                //왼쪽 벽
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                    //오른쪽 벽
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                //벽 충돌 소리 재생
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                //튕기든 다른 방향으로 쏴주든 X축 방향 방향을 반대로 해줌
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //위쪽 벽
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                //벽 충돌 소리 재생
                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                //튕기든 다른 방향으로 쏴주든 Y축 방향 방향을 반대로 해줌
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //생명 1 감소 (바닥까지 떨어졌을 시)
            if (mBallTop >= mScreenHeight + 100) {
                // The counter changes on this thread, but the label is set through runOnUiThread
                // because views may only be changed on the UI thread.
                mLife--;
                NormalStage3_5_SurfaceView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if(mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                // This blocks the calling thread for one second while mIsRunnable is false, before
                // the ball is reset.
                try { Thread.sleep(1000); } catch (InterruptedException e) { }

                // Movement resumes only if no game-over dialog opened and home was not pressed
                // during the pause.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                // The restart point is the horizontal centre at two thirds of the height, so a
                // 1080x1920 screen gives (540, 1280).
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds are negated. The falling ball had positive Y speed, so it relaunches
                // upward, and its X direction is reversed too.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
