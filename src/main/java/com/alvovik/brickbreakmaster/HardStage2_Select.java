/*
 * Runs the hard chapter 2 stage-select screen in the same way as chapter 1, with buttons for
 * stages 2-1 to 2-5 and the boss. Every button except 2-1 is gated on the "Hard Stage 2-N Clear"
 * flag of the stage before it, read from the "Data" preferences when the screen is built, to pick
 * its look, and again on each click. "Mode" decides between SurfaceView and TextureView activities
 * where a stage has both. The banner ad depends on "remove_ad", and animations are disabled on
 * every transition.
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

public class HardStage2_Select extends AppCompatActivity {

    /**
     * Read both in onCreate and in each listener at click time; the listeners use the stored value
     * at the moment of the click.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;// 에디터
    /**
     * Rebuilt by each click before startActivity, so its earlier value never matters.
     */
    private Intent mIntent;
    private Sound mSound;

    /**
     * Stays null when ads are removed, because findViewById is only called in the ad branch.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.hard_stage2_select);
        // Volume keys control the music stream while this screen is visible.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound = new Sound(this);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // A missing "remove_ad" value counts as false, so the ad request is made by default.
        if(!mSP.getBoolean("remove_ad", false)){
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // The first stage is always playable; whatever "Mode" holds, its click opens
        // HardStage2_1_TextureView.
        final Button hardStage2_1_StartButton = (Button) findViewById(R.id.hardStage2_1_StartButton);
        hardStage2_1_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Sound Effect" setting defaults to true and is passed to Sound with index 0
                // before any unlock check.
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Mode", true)){
                    mIntent = new Intent(HardStage2_Select.this, HardStage2_1_TextureView.class);
                }else{
                    mIntent = new Intent(HardStage2_Select.this, HardStage2_1_TextureView.class);
                }
                startActivity(mIntent);
                // A zero enter and exit animation makes the new stage appear at once.
                overridePendingTransition(0, 0);
            }
        });
        Button hardStage2_2_StartButton = (Button) findViewById(R.id.hardStage2_2_StartButton);
        hardStage2_2_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // Without "Hard Stage 2-1 Clear" the click only plays the sound; stage 2-2 never
                // starts.
                if(mSP.getBoolean("Hard Stage 2-1 Clear", false)){
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_2_TextureView.class);
                    }else{
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        // Set once at creation: an unlocked button shows the chapter 2 unlock drawable plus its
        // label string, and a locked one shows only the lock drawable.
        if(mSP.getBoolean("Hard Stage 2-1 Clear", false)){
            hardStage2_2_StartButton.setBackgroundResource(R.drawable.hard_stage2_unlock);
            hardStage2_2_StartButton.setText(R.string.hardStage2_2_StartButton);
        }else{
            hardStage2_2_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage2_3_StartButton = (Button) findViewById(R.id.hardStage2_3_StartButton);
        hardStage2_3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 2-2 Clear", false)){
                    // Stage 2-3 is split by "Mode": true or unset opens the SurfaceView activity,
                    // and false opens the TextureView one.
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_3_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_3_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 2-2 Clear", false)){
            hardStage2_3_StartButton.setBackgroundResource(R.drawable.hard_stage2_unlock);
            hardStage2_3_StartButton.setText(R.string.hardStage2_3_StartButton);
        }else{
            hardStage2_3_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage2_4_StartButton = (Button) findViewById(R.id.hardStage2_4_StartButton);
        hardStage2_4_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 2-3 Clear", false)){
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_4_TextureView.class);
                    }else{
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_4_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 2-3 Clear", false)){
            hardStage2_4_StartButton.setBackgroundResource(R.drawable.hard_stage2_unlock);
            hardStage2_4_StartButton.setText(R.string.hardStage2_4_StartButton);
        }else{
            hardStage2_4_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button hardStage2_5_StartButton = (Button) findViewById(R.id.hardStage2_5_StartButton);
        hardStage2_5_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                if(mSP.getBoolean("Hard Stage 2-4 Clear", false)){
                    // Stage 2-5 opens HardStage2_5_SurfaceView whichever way "Mode" is set.
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_5_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage2_Select.this, HardStage2_5_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 2-4 Clear", false)){
            hardStage2_5_StartButton.setBackgroundResource(R.drawable.hard_stage2_unlock);
            hardStage2_5_StartButton.setText(R.string.hardStage2_5_StartButton);
        }else{
            hardStage2_5_StartButton.setBackgroundResource(R.drawable.lock);
        }
        
        Button hardBoss2_StartButton = (Button) findViewById(R.id.hardBoss2_StartButton);
        hardBoss2_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // The boss depends on "Hard Stage 2-5 Clear", the end of the 2-1 to 2-5 chain.
                if(mSP.getBoolean("Hard Stage 2-5 Clear", false)){
                    // Like 2-3, the boss has both activities: SurfaceView for "Mode" true,
                    // TextureView for false.
                    if(mSP.getBoolean("Mode", true)){
                        mIntent = new Intent(HardStage2_Select.this, HardBossStage2_SurfaceView.class);
                    }else{
                        mIntent = new Intent(HardStage2_Select.this, HardBossStage2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Hard Stage 2-5 Clear", false)){
            // An unlocked boss button changes only its background; its text stays as the layout
            // defines it.
            hardBoss2_StartButton.setBackgroundResource(R.drawable.hard_boss2_unlock);
        }else{
            hardBoss2_StartButton.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed(){
        // super finishes the activity, and the override after it stops the closing animation from
        // playing.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
