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
 * Stage activity that hosts the game surface, the pause dialog opened by the back key, and a
 * rewarded video whose reward revives the player.
 */
public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Surface that draws and handles touch for this stage. It registers itself for its own holder
     * callbacks and touches, and it creates the sound objects and both music players that the
     * activity later releases.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main track loops; the start track plays once.
            mBGM.setLooping(true); // 무한 재생.
        }

    }

    private Context mContext;

    // 클래스.
    private GameView mGameView;
    private Sound mSound;
    private Ball mBall;

    // 서피스 홀더.
    private SurfaceHolder mSurfaceHolder;

    // 사운드.
    private boolean mMusic;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    // 설정.
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // 게임 상태.
    private volatile boolean mIsRunnable;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;

    // 기타.
    private int mBlockCount;
    private boolean mDialogState;

    private AlertDialog mAlertDialog;

    // 광고.
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity's own teardown in super.onDestroy().
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the game stops. mBackPressed lets Resume restart the loop even
        // when mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            // 게임을 멈춤.
            mGameView.gameStop();
        }

        // The dialog and its views must be built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 전체 레이아웃 설정.
                final LinearLayout LL_MAIN_OPTION = new LinearLayout(mContext);
                LL_MAIN_OPTION.setOrientation(LinearLayout.VERTICAL);
                LL_MAIN_OPTION.setGravity(Gravity.CENTER);

                // 설정 레이아웃 설정.
                LinearLayout LL_OPTION = new LinearLayout(mContext);
                LL_OPTION.setOrientation(LinearLayout.HORIZONTAL);
                LL_OPTION.setGravity(Gravity.CENTER);

                // 음악 설정 체크.
                CheckBox CHECK_MUSIC = new CheckBox(mContext);
                // The music box shows the in-memory flag. The sound effect box below reads the
                // stored preference, which defaults to true.
                CHECK_MUSIC.setChecked(mMusic);
                CHECK_MUSIC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        // 음악 재생 or 음악 멈춤.
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        // SharedPreferences 갱신.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                CHECK_MUSIC.setText(getString(R.string.Music));
                CHECK_MUSIC.setTextSize(20);
                CHECK_MUSIC.setGravity(Gravity.CENTER);

                // 사운드 효과 설정 체크.
                CheckBox CHECK_SOUND_EFFECT = new CheckBox(mContext);
                CHECK_SOUND_EFFECT.setChecked(mSP.getBoolean("Sound Effect", true));
                CHECK_SOUND_EFFECT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        // SharedPreferences 갱신.
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                CHECK_SOUND_EFFECT.setText(getString(R.string.SoundEffect));
                CHECK_SOUND_EFFECT.setTextSize(20);
                CHECK_SOUND_EFFECT.setGravity(Gravity.CENTER);

                // 설정 레이아웃에 추가.
                LL_OPTION.addView(CHECK_MUSIC);
                LL_OPTION.addView(CHECK_SOUND_EFFECT);

                // 라디오 버튼 생성 및 레이아웃에 추가.
                final RadioGroup RG = new RadioGroup(mContext);
                final RadioButton RB_GAME_RESUME = new RadioButton(mContext);
                final RadioButton RB_RESTART = new RadioButton(mContext);
                final RadioButton RB_GO_TO_MAIN = new RadioButton(mContext);
                RG.addView(RB_GAME_RESUME);
                RG.addView(RB_RESTART);
                RG.addView(RB_GO_TO_MAIN);
                RG.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without a change resumes the game.
                RB_GAME_RESUME.setChecked(true);
                RB_GAME_RESUME.setText(getString(R.string.GameResume));
                RB_GAME_RESUME.setTextSize(20);
                RB_RESTART.setText(getString(R.string.Restart));
                RB_RESTART.setTextSize(20);
                RB_GO_TO_MAIN.setText(getString(R.string.GoToMain));
                RB_GO_TO_MAIN.setTextSize(20);

                // 전체 레이아웃에 설정 레이아웃과 라디오 그룹 추가.
                LL_MAIN_OPTION.addView(LL_OPTION);
                LL_MAIN_OPTION.addView(RG);

                // 다이얼로그 설정.
                AlertDialog.Builder ALERTDIALOG_BUILDER = new AlertDialog.Builder(mContext);
                ALERTDIALOG_BUILDER.setView(LL_MAIN_OPTION);
                ALERTDIALOG_BUILDER.setTitle(getString(R.string.GamePauseTitle));
                ALERTDIALOG_BUILDER.setMessage(getString(R.string.GamePauseMessage));
                ALERTDIALOG_BUILDER.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (RB_GAME_RESUME.isChecked()) {
                                    mDialogState = false;

                                    // 게임 시작.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;

                                        mGameView.gameStart();
                                    }
                                } else if (RB_RESTART.isChecked()) {
                                    // 클래스 해제.
                                    soundRelease();

                                    // 음악 정지.
                                    musicStop();

                                    // 액티비티를 다시 시작하고 현재 액티비티를 종료.
                                    Intent RESTART_GAME = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(RESTART_GAME);
                                    // Zero resource ids turn off the transition animation.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (RB_GO_TO_MAIN.isChecked()) {
                                    // 클래스 해제.
                                    soundRelease();

                                    // 음악 정지.
                                    musicStop();

                                    // 메인화면으로 이동.
                                    // 새 태스크로 시작하고 기존 태스크 클리어.
                                    Intent RESTART_GAME = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    // Main screen is told to skip its intro.
                                    RESTART_GAME.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so back
                                    // from the main screen cannot return to this stage.
                                    RESTART_GAME.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(RESTART_GAME);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key acts the same as choosing Resume.
                ALERTDIALOG_BUILDER.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        // 게임 시작.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    }
                });
                final AlertDialog ALERTDIALOG = ALERTDIALOG_BUILDER.create();
                // A touch outside the dialog does not close it, so it closes only through OK or
                // cancel.
                ALERTDIALOG.setCanceledOnTouchOutside(false);
                ALERTDIALOG.show();
            }
        });
    }

    public void musicStart() {
        // 음악 재생.
        if (mBGM != null && mBlockCount == 50 && mMusic) {
            if (!mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        // 음악 멈춤.
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * After this both players are null. It does no null check, so it must run at most once while
     * both players exist.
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
     * Leaves mSound null, so it must run at most once before a new Sound is made.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() { // 소리 리셋.
        mSound.release();
        mSound = null;

        // A fresh Sound is built on the activity context.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A rewarded ad is shown only once, so the next one is requested as soon as this one
        // closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The dialog in mAlertDialog is closed before the revive confirmation opens.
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
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void adReviveDialog() {
        // 다이얼로그 설정.
        AlertDialog.Builder ALERTDIALOG_BUILDER = new AlertDialog.Builder(this);
        ALERTDIALOG_BUILDER.setTitle(R.string.AdReviveMessage);
        // Cannot be cancelled, so OK is the only way out and the revive always runs.
        ALERTDIALOG_BUILDER.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Forces the vertical speed negative. Screen Y grows downward, so the ball
                        // moves up, e.g. 7 becomes -7.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        // Lives and HP are reset from preferences, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);

                        // 게임 시작.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialog.cancel();
                    }
                });
        final AlertDialog ALERTDIALOG = ALERTDIALOG_BUILDER.create();
        ALERTDIALOG.setCanceledOnTouchOutside(false);
        ALERTDIALOG.show();
    }

}
