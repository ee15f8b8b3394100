package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private SharedPreferences mSP;

    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;

    private Pad mPad;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadHalfWidth;
    private float mPadHalfHeight;

    private int mScreenWidth;
    private int mScreenHeight;

    private int mSkill2_Speed;
    private float mPadTop;
    private float mPadBottom;

    private int mPadY_Location;

    private float mPadLeft;
    private float mPadRight;

    private int mItemPercent;

    private Ball mBall;
    private float mBallRadius;

    private Skill3[] mSkill3;

    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];

    private boolean mSoundEffect;

    private Sound mSound;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * Each item's effect is applied or removed only on the frame its timer crosses between 0
         * and at least 1. The ItemState flags record what is already applied, so repeated calls do
         * nothing extra.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {                                                       // 메테오 아이템이 사용중이면

                if (!mItemState.getItemState_Meteor()) {                                        // 메테오 아이템이 사용중인데 아직 적용되지 않았다면

                    mItemImage_Meteor.setAlpha(1.0f);                                           // 메테오 아이콘과 텍스트를 보여주고
                    mItemText_Meteor.setAlpha(1.0f);

                    // While Meteor is active the rate is fixed at 300. On expiry it is reloaded
                    // from "Item Percent" (default 70), which discards any change made to
                    // mItemPercent in between.
                    mItemPercent = 300;                                                         // 아이템 획득 확률을 메테오 아이템으로 높여준다.

                    mBall.setItemState_Meteor(true);                                            // Ball과 ItemState에서 메테오 아이템 사용을 true로 바꿔준다.
                    mItemState.setItemState_Meteor(true);
                }

            } else {                                                                            // 메테오 아이템이 사용중이 아니면

                if (mItemState.getItemState_Meteor()) {                                         // 아직 적용된 상태라면

                    mItemImage_Meteor.setAlpha(0.0f);                                           // 메테오 아이콘과 텍스트를 숨겨주고
                    mItemText_Meteor.setAlpha(0.0f);

                    mItemPercent = mSP.getInt("Item Percent", 70);                                  // 아이템 획득 확률을 기본값으로 만들어준다.

                    mBall.setItemState_Meteor(false);                                           // Ball과 ItemState에서 메테오 아이템 사용을 false로 바꿔준다.
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {                                                       // 싸이즈업 아이템이 사용중이면

                if (!mItemState.getItemState_SizeUp()) {                                        // 싸이즈업 아이템이 사용중인데 아직 적용되지 않았다면

                    mItemImage_SizeUp.setAlpha(1.0f);                                           // 싸이즈업 아이콘과 텍스트를 보여주고
                    mItemText_SizeUp.setAlpha(1.0f);

                    // The base radius is multiplied here rather than the current one. This makes
                    // re-applying and restoring idempotent.
                    mBall.setRadius(mBallRadius * 3);                                           // Ball의 너비를 3배로 만든다.

                    mBall.setItemState_SizeUp(true);                                            // Ball과 ItemState에서 싸이즈업 아이템 사용을 true로 바꿔준다.
                    mItemState.setItemState_SizeUp(true);
                }

            } else {                                                                            // 싸이즈업 아이템이 사용중이 아니면

                if (mItemState.getItemState_SizeUp()) {                                         // 아직 적용된 상태라면

                    mItemImage_SizeUp.setAlpha(0.0f);                                           // 싸이즈업 아이콘과 텍스트를 숨겨주고
                    mItemText_SizeUp.setAlpha(0.0f);

                    mBall.setRadius(mBallRadius);                                               // Ball의 너비를 기본값으로 만든다.

                    mBall.setItemState_SizeUp(false);                                           // Ball과 ItemState에서 싸이즈업 아이템 사용을 false로 바꿔준다.
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {                                                       // 자석 아이템이 사용중이면

                if (!mItemState.getItemState_Magnet()) {                                        // 자석 아이템이 사용중인데 아직 적용되지 않았다면

                    // Every one of the 50 mItemDraw slots is touched, drawn or not, so none may be
                    // null.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);                    // 아이템들의 이동 속도를 조금 높여준다.

                    mItemImage_Magnet.setAlpha(1.0f);                                           // 자석 아이콘과 텍스트를 보여주고
                    mItemText_Magnet.setAlpha(1.0f);

                    mItemState.setItemState_Magnet(true);                                       // ItemState에서 자석 아이템 사용을 true로 바꿔준다.
                }

                for (ItemDraw itemDraw : mItemDraw) {                                           // 현재 사용되고 있는 아이템들의 위치를

                    if (itemDraw.getDrawCheck()) {                                              // 스크린 상에 보여지고 있는 아이템이라면

                        // Speed steers toward the pad by one ball radius per axis. When an item is
                        // level with the pad on an axis, its old speed is kept.
                        if (mPad.getX() > itemDraw.getX()) {                                        // x 좌표를

                            itemDraw.setSpeedX(mBallRadius);                           // 아이템 움직이는 속도를 Ball의 반지름만큼 plus 해준다.

                        } else if (mPad.getX() < itemDraw.getX()) {

                            itemDraw.setSpeedX(-mBallRadius);                          // 아이템 움직이는 속도를 Ball의 반지름만큼 minus 해준다.

                        }

                        // Within three radii the item snaps onto the pad coordinate. With
                        // mBallRadius 10, an item 25 px away is moved straight onto the pad.
                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
                            mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {

                            itemDraw.setX(mPad.getX());
                        }

                        if (mPad.getY() > itemDraw.getY()) {                                        // y 좌표를

                            itemDraw.setSpeedY(mBallRadius);                           // 아이템 움직이는 속도를 Ball의 반지름만큼 plus 해준다.

                        } else if (mPad.getY() < itemDraw.getY()) {

                            itemDraw.setSpeedY(-mBallRadius);                          // 아이템 움직이는 속도를 Ball의 반지름만큼 minus 해준다.

                        }

                        if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
                            mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {

                            itemDraw.setY(mPad.getY());
                        }
                    }
                }

            } else {                                                                            // 자석 아이템이 사용중이 아니면

                if (mItemState.getItemState_Magnet()) {                                         // 아직 적용된 상태라면

                    // On release the drift is reset to straight down at a third of the ball
                    // radius.
                    for(ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius / 3);       // 아이템들의 이동 속도를 기본값으로 만들어준다.

                    mItemImage_Magnet.setAlpha(0.0f);                                           // 자석 아이콘과 텍스트를 숨겨주고
                    mItemText_Magnet.setAlpha(0.0f);

                    mItemState.setItemState_Magnet(false);                                      // ItemState에서 자석 아이템 사용을 false로 바꿔준다.
                }
            }

            if (mItemTimer_LengthUp >= 1) {                                                     // 길이업 아이템이 사용중이면

                if (!mItemState.getItemState_LengthUp()) {                                      // 길이업 아이템이 사용중인데 아직 적용되지 않았다면

                    // The pad becomes three half-widths on each side of its center, three times
                    // the normal length.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
                                      mPad.getX() + mPadHalfWidth * 3, 12);                     // Pad의 길이를 3배로 만들어주고,

                    // The pad's vertical range is locked while the long pad is active.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);   // y 축 위아래로 살짝 움직이지 않게 현재 있는 위치로 묶어준다.

                    mItemImage_LengthUp.setAlpha(1.0f);                                         // 길이업 아이콘과 텍스트를 보여주고
                    mItemText_LengthUp.setAlpha(1.0f);

                    mItemState.setItemState_LengthUp(true);                                     // ItemState에서 길이업 아이템 사용을 true로 바꿔준다.
                }

            } else {                                                                            // 길이업 아이템이 사용중이 아니면

                if (mItemState.getItemState_LengthUp()) {                                       // 아직 적용된 상태라면

                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                                      mPad.getX() + mPadHalfWidth, 4);                     // Pad의 길이를 기본 상태로 만들어주고,

                    // Only the stored limits are restored here. The pad's current top and bottom
                    // are not reset in this method.
                    mPadBasicTop = mPadBasicTopBackup;                                          // y 축 위아래로 조금 움직일 수 있게 풀어준다.
                    mPadBasicBottom = mPadBasicBottomBackup;

                    mItemImage_LengthUp.setAlpha(0.0f);                                         // 길이업 아이콘과 텍스트를 가려준다.
                    mItemText_LengthUp.setAlpha(0.0f);

                    mItemState.setItemState_LengthUp(false);                                    // ItemState에서 길이업 아이템 사용을 false로 바꿔준다.
                }
            }

            if (mItemTimer_ArrowFire >= 1) {                                                    // 화살 아이템이 사용중이면

                if (!mItemState.getItemState_ArrowFire()) {                                     // 화살 아이템이 사용중인데 아직 적용되지 않았다면

                    mItemImage_ArrowFire.setAlpha(1.0f);                                        // 화살 아이콘과 텍스트를 보여주고
                    mItemText_ArrowFire.setAlpha(1.0f);

                    mItemState.setItemState_ArrowFire(true);                                    // ItemState에서 화살 아이템 사용을 true로 바꿔준다.
                }

            } else {                                                                            // 화살 아이템이 사용중이 아니면

                if (mItemState.getItemState_ArrowFire()) {                                      // 아직 적용된 상태라면

                    mItemImage_ArrowFire.setAlpha(0.0f);                                        // 화살 아이콘과 텍스트를 가려준다.
                    mItemText_ArrowFire.setAlpha(0.0f);

                    mItemState.setItemState_ArrowFire(false);                                   // ItemState에서 화살 아이템 사용을 false로 바꿔준다.
                }
            }
        }

        /**
         * Skills are exclusive: only the first equipped one in this order runs each frame, so
         * Skill1 masks Skill2 and Skill3.
         */
        public void skillRunner() {                                                             // 해당 스킬 스테이지 돌리면서 스킬 돌리는 메소드.

            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {                                       // 스킬2 보유중이고 켜졌으면

                // The pad keeps rising while mPadTop is above -1 and not exactly 0. The step grows
                // by one each frame, so starting from speed 0 it has risen 0+1+2+3 = 6 px after
                // four frames.
                if (mPadTop > -1 && mPadTop != 0) {                                             // 패드가 아직 화면 위에 닿지 않았으면 위로 날려보낸다.

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;

                } else {

                    // Exactly 0 or exactly -1 skips the sound, the explosion and the speed reset.
                    // Only overshooting past -1 triggers them.
                    if (mPadTop < -1 && mPadTop != 0) {                                          // 스킬2 사용 끝나면

                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;                                                      // 초기화

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                    }

                    // The pad stays pinned to the top edge every frame until all explosions
                    // finish.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int counter = 0;

                    // All 100 mBoom4 entries are read, so every slot must be non-null.
                    for (Boom1 boom : mBoom4) {

                        if (boom.getCollisionCheck()) {
                            counter++;
                        }
                    }

                    // The skill ends only when no explosion is still colliding. The pad then
                    // returns to its backed-up top and bottom.
                    if (counter == 0) {

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();

                    }
                }

            } else if (mSkill3_Equip) {

                if (mSkill3_Switch) {

                    checkWallCollision_Skill3();

                    checkPadCollision_Skill3();

                    checkBlockCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {                                                   // 스킬3 representer들의 벽 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                // Speed is flipped only while it points into the wall. An object still overlapping
                // the wall after the flip is not flipped back on the next frame.
                if (skill3.getLeft() <= 0 && (skill3.getSpeedX() <= 0) ||                       // 어느 x축 면에서든 벽에 닿을 시
                        skill3.getRight() >= mScreenWidth && (skill3.getSpeedX() >= 0)) {

                    skill3.setSpeedX(- skill3.getSpeedX());                         // x축 속도 반전시키고

                }

                // Unlike x, zero vertical speed is excluded here.
                if (skill3.getTop() <= 0 && (skill3.getSpeedY() < 0) ||                         // 어느 y축 면에서든 벽에 닿을 시
                        skill3.getBottom() >= mScreenHeight && (skill3.getSpeedY() > 0)) {

                    skill3.setSpeedY(- skill3.getSpeedY());                       // y축 속도 반전시키고

                }
            }
        }

        public void checkPadCollision_Skill3() {                                                   // 스킬3 representer들의 패드 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                // This widens the "was above the pad last frame" test. With speedY 8 and
                // speedPlayer 3, a bottom up to 24 px past mPadTop still counts as a hit, so fast
                // or long-pad frames do not tunnel through.
                int speedPlayer = mItemState.getItemState_LengthUp() ? 10 :        // y축 판정 오차를 방지하기 위해
                        mPadY_Location != 0 ? 3 : 1;

                if (skill3.getBottom() >= mPadTop &&                                            // skill3이 패드 y축 위치보다 커지고,
                        skill3.getBottom() - skill3.getSpeedY() * speedPlayer <= mPadTop &&     // 이전 위치는 패드 y축 위치보다 위에 있었을 시에,
                        mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {  // skill3 가로 축 안에 있다면

                    skill3.setSpeedY(- skill3.getSpeedY());                       // 스킬의 y축 이동 벡터를 반전시키기
                                                                                            // ( 이동 중 반사 )

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {

                        // Each hit on this side pushes the x speed left by mBallRadius / 3, capped
                        // at 1.5 * mBallRadius. With mBallRadius 12 the step is 4 and the cap is
                        // -18. A speed exactly at the cap is left unchanged.
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));

                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);

                    } // x축 속도 키워주기

                    // This mirrors the left side. Both blocks can run on one hit if the object's
                    // center satisfies both bounds.
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {

                        if (skill3.getSpeedX() < mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));

                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);

                    } // x축 속도 키워주기

                }
            }
        }

        public void checkBlockCollision_Skill3() {                                   // 스킬3 representer들의 블럭 충돌 판정.

            for (Skill3 skill3 : mSkill3) {

                // All four edge midpoints are probed before any block is broken, so one block
                // touching two edges gets setCollision twice.
                Block leftSide = getBlock(skill3.getLeft(), skill3.getY());
                Block topSide = getBlock(skill3.getX(), skill3.getTop());
                Block rightSide = getBlock(skill3.getRight(), skill3.getY());
                Block bottomSide = getBlock(skill3.getX(), skill3.getBottom());

                if (leftSide != null) {

                    // Hits on both left and right flip x twice, which leaves the x speed
                    // unchanged. The same holds for top and bottom.
                    skill3.setSpeedX(-skill3.getSpeedX());              // x축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    leftSide.setCollision();                                                // 해당 블록을 부셔준다.

                }

                if (topSide != null) {

                    skill3.setSpeedY(-skill3.getSpeedY());              // y축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    topSide.setCollision();                                                 // 해당 블록을 부셔준다.

                }

                if (rightSide != null) {

                    skill3.setSpeedX(-skill3.getSpeedX());              // x축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    rightSide.setCollision();                                               // 해당 블록을 부셔준다.

                }

                if (bottomSide != null) {

                    skill3.setSpeedY(-skill3.getSpeedY());              // y축 이동 벡터를 반전시키기
                                                                        // ( 이동 중 반사 )

                    bottomSide.setCollision();                                              // 해당 블록을 부셔준다.

                }
            }
        }
    }
}
