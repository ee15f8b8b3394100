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

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private SurfaceHolder mSurfaceHolder;
    private GameView mGameView;
    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;

    private Ball mBall;

    private TextView mLifeShowText;
    private RewardedVideoAd mRewardedVideoAd;
    private int mLife, mHP;
    /**
     * Volatile so a change made on one thread is seen by the dialogs on the UI thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mMusic, mSoundEffect;
    private boolean mBackPressed, mDialogState, mDeathOrGameOverSwitch, mStageNumberShowSwitch = true;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            HellStage2_SurfaceView.this.mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            HellStage2_SurfaceView.this.mSound = new Sound(getContext());
            HellStage2_SurfaceView.this.mStartBGM = MediaPlayer.create(getContext(), R.raw.hell_start_bgm1);
            HellStage2_SurfaceView.this.mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            // Only the main music loops; the start music plays once.
            HellStage2_SurfaceView.this.mBGM.setLooping(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the game stops, so the resume check below knows the pause came
        // from the back key.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout MainLayout_01 = new LinearLayout(mContext);
                MainLayout_01.setOrientation(LinearLayout.VERTICAL);
                MainLayout_01.setGravity(Gravity.CENTER);

                LinearLayout MainLayout_02 = new LinearLayout(mContext);
                MainLayout_02.setOrientation(LinearLayout.HORIZONTAL);
                MainLayout_02.setGravity(Gravity.CENTER);

                CheckBox musicCK = new CheckBox(mContext);
                musicCK.setChecked(mMusic);
                musicCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic) musicStart();
                        else musicPause();

                        // The choice is written at once, so the next screen reads the new value.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                musicCK.setText(getString(R.string.Music));
                musicCK.setTextSize(20);
                musicCK.setGravity(Gravity.CENTER);

                CheckBox soundEffectCK = new CheckBox(mContext);
                // The sound effect box reads the stored value with a default of true, while the
                // music box uses the field.
                soundEffectCK.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                soundEffectCK.setText(getString(R.string.SoundEffect));
                soundEffectCK.setTextSize(20);
                soundEffectCK.setGravity(Gravity.CENTER);

                MainLayout_02.addView(musicCK);
                MainLayout_02.addView(soundEffectCK);

                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton resume = new RadioButton(mContext);
                RadioButton restart = new RadioButton(mContext);
                RadioButton GoToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(GoToMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                GoToMain.setText(getString(R.string.GoToMain));
                GoToMain.setTextSize(20);

                MainLayout_01.addView(MainLayout_02);
                MainLayout_01.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(MainLayout_01); // add layout to AlertDialog_Builder
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resume.isChecked()) {

                            mDialogState = false;

                            // Resume only when the loop is stopped, and either the player is not
                            // dead or game over, or this dialog came from the back key; clearing
                            // mBackPressed stops a later resume from restarting a game that is
                            // over.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }

                        } else if (restart.isChecked()) {

                            // Sound and music are released before the new copy of this stage
                            // starts, so its own players are the only ones left.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage2_SurfaceView.this, HellStage2_SurfaceView.class);
                            startActivity(intent);
                            // A zero animation makes the restart look instant.
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (GoToMain.isChecked()) {

                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage2_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clearing the task keeps this stage off the back stack, so the back
                            // key in the main screen cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        // Cancelling with the back key resumes the same way as choosing Resume.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Touching outside does nothing; only the back key cancels, which runs the cancel
                // listener below.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Music starts only after the stage number display is done, only if the player enabled it,
        // and never on a player that is already playing.
        if (mBGM != null && !mStageNumberShowSwitch && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and clears them, so this must run at most once; musicStart and
     * musicPause check for null and do nothing afterwards.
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

    public void soundReset(){
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as this one closes, so another reward can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The current dialog is closed before the revive dialog opens, so only one dialog is on
        // screen.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(HellStage2_SurfaceView.this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the revive only takes effect through OK.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A positive Y speed moves the ball down the screen; flipping it makes the revived
                // ball move up.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP go back to their stored values, with defaults of 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Starts the loop only if it is not already running, so two loops never run at
                // once.
                if(!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
