package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
@Config(shadows = {AllStagesRunTest.SizedCanvasSurfaceView.class, AllStagesRunTest.SizedCanvasTextureView.class})
public class AllStagesRunTest {
    private static final Path SOURCES = Paths.get("src/main/java/com/alvovik/brickbreakmaster");
    private final String mSelect;

    public AllStagesRunTest(String select) {
        mSelect = select;
    }

    /** The select screens that start stages. */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> selectScreens() throws Exception {
        List<Object[]> selects = new ArrayList<>();
        try (Stream<Path> files = Files.list(SOURCES)) {
            for (String name : (Iterable<String>) files.map(p -> p.getFileName().toString().replace(".java", ""))
                    .filter(n -> n.endsWith("Select")).sorted()::iterator) {
                if (!stagesNamed(name).isEmpty() && (System.getenv("SEL") == null || name.matches(System.getenv("SEL")))) selects.add(new Object[] {name}); // TEMP
            }
        }
        return selects;
    }

    /** The stage classes a select screen starts: {@code new Intent(..., X_SurfaceView.class)}. */
    private static TreeSet<String> stagesNamed(String select) throws Exception {
        TreeSet<String> stages = new TreeSet<>();
        Matcher m = Pattern.compile("new Intent\\([^,]*,\\s*(\\w+_(Surface|Texture)View)\\.class")
                .matcher(new String(Files.readAllBytes(SOURCES.resolve(select + ".java")), StandardCharsets.UTF_8));
        while (m.find()) stages.add(m.group(1));
        return stages;
    }

    @Test
    public void everyStageItNamesRunsItsLoop() throws Exception {
        List<String> errors = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            synchronized (errors) { errors.add(thread.getName() + ": " + e); }
        });
        Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
        Map<String, Float> ballStartY = new LinkedHashMap<>();
        Map<String, String> outcome = new TreeMap<>();
        try {
            for (String name : stagesNamed(mSelect)) {
                Class<? extends Activity> stage = Class.forName(getClass().getPackage().getName() + "." + name)
                        .asSubclass(Activity.class);
                started.put(name, StageHost.start(stage));
            }
            // Past the title or boss intro (the loop's 1 s start delay and about 4.2 s of title), a
            // first-run tutorial confirmed as a player does, then game frames: the ball moves.
            long end = System.currentTimeMillis() + 15000;
            while (outcome.size() < started.size() && System.currentTimeMillis() < end) {
                StageHost.play(100);
                for (Map.Entry<String, ActivityController<? extends Activity>> e : started.entrySet()) {
                    Activity activity = e.getValue().get();
                    Ball ball = (Ball) StageHost.field(activity, "mBall");
                    if (outcome.containsKey(e.getKey()) || ball == null) continue;
                    if (!ballStartY.containsKey(e.getKey())) ballStartY.put(e.getKey(), ball.getY());
                    else if (ballStartY.get(e.getKey()) != ball.getY()) outcome.put(e.getKey(), "moves");
                    else confirmTutorial(activity);
                }
            }
            StageHost.play(1500);   // some game frames for every stage
            for (String name : started.keySet()) {
                if (started.get(name).get().isFinishing()) outcome.put(name, "finished");
                if (!outcome.containsKey(name)) outcome.put(name, "ball never moved");
            }
        } finally {
            for (ActivityController<? extends Activity> controller : started.values()) controller.pause().stop().destroy();
            StageHost.play(100);
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertEquals("errors on the loop threads", "[]", errors.toString());
        Map<String, String> expected = new TreeMap<>();
        for (String name : started.keySet()) expected.put(name, "moves");
        assertEquals(expected, outcome);
    }

    /** Presses the button of a tutorial dialog the stage is showing. */
    private static void confirmTutorial(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context c = dialog.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c != activity || !dialog.isShowing()) continue;
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == Button.VISIBLE) {
                    button.performClick();
                    break;
                }
            }
        }
    }

    /**
     * A screen-sized canvas with no bitmap under it. Robolectric's legacy drawBitmap copies pixels
     * into a bitmap canvas and throws for an image lying wholly beside it (a thorn block wrapping
     * round, a meteor coming in), where a device's canvas clips it.
     */
    static Canvas sizedCanvas() {
        Canvas canvas = new Canvas();
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        shadow.setWidth(StageHost.WIDTH);
        shadow.setHeight(StageHost.HEIGHT);
        return canvas;
    }

    @Implements(SurfaceView.class)
    public static class SizedCanvasSurfaceView extends StageHost.CanvasSurfaceView {
        private final SurfaceHolder mHolder = new StageHost.CanvasHolder() {
            @Override public Canvas lockCanvas() { return sizedCanvas(); }
            @Override public Canvas lockCanvas(Rect dirty) { return sizedCanvas(); }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return mHolder;
        }
    }

    @Implements(TextureView.class)
    public static class SizedCanvasTextureView extends StageHost.CanvasTextureView {
        @Implementation
        @Override
        protected Canvas lockCanvas() {
            return mAvailable ? sizedCanvas() : null;
        }
    }
}
