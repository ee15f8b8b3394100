package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

//일반보스 중간보스
public class NormalBoss2 implements DrawObject
{	
	private Bitmap	[]mBossImage;		//중간보스 일반이미지
	
	private float	mX, mX_Backup,mX1, mX2;	//좌우이동 부하틑 공격
	private float	mY, mY_Backup, mY1;	//상하이동, 돌진공격
	private float	mSpeedXY;		//이동 속도
	private float	mSizeX, mSizeY;		//이미지의 x,y 크기 (힛박스 없으니 무시)
	private float	mSizeX1, mSizeY1;	//이미지의 x1,y1 크기 (폭팔)
	private float	mAdjustLocationX, mAdjustLocationY;	//이미지의 왼쪽위를 0,0 으로 본다면 가운데를 0,0으로 이동 입력한값 만큼 이동시킴 (음수는 반대쪽으로 이동)
	
	///힛박스
	private float mHeadX, mHeadY, mBodyX, mBodyY;
	private float mAdjustLocationX_Head, mAdjustLocationY_Head;
	private float mAdjustLocationX_Body, mAdjustLocationY_Body;
	
	private int mHP;						//체력
	private int mLocationNumber;		//위치번호
	private int mStateNumber = 1;		//상태를 숫자로
	//stateNumber 10: 피격
	//			  11: 죽음
	//			  12: body1 죽음
	//			  13: body2 죽음
	
	private Random mRan = new Random();
	
	private int mBossImageIndex;			//현재 이미지 순서
	private boolean mBossImageIndexSwitch;	//순환이미지 순서 체크용
	private int mShowingBomb;			//폭팔 또는 죽을때 몇프레임 동안 폭팔보여줄것인지
	
	public NormalBoss2(ImageSetting mImageSetting, float screenXPercent, float x, float y, float sizeX, float sizeY)
	{
		this.mBossImage = mImageSetting.getNormalBoss2_Image();
		
		this.mX = x;
		this.mY = y;
		this.mX_Backup = x; this.mY_Backup = y;
		// Patrol limits sit 10 screen percents each side of the start. With screenXPercent 7.2
		// that is 72 px either way.
		this.mX1 = x-(screenXPercent*10);this.mX2 = x+(screenXPercent*10);	//현재 x기준으로 -10 ~ +10 범위에서 왔다갔다
		// Y1 is 10 screen percents below the start in screen coordinates, e.g. 72 px lower.
		this.mY1 = y+(screenXPercent*10);	//현재 y좌표에서 +10 만큼 이동한 위치
		// Step per frame. With 7.2 this is 1.44 px, so a 72 px move takes 50 frames.
		this.mSpeedXY = screenXPercent/5;
		
		this.mSizeX = sizeX/1.963f; this.mSizeY = sizeY;
		// Working size for the shrinking phase (state 6). It starts equal to the full size.
		this.mSizeX1 = this.mSizeX; this.mSizeY1 = this.mSizeY;
		this.mAdjustLocationX = this.mSizeX/2; this.mAdjustLocationY = this.mSizeY/2;
		
		///힛박스
		this.mHeadX = x; this.mHeadY = y-(this.mSizeY1/10)*3.5f;
		// The head box spans 5 to 2 tenths of the height above center, and the body box spans 2
		// tenths above to 5 tenths below, so they meet with no gap. For height 100: head
		// y-50..y-20, body y-20..y+50. The head is a third of the width, the body the full width.
		this.mBodyX = x; this.mBodyY = y+(this.mSizeY1/10)*1.5f;
		this.mAdjustLocationX_Head = (this.mSizeX/3)/2; this.mAdjustLocationY_Head = (this.mSizeY1/10)*3f/2;
		this.mAdjustLocationX_Body = (this.mSizeX)/2; this.mAdjustLocationY_Body = (this.mSizeY1/10)*7f/2;
	}
	
	public float getX()
	{
		return this.mX;
	} 
	
	public float getY()
	{
		return this.mY;
	} 
	
