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

public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {
    private RewardedVideoAd mRewardedVideoAd;
    private MediaPlayer mBGM, mStartBGM;
    private SharedPreferences mSP;
    private GameView mGameView;
    private Sound mSound;
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private Ball mBall;
    private int mLife, mHP, mBlockCount;
    private TextView mLifeShowText;
    private SharedPreferences.Editor mEditor;
    /**
     * This flag is read and written from more than one thread, which is why it is volatile.
     */
    private volatile boolean mIsRunnable;
    private boolean mMusic, mSoundEffect, mDialogState, mDeathOrGameOverSwitch, mBackPressed;

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the game is stopped. The resume paths use mBackPressed to
        // allow a restart even when mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        //메세지 창
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //레이아웃 설정
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);
                //음악재생 체크박스 설정
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes synchronously, so the choice is saved before the dialog
                        // can be left.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                //효과음재생 체크박스 설정
                CheckBox soundEffect = new CheckBox(mContext);
                // This reads the stored preference, defaulting to true, rather than mSoundEffect,
                // so the box shows the saved value.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.
                        OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                //체크박스 추가
                linearLayout1.addView(music);
                linearLayout1.addView(soundEffect);
                //라디오버튼그룹 설정
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                //라디오버튼 추가
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                //라디오버튼 설정
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                //레이아웃 추가
                linearLayout.addView(linearLayout1);//체크박스
                linearLayout.addView(radioGroup);//라디오그룹
                //알림창 생성
                AlertDialog.Builder mainDialog = new AlertDialog.Builder(mContext);
                mainDialog.setView(linearLayout);//레이아웃
                //알림창 설정
                mainDialog.setTitle(getString(R.string.GamePauseTitle));//타이틀
                mainDialog.setMessage(getString(R.string.GamePauseMessage));//메세지
                mainDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (resume.isChecked()) {
                                            mDialogState = false;
                                            // Resumes only if the loop is not already running, and
                                            // either no death or game-over state is pending or
                                            // this pause came from the back key.
                                            if (mGameView != null && !mIsRunnable &&
                                                    (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                // The flag is cleared before gameStart, so a later
                                                // cancel with a death or game-over state pending
                                                // does not restart the loop.
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (restart.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            // Starts a new instance of this same stage, with no
                                            // transition animation, so the stage begins from
                                            // scratch.
                                            Intent intent = new Intent(NormalStage3_2_SurfaceView.this,
                                                    NormalStage3_2_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (goToMain.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(NormalStage3_2_SurfaceView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // Clearing the task means the back key from the main
                                            // screen cannot return to this stage.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                // The dialog is cancelable but not by an outside touch, so only the back key
                // reaches this listener. It follows the same resume rule as the OK button's resume
                // choice.
                mainDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable &&
                                (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = mainDialog.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        // Music starts only when mBlockCount is exactly 100. At any other count, checking the box
        // saves the preference but plays nothing.
        if (mBGM != null && mBlockCount == 100) {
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
     * Both players are released and nulled. musicStart and musicPause skip a null mBGM, but this
     * method does not check for null.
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
     * The old Sound is released before the new one is created, so only one instance is held at a
     * time.
     */
    public void soundReset() {
        soundRelease();
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded as soon as this one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The dialog held in mAlertDialog is closed before the revive dialog is shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder adDialog = new AlertDialog.Builder(this);
        adDialog.setTitle(R.string.AdReviveMessage);
        adDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Screen y grows downward, so a positive speedY means the ball is falling.
                        // Negating it sends the ball upward after the revive.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Life and HP are restored from the stored values, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // gameStart is called only when the loop is stopped, so a second loop is
                        // not started.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });
        AlertDialog dialog = adDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoCompleted() {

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
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Registering the callback lets the surface lifecycle drive this view.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the stage music loops. mStartBGM plays once.
            mBGM.setLooping(true);
        }

    }
}
