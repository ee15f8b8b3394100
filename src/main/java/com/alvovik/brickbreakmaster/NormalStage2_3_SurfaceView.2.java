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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private TextView mLifeShowText;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * volatile because the game thread and the UI thread both read this flag.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState, mDeathOrGameOverSwitch, mBackPressed;
    private int mLife, mHP, mBlockCount;
    private boolean mMusic, mSoundEffect;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    private Ball mBall;
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    @Override
    public void onBackPressed() {
        // Both flags are set before stopping the loop, so the game does not restart while the
        // pause dialog is up.
        mDialogState = mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The dialog is built and shown on the UI thread, so this method can be called from the
        // game thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout musicEffectLayout = new LinearLayout(mContext);
                musicEffectLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicEffectLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit() writes synchronously, so the setting is stored before the
                        // dialog closes.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                // Unlike the music box, this box reads its state from preferences, defaulting to
                // true.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                musicEffectLayout.addView(music);
                musicEffectLayout.addView(soundEffect);

                RadioGroup checkGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                checkGroup.addView(resume);
                checkGroup.addView(restart);
                checkGroup.addView(goToMain);
                checkGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                linearLayout.addView(musicEffectLayout);
                linearLayout.addView(checkGroup);

                AlertDialog.Builder gamePauseBuilder = new AlertDialog.Builder(mContext);
                gamePauseBuilder.setView(linearLayout);
                gamePauseBuilder.setTitle(getString(R.string.GamePauseTitle));
                gamePauseBuilder.setMessage(getString(R.string.GamePauseMessage));
                gamePauseBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    // Resume only when the loop is stopped and either no death or
                                    // game-over is pending or this pause came from the back
                                    // button. Clearing mBackPressed lets that bypass apply only
                                    // once.
                                    if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed))) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    // Release audio before leaving, because this instance is
                                    // finished right after the new one starts.
                                    soundRelease();
                                    musicStop();

                                    // Restart by launching a fresh instance of this activity with
                                    // no transition animation.
                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(NormalStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task leaves MainActivity as the only activity,
                                    // so back does not return here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                gamePauseBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        // Cancelling the dialog with the back key resumes the game under the same
                        // conditions as choosing OK with "resume" selected.
                        if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed))) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog gamePauseDialog = gamePauseBuilder.create();
                // The dialog can be dismissed with the back key but not by touching outside it.
                gamePauseDialog.setCanceledOnTouchOutside(false);
                gamePauseDialog.show();
            }
        });
    }

    public void musicStart() {
        // Background music only restarts while mBlockCount equals 20, music is enabled, and it is
        // not already playing.
        if ((mBGM != null) && (mBlockCount == 20) && (mMusic) && (!mBGM.isPlaying())) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if ((mBGM != null) && (mBGM.isPlaying())) {
            mBGM.pause();
        }
    }

    /**
     * Both players must be non-null. They are nulled here, so a second call throws.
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
     * Replaces the Sound instance. mSound must be non-null when this is called.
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
        // Load the next ad once this one closes, so a revive can be offered again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must be showing or at least created. It is closed before the revive
        // confirmation opens.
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

    /**
     * This dialog cannot be cancelled, so play resumes only through its button.
     */
    public void adReviveDialog() {
        AlertDialog.Builder adReviveBuilder = new AlertDialog.Builder(this);
        adReviveBuilder.setTitle(R.string.AdReviveMessage);
        adReviveBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A positive Y speed moves down the screen. Flipping it sends the ball
                        // upward, e.g. 8 becomes -8. A ball already moving up is left alone.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        // Life and HP go back to their stored values, defaulting to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Start the loop only if it is not already running, to avoid a second game
                        // thread.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialogInterface.cancel();
                    }
                });
        AlertDialog adReviveDialog = adReviveBuilder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    /**
     * The constructor creates the sound and music players that the outer activity's audio methods
     * later stop and release.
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
            // Only the main track loops. The start track plays once.
            mBGM.setLooping(true);
        }

    }
}
