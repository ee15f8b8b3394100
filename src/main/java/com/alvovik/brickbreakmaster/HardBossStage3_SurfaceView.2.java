package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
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
 * Hard boss stage 3 screen, with a pause menu, background music, sound effects and rewarded-ad
 * revives.
 */
public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

  private int mLife;
  private int mHP;
  private int mBossHP_Num;
  private volatile boolean mIsRunnable;
  private boolean mBackPressed;
  private boolean mDeathOrGameOverSwitch;
  private boolean mDialogState;
  private boolean mMusic;
  private boolean mSoundEffect;
  private Ball mBall;
  private SurfaceHolder mSurfaceHolder;
  private GameView mGameView;
  private Context mContext;
  private SharedPreferences mSP;
  private SharedPreferences.Editor mEditor;
  private TextView mLifeShowText;
  private Sound mSound;
  private RewardedVideoAd mRewardedVideoAd;
  private MediaPlayer mBGM;
  private AlertDialog mAlertDialog;

  @Override
  public void onBackPressed()
  {
    // Both flags are set before the game loop stops, so the resume checks in the dialog see this
    // pause as a back-key pause.
    mDialogState = true;
    mBackPressed = true;
    if (mGameView != null) {
      mGameView.gameStop();
    }

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LinearLayout containLLayout = new LinearLayout(mContext);
        // 1 is vertical orientation and 17 is Gravity.CENTER; 0 below is horizontal.
        containLLayout.setOrientation(1);
        containLLayout.setGravity(17);

        LinearLayout checkLLayout = new LinearLayout(mContext);
        checkLLayout.setOrientation(0);
        checkLLayout.setGravity(17);

        CheckBox mCheckMusic = new CheckBox(mContext);
        mCheckMusic.setChecked(mMusic);
        mCheckMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean checked) {
            mMusic = checked;
            if (checked) {
              musicStart();
            }
            else {
              musicPause();
            }

            // Saved at once, so the choice outlasts this activity.
            mEditor.putBoolean("Music", checked).commit();
          }
        });
        mCheckMusic.setText(getString(R.string.Music));
        mCheckMusic.setTextSize(20.0F);
        mCheckMusic.setGravity(17);

        CheckBox mCheckSE = new CheckBox(mContext);
        // Read from preferences with a default of true, not from mSoundEffect.
        mCheckSE.setChecked(mSP.getBoolean("Sound Effect", true));
        mCheckSE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean checked) {
            mSoundEffect = checked;
            mEditor.putBoolean("Sound Effect", checked).commit();
          }
        });
        mCheckSE.setText(getString(R.string.SoundEffect));
        mCheckSE.setTextSize(20.0F);
        mCheckSE.setGravity(17);

        checkLLayout.addView(mCheckMusic);
        checkLLayout.addView(mCheckSE);

        RadioGroup mRGroup = new RadioGroup(mContext);

        final RadioButton mRadioR = new RadioButton(mContext);
        final RadioButton mRadioA = new RadioButton(mContext);
        final RadioButton mRadioM = new RadioButton(mContext);

        mRGroup.addView(mRadioR);
        mRGroup.addView(mRadioA);
        mRGroup.addView(mRadioM);
        mRGroup.setGravity(17);

        // Resume is preselected, so OK with no change resumes the game.
        mRadioR.setChecked(true);
        mRadioR.setText(getString(R.string.GameResume));
        mRadioR.setTextSize(20.0F);
        mRadioA.setText(getString(R.string.Restart));
        mRadioA.setTextSize(20.0F);
        mRadioM.setText(getString(R.string.GoToMain));
        mRadioM.setTextSize(20.0F);

        containLLayout.addView(checkLLayout);
        containLLayout.addView(mRGroup);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(containLLayout);
        builder.setTitle(getString(R.string.GamePauseTitle));
        builder.setMessage(getString(R.string.GamePauseMessage));
        builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            if (mRadioR.isChecked()) {
              mDialogState = false;
              // Resume only when nothing is running and the round is still alive, or the pause
              // came from the back key; clearing mBackPressed means a later resume must again find
              // mDeathOrGameOverSwitch false.
              if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed)))
              {
                mBackPressed = false;
                mGameView.gameStart();
              }
            } else if (mRadioA.isChecked()) {
              // Sound and music are released before the new instance starts, because each GameView
              // builds its own Sound and MediaPlayer.
              soundRelease();
              musicStop();

              // Starting this same class with no transition restarts the stage from scratch.
              Intent intent1 = new Intent(HardBossStage3_SurfaceView.this, HardBossStage3_SurfaceView.class);
              startActivity(intent1);
              overridePendingTransition(0, 0);
              activityEnd();
            }
            else if (mRadioM.isChecked()) {
              soundRelease();
              musicStop();

              Intent intent2 = new Intent(HardBossStage3_SurfaceView.this, MainActivity.class);
              intent2.putExtra("Intro", false);
              // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
              intent2.addFlags(268468224);
              startActivity(intent2);
              overridePendingTransition(0, 0);
              activityEnd();
            }
          }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            mDialogState = false;
            if ((mGameView != null) && (!mIsRunnable) && ((!mDeathOrGameOverSwitch) || (mBackPressed)))
            {
              mBackPressed = false;
              mGameView.gameStart();
            }
          }
        });
        AlertDialog dialog = builder.create();
        // Touching outside does not close the pause dialog; only OK or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      }
    });
  }

  public void musicStart()
  {
    // Background music only plays while the boss still has HP left.
    if (mBGM != null) {
      if (mBossHP_Num >= 1) {
        if ((mMusic) && (!mBGM.isPlaying()))
          mBGM.start();
      }
    }
  }

  public void musicPause()
  {
    if (mBGM != null) {
      if (mBGM.isPlaying()) {
        mBGM.pause();
      }
    }
  }

  public void musicStop()
  {
    if (mBGM != null) {
      mBGM.stop();
      mBGM.release();
    }

    // Nulling the player makes musicStart and musicPause skip it, since a released MediaPlayer
    // cannot be started again.
    mBGM = null;
  }

  public void soundRelease()
  {
    // mSound must be non-null here; afterwards it stays null until soundReset or a new GameView
    // creates one.
    mSound.release();
    mSound = null;
  }

  public void soundReset()
  {
    mSound.release();
    mSound = null;
    mSound = new Sound(this);
  }

  public void loadRewardedVideoAd()
  {
    mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder()
      .build());
  }

  @Override
  public void onRewardedVideoAdClosed() {
    // Load the next ad as soon as one closes, so a later revive offer has one ready.
    loadRewardedVideoAd();
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int i) {}

  @Override
  public void onRewardedVideoAdLeftApplication() {}

  @Override
  public void onRewardedVideoAdLoaded() {}

  @Override
  public void onRewardedVideoAdOpened() {}

  @Override
  public void onRewarded(RewardItem reward)
  {
    // The dialog held in mAlertDialog is cancelled first, so only the revive confirmation stays on
    // screen.
    mAlertDialog.cancel();
    adReviveDialog();
  }

  @Override
  public void onRewardedVideoStarted() {}

  @Override
  public void onRewardedVideoCompleted() {}

  public void adReviveDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.AdReviveMessage);
    // Not cancelable, so the player can only leave through OK, which does the revive.
    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        mDialogState = false;
        mDeathOrGameOverSwitch = false;

        // Make sure the revived ball moves upward.
        if (mBall.getSpeedY() > 0.0F) {
          mBall.setSpeedY(-mBall.getSpeedY());
        }

        // Life and HP go back to their saved values, defaulting to 1 life and 3 HP.
        mLife = mSP.getInt("Life", 1);
        mLifeShowText.setText(getString(R.string.LifeShow, new Object[] { Integer.valueOf(mLife) }));
        mHP = mSP.getInt("HP", 3);

        // Only start when the loop is not already running, so two loops never run at once.
        if (!mIsRunnable) {
          mGameView.gameStart();
        }
        dialogInterface.cancel();
      }
    });
    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  class GameView
    extends SurfaceView
    implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
  {
    public GameView(Context context) {
      super(context);
      // The holder callback is registered before the holder is stored, so surface events reach
      // this view.
      getHolder().addCallback(this);
      mSurfaceHolder = getHolder();
      setOnTouchListener(this);

      mSound = new Sound(getContext());
      mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
      // The boss music loops until it is paused or released.
      mBGM.setLooping(true);
    }
  }
}
