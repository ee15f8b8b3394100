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

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private GameView mGameView;
    private Ball mBall;
    private Context mContext;
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private AlertDialog mAlertDialog;
    private boolean mMusic;
    private boolean mSoundEffect;
    private MediaPlayer mBGM;
    private int mLife;
    private TextView mLifeShowText;
    private int mHP;
    private int mBossHP_Num;
    /**
     * volatile so the UI thread always sees the current state of the game loop flag.
     */
    private volatile boolean mIsRunnable;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog and its views are built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 컨트롤러 view 생성 및 초기화
                final LinearLayout _mainView = new LinearLayout(mContext);
                _mainView.setOrientation(LinearLayout.VERTICAL);
                _mainView.setGravity(Gravity.CENTER);

                final LinearLayout _subView = new LinearLayout(mContext);
                _subView.setOrientation(LinearLayout.HORIZONTAL);
                _subView.setGravity(Gravity.CENTER);

                // 컨트롤러 체크박스
                final CheckBox _musicCheckBox = new CheckBox(mContext);
                _musicCheckBox.setChecked(mMusic);
                _musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        // commit writes synchronously, so the setting is stored before the dialog
                        // closes.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                _musicCheckBox.setText(getString(R.string.Music));
                _musicCheckBox.setTextSize(20.0f);
                _musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox _soundCheckBox = new CheckBox(mContext);
                // The sound box reads its state from preferences, defaulting to on, while the
                // music box uses the mMusic field.
                boolean _isSoundEffectSet = mSP.getBoolean("Sound Effect", true);
                _soundCheckBox.setChecked(_isSoundEffectSet);
                _soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                _soundCheckBox.setText(getString(R.string.SoundEffect));
                _soundCheckBox.setTextSize(20.0f);
                _soundCheckBox.setGravity(Gravity.CENTER);

                // _subView에 각종 컨트롤 플레이 옵션 부착
                _subView.addView(_musicCheckBox);
                _subView.addView(_soundCheckBox);

                final RadioGroup _radioGroup = new RadioGroup(mContext);
                final RadioButton _rb1_Resume = new RadioButton(mContext);
                final RadioButton _rb2_Restart = new RadioButton(mContext);
                final RadioButton _rb3_GoToMain = new RadioButton(mContext);
                _radioGroup.addView(_rb1_Resume);
                _radioGroup.addView(_rb2_Restart);
                _radioGroup.addView(_rb3_GoToMain);
                _radioGroup.setGravity(Gravity.CENTER);
                // Resume is checked by default, so pressing OK without changing anything continues
                // the game.
                _rb1_Resume.setChecked(true);
                _rb1_Resume.setText(getString(R.string.GameResume));
                _rb1_Resume.setTextSize(20.0f);
                _rb2_Restart.setText(getString(R.string.Restart));
                _rb2_Restart.setTextSize(20.0f);
                _rb3_GoToMain.setText(getString(R.string.GoToMain));
                _rb3_GoToMain.setTextSize(20.0f);

                // mainView에 부착
                _mainView.addView(_subView);
                _mainView.addView(_radioGroup);

                // 컨트롤러 View, 각 요소 클릭 때 대응
                final AlertDialog.Builder _builder = new AlertDialog.Builder(mContext);
                _builder.setView(_mainView);
                _builder.setTitle(getString(R.string.GamePauseTitle));
                _builder.setMessage(getString(R.string.GamePauseMessage));
                _builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (_rb1_Resume.isChecked()) {
                                    mDialogState = false;

                                    if (mGameView != null) {
                                        // Resume only when the loop is not already running, and
                                        // either the player is not dead or in game over, or the
                                        // pause came from the back key. Clearing mBackPressed
                                        // first keeps a later death from being overridden by this
                                        // pause.
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }

                                } else if (_rb2_Restart.isChecked()) {
                                    // Sounds and music are released before leaving, and musicStop
                                    // leaves mBGM null, so later musicStart and musicPause calls
                                    // do nothing.
                                    soundRelease();
                                    musicStop();
                                    // Restart launches a fresh instance of this same activity and
                                    // then ends the current one. The zero transition hides the
                                    // swap.
                                    Intent _publicIntent = new Intent(HardBossStage2_TextureView.this, HardBossStage2_TextureView.class);
                                    startActivity(_publicIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (_rb3_GoToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent _publicIntent = new Intent(HardBossStage2_TextureView.this, MainActivity.class);
                                    _publicIntent.putExtra("Intro", false);
                                    // NEW_TASK together with CLEAR_TASK clears the back stack, so
                                    // the main screen becomes the root and Back cannot return to
                                    // this stage.
                                    _publicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(_publicIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                _builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null) {
                            // Same resume rule as the OK button, so the back key or Cancel behaves
                            // exactly like choosing Resume.
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                final AlertDialog _dialog = _builder.create();
                // Touching outside does not dismiss the dialog, but the back key still cancels it
                // because it is cancelable, and that goes through onCancel.
                _dialog.setCanceledOnTouchOutside(false);
                _dialog.show();
            }
        });
    }

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
            mBGM.setLooping(true);
        }

    }// End of GameView

    public void musicStart() {
        if (mBGM != null) {
            // Music plays only while mBossHP_Num is at least 1 and music is enabled. The isPlaying
            // check avoids restarting a track that is already playing.
            if (mBossHP_Num >= 1 && mMusic) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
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

    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        // After release, mBGM is set to null, which every music method checks for.
        mBGM = null;
    }

    /**
     * Requires mSound to be non-null, and leaves it null afterwards.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        mSound.release();
        mSound = null;
        // The new Sound is built from the activity context, while GameView builds it from its own
        // context.
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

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
        // Loading again after close means the next reward video is ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be shown and non-null here. It is cancelled before the revive
        // dialog opens.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void adReviveDialog() {

        AlertDialog.Builder _builder = new AlertDialog.Builder(HardBossStage2_TextureView.this);
        _builder.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so the only way out is OK, which always revives the player.
        _builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A positive Y speed is flipped upward, for example 12 becomes -12, so the revived
                // ball moves away from the bottom. An upward ball is left as is.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP are restored from preferences, with defaults of 1 and 3 when unset.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // The loop starts only if it is not already running, so a second loop is never
                // started.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        AlertDialog _dialog = _builder.create();
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.show();
    }
}