	///////////////////////히드박스
	//Head
	public float getHeadLeft()	//힛박스 구할때 사용
	{
		return (this.mHeadX-this.mAdjustLocationX_Head);
	}
	public float getHeadTop()		//힛박스 구할때 사용
	{
		return (this.mHeadY-this.mAdjustLocationY_Head);
	}
	public float getHeadRight()	//힛박스 구할때 사용
	{
		return (this.mHeadX+this.mAdjustLocationX_Head);
	}
	public float getHeadBottom()	//힛박스 구할때 사용
	{
		return (this.mHeadY+this.mAdjustLocationY_Head);
	}
	
	//Body
	public float getBodyLeft()	//힛박스 구할때 사용
	{
		return (this.mBodyX-this.mAdjustLocationX_Body);
	}
	public float getBodyTop()		//힛박스 구할때 사용
	{
		return (this.mBodyY-this.mAdjustLocationY_Body);
	}
	public float getBodyRight()	//힛박스 구할때 사용
	{
		return (this.mBodyX+this.mAdjustLocationX_Body);
	}
	public float getBodyBottom()	//힛박스 구할때 사용
	{
		return (this.mBodyY+this.mAdjustLocationY_Body);
	}
	
	///////////////////////레이져 공격힛박스
	public float getAttack3_X_Left()	//공격3번 구할때 사용
	{
		return (this.mX-this.mAdjustLocationX);
	}
	public float getAttack3_X_Right()		//공격3번 구할때 사용
	{
		return (this.mX+this.mAdjustLocationX);
	}
	public float getAttack3_Y()	//공격3번 구할때 사용
	{
		return (this.mY+this.mSizeY/8.5f);
	}
	
	//머리 xy 를 몸통에 맞춰서 이동
	public void setHeadBodyXY()
	{
		// Same offsets as the constructor but taken from mSizeY, so the hit boxes keep full size
		// while state 6 shrinks mSizeY1.
		this.mHeadX = this.mX; this.mHeadY = this.mY-(this.mSizeY/10)*3.5f;
		this.mBodyX = this.mX; this.mBodyY = this.mY+(this.mSizeY/10)*1.5f;
	}
	
	//체력
	public void setHP(int HP)
	{
		this.mHP = HP;
	}
	
	//위치번호 가져오기
	public int getLocationNumber()
	{
		return this.mLocationNumber;
	}
	
	//위치번호 세팅
	public void setLocationNumber(int number)
	{
		this.mLocationNumber = number;
	}
	
	//현재 상태번호 가져오기
	public int getStateNumber()
	{
		return this.mStateNumber;
	}
	
	//상태번호 바꿈
	public void setStateNumber(int number)
	{
		this.mStateNumber = number;
		
		// Entering state 10 restarts the hit animation from frame 0, counting up.
		if(this.mStateNumber==10)
		{
			this.mBossImageIndexSwitch = false;	//보스 피격 이미지 효과
			this.mBossImageIndex = 0;
		}
	}
	
	//사독번호 구하기
	public int getBossImageIndex()
	{
		return this.mBossImageIndex;
	}
	
	//사독스위치 구하기
	public boolean getBossImageIndexSwitch()
	{
		return this.mBossImageIndexSwitch;
	}
	
	@Override
	public void draw(Canvas g, Paint mPaint)
	{
		// Each frame moves the boss one step toward the target of its location number, then draws
		// according to state. Targets: 0 start, 1 (X1, start Y), 2 (X2, start Y), 3 (X1, Y1), 4
		// (start X, Y1), 5 (X2, Y1). Any other number leaves the position unchanged.
		switch(this.mLocationNumber)
		{
		case 0:
			//위로 NormalBoss2_X_BackupXY 까지 이동
			if(this.mX<this.mX_Backup)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX_Backup)
				this.mX -= this.mSpeedXY;
			// Snap to the target once within three steps so the position never swings past it.
			// With step 1.44 the window is 4.32 px.
			if(this.mX < this.mX_Backup+(this.mSpeedXY*3.0f) && this.mX > this.mX_Backup-(this.mSpeedXY*3.0f))
				this.mX = this.mX_Backup;
			
			if(this.mY>this.mY_Backup)
				this.mY -= this.mSpeedXY;
			else if(this.mY<this.mY_Backup)
				this.mY += this.mSpeedXY;
			if(this.mY < this.mY_Backup+(this.mSpeedXY*3.0f) && this.mY > this.mY_Backup-(this.mSpeedXY*3.0f))
				this.mY = this.mY_Backup;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동
			break;
		case 1:
			//로딩1(중앙) NormalBoss2 = mX1, mY_Backup
			if(this.mX<this.mX1)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX1)
				this.mX -= this.mSpeedXY;
			if(this.mX < this.mX1+(this.mSpeedXY*3.0f) && this.mX > this.mX1-(this.mSpeedXY*3.0f))
				this.mX = this.mX1;
			
