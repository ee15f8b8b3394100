/*
 * Checks that Setting's checkboxes and colour buttons are stored in the "Data" preferences and
 * that a stage reads them back. The test first starts MainActivity's static menu player so the
 * music switch has something to stop. It then drives Setting by clicks, takes it through its whole
 * lifecycle, and reads the stored keys. Last, it starts EasyStage1_1_SurfaceView through StageHost
 * and reads the stage's private fields by reflection. The class-level shadows give the stage's
 * game view a canvas and keep view traversals on the main thread, which the stage loop needs in
 * order to run.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class SettingTest {
    @Test
    public void switchesAndColoursAreStoredAndReadBackByAStage() throws Exception {
        // Setting is opened from MainActivity, whose menu music is playing.
        StageHost.giveMediaInfo();
        MainActivity.mBGM = MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.main_bgm);
        MainActivity.mBGM.start();
        ActivityController<Setting> setting = Robolectric.buildActivity(Setting.class).setup();
        Setting screen = setting.get();

        // There is one click on each checkbox, and the assertions below expect both switches to be
        // stored as false afterwards.
        screen.findViewById(R.id.musicCheckBox).performClick();
        screen.findViewById(R.id.soundEffectCheckBox).performClick();
        screen.findViewById(R.id.setModeB_TextureView).performClick();
        // A colour is picked first and then applied with a set button, so red goes to the pad and
        // blue to the ball; swapping the order of the clicks would swap the colours.
        screen.findViewById(R.id.Red_Button).performClick();
        screen.findViewById(R.id.padColorSetButton).performClick();
        screen.findViewById(R.id.Blue_Button).performClick();
        screen.findViewById(R.id.ballColorSetButton).performClick();
        // The screen goes through pause, stop and destroy before the preferences are read, so
        // anything it stores while leaving is counted too.
        setting.pause().stop().destroy();

        SharedPreferences data = screen.getSharedPreferences("Data", Context.MODE_PRIVATE);
        // Turning music off must also stop the menu player that MainActivity holds.
        assertFalse(MainActivity.mBGM.isPlaying());
        assertFalse(data.getBoolean("Music", true));
        assertFalse(data.getBoolean("Sound Effect", true));
        // "Mode" stored as false is the value that makes stage selection start TextureView stages,
        // as StageSelectTest checks.
        assertFalse(data.getBoolean("Mode", true));
        // The player is released and the static field is cleared so that no later code finds a
        // released player there.
        MainActivity.mBGM.release();
        MainActivity.mBGM = null;

        ActivityController<EasyStage1_1_SurfaceView> stage = StageHost.start(EasyStage1_1_SurfaceView.class);
        try {
            assertEquals(false, StageHost.field(stage.get(), "mMusic"));
            assertEquals(false, StageHost.field(stage.get(), "mSoundEffect"));
            // Reads the stage's mPad field, then that object's mPadColor field.
            assertEquals(Color.RED, StageHost.field(StageHost.field(stage.get(), "mPad"), "mPadColor"));
            assertEquals(Color.BLUE, StageHost.field(StageHost.field(stage.get(), "mBall"), "mBallColor"));
        } finally {
            // Pausing in finally ends the stage's loop even when an assertion fails.
            stage.pause();
        }
    }
}
