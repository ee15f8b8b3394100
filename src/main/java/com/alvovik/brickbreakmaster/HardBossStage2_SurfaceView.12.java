package com.alvovik.brickbreakmaster;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.Random;

// The nested game view checks the skills against the boss's edges. On each hit it reverses the
// skill's speed, plays a hit sound and lowers the boss's hit points. Which edge fields are used
// depends on whether the boss is in its switched state.
public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;
    private boolean mSoundEffect;
    private HardBoss2 mBoss;
    private Skill3[] mSkill3;
    private int mSkill3_Damage;
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;
    private float mBossLeft_Left;
    private float mBossRight_Left;
    private float mBossTop_Left;
    private float mBossBottom_Left;
    private float mBossLeft_Right;
    private float mBossRight_Right;
    private float mBossTop_Right;
    private float mBossBottom_Right;
    private int mBossHP_Num;
    private Random mRan = new Random();
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Each skill is tested against every edge in turn, and the tests are separate ifs, so one
         * skill can match several edges in a single call. Every match costs the boss another
         * mSkill3_Damage.
         */
        public void checkBossCollision_Skill3(){
            if(mBoss.getSwitch()){
                for (Skill3 skill : mSkill3) {
                    // Bottom edge: top minus speedY lies below mBossBottom while the current top
                    // is above it and the bottom below it, so the skill is crossing that edge
                    // upward. Example: mBossBottom 300, top 295 and speedY -10 give 305 > 300,
                    // which is a hit.
                    if (skill.getTop() - skill.getSpeedY() > mBossBottom && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight && skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {
                        // The negated speed is read by the later tests of this pass, so a top-edge
                        // test after a bottom hit uses the flipped sign.
                        skill.setSpeedY(-skill.getSpeedY());
                        if (mSound != null) {
                            // The sound index is 0, 1 or 2. The hit is still counted when mSound
                            // is null.
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        // Nothing here stops mBossHP_Num from going below zero.
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    // Top edge: the same test mirrored. The bottom minus speedY lies above
                    // mBossTop and the skill now straddles it, with a horizontal overlap required.
                    if (skill.getBottom() - skill.getSpeedY() < mBossTop && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight && skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {
                        skill.setSpeedY(-skill.getSpeedY());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    // Left edge: right minus speedX is left of mBossLeft, the skill straddles that
                    // edge and overlaps the boss vertically. Only speedX is reversed.
                    if (skill.getRight() - skill.getSpeedX() < mBossLeft && skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft && skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {
                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    // Right edge: mirror of the left-edge test against mBossRight.
                    if (skill.getLeft() - skill.getSpeedX() > mBossRight && skill.getRight() > mBossRight && skill.getLeft() < mBossRight && skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {
                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }else{
                // In the unswitched state the boss has two boxes, the _Left set and the _Right
                // set, each checked with the same four edge tests.
                for(Skill3 skill : mSkill3){
                    if(skill.getTop() - skill.getSpeedY() > mBossBottom_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossBottom_Left){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getBottom() - skill.getSpeedY() < mBossTop_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossTop_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getRight() - skill.getSpeedX() < mBossLeft_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossLeft_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getLeft() - skill.getSpeedX() > mBossRight_Left && skill.getRight() > mBossRight_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }

                    // The right box is checked after the left box with the possibly flipped
                    // speeds. A skill touching both boxes deducts damage for each.
                    if(skill.getTop() - skill.getSpeedY() > mBossBottom_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossBottom_Right){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getBottom() - skill.getSpeedY() < mBossTop_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossTop_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getRight() - skill.getSpeedX() < mBossLeft_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossLeft_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getLeft() - skill.getSpeedX() > mBossRight_Right && skill.getRight() > mBossRight_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }
        }
    }
}
