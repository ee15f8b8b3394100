package com.alvovik.brickbreakmaster;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

//스테이지3 생성
public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    //Frame Our ImageView
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    //struct Declaration
    private ItemState mItemState = new ItemState();

    //Pad Declaration
    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location;

    //Skill Switch
    private boolean mSkill2_Switch;

    //Pointer pressing a move button
    private int mPointerId;

    private float mPadBasicTop, mPadBasicBottom;

    private int mScreenWidth, mScreenHeight;
    private boolean mNormalBoss2_ClearSwitch;

    private boolean mFirstRunSwitch = true;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        public GameView(Context context)
        {
            super(context);

            setOnTouchListener(this);
            getHolder().addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // surfaceCreated runs again each time the surface is recreated, so this flag keeps
            // readyObject to the first time only.
            if(mFirstRunSwitch)
            {
                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // While skill 2 is on, touches are ignored but still consumed.
            if(mSkill2_Switch == true)
            {
                //무슨일도 생기지 않고
            }
            else //스킬2를 사용하지 않았을 때
            {
                if(mItemState.getItemState_LengthUp() == true) //아이템을 먹었다면
                {
                    // With the length item the pad is three half-widths each side and follows the
                    // finger's Y, e.g. half-width 50 at x 300 gives 150 to 450 instead of 250 to
                    // 350.
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else //아이템을 먹지 않았다면
                {
                    // Move buttons are handled only once mNormalBoss2_ClearSwitch is set; before
                    // that only the first pointer steers the pad.
                    if(mNormalBoss2_ClearSwitch == false)
                    {
                        if(mItemState.getItemState_LengthUp() == true)
                        {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        }
                        else
                        {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            // Without the item the pad keeps its basic height and only moves
                            // sideways.
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                    else
                    {
                        // At most two pointers are scanned below, so a third finger cannot steer
                        // the pad or press a button.
                        int mPointerCount = event.getPointerCount();
                        if(mPointerCount >= 3)
                            mPointerCount = 2;

                        // Masking strips the pointer index bits, so ACTION_POINTER_DOWN and
                        // ACTION_POINTER_UP match their cases for any finger.
                        switch (event.getAction() & MotionEvent.ACTION_MASK)
                        {
                            case MotionEvent.ACTION_DOWN:
                                if(event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                                    mPadY_Location = 1;
                                else if(event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                    mPadY_Location = 2;
                                else
                                {
                                    if(mItemState.getItemState_LengthUp() == true)
                                    {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    }
                                    else
                                    {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }

                                break;

                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                for(int i = 0; i < mPointerCount; i++)
                                {
                                    if(event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                                    {
                                        mPadY_Location = 1;
                                        // Remember which pointer pressed the button so that
                                        // ACTION_POINTER_UP can tell whether this finger was
                                        // lifted.
                                        mPointerId = event.getPointerId(i);
                                    }
                                    else if(event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                                    {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    }
                                    else
                                    {
                                        if(mItemState.getItemState_LengthUp() == true)
                                        {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        }
                                        else
                                        {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // With two fingers the other one may still hold a button,
                                        // so the vertical state is cleared only when a single
                                        // finger is down.
                                        if(mPointerCount == 1)
                                            mPadY_Location = 0;
                                    }
                                }

                                break;

                            case MotionEvent.ACTION_UP:
                                // The last finger is up, so vertical movement always stops.
                                mPadY_Location = 0;

                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // The action bits carry the index of the lifted pointer, not its
                                // id, so it is turned into an id before comparing it with the
                                // pointer that holds a move button.
                                int pointerID = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                int id = event.getPointerId(pointerID);

                                // Only the finger holding a button stops vertical movement when it
                                // lifts; lifting the steering finger leaves mPadY_Location as it
                                // is.
                                if(mPointerId == id)
                                    mPadY_Location = 0;

                                break;
                        }
                    }
                }
            }

            // Returning true keeps the later move and up events of the gesture coming to this
            // view.
            return true;
        }
    }
}
