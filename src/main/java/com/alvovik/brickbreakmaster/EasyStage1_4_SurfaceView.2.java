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
import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;

    private GameView mGameView;

    private SurfaceHolder mSurfaceHolder;

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private Ball mBall; private Pad mPad;

    private float mBallRadius; private float mPadTop, mPadBottom;

    private int mScreenWidth;

    private int mBlockCount;

    private int mLife, mHP;

    private TextView mLifeShowText;

    private volatile boolean mIsRunnable;

    private boolean mGameStopSwitch; private boolean mSkill2_Switch;

    private boolean mDeathOrGameOverSwitch;

    private boolean mSoundEffect, mMusic;

    private RewardedVideoAd mRewardedVideoAd;

    private boolean mBackPressed, mDialogState;

    private boolean mHomeSwitch;

    private AlertDialog mAlertDialog;

    private MediaPlayer mStartBGM, mBGM;

    private Sound mSound;

    private SharedPreferences mSP; private SharedPreferences.Editor mEditor;

    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every one of the 50 mItemDraw slots must hold an object before this runs, or the loop
        // throws a NullPointerException.
        for(ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);

        }

        // The pad's top and bottom are backed up from mPadTop/mPadBottom, not read from the pad
        // itself.
        mPad.setTopBackup(mPadTop); mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);

    }

    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not get their backed-up speeds back. They restart falling straight down at a
        // third of the ball radius, e.g. radius 30 gives a speed of (0, 10).
        for(ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, mBallRadius/3f);

        mPad.setSkill2_Switch(false);

    }

    /**
     * Ends the whole process. Callers start the next activity before calling this, so nothing
     * after it in the caller should be expected to run.
     */
    public void activityEnd() {

        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity( this );
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);

        super.onResume();

        // Only gameStart() depends on this condition; musicStart() stands outside the if and runs
        // on every resume, relying on its own checks. mGameStopSwitch lets play restart even when
        // the death/game-over flag is set, and mDialogState keeps a pause or tutorial dialog from
        // being resumed underneath.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart(); musicStart();

    }

    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);

        super.onPause();

        mHomeSwitch = true;

        // musicPause() is outside the if and always runs, even when mGameView is null.
        if (mGameView != null) mGameView.gameStop(); musicPause();

    }

    @Override
    public void onDestroy() {

        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { //  게임 중지.

        // mDialogState blocks onResume from restarting the game while this dialog is open.
        // mBackPressed lets the resume path below start play again even if the death/game-over
        // flag is set.
        mDialogState = true; mBackPressed = true; if (mGameView != null) mGameView.gameStop();

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setOrientation(LinearLayout.VERTICAL); mLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout mLinearLayout1 = new LinearLayout(mContext);
                mLinearLayout1.setOrientation(LinearLayout.HORIZONTAL); mLinearLayout1.setGravity(Gravity.CENTER);

                CheckBox mMusicCheckBox = new CheckBox(mContext);

                mMusicCheckBox.setChecked(mMusic);
                mMusicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        if (isChecked) musicStart();
                        else musicPause();

                        // commit() writes synchronously on the UI thread.
                        mEditor.putBoolean("Music", isChecked).commit();

                    }
                });

                mMusicCheckBox.setText(getString(R.string.Music));
                mMusicCheckBox.setTextSize(20);
                mMusicCheckBox.setGravity(Gravity.CENTER);

                CheckBox mSoundEffectCheckBox = new CheckBox(mContext);

                // Read from preferences with a default of true, whereas the music box uses the
                // in-memory mMusic field.
                mSoundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();

                    }
                });

                mSoundEffectCheckBox.setText(getString(R.string.SoundEffect));
                mSoundEffectCheckBox.setTextSize(20);
                mSoundEffectCheckBox.setGravity(Gravity.CENTER);

                mLinearLayout1.addView(mMusicCheckBox);
                mLinearLayout1.addView(mSoundEffectCheckBox);

                RadioGroup mRadioGroup = new RadioGroup(mContext);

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

                mLinearLayout.addView(mLinearLayout1);
                mLinearLayout.addView(mRadioGroup);

                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);

                ad.setView(mLinearLayout);
                ad.setTitle(getString(R.string.GamePauseTitle)); //  String title 값 적용.
                ad.setMessage(getString(R.string.GamePauseMessage)); //  String message 값 적용.

                // The dialog is cancelable, so the back key reaches onCancel, which resumes like
                // the Resume choice. Touches outside are ignored (set below).
                ad.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (mRadioButton1.isChecked()) { //  Resume.

                            mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                            // Same condition as the cancel path below. Keep the two in step, or
                            // OK-with-Resume and the back key will behave differently.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                                mBackPressed = false;

                                mGameView.gameStart();

                            }

                        } else if (mRadioButton2.isChecked()) { //  Restart.

                            // musicStop() and soundRelease() null the fields they release, so each
                            // may run only once per instance. A second call would throw a
                            // NullPointerException.
                            soundRelease(); musicStop();

                            Intent intent = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (mRadioButton3.isChecked()) { //  GoToMain.

                            soundRelease(); musicStop();

                            Intent intent = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //  이전 화면으로 되돌아갈 수 없도록.
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) { //  Resume.

                        mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();

                        }

                }});

                AlertDialog alert = ad.create();

                alert.setCanceledOnTouchOutside(false);

                alert.show();

            }
});}

    public void musicStart() {

        // Plays only while mBlockCount is exactly 80, music is enabled, and the player exists and
        // is not already playing. start() resumes from the paused position.
        if(mBGM != null && mBlockCount == 80 && mMusic && !mBGM.isPlaying()) mBGM.start(); //  mBGM.start() 재개.

    }

    public void musicPause() {

        if(mBGM != null && mBGM.isPlaying()) mBGM.pause();

    }

    public void musicStop() {

        // Both players must still be non-null here; this is not guarded like musicPause().
        mStartBGM.stop(); mStartBGM.release(); mStartBGM = null;
        mBGM.stop(); mBGM.release(); mBGM = null;

    }

    public void soundRelease() {

        mSound.release(); mSound = null;

    }

    public void soundReset() {

        // Replaces the sound object with a fresh one; mSound is briefly null between the two
        // steps.
        mSound.release(); mSound = null; mSound = new Sound(this);

    }

    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" /*AD UNIT ID*/, new AdRequest.Builder().build());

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

        loadRewardedVideoAd(); // 광고를 보고, 광고 닫으면 다시 광고 로드가 즉시 시작 됨.

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // mAlertDialog must already be assigned before a reward arrives, or cancel() throws a
        // NullPointerException.
        mAlertDialog.cancel(); adReviveDialog();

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

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                mDeathOrGameOverSwitch = false;

                // A positive Y speed is flipped negative so the revived ball does not keep heading
                // the way it was falling.
                if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                // Life and HP are reset from preferences, defaulting to 1 and 3 when unset.
                mLife = mSP.getInt("Life", 1); mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // Guarded so a game loop that is already running is not started a second time.
                if (!mIsRunnable) mGameView.gameStart();

                dialog.cancel();

            }
        });

        AlertDialog alert = builder.create();

        alert.setCanceledOnTouchOutside(false);

        alert.show();

    }

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {

            super(context);

            // mSurfaceHolder is taken from this view; the activity's other code draws through it.
            getHolder().addCallback(this); mSurfaceHolder = getHolder(); setOnTouchListener(this);

            mSound = new Sound(getContext());

            // Both players are created here once per view; musicStop() releases them and they are
            // not recreated.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm); mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);

            mBGM.setLooping(true); //  반복되도록.

        }

        public void firstRun() { //  첫 실행시에만 실행.

            // Set before the dialog is posted, so an onResume arriving meanwhile cannot start the
            // game behind the tutorial.
            mDialogState = true; /*게임 중지상태 <- 중요*/

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout layout = new RelativeLayout(mContext);

                    layout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);

                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_4);

                    layout.addView(imageView);

                    // The image is sized from screen width, e.g. 1080 gives 720 wide and (int)(720
                    // / 0.868) = 829 high.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 0.868f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(layout);

                    builder.setTitle(R.string.EasyStage1_4_FirstRunTitle);

                    builder.setMessage(R.string.EasyStage1_4_FirstRunMessage);

                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Stored with commit(), which writes synchronously, so the flag is
                            // saved before play begins.
                            mEditor.putBoolean("Easy Stage 1-4 First Run", false).commit();

                            // Starts mBGM directly, without musicStart()'s block-count check.
                            if (mMusic) mBGM.start();

                            mDialogState = false; //  게임 중지를 없애고 재개 시 게임 진행이 되도록.

                            gameStart();

                            dialog.cancel();

                        }
                    });

                    AlertDialog alert = builder.create();

                    alert.setCanceledOnTouchOutside(false);

                    alert.show();

                }
            });
        }
    }
}
