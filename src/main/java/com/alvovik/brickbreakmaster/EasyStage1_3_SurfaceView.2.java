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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Activity for easy stage 1-3. It holds the game state, audio and preferences, and shows the
 * pause, tutorial and ad-revive dialogs.
 */
public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private MediaPlayer mBGM;
    private boolean mBackPressed;
    private Ball mBall;
    private int mBlockCount;
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private int mHP;
    /**
     * Volatile so the dialog callbacks on the UI thread see writes made from another thread.
     */
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mMusic;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private int mScreenWidth;
    private Sound mSound;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;

    // 뒤로가기 버튼을 누르면 게임을 멈추고 UI Thread에서 일시정지 Dialog를 출력한다.
    @Override
    public void onBackPressed() {
        // Marks a dialog as open; each resume, cancel or revive path sets it back to false.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 세로 화면 방향 Linear Layout을 생성한다.
                LinearLayout verticalLayout = new LinearLayout(mContext);
                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                verticalLayout.setGravity(Gravity.CENTER);

                final LinearLayout horizontalLayout = new LinearLayout(mContext);

                // 가로 화면 방향 Linear Layout을 생성한다.
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setGravity(Gravity.CENTER);

                // 가로 화면 방향 Linear Layout 안에 Music 확인란을 생성한다.
                final CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);

                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b)
                            musicStart();

                        else
                            musicPause();

                        // commit writes synchronously on the UI thread and returns only after the
                        // write is done.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });

                music.setText(getString(R.string.Music));
                music.setTextSize(20.0f);
                music.setGravity(Gravity.CENTER);

                // 가로 화면 방향 Linear Layout 안에 Sound Effect 확인란을 생성한다.
                final CheckBox soundEffect = new CheckBox(mContext);
                // Reads the stored preference with a default of true instead of using
                // mSoundEffect.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));

                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });

                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20.0f);
                soundEffect.setGravity(Gravity.CENTER);

                // Music 확인란과 Sound Effect 확인란을 가로 화면 방향 Linear Layout 안에 추가한다.
                horizontalLayout.addView(music);
                horizontalLayout.addView(soundEffect);

                // 라디오 그룹, 라디오 버튼을 생성한다.
                final RadioGroup rgResumeRestartGoToMain = new RadioGroup(mContext);
                final RadioButton rbResume = new RadioButton(mContext);
                final RadioButton rbRestart = new RadioButton(mContext);
                final RadioButton rbGoToMain = new RadioButton(mContext);

                rgResumeRestartGoToMain.addView(rbResume);
                rgResumeRestartGoToMain.addView(rbRestart);
                rgResumeRestartGoToMain.addView(rbGoToMain);

                rgResumeRestartGoToMain.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a choice resumes the game.
                rbResume.setChecked(true);

                rbResume.setText(getString(R.string.GameResume));
                rbResume.setTextSize(20.0f);

                rbRestart.setText(getString(R.string.Restart));
                rbRestart.setTextSize(20.0f);

                rbGoToMain.setText(getString(R.string.GoToMain));
                rbGoToMain.setTextSize(20.0f);

                // 세로 화면 방향 Linear Layout 안에 가로 화면 방향 Linear Layout과 라디오 그룹을 추가한다.
                verticalLayout.addView(horizontalLayout);
                verticalLayout.addView(rgResumeRestartGoToMain);

                // Alert Dialog 생성에 필요한 설정들을 추가하고 Alert Dialog를 생성한다.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                alertDialogBuilder.setView(verticalLayout);

                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dir, int which) {
                        if (rbResume.isChecked()) {
                            mDialogState = false;

                            if (mGameView != null) {
                                // Restart the loop only if it is stopped, and only if the game was
                                // not in death or game over, or if the pause came from the back
                                // key. Clearing mBackPressed first means a second resume path
                                // cannot start the loop again.
                                if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }

                        else if (rbRestart.isChecked()) {
                            soundRelease();
                            musicStop();

                            // Releases audio before relaunching, so this instance's players do not
                            // keep sounding next to those created by the new instance's GameView.
                            Intent intent = new Intent(EasyStage1_3_SurfaceView.this, EasyStage1_3_SurfaceView.class);

                            startActivity(intent);
                            // A transition of 0, 0 swaps instances with no animation.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }

                        else if (rbGoToMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage1_3_SurfaceView.this, MainActivity.class);

                            intent.putExtra("Intro", false); // MainActivity 객체가 생성될 때 Intro를 False로 하기 위해 추가한다.

                            // 태스크 관리에서 현재 태스크에 해당 액티비티(지금까지 쌓아온)를 제거하기 위해 추가한다.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        if (mGameView != null) {
                            // Same rule as the OK path. Back-key dismissal of the dialog lands
                            // here because touching outside is disabled.
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog gamePauseDialog = alertDialogBuilder.create();

                // The dialog stays cancelable by the back key, which goes to onCancel, but a touch
                // outside does not dismiss it.
                gamePauseDialog.setCanceledOnTouchOutside(false);
                gamePauseDialog.show();
            }
        });
    }

    // 블록이 50개 남아 있고 Music 설정이 켜져 있을 때 배경음악을 재생한다.
    public void musicStart() {
        // Plays only while mBlockCount is exactly 50. The null check lets this run after musicStop
        // has cleared mBGM.
        if (mBGM != null && mBlockCount == 50 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Releases both players and nulls them, so this must run at most once. A second call throws
     * NullPointerException on mStartBGM.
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
     * mSound must be non-null on entry, so this cannot be called twice.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Rebuilds Sound with this activity as context; mSound must be non-null on entry.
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
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as one closes, so another is loading for the next revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem item) {
        // Requires mAlertDialog to be non-null whenever a reward arrives. The open dialog is
        // closed before the revive dialog replaces it.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // 광고 시청 보상으로 목숨과 HP를 되돌리고 게임을 다시 시작한다.
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way to leave and resume.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dir, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // 공이 아래로 내려가고 있으면 위로 향하게 한다.
                if (mBall.getSpeedY() > 0.0f)
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Restores life and HP from preferences, falling back to 1 and 3 when the keys are
                // absent.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // Guards against starting a second loop if the game is already running.
                if (!mIsRunnable)
                    mGameView.gameStart();

                dir.cancel();
            }
        });
        AlertDialog adRevive = builder.create();

        adRevive.setCanceledOnTouchOutside(false);
        adRevive.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    // 게임 뷰를 핸들링 하는 내부 클래스
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            // Only the main BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }

        // 조작 방법 튜토리얼 화면이 나온다.
        public void firstRun() {
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Relative Layout을 생성한다.
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    // 이미지 뷰를 생성한다.
                    ImageView tutorialImageView = new ImageView(mContext);

                    tutorialImageView.setImageResource(R.drawable.tutorial_easy_stage1_3);

                    // 이미지 뷰를 Relative Layout 안에 추가한다.
                    relativeLayout.addView(tutorialImageView);

                    // 이미지 뷰의 넓이와 높이를 설정한다.
                    tutorialImageView.getLayoutParams().width = (int)((float)mScreenWidth / 1.5f);
                    tutorialImageView.getLayoutParams().height = (int)((float)mScreenWidth / 1.5f / 1.364f);

                    // Alert Dialog 생성에 필요한 설정들을 추가하고 Alert Dialog를 생성한다.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(relativeLayout);

                    builder.setTitle(R.string.EasyStage1_3_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_3_FirstRunMessage);
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dir, int which) {
                            // Records that the tutorial for this stage has been dismissed.
                            mEditor.putBoolean("Easy Stage 1-3 First Run", false).commit();

                            // Starts mBGM directly rather than through musicStart, so the
                            // block-count check does not apply here.
                            if (mMusic)
                                mBGM.start();

                            mDialogState = false;

                            gameStart();

                            dir.cancel();
                        }
                    });
                    AlertDialog firstRun = builder.create();

                    firstRun.setCanceledOnTouchOutside(false);
                    firstRun.show();
                }
            });
        }
    }
}
