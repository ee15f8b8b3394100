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

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;

    private volatile boolean mIsRunnable;

    private boolean mMusic, mSoundEffect;
    private boolean mDialogState, mDeathOrGameOverSwitch, mBackPressed;
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    private GameView mGameView;
    private Ball mBall;


    private TextView mLifeShowText;
    private SurfaceHolder mSurfaceHolder;

    private int mLife, mHP, mBlockCount;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }

    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the loop stops. mBackPressed marks this pause as
        // user-requested, which later lets resume override a death or game-over state.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        // Views and dialogs must be built on the UI thread, since onBackPressed's work may also
        // reach here from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayoutVertical = new LinearLayout(mContext);
                linearLayoutVertical.setOrientation(LinearLayout.VERTICAL);
                linearLayoutVertical.setGravity(Gravity.CENTER);

                final LinearLayout linearLayoutHorizontal = new LinearLayout(mContext);
                linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutHorizontal.setGravity(Gravity.CENTER);

                final CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked) musicStart();
                        else musicPause();

                        // commit() writes synchronously, so the choice persists even if the
                        // activity is finished right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);

                final CheckBox checkBoxSoundEffect = new CheckBox(mContext);
                // Unlike the music box, this one reads its initial state from preferences,
                // defaulting to on.
                checkBoxSoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBoxSoundEffect.setText(getString(R.string.SoundEffect));
                checkBoxSoundEffect.setTextSize(20);
                checkBoxSoundEffect.setGravity(Gravity.CENTER);

                linearLayoutHorizontal.addView(checkBoxMusic);
                linearLayoutHorizontal.addView(checkBoxSoundEffect);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);

                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                linearLayoutVertical.addView(linearLayoutHorizontal);
                linearLayoutVertical.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayoutVertical);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (rb1.isChecked()) {
                            mDialogState = false;

                            // Resume only if the game loop is stopped and no death or game-over
                            // state is pending, unless this pause came from the back key. Clearing
                            // mBackPressed keeps a later dialog from restarting the loop during
                            // that state.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart launches a fresh instance of this activity and finishes this
                            // one. Sound and both players are released first so they don't outlive
                            // it.
                            Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                            // main screen can't return to this stage.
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

                        // Same resume rule as choosing "resume" and OK, so dismissing the pause
                        // dialog with the back key also resumes play.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Only the back key or OK can close the dialog, so every exit passes through a
                // resume or navigation path.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // The looping BGM resumes only while mBlockCount is exactly 20, music is enabled, and it
        // isn't already playing.
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases and nulls both players. Call it at most once, since a second call dereferences
     * null. Afterwards musicStart and musicPause do nothing.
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
     * Call at most once; mSound is null afterwards.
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
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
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
     * Loads the next rewarded video as soon as one closes, so a later revive offer has an ad
     * ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be shown and non-null here. It is dismissed before the revive
        // confirmation appears.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the revive is applied only through OK.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Forces the ball upward after a revive: a speedY of 12 becomes -12, while -12 is
                // kept.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP come back from stored preferences, defaulting to 1 and 3.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Starts the loop only when it isn't running, so a second loop is never started.
                if (!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
