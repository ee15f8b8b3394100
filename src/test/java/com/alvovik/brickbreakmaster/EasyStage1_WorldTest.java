/*
 * The first test drives the Easy world map through its direction buttons and checks, after each
 * tap, that the pad's mX and mY match the target icon's centre in mWorldView's coordinates and
 * that the icon's alpha is right. The second test stores Music as false and checks that mBGM is
 * not playing two seconds after the loop starts. Both tests give the map's SurfaceView a surface
 * after setup, then in finally pause the activity and play 100 ms more.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** EasyStage1_World: the direction buttons move the pad between the six world icons, and the music keeps its setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class EasyStage1_WorldTest {

    /** Plays the world's loop until the pad stands on the given world (1-5, 6 = boss), at most 10 s. */
    private static void playUntilOn(EasyStage1_World world, int number) throws Exception {
        // Keeps playing while the stage number differs or mMovingSwitch is false, for at most 100
        // rounds of 100 ms.
        for (int i = 0; i < 100 && ((int) StageHost.field(world, "mStageNumber") != number
                || !(boolean) StageHost.field(world, "mMovingSwitch")); i++) {
            StageHost.play(100);
        }
        StageHost.idle();   // the arrival's icon mark, posted to the main thread
        // After a timeout this reports the world where the pad stopped.
        assertEquals(number, (int) StageHost.field(world, "mStageNumber"));
    }

    /** Robolectric's status bar: "STANDARD_STATUS_BAR" as a device has above the window, or its default "NO_STATUS_BAR". */
    private static void statusBar(String behavior) throws Exception {
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDefaultDisplay = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        Field bar = systemUi.getDeclaredField(behavior);
        Method setBehavior = systemUi.getDeclaredMethod("setStatusBarBehavior", bar.getType());
        forDefaultDisplay.setAccessible(true);
        bar.setAccessible(true);
        setBehavior.setAccessible(true);
        // The status bar setting is reached by reflection with setAccessible, so its non-public
        // members can be called; the method and the field are static, hence the null receivers.
        setBehavior.invoke(forDefaultDisplay.invoke(null), bar.get(null));
    }

    @Test
    public void directionButtonsMoveThePadFromWorld1ToTheBossAndBack() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace();
            synchronized (errors) { errors.add(e); }
        });
        statusBar("STANDARD_STATUS_BAR");   // worlds 4 and 5 are placed by their screen location less its height
        StageHost.giveMediaInfo();
        StageHost.storeScreenSize(RuntimeEnvironment.getApplication());
        ActivityController<EasyStage1_World> controller = Robolectric.buildActivity(EasyStage1_World.class).setup();
        EasyStage1_World world = controller.get();
        StageHost.giveSurface((SurfaceView) StageHost.field(world, "mWorldView"));
        try {
            // Waits up to 10 s while mSetAlphaSwitch is true, and stops early once it turns false.
            for (int i = 0; i < 100 && (boolean) StageHost.field(world, "mSetAlphaSwitch"); i++) StageHost.play(100);
            View up = world.findViewById(R.id.easyStage_MovingUp), down = world.findViewById(R.id.easyStage_MovingDown);
            View left = world.findViewById(R.id.easyStage_MovingLeft), right = world.findViewById(R.id.easyStage_MovingRight);

            up.performClick();   // no way up from world 1: the pad stays
            StageHost.play(300);
            assertEquals(1, (int) StageHost.field(world, "mStageNumber"));
            // The icon under the pad has alpha 0, as the route checks below expect for every world
            // but the boss.
            assertEquals(0, world.findViewById(R.id.easyStage_World1).getAlpha(), 0f);

            // Paired by index with reached and icons: left gives 2, left gives 3, up gives 4,
            // right gives 5, up gives the boss (6), and down goes back to 5.
            View[] route = {left, left, up, right, up, down};
            int[] reached = {2, 3, 4, 5, 6, 5};
            int[] icons = {R.id.easyStage_World2, R.id.easyStage_World3, R.id.easyStage_World4,
                    R.id.easyStage_World5, R.id.easyStage_WorldBoss, R.id.easyStage_World5};
            for (int i = 0; i < route.length; i++) {
                route[i].performClick();
                playUntilOn(world, reached[i]);
                View icon = world.findViewById(icons[i]);
                int[] at = new int[2], canvasAt = new int[2];   // the icon's centre on the world view's canvas
                icon.getLocationInWindow(at);
                ((View) StageHost.field(world, "mWorldView")).getLocationInWindow(canvasAt);
                // Icon at x 340 in the window, view at 20 and width 80 give 340 - 20 + 40 = 360;
                // the 1-pixel tolerance absorbs rounding.
                assertEquals(at[0] - canvasAt[0] + icon.getWidth() / 2, (float) StageHost.field(world, "mX"), 1f);
                assertEquals(at[1] - canvasAt[1] + icon.getHeight() / 2, (float) StageHost.field(world, "mY"), 1f);
                // Only the boss icon keeps half alpha while the pad stands on it; the world icons
                // go to 0.
                assertEquals(icons[i] == R.id.easyStage_WorldBoss ? 0.5f : 0f, icon.getAlpha(), 0f);
            }
            // Checked after the whole route, so the message lists every error caught along the
            // way.
            assertTrue("no error on the loop thread: " + errors, errors.isEmpty());
        } finally {
            controller.pause();
            StageHost.play(100);
            // Sets the default back so later tests see no status bar.
            statusBar("NO_STATUS_BAR");
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void musicTurnedOffInTheSettingsStaysOffOnTheMap() throws Exception {
        StageHost.giveMediaInfo();
        StageHost.storeScreenSize(RuntimeEnvironment.getApplication());
        // Stored before the activity is built, so it is already saved when the map starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putBoolean("Music", false).commit();
        ActivityController<EasyStage1_World> controller = Robolectric.buildActivity(EasyStage1_World.class).setup();
        EasyStage1_World world = controller.get();
        StageHost.giveSurface((SurfaceView) StageHost.field(world, "mWorldView"));
        try {
            StageHost.play(2000);   // past the loop's one-second start, where the map's music begins
            // Read by reflection as a MediaPlayer; isPlaying must stay false after the point where
            // the music would begin.
            assertFalse(((MediaPlayer) StageHost.field(world, "mBGM")).isPlaying());
        } finally {
            controller.pause();
            StageHost.play(100);
        }
    }
}
