/*
 * Shows the stage-select screen for the first normal world: five stage buttons and a boss button,
 * each starting its game activity once unlocked. onCreate reads the private "Data" preferences
 * once. It uses them to decide whether to request a banner ad and whether each button gets its
 * unlocked art and label or the lock drawable. Unlocking is a chain: a button opens when the
 * previous stage's clear flag is true, and stage 1-1 has no check. Each click listener reads the
 * preferences again, plays a click sound, checks the same flag and chooses the activity class from
 * the "Mode" flag before starting it.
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

public class NormalStage1_Select extends AppCompatActivity {

    /**
     * Opened in onCreate from the private "Data" file; the remove_ad, Sound Effect, Mode and stage
     * clear flags all come from it.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AdView mAdView;
    /**
     * Shared by every listener; each press that passes its gate overwrites it just before
     * startActivity.
     */
    private Intent mIntent;
    /**
     * Created in onCreate before any listener is attached, so every click finds it set.
     */
    private Sound mSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.normal_stage1_select);

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound = new Sound(this);

        mSP = getSharedPreferences("Data",MODE_PRIVATE);
        mEditor = mSP.edit();

        // The default of false means the ad loads unless remove_ad was stored as true; in that
        // case the AdView is never looked up and mAdView stays null.
        if (!mSP.getBoolean("remove_ad",false)) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Button btn1 = (Button)findViewById(R.id.normalStage1_1_StartButton);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound 0 plays on every press, even on a locked button; the second argument is
                // the Sound Effect setting, which counts as on when it was never stored.
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // Mode counts as true when absent and then opens the SurfaceView variant; false
                // opens the TextureView one. Stage 1-1 has no clear-flag gate, so it is always
                // playable.
                if (mSP.getBoolean("Mode",true)) {
                    mIntent = new Intent(NormalStage1_Select.this, NormalStage1_1_SurfaceView.class);
                } else {
                    mIntent = new Intent(NormalStage1_Select.this, NormalStage1_1_TextureView.class);
                }
                startActivity(mIntent);
                // Zero for both animation resources makes the switch to the game screen instant.
                overridePendingTransition(0,0);
            }
        });

        final Button btn2 = (Button)findViewById(R.id.normalStage1_2_StartButton);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // The flag is read again on each press. A stage cleared after this screen was
                // built can therefore start even though its button face was set back in onCreate.
                if (mSP.getBoolean("Normal Stage 1-1 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_2_TextureView.class);
                    } else {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // The button face is decided once here. When 1-1 is cleared, the button gets the unlocked
        // art and its stage label; otherwise it gets the lock drawable and keeps the text from the
        // layout.
        if (mSP.getBoolean("Normal Stage 1-1 Clear",false)) {
            btn2.setBackgroundResource(R.drawable.normal_stage1_unlock);
            btn2.setText(R.string.normalStage1_2_StartButton);
        } else {
            btn2.setBackgroundResource(R.drawable.lock);
        }

        final Button btn3 = (Button)findViewById(R.id.normalStage1_3_StartButton);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // Stage 1-3 needs 1-2 cleared; each later button moves the required flag up by
                // one, ending with the boss needing 1-5.
                if (mSP.getBoolean("Normal Stage 1-2 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_3_TextureView.class);
                    } else {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 1-2 Clear",false)) {
            btn3.setBackgroundResource(R.drawable.normal_stage1_unlock);
            btn3.setText(R.string.normalStage1_3_StartButton);
        } else {
            btn3.setBackgroundResource(R.drawable.lock);
        }

        final Button btn4 = (Button)findViewById(R.id.normalStage1_4_StartButton);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 1-3 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_4_SurfaceView.class);
                    } else {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_4_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 1-3 Clear",false)) {
            btn4.setBackgroundResource(R.drawable.normal_stage1_unlock);
            btn4.setText(R.string.normalStage1_4_StartButton);
        } else {
            btn4.setBackgroundResource(R.drawable.lock);
        }

        final Button btn5 = (Button)findViewById(R.id.normalStage1_5_StartButton);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 1-4 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_5_SurfaceView.class);
                    } else {
                        mIntent = new Intent(NormalStage1_Select.this, NormalStage1_5_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 1-4 Clear",false)) {
            btn5.setBackgroundResource(R.drawable.normal_stage1_unlock);
            btn5.setText(R.string.normalStage1_5_StartButton);
        } else {
            btn5.setBackgroundResource(R.drawable.lock);
        }

        final Button btn6 = (Button)findViewById(R.id.normalBoss1_StartButton);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // The boss gate is the 1-5 clear flag, the last link in this world's chain.
                if (mSP.getBoolean("Normal Stage 1-5 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage1_Select.this, NormalBossStage1_SurfaceView.class);
                    } else {
                        mIntent = new Intent(NormalStage1_Select.this, NormalBossStage1_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // Unlike stages 1-2 to 1-5, the boss button gets only a background; its text stays as the
        // layout set it.
        if (mSP.getBoolean("Normal Stage 1-5 Clear",false)) {
            btn6.setBackgroundResource(R.drawable.normal_boss1_unlock);
        } else {
            btn6.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that leaving this screen is also unanimated, matching the launches
        // above.
        overridePendingTransition(0,0);
    }
}
