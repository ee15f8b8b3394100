/*
 * Plays stage activities through their own loops and checks the results in the "Data" preferences,
 * the stage's views and its private fields, which are read and set through StageHost. Each test
 * seeds preferences, starts one stage and lets it play until the state it needs appears. Changes
 * to game objects are made while holding the activity's monitor, so they fall between frames. The
 * controller and other fields hold whatever stage a test started, so that the stage can be paused
 * after the test.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Playing stages through their own loops: Normal 1-2 cleared, lost and revived, a skill fired and
 * paused in its start delay; a first-run tutorial after a pause; a ball at the wall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class StagePlayTest {
    // Set by tests of the Normal 1-2 stage; other holds stages of any other class.
    private ActivityController<NormalStage1_2_TextureView> controller;
    private NormalStage1_2_TextureView stage;
    private final SharedPreferences data =
            RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);

    private ActivityController<? extends Activity> other;

    // Pauses whichever stage the test started; a field left null means that test started none of
    // that kind.
    @After
    public void stopLoop() {
        if (controller != null) controller.pause();
        if (other != null) other.pause();
    }

    /** Starts the stage and lets its title and block entrance run until all 50 blocks are in. */
    private void startStage() throws Exception {
        controller = StageHost.start(NormalStage1_2_TextureView.class);
        stage = controller.get();
        // Waits up to 15000 for mBlockCount to reach 50; a stage that never fills its blocks fails
        // here.
        StageHost.playUntil(() -> (int) StageHost.field(stage, "mBlockCount") == 50, 15000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastBlockBrokenByTheBallStoresClearKeyAndCoins() throws Exception {
        // Starting from 100 coins, the 10-coin item makes the expected 110.
        data.edit().putInt("Coin", 100).putInt("HP", 10000).commit(); // thorns on a still pad must not end the game
        startStage();
        List<ThornBlock> blocks = (List<ThornBlock>) StageHost.field(stage, "mBlockList");
        ThornBlock last = blocks.get(45); // bottom row, left column, away from the pad
        Ball ball = (Ball) StageHost.field(stage, "mBall");
        Pad pad = (Pad) StageHost.field(stage, "mPad");
        ItemDraw coin = ((ItemDraw[]) StageHost.field(stage, "mItemDraw"))[0];
        synchronized (stage) { // between two frames of the loop
            // With every other block gone, breaking this one is the last block and clears the
            // stage.
            for (ThornBlock block : blocks) if (block != last) block.setIsExist(false);
            // Straight up into the block from 30 below, with no sideways speed to carry the ball
            // past it.
            ball.setX(last.getCenterX());
            ball.setY(last.getBottom() + 30);
            ball.setSpeedX(0);
            ball.setSpeedY(-6);
            coin.setItemNumber(3); // a 10-coin item falling onto the pad
            coin.setXY(pad.getX(), pad.getTop() - 100);
            coin.setDrawCheck(true);
        }
        // the clear key and the coins are two commits; both are read once the second has landed
        StageHost.playUntil(() -> data.getBoolean("Normal Stage 1-2 Clear", false) && data.getInt("Coin", 0) != 100, 5000);

        // A hardness at or below zero means the ball broke the block.
        assertTrue(last.getHard() <= 0);
        assertFalse(last.getIsExist());
        assertTrue(data.getBoolean("Normal Stage 1-2 Clear", false));
        assertEquals(110, data.getInt("Coin", 0));
    }

    @Test
    public void losingTheLastLifeOffersReviveAndTheAdReviveContinues() throws Exception {
        startStage();
        Ball ball = (Ball) StageHost.field(stage, "mBall");
        synchronized (stage) { // the ball falls past the bottom with the one stored life
            // Already 200 below the bottom and moving down, so the next frames count the ball as
            // lost.
            ball.setY(StageHost.HEIGHT + 200);
            ball.setSpeedY(6);
        }
        StageHost.playUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog gameOver = ShadowAlertDialog.getLatestAlertDialog();
        TextView lifeText = stage.findViewById(R.id.lifeShowTextView);
        assertEquals(stage.getString(R.string.GameOverTitle),
                Shadows.shadowOf(gameOver).getTitle().toString());
        // The stored life is used up, so the life text is formatted with 0.
        assertEquals(stage.getString(R.string.LifeShow, 0), lifeText.getText().toString());

        gameOver.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // ad revive, checked first
        AlertDialog revive = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(gameOver.isShowing());
        // On the revive dialog, the negative button continues the game; the life count then reads
        // 1.
        revive.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StageHost.idle(); // the dialog's button handler runs on the main looper

        assertEquals(stage.getString(R.string.LifeShow, 1), lifeText.getText().toString());
        // A ball that moves during 1.5 s of play shows the loop is running again, not just that
        // the dialog closed.
        float y = ball.getY();
        StageHost.play(1500);
        assertTrue((boolean) StageHost.field(stage, "IsRunnable"));
        assertNotEquals(y, ball.getY(), 0f);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void equippedSkill1FiresFromTheSkillButtonOnceMpIsFull() throws Exception {
        StageHost.giveMediaInfo();
        // Tapping this button on the skill screen stores Skill 1 Equip, which the stage reads when
        // it starts.
        Robolectric.buildActivity(SkillSelect.class).setup().get()
                .findViewById(R.id.bossFromSkillSelect1).performClick();
        assertTrue(data.getBoolean("Skill 1 Equip", false));
        data.edit().putInt("Life", 10).putInt("HP", 10000).commit(); // the pad stands still: lost balls and thorns must not end the game
        startStage();
        Button skillButton = stage.findViewById(R.id.bossFromSkillUse);
        Skill1[] skill = (Skill1[]) StageHost.field(stage, "mSkill1");

        // The button does nothing while the MP bar is short of its maximum.
        skillButton.performClick(); // MP not full yet: nothing fires
        assertFalse(skill[0].getSwitch());

        // The bar's maximum is the full MP value the button waits for.
        int full = ((ProgressBar) stage.findViewById(R.id.padMP_Basic)).getMax();
        synchronized (stage) {
            StageHost.setField(stage, "mMP", full); // rather than 30 s of play
        }
        skillButton.performClick();
        // Firing empties MP to 0 and switches on every column of mSkill1.
        assertEquals(0, (int) StageHost.field(stage, "mMP"));
        for (Skill1 s : skill) assertTrue(s.getSwitch());

        List<ThornBlock> blocks = (List<ThornBlock>) StageHost.field(stage, "mBlockList");
        // Counts blocks whose hardness is at or below zero, i.e. broken ones.
        Callable<Integer> broken = () -> {
            int n = 0;
            for (ThornBlock block : blocks) if (block.getHard() <= 0) n++;
            return n;
        };
        // the 15 columns rise into the blocks; each goes off when it hits one or leaves the top
        StageHost.playUntil(() -> Arrays.stream(skill).noneMatch(Skill1::getSwitch), 30000);
        // Once every column has switched off, at least 10 of the blocks must be broken.
        assertTrue(broken.call() >= 10);
    }

    @Test
    public void pauseAndResumeDuringTheStartDelayLeaveOneLoop() throws Exception {
        controller = StageHost.start(NormalStage1_2_TextureView.class);
        controller.pause().resume(); // the first loop still sleeps its one second
        StageHost.play(2500);
        // Counts threads that are not Timer threads and that run code from one of the stage's
        // nested classes; a pause and resume during the first loop's sleep must leave exactly one
        // such loop.
        int loops = 0;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!thread.getKey().getName().startsWith("Thread-")) continue; // not a Timer's thread
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(NormalStage1_2_TextureView.class.getName() + "$")) {
                    loops++;
                    break;
                }
            }
        }
        assertEquals(1, loops);
    }

    @Test
    public void tutorialConfirmedAfterAPauseLetsTheFightGoOn() throws Exception {
        // With this flag set, the boss stage opens its tutorial dialog once the intro has played.
        data.edit().putBoolean("Easy Boss 1 First Run", true).commit();
        other = StageHost.start(EasyBossStage1_SurfaceView.class);
        StageHost.playUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        other.pause().resume(); // resume leaves the loop to the open tutorial
        // The negative button confirms the tutorial; its handler runs on the main looper, hence
        // the idle that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StageHost.idle();
        Ball ball = (Ball) StageHost.field(other.get(), "mBall");
        float y = ball.getY();
        // The ball's y changing shows the fight resumed after the tutorial closed.
        StageHost.playUntil(() -> ball.getY() != y, 10000); // past the fade and the boss's HP fill
        assertNotEquals(y, ball.getY(), 0f);
    }

    @Test
    public void ballAtTheRightWallFindsNoBlockOfTheNextRow() throws Exception {
        other = StageHost.start(HardStage3_2_SurfaceView.class);
        Object view = StageHost.field(other.get(), "mGameView");
        // getBlock(float, float) is private to the game view, so it is looked up and opened up by
        // reflection.
        Method getBlock = view.getClass().getDeclaredMethod("getBlock", float.class, float.class);
        getBlock.setAccessible(true);
        synchronized (other.get()) {
            // x equals the full width, exactly at the right wall, and y 10 lies in the top row;
            // the lookup must return null rather than a block of the next row.
            assertNull(getBlock.invoke(view, (float) StageHost.WIDTH, 10f)); // top row, at the wall
        }
    }
}
