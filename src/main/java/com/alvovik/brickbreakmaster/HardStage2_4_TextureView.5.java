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
 * Activity for this stage. GameView below reads and writes its fields directly, and the revive
 * dialog's choices reset them.
 */
public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * Written by both the game loop and the dialog's UI callbacks, so it is volatile to make a
     * change on one thread visible to the other.
     */
    private volatile boolean mIsRunnable = false; // 拿捏時機
    private boolean mDialogState = false; //跳 Dialog 時暫停
    private boolean mDeathOrGameOverSwitch = false;
    private boolean mHomeSwitch;

    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;

    private int mScreenWidth;
    private int mScreenHeight;

    private int mCoin;
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Sets the dialog and death flags before stopping the view. Then it blocks the calling
         * thread for one second before building the dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop(); //停止 view，避免有漏內容

            //等待執行緒結束
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            HardStage2_4_TextureView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    //無限復活
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The 450-coin price shown here must match the check and deduction in the
                        // click handler.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The listener is null here and attached after show(), because getButton
                    // returns null before show(). A listener set that way does not auto-dismiss,
                    // so the failure labels below stay on screen for another try.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This must match the condition that built the buttons,
                                    // because rb1 to rb3 mean different actions in each layout.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        //無限復活
                                        if (rb1.isChecked()) {
                                            // Once this reaches 0, the next game over offers the
                                            // ad and coin revives instead.
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            // Only a downward ball is flipped, so the revived ball
                                            // always heads up.
                                            if (mBall.getSpeedY() > 0) //若為向下則轉向上
                                                mBall.setSpeedY(-mBall.getSpeedY());
                                            // Life and HP return to their stored values, with
                                            // defaults of 1 and 3 when none are saved.
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            if (!mIsRunnable) //執行緒未執行時重新開始
                                                GameView.this.gameStart();
                                            mAlertDialog.cancel();
                                        } else if (rb2.isChecked()) {
                                            //重新挑戰
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            // Restart starts a fresh copy of this activity, then
                                            // ends this one. Zero transitions make the swap look
                                            // instant.
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        } else if (rb3.isChecked()) {
                                            //回到首頁
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //清除 stack，並建立成為新的 task
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        }
                                    } else {
                                        if (rb1.isChecked()) {
                                            //廣告復活
                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            } else {
                                                rb1.setText(getString(R.string.AdReviveFailMessage));
                                                HardStage2_4_TextureView.this.loadRewardedVideoAd();
                                            }
                                        } else if (rb2.isChecked()) {
                                            //點數復活
                                            if (mCoin >= 450) {
                                                mCoin -= 450;
                                                mDialogState = false;
                                                mDeathOrGameOverSwitch = false;
                                                if (mBall.getSpeedY() > 0) //若為向下則轉向上
                                                    mBall.setSpeedY(-mBall.getSpeedY());
                                                mLife = mSP.getInt("Life", 1);
                                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                                mHP = mSP.getInt("HP", 3);
                                                if (!mIsRunnable) //執行緒未執行時重新開始
                                                    GameView.this.gameStart();
                                                mAlertDialog.cancel();
                                            } else {
                                                rb2.setText(getString(R.string.CoinReviveFail));
                                            }
                                        } else if (rb3.isChecked()) {
                                            //重新挑戰
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        } else if (rb4.isChecked()) {
                                            //回到首頁
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //清除 stack，並建立成為新的 task
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        }
                                    }
                                }
                            });
                }
            });
        }


        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges, then steps the pad one third of the ball radius per call, for
         * example 10 px for radius 30. 1 moves it up and 2 moves it down. The limits are tested
         * before the step, so the pad can pass a limit by up to one step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //pad 上下移動
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // pad 往上

                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // pad 往下
                }
            }
        }


        /**
         * Uses the cached edges, so setBallLTRB must run before this in each frame. A side bounces
         * only while the speed still points outward, so a ball that stays past an edge for several
         * frames flips once instead of every frame.
         */
        public void checkWallCollision() {

            // 球到左右邊界 翻向
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }


            // 球落到下方 死掉 (球落底時，掉血)
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The text view may only be changed on the UI thread, so the update is posted
                // there.
                HardStage2_4_TextureView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The loop flag is cleared for the one-second death pause. It is set again only if
                // no dialog opened and home was not pressed meanwhile, so a game-over dialog
                // raised in that window keeps the loop stopped.
                mIsRunnable = false; //死亡期間執行緒暫停
                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {// 暫停
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // Serve point is mid-width and two thirds down. For example, 1080x1920 gives x 540
                // and y 1280. The width is divided as an int, so an odd width rounds down.
                mBall.setX(mScreenWidth / 2); // 球設回中間
                mBall.setY((float) mScreenHeight / 1.5f);
                // The ball was falling when it died, so negating both speeds serves it upward and
                // mirrors its horizontal direction.
                mBall.setSpeedX(-mBall.getSpeedX()); //死掉重繪後，改變一次發球方向
                mBall.setSpeedY(-mBall.getSpeedY()); //死掉重繪後，改變一次發球方向
            }
        }
    }


}
