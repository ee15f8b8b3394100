/*
 * Builds one test case per select screen by listing the source folder for files ending in "Select"
 * and matching the Intent targets in their text with a regex. The test starts every stage named by
 * that screen, plays frames in rounds, and records for each stage whether its ball's y has
 * changed, pressing the tutorial's button on stages whose ball has not moved yet. Uncaught
 * exceptions from any thread are gathered through the default handler. After teardown, it checks
 * that no thread started during the test with a frame in the program's code is still alive.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewRootImpl;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Play: every stage class that a select screen names starts and runs its own loop for some frames
 * without an error. The stages of one select screen play side by side, each on its own loop.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class AllStagesRunTest {
    // The path is relative, so it resolves against the working directory; the tests must run from
    // the module folder that holds src/main/java.
    private static final Path SOURCES = Paths.get("src/main/java/com/alvovik/brickbreakmaster");
    // The simple class name of a select screen, without ".java", as supplied by selectScreens.
    private final String mSelect;

    public AllStagesRunTest(String select) {
        mSelect = select;
    }

    /** The select screens that start stages. */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> selectScreens() throws Exception {
        List<Object[]> selects = new ArrayList<>();
        try (Stream<Path> files = Files.list(SOURCES)) {
            // "StageSelect.java" becomes "StageSelect"; sorting keeps the order of the cases the
            // same from run to run.
            for (Object name : files.map(p -> p.getFileName().toString().replace(".java", ""))
                    .filter(n -> n.endsWith("Select")).sorted().toArray()) {
                // A select screen whose source names no stage is left out, so no case has nothing
                // to play.
                if (!stagesNamed((String) name).isEmpty()) selects.add(new Object[] {name});
            }
        }
        return selects;
    }

    /** The stage classes a select screen starts: {@code new Intent(..., X_SurfaceView.class)}. */
    private static TreeSet<String> stagesNamed(String select) throws Exception {
        TreeSet<String> stages = new TreeSet<>();
        // The first argument may be anything without a comma, so an Intent whose first argument
        // holds a comma, or whose class is not named with _SurfaceView or _TextureView, is not
        // found; the TreeSet drops a stage named twice and sorts the rest.
        Matcher m = Pattern.compile("new Intent\\([^,]*,\\s*(\\w+_(Surface|Texture)View)\\.class")
                .matcher(new String(Files.readAllBytes(SOURCES.resolve(select + ".java")), StandardCharsets.UTF_8));
        while (m.find()) stages.add(m.group(1));
        return stages;
    }

    @Test
    public void everyStageItNamesRunsItsLoop() throws Exception {
        // Written by loop threads through the handler and read on the test thread, so every access
        // locks the list itself.
        List<String> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler catches exceptions from every thread that has no handler of its own,
        // which is how a crash on a stage's loop thread reaches this test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            synchronized (errors) { errors.add(e + " at " + appFrame(e.getStackTrace())); }
        });
        Map<String, ActivityController<? extends Activity>> started = new TreeMap<>();
        Map<String, Float> ballStartY = new TreeMap<>();
        Map<String, String> outcome = new TreeMap<>();
        List<String> stillRunning = new ArrayList<>();
        // A snapshot of the threads alive before any stage starts, so that only threads the stages
        // start are checked after teardown.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        try {
            for (String name : stagesNamed(mSelect)) {
                // Class names are resolved in the test's own package, so only stages in that
                // package can be started.
                started.put(name, StageHost.start(Class.forName(getClass().getPackage().getName() + "." + name)
                        .asSubclass(Activity.class)));
            }
            // Past the loop's 1 s start delay and the title or boss intro (about 4.2 s), a first-run
            // tutorial confirmed as a player does, then game frames: the ball moves.
            long end = System.currentTimeMillis() + 20000;
            while (outcome.size() < started.size() && System.currentTimeMillis() < end) {
                // Each round plays 100 ms for all started stages at once, since they run side by
                // side.
                StageHost.play(100);
                for (String name : started.keySet()) {
                    Activity stage = started.get(name).get();
                    // Read by reflection; it stays null until the stage makes its ball, and such a
                    // stage is skipped this round.
                    Ball ball = (Ball) StageHost.field(stage, "mBall");
                    if (outcome.containsKey(name) || ball == null) continue;
                    // The first sighting records y, and a later different y marks the stage as
                    // "moves"; an unchanged y makes the loop try the tutorial's button, which does
                    // nothing when this stage shows no dialog.
                    if (!ballStartY.containsKey(name)) ballStartY.put(name, ball.getY());
                    else if (ballStartY.get(name) != ball.getY()) outcome.put(name, "moves");
                    else confirmTutorial(stage);
                }
            }
            // Stages that already have an outcome keep running here too.
            StageHost.play(1500);   // more game frames for every stage
            for (String name : started.keySet()) {
                // "finished" replaces an earlier "moves", so a stage that ended itself fails the
                // check below, which expects "moves" for every stage.
                if (started.get(name).get().isFinishing()) outcome.put(name, "finished");
                if (!outcome.containsKey(name)) outcome.put(name, "ball never moved");
            }
        } finally {
            // Runs in finally, so the loops are stopped even after an exception.
            for (ActivityController<? extends Activity> controller : started.values()) controller.pause().stop().destroy();
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                // Only threads that are new and show a program frame are waited for, each up to 3
                // s.
                if (before.contains(thread.getKey()) || appFrame(thread.getValue()) == null) continue;
                thread.getKey().join(3000);
                // The frame comes from the snapshot taken at the start of this loop, so it may be
                // older than the thread's state at the time of the join.
                if (thread.getKey().isAlive()) stillRunning.add(thread.getKey().getName() + " at " + appFrame(thread.getValue()));
            }
            // Runs main-thread work posted during teardown before the previous handler is put
            // back.
            StageHost.idle();
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Checked first, so a crash on a loop is reported before the outcome it caused.
        assertEquals("errors on the loop threads", "[]", errors.toString());
        Map<String, String> expected = new TreeMap<>();
        for (String name : started.keySet()) expected.put(name, "moves");
        // Comparing whole maps shows every stage's outcome in one failure message.
        assertEquals(expected, outcome);
        assertEquals("loops still running after pause", "[]", stillRunning.toString());
    }

    /** The first frame in the program's own code, or null. */
    private static StackTraceElement appFrame(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            // The stack is scanned from its top, so this is the most recent call in program code;
            // test classes in the same package match as well.
            if (frame.getClassName().startsWith("com.alvovik.")) return frame;
        }
        return null;
    }

    /** Presses OK on the first-run tutorial the stage is showing. */
    private static void confirmTutorial(Activity stage) {
        // A shown dialog may have been dismissed since, hence the isShowing check below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context can be a wrapper around the activity; unwrapping to the Activity
            // finds its owner, so only this stage's dialog is pressed while other stages run
            // alongside.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // The tutorial's confirm button is the negative one; the cast expects every showing
            // dialog of the stage to be an AlertDialog.
            if (owner == stage && dialog.isShowing()) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
    }
}
