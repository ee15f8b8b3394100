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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;

    // Layout
    private TextView mLifeShowText;
    private int mScreenWidth;
    
    // Sound
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mMusic;
    
    // Preferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    
    // AdMob
    private RewardedVideoAd mRewardedVideoAd;
    
    // Dialog
    private boolean mDialogState;
    private AlertDialog mAlertDialog;
    
    // Flow Control
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;

    // Game
    private int mLife;
    private int mHP;
    private int mBlockCount;
    private Ball mBall;
    private GameView mGameView;

    @Override
    public void onBackPressed() {
        // The flags are set and the game is stopped before the dialog is built, so nothing moves
        // while the dialog is open.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout controlButtonsHorizontalLinearLayout = new LinearLayout(mContext);
                controlButtonsHorizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                controlButtonsHorizontalLinearLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked)  musicStart();
                        else            musicPause();
                        // commit() writes synchronously, so the choice is saved even if the
                        // activity ends right after.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20f);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                // The initial state is read from the stored preference, default true, not from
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
                soundEffect.setTextSize(20f);
                soundEffect.setGravity(Gravity.CENTER);
                controlButtonsHorizontalLinearLayout.addView(music);
                controlButtonsHorizontalLinearLayout.addView(soundEffect);

                RadioGroup controlGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                controlGroup.addView(resume);
                controlGroup.addView(restart);
                controlGroup.addView(goToMain);
                controlGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without changing anything continues the
                // game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20f);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20f);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20f);

                LinearLayout dialogLayout = new LinearLayout(mContext);
                dialogLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLayout.setGravity(Gravity.CENTER);
                dialogLayout.addView(controlButtonsHorizontalLinearLayout);
                dialogLayout.addView(controlGroup);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setView(dialogLayout);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable only through the back key, since touches outside are disabled below.
                dialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (resume.isChecked()) {
                            mDialogState = false;
                            // Resume restarts the loop only if it is not already running, and
                            // either the player is not in a death or game-over state or the pause
                            // came from the back key; mBackPressed is cleared first so later
                            // resumes fall back to the death check.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                        else if (restart.isChecked()) {
                            // Sound and music are released before this activity is replaced by a
                            // fresh instance of itself.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage2_1_TextureView.this, EasyStage2_1_TextureView.class);
                            startActivity(intent);
                            // A zero transition makes the restart look instant.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (goToMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage2_1_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // The task is cleared, so going back from the main screen cannot
                            // return to this stage.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        // Cancelling with the back key resumes exactly like choosing resume and
                        // pressing OK.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                final AlertDialog dialog = dialogBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public void musicStart() {
        // Music resumes only while mBlockCount equals 108, so ticking the box at any other count
        // stores the setting without starting playback.
        if (mBGM != null && mBlockCount == 108 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Both players must still exist; afterwards they are null, and musicStart and musicPause skip
     * them through their null checks.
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
     * mSound is left null, so it must not be used again in this activity.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * The old Sound is released before a new one replaces it; mSound must be non-null on entry.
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
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // The next rewarded video is requested as soon as one closes, so a later revive has an ad
        // to show.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must be non-null here; it is cancelled before the revive dialog is shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}
    
    public void adReviveDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.AdReviveMessage);
        dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a positive vertical speed is negated; zero or negative speed is left
                // unchanged.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                
                // Life and HP are reloaded from preferences, defaulting to 1 and 3 when unset.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // The loop is started only if it is not already running, so a revive never starts
                // it twice.
                if (!mIsRunnable) mGameView.gameStart();
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main track loops; the start track plays once.
            mBGM.setLooping(true);
        }

        public void firstRun1() {
            mDialogState = true;
            // Views and dialogs may only be touched on the UI thread, so the dialog is posted
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout view = new RelativeLayout(mContext);
                    view.setGravity(Gravity.CENTER);

                    ImageView firstRunView = new ImageView(mContext);
                    firstRunView.setImageResource(R.drawable.tutorial_easy_stage2_1_1);
                    view.addView(firstRunView);
                    // With mScreenWidth 1080, the image is 720 wide and about 715 high.
                    firstRunView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    firstRunView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.007f);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setView(view);
                    dialogBuilder.setTitle(R.string.EasyStage2_1_FirstRunTitle1);
                    dialogBuilder.setMessage(R.string.EasyStage2_1_FirstRunMessage1);
                    dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // BGM starts directly here, without the conditions that musicStart
                            // checks.
                            if (mMusic) mBGM.start();
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }

        public void firstRun2() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout view = new RelativeLayout(mContext);
                    view.setGravity(Gravity.CENTER);

                    ImageView firstRunView = new ImageView(mContext);
                    firstRunView.setImageResource(R.drawable.tutorial_easy_stage2_1_2);
                    view.addView(firstRunView);
                    firstRunView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    // With mScreenWidth 1080, the image is 720 wide and about 541 high.
                    firstRunView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.33f);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setView(view);
                    dialogBuilder.setTitle(R.string.EasyStage2_1_FirstRunTitle2);
                    dialogBuilder.setMessage(R.string.EasyStage2_1_FirstRunMessage2);
                    dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The first-run flag is written only after the second page, so leaving
                            // during the tutorial shows both pages again next time.
                            mEditor.putBoolean("Easy Stage 2-1 First Run", false).commit();
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }
    }
}
