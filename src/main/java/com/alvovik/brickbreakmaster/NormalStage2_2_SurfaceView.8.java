package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip,
                                                                             RewardedVideoAdListener {
    
    
    /* 시스템 클래스*/
    private SharedPreferences mSP;
    private Sound mSound;
    
    /* 시스템 필드*/
    private int mScreenWidth, mScreenHeight;
    
    /* 메인 필드*/
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private MovingBlock1[] mBlocks = new MovingBlock1[20];
    private float mBallRadius;
    private int mSkill2_Speed;
    private int mPadY_Location;
    private Ball mBall;
    
    /* 아이템 필드*/
	private Boom1[] mBoom4 = new Boom1[100];
	private ItemDraw[] mItemDraw = new ItemDraw[50];
	private Skill3[] mSkill3;
	private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor, mItemTimer_SizeUp;
	private int mItemTimer_Magnet, mItemTimer_LengthUp;
	private int mItemTimer_ArrowFire, mItemPercent;
	
	private TextView mItemImage_Meteor, mItemImage_SizeUp;
	private TextView mItemImage_Magnet, mItemImage_LengthUp;
	private TextView mItemImage_ArrowFire, mItemText_Meteor;
	
	private TextView mItemText_ArrowFire, mItemText_Magnet;
	private TextView mItemText_LengthUp, mItemText_SizeUp;
	
	/* 상태 필드*/
	private boolean mSoundEffect;
	private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
	private boolean mSkill2_Switch, mSkill3_Switch;
    
    /* 내부 클래스*/
    class GameView extends SurfaceView implements SurfaceHolder.Callback,
                                                  View.OnTouchListener, methodZip {
        
        
    
	    public void itemState_ShowAndApply(){
		
		    /* 아이템 유지 */
		    if(mItemTimer_Meteor >= 1){ // 아이템 발동
			
			    // Each item is active while its timer is at least 1. The ItemState flag makes the
			    // start and end actions run only once per activation.
			    if(!mItemState.getItemState_Meteor()){ // 최초 1회 발동
				
				    mItemImage_Meteor.setAlpha(1.0f);
				    mItemText_Meteor.setAlpha(1.0f);
				    // While the meteor is active the item percent is 300. Afterwards it returns to
				    // the saved "Item Percent", or 70 if none is saved.
				    mItemPercent = 300;
				    mBall.setItemState_Meteor(true);
				    mItemState.setItemState_Meteor(true);
				
			    }
			
		    }else if(mItemState.getItemState_Meteor()){  // 아이템 종료
			
			    mItemImage_Meteor.setAlpha(0.0f);
			    mItemText_Meteor.setAlpha(0.0f);
			    mItemPercent = mSP.getInt("Item Percent", 70);
			    mBall.setItemState_Meteor(false);
			    mItemState.setItemState_Meteor(false);
			
		    }
		
		    /* 사이즈 업 */
		    if(mItemTimer_SizeUp >= 1){ // 아이템 발동
			
			    if(!mItemState.getItemState_SizeUp()){ // 최초 1회 발동
				
		            mItemImage_SizeUp.setAlpha(1.0f);
		            mItemText_SizeUp.setAlpha(1.0f);
				    // mBallRadius must keep the unscaled radius, since the end step restores the
				    // ball from it.
				    mBall.setRadius(mBallRadius * 3);
				    mBall.setItemState_SizeUp(true);
				    mItemState.setItemState_SizeUp(true);
				
			    }
			
		    }else{
			
			    if(mItemState.getItemState_SizeUp()){ // 아이템 종료
			
				    mItemImage_SizeUp.setAlpha(0.0f);
				    mItemText_SizeUp.setAlpha(0.0f);
				    mBall.setRadius(mBallRadius);
				    mBall.setItemState_SizeUp(false);
				    mItemState.setItemState_SizeUp(false);
				
			    }
			
		    }
			
			/* 자석 */
			if(mItemTimer_Magnet >= 1){ // 아이템 발동
				
				if(!mItemState.getItemState_Magnet()){
					
					for(ItemDraw itemDraw : mItemDraw){
						itemDraw.setSpeedXY(mBallRadius, mBallRadius);
					}
					
					mItemImage_Magnet.setAlpha(1.0f);
					mItemText_Magnet.setAlpha(1.0f);
		            mItemState.setItemState_Magnet(true);
					
				}
				
				for(ItemDraw itemDraw : mItemDraw){ // 아이템 적용
					
					if(itemDraw.getDrawCheck()){
						
						// Items 9 and 10 are not pulled by the magnet. They fall straight at a
						// third of the radius.
						if(itemDraw.getItemNumber() == 9 ||
						itemDraw.getItemNumber() == 10){
							
							itemDraw.setSpeedXY(0, mBallRadius / 3);
							
						}else{
						
							if(mPad.getX() > itemDraw.getX())
								itemDraw.setSpeedX(mBallRadius);
							else if(mPad.getX() < itemDraw.getX())
								itemDraw.setSpeedX(-mBallRadius);
						
							// Within three radii of the pad on an axis, the item snaps onto the
							// pad coordinate. With radius 10 that is 30 px.
							if(mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
							mPad.getX() >= itemDraw.getX() - mBallRadius * 3){
							
								itemDraw.setX(mPad.getX());
							
							}
						
							if(mPad.getY() > itemDraw.getY())
								itemDraw.setSpeedY(mBallRadius);
							else if(mPad.getY() < itemDraw.getY())
								itemDraw.setSpeedY(-mBallRadius);
						
							if(mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
							mPad.getY() >= itemDraw.getY() - mBallRadius * 3){
							
								itemDraw.setY(mPad.getY());
							
							}
							
						}
						
					}
					
				}
				
			}else if(mItemState.getItemState_Magnet()){ // 아이템 종료
				
				// At magnet end, every item returns to a straight fall.
				for(ItemDraw itemDraw : mItemDraw){
					itemDraw.setSpeedXY(0, mBallRadius / 3);
				}
				
				mItemImage_Magnet.setAlpha(0.0f);
				mItemText_Magnet.setAlpha(0.0f);
                mItemState.setItemState_Magnet(false);
				
            }
		
		    /* 패드길이 업 */
		    if(mItemTimer_LengthUp >= 1){ // 아이템 발동
			
			    if(!mItemState.getItemState_LengthUp()){ // 최초 1회 발동
				
					// The pad spans six half-widths, three times its normal width, around its
					// current centre.
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
							mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
		            mItemImage_LengthUp.setAlpha(1.0f);
		            mItemText_LengthUp.setAlpha(1.0f);
		            mItemState.setItemState_LengthUp(true);
				
			    }
			
		    }else if(mItemState.getItemState_LengthUp()){ // 아이템 종료
			
				mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
				// The base top and bottom are restored from the backups taken before the change.
				mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
		        mItemImage_LengthUp.setAlpha(0.0f);
				mItemText_LengthUp.setAlpha(0.0f);
		        mItemState.setItemState_LengthUp(false);
			
		    }
		
		    /* 화살 플레임 */
		    if(mItemTimer_ArrowFire >= 1){ // 아이템 발동
			

			    if(!mItemState.getItemState_ArrowFire()){ // 최초 1회 발동

		            mItemImage_ArrowFire.setAlpha(1.0f);
				    mItemText_ArrowFire.setAlpha(1.0f);
		            mItemState.setItemState_ArrowFire(true);

			    }

		    }else if(mItemState.getItemState_ArrowFire()){ // 아이템 종료
			
				mItemImage_ArrowFire.setAlpha(0.0f);
				mItemText_ArrowFire.setAlpha(0.0f);
                mItemState.setItemState_ArrowFire(false);
			
		    }
		
		}
		 
	    public void skillRunner(){
		
		    // The skills are exclusive. Skill 1 takes priority over 2, and 2 over 3.
		    if(mSkill1_Equip){
			
			    checkBlockCollision_Skill1();
			
		    }else if(mSkill2_Equip && mSkill2_Switch){
			
				// Charging phase. The pad climbs by mSkill2_Speed, which grows by one each frame,
				// so it accelerates: starting from 0 it moves 0, 1, 2, 3, 4 pixels, which is 10
				// pixels after five frames.
				if(mPadTop > -1 && mPadTop != 0){ // 기모으기
			
				    mPad.setTopBottom(
					    mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
					checkBlockCollision_Skill2();
				
					mSkill2_Speed++;
			
			    }else{

					// Fires only once the pad has passed above -1. Parking the pad at top 0
					// afterwards keeps this branch from firing again while the blasts play out.
					if(mPadTop < -1 && mPadTop != 0){ // 발사
					
						if(mSound != null)
							mSound.skill2_CollisionSound(mSoundEffect);
				
						boom3(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2); // 가려두기
				
					}
			
					// The pad is parked at the top on every waiting frame, not only on the firing
					// frame.
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2); // 가려두기
			
					int count = 0;
				
					// The for-each dereferences every slot, so all 100 Boom1 entries must exist
					// before this runs.
					for(Boom1 boom : mBoom4){
						if(boom.getCollisionCheck()){
							count++;
						}
					}
				
					// The skill ends only when no Boom1 reports a collision. The saved top and
					// bottom are restored before skill2_End runs.
					if(count == 0){ // 끝
					
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						NormalStage2_2_SurfaceView.this.skill2_End();
					
					}

				}
				
			}else if(mSkill3_Equip && mSkill3_Switch){ // 작동중일때만 적용
				
				checkWallCollision_Skill3(); // 벽 충돌
				checkPadCollision_Skill3(); // 패드 충돌
				checkBlockCollision_Skill3(); // 블럭 충돌

			}
		
	    }
	
	    public void checkWallCollision_Skill3(){

		    for(Skill3 skill : mSkill3) {

			    /* 스킬 벽 충돌 */
			    if(skill.getLeft() <= 0 && skill.getSpeedX() <= 0 ||
					    skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0){ // 좌, 우 벽 충돌

				    skill.setSpeedX(-skill.getSpeedX());

			    }

			    if(skill.getTop() <= 0 && skill.getSpeedY() < 0 ||
					    skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0){ // 상, 하 벽 충돌

				    skill.setSpeedY(-skill.getSpeedY());

			    }

		    }

	    }
	
	    public void checkPadCollision_Skill3(){

		    for(Skill3 skill : mSkill3){

			    /* 스킬 패드 충돌 */
                // 패드 스피드 연산용 값

                int speedCheck;

                if(mItemState.getItemState_LengthUp())
                    speedCheck = 10;
                else if(mPadY_Location != 0)
                    speedCheck = 3;
                else
                    speedCheck = 1;
			    // Looks back speedCheck frames of vertical travel to catch a skill that crossed
			    // the pad top between frames. For example, speedY 8 with speedCheck 3 accepts a
			    // previous bottom up to 24 px above the pad.
			    if(skill.getBottom() >= mPadTop && // 상하 충돌
					    skill.getBottom() - skill.getSpeedY() * speedCheck <= mPadTop &&
					    mPadLeft <= skill.getRight() &&
					    mPadRight >= skill.getLeft()){

				    skill.setSpeedY(-skill.getSpeedY());

				    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()){ // 좌 충돌 - 패 델타 스피드, 스킬 스피드 있음

					    // A left-edge hit pushes the skill left by a third of the ball radius,
					    // capped at 1.5 radii. With radius 12 the step is 4 and the cap is 18.
					    if(skill.getSpeedX() > -mBallRadius * 1.5f){

						    skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);

					    }else if(skill.getSpeedX() < -mBallRadius * 1.5f){

						    skill.setSpeedX(-mBallRadius * 1.5f);

					    }

				    }

				    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){ // 우 충돌 - 패 델타 스피드, 볼 스피드 있음

					    // This mirrors the left-edge rule: +radius/3 per hit, capped at +1.5
					    // radii.
					    if(skill.getSpeedX() < mBallRadius * 1.5f){

						    skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);

					    }else if(skill.getSpeedX() > mBallRadius * 1.5f){

						    skill.setSpeedX(mBallRadius * 1.5f);

					    }

				    }

			    }

		    }

	    }
	
	    public void checkBlockCollision_Skill3(){

		    for(Skill3 skill : mSkill3){

			    // Only active skills whose alpha is off can hit blocks.
			    if(skill.getSwitch() && !skill.getAlpha()){ // 활성화일때 && 알파 미작동

				    for(MovingBlock1 block : mBlocks){

					    if(block.getIsExist()){ // 존재

						    /* 스킬 블럭 충돌 */
						    if(skill.getTop() - skill.getSpeedY() * 3 > block.getBottom() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getBottom()){ // 상하,좌우 충돌

							    skill.setSpeedY(-skill.getSpeedY());
							    block.setSpeedY(-block.getSpeedY());
							    block.setCollision();

						    }

						    if(skill.getBottom() - skill.getSpeedY() * 3 < block.getTop() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getTop() &&
								    skill.getBottom() > block.getTop()){ // 상하,좌우 충돌

							    skill.setSpeedY(-skill.getSpeedY());
							    block.setSpeedY(-block.getSpeedY());
							    block.setCollision();

						    }

						    if(skill.getRight() - skill.getSpeedX() * 3 < block.getLeft() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getLeft() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getTop()){ // 좌우,상하 충돌

							    skill.setSpeedX(-skill.getSpeedX());
							    block.setSpeedX(-block.getSpeedX());
							    block.setCollision();

						    }

						    if(skill.getLeft() - skill.getSpeedX() * 3 > block.getRight() &&
								    skill.getRight() > block.getRight() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getTop()){ // 좌우,상하 충돌

							    skill.setSpeedX(-skill.getSpeedX());
							    block.setSpeedX(-block.getSpeedX());
							    block.setCollision();

						    }

					    }

				    }

			    }

		    }

	    }
	
    
    }
    
    
}
