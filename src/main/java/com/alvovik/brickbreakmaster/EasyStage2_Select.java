/*
 * Shows the second easy stage-select screen with six launch buttons: stage 2-1, stages 2-2 to 2-5,
 * and a boss stage. onCreate reads the private "Data" preferences and loads a banner ad unless
 * "remove_ad" is set. It then wires the buttons and draws each one after 2-1 locked or unlocked
 * from its predecessor's "Clear" flag. Clicks re-check that flag, so a locked button ignores
 * presses, and a launch plays a click sound and disables the screen transition. Back navigation
 * likewise suppresses the animation.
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

public class EasyStage2_Select extends AppCompatActivity {
    /**
     * The shared "Data" preferences. Progress, sound and mode values are all read from here, both
     * in onCreate and on each click.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Overwritten by whichever handler fires last; it is never read outside the handler that just
     * set it.
     */
    private Intent mIntent;
    /**
     * Created once per screen. Launches pass the "Sound Effect" setting, which defaults to true,
     * as pushSound's second argument.
     */
    private Sound mSound;
    /**
     * Left null when "remove_ad" is true, because the lookup and ad load are skipped.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_stage2_select);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSound = new Sound(this);

        //여기서부터 저장 데이터 설정.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // A missing "remove_ad" key counts as false, so ads load unless removal has been recorded.
        if(!mSP.getBoolean("remove_ad",false)){
            mAdView = (AdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        //------------------E_2_1---------------------------------
        final Button easyStage2_1_Start = (Button)findViewById(R.id.easyStage2_1_StartButton);
        easyStage2_1_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 2-1 is always playable. No "Clear" flag is checked before the sound and
                // launch.
                mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                if (mSP.getBoolean("Mode", true))
                    mIntent = new Intent(EasyStage2_Select.this, EasyStage2_1_SurfaceView.class);
                else
                    mIntent = new Intent(EasyStage2_Select.this, EasyStage2_1_TextureView.class);
                startActivity(mIntent);
                overridePendingTransition(0, 0);
            }
        });

        //----------------E_2_2----------------------------------------
        final Button easyStage2_2_Start = (Button)findViewById(R.id.easyStage2_2_StartButton);
        easyStage2_2_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires "Easy Stage 2-1 Clear" at the moment of the click. Without it the
                // handler does nothing, with no sound and no launch.
                if (mSP.getBoolean("Easy Stage 2-1 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_2_TextureView.class);
                    else
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_2_TextureView.class);
                    startActivity(mIntent);
                    // A zero-zero override removes the open animation, as on every launch here.
                    overridePendingTransition(0, 0);
                }
            }
        });
        //Easy 2_2 Lock 설정.
        if(mSP.getBoolean("Easy Stage 2-1 Clear",false)){
            // Unlocked buttons use the stage 2 unlock drawable and take their label from string
            // resources. Locked ones show only the lock drawable.
            easyStage2_2_Start.setBackgroundResource(R.drawable.easy_stage2_unlock);
            easyStage2_2_Start.setText(R.string.easyStage2_2_StartButton);
        }
        else{
            easyStage2_2_Start.setBackgroundResource(R.drawable.lock);
        }


        //----------------E_2_3----------------------------------------
        final Button easyStage2_3_Start = (Button)findViewById(R.id.easyStage2_3_StartButton);
        easyStage2_3_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 2-3 opens only after 2-2 is cleared. For example, with just 2-1 cleared,
                // only the 2-1 and 2-2 buttons respond.
                if (mSP.getBoolean("Easy Stage 2-2 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_3_TextureView.class);
                    else
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_3_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        //Easy 2-3 Lock 설정.
        if(mSP.getBoolean("Easy Stage 2-2 Clear",false)){
            easyStage2_3_Start.setBackgroundResource(R.drawable.easy_stage2_unlock);
            easyStage2_3_Start.setText(R.string.easyStage2_3_StartButton);
        }
        else{
            easyStage2_3_Start.setBackgroundResource(R.drawable.lock);
        }


        //----------------E_2_4----------------------------------------
        final Button easyStage2_4_Start = (Button)findViewById(R.id.easyStage2_4_StartButton);
        easyStage2_4_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 2-4 opens only after 2-3 is cleared.
                if (mSP.getBoolean("Easy Stage 2-3 Clear", false)) {//getBoolean(장소,비었을 때).
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    // "Mode" true or missing launches the SurfaceView class for 2-4, and false
                    // launches the TextureView class.
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_4_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_4_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        if(mSP.getBoolean("Easy Stage 2-3 Clear",false)){
            easyStage2_4_Start.setBackgroundResource(R.drawable.easy_stage2_unlock);
            easyStage2_4_Start.setText(R.string.easyStage2_4_StartButton);
        }
        else{
            easyStage2_4_Start.setBackgroundResource(R.drawable.lock);
        }

        //----------------E_2_5----------------------------------------
        final Button easyStage2_5_Start = (Button)findViewById(R.id.easyStage2_5_StartButton);
        easyStage2_5_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stage 2-5 opens only after 2-4 is cleared.
                if (mSP.getBoolean("Easy Stage 2-4 Clear", false)) {//getBoolean(장소,비었을 때).
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_5_TextureView.class);
                    else
                        mIntent = new Intent(EasyStage2_Select.this, EasyStage2_5_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        //Easy 2-5 Lock 설정.
        if(mSP.getBoolean("Easy Stage 2-4 Clear",false))
        {
            easyStage2_5_Start.setBackgroundResource(R.drawable.easy_stage2_unlock);
            easyStage2_5_Start.setText(R.string.easyStage2_5_StartButton);
        }
        else
        {
            easyStage2_5_Start.setBackgroundResource(R.drawable.lock);
        }

        //----------EASY BOSS--------------------------
        final Button easyBoss2_Start = (Button)findViewById(R.id.easyBoss2_StartButton);
        easyBoss2_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boss stage needs "Easy Stage 2-5 Clear", so 2-1 through 2-5 must all be
                // cleared first.
                if (mSP.getBoolean("Easy Stage 2-5 Clear", false)) {
                    mSound.pushSound(0,mSP.getBoolean("Sound Effect", true));
                    // "Mode" true or missing picks the boss SurfaceView class, and false picks the
                    // boss TextureView class.
                    if (mSP.getBoolean("Mode", true))
                        mIntent = new Intent(EasyStage2_Select.this, EasyBossStage2_SurfaceView.class);
                    else
                        mIntent = new Intent(EasyStage2_Select.this, EasyBossStage2_TextureView.class);
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        if(mSP.getBoolean("Easy Stage 2-5 Clear",false))
        {
            // The boss button gets a boss-specific unlock drawable and no text.
            easyBoss2_Start.setBackgroundResource(R.drawable.easy_boss2_unlock);
        }
        else
        {
            easyBoss2_Start.setBackgroundResource(R.drawable.lock);
        }


    }
    //뒤로가기 버튼 눌러도 전환 애니메이션 실행안함.
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super.onBackPressed(), which starts finishing the screen, so the exit
        // animation is replaced with none.
        overridePendingTransition(0,0);
    }
}
