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

/**
 * Boss stage 2 screen. Owns the background music, the boss entrance sounds and the sound effects,
 * and drives the pause, revive and tutorial dialogs around a GameView.
 */
public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private GameView mGameView;

    private Context mContext;

    /**
     * Volatile so a write made on one thread is visible to the dialog callbacks that read it on
     * the UI thread.
     */
    private volatile boolean mIsRunnable;

    private boolean mDialogState;
    private boolean mBackPressed;
    private boolean mMusic;
    private boolean mSoundEffect;

    private Sound mSound;
    private MediaPlayer mBGM;
    private MediaPlayer mBossAppearSound1;
    private MediaPlayer mBossAppearSound2;
    private int mBossHP_Num;

    private Ball mBall;

    private int mLife;
    private int mHP;
    private int mScreenWidth;

    private TextView mLifeShowText;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;

    private boolean mDeathOrGameOverSwitch;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    @Override public void onBackPressed()
    {
        // Both flags are set before the loop is stopped. The resume check below reads mBackPressed
        // to tell a user pause apart from a death or game-over halt.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
        {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if (mMusic)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        // commit() writes the preference synchronously, so the choice survives a
                        // restart begun from this same dialog.
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                CheckBox checkBox2 = new CheckBox(mContext);
                // The initial state comes from the stored preference, defaulting to on when the
                // key is absent, rather than from mSoundEffect.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                linearLayout2.addView(checkBox);
                linearLayout2.addView(checkBox2);

                final RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton gameReStart = new RadioButton(mContext);
                final RadioButton gameEnd = new RadioButton(mContext);

                radioGroup.addView(gameResume);
                radioGroup.addView(gameReStart);
                radioGroup.addView(gameEnd);
                radioGroup.setGravity(Gravity.CENTER);

                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                gameReStart.setText(getString(R.string.Restart));
                gameReStart.setTextSize(20);
                gameEnd.setText(getString(R.string.GoToMain));
                gameEnd.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(final DialogInterface dialog, int which)
                    {
                        if (gameResume.isChecked())
                        {
                            mDialogState = false;
                            if (mGameView != null)
                            {
                                // The loop restarts only when it is not already running, and not
                                // when a death or game-over is pending without a back press.
                                // mBackPressed is cleared so the next pause starts from a clean
                                // state.
                                if (!mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed))
                                {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                        else if (gameReStart.isChecked())
                        {
                            // Sounds and music are released before this activity relaunches
                            // itself, so the old players do not keep playing beside the new
                            // instance's.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);
                            startActivity(intent);
                            // Zero animations make the restart and the return to the main screen
                            // appear instant.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (gameEnd.isChecked())
                        {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // NEW_TASK with CLEAR_TASK empties the back stack, leaving
                            // MainActivity as the only activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override public void onCancel(DialogInterface dialog)
                    {
                        mDialogState = false;
                        if (mGameView != null)
                        {
                            // Same rule as the OK path: cancelling with the back key resumes only
                            // a loop that was paused by the user.
                            if (!mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed))
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog1 = alertDialog.create();
                // Outside touches are ignored, so only the OK button or the back key can close the
                // pause dialog.
                alertDialog1.setCanceledOnTouchOutside(false);
                alertDialog1.show();
            }
        });
    }

    public void bossAppearSoundPlay()
    {
        // Both entrance sounds start together and only while sound effects are on. Both players
        // must already be created by the GameView constructor.
        if (mSoundEffect)
        {
            mBossAppearSound1.start();
            mBossAppearSound2.start();
        }
    }

    public void musicStart()
    {
        // Music is kept silent once the boss HP count drops below 1. After musicStop() mBGM is
        // null, and this does nothing.
        if (mBGM != null && mBossHP_Num >= 1)
        {
            if (mMusic && !mBGM.isPlaying())
            {
                mBGM.start();
            }
        }
    }

    public void musicPause()
    {
        if (mBGM != null && mBGM.isPlaying())
        {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases the player, then nulls it so later start or pause calls become no-ops
     * instead of touching a released MediaPlayer.
     */
    public void musicStop()
    {
        if (mBGM != null)
        {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * Requires mSound to be non-null. It is left null afterwards.
     */
    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the Sound instance with a fresh one bound to this activity.
     */
    public void soundReset()
    {
        mSound.release();
        mSound = null;

        mSound = new Sound(EasyBossStage2_TextureView.this);
    }

    public void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override public void onRewardedVideoAdLoaded()
    {

    }

    @Override public void onRewardedVideoAdOpened()
    {

    }

    @Override public void onRewardedVideoStarted()
    {

    }

    /**
     * A new ad is requested as soon as one closes, so the next revive has one loaded.
     */
    @Override public void onRewardedVideoAdClosed()
    {
        loadRewardedVideoAd();
    }

    /**
     * mAlertDialog must be non-null here. It is dismissed before the revive confirmation is shown.
     */
    @Override public void onRewarded(RewardItem rewardItem)
    {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }

    @Override public void onRewardedVideoCompleted()
    {

    }

    public void adReviveDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A ball still moving down, with positive speed Y, is flipped upward, so the
                // revived ball does not fall straight out again.
                if (mBall.getSpeedY() > 0)
                {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP are reset to their stored values, with defaults of 1 and 3 when
                // unset.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // gameStart() is skipped if the loop is already running, so it is never started
                // twice.
                if (!mIsRunnable)
                {
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
    }

    /**
     * TextureView that also listens for its own surface and touch events. Its constructor creates
     * the outer activity's sound and music players.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {

        public GameView(Context context)
        {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);

            mBossAppearSound1 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound1);
            mBossAppearSound2 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound2);

            // Only the background track loops. The two entrance sounds play once per start().
            mBGM.setLooping(true);
        }

        public void firstRun()
        {
            // Held true while the tutorial dialog is open. The OK handler clears it.
            mDialogState = true;

            runOnUiThread(new Runnable()
            {
                @Override public void run()
                {
                    RelativeLayout relativeLayout = new RelativeLayout(EasyBossStage2_TextureView.this.mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView tutorialImage = new ImageView(EasyBossStage2_TextureView.this.mContext);
                    tutorialImage.setImageResource(R.drawable.tutorial_easy_boss2);
                    relativeLayout.addView(tutorialImage);
                    // The width is two thirds of the screen and the height is that value divided
                    // by 0.954. For example, a screen width of 1080 gives a width of 720 and a
                    // height of 754, since 754.7 is truncated by the int cast.
                    tutorialImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    float height = (mScreenWidth / 1.5f);
                    tutorialImage.getLayoutParams().height = (int)(height / 0.954f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(relativeLayout);
                    alertDialog.setTitle(R.string.EasyBoss2_FirstRunTitle);
                    alertDialog.setMessage(R.string.EasyBoss2_FirstRunMessage);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog, int which)
                        {
                            // Stores false under the first-run key before the dialog closes.
                            mEditor.putBoolean("Easy Boss 2 First Run", false).commit();
                            mDialogState = false;
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                }
            });
        }

    }
}
