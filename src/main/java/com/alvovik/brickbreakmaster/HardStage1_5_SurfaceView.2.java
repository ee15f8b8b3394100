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
 * Game screen for hard stage 1-5. It hosts the GameView, owns the sound and music players, shows
 * the pause and revive dialogs and listens for rewarded video ad events.
 */
public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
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
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mMusic;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mSoundEffect;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onBackPressed() {
        // Both flags are set before the game is stopped. mBackPressed lets a later resume restart
        // the game even when mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;
        GameView gameView = this.mGameView;
        if (gameView != null) {
            gameView.gameStop();
        }
        // The dialog is built on the UI thread, so the back press can be handled from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(HardStage1_5_SurfaceView.this.mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout checkBoxLayout = new LinearLayout(HardStage1_5_SurfaceView.this.mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);
                CheckBox musicBox = new CheckBox(HardStage1_5_SurfaceView.this.mContext);
                musicBox.setChecked(HardStage1_5_SurfaceView.this.mMusic);
                musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        HardStage1_5_SurfaceView.this.mMusic = isChecked;
                        if (isChecked) {
                            HardStage1_5_SurfaceView.this.musicStart();
                        } else {
                            HardStage1_5_SurfaceView.this.musicPause();
                        }
                        // commit writes synchronously, so the setting is saved before the dialog
                        // closes.
                        HardStage1_5_SurfaceView.this.mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicBox.setText(HardStage1_5_SurfaceView.this.getString(R.string.Music));
                musicBox.setTextSize(20.0F);
                musicBox.setGravity(Gravity.CENTER);
                CheckBox soundEffectBox = new CheckBox(HardStage1_5_SurfaceView.this.mContext);
                // Unlike the music box, which mirrors the mMusic field, this reads the saved
                // preference and defaults to checked when nothing is stored.
                soundEffectBox.setChecked(HardStage1_5_SurfaceView.this.mSP.getBoolean("Sound Effect", true));
                soundEffectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        HardStage1_5_SurfaceView.this.mSoundEffect = isChecked;
                        HardStage1_5_SurfaceView.this.mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectBox.setText(HardStage1_5_SurfaceView.this.getString(R.string.SoundEffect));
                soundEffectBox.setTextSize(20.0F);
                soundEffectBox.setGravity(Gravity.CENTER);
                checkBoxLayout.addView(musicBox);
                checkBoxLayout.addView(soundEffectBox);
                RadioGroup group = new RadioGroup(HardStage1_5_SurfaceView.this.mContext);
                RadioButton resumeButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                RadioButton restartButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                RadioButton mainButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                group.addView(resumeButton);
                group.addView(restartButton);
                group.addView(mainButton);
                group.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without changing anything resumes play.
                resumeButton.setChecked(true);
                resumeButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.GameResume));
                resumeButton.setTextSize(20.0F);
                restartButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.Restart));
                restartButton.setTextSize(20.0F);
                mainButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.GoToMain));
                mainButton.setTextSize(20.0F);
                layout.addView(checkBoxLayout);
                layout.addView(group);
                AlertDialog.Builder builder = new AlertDialog.Builder(HardStage1_5_SurfaceView.this.mContext);
                builder.setView(layout);
                builder.setTitle(HardStage1_5_SurfaceView.this.getString(R.string.GamePauseTitle));
                builder.setMessage(HardStage1_5_SurfaceView.this.getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(HardStage1_5_SurfaceView.this.getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (resumeButton.isChecked()) {
                            HardStage1_5_SurfaceView.this.mDialogState = false;
                            // The loop restarts only if the view exists and is not already
                            // running. It also has to be a normal pause, or one opened by the back
                            // button. mBackPressed is cleared so a later dialog cannot reuse it to
                            // skip the death or game-over state.
                            if (HardStage1_5_SurfaceView.this.mGameView != null
                                    && !HardStage1_5_SurfaceView.this.mIsRunnable
                                    && (!HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch
                                    || HardStage1_5_SurfaceView.this.mBackPressed)) {
                                HardStage1_5_SurfaceView.this.mBackPressed = false;
                                HardStage1_5_SurfaceView.this.mGameView.gameStart();
                            }
                        } else if (restartButton.isChecked()) {
                            // Sound and music are released before the new screen starts, so this
                            // instance keeps no players alive.
                            HardStage1_5_SurfaceView.this.soundRelease();
                            HardStage1_5_SurfaceView.this.musicStop();
                            // Restart opens a fresh copy of this same activity, with no transition
                            // animation.
                            Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                            HardStage1_5_SurfaceView.this.startActivity(intent);
                            HardStage1_5_SurfaceView.this.overridePendingTransition(0, 0);
                            HardStage1_5_SurfaceView.this.activityEnd();
                        } else if (mainButton.isChecked()) {
                            HardStage1_5_SurfaceView.this.soundRelease();
                            HardStage1_5_SurfaceView.this.musicStop();
                            Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Start the main screen on a fresh task, clearing the back stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            HardStage1_5_SurfaceView.this.startActivity(intent);
                            HardStage1_5_SurfaceView.this.overridePendingTransition(0, 0);
                            HardStage1_5_SurfaceView.this.activityEnd();
                        }
                    }
                });
                // Cancelling with the back key follows the same rules as choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        HardStage1_5_SurfaceView.this.mDialogState = false;
                        if (HardStage1_5_SurfaceView.this.mGameView != null
                                && !HardStage1_5_SurfaceView.this.mIsRunnable
                                && (!HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch
                                || HardStage1_5_SurfaceView.this.mBackPressed)) {
                            HardStage1_5_SurfaceView.this.mBackPressed = false;
                            HardStage1_5_SurfaceView.this.mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                // Touches outside the dialog are ignored, but the back key can still cancel it
                // because it is cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        MediaPlayer bgm = this.mBGM;
        // The isPlaying check keeps start from being called on a player that is already running.
        // Music also stays silent unless mBlockCount is exactly 100 and music is enabled.
        if (bgm != null && mBlockCount == 100 && mMusic && !bgm.isPlaying()) {
            this.mBGM.start();
        }
    }

    public void musicPause() {
        MediaPlayer bgm = this.mBGM;
        if (bgm != null && bgm.isPlaying()) {
            this.mBGM.pause();
        }
    }

    /**
     * Both players must be non-null here. Afterwards they are null, so musicStart and musicPause
     * do nothing.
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
     * Replaces the Sound instance with a new one built on this activity.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one closes, so a later revive can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem item) {
        // mAlertDialog must already be set when the reward arrives. It is closed before the revive
        // confirmation is shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * This dialog cannot be cancelled. Only its OK button continues, and that revives the player.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                HardStage1_5_SurfaceView.this.mDialogState = false;
                // Clearing the death switch lets pause and resume restart the loop again.
                HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch = false;
                // Send the ball back upwards after reviving
                if (HardStage1_5_SurfaceView.this.mBall.getSpeedY() > 0.0F) {
                    HardStage1_5_SurfaceView.this.mBall.setSpeedY(-HardStage1_5_SurfaceView.this.mBall.getSpeedY());
                }
                // Life and HP are restored from saved preferences. They default to 1 and 3 when
                // nothing is stored.
                HardStage1_5_SurfaceView.this.mLife = HardStage1_5_SurfaceView.this.mSP.getInt("Life", 1);
                HardStage1_5_SurfaceView.this.mLifeShowText.setText(HardStage1_5_SurfaceView.this.getString(
                        R.string.LifeShow, Integer.valueOf(HardStage1_5_SurfaceView.this.mLife)));
                HardStage1_5_SurfaceView.this.mHP = HardStage1_5_SurfaceView.this.mSP.getInt("HP", 3);
                // Starting only when the loop is not running avoids a second start.
                if (!HardStage1_5_SurfaceView.this.mIsRunnable) {
                    HardStage1_5_SurfaceView.this.mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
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

    /**
     * Surface-backed game view. It registers itself for surface and touch events and creates this
     * activity's sound and music players.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main background track loops; the start track plays once.
            mBGM.setLooping(true);
        }
    }
}
