/*
 * Shows the hell stage selection screen. It loads a banner ad unless the stored remove_ad flag is
 * set. Each of its three stage buttons plays a click sound and starts its stage activity with
 * transitions turned off. Stage 1 is always open; stages 2 and 3 start only when the previous
 * stage's clear flag is true in the Data preferences, and otherwise their buttons show a lock
 * image.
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

public class HellStageSelect extends AppCompatActivity {

	private Intent mIntent;
	private Sound mSound;
	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;

	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hell_stage_select);

		// Routes the volume keys to the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mSound = new Sound(this);
		
		mSP = this.getSharedPreferences("Data", 0);
		mEditor = mSP.edit();

		if (!mSP.getBoolean("remove_ad", false)) {
			// Look up the AdView as a resource and load a request.
			mAdView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

    	Button buttonHellStage1 = (Button)findViewById(R.id.hellStage1_SelectButton);
    	buttonHellStage1.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// The Sound Effect setting counts as on when it has never been stored.
    			mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				// Mode defaults to true, which picks the SurfaceView version of stage 1; false
				// picks the TextureView one.
				if(mSP.getBoolean("Mode", true)){
					mIntent = new Intent(HellStageSelect.this, HellStage1_SurfaceView.class);
				}else{
					mIntent = new Intent(HellStageSelect.this, HellStage1_TextureView.class);
				}
				startActivity(mIntent);
				// Passing 0 for both animations starts the stage with no transition animation.
				overridePendingTransition(0, 0);
    		}
    	});
        
    	Button buttonHellStage2 = (Button)findViewById(R.id.hellStage2_SelectButton);
    	buttonHellStage2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// The sound comes before the clear-flag check, so it plays even when the stage is
    			// locked.
    			mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				if(mSP.getBoolean("Hell Stage 1 Clear", false)){
					if(mSP.getBoolean("Mode", true)){
						mIntent = new Intent(HellStageSelect.this, HellStage2_SurfaceView.class);
					}else{
						mIntent = new Intent(HellStageSelect.this, HellStage2_TextureView.class);
					}
					startActivity(mIntent);
					overridePendingTransition(0, 0);
				}
    		}
    	});
    	
		// The lock artwork is chosen once in onCreate, but the clear flag is read again on every
		// click.
		if(mSP.getBoolean("Hell Stage 1 Clear", false)){
			buttonHellStage2.setBackgroundResource(R.drawable.hell_boss);
		}else{
			buttonHellStage2.setBackgroundResource(R.drawable.lock);
		}
        
    	Button buttonHellStage3 = (Button)findViewById(R.id.hellStage3_SelectButton);
    	buttonHellStage3.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				if(mSP.getBoolean("Hell Stage 2 Clear", false)){
					if(mSP.getBoolean("Mode", true)){
						mIntent = new Intent(HellStageSelect.this, HellStage3_SurfaceView.class);
					}else{
						mIntent = new Intent(HellStageSelect.this, HellStage3_SurfaceView.class);
					}
					startActivity(mIntent);
					overridePendingTransition(0, 0);
				}
    		}
    	});
    	if(mSP.getBoolean("Hell Stage 2 Clear", false)){
			buttonHellStage3.setBackgroundResource(R.drawable.hell_boss);
		}else{
			buttonHellStage3.setBackgroundResource(R.drawable.lock);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
    	// The transition animation is also turned off when leaving, matching the instant switch
    	// used when starting a stage.
    	overridePendingTransition(0, 0);
	}

}
