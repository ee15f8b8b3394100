/*
 * Shows the hard mode world menu of three buttons, each opening the stage select screen for one
 * world. The first always opens. The second and third open only when the previous world's boss
 * clear flag is true in the "Data" preferences. That flag is checked once when the screen is
 * built, to pick the lock or world art, and again on each click.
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

public class HardStageSelect extends AppCompatActivity {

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
        setContentView(R.layout.hard_stage_select);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        mSP = this.getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The ad banner loads only when "remove_ad" is false or absent.
        if(!mSP.getBoolean("remove_ad", false)) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // One Button variable is reused for all three buttons; each listener is attached before
        // the variable moves on, and no listener reads it, so the reassignments do not affect
        // earlier buttons.
        Button mSelectButton = (Button)findViewById(R.id.hardStage1_SelectButton);
        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // World 1 has no gate: every click plays the sound and opens HardStage1_Select.
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                Intent intent = new Intent(HardStageSelect.this, HardStage1_Select.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        mSelectButton = (Button)findViewById(R.id.hardStage2_SelectButton);
        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Requires "Hard Boss 1 Clear"; a locked click only plays the sound.
                if(mSP.getBoolean("Hard Boss 1 Clear", false)) {
                    Intent intent = new Intent(HardStageSelect.this, HardStage2_Select.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Boss 1 Clear", false)) {
            // Once unlocked, the button is resized to 200 by 227 dp, converted to pixels for this
            // display and truncated to int, e.g. 400 by 454 px at density 2.0; requestLayout then
            // makes the new size take effect.
            mSelectButton.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, getResources().getDisplayMetrics());
            mSelectButton.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 227f, getResources().getDisplayMetrics());
            mSelectButton.requestLayout();

            mSelectButton.setBackgroundResource(R.drawable.hard_boss2_button_image);
        }
        else
            mSelectButton.setBackgroundResource(R.drawable.lock);

        mSelectButton = (Button)findViewById(R.id.hardStage3_SelectButton);
        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Requires "Hard Boss 2 Clear", so worlds unlock strictly in order.
                if(mSP.getBoolean("Hard Boss 2 Clear", false)) {
                    Intent intent = new Intent(HardStageSelect.this, HardStage3_Select.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // This button keeps its layout size; only the background switches between the world 3 art
        // and the lock.
        if(mSP.getBoolean("Hard Boss 2 Clear", false))
            mSelectButton.setBackgroundResource(R.drawable.hard_boss3);
        else
            mSelectButton.setBackgroundResource(R.drawable.lock);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen, and the zero transition that follows removes the exit
        // animation.
        super.onBackPressed(); //뒤로 가기
        overridePendingTransition(0, 0);
    }
}
