/*
 * Walks the stage-selection screens breadth-first, clicking buttons and collecting the intents
 * they fire. The tests check three things: every path ends at a stage activity declared in the
 * manifest, Normal mode unlocks only after Easy Boss 3, and the "Mode" key picks between the
 * SurfaceView and TextureView stage classes. clickAll is the shared driver: it builds a screen,
 * searches its view tree, clicks the matching buttons, collects the started activities, and
 * destroys the screen. Targets whose names end in Select or World are queued as further screens;
 * the rest count as stages.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Choose a stage: StageSelect -> difficulty select -> world select -> stage; locks; "Mode". */
@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {

    /**
     * Static so the static clickAll can use it. This is the same file the screens read their locks
     * from.
     */
    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    /** Builds a screen, clicks its buttons (all, or the one of that id name) and returns the activities they start. */
    private static List<Intent> clickAll(Class<? extends Activity> screen, String buttonName) throws Exception {
        // Set up before setup, as StageHost.start does, so any screen or stage that reads these
        // finds them.
        StageHost.giveMediaInfo();
        StageHost.storeScreenSize(RuntimeEnvironment.getApplication());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        List<Intent> started = new ArrayList<>();
        // A queue for a breadth-first pass over the view tree, starting from the decor view.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            // Groups are expanded, never clicked; only Buttons that are not groups are clicked.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            } else if (view instanceof Button && (buttonName == null
                    || activity.getResources().getResourceEntryName(view.getId()).equals(buttonName))) {
                view.performClick();
                // Collects every activity start that this click caused, in order, before the next
                // button is clicked.
                for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next);
            }
        }
        // Each screen is destroyed before the next one is built.
        controller.pause().stop().destroy();
        return started;
    }

    @Test
    public void everyButtonFromStageSelectLeadsDownToADeclaredStageOnceAllIsCleared() throws Exception {
        // Stores every clear key. Easy, Normal and Hard each have 3 worlds of 5 stages plus a
        // boss, 3 × 3 × 6 = 54 keys, and there are 3 Hell stages, so nothing stays locked.
        SharedPreferences.Editor editor = data().edit();
        for (String mode : new String[] {"Easy", "Normal", "Hard"}) {
            for (int world = 1; world <= 3; world++) {
                editor.putBoolean(mode + " Boss " + world + " Clear", true);
                for (int stage = 1; stage <= 5; stage++) editor.putBoolean(mode + " Stage " + world + "-" + stage + " Clear", true);
            }
        }
        for (int stage = 1; stage <= 3; stage++) editor.putBoolean("Hell Stage " + stage + " Clear", true);
        editor.commit();

        // A TreeSet keeps each stage name once, however many buttons lead to it.
        TreeSet<String> stages = new TreeSet<>();
        ArrayDeque<Class<? extends Activity>> screens = new ArrayDeque<>();
        screens.add(StageSelect.class);
        // Counts every screen taken from the queue, including repeats if two buttons start the
        // same select screen.
        int selectScreens = 0;
        while (!screens.isEmpty()) {
            selectScreens++;
            for (Intent next : clickAll(screens.poll(), null)) {
                // resolveActivity returns null for an activity the manifest does not declare.
                assertNotNull("declared in the manifest: " + next.getComponent(),
                        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
                Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Classifies targets by name alone: names ending in Select or World are treated as
                // screens to visit next.
                if (target.getSimpleName().matches(".*(Select|World)")) screens.add(target);
                else stages.add(target.getSimpleName());
            }
        }
        // StageSelect, 4 difficulty selects, the Easy world 1 map, 9 world selects; 9 worlds of 6 buttons and 3 Hell stages, each its own stage
        assertEquals(15, selectScreens);
        // Because the set holds distinct names, 57 also means no two buttons start the same stage
        // class.
        assertEquals(57, stages.size());
        assertTrue(stages.contains("EasyStage1_1_SurfaceView"));
    }

    @Test
    public void normalModeStaysLockedUntilEasyBoss3ClearIsStored() throws Exception {
        // Nothing is stored yet, so the locked button starts no activity.
        assertTrue(clickAll(StageSelect.class, "normalStage_SelectButton").isEmpty());
        data().edit().putBoolean("Easy Boss 2 Clear", true).commit();
        // Clearing boss 2 alone is not enough to unlock Normal mode.
        assertTrue(clickAll(StageSelect.class, "normalStage_SelectButton").isEmpty());

        data().edit().putBoolean("Easy Boss 3 Clear", true).commit();
        List<Intent> started = clickAll(StageSelect.class, "normalStage_SelectButton");
        // Once unlocked, a single click starts exactly one activity.
        assertEquals(1, started.size());
        assertEquals(NormalStageSelect.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void modePicksSurfaceViewByDefaultAndTextureViewWhenFalse() throws Exception {
        // With no "Mode" key stored, the SurfaceView class is the one started.
        List<Intent> started = clickAll(EasyStage1_Select.class, "easyStage1_1_StartButton");
        assertEquals(EasyStage1_1_SurfaceView.class.getName(), started.get(0).getComponent().getClassName());

        data().edit().putBoolean("Mode", false).commit();
        started = clickAll(EasyStage1_Select.class, "easyStage1_1_StartButton");
        assertEquals(EasyStage1_1_TextureView.class.getName(), started.get(0).getComponent().getClassName());
    }
}
