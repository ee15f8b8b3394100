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

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    /**
     * Volatile, so that a write on one thread is seen by the others.
     */
    private volatile boolean mIsRunnable;
    private GameView mGameView;
    private Ball mBall;
    private Sound mSound;
    private boolean mBackPressed, mDeathOrGameOverSwitch;
    private int mLife, mHP, mBlockCount;
    private boolean mMusic, mSoundEffect;
    private TextView mLifeShowText;
    private MediaPlayer mStartBGM, mBGM;
    private boolean mDialogState;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    @Override
    public void onBackPressed() {
        // The flags are set before the loop stops so the dialog listeners see the paused state.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {
            public void run() {
                final LinearLayout mainLinearLayout = new LinearLayout(mContext);
                mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mainLinearLayout.setGravity(Gravity.CENTER);

                final LinearLayout checkBoxLinearLayout = new LinearLayout(mContext);
                checkBoxLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLinearLayout.setGravity(Gravity.CENTER);

                final CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (mMusic) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the setting persists before the
                        // listener returns.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // Unlike music, the checked state is read from preferences, which default to true.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                checkBoxLinearLayout.addView(musicCheckBox);
                checkBoxLinearLayout.addView(soundEffectCheckBox);

                final RadioGroup buttonGroup = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton goToMainButton = new RadioButton(mContext);
                buttonGroup.addView(gameResumeButton);
                buttonGroup.addView(restartButton);
                buttonGroup.addView(goToMainButton);
                buttonGroup.setGravity(Gravity.CENTER);
                gameResumeButton.setChecked(true);

                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);
                goToMainButton.setText(getString(R.string.GoToMain));
                goToMainButton.setTextSize(20);
                mainLinearLayout.addView(checkBoxLinearLayout);
                mainLinearLayout.addView(buttonGroup);

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(mainLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (gameResumeButton.isChecked()) {
                                    mDialogState = false;
                                    // Resumes only when the loop is not already running, and
                                    // either no death or game over is pending or the pause came
                                    // from the back key. mBackPressed is cleared before
                                    // restarting.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                                } else if (restartButton.isChecked()) {
                                    // Sound and music are released before this activity ends,
                                    // because a new instance builds its own players.
                                    soundRelease();
                                    musicStop();
                                    final Intent refresh = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(refresh);
                                    // A zero transition makes the restart look instant instead of
                                    // animating to a copy of the same screen.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    final Intent goToMain = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    goToMain.putExtra("Intro", false);
                                    // Clears the task so the main screen becomes the only activity
                                    // and back cannot return to the stage.
                                    goToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goToMain);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        // Dismissing with the back key resumes under the same rule as choosing
                        // resume and pressing OK.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                    }
                });
                final AlertDialog alert = builder.create();
                // Touches outside the dialog are ignored, but it stays cancelable, so the back key
                // still reaches the cancel listener above.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * The loop track starts only when mBlockCount equals 100, music is on, and it is not already
     * playing.
     */
    public void musicStart() {if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) mBGM.start();}

    public void musicPause() {if (mBGM != null && mBGM.isPlaying()) mBGM.pause();}

    /**
     * Needs both players to be non-null. It releases them and sets them to null, so it can run
     * only once per pair of players.
     */
    public void musicStop() {
        mStartBGM.stop(); mStartBGM.release(); mStartBGM = null;
        mBGM.stop(); mBGM.release(); mBGM = null;
    }

    public void soundRelease() {mSound.release(); mSound = null;}

    public void soundReset() {mSound.release(); mSound = null; mSound = new Sound(this);}

    public void loadRewardedVideoAd() {mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Loads the next ad as soon as one closes, so another is ready for a later revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {loadRewardedVideoAd();}

    /**
     * mAlertDialog must already be showing or at least created, because it is cancelled before the
     * revive prompt appears.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {mAlertDialog.cancel(); adReviveDialog();}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    public void adReviveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Makes the vertical speed non-positive. For example, 12 becomes -12,
                        // while -12 stays as it is.
                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                        // Life and HP come back from stored values, falling back to 1 and 3.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        // Skipped while the loop runs, so the game is not started twice.
                        if (!mIsRunnable) mGameView.gameStart();
                        dialogInterface.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Creating this view also creates the sound and both players that musicStop() and
     * soundRelease() later release.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main track loops, so the start track plays once.
            mBGM.setLooping(true);
        }
    }
}
