package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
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

public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * volatile because the running state is read and written from more than one thread.
     */
    private volatile boolean mIsRunnable; // 게임에 관한 모든 기능의 메소드 논리값을 조절하는 변수(메소드 멈춤,시작의 변수)
    private boolean mDialogState; // 다이얼로그의 상태
    private boolean mBackPressed; // 백버튼으로 일시정지했는지 구분하는 변수
    private boolean mMusic, mSoundEffect; // 음악 및 사운드 효과 On/Off 변수
    private boolean mDeathOrGameOverSwitch; // 게임 종료 상태
    /**
     * While true, musicStart() never starts the BGM, even if music is enabled.
     */
    private boolean mStageNumberShowSwitch = true; // 스테이지 보여주는 스위치 (켜져 있을 때는 배경음악을 재생하지 않음)
    private int mHP, mLife; // HP = Heart Point, Life = 목숨
    private Context mContext;
    private SharedPreferences mSP; // 단일 데이터를 저장 변수
    private SharedPreferences.Editor mEditor; // 단일 데이터를 APP내부 영역에 저장하는 변수
    private GameView mGameView;
    private AlertDialog mAlertDialog;
    private Ball mBall;
    private MediaPlayer mBGM, mStartBGM; // 음악을 재생하는 변수
    private Sound mSound; // 사운드 효과 변수
    //AD
    private TextView mLifeShowText;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public void onBackPressed() { // 백버튼을 눌러서 일시정지 다이얼로그 설정
        // Stays true until the dialog is closed by resume or cancel.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        // The dialog is built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                // 수평 방향 레이아웃
                LinearLayout linearLayout01 = new LinearLayout(mContext);
                linearLayout01.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout01.setGravity(Gravity.CENTER);

                // CheckBox 선언
                CheckBox checkBox01 = new CheckBox(mContext);
                if (mMusic)
                    checkBox01.setChecked(true);
                else
                    checkBox01.setChecked(false);
                checkBox01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic)
                            musicStart();
                        else
                            musicPause();
                        // commit() writes synchronously, so the setting is saved before the dialog
                        // can close.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBox01.setText(getString(R.string.Music));
                checkBox01.setTextSize(20);
                checkBox01.setGravity(Gravity.CENTER);

                // CheckBox 선언
                CheckBox checkBox02 = new CheckBox(mContext);
                // true = Sound 초기값 true,
                checkBox02.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBox02.setText(getString(R.string.SoundEffect));
                checkBox02.setTextSize(20);
                checkBox02.setGravity(Gravity.CENTER);

                linearLayout01.addView(checkBox01);
                linearLayout01.addView(checkBox02);

                // RadioButton 선언
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton01 = new RadioButton(mContext);
                final RadioButton radioButton02 = new RadioButton(mContext);
                final RadioButton radioButton03 = new RadioButton(mContext);
                radioGroup.addView(radioButton01); // 게임 재개
                radioGroup.addView(radioButton02); // 게임 재시작
                radioGroup.addView(radioButton03); // 시작 화면으로 돌아가기
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without choosing resumes the game.
                radioButton01.setChecked(true);
                radioButton01.setText(getString(R.string.GameResume));
                radioButton01.setTextSize(20);
                radioButton02.setText(getString(R.string.Restart));
                radioButton02.setTextSize(20);
                radioButton03.setText(getString(R.string.GoToMain));
                radioButton03.setTextSize(20);

                linearLayout.addView(linearLayout01);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton01.isChecked()) { // 게임 재개
                            mDialogState = false;
                            if (mGameView != null)
                                if (!mIsRunnable)
                                    if (!mDeathOrGameOverSwitch || mBackPressed) { // 사망 또는 게임오버 상태이면 백버튼으로 연 경우에만 재개
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                        } else if (radioButton02.isChecked()) { // 재시작
                            soundRelease();
                            musicStop();
                            // Restarts by launching a new instance of this activity and then
                            // finishing this one; music and sound are released first.
                            Intent restartIntent = new Intent(HellStage2_TextureView.this, HellStage2_TextureView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0); // 전환 애니메이션 없이 이동 후 액티비티 종료
                            activityEnd();
                        } else if (radioButton03.isChecked()) { // 시작 화면
                            soundRelease();// 각종 미디어 플레이 종료
                            musicStop();
                            Intent mainMenuIntent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                            mainMenuIntent.putExtra("Intro", false);
                            // FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK
                            mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainMenuIntent);
                            overridePendingTransition(0, 0); // 전환 애니메이션 없이 이동 후 액티비티 종료
                            activityEnd();
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() { // 다이얼로그가 취소되면 게임 재개
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null)
                            if (!mIsRunnable)
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                    }
                });
                AlertDialog alertDialog01 = builder.create();
                // Touching outside does not close the dialog; only the back button (cancel) or OK
                // does.
                alertDialog01.setCanceledOnTouchOutside(false);
                alertDialog01.show();
            }
        });
    }

    /**
     * Plays only when the stage number is hidden, music is enabled and the BGM is not already
     * playing; does nothing once musicStop() has nulled mBGM.
     */
    public void musicStart() {
        if (mBGM != null)
            if (!mStageNumberShowSwitch && mMusic && !mBGM.isPlaying())
                mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    /**
     * Releases both players and nulls them; after this, musicStart() and musicPause() do nothing
     * because of their null checks.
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
     * Replaces the Sound object with a fresh instance in place of the released one.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Creates the sound and both players for this view; only the stage BGM loops.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hell_start_bgm1);
            mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            mBGM.setLooping(true);
        }
    }

    public void loadRewardedVideoAd() { // 동영상 광고 로드
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so another is ready for the next revive.
        loadRewardedVideoAd();// 동영상 광고 종료 콜백함수
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the current dialog before showing the revive dialog.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Not cancelable, so the game resumes only through OK.
     */
    public void adReviveDialog() { // 플레이어가 광고를 시청하면 목숨과 HP를 다시 채우고 게임 재개
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward ball is flipped, for example a speed of 5.0 becomes -5.0; a ball
                // already moving up keeps its speed.
                if (mBall.getSpeedY() > 0.0f) // 공이 아래로 움직이고 있으면 속도값을 음수로 변환하여 이동방향 위쪽
                    mBall.setSpeedY(-mBall.getSpeedY());
                // Life and HP are reset from the stored values, or to 1 and 3 when none are
                // stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starts the game only if it is not already running.
                if (!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog01 = builder.create();
        alertDialog01.setCanceledOnTouchOutside(false);
        alertDialog01.show();
    }
}
