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

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSP;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private AlertDialog mAlertDialog;

    private TextView mLifeShowText;
    private int mLife;

    private RewardedVideoAd mRewardedVideoAd;

    private int mHP;
    private boolean mDeathOrGameOverSwitch;
    private boolean mBackPressed;

    private volatile boolean mIsRunnable;

    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private boolean mMusic;
    private boolean mSoundEffect;

    private int mBlockCount;

    private boolean mDialogState;

    private Ball mBall;

    private GameView mGameView;

    /**
     * Both players must be non-null here, since each is stopped, released and nulled; a second
     * call would throw NullPointerException.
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
     * Same rule as musicStop: calling this twice in a row dereferences a null mSound.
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

    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity finishes tearing down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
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
        // The next ad is loaded as soon as one closes, so a later revive offer has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The current dialog is closed before the revive dialog replaces it.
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

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    public void adReviveDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the OK button is the only way out and always restores life, HP and
        // the ball direction.
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // Positive Y speed means the ball is moving down the screen, so it is
                        // flipped upward to keep the revived ball from falling straight out again.
                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                        // Life and HP are reset from saved preferences, falling back to 1 and 3
                        // when nothing is stored.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);

                        // Starting only when not running keeps a second game loop from being
                        // launched on top of a live one.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialogInterface.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 밖의 화면을 눌렀을 때 화면을 닫지 않고 설정
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // mBackPressed lets the resume check below restart the game even while
        // mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;

        // The game is stopped before the pause dialog appears, so nothing moves while it is open.
        if (mGameView != null) mGameView.gameStop();

        // Dialog views must be built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout switchLayout = new LinearLayout(mContext);
                switchLayout.setOrientation(LinearLayout.HORIZONTAL);
                switchLayout.setGravity(Gravity.CENTER);

                final CheckBox musicSwitch = new CheckBox(mContext);
                musicSwitch.setChecked(mMusic);
                musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b) musicStart();
                        else musicPause();

                        // commit writes synchronously, so the setting is on disk before the dialog
                        // can close.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicSwitch.setText(getString(R.string.Music));
                musicSwitch.setTextSize(20);
                musicSwitch.setGravity(Gravity.CENTER);

                final CheckBox soundEffectSwitch = new CheckBox(mContext);
                // Unlike music, the initial state comes from preferences with a default of true
                // rather than from the field.
                soundEffectSwitch.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;

                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffectSwitch.setText(getString(R.string.SoundEffect));
                soundEffectSwitch.setTextSize(20);
                soundEffectSwitch.setGravity(Gravity.CENTER);

                switchLayout.addView(musicSwitch);
                switchLayout.addView(soundEffectSwitch);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                linearLayout.addView(switchLayout);
                linearLayout.addView(radioGroup);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (resume.isChecked()) {
                                    mDialogState = false;

                                    // The game resumes only if it is stopped and either not in the
                                    // death or game-over state or paused by back press; clearing
                                    // mBackPressed makes that exception apply once.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    // Sound and music are released before the new instance starts,
                                    // so the old activity's players do not keep playing underneath
                                    // it.
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    // A zero transition makes the restart look instantaneous.
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so back
                                    // from the main screen cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                        });
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;

                        // Back-key dismissal of the pause dialog resumes the game under the same
                        // rule as choosing resume.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 밖의 화면을 눌렀을 때 화면을 닫지 않고 설정
                alertDialog.show();
            }
        });

    }

    public void musicStart() {
        if (mBGM != null) {
            // The looping track starts only when mBlockCount equals exactly 200, music is enabled
            // and it is not already playing; any other count leaves it silent.
            if (mBlockCount == 200 && mMusic && !mBGM.isPlaying()) {
                mBGM.start();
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

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            // Sound and both players are created once per view; the start track is not looped,
            // only the main track is.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }
    }

}
