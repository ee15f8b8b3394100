/*
 * Shows the hard mode stage 3 menu: six start buttons, five stages and a boss, each locked until
 * the previous stage's clear flag is true in the "Data" preferences. onCreate reads those flags
 * once to pick each button's lock or unlock look. Each click listener reads the flag again before
 * starting the stage, so the gate holds even if the look is stale. A stored "Mode" flag is read to
 * choose which view class the stage intent targets, and every screen change has its transition
 * animation turned off.
 */
package com.alvovik.brickbreakmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HardStage3_Select extends AppCompatActivity {

    //Intent
    private Intent mIntent;

    //SharedPreferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //Sound
    private Sound mSound;

    //AdView
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hard_stage3_select);

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        // The same "Data" file the world select screen reads, holding the clear flags, the "Sound
        // Effect" and "Mode" settings and the ad flag.
        mSP = this.getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The banner loads only when "remove_ad" is false or was never saved; otherwise mAdView
        // stays null.
        if(!mSP.getBoolean("remove_ad", false)) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        //버튼들 초기화
        Button mHardStage3_1_StartButton = (Button)findViewById(R.id.hardStage3_1_StartButton);
        mHardStage3_1_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button plays sound 0 on click, locked or not, passing the "Sound Effect"
                // setting (true when never saved).
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if(mSP.getBoolean("Mode", true))
                    mIntent = new Intent(HardStage3_Select.this, HardStage3_1_TextureView.class);
                else
                    mIntent = new Intent(HardStage3_Select.this, HardStage3_1_TextureView.class);

                startActivity(mIntent);
                // Passing 0 for both animations turns off the enter and exit transition, so the
                // stage appears at once.
                overridePendingTransition(0, 0);
            }
        });

        Button mHardStage3_2_StartButton = (Button)findViewById(R.id.hardStage3_2_StartButton);
        mHardStage3_2_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Stage 3-2 starts only once "Hard Stage 3-1 Clear" is true; a locked click plays
                // the sound and does nothing else. The flag is read at click time, not cached, so
                // a clear saved after this screen was built still lets the click through.
                if(mSP.getBoolean("Hard Stage 3-1 Clear", false)) {
                    // True, which is also the default when unset, selects the SurfaceView stage;
                    // false selects the TextureView one.
                    if(mSP.getBoolean("Mode", true))
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_2_SurfaceView.class);
                    else
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_2_TextureView.class);

                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // The look is chosen only here in onCreate: unlocked buttons get the stage art and label,
        // while locked ones get only the lock image and keep whatever text the layout gave them.
        if(mSP.getBoolean("Hard Stage 3-1 Clear", false)) {
            mHardStage3_2_StartButton.setBackgroundResource(R.drawable.hard_stage3_unlock);
            mHardStage3_2_StartButton.setText(R.string.hardStage3_2_StartButton);
        }
        else
            mHardStage3_2_StartButton.setBackgroundResource(R.drawable.lock);

        Button mHardStage3_3_StartButton = (Button)findViewById(R.id.hardStage3_3_StartButton);
        mHardStage3_3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The later stages follow the same chain, each gated on the clear flag of the
                // stage just before it: 3-3 needs 3-2, 3-4 needs 3-3, 3-5 needs 3-4.
                if(mSP.getBoolean("Hard Stage 3-2 Clear", false)) {
                    if(mSP.getBoolean("Mode", true))
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_3_SurfaceView.class);
                    else
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_3_TextureView.class);

                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 3-2 Clear", false)) {
            mHardStage3_3_StartButton.setBackgroundResource(R.drawable.hard_stage3_unlock);
            mHardStage3_3_StartButton.setText(R.string.hardStage3_3_StartButton);
        }
        else
            mHardStage3_3_StartButton.setBackgroundResource(R.drawable.lock);

        Button mHardStage3_4_StartButton = (Button)findViewById(R.id.hardStage3_4_StartButton);
        mHardStage3_4_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if(mSP.getBoolean("Hard Stage 3-3 Clear", false)) {
                    if(mSP.getBoolean("Mode", true))
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_4_SurfaceView.class);
                    else
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_4_TextureView.class);

                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 3-3 Clear", false)) {
            mHardStage3_4_StartButton.setBackgroundResource(R.drawable.hard_stage3_unlock);
            mHardStage3_4_StartButton.setText(R.string.hardStage3_4_StartButton);
        }
        else
            mHardStage3_4_StartButton.setBackgroundResource(R.drawable.lock);

        Button mHardStage3_5_StartButton = (Button)findViewById(R.id.hardStage3_5_StartButton);
        mHardStage3_5_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if(mSP.getBoolean("Hard Stage 3-4 Clear", false)) {
                    if(mSP.getBoolean("Mode", true))
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_5_SurfaceView.class);
                    else
                        mIntent = new Intent(HardStage3_Select.this, HardStage3_5_SurfaceView.class);

                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 3-4 Clear", false)) {
            mHardStage3_5_StartButton.setBackgroundResource(R.drawable.hard_stage3_unlock);
            mHardStage3_5_StartButton.setText(R.string.hardStage3_5_StartButton);
        }
        else
            mHardStage3_5_StartButton.setBackgroundResource(R.drawable.lock);

        Button mHardBoss3_StartButton = (Button)findViewById(R.id.hardBoss3_StartButton);
        mHardBoss3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The boss unlocks on "Hard Stage 3-5 Clear", the last link of the chain.
                if(mSP.getBoolean("Hard Stage 3-5 Clear", false)) {
                    if(mSP.getBoolean("Mode", true))
                        mIntent = new Intent(HardStage3_Select.this, HardBossStage3_SurfaceView.class);
                    else
                        mIntent = new Intent(HardStage3_Select.this, HardBossStage3_TextureView.class);

                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // Unlike the stage buttons, the unlocked boss button only swaps its background and sets no
        // text.
        if(mSP.getBoolean("Hard Stage 3-5 Clear", false))
            mHardBoss3_StartButton.setBackgroundResource(R.drawable.hard_boss3_unlock);
        else
            mHardBoss3_StartButton.setBackgroundResource(R.drawable.lock);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen first; overridePendingTransition has to
        // follow it so that the return to the previous screen is also unanimated.
        super.onBackPressed(); //뒤로 가기
        overridePendingTransition(0, 0);
    }
}
