package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EasyBoss1 implements DrawObject{

    // 보스 그림: 기본, 분노, 분노 말풍선 왼쪽/오른쪽, 죽음
    private Bitmap mBossImage, mBossAngryImage, mBossAngryMarkL_Image[], mBossAngryMarkR_Image[], mBossDeathImage[];

    private float mX, mY, mX1, mY1, mSizeX, mSizeY, mSizeX1, mSizeY1, mAdjustLocationX, mAdjustLocationY, mSpeedXY, mAdjustLocationAngryMarkXY;
    private int mHP;                //HP
    private int mStateNumber = 1;   //상태 번호 1~2: 보스 기본   3: 보스 전투(HP 3333 이하 분노)    4: 보스 HP 소진    5: 보스 죽음 폭발    6: 보스 축소    7: 종료
    private boolean mBossAngrySoundSwitch;                  //보스 분노 시작했을 때 분노 소리 출력
    private int mBossAngryMarkCount = 3;                    //분노 말풍선 나오는 횟수 조절
    private int mBossAngryMarkImageIndex, mBossAngryMarkImageCount, mBossDeathImageIndex, mShowingBomb;    //보스 분노 그림 인덱스 0 ~30,  보스 분노 그림 표시 프레임 카운트
    private Random mRan = new Random();

    public EasyBoss1 (ImageSetting IS, float barSpeedXY, float x, float y, float sizeX, float sizeY){
        mBossImage = IS.getEasyBoss1_Image();
        mBossAngryImage = IS.getEasyBoss1_AngryImage();
        mBossAngryMarkL_Image = IS.getEasyBossAngryMarkL_Image();
        mBossAngryMarkR_Image = IS.getEasyBossAngryMarkR_Image();
        mBossDeathImage = IS.getEasyBoss1_DeathImage();

        mX = x;
        mY = y;
        // This is the home position the shake returns to, while mX and mY move.
        mX1 = x;
        mY1 = y;
        mSizeX = sizeX;
        mSizeY = sizeY;
        mSizeX1 = mSizeX;
        mSizeY1 = mSizeY;
        mAdjustLocationX = mSizeX /2;
        mAdjustLocationY = mSizeY /2;
        mSpeedXY = barSpeedXY/5;    //보스 분노 할 때 그림 흔들림 이동 거리
        // The width of the first right mark image is the x and y offset that puts the marks above
        // the boss's top corners.
        mAdjustLocationAngryMarkXY = IS.getEasyBossAngryMarkR_Image()[0].getWidth();
    }

    public float getX() {return mX;}
    public float getY() {return mY;}
    public float getLeft() {return mX - mAdjustLocationX;}
    public float getTop() {return mY - mAdjustLocationY;}
    public float getRight() {return mX + mAdjustLocationX;}
    public float getBottom() {return mY + mAdjustLocationY;}

    public void setHP(int hp) { mHP = hp;}

    public int getStateNumber() {return mStateNumber;}
    public void setStateNumber(int stateNumber) {mStateNumber = stateNumber;}
    public boolean getBossAngrySoundSwitch() {return mBossAngrySoundSwitch;}
    public void setBossAngrySoundSwitch(boolean SoundSwitch) {mBossAngrySoundSwitch = SoundSwitch;}

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mStateNumber <= 2){
            canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

        } else if (mStateNumber == 3){
            // Above 3333 HP the normal image is drawn and no angry effect runs.
            if (mHP > 3333) {
                canvas.drawBitmap(mBossImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            } else{
                canvas.drawBitmap(mBossAngryImage, mX - mAdjustLocationX, mY - mAdjustLocationY, null);

                //보스 분노 효과 대각선 4방향 랜덤 이동 /말풍선
                if (mBossAngryMarkCount > 0) {  //말풍선 남은 횟수가 있을 때만 흔들림
                    switch (mRan.nextInt(4)) {
                        case 0:
                            mX = mX + mSpeedXY;
                            mY = mY + mSpeedXY;
                            break;
                        case 1:
                            mX = mX - mSpeedXY;
                            mY = mY + mSpeedXY;
                            break;
                        case 2:
                            mX = mX - mSpeedXY;
                            mY = mY - mSpeedXY;
                            break;
                        case 3:
                            mX = mX + mSpeedXY;
                            mY = mY - mSpeedXY;
                            break;
                    }
                }
                // Each axis is checked on its own. With barSpeedXY 10 a step is 2, so the boss
                // never sits more than 6 from home.
                if (mX > mX1 + 3 * mSpeedXY || mX < mX1 - 3 * mSpeedXY || mBossAngryMarkCount == 0) {   //시작 위치에서 이동 거리의 3배를 넘거나 말풍선이 끝나면 초기 위치로 복귀
                    mX = mX1;
                }
                if (mY > mY1 + 3 * mSpeedXY || mY < mY1 - 3 * mSpeedXY || mBossAngryMarkCount == 0) {
                    mY = mY1;
                }
                if (mBossAngryMarkCount > 0) {
                    canvas.drawBitmap(mBossAngryMarkL_Image[mBossAngryMarkImageIndex], mX - mAdjustLocationX - mAdjustLocationAngryMarkXY, mY - mAdjustLocationY - mAdjustLocationAngryMarkXY, null);
                    canvas.drawBitmap(mBossAngryMarkR_Image[mBossAngryMarkImageIndex], mX + mAdjustLocationX, mY - mAdjustLocationY - mAdjustLocationAngryMarkXY, null);
                    // This holds at the start of every mark cycle, so the switch is raised up to
                    // three times unless the caller clears it.
                    if (mBossAngryMarkImageIndex == 0 && mBossAngryMarkImageCount == 0) {
                        mBossAngrySoundSwitch = true;
                    } //보스 분노 시작했을 때 음향 출력 스위치
                    // The index climbs one per frame to 15, holds, then climbs to 30 and holds, so
                    // both mark arrays need at least 31 images.
                    if (mBossAngryMarkImageIndex < 30 && mBossAngryMarkImageIndex != 15) { //보스 분노 그림 인덱스
                        mBossAngryMarkImageIndex++;
                    }
                    if (mBossAngryMarkImageIndex == 15 || mBossAngryMarkImageIndex == 30) { //인덱스 15, 30에서 그림 유지 프레임 카운트
                        mBossAngryMarkImageCount++;
                    }
                    // Counting the arrival frame, the hold is about 16 frames at index 15 and
                    // about 31 frames at index 30.
                    if (mBossAngryMarkImageIndex == 15 && mBossAngryMarkImageCount > 15) { //15 프레임이 지나면 다음단계 그림으로 이동
                        mBossAngryMarkImageIndex = 16;
                        mBossAngryMarkImageCount = 0;
                    } else if (mBossAngryMarkImageIndex == 30 && mBossAngryMarkImageCount > 30) { //30 프레임이 지나면 처음 그림으로 돌아가고 말풍선 횟수 감소
                        mBossAngryMarkImageIndex = 0;
                        mBossAngryMarkImageCount = 0;
                        mBossAngryMarkCount--;
                    }
                }
            }
            // State 4 is reached only from state 3, and neither state 4 nor state 7 draws anything
            // here.
            if (mHP <= 0) {
                mStateNumber = 4;
            }

        } else if (mStateNumber == 5){
            canvas.drawBitmap(mBossDeathImage[mBossDeathImageIndex], mX - mAdjustLocationX, mY - mAdjustLocationY, null);
            mShowingBomb++;
            if (mShowingBomb%30 == 0) { //30 프레임 당 폭탄 그림 변경
                // The image changes at 30, 60, 90 and 120 and stays at index 4, so the death array
                // needs at least five images.
                if (mBossDeathImageIndex < 4) {
                    mBossDeathImageIndex++;
                }
            }
            // By 150 the last explosion image has been shown for 30 frames.
            if (mShowingBomb >= 150){   //150 프레임 후 축소 단계로
                mStateNumber = 6;
            }

        }else if (mStateNumber == 6) {   //붕괴된 보스 그림
            canvas.drawBitmap(mBossDeathImage[4], mX - mSizeX1 / 2, mY - mSizeY1 / 2, null);  //축소된 사이즈 mSizeX1, mSizeY1 적용
            // The bitmap drawn is the one scaled on the previous frame, so the image lags one step
            // behind mSizeX1, and each frame rescales the last result rather than the full-size
            // picture.
            mBossDeathImage[4] = Bitmap.createScaledBitmap(mBossDeathImage[4], (int) mSizeX1, (int) mSizeY1, true);
            // Shrinks by 1/300 of the original size per frame and stops at 3%, so from full size
            // it takes about 291 frames to reach state 7.
            if (mSizeX1 > mSizeX / 100 * 3 && mSizeY1 > mSizeY / 100 * 3) {
                mSizeX1 = mSizeX1 - mSizeX / 100 * 1 / 3;
                mSizeY1 = mSizeY1 - mSizeY / 100 * 1 / 3;
            } else {
                mStateNumber = 7;
            }
        }
    }
}
