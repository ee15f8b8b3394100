/*
 * Shows the stage-select screen for easy world 3, where five stages and a boss unlock one after
 * another. onCreate reads the "Data" preferences and loads a banner ad unless "remove_ad" is set.
 * It then wires each button and gives it a lock or unlocked look from the clear flag of the stage
 * before it. Stage 3-1 needs no flag; each later button plays the click sound and starts its game
 * activity only when that earlier flag is true, read again at each tap. Every launch and back
 * press runs with no transition animation.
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

public class EasyStage3_Select extends AppCompatActivity {

    /**
     * Shared "Data" preferences, holding the settings read here (sound, mode, ad removal) and the
     * per-stage clear flags that gate the buttons.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Shared by every click handler; each tap overwrites it with the activity to launch just
     * before starting it.
     */
    private Intent mIntent;
    private Sound mSound;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_stage3_select);
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSound=new Sound(this);
        mSP=getSharedPreferences("Data",MODE_PRIVATE);
        mEditor=mSP.edit();
        // With ads removed the AdView is never looked up, so mAdView stays null; nothing else in
        // this class reads it.
        if (!mSP.getBoolean("remove_ad",false)) {
            mAdView=findViewById(R.id.adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Button easyStage3_1_StartButton=findViewById(R.id.easyStage3_1_StartButton);
        easyStage3_1_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 3-1 has no unlock check, so a tap always sounds and launches. The "Sound
                // Effect" setting, defaulting to on, is handed to the Sound object together with
                // sound index 0.
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                // "Mode" defaults to true, which here opens the SurfaceView version of stage 3-1;
                // false opens the TextureView version.
                if (mSP.getBoolean("Mode",true)) {
                    mIntent=new Intent(EasyStage3_Select.this,EasyStage3_1_SurfaceView.class);
                } else {
                    mIntent=new Intent(EasyStage3_Select.this,EasyStage3_1_TextureView.class);
                }
                startActivity(mIntent);
                // Zero for both animation resources turns off the transition, so the game screen
                // appears at once.
                overridePendingTransition(0,0);
            }
        });

        Button easyStage3_2_StartButton=findViewById(R.id.easyStage3_2_StartButton);
        easyStage3_2_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked button swallows the tap: while 3-1 is not cleared, no sound plays and
                // nothing starts.
                if (mSP.getBoolean("Easy Stage 3-1 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_2_TextureView.class);
                    } else {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_2_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0,0);
                }
            }
        });

        // The look is set only here in onCreate, so it reflects the flag as it stood when the
        // screen was built, while the click check above reads the flag anew on every tap. A
        // missing key counts as not cleared and shows the lock image; an unlocked button also gets
        // its stage label.
        if (mSP.getBoolean("Easy Stage 3-1 Clear",false)) {
            easyStage3_2_StartButton.setBackgroundResource(R.drawable.easy_stage3_unlock);
            easyStage3_2_StartButton.setText(R.string.easyStage3_2_StartButton);
        } else {
            easyStage3_2_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button easyStage3_3_StartButton=findViewById(R.id.easyStage3_3_StartButton);
        easyStage3_3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 3-3 needs 3-2 cleared; the same chain continues up to the boss, which
                // needs 3-5 cleared.
                if (mSP.getBoolean("Easy Stage 3-2 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_3_SurfaceView.class);
                    } else {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_3_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0,0);
                }
            }
        });

        if (mSP.getBoolean("Easy Stage 3-2 Clear",false)) {
            easyStage3_3_StartButton.setBackgroundResource(R.drawable.easy_stage3_unlock);
            easyStage3_3_StartButton.setText(R.string.easyStage3_3_StartButton);
        } else {
            easyStage3_3_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button easyStage3_4_StartButton=findViewById(R.id.easyStage3_4_StartButton);
        easyStage3_4_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSP.getBoolean("Easy Stage 3-3 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    // As for stage 3-1, Mode true opens the SurfaceView class for 3-4 and false
                    // opens the TextureView class.
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_4_SurfaceView.class);
                    } else {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_4_TextureView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0,0);
                }
            }
        });

        if (mSP.getBoolean("Easy Stage 3-3 Clear",false)) {
            easyStage3_4_StartButton.setBackgroundResource(R.drawable.easy_stage3_unlock);
            easyStage3_4_StartButton.setText(R.string.easyStage3_4_StartButton);
        } else {
            easyStage3_4_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button easyStage3_5_StartButton=findViewById(R.id.easyStage3_5_StartButton);
        easyStage3_5_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSP.getBoolean("Easy Stage 3-4 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_5_SurfaceView.class);
                    } else {
                        mIntent=new Intent(EasyStage3_Select.this,EasyStage3_5_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0,0);
                }
            }
        });

        if (mSP.getBoolean("Easy Stage 3-4 Clear",false)) {
            easyStage3_5_StartButton.setBackgroundResource(R.drawable.easy_stage3_unlock);
            easyStage3_5_StartButton.setText(R.string.easyStage3_5_StartButton);
        } else {
            easyStage3_5_StartButton.setBackgroundResource(R.drawable.lock);
        }

        Button easyBoss3_StartButton=findViewById(R.id.easyBoss3_StartButton);
        easyBoss3_StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSP.getBoolean("Easy Stage 3-5 Clear",false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));
                    if (mSP.getBoolean("Mode",true)) {
                        mIntent=new Intent(EasyStage3_Select.this,EasyBossStage3_SurfaceView.class);
                    } else {
                        mIntent=new Intent(EasyStage3_Select.this,EasyBossStage3_SurfaceView.class);
                    }
                    startActivity(mIntent);
                    overridePendingTransition(0,0);
                }
            }
        });

        // The boss button gets its own unlock image and no label text is set in either case.
        if (mSP.getBoolean("Easy Stage 3-5 Clear",false)) {
            easyBoss3_StartButton.setBackgroundResource(R.drawable.easy_boss3_unlock);
        } else {
            easyBoss3_StartButton.setBackgroundResource(R.drawable.lock);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and returns to the one below it; the call after it removes the
        // closing animation.
        super.onBackPressed();
        overridePendingTransition(0,0);
    }
}
