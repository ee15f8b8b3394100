/*
 * Shows the easy-mode world picker, where world 1 is always open and worlds 2 and 3 unlock once
 * the boss of the world before is cleared. onCreate reads the "Data" preferences, loads a banner
 * ad unless "remove_ad" is set, and wires the three buttons. It also sets each locked button's
 * image from the boss clear flags. A tap on an unlocked button plays the click sound and opens
 * that world's screen with no transition animation; a tap on a locked one does nothing.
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

public class EasyStageSelect extends AppCompatActivity {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_stage_select);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound=new Sound(this);
        mSP=getSharedPreferences("Data",MODE_PRIVATE);
        mEditor=mSP.edit();
        if (!mSP.getBoolean("remove_ad",false)) {
            mAdView=findViewById(R.id.adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Button easyStage1_SelectButton=findViewById(R.id.easyStage1_SelectButton);
        // No clear flag is checked, so world 1 always opens, through its world map.
        easyStage1_SelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                Intent easyStage1Select=new Intent(EasyStageSelect.this,EasyStage1_World.class);
                startActivity(easyStage1Select);
                overridePendingTransition(0,0);
            }
        });

        Button easyStage2_SelectButton=findViewById(R.id.easyStage2_SelectButton);
        easyStage2_SelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each tap, so world 2 opens as soon as "Easy Boss 1 Clear" is
                // true, even if the image set in onCreate still shows the lock.
                if (mSP.getBoolean("Easy Boss 1 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    Intent easyStage2Select=new Intent(EasyStageSelect.this,EasyStage2_Select.class);
                    startActivity(easyStage2Select);
                    overridePendingTransition(0,0);
                }
            }
        });

        // The image is chosen once, at creation, from the same flag; a missing key counts as not
        // cleared and shows the lock.
        if (mSP.getBoolean("Easy Boss 1 Clear",false)) {
            easyStage2_SelectButton.setBackgroundResource(R.drawable.easy_boss2);
        } else {
            easyStage2_SelectButton.setBackgroundResource(R.drawable.lock);
        }

        Button easyStage3_SelectButton=findViewById(R.id.easyStage3_SelectButton);
        easyStage3_SelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // World 3 needs the world 2 boss cleared and opens the EasyStage3_Select screen.
                if (mSP.getBoolean("Easy Boss 2 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    Intent easyStage3Select=new Intent(EasyStageSelect.this,EasyStage3_Select.class);
                    startActivity(easyStage3Select);
                    overridePendingTransition(0,0);
                }
            }
        });

        if (mSP.getBoolean("Easy Boss 2 Clear",false)) {
            easyStage3_SelectButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            easyStage3_SelectButton.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the picker and suppresses the closing animation.
        super.onBackPressed();
        overridePendingTransition(0,0);
    }
}
