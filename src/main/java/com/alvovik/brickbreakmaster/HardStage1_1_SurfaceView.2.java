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

// Hard stage 1-1 screen: pause menu, sound and music control, and rewarded-ad revive.
public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private AlertDialog mAlertDialog;
    private TextView mLifeShowText;
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;
    private Ball mBall;
    private RewardedVideoAd mRewardedVideoAd;
    private volatile boolean mIsRunnable;
    private boolean mMusic, mSoundEffect, mDialogState, mBackPressed, mDeathOrGameOverSwitch;
    private int mLife, mHP, mBlockCount;

    @Override
    public void onBackPressed() {
        // The flags are set before the game is stopped, so anything that checks them while
        // stopping already sees the game as paused by the back key.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        // The dialog and its views are built on the UI thread, so this method may be called from
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout soundLayout = new LinearLayout(mContext);
                soundLayout.setOrientation(LinearLayout.HORIZONTAL);
                soundLayout.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The field must be updated before musicStart(), because musicStart()
                        // returns early while mMusic is false.
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the choice is saved before the dialog
                        // closes.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                // The initial state is read from preferences, defaulting to on, rather than from
                // mSoundEffect.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                soundLayout.addView(music);
                soundLayout.addView(soundEffect);
                RadioGroup rg = new RadioGroup(mContext);
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                rg.addView(gameResume);
                rg.addView(restart);
                rg.addView(goToMain);
                rg.setGravity(Gravity.CENTER);
                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                layout.addView(soundLayout);
                layout.addView(rg);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (gameResume.isChecked()) {
                            mDialogState = false;
                            // The game restarts only if its loop is not running, and only if there
                            // is no death or game over unless the pause came from the back key.
                            // Clearing mBackPressed limits that exception to this one pause.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (restart.isChecked()) {
                            // Sounds and both players are released before the new instance starts,
                            // so this instance holds none of them.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                            startActivity(intent);
                            // A zero transition makes the restart replace the screen without
                            // animation.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (goToMain.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task removes this stage from the back stack, so back
                            // from the main screen cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Back-key dismissal takes the resume path. Touches outside are blocked below, so
                // this is the only cancel route.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    public void musicStart() {
        // The looping BGM plays only while mBlockCount is exactly 100, music is enabled, and it is
        // not already playing.
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Both players must be non-null. They are released and nulled, so a second call throws, while
     * musicStart() and musicPause() become no-ops.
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
     * After this call mSound is null until it is assigned again.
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

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A rewarded ad can be shown only once, so another is loaded as soon as this one closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The pending dialog is dismissed first, so only the revive dialog is left on screen.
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
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // The dialog is not cancelable, so play resumes only through OK.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // On a downward-moving ball, positive Y means downward on an Android canvas, so
                // flipping the sign sends the ball back up.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                // Life and HP are reset from stored values, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // The loop is started only if it is not already running, to avoid starting it
                // twice.
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }
    }
}
