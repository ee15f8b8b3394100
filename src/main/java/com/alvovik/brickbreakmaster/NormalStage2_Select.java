/*
 * Runs the stage-select screen for the second normal world: stages 2-1 to 2-5 plus a boss, each
 * started from its own button once unlocked. In onCreate, the private "Data" preferences decide
 * whether a banner ad is requested. They also decide whether each button shows unlocked art and a
 * label or the lock drawable. A button opens when the previous stage's clear flag is true, and 2-1
 * has no check at all. On a press, the listener plays a click sound, re-reads the needed flag and
 * the "Mode" flag, and starts the chosen activity with no transition; going back is also
 * unanimated.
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

public class NormalStage2_Select extends AppCompatActivity {

    /**
     * Read-only source of the remove_ad, Sound Effect, Mode and stage clear flags used on this
     * screen.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AdView mAdView;
    /**
     * Reassigned by whichever listener passes its gate, immediately before it is passed to
     * startActivity.
     */
    private Intent mIntent;
    private Sound mSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.normal_stage2_select);

        // Routes the volume keys to the music stream while this screen is showing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound = new Sound(this);

        mSP = getSharedPreferences("Data",MODE_PRIVATE);
        mEditor = mSP.edit();

        // Ads load unless remove_ad is stored as true. When it is true, findViewById is skipped
        // and mAdView remains null.
        if (!mSP.getBoolean("remove_ad",false)) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Button btn1 = (Button)findViewById(R.id.normalStage2_1_StartButton);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound 0 is the press feedback for all six buttons; Sound Effect counts as
                // enabled when it was never saved.
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // Stage 2-1 starts with no clear-flag check, so it is playable whenever this
                // screen is.
                if (mSP.getBoolean("Mode",true)) {
                    mIntent = new Intent(NormalStage2_Select.this, NormalStage2_1_SurfaceView.class);
                } else {
                    mIntent = new Intent(NormalStage2_Select.this, NormalStage2_1_SurfaceView.class);
                }
                startActivity(mIntent);
                overridePendingTransition(0,0);
            }
        });

        final Button btn2 = (Button)findViewById(R.id.normalStage2_2_StartButton);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // The 2-1 flag is fetched fresh on every press. A locked press still plays the
                // click sound but starts nothing.
                if (mSP.getBoolean("Normal Stage 2-1 Clear",false)) {
                    // With Mode absent or true, the SurfaceView variant of stage 2-2 opens; false
                    // opens the TextureView one.
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_2_SurfaceView.class);
                    } else {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // The face is fixed at creation: unlocked art plus the 2-2 label when 2-1 is cleared,
        // otherwise the lock drawable and the layout's text.
        if (mSP.getBoolean("Normal Stage 2-1 Clear",false)) {
            btn2.setBackgroundResource(R.drawable.normal_stage2_unlock);
            btn2.setText(R.string.normalStage2_2_StartButton);
        } else {
            btn2.setBackgroundResource(R.drawable.lock);
        }

        final Button btn3 = (Button)findViewById(R.id.normalStage2_3_StartButton);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // Stage 2-3 is gated on 2-2; the buttons after it continue the same one-step chain
                // through 2-4 and 2-5.
                if (mSP.getBoolean("Normal Stage 2-2 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_3_SurfaceView.class);
                    } else {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 2-2 Clear",false)) {
            btn3.setBackgroundResource(R.drawable.normal_stage2_unlock);
            btn3.setText(R.string.normalStage2_3_StartButton);
        } else {
            btn3.setBackgroundResource(R.drawable.lock);
        }

        final Button btn4 = (Button)findViewById(R.id.normalStage2_4_StartButton);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // Clearing 2-3 is what opens this button; the preference is looked up at press
                // time, not cached from onCreate.
                if (mSP.getBoolean("Normal Stage 2-3 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_4_TextureView.class);
                    } else {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_4_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 2-3 Clear",false)) {
            btn4.setBackgroundResource(R.drawable.normal_stage2_unlock);
            btn4.setText(R.string.normalStage2_4_StartButton);
        } else {
            btn4.setBackgroundResource(R.drawable.lock);
        }

        final Button btn5 = (Button)findViewById(R.id.normalStage2_5_StartButton);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 2-4 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_5_TextureView.class);
                    } else {
                        mIntent = new Intent(NormalStage2_Select.this, NormalStage2_5_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 2-4 Clear",false)) {
            btn5.setBackgroundResource(R.drawable.normal_stage2_unlock);
            btn5.setText(R.string.normalStage2_5_StartButton);
        } else {
            btn5.setBackgroundResource(R.drawable.lock);
        }

        final Button btn6 = (Button)findViewById(R.id.normalBoss2_StartButton);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));

                // The boss opens only after 2-5 is cleared, the final link of this world's chain.
                if (mSP.getBoolean("Normal Stage 2-5 Clear",false)) {
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent = new Intent(NormalStage2_Select.this, NormalBossStage2_TextureView.class);
                    } else {
                        mIntent = new Intent(NormalStage2_Select.this, NormalBossStage2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // Only the background changes for the boss button; no label is set, so the layout's text
        // is kept.
        if (mSP.getBoolean("Normal Stage 2-5 Clear",false)) {
            btn6.setBackgroundResource(R.drawable.normal_boss2_unlock);
        } else {
            btn6.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that returning from this screen also skips the transition animation.
        overridePendingTransition(0,0);
    }
}
