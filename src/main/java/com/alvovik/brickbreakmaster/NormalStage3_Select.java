/*
 * Shows the stage 3 level select screen, where each of six buttons launches one level activity.
 * Each button after the first opens only once the level before it is marked cleared in the "Data"
 * preferences. onCreate reads those flags at build time to choose a lock or unlocked background
 * and label, and each click listener reads them again, so a tap on a locked button plays the click
 * sound but starts nothing. The "Mode" flag, read at click time, chooses between the SurfaceView
 * and TextureView activity classes for most levels. Transitions are turned off with
 * overridePendingTransition(0, 0) both when entering a level and when going back.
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

public class NormalStage3_Select extends AppCompatActivity
{
    /**
     * Holds the most recently built launch intent; each click listener overwrites it before
     * calling startActivity, so it carries nothing from one tap to the next.
     */
    private Intent mIntent;
    /**
     * Click-sound player created in onCreate and shared by all six listeners.
     */
    private Sound mSound;
    private AdView mAdView;
    /**
     * Shared "Data" preferences holding the sound, mode, ad and level-clear flags read throughout
     * this screen.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.normal_stage3_select);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        // Preferences must be loaded before the ad check and before any button state is set, since
        // both read flags from it.
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // A banner ad is requested only when "remove_ad" is false or absent; otherwise mAdView
        // stays null and the layout's ad view is never loaded.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        }

        Button normalStage3_1_StartButton = (Button)findViewById(R.id.normalStage3_1_StartButton);
        normalStage3_1_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sound index 0 plays on every tap, and the second argument passes the "Sound
                // Effect" setting, which defaults to on when it has never been saved.
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // "Mode" defaults to true, so a player who never changed it gets the SurfaceView
                // version.
                if (mSP.getBoolean("Mode", true))
                {
                    mIntent = new Intent(NormalStage3_Select.this, NormalStage3_1_SurfaceView.class);
                }
                else
                {
                    mIntent = new Intent(NormalStage3_Select.this, NormalStage3_1_TextureView.class);
                }
                startActivity(mIntent);
                // Passing 0 for both animations suppresses the activity transition, matching
                // onBackPressed.
                overridePendingTransition(0, 0);
            }
        });

        // Declared final because the anonymous listener refers to it, as does the lock styling
        // further down.
        final Button normalStage3_2_StartButton = (Button)findViewById(R.id.normalStage3_2_StartButton);
        normalStage3_2_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The flag is read again on every tap, so a level cleared while this screen waits
                // in the back stack becomes launchable at once, even though its background and
                // text change only when onCreate runs again.
                if (mSP.getBoolean("Normal Stage 3-1 Clear", false))
                {
                    if (mSP.getBoolean("Mode", true))
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_2_SurfaceView.class);
                    }
                    else
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // Unlocked buttons get the stage 3 artwork and their level label; locked ones only swap in
        // the lock drawable and keep whatever text the layout gives them.
        if (mSP.getBoolean("Normal Stage 3-1 Clear", false))
        {
            normalStage3_2_StartButton.setBackgroundResource(R.drawable.normal_stage3_unlock);
            normalStage3_2_StartButton.setText(R.string.normalStage3_2_StartButton);
        }
        else
        {
            normalStage3_2_StartButton.setBackgroundResource(R.drawable.lock);
        }

        final Button normalStage3_3_StartButton = (Button)findViewById(R.id.normalStage3_3_StartButton);
        normalStage3_3_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 3-2 Clear", false))
                {
                    if (mSP.getBoolean("Mode", true))
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_3_SurfaceView.class);
                    }
                    else
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // Same pattern one step on: level 3-3 unlocks from the 3-2 clear flag.
        if (mSP.getBoolean("Normal Stage 3-2 Clear", false))
        {
            normalStage3_3_StartButton.setBackgroundResource(R.drawable.normal_stage3_unlock);
            normalStage3_3_StartButton.setText(R.string.normalStage3_3_StartButton);
        }
        else
        {
            normalStage3_3_StartButton.setBackgroundResource(R.drawable.lock);
        }

        final Button normalStage3_4_StartButton = (Button)findViewById(R.id.normalStage3_4_StartButton);
        normalStage3_4_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 3-3 Clear", false))
                {
                    if (mSP.getBoolean("Mode", true))
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_4_SurfaceView.class);
                    }
                    else
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_4_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 3-3 Clear", false))
        {
            normalStage3_4_StartButton.setBackgroundResource(R.drawable.normal_stage3_unlock);
            normalStage3_4_StartButton.setText(R.string.normalStage3_4_StartButton);
        }
        else
        {
            normalStage3_4_StartButton.setBackgroundResource(R.drawable.lock);
        }

        final Button normalStage3_5_StartButton = (Button)findViewById(R.id.normalStage3_5_StartButton);
        normalStage3_5_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Level 3-5 is gated on the 3-4 clear flag.
                if (mSP.getBoolean("Normal Stage 3-4 Clear", false))
                {
                    if (mSP.getBoolean("Mode", true))
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_5_SurfaceView.class);
                    }
                    else
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalStage3_5_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 3-4 Clear", false))
        {
            normalStage3_5_StartButton.setBackgroundResource(R.drawable.normal_stage3_unlock);
            normalStage3_5_StartButton.setText(R.string.normalStage3_5_StartButton);
        }
        else
        {
            normalStage3_5_StartButton.setBackgroundResource(R.drawable.lock);
        }

        // The boss button follows the same gating, keyed on "Normal Stage 3-5 Clear".
        Button normalBoss3_StartButton = (Button)findViewById(R.id.normalBoss3_StartButton);
        normalBoss3_StartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Stage 3-5 Clear", false))
                {
                    if (mSP.getBoolean("Mode", true))
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalBossStage3_SurfaceView.class);
                    }
                    else
                    {
                        mIntent = new Intent(NormalStage3_Select.this, NormalBossStage3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Stage 3-5 Clear", false))
        {
            // Unlike the level buttons, the unlocked boss button gets only a background image and
            // no label text.
            normalBoss3_StartButton.setBackgroundResource(R.drawable.normal_boss3_unlock);
        }
        else
        {
            normalBoss3_StartButton.setBackgroundResource(R.drawable.lock);
        }
    }

    /**
     * Runs the default back handling first, then cancels the exit animation so returning to the
     * previous screen is instant too.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
