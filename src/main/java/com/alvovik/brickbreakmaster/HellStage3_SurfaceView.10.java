package com.alvovik.brickbreakmaster;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener
{
	private int mPadY_Location;
	private int mPointerId;
	
	private ImageView mMoveUpButton;
	private ImageView mMoveDownButton;
	
	private ArrayList<DrawObject> mObjectList;
	
	private Pad mPad;
	private Ball mBall;
	private boolean mFirstRunSwitch=true;
	private float mPadHalfWidth;
	private float mPadHalfHeight;
	private float mPadBasicTop;
	private float mPadBasicBottom;
	
	private Skill1[] mSkill1;
	private Skill3[] mSkill3;

	private HellBossAttack1[] mBossAttack1=new HellBossAttack1[30];
	private HellBossAttack2[] mBossAttack2=new HellBossAttack2[60];
	private HellBossAttack3[] mBossAttack3=new HellBossAttack3[10];
	private HellBossAttack4[] mBossAttack4=new HellBossAttack4[17];
	private HellBossAttack5[] mBossAttack5=new HellBossAttack5[40];
	
	private HellBossAttack6 mBossAttack6;
	
	/**
	 * mBoom3 holds Boom2 objects and mBoom4_Pad holds Boom1 objects; readyObject2 adds every slot
	 * of each array.
	 */
	private Boom1[] mBoom1=new Boom1[150];
	private Boom2[] mBoom2=new Boom2[50];
	private Boom2[] mBoom3=new Boom2[10];
	private Boom1[] mBoom4_Pad=new Boom1[100];
	
	private ItemDraw[] mItemDraw=new ItemDraw[50];
	private ItemState mItemState=new ItemState();

	private boolean mSkill1_Equip;
	private boolean mSkill2_Switch;
	private boolean mSkill3_Equip;
	
	private boolean mSkillState;

	private Arrow[] mArrow=new Arrow[15];
	private int mScreenWidth;
	private int mScreenHeight;
	
	class GameView extends SurfaceView implements SurfaceHolder.Callback,methodZip, View.OnTouchListener
	{
		
		public void readyObject2()
		{
			// List order follows add order: pad, ball, explosions, boss attacks, pad explosions,
			// items, arrows, then skills.
			mObjectList.add(mPad);
			mObjectList.add(mBall);
			
			for(int check2=0;check2<mBoom1.length;check2++)
			{
				mObjectList.add(mBoom1[check2]);
			}
			for(int check2=0;check2<mBoom2.length;check2++)
			{
				mObjectList.add(mBoom2[check2]);
			}
			for(int check2=0;check2<mBoom3.length;check2++)
			{
				mObjectList.add(mBoom3[check2]);
			}
			
			for(int check2=0;check2<mBossAttack1.length;check2++)
			{
				mObjectList.add(mBossAttack1[check2]);
			}
			for(int check2=0;check2<mBossAttack2.length;check2++)
			{
				mObjectList.add(mBossAttack2[check2]);
			}
			for(int check2=0;check2<mBossAttack5.length;check2++)
			{
				mObjectList.add(mBossAttack5[check2]);
			}
			for(int check2=0;check2<mBossAttack3.length;check2++)
			{
				mObjectList.add(mBossAttack3[check2]);
			}
			for(int check2=0;check2<mBossAttack4.length;check2++)
			{
				mObjectList.add(mBossAttack4[check2]);
			}
			mObjectList.add(mBossAttack6);
			
			for(int check2=0;check2<mBoom4_Pad.length;check2++)
			{
				mObjectList.add(mBoom4_Pad[check2]);
			}
			
			for(int check2=0;check2<mItemDraw.length;check2++)
			{
				mObjectList.add(mItemDraw[check2]);
			}

			for(int check2=0;check2<mArrow.length;check2++)
			{
				mObjectList.add(mArrow[check2]);
			}
			
			// Skill objects are added only when mSkillState is set. If both skills are equipped,
			// only Skill1 is added.
			if(mSkillState==true)
			{
				if(mSkill1_Equip==true)
				{
					for(int check2=0;check2<mSkill1.length;check2++)
					{
						mObjectList.add(mSkill1[check2]);
					}
				}
				else if(mSkill3_Equip==true)
				{
					for(int check2=0;check2<mSkill3.length;check2++)
					{
						mObjectList.add(mSkill3[check2]);
					}
				}
			}
		}
		
		@Override
		public boolean onTouch(View view,MotionEvent event)
		{
			float pt1;
			float pt2;
			int pt3;
			// While mSkill2_Switch is set, touches are still consumed but never move the pad.
			if(mSkill2_Switch==false)
			{
				// With the length-up item the pad is three times as wide and follows the finger on
				// both axes, e.g. a half width of 50 spans x-150 to x+150. Returning here also
				// skips the move buttons entirely.
				if(mItemState.getItemState_LengthUp()==true)
				{
					pt1=3.0f;
					pt3=12;
					
					mPad.setLeftRight(event.getX()-mPadHalfWidth*pt1,event.getX()+mPadHalfWidth*pt1,pt3);
					mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
					return true;
				}
				
				int actionWhat=event.getAction() & MotionEvent.ACTION_MASK;
				int count=event.getPointerCount();
				
				// Only the first two pointers are read; any further fingers are ignored.
				if(count>2)
					count=2;
				
				if(actionWhat==MotionEvent.ACTION_UP)
				{
					// The last finger has left the screen, so vertical movement stops no matter
					// which pointer held a button.
					mPadY_Location=0;
				}
				else if(actionWhat==MotionEvent.ACTION_MOVE || actionWhat==MotionEvent.ACTION_POINTER_DOWN)
				{
					// Each pointer either holds a move button or drags the pad
					for(int multiCheck=0;multiCheck<count;multiCheck++)
					{
						if(event.getX(multiCheck)>=mMoveUpButton.getLeft() && event.getX(multiCheck)<=mMoveUpButton.getRight() && event.getY(multiCheck) >=mMoveUpButton.getTop() && event.getY(multiCheck) <=mMoveUpButton.getBottom())
							{
								mPadY_Location=1;
								// If both pointers are on buttons, the later index wins both
								// mPadY_Location and mPointerId.
								mPointerId=event.getPointerId(multiCheck);
							}
						else if(event.getX(multiCheck)>=mMoveDownButton.getLeft() && event.getX(multiCheck)<=mMoveDownButton.getRight() && event.getY(multiCheck) >=mMoveDownButton.getTop() && event.getY(multiCheck) <=mMoveDownButton.getBottom())
							{
								mPadY_Location=2;
								mPointerId=event.getPointerId(multiCheck);
							}
						else 
							{
								pt3=4;
								
								if(mItemState.getItemState_LengthUp()==true)
								{
									pt3=12;
									pt1=3.0f;
									
									mPad.setLeftRight(event.getX(multiCheck)-mPadHalfWidth*pt1,event.getX(multiCheck)+mPadHalfWidth*pt1,pt3);
									mPad.setTopBottom(event.getY(multiCheck)-mPadHalfHeight,event.getY(multiCheck)+mPadHalfHeight);
								}
								else
								{
									mPad.setLeftRight(event.getX(multiCheck)-mPadHalfWidth,event.getX(multiCheck)+mPadHalfWidth,pt3);
									mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
								}

								// With a second finger down, dragging the pad keeps any vertical
								// movement set by the other finger's button.
								if(count==1)
								{
									mPadY_Location=0;
								}
							}
					}
				}
				else if(actionWhat==MotionEvent.ACTION_POINTER_UP)
				{
					// Stop vertical movement only when the pointer holding a move button is lifted
					int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					int pointId = event.getPointerId(pointIndex);
					// pt2 is a float, so the int id is converted before comparing; small pointer
					// ids convert exactly.
					pt2=mPointerId;
					if(pt2==pointId)
					{
						mPadY_Location=0;
					}
				}
				else if(actionWhat==MotionEvent.ACTION_DOWN)
				{
					// Button hit tests include the edges. This branch does not record mPointerId,
					// so a later POINTER_UP compares against the previous id.
					if(event.getX()>=mMoveUpButton.getLeft() && event.getX()<=mMoveUpButton.getRight() && event.getY() >=mMoveUpButton.getTop() && event.getY() <=mMoveUpButton.getBottom())
					{
						mPadY_Location=1;
					}
					else if(event.getX()>=mMoveDownButton.getLeft() && event.getX()<=mMoveDownButton.getRight() && event.getY() >=mMoveDownButton.getTop() && event.getY() <=mMoveDownButton.getBottom())
					{
						mPadY_Location=2;
					}
					else
					{
						pt3=4;
						if(mItemState.getItemState_LengthUp()==true)
						{
							pt3=12;
							pt1=3.0f;

							mPad.setLeftRight(event.getX()-mPadHalfWidth*pt1,event.getX()+mPadHalfWidth*pt1,pt3);
							mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
						}
						else
						{
							mPad.setLeftRight(event.getX()-mPadHalfWidth,event.getX()+mPadHalfWidth,pt3);
							mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
						}
						mPadY_Location=0;
					}
				}
			}
			return true;
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder arg0,int arg1,int arg2,int arg3)
		{}
		
		@Override
		public void surfaceCreated(SurfaceHolder arg0)
		{
			// Objects are built only on the first surface creation; a surface recreated later
			// keeps the existing objects. mScreenWidth and mScreenHeight must already be set.
			if(mFirstRunSwitch==true)
			{
				readyObject1(mScreenWidth,mScreenHeight);
				mFirstRunSwitch =false;
			}
		}
		
		public void bossAttack(float x,float y)
		{
		}
		
		@Override
		public void surfaceDestroyed(SurfaceHolder arg0)
		{
		}
		
	}

}
