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

/**
 * Activity for normal boss stage 3. It hosts the game on a TextureView, shows a pause dialog on
 * the back key, and offers a revive through a rewarded video ad.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //Dialog
    private AlertDialog mAlertDialog;

    //Game and Widget
    private TextView mLifeShowText;
    private GameView mGameView;

    //Game event control switch
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mBackPressed;
    /**
     * Read from dialog callbacks on the UI thread; volatile makes writes from other threads
     * visible there.
     */
    private volatile boolean mIsRunnable;

    //Sound and Music
    private Sound mSound;
    private MediaPlayer mBGM;

    //Data storage
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;

    //Ad
    private RewardedVideoAd mRewardedVideoAd;

    //Context
    private Context mContext;

    //Class
    private Ball mBall;

    //Game parameters
    private int mLife;
    private int mHP;
    private int mBossHP_Num;
    private int mBallDamage;

    @Override
    public void onBackPressed() {

        //Game is pause
        mDialogState = true;
        // Set so that resuming is allowed even when mDeathOrGameOverSwitch is true. It is cleared
        // again once the game restarts.
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        //Setting Window
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //Layout
                LinearLayout mScreenFrame = new LinearLayout(mContext);
                mScreenFrame.setOrientation(LinearLayout.VERTICAL);
                mScreenFrame.setGravity(Gravity.CENTER);

                //Setting
                LinearLayout mSettingFrame = new LinearLayout(mContext);
                mSettingFrame.setOrientation(LinearLayout.HORIZONTAL);
                mSettingFrame.setGravity(Gravity.CENTER);

                //Music CheckBox
                final CheckBox mMusicCheckBox = new CheckBox(mContext);
                // The Music box shows the in-memory flag, while the Sound Effect box below reads
                // the stored preference, defaulting to true.
                mMusicCheckBox.setChecked(mMusic);
                mMusicCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit writes to storage synchronously, so the choice survives even if
                        // the activity is killed right after.
                        mEditor.putBoolean("Music",b).commit();
                    }
                });
                mMusicCheckBox.setText(getString(R.string.Music));
                mMusicCheckBox.setTextSize(20f);
                mMusicCheckBox.setGravity(Gravity.CENTER);

                //Sound Effect CheckBox
                final CheckBox mSoundCheckBox = new CheckBox(mContext);
                mSoundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect",b).commit();
                    }
                });
                mSoundCheckBox.setText(getString(R.string.SoundEffect));
                mSoundCheckBox.setTextSize(20f);
                mSoundCheckBox.setGravity(Gravity.CENTER);

                //Setting
                mSettingFrame.addView(mMusicCheckBox);
                mSettingFrame.addView(mSoundCheckBox);

                //Radio Group
                RadioGroup mRadioGroup = new RadioGroup(mContext);

                //Radio button
                final RadioButton mResume = new RadioButton(mContext);
                final RadioButton mRestart = new RadioButton(mContext);
                final RadioButton mExit = new RadioButton(mContext);

                //View
                mRadioGroup.addView(mResume);
                mRadioGroup.addView(mRestart);
                mRadioGroup.addView(mExit);
                mRadioGroup.setGravity(Gravity.CENTER);

                //RadioButton
                mResume.setChecked(true);
                mResume.setText(getString(R.string.GameResume));
                mResume.setTextSize(20f);
                mRestart.setText(getString(R.string.Restart));
                mRestart.setTextSize(20f);
                mExit.setText(getString(R.string.GoToMain));
                mExit.setTextSize(20f);

                //Screen View
                mScreenFrame.addView(mSettingFrame);
                mScreenFrame.addView(mRadioGroup);

                //Game Pause
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setView(mScreenFrame);
                mBuilder.setTitle(getString(R.string.GamePauseTitle));
                mBuilder.setMessage(getString(R.string.GamePauseMessage));

                //Setting dialog
                mBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (mResume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        // Resume only when no game loop is running, and either the
                                        // player is still alive or the pause came from the back
                                        // key. Clearing mBackPressed first means a later resume
                                        // cannot bypass a death or game-over state.
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (mRestart.isChecked()) {
                                    // Sound and music are released before the activity is
                                    // replaced. musicStop nulls mBGM, so it must not be called
                                    // twice.
                                    soundRelease();
                                    musicStop();
                                    //Restart activity
                                    Intent first = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    NormalBossStage3_TextureView.this.startActivity(first);
                                    // Zero animations make the restart look like an in-place
                                    // reset.
                                    overridePendingTransition(0, 0);
                                    //Kill current activity
                                    activityEnd();
                                } else if (mExit.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    //Go back to main activity without intro
                                    Intent second = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                                    second.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK drops every activity in the task,
                                    // so MainActivity becomes the only screen and back cannot
                                    // return here.
                                    second.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    //Start main activity
                                    startActivity(second);
                                    overridePendingTransition(0, 0);
                                    //Kill current activity
                                    activityEnd();
                                }
                            }
                        });

                //If user not select button
                mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null) {
                            // Cancelling the dialog resumes under the same rule as the Resume
                            // option, so the two paths must stay in step.
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                //Create game pause
                AlertDialog mPauseDialog = mBuilder.create();
                //Touching outside does not close the dialog
                mPauseDialog.setCanceledOnTouchOutside(false);
                mPauseDialog.show();
            }
        });
    }

    //Create GameView
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            // The view acts as its own surface and touch listener.
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            //Sound(Effect)
            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            // Background music repeats until musicPause or musicStop is called.
            mBGM.setLooping(true);
        }

    }

    public void musicStart() {
        // Music starts only if the player has music enabled, the track is not already playing,
        // boss HP is at least 1, and boss HP does not equal mBallDamage.
        if (mBGM != null)
            if (mBossHP_Num >= 1 && mBossHP_Num != mBallDamage)
                if (mMusic)
                    if (!mBGM.isPlaying())
                        mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    public void musicStop() {
        // Requires mBGM to be non-null. Afterwards mBGM is null, so musicStart and musicPause
        // become no-ops.
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public  void  soundRelease() {
        // Leaves mSound null, so a later soundReset or soundRelease on this instance has nothing
        // to release.
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        // Recreated with the activity as its context rather than the GameView's.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() { // Load video advertising
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {

        //Load ad again
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        //Close previous Dialog
        mAlertDialog.cancel();

        //Revive dialog
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoCompleted() { }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so pressing OK is the only way to continue after a revive.
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //Game will be goes on
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        //Setting ball direction to go up
                        if (mBall.getSpeedY() > 0)
                            mBall.setSpeedY(-mBall.getSpeedY());

                        //Restore life from saved data
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        //HP
                        mHP = mSP.getInt("HP", 3);

                        //Game is start
                        if (!mIsRunnable)
                            mGameView.gameStart();

                        dialog.cancel();
                    }
                });
        AlertDialog mAlertDialog = builder.create();
        //Touching outside does not close the dialog
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

}
