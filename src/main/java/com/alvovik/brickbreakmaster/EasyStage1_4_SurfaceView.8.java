package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
	private Ball mBall;
	private Pad mPad;

	private ItemState mItemState = new ItemState();

	private TextView mItemImage_Magnet, mItemImage_LengthUp, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_ArrowFire;
	private TextView mItemText_Magnet, mItemText_LengthUp, mItemText_Meteor, mItemText_SizeUp, mItemText_ArrowFire;
	private int mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_ArrowFire, mItemPercent;
	private float mBallRadius;

	//아이템 드로우 오브젝트 배열 생성
	private ItemDraw[] mItemDraw = new ItemDraw[50];


	//패드 길이 변수
	private float mPadHalfWidth, mPadHalfHeight;

	//패드 초기 위치 백업
	private float mPadBasicTopBackup, mPadBasicBottomBackup;
	//패드 사이즈 변화에 따른 위치 조정
	private float mPadBasicTop, mPadBasicBottom;
	private int mPadY_Location;

	//패드 현재 좌표
	private float mPadTop, mPadBottom, mPadLeft, mPadRight;

	//물리적 변수 (사운드)
	private Sound mSound;
	private boolean mSoundEffect;

	private SharedPreferences mSP;

	//스크린 설정용 변수
	private int mScreenWidth;
	private int mScreenHeight;

	//스킬 관련 변수
	private int mSkill2_Speed;
	private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;

	//스킬3 본 체
	private Skill3[] mSkill3;

	private Boom1[] mBoom3 = new Boom1[100];

	class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

		//아이템
		public void itemState_ShowAndApply() {
			// Each item reacts only when its timer and its state flag disagree, so effects apply
			// once at start and once at end.
			if (mItemTimer_Meteor >= 1) {
				if (mItemState.getItemState_Meteor() == false) {
					mItemImage_Meteor.setAlpha(1f);
					mItemText_Meteor.setAlpha(1f);

					mItemPercent = 300;

					mBall.setItemState_Meteor(true);
					mItemState.setItemState_Meteor(true);
				}
			} else {
				if (mItemState.getItemState_Meteor() == true) {
					mItemImage_Meteor.setAlpha(0f);
					mItemText_Meteor.setAlpha(0f);

					// The drop rate goes back to the saved setting, 70 if none is saved.
					mItemPercent = mSP.getInt("Item Percent", 70);

					mBall.setItemState_Meteor(false);
					mItemState.setItemState_Meteor(false);
				}
			}

			if (mItemTimer_SizeUp >= 1) {
				if (mItemState.getItemState_SizeUp() == false) {
					mItemImage_SizeUp.setAlpha(1f);
					mItemText_SizeUp.setAlpha(1f);

					// mBallRadius must stay the base radius, since the end of SizeUp restores it.
					mBall.setRadius(mBallRadius * 3);

					mBall.setItemState_SizeUp(true);
					mItemState.setItemState_SizeUp(true);
				}
			} else {
				if (mItemState.getItemState_SizeUp() == true) {
					mItemImage_SizeUp.setAlpha(0f);
					mItemText_SizeUp.setAlpha(0f);

					mBall.setRadius(mBallRadius);

					mBall.setItemState_SizeUp(false);
					mItemState.setItemState_SizeUp(false);
				}
			}

			if (mItemTimer_Magnet >= 1) {
				if (mItemState.getItemState_Magnet() == false) {

					// Every slot of mItemDraw must hold an object, because all 50 are touched
					// here.
					for (ItemDraw draw : mItemDraw) {
						draw.setSpeedXY(mBallRadius, mBallRadius);
					}

					mItemImage_Magnet.setAlpha(1f);
					mItemText_Magnet.setAlpha(1f);

					mItemState.setItemState_Magnet(true);
				}

				for (ItemDraw draw : mItemDraw) {
					if (draw.getDrawCheck()) {
						if (mPad.getX() > draw.getX()) {
							draw.setSpeedX(mBallRadius);
						} else if (mPad.getX() < draw.getX()) {
							draw.setSpeedX(0.0F - mBallRadius);
						}

						// Within three radii the item snaps to the pad; with radius 10, pad x 100
						// and item x 75 it jumps to 100.
						if (mPad.getX() <= draw.getX() + (mBallRadius * 3)
							&& mPad.getX() >= draw.getX() - (mBallRadius * 3)) {
							draw.setX(mPad.getX());
						}

						if (mPad.getY() > draw.getY()) {
							draw.setSpeedY(mBallRadius);
						} else if (mPad.getY() < draw.getY()) {
							draw.setSpeedY(0.0F - mBallRadius);
						}

						if (mPad.getY() <= draw.getY() + (mBallRadius * 3)
							&& mPad.getY() >= draw.getY() - (mBallRadius * 3)) {
							draw.setY(mPad.getY());
						}
					}
				}
			} else {
				if (mItemState.getItemState_Magnet() == true) {

					for (ItemDraw draw : mItemDraw) {
						// When the magnet ends, items fall straight down at a third of the radius.
						draw.setSpeedXY(0, mBallRadius/3);
					}
					mItemImage_Magnet.setAlpha(0f);
					mItemText_Magnet.setAlpha(0f);

					mItemState.setItemState_Magnet(false);
				}
			}

			if (mItemTimer_LengthUp >= 1) {
				if (mItemState.getItemState_LengthUp() == false) {
					// The pad becomes three times as wide around its current center.
					mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

					mItemImage_LengthUp.setAlpha(1f);
					mItemText_LengthUp.setAlpha(1f);

					mItemState.setItemState_LengthUp(true);
				}
			} else {
				if (mItemState.getItemState_LengthUp() == true) {
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
					mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;

					mItemImage_LengthUp.setAlpha(0f);
					mItemText_LengthUp.setAlpha(0f);

					mItemState.setItemState_LengthUp(false);
				}
			}

			if (mItemTimer_ArrowFire >= 1) {
				if (mItemState.getItemState_ArrowFire() == false) {
					mItemImage_ArrowFire.setAlpha(1f);
					mItemText_ArrowFire.setAlpha(1f);

					mItemState.setItemState_ArrowFire(true);
				}
			} else {
				if (mItemState.getItemState_ArrowFire() == true) {
					mItemImage_ArrowFire.setAlpha(0f);
					mItemText_ArrowFire.setAlpha(0f);

					mItemState.setItemState_ArrowFire(false);
				}
			}
		}//itemState_ShowAndApply() End

		//스킬 Render() 메소드
		public void skillRunner() {
			// Skills are exclusive: only the first equipped one of 1, 2, 3 runs.
			if (mSkill1_Equip) {
				checkBlockCollision_Skill1();
			}

			else if (mSkill2_Equip && mSkill2_Switch) {
				// Skill 2 moves the pad up while its top is above -1 and not 0, and the speed
				// grows by one each frame, so steps of 1, 2 and 3 lift it 6 in three frames.
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

					checkBlockCollision_Skill2();

					mSkill2_Speed++;
				} else {
					// Only an overshoot past -1 plays the sound, sets off the explosion at the
					// pad's x on the top edge and resets the speed.
					if (mPadTop < -1 && mPadTop != 0) {

						if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

						boom3(mPad.getX(), 0);

						mSkill2_Speed = 0;

						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2 + 0.0F);
					}
					// The pad stays pinned at the top with its normal height until every explosion
					// in mBoom3 has finished.
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2 + 0.0F);

					int booms = 0;
					for (Boom1 boom : mBoom3) {
						if (boom.getCollisionCheck()) {
							booms++;
						}
					}

					// With no active explosion the pad returns to its backed-up top and bottom and
					// the skill ends.
					if (booms == 0) {
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						skill2_End();
					}
				}
			}

			else if (mSkill3_Equip) {
				if (mSkill3_Switch) {
					checkWallCollision_Skill3();
					checkPadCollision_Skill3();
					checkBlockCollision_Skill3();
				}
			}
		}//skillRunner() End

		//스킬3 벽 충돌 메소드
		public void checkWallCollision_Skill3() {
			for (Skill3 skill : mSkill3) {
				// Speed flips only while moving toward the wall, so an object still overlapping it
				// is not flipped back.
				if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0)
					|| (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
					skill.setSpeedX(-skill.getSpeedX());
				}

				if ((skill.getTop() <= 0 && skill.getSpeedY() < 0)
					|| (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
					skill.setSpeedY(-skill.getSpeedY());
				}
			}
		}//checkWallCollision_Skill3() Method End

		//스킬3 패드 충돌 메소드
		public void checkPadCollision_Skill3() {
			for (Skill3 skill : mSkill3) {
				// The window is widened to 10 frames under LengthUp and to 3 when mPadY_Location
				// is not 0.
				int si = 1;

				if (mItemState.getItemState_LengthUp()) {
					si = 10;
				} else if (mPadY_Location != 0) {
					si = 3;
				}

				// The pad is hit only if the bottom crossed the pad top within si frames of
				// vertical travel, so with speedY 8 and si 3 it may sit up to 24 below the top.
				if (skill.getBottom() >= mPadTop
					&& skill.getBottom()  - (skill.getSpeedY() * si) <= mPadTop
					&& mPadLeft <= skill.getRight()
					&& mPadRight >= skill.getLeft()) {
					//Rect.bottom 옵션이 -인 이유는 아래쪽으로 내려오면 bottom값이 Plus되기 때문에 Minus를 해줘야 한다.
					//패드를 가로질러서 온다고 했을 때, 들어온만큼 밑에서 충돌을 해버리니, 반대로 입장했던 방향으로 빠져나가야 하기때문에 띄워줌.

					skill.setSpeedY(-skill.getSpeedY());//튕겨나감

					// A hit on the left part of the pad pushes X speed left by a third of the
					// radius, down to -1.5 radii; with radius 12 that is steps of 4 and a floor of
					// -18.
					if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //span에 들어와도 중심과 충돌 좌표가 겹칠 때
						if (skill.getSpeedX() > -mBallRadius * 1.5f) {
							skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
						} else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
							skill.setSpeedX(-(mBallRadius * 1.5f));
						}
					}

					if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
						if (skill.getSpeedX() < mBallRadius * 1.5f) {
							skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
						} else if (skill.getSpeedX() > mBallRadius * 1.5f) {
							skill.setSpeedX(mBallRadius * 1.5f);
						}
					}
				}
			}
		}//checkPadCollision_Skill3() Method End

		//스킬3 블럭 충돌 메소드
		public void checkBlockCollision_Skill3() {
			for (Skill3 skill : mSkill3) {
				Block l = getBlock(skill.getLeft(), skill.getY());
				Block t = getBlock(skill.getX(), skill.getTop());
				Block r = getBlock(skill.getRight(), skill.getY());
				Block b = getBlock(skill.getX(), skill.getBottom());



				if (l != null) {
					skill.setSpeedX(-skill.getSpeedX());
					l.setCollision();
				}
				if (t != null) {
					skill.setSpeedY(-skill.getSpeedY());
					t.setCollision();
				}
				if (r != null) {
					skill.setSpeedX(-skill.getSpeedX());
					r.setCollision();
				}
				if (b != null) {
					skill.setSpeedY(-skill.getSpeedY());
					b.setCollision();
				}
			}

		}//checkBlockCollision_Skill3() Method End
	}//GameView class End

}
