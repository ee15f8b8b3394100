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
 * Boss stage activity that hosts the GameView, pause and revive dialogs, background music, sound
 * effects and rewarded-video revives.
 */
public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mBackPressed;
    private MediaPlayer mBGM;
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private Context mContext;
    private Ball mBall;
    private TextView mLifeShowText;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private int mLife, mHP;
    private int mBossHP_Num;
    /**
     * Volatile because the game loop thread and the UI thread both read it.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onBackPressed() {
        // Both flags are set before stopping the game so the dialog handlers see a paused-by-back
        // state.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLayout.setGravity(Gravity.CENTER);
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the setting is saved before the dialog
                        // returns.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                // This box reads the saved preference, defaulting to true, rather than
                // mSoundEffect.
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

                childLayout.addView(checkBox);
                childLayout.addView(checkBox2);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton toMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(toMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                toMain.setText(getString(R.string.GoToMain));
                toMain.setTextSize(20);

                linearLayout.addView(childLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable) {
                                        // Resumes only when no death or game-over is pending,
                                        // unless the pause came from the back key. The flag is
                                        // cleared so it counts only once.
                                        if (!mDeathOrGameOverSwitch || mBackPressed) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (restart.isChecked()) {
                                    // Audio is released before the new instance is started,
                                    // because that instance creates its own player and Sound.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    // A zero animation makes the relaunch of the same activity
                                    // look like an in-place restart.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (toMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clears the task so the stage activity is not left on the
                                    // back stack behind MainActivity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling through the back key behaves the same as choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }

                    }
                });
                AlertDialog alertDialog = builder.create();
                // Outside taps do not dismiss the dialog, so only the back key or OK closes it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Plays only while at least one boss HP count remains and music is enabled. It is never
        // restarted if already playing.
        if (mBGM != null && mBossHP_Num >= 1 && mMusic)
            if (!mBGM.isPlaying())
                mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        // Set to null even if it was already null, so later start and pause calls become no-ops.
        mBGM = null;
    }

    /**
     * Precondition: mSound is non-null. After this call it is null until soundReset or a new
     * GameView recreates it.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preloads the next ad so another revive can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the death dialog held in mAlertDialog before showing the revive prompt.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoCompleted() { }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the revive is applied only through OK.
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // Positive Y speed means moving down the screen. Flipping it sends the
                        // ball upward so it does not fall again right away.
                        if (mBall.getSpeedY() > 0f)
                                mBall.setSpeedY(-mBall.getSpeedY());
                        // Life and HP are restored from saved settings, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Starts the loop only if it is not already running, so no second thread
                        // is started.
                        if(!mIsRunnable) mGameView.gameStart();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            // The holder is stored in the outer activity's field so its methods can reach the
            // surface.
            mSurfaceHolder = getHolder();
            this.setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
            // The boss music loops until musicPause or musicStop.
            mBGM.setLooping(true);
        }
    }
}
