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

public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * volatile so every thread sees the latest value without locking.
     */
    private volatile boolean mIsRunnable;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private GameView mGameView;
    private Ball mBall;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private TextView mLifeShowText;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private int mBlockCount;
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mDialogState;
    private boolean mBackPressed;

    private int mLife;
    private int mHP;

    private boolean mDeathOrGameOverSwitch;

    @Override

    public void onBackPressed() {

        // Marks a dialog as open and stops the loop before the pause dialog is built.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout yesNoLayout = new LinearLayout(mContext);
                yesNoLayout.setOrientation(LinearLayout.VERTICAL);
                yesNoLayout.setGravity(Gravity.CENTER);

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);

                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if(b) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        // commit() writes synchronously, so the setting is stored even if the
                        // activity is finished right after by Restart or main menu.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                CheckBox checkBox2 = new CheckBox(mContext);
                // Unlike the Music box, this reads the stored preference (default true) instead of
                // mSoundEffect.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                layout.addView(checkBox);
                layout.addView(checkBox2);

                final RadioGroup radioGroup = new RadioGroup(mContext);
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

                yesNoLayout.addView(layout);
                yesNoLayout.addView(radioGroup);

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(yesNoLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if(radioButton1.isChecked()) {

                            mDialogState = false;
                            // mIsRunnable is checked so a second game loop is never started over
                            // one that is already running.
                            if (mGameView != null && !mIsRunnable) {

                                // Resume only when no death or game over is pending, or when this
                                // pause came from the back key. Clearing mBackPressed here means a
                                // later cancel during a death or game over leaves the game
                                // stopped.
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if(radioButton2.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart launches a fresh copy of this activity and ends this one.
                            // Sound and music are released first so the two instances' players
                            // never overlap.
                            Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                            startActivity(intent);
                            // No transition animation, so the restart looks like a reset in place.
                            overridePendingTransition(0,0);
                            activityEnd();
                        } else if(radioButton3.isChecked()){
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // NEW_TASK | CLEAR_TASK empties the back stack, so Back on the main
                            // screen cannot return to this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {

                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Touching outside does nothing. Only the back key cancels, which runs the resume
                // path in onCancel.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context){
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // The view creates the sound and both music players into activity fields, and the
            // activity releases them.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

    }

    public void musicStart() {
        // The looping track resumes only when mBlockCount is exactly 20. Otherwise, ticking the
        // Music box stores the setting but plays nothing.
        if(mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if(mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Both players are released and nulled without null checks, so a second call throws.
     * musicStart and musicPause check for null and still work after this.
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
     * Leaves mSound null, so no sound may be played after this call.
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
     * Loads the next ad as soon as this one closes, so a later revive has one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The dialog in mAlertDialog is cancelled before the revive dialog is shown. mAlertDialog
        // must be set by this time.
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

    /**
     * Revive dialog with no cancel path. Its single button clears the death state and restores
     * life and HP from preferences.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Send the ball upward again after reviving
                if(mBall.getSpeedY() > 0){
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life falls back to 1 and HP to 3 when nothing is stored.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Same guard as on resume: start the loop only if it is not already running.
                if(!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
