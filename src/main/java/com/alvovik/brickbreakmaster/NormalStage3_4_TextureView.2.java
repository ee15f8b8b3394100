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

public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RewardedVideoAd mRewardedVideoAd;
    private GameView mGameView;
    private Ball mBall;
    private Sound mSound;
    private int mHP, mBlockCount,
            mLife;
    private TextView mLifeShowText;

    private boolean mMusic, mSoundEffect,
            mDeathOrGameOverSwitch, mDialogState, mBackPressed;

    private AlertDialog mAlertDialog;

    private MediaPlayer mStartBGM, mBGM;

    private volatile boolean mIsRunnable;

    @Override
    public void onBackPressed() {
        // Both flags are set before the game stops, so the resume paths below can tell a back-key
        // pause from a death or game-over pause.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog is built on the UI thread, so this method also works when called from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);

                LinearLayout innerLinearLayout = new LinearLayout(mContext);
                innerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLinearLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The field is updated first because musicStart only plays while mMusic is
                        // true.
                        mMusic = b;

                        if (b) {
                            musicStart();
                        }
                        else {
                            musicPause();
                        }

                        // commit writes synchronously, so the choice is stored before the dialog
                        // closes.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                // The initial state comes from preferences, not from mSoundEffect, and defaults to
                // on when the key is missing.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                innerLinearLayout.addView(music);
                innerLinearLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so OK without another choice just continues the game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);

                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);

                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                ll.addView(innerLinearLayout);
                ll.addView(radioGroup);

                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setView(ll);
                ad.setTitle(getString(R.string.GamePauseTitle));
                ad.setMessage(getString(R.string.GamePauseMessage));
                ad.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    // The game restarts only if it is not already running, and
                                    // only if no death or game over is pending or the pause came
                                    // from the back key.
                                    if (mGameView != null && mIsRunnable == false) {
                                        if (mDeathOrGameOverSwitch == false || mBackPressed == true) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                }
                                else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restart launches a fresh instance of this activity, and the
                                    // transition override turns off the switch animation.
                                    Intent intent =
                                            new Intent(NormalStage3_4_TextureView.this,
                                                    NormalStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent =
                                            new Intent(NormalStage3_4_TextureView.this,
                                                    MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK clears the back stack, so back from
                                    // the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }});
                // The dialog stays cancelable with the back key even though outside taps are
                // ignored, so cancelling must resume the game the same way OK does.
                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog dialog = ad.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        if (mBGM != null) {
            // Music plays only while mBlockCount equals exactly 50, music is enabled and the
            // player is not already playing; otherwise this call does nothing.
            if (mBlockCount == 50) {
                if (mMusic) {
                    if (!mBGM.isPlaying()) {
                        mBGM.start();
                    }

                }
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
     * Both players must be non-null. After this call they are released and null, so it may run
     * only once per activity.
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
     * mSound is null afterwards; nothing may play a sound until it is created again.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * The old Sound is released before a new one replaces it, so two instances never exist at
     * once.
     */
    public void soundReset() {
        mSound.release();
        mSound = null;

        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",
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
        // A new ad is loaded as soon as one closes, so one is ready for the next revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be showing or at least exist, because it is cancelled before
        // the revive dialog opens.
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
        AlertDialog.Builder ad = new AlertDialog.Builder(NormalStage3_4_TextureView.this);
        ad.setTitle(R.string.AdReviveMessage);
        // The dialog cannot be cancelled, so the revive happens only through OK.
        ad.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only a positive vertical speed is flipped; a speed of 5 becomes -5, while -5
                // stays unchanged.
                if (mBall.getSpeedY() > 0f) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP return to their stored values, or to 1 and 3 if those keys are
                // missing.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (mIsRunnable == false) {
                    mGameView.gameStart();
                }

                dialogInterface.cancel();
            }
        });
        AlertDialog adialog = ad.create();
        adialog.setCanceledOnTouchOutside(false);
        adialog.show();
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // The constructor creates the sound and both music players; musicStop and soundRelease
            // assume they exist.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main theme loops; the start theme plays once.
            mBGM.setLooping(true);
        }
    }
}
