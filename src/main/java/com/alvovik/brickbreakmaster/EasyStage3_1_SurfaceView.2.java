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
 * Stage activity that hosts the game surface, the pause menu and the rewarded-ad revive flow. It
 * also receives the rewarded video callbacks.
 */
public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private SharedPreferences.Editor mEditor;

    private boolean mDialogState, mBackPressed;

    private boolean mDeathOrGameOverSwitch;

    private volatile boolean mIsRunnable;

    private Context mContext;

    private AlertDialog mAlertDialog;

    private GameView mGameView;

    private SurfaceHolder mSurfaceHolder;

    private Ball mBall;

    private TextView mLifeShowText;

    private int mScreenWidth;

    private Sound mSound;

    private boolean mMusic, mSoundEffect;

    private int mHP, mLife, mBlockCount;

    //Sound
    private MediaPlayer mStartBGM/*게임 시작 시*/, mBGM/*게임 중*/;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            //Sound 초기화 / Sound initialization.
            mSound = new Sound(getContext());

            //BGM
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the in-game BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }

        public void firstRun() {

            // Marks a dialog as open until the player confirms the tutorial.
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout relativeLayout = new RelativeLayout(mContext);

                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);

                    imageView.setImageResource(R.drawable.tutorial_easy_stage3_1);

                    //크기 변경 / Change size.
                    float maxLimit = 1.007F;

                    // The view must be added before getLayoutParams(). Until it has a parent, its
                    // layout params are null and the size lines below would throw.
                    relativeLayout.addView(imageView);

                    imageView.getLayoutParams().width = (int)(mScreenWidth / 1.5F);

                    // Example: with mScreenWidth 1080 the width is 720 and the height is (int)(720
                    // / 1.007) = 715, so the image is slightly wider than tall.
                    imageView.getLayoutParams().height = (int)(mScreenWidth / 1.5F / maxLimit);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(relativeLayout);

                    builder.setTitle(R.string.EasyStage3_1_FirstRunTitle);

                    builder.setMessage(R.string.EasyStage3_1_FirstRunMessage);

                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), (dialog, which) -> {

                        // commit() writes synchronously, so the first-run flag is stored before
                        // the game starts.
                        mEditor.putBoolean("Easy Stage 3-1 First Run", false).commit();

                        if (mMusic) mBGM.start();

                        mDialogState = false;

                        // mDialogState is cleared before gameStart so the game does not see a
                        // dialog still open.
                        gameStart();

                        dialog.cancel();
                    });

                    AlertDialog alertDialog = builder.create();

                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Flags are set before stopping the loop; mBackPressed later lets resume bypass the death
        // check.
        mDialogState = true;

        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout linearLayoutOne = new LinearLayout(mContext);

                linearLayoutOne.setOrientation(LinearLayout.VERTICAL);

                linearLayoutOne.setGravity(Gravity.CENTER);

                LinearLayout linearLayoutTwo = new LinearLayout(mContext);

                linearLayoutTwo.setOrientation(LinearLayout.HORIZONTAL);

                linearLayoutTwo.setGravity(Gravity.CENTER);

                //Checkbox.
                CheckBox musicCheckBox = new CheckBox(mContext);

                // The initial state is set before the listener is attached at 186. That way
                // building the dialog does not start or pause music or write preferences.
                musicCheckBox.setChecked(mMusic);

                //음악 On/Off / Music On/Off.
                CheckBox.OnCheckedChangeListener musicOnOff = new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        //음악 On/Off / Music On/Off.
                        if (isChecked) musicStart();
                        else musicPause();

                        //SharedPreferences
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                };

                musicCheckBox.setOnCheckedChangeListener(musicOnOff);

                musicCheckBox.setText(getString(R.string.Music));

                musicCheckBox.setTextSize(20.0F);

                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);

                // The initial state is read from preferences (default true), not from
                // mSoundEffect. It is also set before the listener is attached, so no write
                // happens on open.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));

                //효과음 On/Off / Sound effect On/Off.
                CheckBox.OnCheckedChangeListener soundEffectOnOff = new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        //SharedPreferences
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                };

                soundEffectCheckBox.setOnCheckedChangeListener(soundEffectOnOff);

                soundEffectCheckBox.setText(getString(R.string.SoundEffect));

                soundEffectCheckBox.setTextSize(20.0F);

                soundEffectCheckBox.setGravity(Gravity.CENTER);

                //CheckBox들을 LinearLayout에 부착 / Attach CheckBoxes to LinearLayout.
                linearLayoutTwo.addView(musicCheckBox);

                linearLayoutTwo.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);

                RadioButton gameResume = new RadioButton(mContext);

                RadioButton restart = new RadioButton(mContext);

                RadioButton import_AGameExitFragment = new RadioButton(mContext);

                radioGroup.addView(gameResume);

                radioGroup.addView(restart);

                radioGroup.addView(import_AGameExitFragment);

                radioGroup.setGravity(Gravity.CENTER);

                // Preselected, so pressing OK with no change resumes the game.
                gameResume.setChecked(true);

                gameResume.setText(getString(R.string.GameResume));

                gameResume.setTextSize(20.0F);

                restart.setText(getString(R.string.Restart));

                restart.setTextSize(20.0F);

                import_AGameExitFragment.setText(getString(R.string.GoToMain));

                import_AGameExitFragment.setTextSize(20.0F);

                //LinearLayout 결합 / Combining LinearLayout.
                linearLayoutOne.addView(linearLayoutTwo);

                linearLayoutOne.addView(radioGroup);

                //AlertDialog 생성 / Creating AlertDialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                //AlertDialog 설정 / AlertDialog setting.
                builder.setView(linearLayoutOne);

                builder.setTitle(getString(R.string.GamePauseTitle));

                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), (dialog, which) -> {

                    if (gameResume.isChecked()) {

                        mDialogState = false;

                        // Resume only when the loop is stopped and either no death or game-over is
                        // pending or the pause came from the back key. mBackPressed is cleared so
                        // later resumes fall back to the death check.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    } else if (restart.isChecked()) {

                        // Sound and music are released before the new instance starts, so two
                        // copies of the stage do not hold players at once.
                        soundRelease();

                        musicStop();

                        //게임 시작 / Start game.
                        Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                        startActivity(intent);

                        // Zero animations make the restart look like an instant reload of the same
                        // screen.
                        overridePendingTransition(0, 0);

                        activityEnd();
                    } else if (import_AGameExitFragment.isChecked()) {

                        soundRelease();

                        //메인 메뉴로 이동 / Main menu move.
                        musicStop();

                        //게임 종료 / Game termination.
                        Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);

                        intent.putExtra("Intro", false);

                        // Clears the back stack so the main menu becomes the task root and back
                        // does not return to this stage.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        activityEnd();
                    }
                });

                // The dialog is cancelable with the back key, so cancelling must resume the game
                // the same way as the "resume" choice.
                builder.setOnCancelListener(new AlertDialog.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();

                // Only the back key or the OK button close the pause dialog.
                alertDialog.setCanceledOnTouchOutside(false);

                alertDialog.show();
            }
        });
    }

    public void musicStart() {

        // BGM plays only when the player exists, mBlockCount equals 3, music is enabled and it is
        // not already playing.
        if (mBGM != null) if (mBlockCount == 3) if (mMusic) if (!mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {

        if (mBGM != null) if (mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Precondition: both players are non-null. Afterwards both fields are null, so this runs at
     * most once per activity; musicStart and musicPause then do nothing.
     */
    public void musicStop() {

        //mStartBGM
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        //mBGM
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {

        mSound.release();
        mSound = null;
    }

    public void soundReset() {

        mSound.release();
        mSound = null;
        // The replacement Sound is created with the activity as its context.
        mSound = new Sound(this);
    }

    private RewardedVideoAd mRewardedVideoAd;

    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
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

        // The next ad is requested as soon as one closes, so a later revive has one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Precondition: mAlertDialog was set and shown before the ad ran. It is closed first so
        // the revive dialog is the only one on screen.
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

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), (dialog, which) -> {

            mDialogState = false;

            mDeathOrGameOverSwitch = false;

            // Forces the vertical speed to be non-positive, so the ball always leaves the revive
            // moving the same vertical way.
            if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

            // Life and HP are reset from preferences, defaulting to 1 and 3 when the keys are
            // absent.
            mLife = mSP.getInt("Life", 1);

            mLifeShowText.setText(getString(R.string.LifeShow, mLife));

            mHP = mSP.getInt("HP", 3);

            // Starts the loop only if it is not already running, so a revive never starts a second
            // loop.
            if (!mIsRunnable) mGameView.gameStart();

            dialog.cancel();
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }
}
