/*
 * Walks the app's screens breadth first from the main menu and checks every control on each one.
 * For each screen, the visible, enabled, clickable leaf views are gathered from its view tree.
 * Each one is scrolled into view, checked to lie inside the window, pressed and released at its
 * middle, and the screens it starts are collected. Those screens are built with their intents and
 * walked the same way, up to three touches from the menu. At the end, a fixed set of screens must
 * have been reached.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The screens on a phone of 360 x 740 dp: from the main menu, every screen within three touches
 * is reached by touch, and each of its controls has a size, lies on the screen (scrolled into
 * view where it scrolls) and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi",
        shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class ScreenWalkTest {

    // Both the down time and the event time are now, with no meta state, and the event goes
    // through the decor view so the normal dispatch finds whatever view lies under x, y; the event
    // is recycled because MotionEvent.obtain takes it from a pool.
    private static void touch(View decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Touches each control of the screen at its middle and returns the screens the touches start. */
    private static List<Intent> touchEachControl(Activity screen) {
        // The name prefixes every failure message, as in "Shop/buyButton has no size".
        String name = screen.getClass().getSimpleName();
        View decor = screen.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(decor);
        // Breadth-first over the tree; only views that are not ViewGroups become controls, so a
        // clickable layout is never touched itself, and isShown fails when any ancestor is hidden.
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            } else if (view.isShown() && view.isEnabled() && (view.isClickable() || view.hasOnClickListeners())) {
                controls.add(view);
            }
        }
        List<Intent> started = new ArrayList<>();
        for (View control : controls) {
            // A control without an id makes getResourceEntryName throw
            // Resources.NotFoundException, so every control must carry an id.
            String where = name + "/" + screen.getResources().getResourceEntryName(control.getId());
            assertTrue(where + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
            // The rectangle is in the control's own coordinates, and immediate=true makes
            // scrolling ancestors jump without animating; the looper is then idled before the
            // position is read.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            StageHost.idle();
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // Window coordinates against the decor size: at xhdpi the 360 dp width is 720 px, so a
            // 200 px wide control at x 500 passes (700 ≤ 720) and one at x 560 fails.
            assertTrue(where + " lies off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + control.getWidth() <= decor.getWidth() && at[1] + control.getHeight() <= decor.getHeight());

            // The middle, e.g. a 200 x 96 control at (40, 600) is touched at (140, 648).
            float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
            touch(decor, MotionEvent.ACTION_DOWN, x, y);
            // A view inside a scrolling container only turns pressed after the tap timeout, so the
            // clock is moved past it before isPressed is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
            // Being pressed proves the down reached this control and not a view lying over it.
            assertTrue(where + " is not reached by a touch", control.isPressed());
            touch(decor, MotionEvent.ACTION_UP, x, y);
            StageHost.idle();
            // Drains every intent the release started, in order.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) started.add(next);
            // Closes any dialog the touch opened, so the next control starts with none shown.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        }
        return started;
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheMenuShowsItsControlsWhereTouchesReachThem() throws Exception {
        // The nine keys, Easy, Normal and Hard with bosses 1 to 3, are committed before the menu
        // starts so that it reads them.
        SharedPreferences.Editor data = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Data", Context.MODE_PRIVATE).edit();
        for (String level : new String[]{"Easy", "Normal", "Hard"}) {
            for (int boss = 1; boss <= 3; boss++) data.putBoolean(level + " Boss " + boss + " Clear", true);
        }
        data.putBoolean("Boss Clear", true).commit(); // the menu with its Skills button

        ActivityController<MainActivity> main = MainActivityTest.start(false);
        MainActivityTest.playIntro(main.get());
        // seen.add returns false for a class already met, so a screen started by several controls
        // is built only once; the menu itself is added when it is polled.
        Set<String> seen = new HashSet<>();
        ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.add(main);
        // Runs in step with screens: each poll of one is matched by a poll of the other.
        ArrayDeque<Integer> depths = new ArrayDeque<>();
        depths.add(0);
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> screen = screens.poll();
            int depth = depths.poll();
            seen.add(screen.get().getClass().getName());
            List<Intent> started = touchEachControl(screen.get());
            screen.pause().stop(); // one screen in front at a time; its loops stop
            for (Intent next : started) {
                String target = next.getComponent().getClassName();
                // A screen at depth 3 is still touched, but what it starts is not followed, e.g.
                // menu 0, StageSelect 1, EasyStageSelect 2, EasyStage1_World 3.
                if (depth < 3 && seen.add(target)) {
                    // Built with the intent that was started, so its extras reach the new screen,
                    // and setup brings it up to resumed before it is queued.
                    screens.add(Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), next).setup());
                    depths.add(depth + 1);
                }
            }
        }
        // The walk must reach these screens, whatever else it finds.
        for (Class<?> screen : new Class<?>[]{StageSelect.class, Shop.class, SkillSelect.class, Setting.class,
                FirstRunCollected.class, EasyStageSelect.class, HellStageSelect.class, EasyStage1_World.class}) {
            assertTrue(screen.getSimpleName() + " is not reached", seen.contains(screen.getName()));
        }
    }
}
