/*
 * Shows the normal-mode world selection screen, whose three buttons open the select screens for
 * worlds 1 to 3. World 1 is always open, world 2 needs the "Normal Boss 1 Clear" flag and world 3
 * the "Normal Boss 2 Clear" flag. These flags are read from the "Data" preferences when onCreate
 * styles the buttons and again on each tap. A tap plays the click sound whenever sound effects are
 * on, even on a locked world, and every screen change runs without a transition animation.
 */
package com.alvovik.brickbreakmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NormalStageSelect extends AppCompatActivity
{
    private Sound mSound;
    private AdView mAdView;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.normal_stage_select);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The banner ad is loaded only when "remove_ad" is unset or false.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        }

        // The first world has no unlock check, so its listener always starts NormalStage1_Select.
        Button normalStage1_SelectButton = (Button)findViewById(R.id.normalStage1_SelectButton);
        normalStage1_SelectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                Intent intent = new Intent(NormalStageSelect.this, NormalStage1_Select.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        final Button normalStage2_SelectButton = (Button)findViewById(R.id.normalStage2_SelectButton);
        normalStage2_SelectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // A locked world ignores the tap apart from the sound.
                if (mSP.getBoolean("Normal Boss 1 Clear", false))
                {
                    Intent intent = new Intent(NormalStageSelect.this, NormalStage2_Select.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Boss 1 Clear", false))
        {
            // TypedValue.applyDimension converts density-independent units to pixels for this
            // screen; for example, 150 dp at a density factor of 2.0 gives 300 px, and the int
            // cast drops any fraction.
            normalStage2_SelectButton.getLayoutParams().width = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics()));
            normalStage2_SelectButton.getLayoutParams().height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 295, getResources().getDisplayMetrics()));
            // The layout params object is edited in place, so requestLayout is needed for the new
            // width and height to take effect.
            normalStage2_SelectButton.requestLayout();
            normalStage2_SelectButton.setBackgroundResource(R.drawable.normal_boss2);
        }
        else
        {
            // The locked state keeps the size from the layout file and only swaps in the lock
            // image.
            normalStage2_SelectButton.setBackgroundResource(R.drawable.lock);
        }

        Button normalStage3_SelectButton = (Button)findViewById(R.id.normalStage3_SelectButton);
        normalStage3_SelectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                if (mSP.getBoolean("Normal Boss 2 Clear", false))
                {
                    Intent intent = new Intent(NormalStageSelect.this, NormalStage3_Select.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if (mSP.getBoolean("Normal Boss 2 Clear", false))
        {
            // World 3's unlocked art uses its own size, 183 by 250 dp, converted to pixels the
            // same way as world 2's.
            normalStage3_SelectButton.getLayoutParams().width = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 183, getResources().getDisplayMetrics()));
            normalStage3_SelectButton.getLayoutParams().height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()));
            normalStage3_SelectButton.requestLayout();
            normalStage3_SelectButton.setBackgroundResource(R.drawable.normal_boss3);
        }
        else
        {
            normalStage3_SelectButton.setBackgroundResource(R.drawable.lock);
        }
    }

    /**
     * Back navigation also skips the exit animation.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
