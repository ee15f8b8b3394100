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

public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private MediaPlayer
            mStartBGM,
            mBGM;

    private RewardedVideoAd
            mRewardedVideoAd;

    private Context
            mContext;

    private Ball
            mBall;

    private GameView
            mGameView;

    private Sound
            mSound;

    private SurfaceHolder
            mSurfaceHolder;

    private SharedPreferences
            mSP;

    private SharedPreferences.Editor
            mEditor;

    private TextView
            mLifeShowText;

    /**
     * Volatile, so a write on one thread is seen by reads on another, such as the dialog callbacks
     * on the UI thread.
     */
    private volatile boolean
            mIsRunnable;

    private boolean
            mDialogState,
            mBackPressed,
            mMusic,
            mSoundEffect,
            mDeathOrGameOverSwitch;

    private int
            mBlockCount,
            mLife,
            mHP;

    private AlertDialog
            mAlertDialog;

    @Override
    public void onBackPressed() {
        mDialogState = true;
        // mBackPressed lets the resume check in the dialog override a pending death or game-over
        // state.
        mBackPressed = true;
        if(mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                final CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();

                        // commit writes synchronously, so the choice is stored even if the
                        // activity ends right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                final CheckBox checkBox1 = new CheckBox(mContext);
                // The initial state comes from the stored preference, defaulting to true, while
                // the music box uses the mMusic field.
                checkBox1.setChecked(mSP.getBoolean("Sound Effect",true));
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.SoundEffect));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);

                linearLayout1.addView(checkBox);
                linearLayout1.addView(checkBox1);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton = new RadioButton(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);

                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.setGravity(Gravity.CENTER);

                radioButton.setChecked(true);
                radioButton.setText(getString(R.string.GameResume));
                radioButton.setTextSize(20);

                radioButton1.setText(getString(R.string.Restart));
                radioButton1.setTextSize(20);

                radioButton2.setText(getString(R.string.GoToMain));
                radioButton2.setTextSize(20);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setView(linearLayout);

                builder.setTitle(getString(R.string.GamePauseTitle));

                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if(radioButton.isChecked()) {
                            mDialogState = false;
                            // Resume only when the loop is stopped and either no death or
                            // game-over state is pending or the pause came from the back key.
                            // Clearing mBackPressed means a later death state is no longer
                            // overridden.
                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if(radioButton1.isChecked()) {
                            // Sound and music are released before leaving, because this instance
                            // is ending and both fields are left null afterwards.
                            soundRelease();
                            musicStop();
                            // Restart relaunches this same activity with no transition animation,
                            // then ends the current one.
                            Intent intent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if(radioButton2.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                            // main screen cannot return to this stage.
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
                        // This is the same resume rule as the OK path, so backing out of the
                        // dialog behaves like choosing resume.
                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // The back key still cancels and resumes through the cancel listener, but touching
                // outside is ignored so a stray tap cannot unpause.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // The background loop starts only when music is enabled and mBlockCount equals 5.
        // Otherwise the call does nothing.
        if(mBGM != null && mBlockCount == 5) {
            if(mMusic) {
                if(!mBGM.isPlaying()) mBGM.start();
            }
        }
    }

    public void musicPause() {
        if(mBGM != null) if(mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Both players must be non-null. They are null afterwards, so a second call throws
     * NullPointerException.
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
     * mSound must be non-null. It is null afterwards until soundReset or a new GameView creates
     * another.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound object with a fresh one bound to this activity.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only mBGM loops, while mStartBGM plays once.
            mBGM.setLooping(true);

        }
    }//GameView

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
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

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded as soon as one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must be non-null here. The pending dialog is dismissed before the revive
        // dialog takes its place.
        mAlertDialog.cancel();

        //광고 부활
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
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        // Not cancelable, so OK is the only way out and it always clears the death state.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                //공이 내려가고 있는 중이었을 경우
                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP are restored from preferences, defaulting to 1 and 3 when never
                // saved.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // The guard keeps an already running loop from being started a second time.
                if(!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}//NormalStage3_1_SurfaceView
