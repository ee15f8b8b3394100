/*
 * Runs the hard chapter 1 stage-select screen, with six buttons that start stages 1-1 to 1-5 and
 * the boss stage as separate activities. Progress is read from the "Data" shared preferences. Each
 * button after the first depends on the "Hard Stage 1-N Clear" flag of the stage before it, which
 * sets its look once at creation and decides on each click whether anything starts. The "Mode"
 * flag, true by default, is consulted before every launch. A banner ad loads unless "remove_ad" is
 * set, and every screen change skips the transition animation.
 */
package com.alvovik.brickbreakmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HardStage1_Select extends AppCompatActivity {

    /**
     * Opened once in onCreate and read again inside every click listener, so each click sees the
     * flag values stored at click time, not those captured when the screen was built.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;// 에디터
    /**
     * Shared by all listeners; each click overwrites it right before startActivity, so nothing
     * carries over from an earlier click.
     */
    private Intent mIntent;
    private Sound mSound;

    /**
     * Assigned only when ads are shown, so it stays null when "remove_ad" is true.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.hard_stage1_select);
        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound = new Sound(this);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // "remove_ad" defaults to false, so with no stored value the banner is requested.
        if(!mSP.getBoolean("remove_ad", false)){
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Stage 1-1 has no unlock check: its click always starts the stage, and its look is left
        // as the layout defines it.
        final Button hardStage1_1_StartButton = (Button) findViewById(R.id.hardStage1_1_StartButton);
        hardStage1_1_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays on every click, even on a locked button; the "Sound Effect" preference,
                // true when never stored, is passed through as the second argument.
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Mode", true)){
                    mIntent = new Intent(HardStage1_Select.this, HardStage1_1_SurfaceView.class);
                }else{
                    mIntent = new Intent(HardStage1_Select.this, HardStage1_1_SurfaceView.class);
                }
                startActivity(mIntent);
                // Passing 0 for both resources turns off the enter and exit animations for the
                // stage being opened.
                overridePendingTransition(0, 0);
            }
        });
        Button hardStage1_2_StartButton = (Button) findViewById(R.id.hardStage1_2_StartButton);
        hardStage1_2_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // Gate for stage 1-2: with "Hard Stage 1-1 Clear" missing or false, the click only
                // plays the sound and stays on this screen.
                if(mSP.getBoolean("Hard Stage 1-1 Clear", false)) {
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_2_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_2_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // The look is chosen only here. An unlocked button gets the chapter unlock drawable and
        // its stage label, and a locked one gets just the lock drawable and keeps the layout's
        // text.
        if(mSP.getBoolean("Hard Stage 1-1 Clear", false)){
            hardStage1_2_StartButton.setBackgroundResource(R.drawable.hard_stage1_unlock);
            hardStage1_2_StartButton.setText(R.string.hardStage1_2_StartButton);
        }else{
            hardStage1_2_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage1_3_StartButton = (Button) findViewById(R.id.hardStage1_3_StartButton);
        hardStage1_3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 1-2 Clear", false)){
                    // For stage 1-3, "Mode" true opens the SurfaceView activity and false opens
                    // the TextureView one.
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_3_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 1-2 Clear", false)){
            hardStage1_3_StartButton.setBackgroundResource(R.drawable.hard_stage1_unlock);
            hardStage1_3_StartButton.setText(R.string.hardStage1_3_StartButton);
        }else{
            hardStage1_3_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage1_4_StartButton = (Button) findViewById(R.id.hardStage1_4_StartButton);
        hardStage1_4_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 1-3 Clear", false)){
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_4_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_4_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 1-3 Clear", false)){
            hardStage1_4_StartButton.setBackgroundResource(R.drawable.hard_stage1_unlock);
            hardStage1_4_StartButton.setText(R.string.hardStage1_4_StartButton);
        }else{
            hardStage1_4_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage1_5_StartButton = (Button) findViewById(R.id.hardStage1_5_StartButton);
        hardStage1_5_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 1-4 Clear", false)){
                    // Stage 1-5 follows the same split as 1-3: SurfaceView when "Mode" is true or
                    // unset, TextureView when false.
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_5_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage1_Select.this, HardStage1_5_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 1-4 Clear", false)){
            hardStage1_5_StartButton.setBackgroundResource(R.drawable.hard_stage1_unlock);
            hardStage1_5_StartButton.setText(R.string.hardStage1_5_StartButton);
        }else{
            hardStage1_5_StartButton.setBackgroundResource(R.drawable.lock);
        }
        
        // The boss unlocks on "Hard Stage 1-5 Clear", the last flag in the chain 1-1 to 1-5.
        Button hardBoss1_StartButton = (Button) findViewById(R.id.hardBoss1_StartButton);
        hardBoss1_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 1-5 Clear", false)){
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage1_Select.this, HardBossStage1_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage1_Select.this, HardBossStage1_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 1-5 Clear", false)){
            // Unlocking the boss swaps only the background to the boss drawable; unlike the stage
            // buttons, its text is not changed.
            hardBoss1_StartButton.setBackgroundResource(R.drawable.hard_boss1_unlock);
        }else{
            hardBoss1_StartButton.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed(){
        // Default back handling finishes this screen; the call after it removes the closing
        // animation.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
