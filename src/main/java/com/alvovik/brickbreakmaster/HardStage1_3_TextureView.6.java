package com.alvovik.brickbreakmaster;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private boolean mSoundEffect; // true = 효과음 사용  false = 효과음 미사용

    /**
     * Holds a fixed 5 slots. The loops below assume every slot is non-null.
     */
    private UFO[] mUFO = new UFO[5]; // UFO 능력치 및 이미지
    private ItemState mItemState = new ItemState(); // 아이템 상태 저장
    /**
     * Once set, this ends skill-2 pad contact with both blocks and further UFOs.
     */
    private boolean mSkill2_UFO_CollisionSwitch = false; // 패드스킬2 UFO와 충돌 여부 판단

    /**
     * Holds a fixed 15 slots, and each slot is checked for its fire state every pass.
     */
    private Arrow mArrow[] = new Arrow[15]; // 슈팅목적 총알
    private Skill1 mSkill1[]; // 화살비
    private int mSkill2_Speed = 0;

    private int mScreenWidth; // 화면 사이즈
    private float mBlockWidth, mBlockHeight; // 블럭 사이즈
    private ArrayList<DrawObject> mObjectList; // Draw용 오브젝트 카테고리
    private ArrayList<ThornBlock> mBlockList; // 벽돌깨기용 블럭 리스트

    private Sound mSound; // 게임 사운드
    private Pad mPad; // Pad  Main Character
    private Ball mBall; // 게임용 공

    private float mBallLeft, mBallTop, mBallRight, mBallBottom; // 벽돌깨기 충돌판단
    private float mPadLeft, mPadTop, mPadRight, mPadBottom; // 슈팅용 패드 충돌

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void checkBlockCollision_Ball() { // 공과 벽돌 충돌 체크
            ThornBlock block;

            // 4개의 가변적인 좌표 받아두자
            block = getBlock(mBallLeft, mBall.getY());
            ThornBlock block1 = getBlock(mBall.getX(), mBallTop);
            ThornBlock block2 = getBlock(mBallRight, mBall.getY());
            ThornBlock block3 = getBlock(mBall.getX(), mBallBottom);


            if (!mItemState.getItemState_Meteor()) { // 메테오 정령왕이 소환되지 않았을때

                // Each probe is handled on its own. If both the left and right probes hit, X speed
                // is negated twice and ends unchanged; the same holds for top and bottom.
                if (block != null) {
                    if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        // 공을 반사!
                        mBall.setSpeedX(-mBall.getSpeedX());

                        block.setCollision();

                        boom1(mBallLeft, mBall.getY(), 5, true);
                    }
                }

                if (block1 != null) {
                    if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedY(-mBall.getSpeedY());
                        block1.setCollision();

                        boom1(mBall.getX() , mBallTop, 5, true);
                    }
                }

                if (block2 != null) {
                    if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedX(-mBall.getSpeedX());
                        block2.setCollision();

                        boom1(mBallRight, mBall.getY(), 5, true);
                    }
                }

                if (block3 != null) {
                    if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedY(-mBall.getSpeedY());
                        block3.setCollision();

                        boom1(mBall.getX(), mBallBottom, 5, true);
                    }
                }
            }

            else { // 메테오 정령왕 출현
                // In meteor mode the ball is never reflected. Only the first non-null probe, in
                // the order left, top, right, bottom, is used. If that block has hardness 0, the
                // later probes are skipped.
                if (block != null) {
                    if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block1 != null) {
                    if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block1.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block2 != null) {
                    if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block2.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block3 != null) {
                    if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block3.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }

        }
        public void checkBlockCollision_Arrow() { // 총알과 벽돌 충돌 체크

            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    ThornBlock block = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block1 = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block2 = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block3 = getBlock(arrow.getX(), arrow.getBottom());
                    // All four probes are taken before any hit turns the arrow off, so a single
                    // arrow can break up to four blocks in one pass.
                    if (block != null) {

                        if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block.setCollision();

                            boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        }
                    }

                    if (block1 != null) {
                        if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block1.setCollision();

                            boom1(arrow.getX(), arrow.getTop(), 5, true);
                        }
                    }

                    if (block2 != null) {
                        if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block2.setCollision();

                            boom1(arrow.getRight(), arrow.getY(), 5, true);
                        }
                    }

                    if (block3 != null) {
                        if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block3.setCollision();

                            boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        }
                    }
                }
            }

        }
        public void checkBlockCollision_Skill1() {
            // mSkill1 and every element in it must be set before this runs, or the for-each
            // throws.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block1 = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block2 = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block3 = getBlock(skill.getX(), skill.getBottom());

                    if (block != null) {

                        if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block.setCollision();
                            // Skill hits call minusHard on top of setCollision, which ball and
                            // arrow hits do not.
                            block.minusHard();

                            boom1(skill.getLeft(), skill.getY(), 5, true);

                        }
                    }

                    if (block1 != null) {
                        if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block1.setCollision();
                            block1.minusHard();

                            boom1(skill.getX(), skill.getTop(), 5, true);

                        }
                    }

                    if (block2 != null) {
                        if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block2.setCollision();
                            block2.minusHard();

                            boom1(skill.getRight(), skill.getY(), 5, true);

                        }
                    }

                    if (block3 != null) {
                        if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block3.setCollision();
                            block3.minusHard();

                            boom1(skill.getX(), skill.getBottom(), 5, true);

                        }
                    }
                }
            }
        }
        public void checkBlockCollision_Skill2() { // 패드 스킬 2 충돌
            // Blocks break on pad contact only until the pad has hit a UFO during this skill.
            if (!mSkill2_UFO_CollisionSwitch) { // UFO 충돌하지 않았을때

                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {  // 블럭 존재할때만 충돌체크
                        // This is an inclusive overlap test, so touching edges count as contact.
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Maps a point to a slot in a 10-column grid, where index = column + row * 10. For
         * example, with mBlockWidth 100 and mBlockHeight 50, the point (250, 120) gives column 2
         * and row 2, so tc is 22. It returns null when x is outside (0, mScreenWidth), when tc is
         * outside 0..99 or the list, when the slot is null, or when the block no longer exists. y
         * is bounded only through the tc range check.
         */
        private ThornBlock getBlock(float x, float y) { // 이녀석은 블럭의 번호 해당 좌표를 가져오는 메소드

            int tc = (int) (x / mBlockWidth);
            tc += (int) (y / mBlockHeight) * 10;

            // 화면 밖으로 넘어가지 않게 판단
            if (x >= mScreenWidth || x <= 0) {
                return null;
            }
            // The list size and null checks keep get() from throwing when fewer than 100 slots are
            // filled.
            if (tc < 0 || tc >= 100 || mObjectList.size() <= tc || mObjectList.get(tc) == null) {
                return null;
            }
            // Every non-null entry in mObjectList below index 100 must be a ThornBlock, or this
            // cast throws.
            ThornBlock block = (ThornBlock) mObjectList.get(tc);
            if (block.getIsExist()) { // 존재하는 블럭만 쓴다.
                return block;
            }
            return null;
        }
        /**
         * Counts blocks that still exist, whatever their hardness.
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }
        /**
         * Counts UFOs whose switch is on. Every slot of mUFO must hold an object.
         */
        public int getUFO_Count() { // 생성된 UFO 세기
            int count = 0;
            for (UFO mUFO : mUFO) {
                if (mUFO.getSwitch()) {
                    count++;
                }
            }
            return count;
        }
        public void checkUFO_Collision_Ball() { // UFO 와 공 충돌
            for (UFO mUFOi : mUFO) {    // 5개의 UFO 중에 있는것 다
                if (mUFOi.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                    // 4면의 위치에 있는 공 감지
                    if (!mItemState.getItemState_Meteor()) { // 정령왕이 등장하지 않았을때만 충돌 처리
                        // The 3 * speed term looks back three steps of travel, so a face counts
                        // only if the ball crossed it moving toward it. For example, with ball top
                        // 98, UFO bottom 100 and speedY -2, we get 98 + 6 = 104 > 100, which is a
                        // hit. With speedY +2 this branch cannot match. Only one face per UFO is
                        // handled each frame.
                        if (mBallTop - 3 * mBall.getSpeedY() > mUFOi.getBottom() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getBottom()) {
                            // UFO보다 얼마나 빠르냐를 포함해서 처리!
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mUFOi.minusHP();
                        } else if (mBallBottom - 3 * mBall.getSpeedY() < mUFOi.getTop() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getTop() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mUFOi.minusHP();
                        } else if (mBallRight - 3 * mBall.getSpeedX() < mUFOi.getLeft() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getLeft() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mUFOi.minusHP();
                        } else if (mBallLeft - 3 * mBall.getSpeedX() > mUFOi.getRight() && mBallRight > mUFOi.getRight() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mUFOi.minusHP();
                        }
                    } else { // 정령왕 등장시 충돌 좌표 단순화
                        // In meteor mode any overlap costs HP and nothing bounces the ball away,
                        // so HP drops on every frame the ball stays inside the UFO.
                        if (mBall.getX() > mUFOi.getLeft() && mBall.getX() < mUFOi.getRight() && mBall.getY() > mUFOi.getTop() && mBall.getY() < mUFOi.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getTop() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getLeft() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getRight() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        }
                    }
                }
            }
        }
        public void checkUFO_Collision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    // Turning the arrow off does not stop this inner loop, so one arrow can still
                    // damage further UFOs in the same pass. An arrow lying wholly within the UFO's
                    // horizontal span matches none of these branches.
                    for (UFO ufo : mUFO) {    // 5개의 UFO 중에 있는것 다
                        if (ufo.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                            // 4면의 위치에 있는 총알 감지
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }
        public void checkUFO_Collision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {    // 5개의 UFO 중에 있는것 다
                        if (ufo.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                            // 4면의 위치에 있는 스킬 감지
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        public void checkUFO_Collision_Skill2() { // 패드 스킬 2 충돌
            for (UFO mUFOi : mUFO) {    // 5개의 UFO 중에 있는것 다
                if (mUFOi.getSwitch()) { // 활성화된 UFO 만 충돌 체크 ㄱㄱ
                    if (mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getBottom()
                            || mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getTop() && mPadBottom > mUFOi.getTop()
                            || mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getLeft() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getTop()
                            || mPadRight > mUFOi.getRight() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getTop()
                            || mPad.getX() > mUFOi.getLeft() && mPad.getX() < mUFOi.getRight() && mPad.getY() > mUFOi.getTop() && mPad.getY() < mUFOi.getBottom()) {
                        // Applies only once until mSkill2_UFO_CollisionSwitch is cleared. Later
                        // UFOs in this loop, and block hits in checkBlockCollision_Skill2, are
                        // skipped after that.
                        if (!mSkill2_UFO_CollisionSwitch) { // 한번의 플레이로 한번만 적용
                            // mSound may be null, in which case the sound is skipped but the hit
                            // still applies.
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect); // 태클 사운드 출력
                            }
                            boom3_Pad(mUFOi.getX(), mPadTop);
                            // Resets the skill-2 speed right after the hit.
                            mSkill2_Speed = 0; // 스피드 초기화
                            mUFOi.minusHP_10(); // UFO 체력 감소
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }

    }
}
