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

/**
 * Second easy boss stage. It owns the music, sound, pause, tutorial and rewarded-ad revive
 * dialogs. mDialogState is true while any of these dialogs is open.
 */
public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SurfaceHolder mSurfaceHolder;

    private GameView mGameView;

    private Sound mSound;

    private Ball mBall;

    private int mScreenWidth;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mHP;
    private int mBossHP_Num;
    private int mLife;
    private TextView mLifeShowText;
    private boolean mDeathOrGameOverSwitch = false;

    private Context mContext;

    private MediaPlayer mBGM;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    private boolean mDialogState = false;
    private boolean mBackPressed = false;

    private boolean mMusic;
    private boolean mSoundEffect;

    private MediaPlayer mBossAppearSound1;
    private MediaPlayer mBossAppearSound2;


    /**
     * volatile because the running flag is read and written from both the game thread and the UI
     * thread.
     */
    private volatile boolean mIsRunnable;



    /**
     * Drawing surface for the stage. It registers itself for surface callbacks and touch, and
     * creates the sound and music players.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());

            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);
            mBossAppearSound1 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound1);
            mBossAppearSound2 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound2);
            // Background music loops until it is paused or stopped.
            mBGM.setLooping(true);
        }

        public void firstRun() {

            // Stays true until the tutorial's OK is pressed.
            mDialogState = true;

            // Views and dialogs must be built on the UI thread, but firstRun may be called from
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.setGravity(Gravity.CENTER);

            ImageView tutorialIMG = new ImageView(mContext);
            tutorialIMG.setImageResource(R.drawable.tutorial_easy_boss2);
            relativeLayout.addView(tutorialIMG);

            tutorialIMG.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
            // Dividing by 0.954 keeps the tutorial image's width-to-height ratio. For example, a
            // screen width of 1080 gives a width of 720 and a height of about 754.
            tutorialIMG.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 0.954F);

            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setView(relativeLayout);
            dialog.setTitle(R.string.EasyBoss2_FirstRunTitle);
            dialog.setMessage(R.string.EasyBoss2_FirstRunMessage);

            dialog.setCancelable(false)
                    .setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Records that the tutorial has been seen under this key.
                                    // commit writes it synchronously.
                                    mEditor.putBoolean("Easy Boss 2 First Run", false).commit();

                                    mDialogState = false;
                                    dialog.cancel();
                                }
                            });


            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
                }
            });
        }
    }


    @Override
    public void onBackPressed() {

        // The game is stopped before the pause dialog is posted. mBackPressed lets the resume
        // check pass even when a death or game over is pending.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);


                LinearLayout musicSoundEffectLayout = new LinearLayout(mContext);
                musicSoundEffectLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicSoundEffectLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20F);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                // Unlike the music box, this box reads its state straight from preferences, with a
                // default of true.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20F);
                soundEffect.setGravity(Gravity.CENTER);


                musicSoundEffectLayout.addView(music);
                musicSoundEffectLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without changing anything continues the
                // game.
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20F);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20F);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20F);

                linearLayout.addView(musicSoundEffectLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setView(linearLayout);

                dialog.setTitle(getString(R.string.GamePauseTitle));
                dialog.setMessage(getString(R.string.GamePauseMessage));

                dialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (rb1.isChecked()) {
                                            mDialogState = false;
                                            // Resume only if the game loop is not already running,
                                            // and only if no death or game over is pending, unless
                                            // this pause came from Back. mBackPressed is cleared
                                            // first so a later dialog cannot reuse it.
                                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (rb2.isChecked()) {
                                            // Sound and music are released before this activity is
                                            // left.
                                            soundRelease();
                                            musicStop();

                                            // Restart launches a new instance of this same
                                            // activity and then ends this one. A zero transition
                                            // hides the swap.
                                            Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (rb3.isChecked()) {
                                            soundRelease();
                                            musicStop();

                                            Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            // Clearing the task makes MainActivity the only
                                            // activity on the back stack.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                dialog.setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mDialogState = false;
                                // Cancelling with Back follows the same resume rule as choosing
                                // Resume and pressing OK.
                                if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        });
                AlertDialog alertDialog = dialog.create();
                // Touching outside does not dismiss the dialog, but Back still cancels it because
                // setCancelable is true.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void bossAppearSoundPlay() {

        // Both appear sounds start together, and only when sound effects are on.
        if (mSoundEffect) {
            mBossAppearSound1.start();
            mBossAppearSound2.start();
        }
    }

    public void musicStart() {
        // Music starts only while mBossHP_Num is at least 1 and the music setting is on.
        if (mBGM != null && (mBossHP_Num >= 1 && mMusic) && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }

        // The field is set to null after release, so the null guards in musicStart and musicPause
        // skip the released player.
        mBGM = null;
    }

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
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new ad is loaded as soon as one closes, so another can be ready for the next revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // The current dialog is closed before the revive confirmation is shown, so the two never
        // stack.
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

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    public void adReviveDialog() {

        // The game resumes only after OK is pressed
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(R.string.AdReviveMessage);

        dialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                // After a revive the ball is always sent upward: a positive Y
                                // speed is flipped, and a negative one is kept.
                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }

                                // Life and HP are reloaded from preferences, with defaults of 1
                                // and 3 when the keys are absent.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                // gameStart is called only when the loop is not marked running, so
                                // the game is never started twice.
                                if(!mIsRunnable){

                                    mGameView.gameStart();
                                }

                                dialog.cancel();

                            }
                        });


        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


}
