package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

	private int mScreenWidth;
	private int mScreenHeight;

	private int mItemPercent;

	private boolean mSkill1_Equip;
	private boolean mSkill2_Equip;
	private boolean mSkill2_Switch;
	private int mSkill2_Speed;
	private boolean mSkill3_Equip;
	private boolean mSkill3_Switch;

	private Sound mSound;
	private boolean mSoundEffect;

	private SharedPreferences mSP;

	private Ball mBall;
	private float mBallRadius;
	private Boom1 mBoom4[] = new Boom1[100];
	private Skill3 mSkill3[];

	private Pad mPad;
	private int mPadY_Location;
	private float mPadLeft;
	private float mPadRight;
	private float mPadTop;
	private float mPadBottom;

	private float mPadHalfWidth;
	private float mPadHalfHeight;

	private ItemDraw mItemDraw[] = new ItemDraw[50];

    private ItemState mItemState = new ItemState();

	private float mPadBasicTopBackup;
	private float mPadBasicBottomBackup;
	private float mPadBasicTop;
	private float mPadBasicBottom;

	private int mItemTimer_Meteor;
	private int mItemTimer_SizeUp;
	private int mItemTimer_Magnet;
	private int mItemTimer_LengthUp;
	private int mItemTimer_ArrowFire;

	private TextView mItemImage_Meteor;
	private TextView mItemText_Meteor;
	private TextView mItemImage_SizeUp;
	private TextView mItemText_SizeUp;
	private TextView mItemImage_Magnet;
	private TextView mItemText_Magnet;
	private TextView mItemImage_LengthUp;
	private TextView mItemText_LengthUp;
	private TextView mItemImage_ArrowFire;
	private TextView mItemText_ArrowFire;

	class GameView extends SurfaceView implements SurfaceHolder.Callback,
			View.OnTouchListener, methodZip {

		public void itemState_ShowAndApply(){
			// Each effect is applied once when its timer turns positive and undone once when it
			// reaches zero; the flag in mItemState keeps this from repeating every frame.
			if (mItemTimer_Meteor >= 1) {
				if (!mItemState.getItemState_Meteor()) {
					mItemImage_Meteor.setAlpha(1.0f);
					mItemText_Meteor.setAlpha(1.0f);
					mItemPercent = 300;
					mBall.setItemState_Meteor(true);
					mItemState.setItemState_Meteor(true);
				}
			} else if (mItemState.getItemState_Meteor()) {
				mItemImage_Meteor.setAlpha(0.0f);
				mItemText_Meteor.setAlpha(0.0f);
				// Leaving Meteor restores the stored "Item Percent" preference, or 70 if none is
				// stored, not the value held before 300.
				mItemPercent = mSP.getInt("Item Percent", 70);
				mBall.setItemState_Meteor(false);
				mItemState.setItemState_Meteor(false);
			}
			if (mItemTimer_SizeUp >= 1) {
				if (!mItemState.getItemState_SizeUp()) {
					mItemImage_SizeUp.setAlpha(1.0f);
					mItemText_SizeUp.setAlpha(1.0f);
					// Triples the base radius, e.g. 10 becomes 30, and the undo branch resets to
					// mBallRadius instead of dividing, so the size never compounds.
					mBall.setRadius(mBallRadius*3);
					mBall.setItemState_SizeUp(true);
					mItemState.setItemState_SizeUp(true);
				}
			} else if (mItemState.getItemState_SizeUp()) {
				mItemImage_SizeUp.setAlpha(0.0f);
				mItemText_SizeUp.setAlpha(0.0f);
				mBall.setRadius(mBallRadius);
				mBall.setItemState_SizeUp(false);
				mItemState.setItemState_SizeUp(false);
			}
			if (mItemTimer_Magnet >= 1){
				if (!mItemState.getItemState_Magnet()){
					for (ItemDraw item : mItemDraw) {
						item.setSpeedXY(mBallRadius, mBallRadius);
					}
					mItemImage_Magnet.setAlpha(1.0f);
					mItemText_Magnet.setAlpha(1.0f);
					mItemState.setItemState_Magnet(true);
				}
				for (ItemDraw item : mItemDraw){
					if (item.getDrawCheck()) {
						if (mPad.getX() > item.getX()) {
							item.setSpeedX(mBallRadius);
						} else if (mPad.getX() < item.getX()) {
							item.setSpeedX(0 - mBallRadius);
						}
						// Inside three ball radii the item snaps to the pad coordinate, so a step
						// of one radius cannot overshoot and jitter around the pad.
						if (mPad.getX() <= item.getX() + mBallRadius * 3
								&& mPad.getX() >= item.getX() - mBallRadius * 3) {
							item.setX(mPad.getX());
						}
						if (mPad.getY() > item.getY()) {
							item.setSpeedY(mBallRadius);
						} else if (mPad.getY() < item.getY()) {
							item.setSpeedY(0 - mBallRadius);
						}
						if (mPad.getY() <= item.getY() + mBallRadius * 3
								&& mPad.getY() >= item.getY() - mBallRadius * 3) {
							item.setY(mPad.getY());
						}
					}
				}
			} else if (mItemState.getItemState_Magnet()){
				for (ItemDraw item : mItemDraw) {
					// With the magnet off, items drift straight down at a third of the ball
					// radius.
					item.setSpeedXY(0, mBallRadius / 3);
				}
				mItemImage_Magnet.setAlpha(0.0f);
				mItemText_Magnet.setAlpha(0.0f);
				mItemState.setItemState_Magnet(false);
			}
			if (mItemTimer_LengthUp >= 1){
				if (!mItemState.getItemState_LengthUp()) {
					// Spreads the pad three half-widths each way, so it becomes three times its
					// normal width.
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
							mPad.getX() + mPadHalfWidth * 3, 12);
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
					mItemImage_LengthUp.setAlpha(1.0f);
					mItemText_LengthUp.setAlpha(1.0f);
					mItemState.setItemState_LengthUp(true);
				}
			} else if (mItemState.getItemState_LengthUp()){
				mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
						mPad.getX() + mPadHalfWidth, 4);
				mPadBasicTop = mPadBasicTopBackup;
				mPadBasicBottom = mPadBasicBottomBackup;
				mItemImage_LengthUp.setAlpha(0.0f);
				mItemText_LengthUp.setAlpha(0.0f);
				mItemState.setItemState_LengthUp(false);
			}
			if (mItemTimer_ArrowFire >= 1){
				if (!mItemState.getItemState_ArrowFire()) {
					mItemImage_ArrowFire.setAlpha(1.0f);
					mItemText_ArrowFire.setAlpha(1.0f);
					mItemState.setItemState_ArrowFire(true);
				}
			} else if (mItemState.getItemState_ArrowFire()){
				mItemImage_ArrowFire.setAlpha(0.0f);
				mItemText_ArrowFire.setAlpha(0.0f);
				mItemState.setItemState_ArrowFire(false);
			}
		}

		public void skillRunner(){
			// The skills are exclusive, and Skill1 wins if more than one is equipped.
			if (mSkill1_Equip) {
				checkBlockCollision_Skill1();
			} else if (mSkill2_Equip && mSkill2_Switch) {
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom(mPadTop - mSkill2_Speed,
							mPadBottom - mSkill2_Speed);

					checkBlockCollision_Skill2();

					// The climb speeds up by one pixel per frame, so the offsets run 0, 1, 2, 3
					// and so on.
					mSkill2_Speed++;
				} else {
					if (mPadTop < -1 && mPadTop != 0) {
						if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
						boom3(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(0 + mPadHalfHeight * 2);
					}
					mPad.setTop(0);
					mPad.setBottom(0 + mPadHalfHeight * 2);

					// the skill ends once no explosion is still running
					int boom4count = 0;
					// Every slot of mBoom4 must hold a Boom1 before this runs, because all 100
					// slots are read.
					for (Boom1 boom : mBoom4) {
						if (boom.getCollisionCheck()) boom4count++;
					}
					if (boom4count == 0){
						mSkill2_Switch = false;
						// The pad goes back to its saved position only after every explosion has
						// finished.
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						skill2_End();
					}
				}
			} else if (mSkill3_Equip && mSkill3_Switch) {
				checkWallCollision_Skill3();
				checkPadCollision_Skill3();
				checkBlockCollision_Skill3();
			}
		}

		public void checkWallCollision_Skill3(){
			for (Skill3 skill : mSkill3){
				// A speed is flipped only while moving into the wall, so a skill still overlapping
				// the edge is not flipped back the next frame.
				if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0)
						|| (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)){
					skill.setSpeedX(-skill.getSpeedX());
				}
				if ((skill.getTop() <= 0 && skill.getSpeedY() < 0)
						|| (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)){
					skill.setSpeedY(-skill.getSpeedY());
				}
			}
		}

		public void checkPadCollision_Skill3(){
			for (Skill3 skill : mSkill3){
				int tempCount;
				if (mItemState.getItemState_LengthUp()){
					tempCount = 10;
				} else if (mPadY_Location != 0){
					tempCount = 3;
				} else {
					tempCount = 1;
				}
				// This is a hit if the bottom crossed the pad top within the window, e.g. speedY 5
				// with a window of 3 allows up to 15 px.
				if ((skill.getBottom() >= mPadTop)
						&& (skill.getBottom() - skill.getSpeedY()*tempCount) <= mPadTop
						&& mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
					skill.setSpeedY(-skill.getSpeedY());
					if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
						// Each hit on the left part adds a third of the radius leftward, capped at
						// 1.5 radii, e.g. steps of 4 and a cap of 18 for radius 12.
						if (skill.getSpeedX() > -mBallRadius * 1.5F) {
							skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
						} else if (skill.getSpeedX() < -mBallRadius * 1.5F){
							skill.setSpeedX(-mBallRadius * 1.5F);
						}
					}
					if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){
						if (skill.getSpeedX() < mBallRadius * 1.5F) {
							skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
						} else if (skill.getSpeedX() > mBallRadius * 1.5F){
							skill.setSpeedX(mBallRadius * 1.5F);
						}
					}
				}
			}
		}

		public void checkBlockCollision_Skill3(){
			for (Skill3 skill : mSkill3) {
				// Probes the midpoints of all four edges, and each block that is hit flips one
				// axis.
				Block left = getBlock(skill.getLeft(), skill.getY());
				Block top = getBlock(skill.getX(), skill.getTop());
				Block right = getBlock(skill.getRight(), skill.getY());
				Block bottom = getBlock(skill.getX(), skill.getBottom());
				if (left != null) {
					skill.setSpeedX(-skill.getSpeedX());
					left.setCollision();
				}
				if (top != null) {
					skill.setSpeedY(-skill.getSpeedY());
					top.setCollision();
				}
				if (right != null) {
					skill.setSpeedX(-skill.getSpeedX());
					right.setCollision();
				}
				if (bottom != null) {
					skill.setSpeedY(-skill.getSpeedY());
					bottom.setCollision();
				}
			}
		}
	}
}
