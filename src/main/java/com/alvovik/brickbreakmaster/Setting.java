/*
 * Builds the settings screen. The music and sound-effect check boxes and the two mode buttons are
 * restored from the "Data" preferences file, and only then are listeners attached, which write
 * every change straight back with commit(). All listeners share the one editor mEditor. The four
 * color buttons all call colorSet, which reads whichever color radio button is checked and stores
 * its int under the key passed in. An ad view is loaded only while "remove_ad" is false.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Setting extends AppCompatActivity
{
	/**
	 * Opened on the "Data" file, which SkillSelect also opens by the same name, so both screens
	 * share the keys written here.
	 */
	private SharedPreferences mSP;
	/**
	 * A single editor is created once in onCreate and reused by every listener; each put is
	 * followed by commit(), so each key is saved synchronously on its own.
	 */
	private SharedPreferences.Editor mEditor;
	/**
	 * Holds the activity itself so the anonymous listeners can build the dialog with an activity
	 * context.
	 */
	private Context mContext;
	private Sound mSound;
	private RadioGroup mModeRG;
	private RadioGroup mColorRG;
	/**
	 * Checked means "Mode" is true; this button is the default when the key has never been
	 * written.
	 */
	private RadioButton mSetSurfaceViewModeButton;
	private RadioButton mSetTextureViewModeButton;
	/**
	 * Thirteen color choices tested in order by colorSet; each maps to one color int saved under
	 * the key for the chosen item.
	 */
	private RadioButton mBlack;
	private RadioButton mGray;
	private RadioButton mWhite;
	private RadioButton mBlue;
	private RadioButton mCyan;
	private RadioButton mPurple;
	private RadioButton mGreen1;
	private RadioButton mGreen2;
	private RadioButton mRed;
	private RadioButton mBrown;
	private RadioButton mOrange;
	private RadioButton mMagenta;
	private RadioButton mYellow;
	private AdView mAdView;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 컨트롤러
		setContentView(R.layout.setting_activity);

		// 볼륨 컨트롤 스트림
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 컨텍스트
		mContext = this;
		
		// SharedPreferences - 환경설정
		mSP = getSharedPreferences("Data", 0);
		mEditor = mSP.edit();
		
		// 모델 - 광고 불러오기
		if (!mSP.getBoolean("remove_ad", false))
		{
			mAdView = (AdView)findViewById(R.id.adView);
			
			// 광고 요청
			AdRequest adRequest = new AdRequest.Builder().build();
			
			// 광고 불러오기
			mAdView.loadAd(adRequest);
		}
		
		// 모델 - 사운드
		mSound = new Sound(this);
		
		// 모델 - music 체크 박스
		CheckBox mMusicCB = (CheckBox)findViewById(R.id.musicCheckBox);
		// The checked state is set before the listener is attached, so restoring it neither starts
		// nor pauses music nor rewrites the key.
		mMusicCB.setChecked(mSP.getBoolean("Music", true));
		mMusicCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				// Starts or pauses the shared player MainActivity.mBGM at once, then saves the
				// choice.
				if (isChecked)
					MainActivity.mBGM.start();
				else
					MainActivity.mBGM.pause();
				
				mEditor.putBoolean("Music", isChecked).commit();
			}
		});
		
		// 모델 - 효과음 체크 박스
		CheckBox mSEs = (CheckBox)findViewById(R.id.soundEffectCheckBox);
		// Defaults to true, and every sound call in this file reads "Sound Effect" with the same
		// default, so effects are on until the box is cleared.
		mSEs.setChecked(mSP.getBoolean("Sound Effect", true));
		mSEs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				mEditor.putBoolean("Sound Effect", isChecked).commit();
			}
		});
		
		// 외부 텍스트 - modeExplainButton 모드 설명
		Button mModeExplainButton = (Button)findViewById(R.id.modeExplainButton);
		mModeExplainButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The flag is read again on each click, so toggling the sound-effect box above
				// applies at once.
				mSound.firstRunSound(mSP.getBoolean("Sound Effect", true));
				
				AlertDialog.Builder notice = new AlertDialog.Builder(mContext);
				notice.setMessage(R.string.ModeExplainMessage);
				notice.setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
				
				AlertDialog emptyNotice = notice.create();
				// Touching outside does not close the dialog; only the OK button's cancel()
				// dismisses it.
				emptyNotice.setCanceledOnTouchOutside(false);
				emptyNotice.show();
			}
		});
		
		// 모델 - 모드 선택 버튼
		mSetSurfaceViewModeButton = (RadioButton)findViewById(R.id.setModeA_SurfaceView);
		mSetTextureViewModeButton = (RadioButton)findViewById(R.id.setModeB_TextureView);
		
		// 모델 - 모드 체크 유지
		if(mSP.getBoolean("Mode", true))
		{
			mSetSurfaceViewModeButton.setChecked(true);
			mSetTextureViewModeButton.setChecked(false);
		}
		else
		{
			mSetSurfaceViewModeButton.setChecked(false);
			mSetTextureViewModeButton.setChecked(true);
		}
		
		// 모델 - 모드 변경
		// 컨트롤러
		mModeRG = (RadioGroup)findViewById(R.id.setModeButtonGroup);
		mModeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				// Reads the two buttons rather than checkedId; if neither is checked, nothing is
				// written.
				if(mSetSurfaceViewModeButton.isChecked())
					mEditor.putBoolean("Mode", true).commit();
				else if(mSetTextureViewModeButton.isChecked())
					mEditor.putBoolean("Mode", false).commit();
			}
		});
		
		// 컨트롤러
		mColorRG = (RadioGroup)findViewById(R.id.colorTypeGroup);
		mColorRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Picking a color only plays a sound; nothing is saved until one of the four set
				// buttons calls colorSet.
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
			}
		});
		
		// 모델 - 13택
		mBlack = (RadioButton)findViewById(R.id.Black_Button);
		mGray = (RadioButton)findViewById(R.id.Gray_Button);
		mWhite = (RadioButton)findViewById(R.id.White_Button);
		mBlue = (RadioButton)findViewById(R.id.Blue_Button);
		mCyan = (RadioButton)findViewById(R.id.Cyan_Button);
		mPurple = (RadioButton)findViewById(R.id.Purple_Button);
		mGreen1 = (RadioButton)findViewById(R.id.Green1_Button);
		mGreen2 = (RadioButton)findViewById(R.id.Green2_Button);
		mRed = (RadioButton)findViewById(R.id.Red_Button);
		mBrown = (RadioButton)findViewById(R.id.Brown_Button);
		mOrange = (RadioButton)findViewById(R.id.Orange_Button);
		mMagenta = (RadioButton)findViewById(R.id.Magenta_Button);
		mYellow = (RadioButton)findViewById(R.id.Yellow_Button);
		
		// 외부 텍스트 - ballColorSetButton 공 색깔 설정 버튼
		Button mBallColorSet = (Button)findViewById(R.id.ballColorSetButton);
		mBallColorSet.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				// view is the pressed button, so its background becomes a preview of the color
				// stored under "Ball Color".
				colorSet(view, "Ball Color");
			}
		});
		
		// 외부 텍스트 - padColorSetButton 바 색깔 설정 버튼
		Button mPadColorSet = (Button)findViewById(R.id.padColorSetButton);
		mPadColorSet.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				colorSet(view, "Pad Color");
			}
		});
		
		// 외부 텍스트 - padHitPointColorSetButton 바 공 피격 부분 설정 버튼
		Button mHitColorSet = (Button)findViewById(R.id.padHitPointColorSetButton);
		mHitColorSet.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				colorSet(view, "Pad Hit Point Color");
			}
		});
		
		// 외부 텍스트 - padSideColorSetButton 바 측면 설정 버튼
		Button mSideColorSet = (Button)findViewById(R.id.padSideColorSetButton);
		mSideColorSet.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
				colorSet(view, "Pad Side Color");
			}
		});
	}
	
	// 색상 선택
	public void colorSet(View view, String color)
	{
		// The first checked button in this chain wins; for example, with Purple checked and key
		// "Pad Color", the button turns 0xFF7F007F and that int is stored under "Pad Color". With
		// no color checked, neither the view nor the preference changes.
		if(mBlack.isChecked())
		{
			view.setBackgroundColor(Color.BLACK);
			mEditor.putInt(color, Color.BLACK).commit();
		}
		else if(mGray.isChecked())
		{
			view.setBackgroundColor(Color.GRAY);
			mEditor.putInt(color, Color.GRAY).commit();
		}
		else if(mWhite.isChecked())
		{
			view.setBackgroundColor(Color.WHITE);
			mEditor.putInt(color, Color.WHITE).commit();
		}
		else if(mBlue.isChecked())
		{
			view.setBackgroundColor(Color.BLUE);
			mEditor.putInt(color, Color.BLUE).commit();
		}
		else if(mCyan.isChecked())
		{
			view.setBackgroundColor(Color.CYAN);
			mEditor.putInt(color, Color.CYAN).commit();
		}
		else if(mPurple.isChecked())
		{
			// Colors with no Color constant are written as literal ARGB ints, and the same literal
			// is used for the preview and for the saved value.
			view.setBackgroundColor(0xFF7F007F);
			mEditor.putInt(color, 0xFF7F007F).commit();
		}
		else if(mGreen1.isChecked())
		{
			view.setBackgroundColor(Color.GREEN);
			mEditor.putInt(color, Color.GREEN).commit();
		}
		else if(mGreen2.isChecked())
		{
			view.setBackgroundColor(0xFF007F00);
			mEditor.putInt(color, 0xFF007F00).commit();
		}
		else if(mRed.isChecked())
		{
			view.setBackgroundColor(Color.RED);
			mEditor.putInt(color, Color.RED).commit();
		}
		else if(mBrown.isChecked())
		{
			view.setBackgroundColor(0xFF964B00);
			mEditor.putInt(color, 0xFF964B00).commit();
		}
		else if(mOrange.isChecked())
		{
			view.setBackgroundColor(0xFFFF7F00);
			mEditor.putInt(color, 0xFFFF7F00).commit();
		}
		else if(mMagenta.isChecked())
		{
			view.setBackgroundColor(Color.MAGENTA);
			mEditor.putInt(color, Color.MAGENTA).commit();
		}
		else if(mYellow.isChecked())
		{
			view.setBackgroundColor(Color.YELLOW);
			mEditor.putInt(color, Color.YELLOW).commit();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Zero resource ids turn off the exit animation when returning to the previous screen.
		overridePendingTransition(0, 0);
	}
}
