/*
 * Builds a gallery of tutorial pages, one text view and image view per stage or boss, and fills a
 * page only when its "... First Run" flag in the "Data" preferences is false. A missing key reads
 * as true, so those pages stay blank. A filled text view gets a title, a blank line and a message;
 * a filled image view gets its picture and a white background. Each image is two thirds of the
 * stored screen width wide, and that width divided by a per-page constant tall. Ads load unless
 * "remove_ad" is set, and back closes the screen with no animation.
 */
package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FirstRunCollected extends AppCompatActivity {

    /**
     * Shared "Data" preferences, the source of the first-run flags and the saved screen size.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mScreenWidth,mScreenHeight;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_run_collected);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSP=getSharedPreferences("Data",MODE_PRIVATE);
        mEditor=mSP.edit();
        // Screen size comes from preferences rather than being measured here; if "Screen Width
        // Size" was never stored, the default 0 makes every image 0 by 0.
        mScreenWidth=mSP.getInt("Screen Width Size",0);
        mScreenHeight=mSP.getInt("Screen Height Size",0);
        // With ads removed the AdView is never looked up and mAdView stays null.
        if (!mSP.getBoolean("remove_ad",false)) {
            mAdView=findViewById(R.id.adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // All views are looked up first, so each block below only fills them; views whose flag is
        // not false are left untouched.
        TextView easyStage1_1_FirstRunText=findViewById(R.id.easyStage1_1_FirstRunText);
        ImageView easyStage1_1_FirstRunImage=findViewById(R.id.easyStage1_1_FirstRunImage);

        TextView easyStage1_2_FirstRunText=findViewById(R.id.easyStage1_2_FirstRunText);
        ImageView easyStage1_2_FirstRunImage=findViewById(R.id.easyStage1_2_FirstRunImage);

        TextView easyStage1_3_FirstRunText=findViewById(R.id.easyStage1_3_FirstRunText);
        ImageView easyStage1_3_FirstRunImage=findViewById(R.id.easyStage1_3_FirstRunImage);

        TextView easyStage1_4_FirstRunText=findViewById(R.id.easyStage1_4_FirstRunText);
        ImageView easyStage1_4_FirstRunImage=findViewById(R.id.easyStage1_4_FirstRunImage);

        TextView easyStage1_5_FirstRunText=findViewById(R.id.easyStage1_5_FirstRunText);
        ImageView easyStage1_5_FirstRunImage=findViewById(R.id.easyStage1_5_FirstRunImage);

        TextView easyBoss1_FirstRunText=findViewById(R.id.easyBoss1_FirstRunText);
        ImageView easyBoss1_FirstRunImage=findViewById(R.id.easyBoss1_FirstRunImage);

        TextView easyStage2_1_FirstRunText1=findViewById(R.id.easyStage2_1_FirstRunText1);
        ImageView easyStage2_1_FirstRunImage1=findViewById(R.id.easyStage2_1_FirstRunImage1);
        TextView easyStage2_1_FirstRunText2=findViewById(R.id.easyStage2_1_FirstRunText2);
        ImageView easyStage2_1_FirstRunImage2=findViewById(R.id.easyStage2_1_FirstRunImage2);

        TextView easyBoss2_FirstRunText=findViewById(R.id.easyBoss2_FirstRunText);
        ImageView easyBoss2_FirstRunImage=findViewById(R.id.easyBoss2_FirstRunImage);

        TextView easyStage3_1_FirstRunText=findViewById(R.id.easyStage3_1_FirstRunText);
        ImageView easyStage3_1_FirstRunImage=findViewById(R.id.easyStage3_1_FirstRunImage);

        TextView normalBoss2_FirstRunText1=findViewById(R.id.normalBoss2_FirstRunText1);
        ImageView normalBoss2_FirstRunImage=findViewById(R.id.normalBoss2_FirstRunImage);
        TextView normalBoss2_FirstRunText2=findViewById(R.id.normalBoss2_FirstRunText2);

        // Only a stored false fills this page; a missing key defaults to true and leaves it blank.
        if (!mSP.getBoolean("Easy Stage 1-1 First Run",true)) {
            easyStage1_1_FirstRunText.append(getString(R.string.EasyStage1_1_FirstRunTitle));
            // The blank line separates title from message; append adds after any text the view
            // already holds instead of replacing it.
            easyStage1_1_FirstRunText.append("\n\n");
            easyStage1_1_FirstRunText.append(getString(R.string.EasyStage1_1_FirstRunMessage));

            easyStage1_1_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_1);
            // Width is two thirds of the screen: with a stored width of 1080, (float)1080 / 1.5 =
            // 720 px.
            easyStage1_1_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            // Height is that width divided by 1.420: 720 / 1.420 = 507.04, and the int cast drops
            // the fraction to 507. Each page below uses its own divisor in the same way.
            easyStage1_1_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.420f);
            // A white background fills any part of the view the picture does not cover.
            easyStage1_1_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Stage 1-2 First Run",true)) {
            easyStage1_2_FirstRunText.append(getString(R.string.EasyStage1_2_FirstRunTitle));
            easyStage1_2_FirstRunText.append("\n\n");
            easyStage1_2_FirstRunText.append(getString(R.string.EasyStage1_2_FirstRunMessage));

            easyStage1_2_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_2);
            easyStage1_2_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyStage1_2_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.416f);
            easyStage1_2_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Stage 1-3 First Run",true)) {
            easyStage1_3_FirstRunText.append(getString(R.string.EasyStage1_3_FirstRunTitle));
            easyStage1_3_FirstRunText.append("\n\n");
            easyStage1_3_FirstRunText.append(getString(R.string.EasyStage1_3_FirstRunMessage));

            easyStage1_3_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_3);
            easyStage1_3_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyStage1_3_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.364f);
            easyStage1_3_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Stage 1-4 First Run",true)) {
            easyStage1_4_FirstRunText.append(getString(R.string.EasyStage1_4_FirstRunTitle));
            easyStage1_4_FirstRunText.append("\n\n");
            easyStage1_4_FirstRunText.append(getString(R.string.EasyStage1_4_FirstRunMessage));

            easyStage1_4_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_4);
            easyStage1_4_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            // A divisor below 1 makes the image taller than it is wide: 720 / 0.868 = 829.49,
            // truncated to 829.
            easyStage1_4_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/0.868f);
            easyStage1_4_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Stage 1-5 First Run",true)) {
            easyStage1_5_FirstRunText.append(getString(R.string.EasyStage1_5_FirstRunTitle));
            easyStage1_5_FirstRunText.append("\n\n");
            easyStage1_5_FirstRunText.append(getString(R.string.EasyStage1_5_FirstRunMessage));

            easyStage1_5_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_5);
            easyStage1_5_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            // With the same 720 px width, 720 / 1.938 = 371.52 gives a height of 371, a wide,
            // short image.
            easyStage1_5_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.938f);
            easyStage1_5_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Boss 1 First Run",true)) {
            easyBoss1_FirstRunText.append(getString(R.string.EasyBoss1_FirstRunTitle));
            easyBoss1_FirstRunText.append("\n\n");
            easyBoss1_FirstRunText.append(getString(R.string.EasyBoss1_FirstRunMessage));

            easyBoss1_FirstRunImage.setImageResource(R.drawable.tutorial_easy_boss1);
            easyBoss1_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyBoss1_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.927f);
            easyBoss1_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        // Stage 2-1 has two text and image pairs under one flag, so both pairs are filled together
        // or not at all.
        if (!mSP.getBoolean("Easy Stage 2-1 First Run",true)) {
            easyStage2_1_FirstRunText1.append(getString(R.string.EasyStage2_1_FirstRunTitle1));
            easyStage2_1_FirstRunText1.append("\n\n");
            easyStage2_1_FirstRunText1.append(getString(R.string.EasyStage2_1_FirstRunMessage1));

            easyStage2_1_FirstRunImage1.setImageResource(R.drawable.tutorial_easy_stage2_1_1);
            easyStage2_1_FirstRunImage1.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyStage2_1_FirstRunImage1.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.007f);
            easyStage2_1_FirstRunImage1.setBackgroundColor(Color.WHITE);

            easyStage2_1_FirstRunText2.append(getString(R.string.EasyStage2_1_FirstRunTitle2));
            easyStage2_1_FirstRunText2.append("\n\n");
            easyStage2_1_FirstRunText2.append(getString(R.string.EasyStage2_1_FirstRunMessage2));

            easyStage2_1_FirstRunImage2.setImageResource(R.drawable.tutorial_easy_stage2_1_2);
            easyStage2_1_FirstRunImage2.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyStage2_1_FirstRunImage2.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.330f);
            easyStage2_1_FirstRunImage2.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Boss 2 First Run",true)) {
            easyBoss2_FirstRunText.append(getString(R.string.EasyBoss2_FirstRunTitle));
            easyBoss2_FirstRunText.append("\n\n");
            easyBoss2_FirstRunText.append(getString(R.string.EasyBoss2_FirstRunMessage));

            easyBoss2_FirstRunImage.setImageResource(R.drawable.tutorial_easy_boss2);
            easyBoss2_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            // Here too the divisor is below 1: 720 / 0.954 = 754.72, so the image is 720 by 754.
            easyBoss2_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/0.954f);
            easyBoss2_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        if (!mSP.getBoolean("Easy Stage 3-1 First Run",true)) {
            easyStage3_1_FirstRunText.append(getString(R.string.EasyStage3_1_FirstRunTitle));
            easyStage3_1_FirstRunText.append("\n\n");
            easyStage3_1_FirstRunText.append(getString(R.string.EasyStage3_1_FirstRunMessage));

            easyStage3_1_FirstRunImage.setImageResource(R.drawable.tutorial_easy_stage3_1);
            easyStage3_1_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            easyStage3_1_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f/1.007f);
            easyStage3_1_FirstRunImage.setBackgroundColor(Color.WHITE);
        }

        // Normal Boss 2 also fills two text views under one flag but has only one image.
        if (!mSP.getBoolean("Normal Boss 2 First Run",true)) {
            normalBoss2_FirstRunText1.append(getString(R.string.NormalBoss2_FirstRunTitle1));
            normalBoss2_FirstRunText1.append("\n\n");
            normalBoss2_FirstRunText1.append(getString(R.string.NormalBoss2_FirstRunMessage1));

            normalBoss2_FirstRunImage.setImageResource(R.drawable.tutorial_normal_boss2);
            normalBoss2_FirstRunImage.getLayoutParams().width=(int)((float)mScreenWidth/1.5f);
            // There is no divisor, so the image is square: 720 by 720 for a stored width of 1080.
            normalBoss2_FirstRunImage.getLayoutParams().height=(int)((float)mScreenWidth/1.5f);
            normalBoss2_FirstRunImage.setBackgroundColor(Color.WHITE);

            normalBoss2_FirstRunText2.append(getString(R.string.NormalBoss2_FirstRunTitle2));
            normalBoss2_FirstRunText2.append("\n\n");
            normalBoss2_FirstRunText2.append(getString(R.string.NormalBoss2_FirstRunMessage2));
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the gallery and suppresses the closing animation.
        super.onBackPressed();
        overridePendingTransition(0,0);
    }
}
