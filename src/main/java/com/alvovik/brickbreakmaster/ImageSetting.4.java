package com.alvovik.brickbreakmaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Loads the boss angry-mark frames once and keeps them in two arrays of equal length, one being
 * the horizontal mirror of the other.
 */
public class ImageSetting
{
	/**
	 * Holds the mirror of mEasyBossAngryMarkR_Image at the same index, so slot i of both arrays is
	 * the same frame. Entries stay null until setEasyBossAngryMark_Image has run.
	 */
	private Bitmap[]	mEasyBossAngryMarkL_Image	= new Bitmap[31];	//보스 분노 이미지 (왼쪽)
	/**
	 * Holds the scaled source frames that the L array is mirrored from. The length 31 must equal
	 * the number of frames assigned below, because indices 0 to 30 are all written.
	 */
	private Bitmap[]	mEasyBossAngryMarkR_Image	= new Bitmap[31];	//보스 분노 이미지 (오른쪽)

	/**
	 * Fills both frame arrays, and the scaled frames must exist before they are mirrored.
	 * bitmapScale must be at least 0.2 so that each side is at least 1 pixel. If a resource fails
	 * to decode, the null decode result reaches createScaledBitmap, and the method stops partway
	 * with some slots filled and the rest unchanged. Calling it again replaces every entry with
	 * new bitmaps.
	 */
	public void setEasyBossAngryMark_Image(Resources res, float bitmapScale)
	{
		//좌 우 방향 전환
		Matrix matrixLeftToRight = new Matrix();
		// A scale of (-1, 1) mirrors horizontally about x = 0, which would put every pixel at a
		// negative x. Bitmap.createBitmap with a matrix shifts the result back into positive
		// bounds, so no translate step is needed here. Adding one would offset the mirrored image
		// inside its bounds.
		matrixLeftToRight.setScale(-1, 1);


		// 보스 분노 이미지
		mEasyBossAngryMarkR_Image[0] = BitmapFactory.decodeResource(res,R.drawable.easy_boss_angry_express1_1);
		// Every frame is forced to a square of (int)(5 * bitmapScale) pixels, whatever its decoded
		// aspect ratio. The cast truncates: 3.0 gives 15 x 15, and 2.5 gives 12 x 12. A
		// bitmapScale below 0.2 gives 0, which createScaledBitmap rejects with an
		// IllegalArgumentException. Reassigning the slot drops the reference to the unscaled
		// decode. Filtering is on, so downscaled frames are smoothed.
		mEasyBossAngryMarkR_Image[0] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[0],(int) (5 * bitmapScale),(int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[1] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_2);
		mEasyBossAngryMarkR_Image[1] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[1], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[2] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_3);
		mEasyBossAngryMarkR_Image[2] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[2], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[3] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_4);
		mEasyBossAngryMarkR_Image[3] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[3], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[4] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_5);
		mEasyBossAngryMarkR_Image[4] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[4], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[5] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_6);
		mEasyBossAngryMarkR_Image[5] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[5], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[6] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_7);
		mEasyBossAngryMarkR_Image[6] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[6], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[7] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_8);
		mEasyBossAngryMarkR_Image[7] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[7], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[8] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_9);
		mEasyBossAngryMarkR_Image[8] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[8], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[9] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_10);
		mEasyBossAngryMarkR_Image[9] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[9], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[10] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_11);
		mEasyBossAngryMarkR_Image[10] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[10], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[11] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_12);
		mEasyBossAngryMarkR_Image[11] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[11], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[12] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_13);
		mEasyBossAngryMarkR_Image[12] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[12], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[13] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_14);
		mEasyBossAngryMarkR_Image[13] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[13], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[14] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_15);
		mEasyBossAngryMarkR_Image[14] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[14], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[15] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express1_16);
		mEasyBossAngryMarkR_Image[15] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[15], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		// Indices 16 to 30 come from the express2 resources, which number 1 to 15, while 0 to 15
		// hold express1's 16 frames. A frame index therefore shifts by 15 between the two sets.
		// Adding or removing a frame in either set means renumbering these indices and changing
		// the length 31 on both arrays.
		mEasyBossAngryMarkR_Image[16] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_1);
		mEasyBossAngryMarkR_Image[16] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[16], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[17] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_2);
		mEasyBossAngryMarkR_Image[17] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[17], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[18] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_3);
		mEasyBossAngryMarkR_Image[18] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[18], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[19] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_4);
		mEasyBossAngryMarkR_Image[19] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[19], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[20] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_5);
		mEasyBossAngryMarkR_Image[20] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[20], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[21] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_6);
		mEasyBossAngryMarkR_Image[21] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[21], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[22] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_7);
		mEasyBossAngryMarkR_Image[22] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[22], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[23] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_8);
		mEasyBossAngryMarkR_Image[23] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[23], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[24] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_9);
		mEasyBossAngryMarkR_Image[24] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[24], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[25] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_10);
		mEasyBossAngryMarkR_Image[25] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[25], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[26] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_11);
		mEasyBossAngryMarkR_Image[26] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[26], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[27] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_12);
		mEasyBossAngryMarkR_Image[27] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[27], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[28] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_13);
		mEasyBossAngryMarkR_Image[28] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[28], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[29] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_14);
		mEasyBossAngryMarkR_Image[29] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[29], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);

		mEasyBossAngryMarkR_Image[30] = BitmapFactory.decodeResource(res, R.drawable.easy_boss_angry_express2_15);
		mEasyBossAngryMarkR_Image[30] = Bitmap.createScaledBitmap(mEasyBossAngryMarkR_Image[30], (int) (5 * bitmapScale), (int) (5 * bitmapScale), true);
	
		// The mirrored set is built from the already scaled frames, so it must run after all of R
		// is filled, and each L frame has the same size as its R frame. Moving these lines above
		// the decode block would pass null entries and throw. Flipping before scaling would flip
		// the full-size bitmaps instead.
		mEasyBossAngryMarkL_Image[0] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[0], 0, 0,mEasyBossAngryMarkR_Image[0].getWidth(), mEasyBossAngryMarkR_Image[0].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[1] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[1], 0, 0,mEasyBossAngryMarkR_Image[1].getWidth(), mEasyBossAngryMarkR_Image[1].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[2] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[2], 0, 0,mEasyBossAngryMarkR_Image[2].getWidth(), mEasyBossAngryMarkR_Image[2].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[3] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[3], 0, 0,mEasyBossAngryMarkR_Image[3].getWidth(), mEasyBossAngryMarkR_Image[3].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[4] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[4], 0, 0,mEasyBossAngryMarkR_Image[4].getWidth(), mEasyBossAngryMarkR_Image[4].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[5] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[5], 0, 0,mEasyBossAngryMarkR_Image[5].getWidth(), mEasyBossAngryMarkR_Image[5].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[6] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[6], 0, 0,mEasyBossAngryMarkR_Image[6].getWidth(), mEasyBossAngryMarkR_Image[6].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[7] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[7], 0, 0,mEasyBossAngryMarkR_Image[7].getWidth(), mEasyBossAngryMarkR_Image[7].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[8] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[8], 0, 0,mEasyBossAngryMarkR_Image[8].getWidth(), mEasyBossAngryMarkR_Image[8].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[9] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[9], 0, 0,mEasyBossAngryMarkR_Image[9].getWidth(), mEasyBossAngryMarkR_Image[9].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[10] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[10], 0, 0,mEasyBossAngryMarkR_Image[10].getWidth(), mEasyBossAngryMarkR_Image[10].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[11] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[11], 0, 0,mEasyBossAngryMarkR_Image[11].getWidth(), mEasyBossAngryMarkR_Image[11].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[12] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[12], 0, 0,mEasyBossAngryMarkR_Image[12].getWidth(), mEasyBossAngryMarkR_Image[12].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[13] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[13], 0, 0,mEasyBossAngryMarkR_Image[13].getWidth(), mEasyBossAngryMarkR_Image[13].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[14] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[14], 0, 0,mEasyBossAngryMarkR_Image[14].getWidth(), mEasyBossAngryMarkR_Image[14].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[15] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[15], 0, 0,mEasyBossAngryMarkR_Image[15].getWidth(), mEasyBossAngryMarkR_Image[15].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[16] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[16], 0, 0,mEasyBossAngryMarkR_Image[16].getWidth(), mEasyBossAngryMarkR_Image[16].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[17] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[17], 0, 0,mEasyBossAngryMarkR_Image[17].getWidth(), mEasyBossAngryMarkR_Image[17].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[18] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[18], 0, 0,mEasyBossAngryMarkR_Image[18].getWidth(), mEasyBossAngryMarkR_Image[18].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[19] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[19], 0, 0,mEasyBossAngryMarkR_Image[19].getWidth(), mEasyBossAngryMarkR_Image[19].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[20] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[20], 0, 0,mEasyBossAngryMarkR_Image[20].getWidth(), mEasyBossAngryMarkR_Image[20].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[21] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[21], 0, 0,mEasyBossAngryMarkR_Image[21].getWidth(), mEasyBossAngryMarkR_Image[21].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[22] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[22], 0, 0,mEasyBossAngryMarkR_Image[22].getWidth(), mEasyBossAngryMarkR_Image[22].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[23] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[23], 0, 0,mEasyBossAngryMarkR_Image[23].getWidth(), mEasyBossAngryMarkR_Image[23].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[24] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[24], 0, 0,mEasyBossAngryMarkR_Image[24].getWidth(), mEasyBossAngryMarkR_Image[24].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[25] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[25], 0, 0,mEasyBossAngryMarkR_Image[25].getWidth(), mEasyBossAngryMarkR_Image[25].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[26] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[26], 0, 0,mEasyBossAngryMarkR_Image[26].getWidth(), mEasyBossAngryMarkR_Image[26].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[27] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[27], 0, 0,mEasyBossAngryMarkR_Image[27].getWidth(), mEasyBossAngryMarkR_Image[27].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[28] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[28], 0, 0,mEasyBossAngryMarkR_Image[28].getWidth(), mEasyBossAngryMarkR_Image[28].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[29] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[29], 0, 0,mEasyBossAngryMarkR_Image[29].getWidth(), mEasyBossAngryMarkR_Image[29].getHeight(),matrixLeftToRight, true);
		mEasyBossAngryMarkL_Image[30] = Bitmap.createBitmap(mEasyBossAngryMarkR_Image[30], 0, 0,mEasyBossAngryMarkR_Image[30].getWidth(), mEasyBossAngryMarkR_Image[30].getHeight(),matrixLeftToRight, true);

	}

}
