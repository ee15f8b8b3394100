package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

public class HardBossStage2_TextureView extends AppCompatActivity implements methodZip,RewardedVideoAdListener {

	 private HardBoss2 mBoss;
	 private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
	 private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20], mBossAttack2_Right = new HardBoss2_Attack2[20];
	 private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;

	private float mPadLeft, mPadRight, mPadTop, mPadBottom;
	 
	 private Pad mPad;
	
	 private int mHP;

	 private float mBossLeft, mBossRight, mBossTop,mBossBottom;
	 private float mBossLeft_Left,mBossRight_Left,mBossTop_Left,mBossBottom_Left;
	 private float mBossLeft_Right,mBossRight_Right,mBossTop_Right,mBossBottom_Right;
	 
	 private int mBossHP_Num;
	 
	 private float mBallRadius;
	 
	 private Random mRan = new Random();
	 private Boom1[] mBoom1 = new Boom1[150], mBoom4_Pad = new Boom1[100];
	 
	 private Sound mSound;
	 private boolean mSoundEffect;
	 
	 
	 //스킬2
	 private int mSkill2_Speed,mSkill2_Damage;
	 private boolean mSkill2_BossCollisionSwitch,mSkill2_Switch;
     
	class GameView extends TextureView implements TextureView.SurfaceTextureListener,View.OnTouchListener, methodZip{

     public void checkBossCollision_Skill2() {
		if(mBoss.getSwitch()) {
			// Counts as contact when the pad straddles the boss's bottom, top, left or right edge,
			// or the pad centre lies inside the boss. The last clause binds as its own AND group.
			if(((mPadRight>mBossLeft && mPadLeft<mBossRight) && (mPadTop<mBossBottom && mPadBottom>mBossBottom))||
			((mPadRight>mBossLeft && mPadLeft<mBossRight) && (mPadTop<mBossTop && mPadBottom>mBossTop))||
			((mPadRight>mBossLeft && mPadLeft<mBossLeft) && (mPadTop<mBossBottom && mPadBottom>mBossTop))||
			((mPadRight>mBossRight && mPadLeft<mBossRight) && (mPadTop<mBossBottom && mPadBottom>mBossTop))||
			(mPad.getX()>mBossLeft && mPad.getX()<mBossRight) && (mPad.getY()>mBossTop && mPad.getY()<mBossBottom)
			){
				// The flag limits damage to one hit per charge. Later frames of the same contact
				// skip this block until the flag is cleared below.
				if(mSkill2_BossCollisionSwitch==false) {
					if(mSound!=null) {
					mSound.skill2_CollisionSound(mSoundEffect);
					}
					boom3_Pad(mPad.getX(),mPadTop);
					//스킬2
					mSkill2_Speed=0;
					mBossHP_Num=mBossHP_Num-mSkill2_Damage;
					mSkill2_BossCollisionSwitch=true;
				}
				
				// The skill ends only once every pad explosion from the hit has finished. Until
				// then the flag stays set, so no extra damage is dealt. Every slot of mBoom4_Pad
				// must be filled before this runs.
				int count=0;
				for(Boom1 boom:mBoom4_Pad) {
					if(boom.getCollisionCheck()==true) {
						count++;
					}
				}
				if(count==0) {
				mSkill2_BossCollisionSwitch=false;
				
				//스킬2
				mSkill2_Switch=false;
				// Restores the pad height saved before the charge began.
				mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
				HardBossStage2_TextureView.this.skill2_End();
				}
			}
		}else {
			// While the boss switch is off, the boss has separate left and right hitboxes. Both
			// share one flag, so touching both still deals damage only once.
			if(((mPadRight>mBossLeft_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossBottom_Left))||
					((mPadRight>mBossLeft_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossTop_Left && mPadBottom>mBossTop_Left))||
					((mPadRight>mBossLeft_Left && mPadLeft<mBossLeft_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossTop_Left))||
					((mPadRight>mBossRight_Left && mPadLeft<mBossRight_Left) && (mPadTop<mBossBottom_Left && mPadBottom>mBossTop_Left))||
					(mPad.getX()>mBossLeft_Left && mPad.getX()<mBossRight_Left) && (mPad.getY()>mBossTop_Left && mPad.getY()<mBossBottom_Left)
					){
						if(mSkill2_BossCollisionSwitch==false) {
							if(mSound!=null) {
							mSound.skill2_CollisionSound(mSoundEffect);
							}
							boom3_Pad(mPad.getX(),mPadTop);
							//스킬2
							mSkill2_Speed=0;
							mBossHP_Num=mBossHP_Num-mSkill2_Damage;
							mSkill2_BossCollisionSwitch=true;
						}
						int count=0;
						for(Boom1 boom:mBoom4_Pad) {
							if(boom.getCollisionCheck()==true) {
								count++;
							}
						}
						if(count==0) {
						mSkill2_BossCollisionSwitch=false;
						
						//스킬2
						mSkill2_Switch=false;
						mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
						}
					}
			
			if(((mPadRight>mBossLeft_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossBottom_Right))||
					((mPadRight>mBossLeft_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossTop_Right && mPadBottom>mBossTop_Right))||
					((mPadRight>mBossLeft_Right && mPadLeft<mBossLeft_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossTop_Right))||
					((mPadRight>mBossRight_Right && mPadLeft<mBossRight_Right) && (mPadTop<mBossBottom_Right && mPadBottom>mBossTop_Right))||
					(mPad.getX()>mBossLeft_Right && mPad.getX()<mBossRight_Right) && (mPad.getY()>mBossTop_Right && mPad.getY()<mBossBottom_Right)
					){
						if(mSkill2_BossCollisionSwitch==false) {
							if(mSound!=null) {
							mSound.skill2_CollisionSound(mSoundEffect);
							}
							boom3_Pad(mPad.getX(),mPadTop);
							//스킬2
							mSkill2_Speed=0;
							mBossHP_Num=mBossHP_Num-mSkill2_Damage;
							mSkill2_BossCollisionSwitch=true;
						}
						int count=0;
						for(Boom1 boom:mBoom4_Pad) {
							if(boom.getCollisionCheck()==true) {
								count++;
							}
						}
						if(count==0) {
						mSkill2_BossCollisionSwitch=false;
						
						//스킬2
						mSkill2_Switch=false;
						mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
						HardBossStage2_TextureView.this.skill2_End();
						}
					}
		}
	}
     
     
     public void checkBossAttack1_Collision() {
 		// Every slot of mBossAttack1 must be filled; the distance is computed even for inactive
 		// attacks.
 		for(HardBoss2_Attack1 attack:mBossAttack1) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				// A hit is a centre distance under three ball radii. For example, a radius of 10
 				// gives a hit zone of 30.
 				if(mBallRadius*3>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					// Turning the projectile off makes each one cost HP only once.
 					attack.setSwitch(false);
 				}	
 			}
 		}	
 	}
 	
 	public void checkBossAttack2_Collision() {
 		for(HardBoss2_Attack2 attack:mBossAttack2_Left) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				// Uses a smaller zone than attack 1: with a radius of 10, the zone is 25.
 				if(mBallRadius*2.5>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					attack.setSwitch(false);
 				}	
 			}
 		}
 		for(HardBoss2_Attack2 attack:mBossAttack2_Right) {
 			float diffX,diffY,distance;
 			diffX = mPad.getX()-attack.getX();
 			diffY = mPad.getY()-attack.getY();
 			distance = (float) Math.sqrt(diffX*diffX+diffY*diffY);
 			
 			if(attack.getSwitch()==true) {
 				if(mBallRadius*2.5>distance) {
 					mHP-=3;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 					attack.setSwitch(false);
 				}	
 			}
 		}
 	}
 	
 	/**
 	 * The attack is never switched off here, so every check while overlapping costs 1 HP. If the
 	 * pad overlaps both halves, it loses 2 HP per check.
 	 */
 	public void checkBossAttack3_LeftCollision() {
 		if(mBossAttack3_Left.getSwitch()) {
 			// Vertical overlap first, then horizontal overlap against the pad's hit points.
 			if(mPad.getTop()<=mBossAttack3_Left.getAttackBottom_Left()
 					&& mPad.getBottom()>=mBossAttack3_Left.getAttackTop_Left()){
 				if(mBossAttack3_Left.getAttackRight_Left()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Left.getAttackLeft_Left()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 		
 		if(mBossAttack3_Left.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Left.getAttackBottom_Right()
 					&& mPad.getBottom()>=mBossAttack3_Left.getAttackTop_Right()){
 				if(mBossAttack3_Left.getAttackRight_Right()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Left.getAttackLeft_Right()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 	}
 	
 	public void checkBossAttack3_RightCollision() {
 		if(mBossAttack3_Right.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Right.getAttackBottom_Left()
 					&& mPad.getBottom()>=mBossAttack3_Right.getAttackTop_Left()){
 				if(mBossAttack3_Right.getAttackRight_Left()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Right.getAttackLeft_Left()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 		
 		if(mBossAttack3_Right.getSwitch()) {
 			if(mPad.getTop()<=mBossAttack3_Right.getAttackBottom_Right()
 					&& mPad.getBottom()>=mBossAttack3_Right.getAttackTop_Right()){
 				if(mBossAttack3_Right.getAttackRight_Right()>=mPad.getLeftHitPoint()
 				&& mBossAttack3_Right.getAttackLeft_Right()<=mPad.getRightHitPoint()) {
 					mHP-=1;
 					mPad.setAlphaSwitch(true);
 					mPad.setAlphaIndex123(0);
 					boom2_2(mPad.getX(),mPad.getY());
 				}
 			}
 		}
 	}
     
     
     /**
      * When pv is true, the boss takes attackFor damage and an item roll is made at the hit point.
      * Explosion particles start either way.
      */
     public void boom1(float x, float y, int direction,int attackFor,boolean pv) {
 		if(pv==true) {
 			mBossHP_Num-=attackFor;
 			if(mSound!=null) {
				// Picks one of three hit sound variants, from 0 to 2.
				mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
 			}
 			setItemPercent(x, y);
 		}
		// start at most 15 idle explosion particles
		int started=0;
		// Only idle particles are reused. If fewer than 15 are idle, only those start, and active
		// ones keep their state.
		for(Boom1 boom:mBoom1) {
			if(boom.getCollisionCheck()==false) {
				boom.setLocationAndSpeedXY(x, y);
				boom.setDirection(direction);
				boom.setCollisionCheck(true);
				started++;
			}
			if(started>=15) {
				break;
			}
		}
	}

	  }
}
