/*
 * Runs MainActivity under Robolectric with native graphics on a 360x640dp xhdpi screen, and
 * reports by printing rather than by asserting. Two shadows are installed for the run, StageHost's
 * CanvasSurfaceView and ShownTextureView, so that frames posted to a TextureView appear when the
 * whole window is drawn into a bitmap. run starts the activity and plays the intro through
 * MainActivityTest, waits through StageHost.play, and lists the menu's direct children. It then
 * takes the screenshot and clicks Start, reading the started activity from Robolectric's shadow.
 */
package com.alvovik.brickbreakmaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app in its host. Creates and resumes MainActivity, lets the
 * intro run to the main menu, prints what the menu shows and writes the screen to
 * target/main-menu.png, then taps Start. Not a *Test class, so the normal test run skips it:
 * {@code mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StageHost.CanvasSurfaceView.class, Start.ShownTextureView.class})
public class Start {

    /** A TextureView that keeps the last frame its loop posted and shows it when the screen is drawn. */
    @Implements(TextureView.class)
    public static class ShownTextureView extends StageHost.CanvasTextureView {
        /**
         * The bitmap that lockCanvas last handed out; only unlockCanvasAndPost moves it to mShown,
         * so a frame still being drawn is never the one shown.
         */
        private Bitmap mDrawing;
        /**
         * volatile so a frame posted on one thread is seen by draw on another.
         */
        private volatile Bitmap mShown;

        @Implementation
        @Override
        protected Canvas lockCanvas() {
            // mAvailable comes from StageHost.CanvasTextureView; null tells the caller there is no
            // surface yet.
            if (!mAvailable) return null;
            // A new bitmap for each frame, so the one already in mShown is never drawn over.
            mDrawing = Bitmap.createBitmap(StageHost.WIDTH, StageHost.HEIGHT, Bitmap.Config.ARGB_8888);
            return new Canvas(mDrawing);
        }

        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
            // The canvas argument is not read: what gets posted is always the bitmap from the last
            // lockCanvas.
            mShown = mDrawing;
        }

        @Implementation
        protected void draw(Canvas canvas) {
            // Until a frame is posted this draws nothing.
            if (mShown != null) canvas.drawBitmap(mShown, 0, 0, null);
        }
    }

    @Test
    public void run() throws Exception {
        long begin = System.currentTimeMillis();
        ActivityController<MainActivity> controller = MainActivityTest.start(true);
        MainActivity activity = controller.get();
        // The menu's visibility is only printed, so a menu that is not shown is reported and does
        // not fail the run.
        View menu = MainActivityTest.playIntro(activity);
        System.out.println("Intro played; main menu " + (menu.getVisibility() == View.VISIBLE ? "shown" : "NOT shown")
                + " after " + (System.currentTimeMillis() - begin) + " ms");
        StageHost.play(1500); // the background's blocks, pad and ball fade in

        System.out.println("Main menu (" + activity.getResources().getResourceEntryName(menu.getId()) + "):");
        // Only direct children are listed, not nested ones.
        ViewGroup screen = (ViewGroup) menu;
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            // A child with no id would make getResourceEntryName throw, so every direct child
            // needs one.
            String name = activity.getResources().getResourceEntryName(v.getId());
            String text = v instanceof TextView ? ((TextView) v).getText().toString().trim().replace('\n', ' ') : "";
            System.out.println("  " + v.getClass().getSimpleName() + " " + name + ": " + text);
        }
        // Prints 0 when no Coin value is stored yet.
        System.out.println("Coins stored in \"Data\": "
                + activity.getSharedPreferences("Data", Context.MODE_PRIVATE).getInt("Coin", 0));

        // Measuring and laying out exactly WIDTH by HEIGHT first gives the shot the full screen
        // size.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(StageHost.WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(StageHost.HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, StageHost.WIDTH, StageHost.HEIGHT);
        Bitmap shot = Bitmap.createBitmap(StageHost.WIDTH, StageHost.HEIGHT, Bitmap.Config.ARGB_8888);
        // This reaches ShownTextureView.draw, which pastes the last posted frame into the shot.
        decor.draw(new Canvas(shot));
        // Relative to the working directory; if target does not exist there, FileOutputStream
        // throws and the run fails.
        File png = new File("target/main-menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());

        activity.findViewById(R.id.startButton1).performClick();
        // getNextStartedActivity gives null if the click started nothing, and this line then
        // throws.
        System.out.println("Start button -> " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
    }
}
