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

/**
 * Activity for the hard stage 1-3 screen.
 */
public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    // Views and objects
    private GameView mGameView;
    private Ball mBall;
    private TextView mLifeShowText;
    private Sound mSound;
    private Context mContext;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    // Game state integers
    private int mLife;
    private int mHP;
    private int mBlockCount;

    // Pause / resume state
    private boolean mBackPressed;
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;

    // Game state boolean
    private volatile boolean mIsRunnable;

    // Game option shared preferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;

    @Override
    public void onBackPressed() {
        mDialogState = true;
        // Marking the pause as back-pressed lets the resume paths below restart the engine even
        // while mDeathOrGameOverSwitch is set.
        mBackPressed = true;

        // Stop the engine first, then open the pause dialog.
        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The pause dialog and its views are built on the UI thread, whatever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Layout composed of music/sound options and game actions.
                LinearLayout baseLayout = new LinearLayout(mContext);
                baseLayout.setOrientation(LinearLayout.VERTICAL);
                baseLayout.setGravity(Gravity.CENTER);

                LinearLayout musicLayout = new LinearLayout(mContext);
                musicLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The field is updated before musicStart, because musicStart reads mMusic
                        // and would not play while it is still false.
                        mMusic = b;
                        // Apply the music setting immediately.
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // Store the changed value.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20f);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundCheckBox = new CheckBox(mContext);
                // The initial state comes from the stored preference (default true), not from
                // mSoundEffect.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        // Store the changed value.
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20f);
                soundCheckBox.setGravity(Gravity.CENTER);

                musicLayout.addView(musicCheckBox);
                musicLayout.addView(soundCheckBox);

                // The radio buttons select the action to perform.
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);
                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(mainButton);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without changing the choice resumes play.
                resumeButton.setChecked(true);

                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20f);

                baseLayout.addView(musicLayout);
                baseLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(baseLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume the game.
                        if (resumeButton.isChecked()) {
                            mDialogState = false;
                            // The mIsRunnable check keeps gameStart from being called on an engine
                            // that is already running.
                            if (mGameView != null && !mIsRunnable) {
                                // A pause that began at death or game over stays stopped unless it
                                // was opened by the back key.
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                            // Restart the stage after releasing resources.
                        } else if (restartButton.isChecked()) {
                            // Sound and both players are released before leaving, since this
                            // activity is finished right after.
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(HardStage1_3_TextureView.this,
                                    HardStage1_3_TextureView.class);
                            startActivity(restartIntent);
                            // A zero transition makes the restart look like an in-place reload of
                            // the stage.
                            overridePendingTransition(0, 0);
                            activityEnd();
                            // Return to the main screen after releasing resources.
                        } else if (mainButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(HardStage1_3_TextureView.this,
                                    MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            // Clearing the task keeps the back key from returning to this stage
                            // from the main screen.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // If the dialog is canceled without a button press, resume the game as well.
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
                // With outside touches ignored, the dialog closes only through OK or cancel, so
                // mDialogState is always reset.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Music starts only when mBlockCount is exactly 100 and the music option is on; otherwise
        // this call does nothing.
        if (mBGM != null && mBlockCount == 100) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        // Both players are stopped, released and set to null, so musicStart and musicPause skip
        // mBGM afterwards.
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

    public void soundReset() {
        mSound.release();
        mSound = null;
        // The old Sound is released before a fresh one is created from this activity.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preload the next rewarded ad.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Close the current dialog and show the revive dialog.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // The vertical speed is made zero or negative, reversing its sign only when it is
                // positive.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP are reloaded from stored settings, with defaults of 1 and 3 when no
                // value is stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // gameStart runs only if the engine is not already running.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * These listener events need no action on this screen.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    // Game screen object
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Register the touch and surface callbacks.
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Create the sound and music objects needed for the stage.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main music loops; the start music plays once.
            mBGM.setLooping(true);
        }
    }
}
