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

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private Sound mSound;
    private int mLife;
    private int mHP;
    private int mBlockCount;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;
    private AlertDialog mAlertDialog;
    private GameView mGameView;
    private Ball mBall;
    private TextView mLifeShowText;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mDialogState;

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Flags the pause as user-initiated. mBackPressed lets Resume restart the loop even when
     * mDeathOrGameOverSwitch is set, and mDialogState marks that a dialog is open.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout LLPauseDialog = new LinearLayout(mContext);
                LLPauseDialog.setOrientation(LinearLayout.VERTICAL);
                LLPauseDialog.setGravity(Gravity.CENTER);

                LinearLayout LLPauseDialogSub = new LinearLayout(mContext);
                LLPauseDialogSub.setOrientation(LinearLayout.HORIZONTAL);
                LLPauseDialogSub.setGravity(Gravity.CENTER);

                CheckBox dialogPauseMusic = new CheckBox(mContext);
                dialogPauseMusic.setChecked(mMusic);
                dialogPauseMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (b) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the choice is saved before a Retry or
                        // Main action can end the activity.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                dialogPauseMusic.setText(getString(R.string.Music));
                dialogPauseMusic.setTextSize(20);
                dialogPauseMusic.setGravity(Gravity.CENTER);

                CheckBox dialogPauseSoundEffect = new CheckBox(mContext);
                // Starts from the stored preference (default true) rather than mSoundEffect,
                // unlike the music box, which starts from mMusic.
                dialogPauseSoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                dialogPauseSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                dialogPauseSoundEffect.setText(getString(R.string.SoundEffect));
                dialogPauseSoundEffect.setTextSize(20);
                dialogPauseSoundEffect.setGravity(Gravity.CENTER);

                LLPauseDialogSub.addView(dialogPauseMusic);
                LLPauseDialogSub.addView(dialogPauseSoundEffect);


                RadioGroup pauseSelectGroup = new RadioGroup(mContext);
                final RadioButton pauseSelectResume = new RadioButton(mContext);
                final RadioButton pauseSelectRetry = new RadioButton(mContext);
                final RadioButton pauseSelectMain = new RadioButton(mContext);
                pauseSelectGroup.addView(pauseSelectResume);
                pauseSelectGroup.addView(pauseSelectRetry);
                pauseSelectGroup.addView(pauseSelectMain);
                pauseSelectGroup.setGravity(Gravity.CENTER);

                pauseSelectResume.setChecked(true);
                pauseSelectResume.setText(getString(R.string.GameResume));
                pauseSelectResume.setTextSize(20);

                pauseSelectRetry.setText(getString(R.string.Restart));
                pauseSelectRetry.setTextSize(20);

                pauseSelectMain.setText(getString(R.string.GoToMain));
                pauseSelectMain.setTextSize(20);

                LLPauseDialog.addView(LLPauseDialogSub);
                LLPauseDialog.addView(pauseSelectGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(LLPauseDialog);

                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pauseSelectResume.isChecked()) {

                            mDialogState = false;

                            // The loop restarts only if it is stopped and the game is not in a
                            // death or game-over state, unless this pause came from the back key.
                            // mBackPressed is cleared so the exception applies once.
                            if (mGameView != null && mIsRunnable == false) {
                                if (mDeathOrGameOverSwitch == false || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }

                        } else if (pauseSelectRetry.isChecked()) {
                            // Sound and both players are released before the new activity starts,
                            // so two sets of players never exist at once.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                            startActivity(intent);
                            // Zero animations make the restart look like an in-place reset.
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (pauseSelectMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task removes this stage from the back stack, so Back
                            // from the main screen cannot return to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            overridePendingTransition(0, 0);
                            activityEnd();

                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Back key or cancel() on the dialog resumes exactly like OK with Resume
                    // selected. Touching outside cannot cancel, so an accidental tap does not
                    // resume.
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null && mIsRunnable == false) {
                            if (mDeathOrGameOverSwitch == false || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog pauseDialog = builder.create();
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();

            }
        });
    }

    public void musicStart() {
        // Background music starts only while mBlockCount equals 25. At any other count, ticking
        // the box just records the preference.
        if (mBGM != null && mBlockCount == 25) {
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
     * Both players are stopped, released and nulled. Afterwards musicStart and musicPause do
     * nothing, because they check mBGM for null.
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
     * The old Sound is released before a new one is built, so its resources are freed first.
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

    /**
     * Loads the next rewarded video as soon as one closes, so another is ready for the next
     * revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The open dialog is cancelled before the revive dialog is shown, so the two never stack.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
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

        // Not cancelable and not closable by an outside touch; only OK resumes the game.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only a positive Y speed is negated. A ball whose Y speed is already negative or
                // zero keeps it.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP are reset from stored values, defaulting to 1 and 3 when none are
                // saved.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // Starts the loop only if it is not already running, so a second loop is never
                // started.
                if (mIsRunnable == false) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog adReviveDialog = builder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            // Shares this view's holder with the outer activity through mSurfaceHolder.
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);

            // Only the main background track loops. The start track plays once.
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }
    }
}
