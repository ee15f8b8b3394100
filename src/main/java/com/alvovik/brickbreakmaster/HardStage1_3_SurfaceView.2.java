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

/**
 * Hard stage 1-3 screen: hosts the GameView, background music, sound effects, the pause dialog and
 * the rewarded-video revive flow.
 */
public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private volatile boolean mIsRunnable; // True: 게임 UI 실행, False: 일시중지
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;
    private boolean mDialogState; // True: 일시중지 다이얼로그 상태, False: 다이얼로그가 아닌 상태
    private int mHP;
    private int mLife;
    private int mBlockCount;
    private Context mContext;
    private TextView mLifeShowText;
    private Ball mBall;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private AlertDialog mAlertDialog;
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mMusic;
    private boolean mSoundEffect;

    @Override
    public void onBackPressed() {
        // 기본 동작 대신 일시중지 Custom Dialog를 띄운다.
        // 체크 박스를 누르면 음악이 나오게 구현한다.
        // 라디오 버튼을 누르면 게임 재개, 다시시작, 메인 화면으로 넘어가게 한다.
        mDialogState = true;
        // Marks this pause as coming from the back key, so closing the dialog may resume even when
        // mDeathOrGameOverSwitch is set.
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        // Dialog views are built on the UI thread. If the caller is already on it, the Runnable
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);
                RadioGroup radioGroup = new RadioGroup(mContext);
                CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic); // 초기상태, Music
                checkBox1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the choice survives the restart or
                        // main-screen paths that end this activity right away.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                // The initial state is read from preferences with a default of true, not from
                // mSoundEffect.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true)); // 초기상태, Sound Effect
                checkBox2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                checkBoxLayout.addView(checkBox1);
                checkBoxLayout.addView(checkBox2);
                RadioButton radioButton1 = new RadioButton(mContext);
                RadioButton radioButton2 = new RadioButton(mContext);
                RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true); // 초기 상태, 게임 재개 체크
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton1.isChecked()) { // 다이얼로그를 종료하며 게임 재개, 라디오 버튼을 게임 재개로 체크했을 때
                            mDialogState = false;
                            // Resume only if the loop is stopped and either no death or game over
                            // is pending, or the pause came from the back key. mBackPressed is
                            // cleared first so a later dismissal cannot restart a dead game.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                        else if (radioButton2.isChecked()) { // 스테이지로 이동, 라디오 버튼을 다시 시작으로 체크했을 때
                            // Sounds and both players are released before leaving, because this
                            // activity ends right after startActivity.
                            soundRelease();
                            musicStop();
                            // Restart launches a fresh instance of this same stage.
                            Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                            startActivity(intent);
                            // (0, 0) disables the transition animation.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (radioButton3.isChecked()) { // 메인 액티비티로 이동, 라디오 버튼을 메인 화면으로 체크했을 때
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task means back from the main screen cannot return to
                            // this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) { // 다이얼로그가 취소되어 종료될 때
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = alertDialog.create();
                // Outside touches do not close the dialog. Only OK or the back key (onCancel) do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        // Music resumes only while mBlockCount is exactly 100 and the music setting is on.
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Both players must be non-null. They are nulled after release, so a second call throws
     * NullPointerException.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * mSound must be non-null here. A call after soundRelease throws NullPointerException.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so a revive ad can be ready again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must be non-null. It is cancelled before the revive confirmation is shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the revive state below is only applied through this button.
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Forces the ball to move upward after revive. For example, speedY 12 becomes -12,
                // while -12 is left unchanged.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                // Life and HP are restored from preferences, falling back to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // The guard avoids starting the game loop a second time.
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // The holder is stored on the outer activity for use outside this view.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(this.getContext());
            mStartBGM = MediaPlayer.create(this.getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(this.getContext(), R.raw.hard_bgm);
            // Only the main BGM loops. The start BGM plays once.
            mBGM.setLooping(true);
        }
    }
}
