/*
 * Each case starts a boss stage with saved Life and HP raised, plays until the ball is in the
 * object list and the boss is on screen, then moves the ball under the boss by reflection and
 * checks that the boss's HP fell. It then forces the HP to a given value, plays six seconds and
 * checks the angry flag, which lives on the boss object in one stage and on the stage in the
 * other. Finally it sets the HP to 1, hits again, and waits for the clear flags in the "Data"
 * preferences and then for the next-stage button.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/** A boss fight (Easy boss 3, Hard boss 1): the ball hurts the boss, the angry phase runs, the kill stores the flags. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class BossFightTest {
    // mClearFlag is the preference key the stage's kill must set to true.
    private final String mStage, mClearFlag;
    // The HP value that is set by hand, at which the boss must be angry.
    private final int mAngryHP;
    // Chooses whether mBossAngrySwitch is read from the mBoss object or from the stage.
    private final boolean mAngrySwitchOnBoss;
    private ActivityController<? extends Activity> controller;
    // Filled by the default handler on loop threads and read on the test thread; every write locks
    // the list.
    private final List<Throwable> errors = new ArrayList<>();

    public BossFightTest(String stage, String clearFlag, int angryHP, boolean angrySwitchOnBoss) {
        mStage = stage;
        mClearFlag = clearFlag;
        mAngryHP = angryHP;
        mAngrySwitchOnBoss = angrySwitchOnBoss;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> stages() {
        return Arrays.asList(new Object[][] {
                {"EasyBossStage3_SurfaceView", "Easy Boss 3 Clear", 16666, true},
                {"HardBossStage1_SurfaceView", "Hard Boss 1 Clear", 100000, false}});
    }

    @After
    public void stopLoop() {
        // Runs even when an assert fails, so the loop is paused; the default handler is cleared
        // for later tests.
        if (controller != null) controller.pause();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Between two frames, puts the ball across the boss's bottom edge, moving up. */
    private static void ballUpIntoBoss(Activity stage) throws Exception {
        Object boss = StageHost.field(stage, "mBoss");
        Ball ball = (Ball) StageHost.field(stage, "mBall");
        // The four setters run together under the stage's lock, the same lock the test holds when
        // it sets mBossHP_Num.
        synchronized (stage) {
            // With a ball top of 90 and a bottom of 110, the radius is 10.
            float radius = (ball.getBottom() - ball.getTop()) / 2;
            ball.setX((float) boss.getClass().getMethod("getX").invoke(boss));
            // The ball's top edge ends 2 pixels above the boss's bottom edge, so the two overlap:
            // with a boss bottom of 300 and a radius of 10, y is 308 and the ball's top is 298.
            ball.setY((float) boss.getClass().getMethod("getBottom").invoke(boss) + radius - 2);
            ball.setSpeedX(0);
            // Negative y speed moves the ball up; zero x speed keeps it under the boss's centre.
            ball.setSpeedY(-6);
        }
    }

    @Test
    public void ballHurtsTheBossAndItsDeathStoresTheClearFlags() throws Exception {
        // Catches exceptions from every thread without its own handler, which includes the stage's
        // loop thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { synchronized (errors) { errors.add(e); } });
        SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
        data.edit().putInt("Life", 10).putInt("HP", 10000).commit(); // outlasts the attacks on a pad nobody moves
        controller = StageHost.start(Class.forName(getClass().getPackage().getName() + "." + mStage).asSubclass(Activity.class));
        Activity stage = controller.get();
        // The intro fills the boss's HP bar, then the ball and pad join the fight and the boss comes on screen.
        StageHost.playUntil(() -> ((List<?>) StageHost.field(stage, "mObjectList")).contains(StageHost.field(stage, "mBall"))
                && (float) StageHost.field(stage, "mBossTop") > 0, 10000);
        // Read after the intro has filled the bar, so it is the starting HP that the hit must
        // lower.
        int fullHP = (int) StageHost.field(stage, "mBossHP_Num");

        ballUpIntoBoss(stage);
        // The condition never holds, so the full 200 ms are played.
        StageHost.playUntil(() -> false, 200);
        assertTrue("boss HP after a ball hit", (int) StageHost.field(stage, "mBossHP_Num") < fullHP);

        Callable<Boolean> angry = () -> (boolean) StageHost.field(
                mAngrySwitchOnBoss ? StageHost.field(stage, "mBoss") : stage, "mBossAngrySwitch");
        assertFalse("angry near full HP", angry.call());
        synchronized (stage) { StageHost.setField(stage, "mBossHP_Num", mAngryHP); } // some seconds of angry attacks
        StageHost.playUntil(() -> false, 6000);
        assertTrue("angry at " + mAngryHP + " HP", angry.call());
        assertEquals("errors on the loop threads", "[]", errors.toString());

        // HP 1 lets the single hit that follows kill the boss.
        synchronized (stage) { StageHost.setField(stage, "mBossHP_Num", 1); }
        ballUpIntoBoss(stage);
        // Waits at most 5 s; if the flag never comes, the assert below reports it.
        StageHost.playUntil(() -> data.getBoolean(mClearFlag, false), 5000);
        assertTrue(data.getBoolean(mClearFlag, false));
        assertTrue(data.getBoolean("Boss Clear", false));
        View next = stage.findViewById(R.id.nextStageButton); // shown once the death sequence has run
        StageHost.playUntil(() -> next.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("errors on the loop threads", "[]", errors.toString());
    }
}