			if(this.mY>this.mY_Backup)
				this.mY -= this.mSpeedXY;
			else if(this.mY<this.mY_Backup)
				this.mY += this.mSpeedXY;
			if(this.mY < this.mY_Backup+(this.mSpeedXY*3.0f) && this.mY > this.mY_Backup-(this.mSpeedXY*3.0f))
				this.mY = this.mY_Backup;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동			
			break;
		case 2:
			//좌우 부하틑 공격자리  X2 까지 이동
			if(this.mX<this.mX2)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX2)
				this.mX -= this.mSpeedXY;
			if(this.mX < this.mX2+(this.mSpeedXY*3.0f) && this.mX > this.mX2-(this.mSpeedXY*3.0f))
				this.mX = this.mX2;
			
			if(this.mY>this.mY_Backup)
				this.mY -= this.mSpeedXY;
			else if(this.mY<this.mY_Backup)
				this.mY += this.mSpeedXY;
			if(this.mY < this.mY_Backup+(this.mSpeedXY*3.0f) && this.mY > this.mY_Backup-(this.mSpeedXY*3.0f))
				this.mY = this.mY_Backup;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동	
			break;
		case 3:
			//탄막 부하틑 공격자리  X1, Y1 까지 이동
			if(this.mX<this.mX1)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX1)
				this.mX -= this.mSpeedXY;
			if(this.mX < this.mX1+(this.mSpeedXY*3.0f) && this.mX > this.mX1-(this.mSpeedXY*3.0f))
				this.mX = this.mX1;
			
			if(this.mY>this.mY1)
				this.mY -= this.mSpeedXY;
			else if(this.mY<this.mY1)
				this.mY += this.mSpeedXY;
			if(this.mY < this.mY1+(this.mSpeedXY*3.0f) && this.mY > this.mY1-(this.mSpeedXY*3.0f))
				this.mY = this.mY1;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동									
			break;
		case 4:
			//돌진공격 시작하기전 잠시 위로
			if(this.mX<this.mX_Backup)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX_Backup)
				this.mX -= this.mSpeedXY;
			if(this.mX < this.mX_Backup+(this.mSpeedXY*3.0f) && this.mX > this.mX_Backup-(this.mSpeedXY*3.0f))
				this.mX = this.mX_Backup;
			
			if(this.mY>this.mY1)
				this.mY -= this.mSpeedXY;
			else if(this.mY<this.mY1)
				this.mY += this.mSpeedXY;
			if(this.mY < this.mY1+(this.mSpeedXY*3.0f) && this.mY > this.mY1-(this.mSpeedXY*3.0f))
				this.mY = this.mY1;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동						
			break;
		case 5:
			//돌진공격
			if(this.mX<this.mX2)
				this.mX += this.mSpeedXY;
			else if(this.mX>this.mX2)
				this.mX -= this.mSpeedXY;
			if(this.mX < this.mX2+(this.mSpeedXY*3.0f) && this.mX > this.mX2-(this.mSpeedXY*3.0f))
				this.mX = this.mX2;
			
			if(this.mY<this.mY1)
				this.mY += this.mSpeedXY;
			else if(this.mY>this.mY1)
				this.mY -= this.mSpeedXY;
			if(this.mY < this.mY1+(this.mSpeedXY*3.0f) && this.mY > this.mY1-(this.mSpeedXY*3.0f))
				this.mY = this.mY1;
			
			//보스 힛박스
			setHeadBodyXY();	//머리 xy 를 몸통에 맞춰서 이동												
			break;
		}
			
		//상태 번호에 따라서 그려주기
		
		if(this.mStateNumber<=3)	//보스 일반
		{
			// States 1 to 3 all draw image 0, but only state 3 checks HP below.
			g.drawBitmap(this.mBossImage[0], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			
			//체력이 0 이하 일때
			if(this.mStateNumber==3)
			{
				if(this.mHP<=0)
				{
					// HP at or below zero sends the boss back to its start, location 0 and state
					// 4. No branch draws state 4, so nothing is drawn until the state is set
					// again.
					this.mX = this.mX_Backup;
					this.mY = this.mY_Backup;
					this.mLocationNumber = 0;
					this.mStateNumber=4;
				}
			}
		}
		else if(this.mStateNumber==10)	//피격
		{
			// The hit animation runs images 0 to 7 and back, 16 frames with image 7 drawn twice,
			// then returns to state 3. The array must hold at least 11 images, since 8 to 10 are
			// used below.
			g.drawBitmap(this.mBossImage[this.mBossImageIndex], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			
			//순차이미지 그려주기 처리
			if(this.mBossImageIndexSwitch==false)
			{
				if(this.mBossImageIndex<7)
					this.mBossImageIndex++;
				else
				{
					this.mBossImageIndexSwitch=true;
				}
			}
			else
			{
				if(this.mBossImageIndex>0)
					this.mBossImageIndex--;
				else
				{
					this.mStateNumber = 3;//피격 끝나면 처음 상태로
					this.mBossImageIndexSwitch = false;
				}
			}
			
			//체력이 0 이하 일때
			if(this.mHP<=0)
			{
				// HP is checked after the animation step, so a kill overrides the return to state
				// 3.
				this.mX = this.mX_Backup;
				this.mY = this.mY_Backup;
				this.mLocationNumber = 0;
				this.mStateNumber=4;
			}
		}
		else if(this.mStateNumber==11)	//보스 죽음
		{
			g.drawBitmap(this.mBossImage[8], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			//체력이 0 이하 일때
			if(this.mHP<=0)
			{
				this.mX = this.mX_Backup;
				this.mY = this.mY_Backup;
				this.mLocationNumber = 0;
				this.mStateNumber=4;
			}
		}
		else if(this.mStateNumber==12 || this.mStateNumber==13 )	//보스 애기 죽음
		{
			if(this.mStateNumber==12)
				g.drawBitmap(this.mBossImage[9], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			else
				g.drawBitmap(this.mBossImage[10], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			
			//체력이 0 이하 일때
			if(this.mHP<=0)
			{
				this.mX = this.mX_Backup;
				this.mY = this.mY_Backup;
				this.mLocationNumber = 0;
				this.mStateNumber=4;
			}
		}
		else if(this.mStateNumber==5)	//중앙위치에서 폭팔
		{
			g.drawBitmap(this.mBossImage[0], this.mX-this.mAdjustLocationX, this.mY-this.mAdjustLocationY, null);
			this.mShowingBomb++;	//폭팔 일정 프레임 만큼 보여주기 처리
			// State 5 keeps drawing image 0 until the counter reaches 150, then starts the shrink.
			if(this.mShowingBomb >= 150)
				this.mStateNumber=6;
		}
		else if(this.mStateNumber==6)	//중앙위치에서 폭팔
		{
			// Centered on mX,mY using the current shrink size.
			g.drawBitmap(this.mBossImage[0], this.mX-this.mSizeX1/2, this.mY-this.mSizeY1/2, null);
			// The scaled copy replaces image 0. Later draws of image 0 by this object use the
			// shrunk bitmap, and each frame rescales the previous result.
			this.mBossImage[0] = Bitmap.createScaledBitmap(this.mBossImage[0], (int)this.mSizeX1 , (int)this.mSizeY1 , true);	//작게 만들기
			
			// Shrinks by 1/300 of full size per frame until 3% or less. A 300 px wide boss loses 1
			// px per frame and stops near 9 px after about 291 frames, then goes to state 7, which
			// no branch draws.
			if(this.mSizeX1 > (this.mSizeX/100)*3 && this.mSizeY1 > (this.mSizeY/100)*3)
			{
				this.mSizeX1 -= this.mSizeX/300;
				this.mSizeY1 -= this.mSizeY/300;
			}
			else
				this.mStateNumber=7;
		}
	}
}
