/*
 * Lets the player equip one of three skills, saving the choice as "Skill N Equip" flags in the
 * shared "Data" preferences. onCreate calls setSkill1, setSkill2 and setSkill3, and each of them
 * finds its image and button, attaches a toggle listener and sets the initial text. The
 * setSkillN_EquipButtonText helpers pick the equip label from the upgrade and "double_mp" flags.
 * Skill 1 is always open, while skills 2 and 3 stay locked until "Easy Boss 2 Clear" or "Easy Boss
 * 3 Clear" is set. Equipping a skill writes false to the other two flags.
 */
package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SkillSelect extends AppCompatActivity
{	
	/**
	 * Same "Data" file that the settings screen uses; the equip flags written here are committed
	 * one key at a time.
	 */
	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;
	private Sound mSound;
	private ImageView mSkillImage1; 	// 스킬 이미지뷰 1
	private ImageView mSkillImage2; 	// 스킬 이미지뷰 2
	private ImageView mSkillImage3; 	// 스킬 이미지뷰 3
	/**
	 * Button fields are assigned in setSkill1 to setSkill3 and then used by the text helpers, so
	 * all three setSkill calls must finish before any click can reach a helper.
	 */
	private Button mSkillSelect1; 		// 스킬 선택 버튼 1
	private Button mSkillSelect2; 		// 스킬 선택 버튼 2
	private Button mSkillSelect3;		// 스킬 선택 버튼 3
	private AdView mAdView;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// 컨트롤러
		setContentView(R.layout.skill_select_activity);
		
		// 볼륨 컨트롤 스트림
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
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
		
		// Skill 메소드
		setSkill1();
		setSkill2();
		setSkill3();
	}
	
	public void setSkill1()
	{
		
		// Skill 1 이미지뷰 - bossFromSkillImage1
		mSkillImage1 = (ImageView)findViewById(R.id.bossFromSkillImage1);
	
		// Skill 1 버튼
		mSkillSelect1 = (Button)findViewById(R.id.bossFromSkillSelect1);
		mSkillSelect1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// 모델 - equip 사운드
				mSound.equipSound(mSP.getBoolean("Sound Effect", mSP.getBoolean("Sound Effect", true)));
				
				// Skill Equip 1 버튼
				// 버튼 누를 때마다 texts 전환 + 버튼 동작 전환
				// Skill 2, 3 Equip False
				if(mSP.getBoolean("Skill 1 Equip", false))
				{
					setSkill1_EquipButtonText();
					
					mEditor.putBoolean("Skill 1 Equip", false).commit();
				}
				else
				{
					mSkillSelect1.setText(R.string.Skill_Unequip);
					
					// The other labels are reset only for unlocked skills, so locked buttons are
					// not given equip text.
					if(mSP.getBoolean("Easy Boss 2 Clear", false))
						setSkill2_EquipButtonText();
					
					if(mSP.getBoolean("Easy Boss 3 Clear", false))
						setSkill3_EquipButtonText();
					
					// Three separate commits; for example, equipping skill 1 while skill 3 is
					// equipped leaves flags 1 true, 2 false, 3 false.
					mEditor.putBoolean("Skill 1 Equip", true).commit();
					mEditor.putBoolean("Skill 2 Equip", false).commit();
					mEditor.putBoolean("Skill 3 Equip", false).commit();
				}
			}
			
		});

		// 01 장착 여부에 따른 버튼 텍스트 설정
		if(mSP.getBoolean("Skill 1 Equip", false))
		{
			mSkillSelect1.setText(R.string.Skill_Unequip);
		}
		else
		{
			setSkill1_EquipButtonText();
		}	
	}
	
	
	public void setSkill2()
	{
		
		// Skill 2 이미지뷰 - bossFromSkillImage2
		mSkillImage2 = (ImageView)findViewById(R.id.bossFromSkillImage2);	
		
		// Skill 2 버튼
		mSkillSelect2 = (Button)findViewById(R.id.bossFromSkillSelect2);
		mSkillSelect2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Clicks on a locked skill do nothing, not even a sound.
				if(mSP.getBoolean("Easy Boss 2 Clear", false))
				{
					// 모델 - equip 사운드
					mSound.equipSound(mSP.getBoolean("Sound Effect", mSP.getBoolean("Sound Effect", true)));
					
					// Skill Equip 2 버튼
					// 버튼 누를 때마다 texts 전환 + 버튼 동작 전환
					// Skill 1, 3 Equip False
					if(mSP.getBoolean("Skill 2 Equip", false))
					{
						setSkill2_EquipButtonText();
						
						mEditor.putBoolean("Skill 2 Equip", false).commit();
					}
					else
					{
						// Resets both other labels to equip text and then marks this skill
						// equipped, mirroring the skill 1 listener.
						setSkill1_EquipButtonText();
						
						mSkillSelect2.setText(R.string.Skill_Unequip);
						
						setSkill3_EquipButtonText();					
						
						mEditor.putBoolean("Skill 1 Equip", false).commit();
						mEditor.putBoolean("Skill 2 Equip", true).commit();
						mEditor.putBoolean("Skill 3 Equip", false).commit();
					}
				}
			}
			
		});		
		
		// 02 획득 여부에 따른 이미지 뷰 설정
		if(mSP.getBoolean("Easy Boss 2 Clear", false))
		{
			mSkillImage2.setBackgroundResource(R.drawable.easy_boss2);
			
			if(mSP.getBoolean("Skill 2 Equip", false))
			{
				mSkillSelect2.setText(R.string.Skill_Unequip);
			}
			else
			{
				setSkill2_EquipButtonText();
			}
		}
		else
		{
			mSkillImage2.setBackgroundResource(R.drawable.lock);
		}			
		
	}
	
	public void setSkill3()
	{	
		
		// Skill 3 이미지뷰 - bossFromSkillImage3
		mSkillImage3 = (ImageView)findViewById(R.id.bossFromSkillImage3);	
		
		// Skill 3 버튼
		mSkillSelect3 = (Button)findViewById(R.id.bossFromSkillSelect3);
		mSkillSelect3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(mSP.getBoolean("Easy Boss 3 Clear", false))
				{
					// 모델 - equip 사운드
					mSound.equipSound(mSP.getBoolean("Sound Effect", mSP.getBoolean("Sound Effect", true)));
					
					// Skill Equip 3 버튼
					// 버튼 누를 때마다 texts 전환 + 버튼 동작 전환
					// Skill 1, 2 Equip False
					if(mSP.getBoolean("Skill 3 Equip", false))
					{
						setSkill3_EquipButtonText();
						
						mEditor.putBoolean("Skill 3 Equip", false).commit();
					}
					else
					{
						setSkill1_EquipButtonText();
						
						setSkill2_EquipButtonText();
						
						mSkillSelect3.setText(R.string.Skill_Unequip);
						
						mEditor.putBoolean("Skill 1 Equip", false).commit();
						mEditor.putBoolean("Skill 2 Equip", false).commit();
						mEditor.putBoolean("Skill 3 Equip", true).commit();
					}
				}
			}
					
		});		
		
		// 03 획득 여부에 따른 이미지 뷰 설정
		if(mSP.getBoolean("Easy Boss 3 Clear", false))
		{
			mSkillImage3.setBackgroundResource(R.drawable.easy_boss3);
			
			if(mSP.getBoolean("Skill 3 Equip", false))
			{
				mSkillSelect3.setText(R.string.Skill_Unequip);
			}
			else
			{
				setSkill3_EquipButtonText();
			}
		}
		else
		{
			mSkillImage3.setBackgroundResource(R.drawable.lock);
		}	
		
	}
	
	
	public void setSkill1_EquipButtonText()
	{
		// Four labels from two flags: the middle digit follows "double_mp" (1 off, 2 on) and the
		// last follows "Skill 1 Upgrade"; for example, not upgraded with double_mp on gives
		// Skill_Equip1_2_1.
		if(!mSP.getBoolean("Skill 1 Upgrade",false))
		{
			if(!mSP.getBoolean("double_mp",false))
			{
				mSkillSelect1.setText(R.string.Skill_Equip1_1_1);
			}
			else
			{
				mSkillSelect1.setText(R.string.Skill_Equip1_2_1);
			}
		}
		else
		{
			if(!mSP.getBoolean("double_mp",false))
			{
				mSkillSelect1.setText(R.string.Skill_Equip1_1_2);
			}
			else
			{
				mSkillSelect1.setText(R.string.Skill_Equip1_2_2);
			}
		}			
	}
	
	public void setSkill2_EquipButtonText()
	{
		// Same two-flag pattern as skill 1, but reading "Skill 2 Upgrade".
		if(!mSP.getBoolean("Skill 2 Upgrade",false))
		{
			if(!mSP.getBoolean("double_mp",false))
			{
				mSkillSelect2.setText(R.string.Skill_Equip2_1_1);
			}
			else
			{
				mSkillSelect2.setText(R.string.Skill_Equip2_2_1);
			}
		}
		else
		{
			if(!mSP.getBoolean("double_mp",false))
			{
				mSkillSelect2.setText(R.string.Skill_Equip2_1_2);
			}
			else
			{
				mSkillSelect2.setText(R.string.Skill_Equip2_2_2);
			}					
		}
	}

	
	public void setSkill3_EquipButtonText()
	{
		// Skill 3 has no upgrade key, so only "double_mp" chooses between its two labels.
		if(!mSP.getBoolean("double_mp",false))
		{
			mSkillSelect3.setText(R.string.Skill_Equip3_1);
		}
		else
		{
			mSkillSelect3.setText(R.string.Skill_Equip3_2);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Disables the exit transition, as the settings screen does.
		overridePendingTransition(0, 0);
	}
}
