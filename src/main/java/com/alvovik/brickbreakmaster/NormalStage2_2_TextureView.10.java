package com.alvovik.brickbreakmaster;
import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage2_2_TextureView extends AppCompatActivity
		implements methodZip, RewardedVideoAdListener
{
	private Pad mPad;
	private float mPadHalfHeight;
	private float mPadHalfWidth;
	private float mPadBasicTop;
	private float mPadBasicBottom;
	private boolean mNormalBoss2_ClearSwitch = false;
	
	private ImageView mMoveUpButton;
	private ImageView mMoveDownButton;
	private int mPadY_Location;
	private int mPointerId;              //키패터(패드up,down 위치이동버튼) 영역을 손가락을 누름.
	//키패드 판단후 영역을 벗어나 일반 패드처럼 이동하고 다시 손가락을 키패드영역에 이동했을때,  처리
	private ItemState mItemState       = new ItemState();
	private boolean   mSkill2_Switch;
	private int mScreenWidth;
	private int mScreenHeight;
	
	/**
	 UI 그리기 class  ->  TextureView에사용하는 surfaceTextureListener 클래스
	 */
	class GameView extends TextureView
			implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
	{
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// While skill 2 is active every touch is consumed and ignored, so the pad cannot move.
			if(!mSkill2_Switch)   //스킬2가 작동중이면 패드이동을 사용하지 못하게 막는다.
			{
				if(mItemState.getItemState_LengthUp())
				{
					// The lengthened pad spans 6 half-widths and follows the finger vertically; a
					// half-width of 20 gives 120 wide.
					mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
									  , event.getX() + mPadHalfWidth * 3.0f, 12.0f);
					mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
				}
				else if(!mNormalBoss2_ClearSwitch)
				{
					if(mItemState.getItemState_LengthUp())
					{
						mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
										  , event.getX() + mPadHalfWidth * 3.0f, 12.0f);
						mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
					}
					else
					{
						// The normal pad follows only the X position and stays at its basic
						// height.
						mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
						mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
					}
				}
				else    //mNormalBoss2_ClearSwitch == true
				{
					// Only the first two pointers are examined; a third finger never moves the pad
					// or presses a button.
					final int pointerCount =
							event.getPointerCount() > 2 ? 2 : event.getPointerCount();
					// Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for
					// any finger.
					final int action       = event.getAction() & MotionEvent.ACTION_MASK;
					
					switch(action)
					{
						// A second finger landing shares the MOVE loop, so a button press is
						// caught on the first event.
						case MotionEvent.ACTION_POINTER_DOWN:   //2번째
						case MotionEvent.ACTION_MOVE:           //ACTION_POINTER_DOWN & ACTION_MOVE
							for(int i = 0 ; i < pointerCount ; i++)
							{
								// Edges count as inside, and the up button is tested first, so a
								// point on both selects 1.
								if(!(event.getX(i) < mMoveUpButton.getLeft()
										|| event.getX(i) > mMoveUpButton.getRight()
										|| event.getY(i) < mMoveUpButton.getTop()
										|| event.getY(i) > mMoveUpButton.getBottom()))
								{
									mPadY_Location = 1;
									mPointerId     = event.getPointerId(i);
								}
								//현재 컨트롤하는 손가락 외의 다른 키패드버튼에 접근시 처리.
								else if(!(event.getX(i) < mMoveDownButton.getLeft()
										  || event.getX(i) > mMoveDownButton.getRight()
										  || event.getY(i) < mMoveDownButton.getTop()
										  || event.getY(i) > mMoveDownButton.getBottom()))
								{
									mPadY_Location = 2;
									mPointerId     = event.getPointerId(i);
								}
								else
								{
									if(mItemState.getItemState_LengthUp())
									{
										mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3.0f
												, event.getX(i) + mPadHalfWidth * 3.0f, 12.0f);
										mPad.setTopBottom(event.getY(i) - mPadHalfHeight
												, event.getY(i) + mPadHalfHeight);
									}
									else
									{
										mPad.setLeftRight(event.getX(i) - mPadHalfWidth
												, event.getX(i) + mPadHalfWidth, 4.0f);
										mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
									}
									
									// With one finger off the buttons the button state clears;
									// with two, the other finger keeps holding it.
									if(pointerCount == 1)
									{
										mPadY_Location = 0;
									}
								}
							}
							break;
							
						// The first finger does not record mPointerId, but ACTION_UP below clears
						// the state anyway.
						case MotionEvent.ACTION_DOWN:           //1번째
							if(!(event.getX() < mMoveUpButton.getLeft()
									|| event.getX() > mMoveUpButton.getRight()
									|| event.getY() < mMoveUpButton.getTop()
									|| event.getY() > mMoveUpButton.getBottom()))
							{
								mPadY_Location = 1;
							}
							else if(!(event.getX() < mMoveDownButton.getLeft()
									  || event.getX() > mMoveDownButton.getRight()
									  || event.getY() < mMoveDownButton.getTop()
									  || event.getY() > mMoveDownButton.getBottom()))
							{
								mPadY_Location = 2;
							}
							else
							{
								if(mItemState.getItemState_LengthUp())
								{
									mPad.setLeftRight(event.getX() - mPadHalfWidth * 3.0f
											, event.getX() + mPadHalfWidth * 3.0f, 12.0f);
									mPad.setTopBottom(event.getY() - mPadHalfHeight
											, event.getY() + mPadHalfHeight);
								}
								else
								{
									mPad.setLeftRight(event.getX() - mPadHalfWidth
											, event.getX() + mPadHalfWidth, 4.0f);
									mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
								}
								
								mPadY_Location = 0;
							}
							break;
						
						case MotionEvent.ACTION_POINTER_UP:
							// The lifted finger releases the held button only if it is the finger
							// last recorded on a button.
							int pIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
									>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
							if(mPointerId == event.getPointerId(pIndex))
							{
								mPadY_Location = 0;
							}
							break;
							
						case MotionEvent.ACTION_UP:
							mPadY_Location = 0;
							break;
					}
				}
			}
			// Returning true keeps this view receiving the rest of the gesture, including MOVE and
			// UP events.
			return true;
		}
		
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
		{
			mScreenWidth  = width;
			mScreenHeight = height;
			// Objects are rebuilt for the new size both on creation and on every resize.
			readyObject(width, height);
		}
		
		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
		{
			mScreenWidth  = width;
			mScreenHeight = height;
			readyObject(width, height);
		}
		
		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
		{
			synchronized(this)
			{
				return true;
			}
		}
		
		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface)
		{
		}
	}  /*class GameView extends TextureView end*/
}
