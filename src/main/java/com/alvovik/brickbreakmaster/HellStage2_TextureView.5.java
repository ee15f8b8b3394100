package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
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
 * Hell stage 2 activity: it runs the game loop and the boss, and offers revival through a free
 * count, a rewarded ad or coins.
 */
public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenHeight;
    private int mScreenWidth;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    private boolean mDeathOrGameOverSwitch;

    private HellStageEasyBoss mEasyBoss123;
    private float mBossLeft;
    private float mBossTop;
    private float mBossRight;
    private float mBossBottom;

    private Sound mSound;

    private SharedPreferences mSP;
    private int mCoin;
    private int mLife;
    private int mHP;
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect;
    private boolean mHomeSwitch;
    private int mPadY_Location;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopLimit;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private boolean mDialogState;

    private TextView mLifeShowText;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private RewardedVideoAd mRewardedVideoAd;
    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void gameOverDialog() {
            /*先停止遊戲*/

            mDialogState = true;
            // Set before the loop stops so the respawn path in checkWallCollision does not set
            // mIsRunnable back on while the dialog is open.
            mDeathOrGameOverSwitch = true;

            gameStop();
            // Waits one second on the calling thread, then builds the dialog on the UI thread.
            try{ Thread.sleep(1000);}catch (InterruptedException e){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revivals left there are three options and rb4 is never added.
                    // Otherwise there are four. rb2 and rb3 mean different actions in each layout,
                    // so the click handler must test the same condition.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20F);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20F);
                        ll.addView(rg);
                    }else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20F);
                        rb2.setText(getString(R.string.CoinRevive, 500, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20F);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20F);
                        ll.addView(rg);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and a real one after show().
                    // This keeps the dialog open when a choice fails, such as too few coins or no
                    // ad loaded, so the player can pick again.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton only returns the button once the dialog is shown, so this must
                    // stay after show().
                    Button btn = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) { //若角色有免費復活權利并且次數還沒用完
                                if(rb1.isChecked()) { // 選擇1)免費復活 (Free)
                                    /*扣除次數、回到等待區、判斷球速、設定生命值、設定剩余血量、判斷有沒有上次Runnable、消失Dialog*/
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The ball is forced upward so a revived game does not start
                                    // with it falling.
                                    if(mBall.getSpeedY() > 0) { //如果球往下飛状態，則設為往上飛的状态
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP return to their stored starting values, with
                                    // defaults 1 and 3.
                                    mLife = mSP.getInt("Life",1);//拿到初始生命值
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));//設定生命值
                                    mHP = mSP.getInt("HP",3);//拿到初始血量
                                    // The loop only starts if it is not already running, so two
                                    // loops never run at once.
                                    if(!mIsRunnable) {//如果主線Runnable不在執行狀態再重新開始 gameStart()
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();//消失Dialog
                                }else if(rb2.isChecked()) { // 選擇2)再次挑戰 (Restart)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    // Restart opens a new copy of this activity with no
                                    // transition, after sound and music are released.
                                    Intent intent = new Intent(HellStage2_TextureView.this,HellStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage2_TextureView.this.activityEnd();
                                }else if(rb3.isChecked()) { // 選擇3)回到主畫面 (Main)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage2_TextureView.this.activityEnd();
                                }
                            }else {
                                /*看影片廣告*/
                                if (rb1.isChecked()) { //如果選擇看廣告復活則播放廣告
                                    if (mRewardedVideoAd.isLoaded()) {//廣告讀取好了
                                        mRewardedVideoAd.show();//播放
                                    } else { //廣告還沒讀取好
                                        /*重設定失敗文字、重讀廣告(補救)*/
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//重設定失敗文字
                                        HellStage2_TextureView.this.loadRewardedVideoAd(); //再讀取一次廣告
                                    }
                                /*使用金幣*/
                                }else if (rb2.isChecked()) { //如果選擇使用金幣復活
                                    // The price of 500 must match the amount shown in the
                                    // CoinRevive text.
                                    if (mCoin >= 500) {//如果現有的金幣大於等於500則可以復活
                                        /*設定現有金幣扣掉500枚、回到等待區、判斷球速、設定生命值、設定剩余血量、判斷有沒有上次Runnable、消失Dialog*/
                                        mCoin -= 500;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) { //如果球往下飛状態，則設為往上飛的状态
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);//拿到初始生命值
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));//設定生命值
                                        mHP = mSP.getInt("HP",3);//拿到初始血量
                                        if(!mIsRunnable) {//如果主線Runnable不在執行狀態再重新開始 gameStart()
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();//消失Dialog
                                    } else {//金幣不足
                                        rb2.setText(getString(R.string.CoinReviveFail));//設定失敗文字
                                    }

                                /*再次挑戰*/
                                }else if (rb3.isChecked()) { // 選擇3)再次挑戰 (Restart)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, HellStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HellStage2_TextureView.this.activityEnd();
                                }else if (rb4.isChecked()) { // 選擇4)回到主畫面 (Main)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HellStage2_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }


        /**
         * The collision checks read these cached edges, so refresh them each frame before
         * checking.
         */
        public void setBallLTRB() {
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

            // While the length-up item is active, the pad does not move vertically.
            if (!mItemState.getItemState_LengthUp()) {

                // 1: pad moving up, 2: pad moving down
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // The pad moves r/3 per frame while it stays inside its limits. Top and bottom
                    // move together, so its height is kept.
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

        public void setBossLTRB() {
            mBossLeft = mEasyBoss123.getLeft();
            mBossTop = mEasyBoss123.getTop();
            mBossRight = mEasyBoss123.getRight();
            mBossBottom = mEasyBoss123.getBottom();
        }

        public void checkWallCollision() {

            // A side only bounces while the ball moves toward it. This stops a ball still
            // overlapping the wall from flipping direction every frame.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) { //左右牆壁反彈
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // The ceiling works the same way: it bounces only while moving up.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //天花板反彈
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball is lost only once its top is 100 px below the screen, so it visibly leaves
            // before respawning.
            if (mBallTop >= mScreenHeight + 100) { //掉到地板重新再來
                mLife -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // This blocks the calling thread for one second, and an interrupt is ignored.
                try{ Thread.sleep(1000);}catch (InterruptedException e){}

                // The loop resumes only if no game-over dialog is up and the home switch is off.
                // Otherwise the dialog's choices decide what happens next.
                if(!mDialogState && !mHomeSwitch) { //遊戲正常結束才再次執行，否則為遊戲結束時Dialog跳出狀態
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball respawns at mid-width (integer division) and two-thirds down, e.g. y
                // 1280 on a 1920 px screen.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Negating speedY sends a ball that fell out moving down back upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // widen the hit window when the pad is long or moving vertically
            int step = 1;
            if (mItemState.getItemState_LengthUp()) {
                step = 10;
            } else if (mPadY_Location != 0) {
                step = 3;
            }
            // The ball counts as hitting the pad only if its bottom is past the pad top now but
            // was above it before this frame's move, scaled by step. With speedY 8 and step 3, the
            // bottom may be up to 24 px below the pad top and still register.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * step <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(),mBallBottom,5,false);

                if(mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                /*球的Y方向碰撞反彈*/
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip, speedY is negative (upward). A slow bounce speeds up by
                // (2r/3)/10 per hit, and a fast one is clamped to -r. With a radius of 30 that is
                // -2 per hit, with a limit of -30.
                if (mBall.getSpeedY() > -mBallRadius) {//球的Y方向反彈速度基本需求
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10f);
                } else if (mBall.getSpeedY() < -mBallRadius) {//如果反彈速度超過基本值則修正到基本值
                    mBall.setSpeedY(-mBallRadius);
                }

                /*球的X方向碰撞反彈*/
                if(mPadLeft <= mBallRight) {
                    // Hitting left of the pad's left speed point pushes the ball left by r/3,
                    // limited to -1.5r. With a radius of 30 that is -10 per hit, with a limit of
                    // -45. The right side below mirrors this.
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                }
                if(mPadRight >= mBallLeft) {
                    if (mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }


            }
        }

    }
}
