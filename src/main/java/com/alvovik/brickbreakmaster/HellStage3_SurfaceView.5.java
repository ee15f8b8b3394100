package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;
    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;
    private HellBoss mBoss;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private AlertDialog.Builder mAlertDialogBuilder2;
    private AlertDialog mAlertDialog2;
    private RewardedVideoAd mRewardedVideoAd;
    private ItemState mItemState = new ItemState();
    private int mScreenWidth, mScreenHeight;
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch, mDialogState, mHomeSwitch;
    private SharedPreferences mSP;
    private int mLife, mHP, mCoin;
    private TextView mLifeShowText;
    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Both flags are set before gameStop() so the ball-loss path does not set mIsRunnable back
         * to true while the dialog is up.
         */
        public void gameOverDialog(){
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            // This sleeps the calling thread for one second before the dialog is posted to the UI
            // thread.
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){}
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    final RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // The free-revival layout has three choices and the other has four. The click
                    // handler checks the same condition, so the two layouts and the handler's
                    // branches must stay in step.
                    if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)){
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

                        ll.addView(rg);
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

                        rb2.setText(getString(R.string.CoinRevive,500,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        ll.addView(rg);
                    }
                    mAlertDialogBuilder2 = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder2.setView(ll);
                    mAlertDialogBuilder2.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder2.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder2.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),null);
                    mAlertDialog2 = mAlertDialogBuilder2.create();
                    mAlertDialog2.setCanceledOnTouchOutside(false);
                    mAlertDialog2.show();
                    // The click listener is attached after show() because getButton() has nothing
                    // to return before that. It replaces the default handler that closes the
                    // dialog, so a failed choice leaves the dialog open for another try.
                    mAlertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)){
                                if(rb1.isChecked()){
                                    // The free revival is used up only when chosen. Once the count
                                    // reaches 0, the next game over shows the ad/coin layout.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The ball is made to move upward so it does not fall out
                                    // again straight after reviving.
                                    if(mBall.getSpeedY() > 0)mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP are reset to the values stored in mSP (defaults
                                    // 1 and 3), not to earlier in-game values.
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if(!mIsRunnable)gameStart();
                                    mAlertDialog2.cancel();
                                }
                                else if(rb2.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    // Restarting starts a fresh instance of this activity and ends
                                    // the current one, after sound and music are released.
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                                else if(rb3.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    // CLEAR_TASK with NEW_TASK leaves the main activity as the
                                    // only one in the task. "Intro" false is passed to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                            }
                            else{
                                if(rb1.isChecked()){
                                    // The dialog stays open here. If no ad is loaded, the label
                                    // changes and a new load is requested so OK can be pressed
                                    // again.
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }
                                    else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HellStage3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }
                                else if(rb2.isChecked()){
                                    // 500 must match the price passed into rb2's label.
                                    if(mCoin >= 500){
                                        mCoin = mCoin - 500;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0)mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable)gameStart();
                                        mAlertDialog2.cancel();
                                    }
                                    else{
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(rb3.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                                else if(rb4.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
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

            if(mItemState.getItemState_LengthUp()){

            }
            else{
                // The pad moves r/3 per call, up for location 1 and down for 2. The limit is
                // checked before the move, so the pad can pass it by up to one step. This is
                // skipped while LengthUp is active.
                if((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)){
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
                else if((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)){
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        public void checkWallCollision(){
            // Checking the speed sign stops the ball from flipping back and forth while it still
            // overlaps a wall.
            if(((mBallLeft <= 0) && mBall.getSpeedX() <= 0) || ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if((mBallTop <= 0) && (mBall.getSpeedY() < 0)){
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball fell below the screen: lose a life and respawn it
            if(mBallTop >= (mScreenHeight + 100)){
                mLife--;
                // The label is set through runOnUiThread so the view is not touched from the
                // calling thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if(mSound != null)mSound.ballDeathSound(mSoundEffect);

                try{
                    Thread.sleep(1000);
                }catch(InterruptedException e){}

                // The game resumes only if no game-over dialog opened and the home switch was not
                // set during the pause, so neither one is overridden.
                if(!mDialogState && !mHomeSwitch)mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                // The ball respawns at the horizontal centre, two thirds down (height 1920 gives
                // 1280). Both speeds are negated, so a falling ball now moves up.
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(- mBall.getSpeedX());
                mBall.setSpeedY(- mBall.getSpeedY());
            }
        }

        public void checkPadCollision(){
            // Hit tolerance multiplier: wider while the pad is lengthened or moving vertically
            int FPS = 1;
            if(mItemState.getItemState_LengthUp())
                FPS = 10;
            else if(mPadY_Location != 0)
                FPS = 3;
            // Only a downward ball can hit (positive speedY means falling). It counts if its
            // bottom is now at or below the pad top and was at or above it up to FPS frames ago,
            // with horizontal overlap. Example: speedY 12, pad top 520, bottom 540: FPS 1 gives
            // 528 (miss), FPS 3 gives 504 (hit).
            if((mBallBottom >= mPadTop) && ((mBallBottom - (mBall.getSpeedY() * (float)FPS)) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(),mBallBottom,5,0,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the bounce speedY is negative. Each hit adds (2r/3)/10 of upward speed
                // until it reaches -r, and anything faster is clamped to -r. Example: r 30 gives a
                // step of 2, so -20 becomes -22.
                if(mBall.getSpeedY() > -mBallRadius)mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                else if(mBall.getSpeedY() < -mBallRadius)mBall.setSpeedY(-mBallRadius);

                // A ball centre at or left of the pad's left zone is pushed left by r/3, up to a
                // cap of 1.5r. For r 30 that is a step of 10 and a cap of 45. The right-zone block
                // below mirrors this.
                if(( mPadLeft <= mBallRight ) && (mPad.getLeftSpeedSet() >= mBall.getX())){
                    if(mBall.getSpeedX() > -(mBallRadius * 1.5f))mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if(mBall.getSpeedX() < -(mBallRadius * 1.5f))mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
                if(( mPadRight >= mBallLeft ) && (mPad.getRightSpeedSet() <= mBall.getX())){
                    if(mBall.getSpeedX() < (mBallRadius * 1.5f))mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if(mBall.getSpeedX() > (mBallRadius * 1.5f))mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }
    }
}
