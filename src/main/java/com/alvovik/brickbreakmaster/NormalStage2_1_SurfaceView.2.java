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

public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private int mBlockCount;
    private AlertDialog mAlertDialog;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mBackPressed;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    private RewardedVideoAd mRewardedVideoAd;
    private Ball mBall;
    private boolean mDialogState;
    private boolean mMusic;
    private TextView mLifeShowText;
    private int mHP, mLife;
    /**
     * Volatile so the UI thread, which reads this before calling gameStart, sees the latest value
     * written from another thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;

    @Override
    public void onBackPressed() {
        // Both flags are set before the loop is stopped. mBackPressed lets the resume checks below
        // restart the game even when the death or game-over switch is set.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The dialog is built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // mMusic must be updated before musicStart, because musicStart plays only
                        // while mMusic is true.
                        mMusic = isChecked;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);

                final CheckBox checkBoxSound = new CheckBox(mContext);
                checkBoxSound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBoxSound.setText(getString(R.string.SoundEffect));
                checkBoxSound.setTextSize(20);
                checkBoxSound.setGravity(Gravity.CENTER);

                linearLayout2.addView(checkBoxMusic); // 옵션창 레이아웃에 체크박스 추가
                linearLayout2.addView(checkBoxSound);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);

                radioButton.setChecked(true);
                radioButton.setText(getString(R.string.GameResume));
                radioButton.setTextSize(20);

                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);

                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                linearLayout.addView(linearLayout2); // 옵션창 레이아웃에 체크박스가 포함된 레이아웃을 담은 레이아웃 추가
                linearLayout.addView(radioGroup); // 옵션창 레이아웃에 라디오 버튼들이 포함된 레이아웃을 추가

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext); // 옵션창 알림창 생성
                builder.setView(linearLayout); // 알림창에 레이아웃을 추가
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener(){ // 라디오 버튼 체크 여부에 따라 버튼의 클릭 작업 설정
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null) { //SurfaceView가 생성돼있지 않는 상황을 방지하기 위한 조건문
                                if (!mIsRunnable) { //스레드가 멈춰져 있을때의 조건문
                                    // Resume only while the loop is stopped, and then only if no
                                    // death or game-over state is pending, unless this pause came
                                    // from the back key.
                                    if (!mDeathOrGameOverSwitch || mBackPressed) { //죽고 나서도 mIsRunnable이 false라 실행되는것을 방지하는 조건문
                                        // Cleared so that a later resume, which did not come from
                                        // the back key, is again blocked by the death or game-over
                                        // check.
                                        mBackPressed = false; // onBackPressed 조건 미충족을 위한 변수
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        } else if (radioButton2.isChecked()) {
                            // The sounds and both players are freed before the replacement
                            // instance of this stage is launched.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        } else if (radioButton3.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // The task is cleared, so the back key from the main screen does not
                            // return to this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling with the back key resumes under the same rules as the OK
                        // button's resume option.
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

                AlertDialog optionDialog = builder.create(); // 옵션창 알림창을 설정한 값으로 생성
                // The dialog stays cancelable with the back key, which runs the cancel listener
                // below, but a touch outside it does not close it.
                optionDialog.setCanceledOnTouchOutside(false); // 알림창 밖 클릭해도 알림창이 사라지지 않게 하는 명령어
                optionDialog.show();
            }
        });
    }

    public void musicStart() {
        // Does nothing unless mBlockCount equals 9, music is enabled and the loop player is not
        // already playing.
        if (mBGM != null && mBlockCount == 9) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Requires both players to still exist. Each is released and nulled, so later musicStart and
     * musicPause calls fall through their null checks.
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
     * Replaces the current Sound with a fresh instance bound to this activity.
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
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as this one closes, so another revive is available later.
        loadRewardedVideoAd();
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

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The dialog held in mAlertDialog is closed before the revive dialog is shown. This needs
        // mAlertDialog to be set by the time a reward arrives.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void adReviveDialog() {
        // This dialog is not cancelable, so the OK button is the only way back into play.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                // Clears the death state so the pause dialog's resume checks pass again.
                mDeathOrGameOverSwitch = false;
                // Screen y grows downward, so a negative speed sends the ball upward and away from
                // the bottom edge.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP are restored from saved values, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener , methodZip {

        public GameView(Context context) {
            super(context);
            // Registers this view for surface callbacks. The holder is also stored on the
            // activity.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main loop player repeats. The start player plays once.
            mBGM.setLooping(true);
        }
    }
}
