package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip,
                                                RewardedVideoAdListener {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RewardedVideoAd mRewardedVideoAd;
    private Sound mSound;
    private AlertDialog mAlertDialog;
    private MediaPlayer mStartBGM, mBGM;

    private SurfaceHolder mSurfaceHolder;
    private GameView mGameView;
    private Context mContext;

    private int mBlockCount, mLife, mHP;
    private TextView mLifeShowText;
    private Ball mBall;

    private boolean mMusic, mSoundEffect, mDialogState, mDeathOrGameOverSwitch, mBackPressed;
    /**
     * Volatile, so reads on the UI thread see a value written from another thread.
     */
    private volatile boolean mIsRunnable;

    @Override
    public void onDestroy() {
        // Release the rewarded ad before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {   //백 버튼 누를 시 화면
        // Pausing is marked and the loop is stopped before the dialog is built, so play cannot
        // continue behind it.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        // Dialogs and views must be created on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);
                CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic);
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked)
                            musicStart();
                        else
                            musicPause();
                        // commit() writes synchronously, so the choice survives an immediate
                        // restart or exit.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                // This box reads the stored preference with a default of true, while the music box
                // uses the current field value.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                linearLayout1.addView(checkBox1);
                linearLayout1.addView(checkBox2);
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                // With Resume checked by default, pressing OK without a choice resumes the game.
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (radioButton1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        // Start the loop only when it is not already running, so a
                                        // second start is never made on a live loop.
                                        if (!mIsRunnable) {
                                            // After a death or game over, resume only if this
                                            // dialog came from the back key; clearing the flag
                                            // means the next resume needs another back press.
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Sounds and both players are released before the new instance
                                    // is started, so this instance leaves none of them behind.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, EasyStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task means back from the main screen will not
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling is treated like Resume and uses the same start rules.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }

                    }
                });
                AlertDialog alertDialog = builder.create();
                // Touching outside does nothing, so only the back key or OK closes the dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Music resumes only when mBlockCount is exactly 1, when the player exists, and when music
        // is enabled. Otherwise it stays silent.
        if (mBGM != null && mBlockCount == 1) {
            if (mMusic) {
                if (!mBGM.isPlaying())
                    mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    /**
     * Needs both players to be non-null. After this call they are null, so calling it a second
     * time throws.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Leaves mSound null until soundReset or a new GameView creates another.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {  //효과음 객체 재생성
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Load the next ad as soon as one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) { //광고 실행 후 계속이어하기
        // Needs mAlertDialog to be set before a reward arrives. It is closed first so the revive
        // dialog is the only one showing.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the player must press OK to revive.
        alertDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Force the vertical speed negative. A ball already at zero or negative
                        // speed keeps its value.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-(mBall.getSpeedY()));
                        }
                        // Life and HP are reset from stored values, with defaults of 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Skip the start if the loop is already running.
                        if (!mIsRunnable)
                            mGameView.gameStart();
                        dialogInterface.cancel();
                    }
                });
        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.setCanceledOnTouchOutside(false);    //다이얼로그 밖에 영역을 눌렀을 때 다이얼로그가 사라지지 않도록 방지하는 메소드
        alertDialog2.show();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // Keep the holder for drawing. Callbacks were registered above to follow surface
            // creation and destruction.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());    //소리 객체 생성
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main track loops. The start track plays once.
            mBGM.setLooping(true);
        }

    }

}
