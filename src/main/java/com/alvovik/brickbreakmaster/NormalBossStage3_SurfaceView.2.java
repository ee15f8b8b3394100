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

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private GameView mGameView;

    private SurfaceHolder mSurfaceHolder;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private AlertDialog mAlertDialog;

    private RewardedVideoAd mRewardedVideoAd;

    private Context mContext;

    private Ball mBall;

    private Sound mSound;
    private MediaPlayer mBGM;

    private TextView mLifeShowText;

    private volatile boolean mIsRunnable; // 멀티쓰레드 메모리 동기화

    private boolean mDialogState, mBackPressed;
    private boolean mSoundEffect, mMusic;

    private boolean mDeathOrGameOverSwitch;

    private int mLife, mHP, mBallDamage, mBossHP_Num;

    @Override
    public void onBackPressed() {

        // Both flags are set before the game stops, so the resume check in the dialog sees that
        // this pause came from the back key.
        mDialogState = true;

        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        // Dialog views must be built on the main thread.
        runOnUiThread(new Runnable() { // 메인 쓰레드 사용
            @Override
            public void run() {

                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                CheckBox mMusicCheck = new CheckBox(mContext);
                mMusicCheck.setChecked(mMusic);
                mMusicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic)
                            musicStart();
                        else
                            musicPause();
                        // commit() writes the setting at once, so it persists even if the activity
                        // is left right after.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                mMusicCheck.setText(getString(R.string.Music));
                mMusicCheck.setTextSize(20.0f);
                mMusicCheck.setGravity(Gravity.CENTER);

                CheckBox mSoundCheck = new CheckBox(mContext);
                // Read from preferences with a default of true, unlike the music box, which uses
                // the mMusic field.
                mSoundCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                mSoundCheck.setText(getString(R.string.SoundEffect));
                mSoundCheck.setTextSize(20.0f);
                mSoundCheck.setGravity(Gravity.CENTER);

                linearLayout1.addView(mMusicCheck);
                linearLayout1.addView(mSoundCheck);

                final RadioGroup mRadioGroup = new RadioGroup(mContext);

                RadioButton gameRestart = new RadioButton(mContext);
                RadioButton stageRestart = new RadioButton(mContext);
                RadioButton toMainActivity = new RadioButton(mContext);

                mRadioGroup.addView(gameRestart);
                mRadioGroup.addView(stageRestart);
                mRadioGroup.addView(toMainActivity);
                mRadioGroup.setGravity(Gravity.CENTER);

                gameRestart.setChecked(true);
                gameRestart.setText(getString(R.string.GameResume));
                gameRestart.setTextSize(20.0f);

                stageRestart.setText(getString(R.string.Restart));
                stageRestart.setTextSize(20.0f);

                toMainActivity.setText(getString(R.string.GoToMain));
                toMainActivity.setTextSize(20.0f);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(mRadioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (gameRestart.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && mIsRunnable == false)
                                if (mDeathOrGameOverSwitch == false || (mDeathOrGameOverSwitch == true && mBackPressed)) {
                                    // Cleared before gameStart so a later death pause is not
                                    // treated as a back-key pause.
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                        }
                        else if (stageRestart.isChecked()) {
                            // Sound and music are released before a new instance starts, because
                            // the new GameView creates its own.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                            startActivity(intent);
                            // Passing 0 for both animations makes the restart look like a plain
                            // reload.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (toMainActivity.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // NEW_TASK with CLEAR_TASK removes this stage from the back stack, so
                            // back from main does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Same resume rule as the resume option, since cancelling the dialog means
                        // resuming the game.
                        if (mGameView != null && mIsRunnable == false)
                            if (mDeathOrGameOverSwitch == false || (mDeathOrGameOverSwitch == true && mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                    }
                });

                AlertDialog mSetAlertDialog = alertDialog.create();
                // Touching outside does not close the dialog, so only the back key reaches
                // onCancel.
                mSetAlertDialog.setCanceledOnTouchOutside(false);
                mSetAlertDialog.show();
            }
        });
    }

    public void musicStart() {
        // BGM starts only when mBossHP_Num is at least 1 and not equal to mBallDamage, music is
        // on, and it is not already playing, so a playing track is never restarted.
        if (mBGM != null && mBossHP_Num >= 1 && mBossHP_Num != mBallDamage && mMusic == true && mBGM.isPlaying() == false)
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) // 음악이 재생중인가?
            mBGM.pause();
    }

    /**
     * Releases the player and clears the field, so call this only while mBGM is non-null;
     * afterwards musicStart and musicPause do nothing because of their null checks.
     */
    public void musicStop() {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        soundRelease();
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so it is ready for the next revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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
        // The current dialog is cancelled before the revive dialog opens, so only one of them is
        // shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the player can continue only through this button.
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only downward speed is flipped, so a ball already moving up keeps its direction.
                if (mBall.getSpeedY() > 0) // 볼이 아래로 떨어지는 중이면 위로 다시 날아가게 함.
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP are reset from saved settings, with defaults of 1 and 3 when no
                // value is stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);
                // Starts only if the loop is stopped, so a second game thread is never started.
                if (mIsRunnable == false)
                    mGameView.gameStart();

                dialog.cancel();
            }
        });

        AlertDialog mSetAlertDialog = alertDialog.create();
        mSetAlertDialog.setCanceledOnTouchOutside(false);
        mSetAlertDialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            // mSound and mBGM are created here, so the sound and music methods depend on a
            // GameView having been built first.
            mSound = new Sound(getContext());

            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }
    }
}
