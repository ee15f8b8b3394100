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

/**
 * Game screen for normal stage 3-4.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private Pad mPad;
    private int mLife, mHP, mCoin;
    private int mScreenWidth, mScreenHeight;
    private float mBallRadius;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private volatile boolean mIsRunnable;
    private int mPadY_Location;
    private boolean mDeathOrGameOverSwitch, mDialogState, mFreeRevivalSwitch, mHomeSwitch;
    private int mFreeRevivalCount;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private ItemState mItemState = new ItemState();
    private RewardedVideoAd mRewardedVideoAd;
    private TextView mLifeShowText;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
    /**
     * Sets both flags before stopping, so the death handler in checkWallCollision sees
     * mDialogState and does not resume the loop. Sleeps one second on the calling thread, then
     * builds the dialog on the UI thread, because views may only be created there.
     */
    public void gameOverDialog() {
        mDialogState = true;
        mDeathOrGameOverSwitch = true;
        gameStop();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout dialog = new LinearLayout(getContext());
                dialog.setOrientation(LinearLayout.VERTICAL);
                dialog.setGravity(Gravity.CENTER);
                final RadioGroup radioGroup = new RadioGroup(getContext());
                final RadioButton buttonRevive1 = new RadioButton(getContext());
                final RadioButton buttonRevive2 = new RadioButton(getContext());
                final RadioButton buttonRestart = new RadioButton(getContext());
                final RadioButton buttonHome = new RadioButton(getContext());
                // The free-revival layout is used only while mFreeRevivalSwitch is on and
                // mFreeRevivalCount is above 0. onClick repeats the same test, so both must stay
                // identical or the checked buttons stop matching the layout. In the free layout,
                // buttonRevive2 is never added.
                if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                    radioGroup.addView(buttonRevive1);
                    radioGroup.addView(buttonRevive2);
                    radioGroup.addView(buttonRestart);
                    radioGroup.addView(buttonHome);
                    radioGroup.setGravity(Gravity.CENTER);
                    buttonRevive1.setChecked(true);
                    buttonRevive1.setText(getString(R.string.AdRevive));
                    buttonRevive1.setGravity(Gravity.CENTER);
                    buttonRevive1.setTextSize(20);
                    // The coin price shown here must stay equal to the 350 checked and deducted in
                    // onClick.
                    buttonRevive2.setText(getString(R.string.CoinRevive, 350, mCoin));
                    buttonRevive2.setGravity(Gravity.CENTER);
                    buttonRevive2.setTextSize(20);
                    buttonRestart.setText(getString(R.string.Restart));
                    buttonRestart.setTextSize(20);
                    buttonHome.setText(getString(R.string.GoToMain));
                    buttonHome.setTextSize(20);
                    dialog.addView(radioGroup);
                } else {
                    radioGroup.addView(buttonRevive1);
                    radioGroup.addView(buttonRestart);
                    radioGroup.addView(buttonHome);
                    radioGroup.setGravity(Gravity.CENTER);
                    buttonRevive1.setChecked(true);
                    buttonRevive1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                    buttonRevive1.setTextSize(20);
                    buttonRestart.setText(getString(R.string.Restart));
                    buttonRestart.setTextSize(20);
                    buttonHome.setText(getString(R.string.GoToMain));
                    buttonHome.setTextSize(20);
                    dialog.addView(radioGroup);
                }
                mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                mAlertDialogBuilder.setView(dialog);
                mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                // The button is created with a null listener, and the real one is attached after
                // show(). This keeps the dialog open after a click, so a failed ad or too few
                // coins only changes a label. getButton returns null before show().
                mAlertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.OK),
                                null);
                mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                            if (buttonRevive1.isChecked()) {
                                // If no ad is loaded, a reload is requested and the dialog stays
                                // open so the player can try again.
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    buttonRevive1.setText(getString(R.string.AdReviveFailMessage));
                                    NormalStage3_4_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (buttonRevive2.isChecked()) {
                                if (mCoin >= 350) {
                                    // 내부 코인 차감.
                                    mCoin -= 350;

                                    // 게임오버 관련 스위치 초기화.
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // 공이 아래로 향하고 있으면 위로 향하게 함.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // 목숨 초기화.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    // HP 관련 초기화.
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임이 멈춰 있다면 다시 시작.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    // 게임오버창 종료.
                                    mAlertDialog.cancel();
                                } else {
                                    buttonRevive2.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (buttonRestart.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 액티비티 재시작.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_4_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            } else if (buttonHome.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 메인 액티비티로 이동.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                // CLEAR_TASK empties the back stack, so Back from the main screen
                                // cannot return to this stage.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            }
                        } else {
                            if (buttonRevive1.isChecked()) {
                                // 무료 부활 횟수 감소.
                                mFreeRevivalCount--;

                                // 게임오버 관련 스위치 초기화.
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                // 공이 아래로 향하고 있으면 위로 향하게 함.
                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }

                                // 목숨 초기화.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                // HP 관련 초기화.
                                mHP = mSP.getInt("HP", 3);

                                // 게임이 멈춰 있다면 다시 시작.
                                if (!mIsRunnable) {
                                    gameStart();
                                }

                                // 게임오버창 종료.
                                mAlertDialog.cancel();
                            } else if (buttonRestart.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 액티비티 재시작.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, NormalStage3_4_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            } else if (buttonHome.isChecked()) {
                                // 효과음 해제 및 브금 정지.
                                NormalStage3_4_TextureView.this.soundRelease();
                                NormalStage3_4_TextureView.this.musicStop();

                                // 게임오버창 종료.
                                mAlertDialog.cancel();

                                // 메인 액티비티로 이동.
                                Intent intent = new Intent(NormalStage3_4_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage3_4_TextureView.this.activityEnd();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * The ball edges are copied once, so all collision checks in a step use the same snapshot.
     */
    public void setBallLTRB() {
        mBallLeft = mBall.getLeft();
        mBallTop = mBall.getTop();
        mBallRight = mBall.getRight();
        mBallBottom = mBall.getBottom();
    }
    /**
     * While mPadY_Location is 1 (up) or 2 (down), the pad moves r/3 per call, for example 10 px
     * when r = 30. It stops at the limits. The limit is tested before moving, so the pad can pass
     * it by one step. There is no vertical movement while LengthUp is active.
     */
    public void setPadLTRB() {
        mPadLeft = mPad.getLeft();
        mPadTop = mPad.getTop();
        mPadRight = mPad.getRight();
        mPadBottom = mPad.getBottom();

        if (!mItemState.getItemState_LengthUp()) {
            if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                mPadBasicTop -= mBallRadius / 3;
                mPadBasicBottom -= mBallRadius / 3;
                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
            } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                mPadBasicTop += mBallRadius / 3;
                mPadBasicBottom += mBallRadius / 3;
                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
            }
        }
    }
    public void checkWallCollision() {
        // 좌우 벽.
        if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedX(-mBall.getSpeedX());
        }
        // 상벽.
        if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
            boom1(mBall.getX(), mBallTop, 3, false);
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());
        }
        // 하벽.
        // 죽음 이벤트.(목숨 감소.)
        if (mBallTop >= mScreenHeight + 100) {
            mLife--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                }
            });
            mIsRunnable = false;
            mDeathOrGameOverSwitch = true;
            if (mSound != null) {
                mSound.ballDeathSound(mSoundEffect);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if (!mDialogState && !mHomeSwitch) {
                mIsRunnable = true;
            }
            mDeathOrGameOverSwitch = false;
            // The ball respawns at the horizontal centre and at two thirds of the height. For
            // example, height 1800 gives y = 1200. Both speed components are negated, so a ball
            // that fell downward restarts moving up.
            mBall.setX(mScreenWidth / 2);
            mBall.setY(mScreenHeight / 1.5f);
            mBall.setSpeedX(-mBall.getSpeedX());
            mBall.setSpeedY(-mBall.getSpeedY());
        }
    }
    public void checkPadCollision() {
        // 패드와 공의 충돌.
        // 아이템 및 패드 위치에 따른 충돌 판정 보정치.
        int nuttleSpeed;
        if (mItemState.getItemState_LengthUp()) {
            nuttleSpeed = 10;
        } else {
            if (mPadY_Location != 0) {
                nuttleSpeed = 3;
            } else {
                nuttleSpeed = 1;
            }
        }
        if (mBallBottom >= mPadTop
                && mBallBottom - (mBall.getSpeedY() * nuttleSpeed) <= mPadTop
                && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
            boom1(mBall.getX(), mBallBottom, 5, false);
            if (mSound != null) {
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());

            // 패드 아랫쪽 좌우에 따라서 공의 속도변화가 크게 일어나게 하는 기능
            if (mBall.getSpeedY() > -(mBallRadius)) {
                mBall.setSpeedY(mBall.getSpeedY() - (((mBallRadius) - (mBallRadius / 3f))) / 10);
            } else if (mBall.getSpeedY() < -(mBallRadius)) {
                mBall.setSpeedY(-(mBallRadius));
            }
            // The ball's centre left of getLeftSpeedSet pushes horizontal speed left by r/3 per
            // hit. It is capped at 1.5r, for example 10 per hit up to 45 when r = 30. The right
            // check below mirrors this, and both can apply on one hit.
            if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() - ((mBallRadius) / 3f));
                } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
            }
            if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() + ((mBallRadius) / 3f));
                } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                    mBall.setSpeedX((mBallRadius * 1.5f));
                }
            }
        }
    }
    }
}
