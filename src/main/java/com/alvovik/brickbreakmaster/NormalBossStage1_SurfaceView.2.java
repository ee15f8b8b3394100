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
 * Activity for the first normal boss stage; owns the game view, background music, sound effects,
 * the pause dialog and rewarded-ad revive.
 */
public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // variable

    // Etc. Field member
    private Context mContext;                                                   // Context
    private boolean mDialogState;                                               // Dialog appear state

    /**
     * Volatile because the game thread and UI callbacks both read and change the run state.
     */
    private volatile boolean mIsRunnable;                                       // GameView Thread stop or run state
    private boolean mMusic;                                                     // Background music boolean switch
    private boolean mSoundEffect;                                               // Sound Effect boolean switch

    /**
     * Set by the pause dialog so Resume can restart the game even when the death/game-over switch
     * is on.
     */
    private boolean mBackPressed;                                               // Another Back Pressed

    private int mBossHP_Num;                                                    // Boss HP number

    private boolean mDeathOrGameOverSwitch;
    private int mLife, mHP;

    // Component
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mBGM;
    private Sound mSound;
    private GameView mGameView;
    private TextView mLifeShowText;
    private Ball mBall;

    // SharedPreference
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // Ads

    @Override
    public void onRewardedVideoCompleted() {

    }

    // GameView Class
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            // Registering the callback lets the view receive surface create and destroy events.
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            // Sound and music are created with the view, so they are null until GameView is
            // constructed.
            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            // Looping keeps the boss music playing until it is paused or stopped.
            mBGM.setLooping(true);
        }

    }

    // Another Back Pressed
    @Override
    public void onBackPressed() {
        // Flags are set before stopping the game so the resume checks below see a back-press
        // pause.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout mLinearLayout2 = new LinearLayout(mContext);
                mLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout2.setGravity(Gravity.CENTER);

                CheckBox mCheckBox1 = new CheckBox(mContext);
                mCheckBox1.setChecked(mMusic);
                mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // mMusic must be updated before musicStart, which refuses to play while it
                        // is false.
                        mMusic = isChecked;

                        if (isChecked)
                            musicStart();
                        else
                            musicPause();
                        // commit() writes synchronously so the choice survives an immediate
                        // restart or exit.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                mCheckBox1.setText(getString(R.string.Music));
                mCheckBox1.setTextSize(20);
                mCheckBox1.setGravity(Gravity.CENTER);

                CheckBox mCheckBox2 = new CheckBox(mContext);
                // Initial state comes from preferences, defaulting to on, rather than from
                // mSoundEffect.
                mCheckBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                mCheckBox2.setText(getString(R.string.SoundEffect));
                mCheckBox2.setTextSize(20);
                mCheckBox2.setGravity(Gravity.CENTER);

                mLinearLayout2.addView(mCheckBox1);
                mLinearLayout2.addView(mCheckBox2);

                final RadioGroup mRadioGroup = new RadioGroup(mContext);
                final RadioButton mRadioButton1 = new RadioButton(mContext);
                final RadioButton mRadioButton2 = new RadioButton(mContext);
                final RadioButton mRadioButton3 = new RadioButton(mContext);

                mRadioGroup.addView(mRadioButton1);
                mRadioGroup.addView(mRadioButton2);
                mRadioGroup.addView(mRadioButton3);

                mRadioGroup.setGravity(Gravity.CENTER);

                mRadioButton1.setChecked(true);
                mRadioButton1.setText(getString(R.string.GameResume));
                mRadioButton1.setTextSize(20);
                mRadioButton2.setText(getString(R.string.Restart));
                mRadioButton2.setTextSize(20);
                mRadioButton3.setText(getString(R.string.GoToMain));
                mRadioButton3.setTextSize(20);

                mLinearLayout.addView(mLinearLayout2);
                mLinearLayout.addView(mRadioGroup);


                AlertDialog.Builder builder = new AlertDialog.Builder(NormalBossStage1_SurfaceView.this.mContext);

                builder.setView(mLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mRadioButton1.isChecked()) {

                                    mDialogState = false;

                                    if (mGameView != null) {
                                        // Restart only if the thread is stopped, so gameStart
                                        // never runs twice; the flag is cleared first so later
                                        // resumes need the death switch off.
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed == true)) {

                                            mBackPressed = false;

                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (mRadioButton2.isChecked()) {

                                    // Sound and music are released before leaving, since the new
                                    // activity creates its own.
                                    soundRelease();

                                    musicStop();

                                    // Restarting means launching a fresh instance of this same
                                    // activity with no transition animation.
                                    Intent i = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);

                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (mRadioButton3.isChecked()) {

                                    soundRelease();

                                    musicStop();

                                    Intent i = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);

                                    i.putExtra("Intro", false);
                                    // Clearing the task drops this stage from the back stack, so
                                    // Back from the main screen cannot return here.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                // Cancelling with the Back key resumes under the same rule as choosing Resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed == true)) {

                                mBackPressed = false;

                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog details = builder.create();

                // Touching outside is ignored, but the dialog stays cancelable by the Back key.
                details.setCanceledOnTouchOutside(false);

                details.show();
            }
        });
    }

    // BGM & SoundEffect method block

    // Music Start ( MediaPlayer start(); )
    public void musicStart() {
        // Music plays only while the boss has at least 1 HP and music is enabled; after the boss
        // falls it stays silent.
        if (mBGM != null && mBossHP_Num >= 1 && mMusic) {
            if (!mBGM.isPlaying())
                mBGM.start();
        }
    }

    // MediaPlayer pause();
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    // Music Stop ( MediaPlayer stop(); MediaPlayer release(); )
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }

        // Nulling after release makes later musicStart and musicPause calls no-ops.
        mBGM = null;
    }

    // Sound Effect release method
    public void soundRelease() {
        // mSound must be non-null here; after this call both this method and soundReset would fail
        // until a new Sound is assigned.
        mSound.release();
        mSound = null;
    }

    // Sound Effect reset method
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
        // A new ad is requested as soon as one closes so the next revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // mAlertDialog must already exist; it is dismissed before the revive dialog appears.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        // Not cancelable, so the player can only leave it through OK, which performs the revive.
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;

                        mDeathOrGameOverSwitch = false;

                        // A ball moving with positive Y speed is turned back the other way; a
                        // negative speed is kept as is.
                        if (mBall.getSpeedY() > 0)
                            mBall.setSpeedY(-mBall.getSpeedY());

                        // Life and HP come back from preferences, defaulting to 1 life and 3 HP.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);

                        // Start only a stopped game so no second game thread is started.
                        if (!mIsRunnable)
                            mGameView.gameStart();

                        dialog.cancel();
                    }
                });

        AlertDialog details = builder.create();

        details.setCanceledOnTouchOutside(false);

        details.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }
}
