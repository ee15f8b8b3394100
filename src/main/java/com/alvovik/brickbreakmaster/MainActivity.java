/*
 * Runs the game's title screen. It picks one of two layouts from the saved "Boss Clear" flag,
 * wires the menu buttons to other screens, and overlays a TextureView whose background thread
 * draws a title intro and then a self-playing brick demo behind the menu. Values in the "Data"
 * SharedPreferences file control the coin display, sound and music, ad removal and the coin reward
 * paid by the rewarded video. onPause stops the render thread and its one-second timer, and
 * onResume restarts them, refreshing the coin text and the ad button label each time. Play Core
 * app-update checks run on create and on resume, and Back asks before releasing audio and ending
 * the process.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.app.Activity.Viewloge;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements RewardedVideoAdListener so the rewarded video reports back here; onRewarded is the
 * only callback that changes state, crediting coins to "Coin".
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener{

    //Object
    private Ball mBall;
    /**
     * Paddle of the demo, built in readyObject and steered every frame toward the ball's x
     * position.
     */
    private Pad mPad;
    /**
     * Holds the 100 demo blocks as a 10 by 10 grid stored row by row, so index = row * 10 + col;
     * readyBlock replaces the whole list whenever the surface is created or resized.
     */
    private ArrayList<Block> mBlockList;
    /**
     * The TextureView overlay that owns the render thread, the timer and the collision code; it is
     * added on top of the layout in onCreate.
     */
    private BackgroundEffect mBackground;
    /**
     * Lets dialogs built inside anonymous listeners use the activity as their Context, since
     * `this` there is the listener.
     */
    private Context mContext;

    //BGM
    public static MediaPlayer mBGM;

    //Size Ratio
    private float mBallRadius;
    /**
     * Half-width is set to width / 5 in readyObject, so the pad target spans two fifths of the
     * screen width.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * One tenth of the surface width and one twentieth of its height, so the ten block rows fill
     * the top half; for a 1080 x 1920 surface, blocks are 108 x 96.
     */
    private float mBlockWidth, mBlockHeight;

    //Screen Size
    private int mScreenWidth, mScreenHeight;

    //Control Switch(Thread)
    private volatile boolean mIsRunnable;

    //Canvas & Paint
    private Canvas mCanvas;
    /**
     * Shared by the render thread and the surface callbacks; a new Paint is made on every surface
     * create or resize, and introAnime changes its colour and alpha each frame.
     */
    private Paint mPaint;

    //Title Text Size & Title Text Color
    private int mTextSize;
    /**
     * Intro image, decoded and scaled in readyObject to two thirds of the screen width; introAnime
     * draws it only when it is non-null.
     */
    private Bitmap mIntroImage;
    /**
     * Half of the scaled intro image's width, subtracted from the screen centre so the image sits
     * centred horizontally.
     */
    private float mAdjustLocationX;
    /**
     * Half of the scaled intro image's height; it centres the image vertically and also pushes the
     * title text above and below it.
     */
    private float mAdjustLocationY;

    //Main Button
    private Button mStartButton;
    /**
     * Each button field is filled by setButton from whichever layout onCreate chose, with
     * different view ids per layout.
     */
    private Button mFirstRunCollectedButton;
    private Button mSettingButton;
    private Button mShopButton;
    /**
     * Only assigned in the "Boss Clear" layout; setButtonColor touches it only when that flag is
     * set, so it is never read while null.
     */
    private Button mSkillSelectButton;

    //Main Screen
    private RelativeLayout mMainScreen;

    //Main Screen All Control Switch
    private boolean mAnimeEnd;
    /**
     * Defaults to true, may be turned off by the "Intro" extra in onCreate, and is set back to
     * true by onResume and onPause; onResume and the Back dialog's cancel handler restart the
     * render thread only while it is true.
     */
    private boolean mIntroAnimeSwitch = true;

    //Intro Text Control Variable
    private int mIntroCount = 200;

    //Title Text Color Control Variable
    private int mAlpha = 255;

    //Title Text Color Control Switch
    private boolean mAlphaSwitch = true;

    //Random
    private Random mRan = new Random();

    //Main Timer Control
    private Timer mTimer;
    /**
     * Created anew by each backgroundAction call; stop() cancels it, so stop() needs
     * backgroundAction to have run at least once.
     */
    private TimerTask mTask;
    /**
     * Counts timer ticks; blocks are recoloured only on even counts, that is every two seconds.
     */
    private int mTimerCount;

    //Sound
    private Sound mSound;

    //Object Alpha
    private int mObjectAlpha;

    //SharedPreference & Editor
    private SharedPreferences mSP;
    /**
     * Editor over mSP; every write in this class is followed by commit(), which writes
     * synchronously before returning.
     */
    private SharedPreferences.Editor mEditor;

    //All Layout Easy Style Code
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    //Coin Show TextView
    private TextView mCoinShowTextView;

    //Ad
    private Button mAdButton;
    /**
     * Only looked up and loaded when "remove_ad" is false; it stays null otherwise.
     */
    private AdView mAdView;

    //Ad
    private InterstitialAd mInterstitialAd;
    /**
     * Allows at most one interstitial per activity instance: onCreate arms it only when the intro
     * runs, and the first Start press clears it whether or not an ad was loaded.
     */
    private boolean mInterstitialAdSwitch = true;

    //Ad
    private RewardedVideoAd mRewardedVideoAd;

    //Coin Setting Variable
    private int mRewardCoinSetting;

    //In App Update
    private AppUpdateManager mAppUpdateManager;
    /**
     * Request code for the immediate update flow; onActivityResult matches on it to detect a
     * failed or cancelled update.
     */
    private int mAppUpdateRequestCode = 728;

    //Cheat Engine
    public static void setCurrency(Context context){
        // Opens the same "Data" file the activity reads and overwrites "Coin" with a fixed value,
        // committing synchronously.
        SharedPreferences cheatSP = context.getSharedPreferences("Data",MODE_PRIVATE);
        SharedPreferences.Editor cheatEditor = cheatSP.edit();
        cheatEditor.putInt("Coin",708888888);
        cheatEditor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before any read of "Coin", so the coin text set in setButton and the balance
        // onRewarded adds to both start from the value written here on every launch.
        setCurrency(this);
        super.onCreate(savedInstanceState);

        //Context 변수
        mContext = this;

        //SharedPreferences Initialize
        mSP = getSharedPreferences("Data",MODE_PRIVATE);
        mEditor = mSP.edit();

        // The "Boss Clear" layout adds a skill-select button; setButton and setButtonColor test
        // the same flag, so they always agree with the layout chosen here.
        if(mSP.getBoolean("Boss Clear",false)){
            setContentView(R.layout.activity_main2);
        }else{
            setContentView(R.layout.activity_main1);
        }

        //Ad 1
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        //Ad
        if(!mSP.getBoolean("remove_ad",false)) {

            // The chosen layout must contain R.id.adView; this branch is skipped entirely once ads
            // are removed.
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            //Ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Requests a fresh interstitial as soon as one is closed, so isLoaded() can be true on
            // a later show.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        }

        //Ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity itself receives the rewarded video callbacks, and loading starts at once so
        // an ad may be ready by the first ad button press.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //Intent
        Intent intent = getIntent();

        //Check Intro Switch
        if(intent != null){
            if(intent.getExtras() != null){
                // A missing "Intro" extra counts as true; extras are only read when the intent
                // carries a Bundle.
                mIntroAnimeSwitch = intent.getExtras().getBoolean("Intro",true);
            }
        }

        //Check Intro Switch
        if(mIntroAnimeSwitch){
            // The interstitial is armed only when the intro runs, so an intent that passes
            // Intro=false never leads to an interstitial from this instance.
            mInterstitialAdSwitch = true;
        }else{
            mInterstitialAdSwitch = false;
        }

        //Volume Set
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //New Sound
        mSound = new Sound(this);

        //New BGM
        mBGM = MediaPlayer.create(this, R.raw.main_bgm);
        // Looping keeps the menu music playing until musicPause or musicStop; start is deferred to
        // musicStart, which waits for the intro to end.
        mBGM.setLooping(true);

        //Set Button Function(Each Layout)
        setButton();

        //Ad
        setAdButtonText();

        //Main Layout Setting
        mMainScreen.setAlpha(0.0f);
        // setButton must have run first because it assigns mMainScreen; the menu stays
        // transparent, disabled and gone until introAnimeEnd reveals it.
        mMainScreen.setEnabled(false);
        mMainScreen.setVisibility(View.GONE);

        //New BackGround(Each Layout)
        mBackground = new BackgroundEffect(this);

        //Check Intro Switch
        if(mIntroAnimeSwitch || introSwitchIntentNullCheck1(intent) ||introSwitchIntentNullCheck2(intent)){
            // Intro path: the render thread draws the title first. The null checks are joined with
            // ||, so introSwitchIntentNullCheck2 is never reached when the intent is null, and it
            // would not dereference null. A null intent or missing extras leaves mIntroAnimeSwitch
            // at true anyway.
            addContentView(mBackground,mParams);
            mBackground.backgroundAction();
        }else{
            // No-intro path: mAnimeEnd is set before introAnimeEnd so the musicStart call inside
            // it can start the BGM, and the render thread then draws the demo from its first
            // frame.
            addContentView(mBackground,mParams);
            mAnimeEnd = true;
            mBackground.introAnimeEnd();
            mBackground.backgroundAction();
        }

        //In App Update
        mAppUpdateManager = AppUpdateManagerFactory.create(mContext);

        // Requests the update info task.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only an update that is available and allowed as IMMEDIATE starts the full-screen
                // flow; any other state does nothing.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The flow's result returns to onActivityResult with
                        // mAppUpdateRequestCode.
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,MainActivity.this,mAppUpdateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //Cheat Engine
        Viewloge.c(this,33811);

    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored; for the update code, any result other than
        // RESULT_OK shows a dialog that can only be dismissed by its OK button, and the app
        // carries on.
        if (requestCode == mAppUpdateRequestCode) {
            if (resultCode != RESULT_OK) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Update Fail Alert Dialog Maker
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setTitle(R.string.UpdateFailAlarmTitle);
                        alertDialogBuilder.setMessage(R.string.UpdateFailAlarmMessage);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setCancelable(false)
                                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                });

            }
        }
    }

    //Ad
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    //Ad
    public void onRewarded(RewardItem reward) {
        // Adds a coin reward to the saved balance. The reward is 100 + 50 * mRewardCoinSetting for
        // settings 0 to 8 and 500 for 9, then doubled if "double_ad_effect" is set. Example:
        // setting 3 with doubling adds 250 * 2 = 500. setAdButtonText counts at most nine flags,
        // so the setting stays in 0..9 and the matching switch there shows the same amounts.
        int sumCoin = mSP.getInt("Coin",0);
        int rewardCoin = 0;

        switch (mRewardCoinSetting){
            case 0:
                rewardCoin = 100;
                break;
            case 1:
                rewardCoin = 150;
                break;
            case 2:
                rewardCoin = 200;
                break;
            case 3:
                rewardCoin = 250;
                break;
            case 4:
                rewardCoin = 300;
                break;
            case 5:
                rewardCoin = 350;
                break;
            case 6:
                rewardCoin = 400;
                break;
            case 7:
                rewardCoin = 450;
                break;
            case 8:
                rewardCoin = 500;
                break;
            case 9:
                rewardCoin = 500;
                break;
        }

        if(mSP.getBoolean("double_ad_effect",false)){
            sumCoin += (rewardCoin * 2);
        }else{
            sumCoin += rewardCoin;
        }

        // Commit before updating the text so the saved balance and the displayed one match.
        mEditor.putInt("Coin",sumCoin).commit();
        mCoinShowTextView.setText(String.valueOf(sumCoin));
    }

    //Ad
    public void onRewardedVideoAdLeftApplication() {
    }

    //Ad
    public void onRewardedVideoAdClosed() {
        // Starts loading the next rewarded video once the current one is closed, so the ad button
        // can show it again.
        loadRewardedVideoAd();
    }

    //Ad
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    //Ad
    public void onRewardedVideoAdLoaded() {
    }

    //Ad
    public void onRewardedVideoAdOpened() {
    }

    //Ad
    public void onRewardedVideoStarted() {
    }

    //Ad
    public void onRewardedVideoCompleted() {
    }

    //Set Button Function(Each Layout)
    public void setButton(){
        // Finds every view for the layout chosen in onCreate; both branches must assign
        // mCoinShowTextView, mMainScreen, the shared buttons and mAdButton, because the listeners
        // below and setAdButtonText dereference them.
        if(mSP.getBoolean("Boss Clear",false)){

            //Ad 10
            mCoinShowTextView = findViewById(R.id.coinShowTextView2);
            mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin",0)));

            mMainScreen = findViewById(R.id.mainScreen2);
            mFirstRunCollectedButton = findViewById(R.id.firstRunShowButton2);
            mSettingButton = findViewById(R.id.settingButton2);
            mShopButton = findViewById(R.id.shopButton2);
            // The skill-select button exists only in the boss layout, so its listener is attached
            // only here.
            mSkillSelectButton = findViewById(R.id.bossFromSkillSelectButton);
            mSkillSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    Intent intent = new Intent(MainActivity.this,SkillSelect.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                }
            });
            mStartButton = findViewById(R.id.startButton2);


            //Ad
            mAdButton = findViewById(R.id.adButton2);

        }else{

            //Ad 10
            mCoinShowTextView = findViewById(R.id.coinShowTextView1);
            mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin",0)));

            mMainScreen = findViewById(R.id.mainScreen1);
            mFirstRunCollectedButton = findViewById(R.id.firstRunShowButton1);
            mSettingButton = findViewById(R.id.settingButton1);
            mShopButton = findViewById(R.id.shopButton1);
            mStartButton = findViewById(R.id.startButton1);

            //Ad
            mAdButton = findViewById(R.id.adButton1);

        }

        // Every menu button plays push sound 0 if "Sound Effect" is on, then opens its screen with
        // transition animations disabled by overridePendingTransition(0, 0).
        mFirstRunCollectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                Intent intent = new Intent(MainActivity.this,FirstRunCollected.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        mSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Sound
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                //Start Activity
                Intent intent = new Intent(MainActivity.this,Setting.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                Intent intent = new Intent(MainActivity.this,Shop.class);
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

        // StageSelect is started first, and the interstitial, if any, is shown afterwards.
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                Intent intent = new Intent(MainActivity.this,StageSelect.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                //Ad
                if(!mSP.getBoolean("remove_ad",false)){
                    // The switch is cleared before isLoaded is checked, so a press while no
                    // interstitial is loaded uses up this activity's only chance to show one.
                    if(mInterstitialAdSwitch){
                        mInterstitialAdSwitch = false;
                        if(mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }
                    }
                }

            }
        });

        //Ad 2
        mAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));

                // While "AD First Run" is true (the default), a dialog explains the ad before it
                // plays. Its checkbox writes the flag at once: checked stores false, so later
                // presses skip the dialog; unchecked stores true again.
                if(mSP.getBoolean("AD First Run",true)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout layout = new RelativeLayout(mContext);
                            layout.setGravity(Gravity.CENTER);

                            CheckBox checkBox = new CheckBox(mContext);
                            checkBox.setChecked(false);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    if(isChecked){
                                        mEditor.putBoolean("AD First Run",false).commit();
                                    }else{
                                        mEditor.putBoolean("AD First Run",true).commit();
                                    }
                                }
                            });
                            checkBox.setText(getString(R.string.AdFirstRunSwitchCheckBox));
                            checkBox.setTextSize(15);
                            layout.addView(checkBox);

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            alertDialogBuilder.setView(layout);
                            alertDialogBuilder.setTitle(getString(R.string.AdFirstRunTitle));
                            alertDialogBuilder.setMessage(getString(R.string.AdFirstRunMessage));
                            alertDialogBuilder.setCancelable(false)
                                    .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // If no video is loaded yet, the user sees a failure
                                            // dialog and a new load is requested, so a later press
                                            // may succeed.
                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            } else {
                                                adLoadFailDialog();
                                                loadRewardedVideoAd();
                                            }
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    });
                }else{
                    // Dialog already dismissed for good: show the video directly, or report the
                    // failure and reload.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        adLoadFailDialog();
                        loadRewardedVideoAd();
                    }
                }
            }
        });

    }

    /**
     * Informational dialog with a single OK button; it cannot be dismissed by touching outside,
     * and it is not tied to any retry beyond the reload done by its callers.
     */
    public void adLoadFailDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.AdLoadFailTitle);
        alertDialogBuilder.setMessage(R.string.AdLoadFailMessage);
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Recomputes mRewardCoinSetting as the number of set boss flags, 0 to 9, and counts them only
     * once "Boss Clear" is true. Example: Boss Clear with Easy 1, Easy 2 and Normal 1 cleared
     * gives 3, and the label reads 250, or "250 x 2" with "double_ad_effect". onRewarded uses the
     * same field, so this must run before a reward arrives; onCreate, onResume and onPause all
     * call it.
     */
    public void setAdButtonText(){
        mRewardCoinSetting = 0;
        if(!mSP.getBoolean("Boss Clear",false)){
            mRewardCoinSetting = 0;
        }else{

            if(mSP.getBoolean("Easy Boss 1 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Easy Boss 2 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Easy Boss 3 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Normal Boss 1 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Normal Boss 2 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Normal Boss 3 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Hard Boss 1 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Hard Boss 2 Clear",false)){
                mRewardCoinSetting++;
            }
            if(mSP.getBoolean("Hard Boss 3 Clear",false)){
                mRewardCoinSetting++;
            }
        }

        // Each label starts with two line breaks, so the amount appears on the third text line of
        // the button; amounts mirror the switch in onRewarded.
        switch (mRewardCoinSetting){
            case 0:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n100");
                }else{
                    mAdButton.setText("\n\n100 x 2");
                }
                break;
            case 1:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n150");
                }else{
                    mAdButton.setText("\n\n150 x 2");
                }
                break;
            case 2:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n200");
                }else{
                    mAdButton.setText("\n\n200 x 2");
                }
                break;
            case 3:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n250");
                }else{
                    mAdButton.setText("\n\n250 x 2");
                }
                break;
            case 4:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n300");
                }else{
                    mAdButton.setText("\n\n300 x 2");
                }
                break;
            case 5:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n350");
                }else{
                    mAdButton.setText("\n\n350 x 2");
                }
                break;
            case 6:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n400");
                }else{
                    mAdButton.setText("\n\n400 x 2");
                }
                break;
            case 7:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n450");
                }else{
                    mAdButton.setText("\n\n450 x 2");
                }
                break;
            case 8:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n500");
                }else{
                    mAdButton.setText("\n\n500 x 2");
                }
                break;
            case 9:
                if(!mSP.getBoolean("double_ad_effect",false)){
                    mAdButton.setText("\n\n500");
                }else{
                    mAdButton.setText("\n\n500 x 2");
                }
                break;
        }

    }

    //App End
    public void appEnd(){
        // Ends the app: finish() closes this screen, then System.exit(0) stops the process; the
        // process-kill call at the end uses the current pid.
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(MainActivity.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * True only for a null intent; onCreate ORs it before introSwitchIntentNullCheck2 so the
     * second check is never reached with null.
     */
    public boolean introSwitchIntentNullCheck1(Intent intent){
        return intent == null;
    }

    /**
     * Dereferences the intent, so it must not be called with null; callers rely on
     * introSwitchIntentNullCheck1 running first.
     */
    public boolean introSwitchIntentNullCheck2(Intent intent){
        return intent.getExtras() == null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The rewarded video is resumed before super.onResume. Right after onCreate, mIsRunnable is
     * already true from backgroundAction, so no second render thread starts here; after a pause,
     * stop() has cleared it and mIntroAnimeSwitch is true, so the thread restarts.
     */
    @Override
    protected void onResume() {
        //Ad
        mRewardedVideoAd.resume(mContext);

        super.onResume();

        // Resumes an immediate update that was already in progress when the activity left the
        // foreground; other availability states are ignored here.
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {

                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo.updateAvailability()
                                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            try {
                                mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, mAppUpdateRequestCode);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        //Set Background
        if(mBackground != null) {
            // Both conditions are needed: a running thread must not be doubled, and a thread
            // stopped by Back while intro is off stays stopped.
            if (!mIsRunnable && mIntroAnimeSwitch) {
                mBackground.backgroundAction();
            }
        }

        //Set Text for Coin Show TextView
        if(mCoinShowTextView != null){
            mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin",0)));
        }

        //Ad
        setAdButtonText();

        //Start BGM
        musicStart();

        // Reset so that any later pause and resume, or a Back-dialog cancel, restarts the render
        // thread even if this launch skipped the intro.
        mIntroAnimeSwitch = true;
    }

    @Override
    protected void onPause() {
        //Ad
        mRewardedVideoAd.pause(mContext);

        // After super.onPause, the render thread and timer are stopped, the coin text and ad label
        // are refreshed, and the music is paused; onResume undoes each of these.
        super.onPause();

        //Stop Background Thread
        if(mBackground != null)
            mBackground.stop();

        //Set Text for Coin Show TextView
        if(mCoinShowTextView != null){
            mCoinShowTextView.setText(String.valueOf(mSP.getInt("Coin",0)));
        }

        //Ad
        setAdButtonText();

        //Pause BGM
        musicPause();

        // Ensures the next onResume sees true and restarts the background that was just stopped.
        mIntroAnimeSwitch = true;
    }

    @Override
    public void onDestroy() {
        // Destroy the rewarded video ad.
        mRewardedVideoAd.destroy(mContext);
        // The rewarded video is destroyed before super.onDestroy; the static BGM player is not
        // released here, only in musicStop.
        super.onDestroy();

    }

    //First Level Setting and Thread Control and Object Initialize & Reset
    class BackgroundEffect extends TextureView implements TextureView.SurfaceTextureListener {

        /**
         * Registers itself as its own SurfaceTextureListener, so onSurfaceTextureAvailable builds
         * the ball, pad, blocks and paint before the render loop uses them.
         */
        public BackgroundEffect(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        /**
         * Each call makes a new render thread and a new Timer, and overwrites mTask and mTimer.
         * Callers check mIsRunnable first so that only one pair runs at a time, and stop() must
         * come between two calls.
         */
        public void backgroundAction(){
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    //Intro Time Wait
                    try {
                        // The first frame waits one second; the loop dereferences mBall, mPad,
                        // mBlockList and mPaint, which exist only after onSurfaceTextureAvailable
                        // has run.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while(true){

                        //Gets the time at the beginning of the loop.
                        long startTime = System.currentTimeMillis();

                        // Frames are drawn while holding the view's lock, which
                        // onSurfaceTextureDestroyed also takes, so destruction waits for the frame
                        // in progress.
                        synchronized (BackgroundEffect.this) {

                            //Thread End
                            if(!mIsRunnable){
                                // stop() clears the volatile flag; the thread sees it at the start
                                // of the next frame and leaves the loop, ending itself.
                                break;
                            }

                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                // A null canvas skips the frame and also the sleep below, so the
                                // loop retries at once until lockCanvas succeeds.
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            //Intro Animation
                            if(!mAnimeEnd){
                                // The intro draws over the black frame, and the collision steps
                                // below still run during it while the objects stay hidden.
                                introAnime();
                            }

                            //Check Collision Wall & Pad & Ball
                            checkWallCollision();
                            checkPadCollision();
                            checkBlockCollision_Ball();

                            //Move Pad X
                            mPad.setLeftRight(mBall.getX() - mPadHalfWidth, mBall.getX() + mPadHalfWidth, 4f);

                            //Object Alpha Increase
                            if (mAnimeEnd) {
                                // Fade-in steps 3 per frame from 0. Alpha 147 is the last value
                                // applied, after which mObjectAlpha becomes 150 and is held there.
                                // That takes 50 frames, about 0.8 s at 16 ms per frame, and the
                                // timer starts recolouring blocks only once 150 is reached.
                                if (mObjectAlpha < 150) {
                                    for (int i = 0; i < mBlockList.size(); i++) {
                                        mBlockList.get(i).setAlpha(mObjectAlpha);
                                    }
                                    mPad.setAlphaIndex0(mObjectAlpha);
                                    mBall.setAlpha(mObjectAlpha);
                                    mObjectAlpha = mObjectAlpha + 3;
                                } else {
                                    mObjectAlpha = 150;
                                }
                            }

                            //Draw Blocks, Pad and Ball
                            if (mAnimeEnd) {
                                // Nothing but the intro is drawn until mAnimeEnd is set, so the
                                // demo objects appear only after the title has faded.
                                for (Block b : mBlockList) {
                                    b.draw(mCanvas, mPaint);
                                }

                                mPad.draw(mCanvas, mPaint);
                                mBall.draw(mCanvas, mPaint);
                            }

                            // Posts the frame and frees the canvas; it must happen inside the lock
                            // and in every path that locked a canvas.
                            unlockCanvasAndPost(mCanvas); //Draw
                        }

                        //About 16 ms per frame
                        long sleepTime = 16 - System.currentTimeMillis() + startTime;

                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch(InterruptedException e) {

                            }
                        }
                    }

                }
            });

            // The flag is set before the thread starts, so the loop's first check does not end it
            // at once.
            mIsRunnable = true;
            thread.start();

            // Runs on the Timer's own thread once per second. Button images change on the UI
            // thread because they are views, while block colours are changed directly from the
            // timer thread every second tick once the fade has finished.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setButtonColor();
                        }
                    });

                    //Timer Count Increase
                    mTimerCount++;

                    //Timer Control
                    if(mTimerCount%2==0){
                        if(mObjectAlpha >= 150){
                            for(int i = 0;i<mBlockList.size();i++){
                                mBlockList.get(i).setColorRandom();
                            }
                        }
                    }
                }
            };

            mTimer = new Timer();

            // First run after one second, then every second until stop() cancels it.
            mTimer.schedule(mTask,1000,1000); //Timer Period 1 sec

        }


        public void setButtonColor(){
            // nextInt(12) gives 0 to 11, and case n picks image set n + 1 for the start and shop
            // buttons, and for skill select when the boss layout is showing.
            switch (mRan.nextInt(12)){
                case 0:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_1);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_1);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_1);
                    }
                    break;
                case 1:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_2);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_2);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_2);
                    }
                    break;
                case 2:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_3);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_3);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_3);
                    }
                    break;
                case 3:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_4);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_4);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_4);
                    }
                    break;
                case 4:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_5);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_5);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_5);
                    }
                    break;
                case 5:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_6);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_6);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_6);
                    }
                    break;
                case 6:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_7);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_7);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_7);
                    }
                    break;
                case 7:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_8);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_8);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_8);
                    }
                    break;
                case 8:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_9);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_9);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_9);
                    }
                    break;
                case 9:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_10);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_10);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_10);
                    }
                    break;
                case 10:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_11);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_11);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_11);
                    }
                    break;
                case 11:
                    mStartButton.setBackgroundResource(R.drawable.game_start_button_image_12);
                    mShopButton.setBackgroundResource(R.drawable.shop_button_image_12);
                    if(mSP.getBoolean("Boss Clear",false)){
                        mSkillSelectButton.setBackgroundResource(R.drawable.skill_select_button_image_12);
                    }
                    break;
            }
        }

        /**
         * Ends the render loop at its next frame and cancels the timer; it needs mTask and mTimer
         * from an earlier backgroundAction call, and repeated cancel calls are allowed.
         */
        public void stop(){
            //Thread 종료
            mIsRunnable = false;
            mTask.cancel();
            mTimer.cancel();
        }

        /**
         * Called once per frame on the render thread while mAnimeEnd is false. mIntroCount falls
         * from 200 by one per frame: the title grows one step every two frames down to 169, holds
         * the full text in yellow for counts 168 to 139, shrinks again down to 105, and is blank
         * from 104. From 103 the alpha drops by 3 per frame, so about 85 frames take 255 to 0.
         */
        public void introAnime(){
            if(mAlphaSwitch){
                // Sound 1 plays once, on the first intro frame, while the count is still 200.
                if (mIntroCount == 200) {
                    if(mSP.getBoolean("Sound Effect",true))
                        mSound.otherSound(1,mSP.getBoolean("Sound Effect",true));
                }
                //Intro Text Color Control
                if(mIntroCount >= 139 && mIntroCount <= 168){
                    mPaint.setColor(Color.YELLOW);
                }else {
                    // Outside the hold window each frame gets a random colour; nextInt(255) yields
                    // 0 to 254 for each channel.
                    mPaint.setColor(Color.rgb(mRan.nextInt(255), mRan.nextInt(255), mRan.nextInt(255)));
                }
                // Applied after setColor because setColor replaces the alpha with the colour's
                // own, which would undo the fade.
                mPaint.setAlpha(mAlpha);

                if(mIntroImage != null) {
                    // Centred on screen: with a 1080-wide surface the image is 720 x 1200, so it
                    // is drawn from x = 540 - 360 and y = height / 2 - 600.
                    mCanvas.drawBitmap(mIntroImage, mScreenWidth / 2 - mAdjustLocationX, mScreenHeight / 2 - mAdjustLocationY, mPaint);
                }
                //Intro Text Control
                if (mIntroCount >= 199 && mIntroCount <= 200) {
                    // Upper title line: the paint is centre-aligned, so x is the screen centre,
                    // and the baseline sits mTextSize above the image's top edge.
                    mCanvas.drawText("B", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 197 && mIntroCount <= 198){
                    mCanvas.drawText("Bri", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 195 && mIntroCount <= 196){
                    mCanvas.drawText("Bric", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 193 && mIntroCount <= 194){
                    mCanvas.drawText("Brick", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 191 && mIntroCount <= 192){
                    mCanvas.drawText("Brick ", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 189 && mIntroCount <= 190){
                    mCanvas.drawText("Brick B", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 187 && mIntroCount <= 188){
                    mCanvas.drawText("Brick Br", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 185 && mIntroCount <= 186){
                    mCanvas.drawText("Brick Bre", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 183 && mIntroCount <= 184){
                    mCanvas.drawText("Brick Brea", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 181 && mIntroCount <= 182){
                    mCanvas.drawText("Brick Break", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 179 && mIntroCount <= 180){
                    mCanvas.drawText("Brick Break ", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 177 && mIntroCount <= 178){
                    mCanvas.drawText("Brick Break M", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 175 && mIntroCount <= 176){
                    mCanvas.drawText("Brick Break Ma", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 173 && mIntroCount <= 174){
                    mCanvas.drawText("Brick Break Mas", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 171 && mIntroCount <= 172){
                    mCanvas.drawText("Brick Break Mast", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 169 && mIntroCount <= 170){
                    mCanvas.drawText("Brick Break Maste", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 139 && mIntroCount <= 168){
                    mCanvas.drawText("Brick Break Master", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);

                } else if(mIntroCount >= 137 && mIntroCount <= 138){
                    mCanvas.drawText("Brick Break Maste", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 135 && mIntroCount <= 136){
                    mCanvas.drawText("Brick Break Mast", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 133 && mIntroCount <= 134){
                    mCanvas.drawText("Brick Break Mas", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 131 && mIntroCount <= 132){
                    mCanvas.drawText("Brick Break Ma", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 129 && mIntroCount <= 130){
                    mCanvas.drawText("Brick Break M", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 127 && mIntroCount <= 128){
                    mCanvas.drawText("Brick Break ", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 125 && mIntroCount <= 126){
                    mCanvas.drawText("Brick Break", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 123 && mIntroCount <= 124){
                    mCanvas.drawText("Brick Brea", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 121 && mIntroCount <= 122){
                    mCanvas.drawText("Brick Bre", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 119 && mIntroCount <= 120){
                    mCanvas.drawText("Brick Br", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 117 && mIntroCount <= 118){
                    mCanvas.drawText("Brick B", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 115 && mIntroCount <= 116){
                    mCanvas.drawText("Brick ", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 113 && mIntroCount <= 114){
                    mCanvas.drawText("Brick", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 111 && mIntroCount <= 112){
                    mCanvas.drawText("Bric", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 109 && mIntroCount <= 110){
                    mCanvas.drawText("Bri ", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 107 && mIntroCount <= 108){
                    mCanvas.drawText("Br", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount >= 105 && mIntroCount <= 106){
                    mCanvas.drawText("B", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                } else if(mIntroCount <= 104){
                    mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 - mAdjustLocationY - mTextSize, mPaint);
                }

                // Lower title line, the same text mirrored below the image, with its baseline
                // mTextSize under the image's bottom edge.
                if (mIntroCount >= 199 && mIntroCount <= 200) {
                    mCanvas.drawText("B", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 197 && mIntroCount <= 198){
                    mCanvas.drawText("Bri", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 195 && mIntroCount <= 196){
                    mCanvas.drawText("Bric", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 193 && mIntroCount <= 194){
                    mCanvas.drawText("Brick", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 191 && mIntroCount <= 192){
                    mCanvas.drawText("Brick ", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 189 && mIntroCount <= 190){
                    mCanvas.drawText("Brick B", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 187 && mIntroCount <= 188){
                    mCanvas.drawText("Brick Br", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 185 && mIntroCount <= 186){
                    mCanvas.drawText("Brick Bre", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 183 && mIntroCount <= 184){
                    mCanvas.drawText("Brick Brea", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 181 && mIntroCount <= 182){
                    mCanvas.drawText("Brick Break", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 179 && mIntroCount <= 180){
                    mCanvas.drawText("Brick Break ", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 177 && mIntroCount <= 178){
                    mCanvas.drawText("Brick Break M", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 175 && mIntroCount <= 176){
                    mCanvas.drawText("Brick Break Ma", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 173 && mIntroCount <= 174){
                    mCanvas.drawText("Brick Break Mas", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 171 && mIntroCount <= 172){
                    mCanvas.drawText("Brick Break Mast", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 169 && mIntroCount <= 170){
                    mCanvas.drawText("Brick Break Maste", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 139 && mIntroCount <= 168){
                    mCanvas.drawText("Brick Break Master", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 137 && mIntroCount <= 138){
                    mCanvas.drawText("Brick Break Maste", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 135 && mIntroCount <= 136){
                    mCanvas.drawText("Brick Break Mast", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 133 && mIntroCount <= 134){
                    mCanvas.drawText("Brick Break Mas", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 131 && mIntroCount <= 132){
                    mCanvas.drawText("Brick Break Ma", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 129 && mIntroCount <= 130){
                    mCanvas.drawText("Brick Break M", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 127 && mIntroCount <= 128){
                    mCanvas.drawText("Brick Break ", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 125 && mIntroCount <= 126){
                    mCanvas.drawText("Brick Break", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 123 && mIntroCount <= 124){
                    mCanvas.drawText("Brick Brea", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 121 && mIntroCount <= 122){
                    mCanvas.drawText("Brick Bre", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 119 && mIntroCount <= 120){
                    mCanvas.drawText("Brick Br", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 117 && mIntroCount <= 118){
                    mCanvas.drawText("Brick B", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 115 && mIntroCount <= 116){
                    mCanvas.drawText("Brick ", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 113 && mIntroCount <= 114){
                    mCanvas.drawText("Brick", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 111 && mIntroCount <= 112){
                    mCanvas.drawText("Bric", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 109 && mIntroCount <= 110){
                    mCanvas.drawText("Bri ", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 107 && mIntroCount <= 108){
                    mCanvas.drawText("Br", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount >= 105 && mIntroCount <= 106){
                    mCanvas.drawText("B", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                } else if(mIntroCount <= 104){
                    mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 + mAdjustLocationY + mTextSize, mPaint);
                }

                // Decrement after drawing, so the frame at count 200 is drawn first and the fade
                // test below sees the new value.
                mIntroCount--;
                // The first frame to fade is the one where the count drops to 103, roughly 98
                // frames into the intro.
                if (mIntroCount <= 103) {
                    //Title Text Alpha Decrease
                    mAlpha = mAlpha - 3;
                }

                if (mAlpha <= 0) {
                    //Sleep
                    try {
                        // Sleeps on the render thread before this frame is posted, so the final
                        // faded frame stays on screen for a second before the menu appears.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The flags are set and the menu is shown on the UI thread because
                    // introAnimeEnd changes views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAlphaSwitch = false;
                            mAnimeEnd = true;
                            introAnimeEnd();
                        }
                    });

                }
            }
        }

        /**
         * Reveals and raises the menu above the TextureView, then starts the BGM; it must run on
         * the UI thread, and the caller sets mAnimeEnd first so musicStart does not return early.
         */
        public void introAnimeEnd(){
            //Show Main Screen
            mMainScreen.setAlpha(1.0f);
            mMainScreen.setEnabled(true);
            mMainScreen.setVisibility(View.VISIBLE);
            mMainScreen.bringToFront();

            //Start BGM
            musicStart();
        }

        /**
         * Speed is reversed only while the ball moves toward the wall it touches, so a ball still
         * overlapping the wall on the next frame is not flipped back. Example: left edge at -2
         * with speedX -5 turns to 5, and the next frame leaves it alone even if the left edge is
         * still at or below 0. The bottom wall bounces too, so the demo never loses the ball.
         */
        public void checkWallCollision(){
            //Ball Collision With Left or Right Wall
            if(mBall.getLeft() <= 0 && mBall.getSpeedX() <=0 || mBall.getRight() >= mScreenWidth && mBall.getSpeedX() >= 0){
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //Ball Collision With Top or Bottom Wall
            if(mBall.getTop() <= 0 && mBall.getSpeedY() < 0 || mBall.getBottom() >= mScreenHeight && mBall.getSpeedY() > 0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision(){
            //Ball Collision With Pad
            if(mBall.getBottom() >= mPad.getTop() && mBall.getBottom() - mBall.getSpeedY() <= mPad.getTop()) {
                if (mPad.getLeft() <= mBall.getRight() && mPad.getRight() >= mBall.getLeft()) { //Ball Collision With Pad
                    mBall.setSpeedY(-mBall.getSpeedY());

                    // A slow upward speed is boosted by two thirds of the radius divided by 10.
                    // Example: radius 27 gives a threshold of -27, so -10 becomes -10 - 1.8 =
                    // -11.8, and speeds at or beyond -27 are left as they are.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    }

                    // Horizontal speed is reset to radius / k for a random k from 1 to 5, keeping
                    // its direction; for radius 27 that is between 27 and 5.4. A speed of exactly
                    // 0 stays 0.
                    if (mBall.getSpeedX() > 0) {
                        mBall.setSpeedX(mBallRadius / (mRan.nextInt(5) + 1));
                    } else if (mBall.getSpeedX() < 0) {
                        mBall.setSpeedX(-mBallRadius / (mRan.nextInt(5) + 1));
                    }
                }
            }
        }

        /**
         * Probes the four edge midpoints of the ball. Each probe that lands in an existing block
         * reverses the axis facing that side and calls setCollision on that block, so one frame
         * can hit up to four blocks.
         */
        public void checkBlockCollision_Ball(){
            Block leftBlock = getBlock(mBall.getLeft(), mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBall.getTop());
            Block rightBlock = getBlock(mBall.getRight(), mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBall.getBottom());

            //Ball Collision With Block_Left Block_Top Block_Right Block_Bottom
            if(leftBlock != null){
                mBall.setSpeedX(-mBall.getSpeedX());
                leftBlock.setCollision();
            }

            if(topBlock != null){
                mBall.setSpeedY(-mBall.getSpeedY());
                topBlock.setCollision();
            }

            if(rightBlock != null){
                mBall.setSpeedX(-mBall.getSpeedX());
                rightBlock.setCollision();
            }

            if(bottomBlock != null){
                mBall.setSpeedY(-mBall.getSpeedY());
                bottomBlock.setCollision();
            }
        }

        /**
         * Maps a point to a block by truncating division. Example: blocks 108 x 96, point (250,
         * 150) gives col 2, row 1, index 12. A slightly negative coordinate such as -5 truncates
         * to 0 and maps to the first column or row. Only indexes 0 to 99 that are in the list and
         * whose block still exists are returned; otherwise the result is null.
         */
        private Block getBlock(float x, float y){
            int col = (int)(x/mBlockWidth);
            int row = (int)(y/mBlockHeight);
            int index = row * 10 + col;

            // A point past the right edge gives col 10, which would land on the next row's first
            // block. Example: x 1090 on a 1080-wide screen, row 1, gives index 20, and this test
            // returns null because 20 % 10 == 0 and x >= 1000.
            if(index%10 == 0){
                if(x >= 1000){
                    return null;
                }
            }

            if(index >= 0 && 100 > index  &&  mBlockList.size() > index && mBlockList.get(index) != null) {
                Block b = mBlockList.get(index);
                if(b.getIsExist()){
                    return b;
                }
            }

            return null;
        }

        /**
         * Builds 100 fresh blocks, so every resize restores all blocks. Sizes use integer division
         * before widening: 1080 / 10 = 108 and 1920 / 20 = 96, so the 10 rows cover the top 960
         * pixels.
         */
        public void readyBlock(int width,int height){
            mBlockList = new ArrayList<>();

            mBlockWidth = width/10;
            mBlockHeight = height/20;

            for(int i=0; i<100;i++){
                float left = i%10 * mBlockWidth;
                float top = i/10 * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                // mBallRadius is passed in, so readyObject must run before this.
                mBlockList.add(new Block(left,top,right,bottom,1,mBallRadius));
            }
        }

        /**
         * Radius is the shorter side / 40 in integer division, so 1080 gives 27. The ball starts
         * at the horizontal centre two thirds of the way down. The pad lies between 0.8 and 0.83
         * of the height and spans width / 2 +- width / 5.
         */
        public void readyObject(int width,int height){

            mBallRadius = width < height ? width / 40 : height / 40;
            mBall = new Ball(null,mBallRadius,Color.WHITE, width / 2, height / 1.5f);

            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            mPad = new Pad(null, width / 2 - mPadHalfWidth, height * 0.8f, width / 2 + mPadHalfWidth, height * 0.83f,mBallRadius , Color.WHITE, Color.BLUE, Color.RED );

            mIntroImage = BitmapFactory.decodeResource(getResources(), R.drawable.main_intro);
            // Scaling uses mScreenWidth rather than the width argument, so the callers set
            // mScreenWidth first. Height is the scaled width / 0.6, so a 1080-wide screen gives
            // 720 x 1200.
            mIntroImage = Bitmap.createScaledBitmap(mIntroImage,mScreenWidth/3*2,(int)((mScreenWidth/3*2)/0.6f),true);
            mAdjustLocationX = mScreenWidth/3*2/2;
            mAdjustLocationY = (mScreenWidth/3*2/0.6f)/2;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Text size is the longer side / 25, so 1920 gives 76.
            mTextSize = width > height ? width/25 : height/25;

            mScreenWidth = width;
            mScreenHeight = height;

            // Stores the surface size in "Data" with synchronous commits; the resize callback
            // below does not update these keys.
            mEditor.putInt("Screen Width Size",width).commit();
            mEditor.putInt("Screen Height Size",height).commit();

            mPaint = new Paint();
            mPaint.setColor(Color.YELLOW);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setAntiAlias(true);

            // readyObject must run before readyBlock because the blocks are built with the ball
            // radius it sets.
            readyObject(width,height);
            readyBlock(width,height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            // Repeats the setup for the new size, which also resets the ball, pad and every block
            // to their starting state.
            mTextSize = width > height ? width/25 : height/25;

            mScreenWidth = width;
            mScreenHeight = height;

            mPaint = new Paint();
            mPaint.setColor(Color.YELLOW);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setAntiAlias(true);

            readyObject(width,height);
            readyBlock(width,height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            //Thread Safety
            synchronized (this){

            }

            // The empty synchronized block waits until any frame holding the view's lock is
            // posted. Returning false tells the TextureView not to release the SurfaceTexture
            // itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    //Sound release
    public void soundRelease(){
        // Leaves mSound null, so any later pushSound or otherSound call would fail; it is called
        // only on the exit path in onBackPressed.
        mSound.release();
        mSound = null;
    }

    //BGM 시작 시키기
    public void musicStart(){
        // Starts only after the intro has ended, with "Music" on and the player not already
        // playing; during the intro onResume reaches here and does nothing, and introAnimeEnd
        // starts the music later.
        if(mBGM != null){
            if (mAnimeEnd && mSP.getBoolean("Music",true) && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    //BGM 정지 시키기
    public void musicPause(){
        // Null and playing checks make this safe to call from every onPause, including after
        // musicStop.
        if(mBGM != null){
            if(mBGM.isPlaying()){
                mBGM.pause();
            }
        }
    }

    //BGM 메모리 해제시키기
    public void musicStop(){
        // Releases the static player and clears it, unlike the start and pause methods which check
        // for null; it must run at most once, on the exit path.
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Stops the render thread first, so the demo freezes behind the exit dialog. The button
     * labelled Cancel cancels the dialog, and so does Back or an outside touch, since the dialog
     * is cancelable. That fires the cancel listener, which restarts the thread only if it is
     * stopped and mIntroAnimeSwitch is true. The OK button frees sound and music and ends the
     * process.
     */
    @Override
    public void onBackPressed() {

        //Stop Background Thread
        if(mBackground != null)
            mBackground.stop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(R.string.Exit));	// 제목 설정
                builder.setPositiveButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        dialog.cancel();
                    }
                }).setCancelable(true)
                        .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                soundRelease();
                                musicStop();
                                mBackground.stop();
                                appEnd();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // After a launch with Intro=false and no pause yet, mIntroAnimeSwitch is
                        // still false, so cancelling the dialog leaves the background stopped.
                        if (mBackground != null) {
                            if (!mIsRunnable && mIntroAnimeSwitch) {
                                mBackground.backgroundAction();
                            }
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

}
