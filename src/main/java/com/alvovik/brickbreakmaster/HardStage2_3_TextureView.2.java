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

public class HardStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mLife;
    private int mHP;
    private boolean mDialogState;
    private int mBlockCount;
    private Context mContext;
    private GameView mGameView;
    private volatile boolean mIsRunnable;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    private boolean mDeathOrGameOverSwitch;
    private TextView mLifeShowText;
    private Ball mBall;
    private boolean mBackPressed;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    /********************** GameView Class **********************/
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Each new GameView replaces the activity's Sound and both players, and only the
            // in-game music loops.
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the view is stopped, so the resume check sees this pause as
        // one opened by the back key.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout dialogLinearLayout = new LinearLayout(mContext);
                dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout secondDialogLinearLayout = new LinearLayout(mContext);
                secondDialogLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                secondDialogLinearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // Save Data
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // Unlike the music box, this reads the stored value with a default of true instead
                // of the field.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        // Save Data
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                secondDialogLinearLayout.addView(musicCheckBox);
                secondDialogLinearLayout.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so OK with no change continues the game.
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);
                dialogLinearLayout.addView(secondDialogLinearLayout);
                dialogLinearLayout.addView(radioGroup);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setView(dialogLinearLayout);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                dialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (radioButton1.isChecked()) { // Game Resume
                            mDialogState = false;
                            // Resumes only if the loop is stopped and either no death or game-over
                            // is pending or the dialog came from the back key. Clearing
                            // mBackPressed keeps a later dismissal from restarting the game.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (radioButton2.isChecked()) { // Restart
                            // Sound and music are released before a new instance is started, so
                            // the two never hold players at once.
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                            startActivity(restartIntent);
                            // Zero animations make the restart look like an in-place reset.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (radioButton3.isChecked()) { // Go to Main
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            // Clearing the task leaves the main screen as the only activity.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Cancelling follows the same resume rule as choosing resume and pressing
                        // OK.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog pauseDialog = dialogBuilder.create();
                // Touching outside does nothing, but the back key still cancels because the dialog
                // is cancelable.
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();
            }
        });
    }

    public void musicStart() {
        // Music starts only when mBlockCount is exactly 10, music is enabled and the looping
        // player still exists.
        if (mBGM != null && mBlockCount == 10 && mMusic) {
            if (!mBGM.isPlaying()) mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) mBGM.pause();
        }
    }

    /**
     * Both players are released and nulled, so this must run at most once per pair. Afterwards
     * musicStart and musicPause do nothing because of their null checks.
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
     * mSound is null afterwards, so this must not run twice without soundReset or a new GameView
     * in between.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound pool with a fresh one bound to this activity.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /********************** RewardedVideo Activity **********************/
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad after each close so another reward can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward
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
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        mDialogBuilder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way out.
        mDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                // Clearing the death flag lets the resume checks in the pause dialog start the
                // game again.
                mDeathOrGameOverSwitch = false;
                // A positive vertical speed is negated, so 5 becomes -5, while zero or negative
                // values stay as they are.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                // Life Load
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                // HP Load
                mHP = mSP.getInt("HP", 3);
                // The check avoids a second start while the loop already runs.
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog mRewardDialog = mDialogBuilder.create();
        mRewardDialog.setCanceledOnTouchOutside(false);
        mRewardDialog.show();
    }
}
