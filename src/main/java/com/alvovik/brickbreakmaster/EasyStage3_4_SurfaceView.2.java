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

public class EasyStage3_4_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private AlertDialog mAlertDialog;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private RewardedVideoAd mRewardedVideoAd;
    private Ball mBall;
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private Sound mSound;
    private SurfaceHolder mSurfaceHolder;
    private TextView mLifeShowText;

    private int mLife, mHP;
    private int mBlockCount;

    /**
     * volatile so a write on one thread is seen by reads on another.
     */
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mMusic, mSoundEffect, mDialogState, mBackPressed;

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        // View and dialog building is posted to the UI thread, so this can run no matter which
        // thread calls it.
        runOnUiThread(new Runnable() {
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout_CheckBox = new LinearLayout(mContext);
                linearLayout_CheckBox.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_CheckBox.setGravity(Gravity.CENTER);

                CheckBox checkBox_Music = new CheckBox(mContext);
                checkBox_Music.setChecked(mMusic);
                checkBox_Music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        // commit() writes synchronously, so the setting is stored before the
                        // dialog closes.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox_Music.setText(getString(R.string.Music));
                checkBox_Music.setTextSize(20);
                checkBox_Music.setGravity(Gravity.CENTER);

                CheckBox checkBox_Sound = new CheckBox(mContext);
                // The initial state comes from preferences, with a default of true, not from
                // mSoundEffect.
                checkBox_Sound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox_Sound.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox_Sound.setText(getString(R.string.SoundEffect));
                checkBox_Sound.setTextSize(20);
                checkBox_Sound.setGravity(Gravity.CENTER);

                linearLayout_CheckBox.addView(checkBox_Music);
                linearLayout_CheckBox.addView(checkBox_Sound);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton_GameResume = new RadioButton(mContext);
                final RadioButton radioButton_GameReset = new RadioButton(mContext);
                final RadioButton radioButton_GoToMainActivity = new RadioButton(mContext);

                radioGroup.addView(radioButton_GameResume);
                radioGroup.addView(radioButton_GameReset);
                radioGroup.addView(radioButton_GoToMainActivity);
                radioGroup.setGravity(Gravity.CENTER);

                radioButton_GameResume.setChecked(true);
                radioButton_GameResume.setText(getString(R.string.GameResume));
                radioButton_GameResume.setTextSize(20);

                radioButton_GameReset.setText(getString(R.string.Restart));
                radioButton_GameReset.setTextSize(20);

                radioButton_GoToMainActivity.setText(getString(R.string.GoToMain));
                radioButton_GoToMainActivity.setTextSize(20);

                linearLayout.addView(linearLayout_CheckBox);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (radioButton_GameResume.isChecked()) {
                            mDialogState = false;
                            // Resume only if the loop is not already running, and either no death
                            // or game-over is pending or the pause came from the back key.
                            // Clearing mBackPressed stops a later dialog from resuming over a
                            // death.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (radioButton_GameReset.isChecked()) {
                            // Sound and music are released before leaving, so the players do not
                            // outlive this activity.
                            soundRelease();
                            musicStop();
                            // Restarts by launching a fresh copy of this activity with no
                            // transition animation.
                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (radioButton_GoToMainActivity.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_4_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clears the task so no game screen stays on the back stack under
                            // MainActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        // Same resume rule as the OK button, so dismissing with the back key
                        // behaves like choosing Resume.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog_Selection = alertDialog.create();
                // Touching outside the dialog does not dismiss it, but the back key still cancels
                // it through onCancel.
                alertDialog_Selection.setCanceledOnTouchOutside(false);
                alertDialog_Selection.show();
            }
        });
    }

    public void musicStart() {
        // Music plays only while mBlockCount equals 35 and the Music setting is on. Any other
        // count leaves it silent even when the box is checked.
        if (mBGM != null && mBlockCount == 35 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Releases both players and nulls them, so this must run at most once after GameView creates
     * them. A second call dereferences null.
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
     * mSound must be non-null here. Calling this after soundRelease fails before the new Sound is
     * built.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Loads the next ad as soon as one closes, so another revive can be offered.
     */
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public void onRewardedVideoAdLeftApplication() {

    }

    public void onRewardedVideoAdLoaded() {

    }

    public void onRewardedVideoAdOpened() {

    }

    /**
     * mAlertDialog must already be set by the time a reward arrives. It is closed before the
     * revive prompt opens.
     */
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Forces the vertical speed non-positive, so the revived ball heads up the screen.
                // A speed of 7 becomes -7, while -5 is kept.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                // Life and HP are reloaded from preferences, defaulting to 1 and 3 when unset.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Starting only when stopped keeps a second loop from running.
                if (!mIsRunnable) mGameView.gameStart();
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void onRewardedVideoCompleted() {

    }

    public void onRewardedVideoStarted() {

    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            // The constructor fills outer-class fields. Only mBGM loops, while the start music
            // plays once.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

    }

}
