/*
 * Shows the first easy stage-select screen with six launch buttons: stage 1-1, stages 1-2 to 1-5,
 * and a boss stage. onCreate reads the private "Data" preferences and loads a banner ad unless
 * "remove_ad" is set. It then wires every button and paints each one after the first as locked or
 * unlocked. The stages are chained: a button beyond 1-1 reacts only when the previous stage's
 * "Clear" flag is true, and that same flag picks its background and label. Launches play a click
 * sound and turn off the transition animation, and so does leaving with back.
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

public class EasyStage1_Select extends AppCompatActivity {
    /**
     * Holds the shared "Data" preferences. The click handlers re-read progress flags, "Sound
     * Effect" and "Mode" from it on every click, so they see values stored after onCreate.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * One field shared by all six handlers. Each launch overwrites it before calling
     * startActivity, so it only ever holds the most recent target.
     */
    private Intent mIntent;
    /**
     * Built once per screen. Each successful launch calls pushSound(0, enabled), where enabled
     * comes from "Sound Effect" and defaults to true.
     */
    private Sound mSound;
    /**
     * Assigned only when ads are not removed. With "remove_ad" true, it stays null for the life of
     * the screen.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_stage1_select);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        //여기서부터 저장 데이터 설정.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The ad is requested only when "remove_ad" is missing or false, which means a fresh
        // install shows ads.
        if(!mSP.getBoolean("remove_ad",false)){
            mAdView = (AdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        //------------------E_1_1---------------------------------
        final Button easyStage1_1_Start = (Button)findViewById(R.id.easyStage1_1_StartButton);
        // Stage 1-1 has no lock check, so a click always launches it. "Mode" true or missing picks
        // the SurfaceView class, and false picks the TextureView class.
        easyStage1_1_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                if (mSP.getBoolean("Mode", true))
                    mIntent = new Intent(EasyStage1_Select.this, EasyStage1_1_SurfaceView.class);
                else
                    mIntent = new Intent(EasyStage1_Select.this, EasyStage1_1_TextureView.class);
                startActivity(mIntent);
                // Passing 0,0 suppresses both the enter and exit animations, so the stage appears
                // instantly.
                overridePendingTransition(0, 0);
            }
        });

        //----------------E_1_2----------------------------------------
        final Button easyStage1_2_Start = (Button)findViewById(R.id.easyStage1_2_StartButton);
        easyStage1_2_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, while the button's look is set only in onCreate.
                // So if 1-1 is cleared while this screen stays alive, a lock-drawn 1-2 button
                // still launches. A locked click does nothing, not even a sound.
                if (mSP.getBoolean("Easy Stage 1-1 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_2_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_2_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        //Easy 1-2 Lock 설정.
        if(mSP.getBoolean("Easy Stage 1-1 Clear",false)){
            // Only unlocked buttons get a label from resources. A locked one keeps the layout's
            // text and only swaps its background to the lock drawable.
            easyStage1_2_Start.setBackgroundResource(R.drawable.easy_stage1_unlock);
            easyStage1_2_Start.setText(R.string.easyStage1_2_StartButton);
        }
        else{
            easyStage1_2_Start.setBackgroundResource(R.drawable.lock);
        }


        //----------------E_1_3----------------------------------------
        final Button easyStage1_3_Start = (Button)findViewById(R.id.easyStage1_3_StartButton);
        easyStage1_3_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate, one step along: 1-3 needs "Easy Stage 1-2 Clear". For example, with
                // 1-1 and 1-2 cleared, the 1-2 and 1-3 buttons launch while 1-4, 1-5 and the boss
                // ignore clicks.
                if (mSP.getBoolean("Easy Stage 1-2 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_3_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_3_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        //Easy 1-3 Lock 설정.
        if(mSP.getBoolean("Easy Stage 1-2 Clear",false)){
            easyStage1_3_Start.setBackgroundResource(R.drawable.easy_stage1_unlock);
            easyStage1_3_Start.setText(R.string.easyStage1_3_StartButton);
        }
        else{
            easyStage1_3_Start.setBackgroundResource(R.drawable.lock);
        }


        //----------------E_1_4----------------------------------------
        final Button easyStage1_4_Start = (Button)findViewById(R.id.easyStage1_4_StartButton);
        easyStage1_4_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 1-4 opens only after 1-3 is recorded as cleared.
                if (mSP.getBoolean("Easy Stage 1-3 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_4_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_4_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        // This flag is the same key the 1-4 click handler checks, so the drawn lock state matches
        // the click gate as of onCreate.
        if(mSP.getBoolean("Easy Stage 1-3 Clear",false)){
            easyStage1_4_Start.setBackgroundResource(R.drawable.easy_stage1_unlock);
            easyStage1_4_Start.setText(R.string.easyStage1_4_StartButton);
        }
        else{
            easyStage1_4_Start.setBackgroundResource(R.drawable.lock);
        }

        //----------------E_1_5----------------------------------------
        final Button easyStage1_5_Start = (Button)findViewById(R.id.easyStage1_5_StartButton);
        easyStage1_5_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 1-5 opens only after 1-4 is cleared. If the key is missing, it counts as
                // not cleared.
                if (mSP.getBoolean("Easy Stage 1-4 Clear", false)) {//getBoolean(장소,비었을 때).
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_5_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage1_Select.this, EasyStage1_5_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        //Easy 1-5 Lock 설정.
        if(mSP.getBoolean("Easy Stage 1-4 Clear",false))
        {
            easyStage1_5_Start.setBackgroundResource(R.drawable.easy_stage1_unlock);
            easyStage1_5_Start.setText(R.string.easyStage1_5_StartButton);
        }
        else
        {
            easyStage1_5_Start.setBackgroundResource(R.drawable.lock);
        }

        //----------EASY BOSS--------------------------
        final Button easyBoss1_Start = (Button)findViewById(R.id.easyBoss1_StartButton);
        easyBoss1_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boss stage needs "Easy Stage 1-5 Clear", so the whole chain 1-1 through 1-5
                // must be done first.
                if (mSP.getBoolean("Easy Stage 1-5 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage1_Select.this, EasyBossStage1_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage1_Select.this, EasyBossStage1_SurfaceView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Easy Stage 1-5 Clear",false))
        {
            // The boss button uses its own unlock drawable and, unlike the stage buttons, is given
            // no label here.
            easyBoss1_Start.setBackgroundResource(R.drawable.easy_boss1_unlock);
        }
        else
        {
            easyBoss1_Start.setBackgroundResource(R.drawable.lock);
        }


    }
    //뒤로가기 버튼 눌러도 전환 애니메이션 실행안함.
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super.onBackPressed(), which starts finishing the screen, so that the exit
        // animation is replaced with none.
        overridePendingTransition(0,0);
    }
}
