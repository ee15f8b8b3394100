package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private TextView mLifeShowText;
    private Ball mBall;
    private Pad mPad;
    private ItemState mItemState = new ItemState();



    private SharedPreferences mSP;

    private int mCoin, mLife, mHP, mFreeRevivalCount, mPadY_Location;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom; //볼,패드의 좌, 최상, 우, 최하단을 결정하기 위한 변수.
    private float mBallRadius, mPadBasicTop, mPadBasicBottom, mPadBasicBottomLimit, mPadBasicTopLimit; //볼의 반지름과 패드 if문 임계값 최소,최대치 변수.
    private boolean mDeathOrGameOverSwitch, mDialogState, mFreeRevivalSwitch;
    /**
     * This flag is volatile because the game loop and the UI thread both read it.
     */
    private volatile boolean mIsRunnable;



    /**
     * This surface draws the game and handles touches; game-over handling and coordinate caching
     * also run here.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameOverDialog() {

            // Both flags are set before gameStop() so the rest of the game sees the death state as
            // soon as the loop halts.
            mDialogState = true; // 다이얼로그가 띄워져있는 상태임을 기록해둠.

            mDeathOrGameOverSwitch = true;

            gameStop();


            try {
                // This sleeps the calling thread, not the UI thread, for one second before the
                // dialog is built.
                Thread.sleep(1000); //게임이 멈춘 후 1초 슬립 준 후 다이얼로그 띄움.
            } catch (InterruptedException e) {
            }

            // Views and dialogs can only be created on the UI thread, and this method is called
            // from elsewhere.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // This must match the test in the OK handler, because the two layouts give rb2
                    // and rb3 different actions; rb4 is built in both cases but is only added here
                    // in the else branch.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);

                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        ll.addView(rg);
                    } else {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);

                        rg.setGravity(Gravity.CENTER);


                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);


                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        ll.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(ll);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));

                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // The listener is attached after show() because getButton() returns null
                    // before then; replacing the OK handler this way keeps the dialog open unless
                    // a branch calls cancel(), so a failed ad or coin revival can relabel its
                    // button and let the player choose again.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The meaning of each button depends on this branch: with free
                                    // revivals left, rb2 is restart and rb3 is main; otherwise rb2
                                    // is the coin revival, rb3 restart and rb4 main.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                                        if (rb1.isChecked()) {

                                            mFreeRevivalCount--;

                                            mDialogState = false;


                                            mDeathOrGameOverSwitch = false;

                                            // A revived ball that was falling is turned upward so
                                            // it does not go straight back under the pad; a rising
                                            // ball keeps its direction.
                                            if (mBall.getSpeedY() > 0) {
                                                mBall.setSpeedY(-mBall.getSpeedY()); //볼이 항상 위로 올라가게 함.
                                            }

                                            // Life and HP are reloaded from preferences, with
                                            // defaults of 1 and 3 when nothing is stored.
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 저장된 생명을 다시 읽어 view에도 적용시킨다.
                                            mHP = mSP.getInt("HP", 3);

                                            // gameStart() is only called when the loop is not
                                            // already running, so a second loop is never started.
                                            if (!mIsRunnable) {
                                                gameStart();
                                            }

                                            mAlertDialog.cancel();

                                        } else if (rb2.isChecked()) {

                                            // Sound and music are stopped before this Activity is
                                            // replaced with a new copy of the same stage.
                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0); //인텐트 애니메이션 없애기.
                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        } else if (rb3.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // NEW_TASK together with CLEAR_TASK removes every
                                            // Activity in the task, so Back cannot return to this
                                            // stage.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            //해당하는 스택의 다른 액티비티를 모두 없앰.
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        }

                                    } else {

                                        if (rb1.isChecked()) {

                                            // When no ad is loaded, the label shows a failure
                                            // message and a new load is requested; the dialog
                                            // stays open.
                                            if (mRewardedVideoAd.isLoaded()) {

                                                mRewardedVideoAd.show();

                                            } else {
                                                rb1.setText(getString(R.string.AdReviveFailMessage));
                                                NormalStage3_3_SurfaceView.this.loadRewardedVideoAd();
                                            }

                                        } else if (rb2.isChecked()) {

                                            // A coin revival costs 350 coins. For example, 500
                                            // coins become 150. With fewer than 350, only the
                                            // label changes.
                                            if (mCoin >= 350) {

                                                mCoin = mCoin - 350;

                                                mDialogState = false;

                                                mDeathOrGameOverSwitch = false;

                                                if (mBall.getSpeedY() > 0) {
                                                    mBall.setSpeedY(-mBall.getSpeedY()); //볼이 항상 위로 올라가게 함.
                                                }

                                                mLife = mSP.getInt("Life", 1);
                                                mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 저장된 생명을 다시 읽어 view에도 적용시킨다.
                                                mHP = mSP.getInt("HP", 3);

                                                if (!mIsRunnable) {
                                                    gameStart();
                                                }

                                                mAlertDialog.cancel();

                                            } else {
                                                rb2.setText(getString(R.string.CoinReviveFail));
                                            }

                                        } else if (rb3.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        } else if (rb4.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            //해당하는 스택의 다른 액티비티를 모두 없앰.
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        }
                                    }
                                }
                            });
                }
            });
        }



        /**
         * These values copy the ball's current edges into fields that the collision code can read.
         */
        public void setBallLTRB() { //볼의 LTRB 좌표 갱신하는 메소드.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() { //패드의 LTRB 좌표 갱신하는 메소드.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical movement of the pad is skipped while the length-up item is active.
            if (!mItemState.getItemState_LengthUp()) { // 길이업 아이템 상태가 아닐 때만 패드를 위아래로 이동시킴.

                // Value 1 moves the pad up and value 2 moves it down; any other value leaves it
                // still. The limit is checked before each step, so the pad can pass it by up to
                // one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each call moves the pad by a third of the ball radius. For example, a radius
                    // of 30 gives a 10-pixel step.
                    mPadBasicTop -= mBallRadius / 3f;
                    mPadBasicBottom -= mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3f;
                    mPadBasicBottom += mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

    }
}
