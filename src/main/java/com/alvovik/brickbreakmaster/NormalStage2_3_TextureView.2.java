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

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mBlockCount;
    private boolean mDeathOrGameOverSwitch, mDialogState, mBackPressed;
    /**
     * Volatile, so a change made on another thread is seen by the dialog callbacks.
     */
    private volatile boolean mIsRunnable;
    private int mHP, mLife;
    private TextView mLifeShowText;
    private GameView mGameView;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mMusic, mSoundEffect;
    private MediaPlayer mStartBGM, mBGM;
    private AlertDialog mAlertDialog;
    private Context mContext;

    @Override
    public void onBackPressed() {
        // Both flags are set before stopping the game, so the dialog's resume rule sees a back-key
        // pause.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);
                LinearLayout ll2 = new LinearLayout(mContext);
                ll2.setOrientation(LinearLayout.HORIZONTAL);
                ll2.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic) musicStart();
                        else musicPause();
                        // commit writes synchronously, so the choice is saved before the dialog
                        // closes.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20f);
                music.setGravity(Gravity.CENTER);
                CheckBox sound = new CheckBox(mContext);
                // The sound box reads the stored value, defaulting to true, while the music box
                // uses the field.
                sound.setChecked(mSP.getBoolean("Sound Effect", true));
                sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                sound.setText(getString(R.string.SoundEffect));
                sound.setTextSize(20f);
                sound.setGravity(Gravity.CENTER);
                ll2.addView(music);
                ll2.addView(sound);
                final RadioGroup rg = new RadioGroup(mContext);
                final RadioButton continueGame = new RadioButton(mContext), reStart = new RadioButton(mContext), exit = new RadioButton(mContext);
                rg.addView(continueGame);
                rg.addView(reStart);
                rg.addView(exit);
                rg.setGravity(Gravity.CENTER);
                continueGame.setChecked(true);
                continueGame.setText(getString(R.string.GameResume));
                continueGame.setTextSize(20f);
                reStart.setText(getString(R.string.Restart));
                reStart.setTextSize(20f);
                exit.setText(getString(R.string.GoToMain));
                exit.setTextSize(20f);
                ll.addView(ll2);
                ll.addView(rg);
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setView(ll);
                ad.setTitle(getString(R.string.GamePauseTitle));
                ad.setMessage(getString(R.string.GamePauseMessage));
                ad.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (continueGame.isChecked()) {
                            mDialogState = false;
                            // Resume only when the game loop is not already running, and either
                            // the player is not dead or over, or this pause came from the back
                            // key. mBackPressed is cleared first so that a later death is not
                            // treated as a paused game.
                            if ((!mIsRunnable && mGameView != null) && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }

                        } else if (reStart.isChecked()) {
                            // Sounds and players are released before the new instance starts, so
                            // two copies never hold them at once.
                            soundRelease();
                            musicStop();
                            // Restarting launches a fresh copy of this activity and ends the
                            // current one. overridePendingTransition(0, 0) hides the switch.
                            Intent re = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
                            startActivity(re);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (exit.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent ex = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);
                            ex.putExtra("Intro", false);
                            // Clears the task, so the main screen becomes the only activity left
                            // and back does not return to the stage.
                            ex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(ex);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Same resume rule as the OK button. The back key cancels this dialog
                        // because it is cancelable, while touching outside it is turned off below.
                        if ((!mIsRunnable && mGameView != null) && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog ad2 = ad.create();
                ad2.setCanceledOnTouchOutside(false);
                ad2.show();
            }
        });
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main track loops, and the start track plays once.
            mBGM.setLooping(true);
        }
    }

    private Sound mSound;
    private Ball mBall;

    public void musicStart() {
        // Background music plays only while mBlockCount is exactly 20, music is enabled and it is
        // not already playing, so repeated calls never restart the track.
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Nulls both players without checking them first, so it must run at most once per activity.
     * Afterwards musicStart and musicPause do nothing because mBGM is null.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset()
    {
        mSound.release();        //사운드를 다시시작할때
        mSound = null;
        mSound = new Sound(this);
    }

    //광고
    public void loadRewardedVideoAd()//리와드용 비디오 가져오기
    {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    //리와드 관련 Override메소드==================================================
    @Override
    public void onRewardedVideoAdLoaded()  //광고가 로드가 끝낫을때
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()  //재생종료를 클릭했을때 바뀌는 함수이다.
    {
        // Loads the next rewarded video as soon as one is closed, so another is ready for the next
        // revive.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set here. It is closed before the revive dialog is shown.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
    //리와드 관련 Override 메소드 끝=========================================================================

    public void adReviveDialog() {

        AlertDialog.Builder ad = new AlertDialog.Builder(NormalStage2_3_TextureView.this);
        ad.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way out and the revive state is always applied.
        ad.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          mDialogState = false;
                          mDeathOrGameOverSwitch = false;
                          // Screen y grows downward, so a positive speedY means the ball is
                          // falling. It is flipped upward so that the revived ball moves away from
                          // the bottom.
                          if (mBall.getSpeedY() > 0) mBall.setSpeedY(-(mBall.getSpeedY()));
                          // Life and HP are restored from preferences, defaulting to 1 and 3 when
                          // the keys are absent.
                          mLife = mSP.getInt("Life", 1);
                          mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                          mHP = mSP.getInt("HP", 3);
                          // Starts the loop only if it is not running, so pressing OK never starts
                          // a second loop.
                          if (!mIsRunnable) mGameView.gameStart();
                          dialog.cancel();
                      }
                  }
                );
        AlertDialog ad2 = ad.create();
        ad2.setCanceledOnTouchOutside(false);
        ad2.show();
    }

}
