package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Playing a stage through its own loop: Normal 1-2 (issue 14's new stage), cleared, lost and revived, and a skill fired. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class StagePlayTest {
    private ActivityController<NormalStage1_2_TextureView> controller;
    private NormalStage1_2_TextureView stage;
    private final SharedPreferences data =
            RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);

    @After
    public void stopLoop() {
        if (controller != null) controller.pause();
    }

    /** Starts the stage and lets its title and block entrance run until all 50 blocks are in. */
    private void startStage() throws Exception {
        controller = StageHost.start(NormalStage1_2_TextureView.class);
        stage = controller.get();
        StageHost.playUntil(() -> (int) StageHost.field(stage, "mBlockCount") == 50, 15000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastBlockBrokenByTheBallStoresClearKeyAndCoins() throws Exception {
        data.edit().putInt("Coin", 100).putInt("HP", 10000).commit(); // thorns on a still pad must not end the game
        startStage();
        List<ThornBlock> blocks = (List<ThornBlock>) StageHost.field(stage, "mBlockList");
        ThornBlock last = blocks.get(45); // bottom row, left column, away from the pad
        Ball ball = (Ball) StageHost.field(stage, "mBall");
        Pad pad = (Pad) StageHost.field(stage, "mPad");
        ItemDraw coin = ((ItemDraw[]) StageHost.field(stage, "mItemDraw"))[0];
        synchronized (stage) { // between two frames of the loop
            for (ThornBlock block : blocks) if (block != last) block.setIsExist(false);
            ball.setX(last.getCenterX());
            ball.setY(last.getBottom() + 30);
            ball.setSpeedX(0);
            ball.setSpeedY(-6);
            coin.setItemNumber(3); // a 10-coin item falling onto the pad
            coin.setXY(pad.getX(), pad.getTop() - 100);
            coin.setDrawCheck(true);
        }
        StageHost.playUntil(() -> data.getBoolean("Normal Stage 1-2 Clear", false), 5000);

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
            ball.setY(StageHost.HEIGHT + 200);
            ball.setSpeedY(6);
        }
        StageHost.playUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog gameOver = ShadowAlertDialog.getLatestAlertDialog();
        TextView lifeText = stage.findViewById(R.id.lifeShowTextView);
        assertEquals(stage.getString(R.string.GameOverTitle),
                Shadows.shadowOf(gameOver).getTitle().toString());
        assertEquals(stage.getString(R.string.LifeShow, 0), lifeText.getText().toString());

        gameOver.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // ad revive, checked first
        AlertDialog revive = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(gameOver.isShowing());
        revive.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StageHost.idle(); // the dialog's button handler runs on the main looper

        assertEquals(stage.getString(R.string.LifeShow, 1), lifeText.getText().toString());
        float y = ball.getY();
        StageHost.play(1500);
        assertTrue((boolean) StageHost.field(stage, "IsRunnable"));
        assertNotEquals(y, ball.getY(), 0f);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void equippedSkill1FiresFromTheSkillButtonOnceMpIsFull() throws Exception {
        StageHost.giveMediaInfo();
        Robolectric.buildActivity(SkillSelect.class).setup().get()
                .findViewById(R.id.bossFromSkillSelect1).performClick();
        assertTrue(data.getBoolean("Skill 1 Equip", false));
        data.edit().putInt("Life", 10).putInt("HP", 10000).commit(); // the pad stands still: lost balls and thorns must not end the game
        startStage();
        Button skillButton = stage.findViewById(R.id.bossFromSkillUse);
        Skill1[] skill = (Skill1[]) StageHost.field(stage, "mSkill1");

        skillButton.performClick(); // MP not full yet: nothing fires
        assertFalse(skill[0].getSwitch());

        int full = ((ProgressBar) stage.findViewById(R.id.padMP_Basic)).getMax();
        synchronized (stage) {
            StageHost.setField(stage, "mMP", full); // rather than 30 s of play
        }
        skillButton.performClick();
        assertEquals(0, (int) StageHost.field(stage, "mMP"));
        for (Skill1 s : skill) assertTrue(s.getSwitch());

        List<ThornBlock> blocks = (List<ThornBlock>) StageHost.field(stage, "mBlockList");
        Callable<Integer> broken = () -> {
            int n = 0;
            for (ThornBlock block : blocks) if (block.getHard() <= 0) n++;
            return n;
        };
        // the 15 columns rise into the blocks; each goes off when it hits one or leaves the top
        StageHost.playUntil(() -> Arrays.stream(skill).noneMatch(Skill1::getSwitch), 30000);
        assertTrue(broken.call() >= 10);
    }
}
