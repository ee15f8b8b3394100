/*
 * Test support that lets stage activities run their own game loops under Robolectric. The shadows
 * make SurfaceView return a CanvasHolder and make TextureView hand out a canvas once it is flagged
 * available. start builds a stage, finds its mGameView, and fires that view's surface callbacks
 * with the screen size. Only after the callbacks does it flag the surface available, so lockCanvas
 * starts returning a canvas. play and playUntil drain the main looper while the loop thread runs
 * in real time. field and setField reach private stage state by reflection. A test class must list
 * these shadows in its @Config for the views to use them.
 */
package com.alvovik.brickbreakmaster;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewRootImpl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The host's part for tests: what a device's compositor gives the stages' game views. Robolectric's
* SurfaceView holder has no canvas and its TextureView none either, so these shadows hand out a
 * screen-sized canvas once the surface is given, and {@link #start} delivers the surface callbacks
 * with the screen size (720 x 1280, the size robolectric.properties gives the display).
 */
final class StageHost {
    /**
     * Used for the canvases, for the sizes given in surface callbacks and for the stored screen
     * size, so a stage sees one screen throughout.
     */
    static final int WIDTH = 720, HEIGHT = 1280;

    /**
     * Never instantiated; only static helpers.
     */
    private StageHost() {}

    /**
     * A screen-sized canvas with no bitmap under it. Robolectric's legacy drawBitmap copies pixels
     * into a bitmap canvas and throws for an image lying wholly beside it (a thorn block wrapping
     * round, a meteor coming in), where a device's canvas clips it.
     */
    static Canvas screenCanvas() {
        Canvas canvas = new Canvas();
        // The legacy shadow's width and height are what the canvas reports, so code that sizes
        // itself from the canvas sees 720 x 1280.
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        shadow.setWidth(WIDTH);
        shadow.setHeight(HEIGHT);
        return canvas;
    }

    /**
     * The stages set views' alpha from their loop threads (item icons, boss intro), which schedules
     * a traversal from that thread; racing the main thread's traversal it can leave a sync barrier
     * behind ("barrier token has not been posted"). As a device mostly does, the traversal is
     * scheduled from the main thread here.
     */
    @Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
    public static class MainThreadTraversals extends ShadowViewRootImpl {
        /**
         * Robolectric injects the ViewRootImpl that this shadow belongs to.
         */
        @RealObject private ViewRootImpl mRoot;

        @Implementation
        protected void scheduleTraversals() {
            // On the main thread, the real method is called through the @Direct reflector, which
            // skips this shadow so it doesn't call itself. From any other thread the call is
            // posted to the main looper, where it takes the first branch.
            if (Looper.myLooper() == Looper.getMainLooper()) reflector(Traversals.class, mRoot).scheduleTraversals();
            else new Handler(Looper.getMainLooper()).post(this::scheduleTraversals);
        }

        @ForType(ViewRootImpl.class)
        interface Traversals {
            @Direct
            void scheduleTraversals();
        }
    }

    /** A SurfaceView whose holder locks a Bitmap canvas. */
    @Implements(SurfaceView.class)
    public static class CanvasSurfaceView extends ShadowSurfaceView {
        /**
         * There is one holder per view, so callbacks that the stage adds through getHolder are the
         * same ones giveSurface later fires.
         */
        private final CanvasHolder mHolder = new CanvasHolder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // giveSurface casts the holder back to CanvasHolder, which holds only because this
            // shadow is in use.
            return mHolder;
        }
    }

    /** A TextureView that locks a Bitmap canvas once its surface is made available. */
    @Implements(TextureView.class)
    public static class CanvasTextureView extends ShadowView {
        /**
         * volatile because the test thread sets it while the stage's loop thread reads it.
         */
        volatile boolean mAvailable;

        @Implementation
        protected boolean isAvailable() {
            return mAvailable;
        }

        @Implementation
        protected Canvas lockCanvas() {
            // Returns null before the surface is made available, and a fresh canvas after that, so
            // there is no lock state to track.
            return mAvailable ? screenCanvas() : null;
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {}
    }

    /** A holder like a device's: one canvas, locked and posted in turn; a post without a lock throws. */
    static class CanvasHolder implements SurfaceHolder {
        /**
         * Package-visible so giveSurface can fire these callbacks itself.
         */
        final List<Callback> callbacks = new ArrayList<>();
        /**
         * Stays false until every callback has run in giveSurface, so a lock attempt made during
         * the callbacks gets null.
         */
        volatile boolean mAvailable;
        private final Canvas mCanvas = screenCanvas();
        /**
         * Read and written only inside the synchronized lock and unlock methods.
         */
        private boolean mLocked;

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public synchronized Canvas lockCanvas() {
            // A second lock before a post gets null rather than the shared canvas, so two threads
            // never draw on it at once.
            if (!mAvailable || mLocked) return null;
            mLocked = true;
            ((ShadowLegacyCanvas) Shadow.extract(mCanvas)).resetCanvasHistory(); // drawn afresh each frame
            return mCanvas;
        }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
            // Throws when a canvas other than this one is posted, or when it is posted twice.
            if (canvas != mCanvas || !mLocked) throw new IllegalStateException("Surface was not locked");
            mLocked = false;
        }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
        @Override public Surface getSurface() { return null; }
    }

    /** Media info for every sound, which Robolectric's MediaPlayer asks for. */
    static void giveMediaInfo() {
        // Every data source reports a 100 ms duration and no preparation delay, whatever sound it
        // is.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The stored screen size, as MainActivity records it on a device. */
    static void storeScreenSize(Context context) {
        // commit is synchronous, so the size is stored before a stage reads it.
        context.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putInt("Screen Width Size", WIDTH).putInt("Screen Height Size", HEIGHT).commit();
    }

    /**
     * Starts a stage activity and, once it is laid out, gives its game view a surface, as a device
     * does, so its own loop runs.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> stage) throws Exception {
        // Done before setup so the media info and screen size are in place whenever the stage
        // reads them.
        giveMediaInfo();
        storeScreenSize(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<T> controller = Robolectric.buildActivity(stage).setup();
        // mGameView is found by walking superclasses, so a field declared in a base stage class
        // works as well.
        Object view = field(controller.get(), "mGameView");
        if (view instanceof SurfaceView) {
            giveSurface((SurfaceView) view);
        } else {
            // Any view that is not a SurfaceView is cast to TextureView, so a game view of any
            // other type throws ClassCastException.
            makeAvailable((TextureView) view);
        }
        // Runs whatever the surface callbacks posted to the main thread.
        idle();
        return controller;
    }

    /** Gives a SurfaceView its surface, as a device does once the view is laid out. */
    static void giveSurface(SurfaceView view) {
        CanvasHolder holder = (CanvasHolder) view.getHolder();
        // The callbacks are iterated over a copy, so a callback that adds or removes callbacks
        // does not break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.callbacks)) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, WIDTH, HEIGHT);
        }
        holder.mAvailable = true;
    }

    /** Gives a TextureView its surface, as a device does once the view is laid out. */
    static void makeAvailable(TextureView view) {
        // The listener gets a null SurfaceTexture and only the size. A view with no listener set
        // throws NullPointerException here.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(null, WIDTH, HEIGHT);
        ((CanvasTextureView) Shadow.extract(view)).mAvailable = true;
    }

    static void idle() {
        // Runs every task currently due on the main looper, which does not advance by itself in
        // Robolectric.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the stage's loop plays for the given time. */
    static void play(long millis) throws InterruptedException {
        // Wall-clock time, because the stage's loop thread runs in real time. For example,
        // play(1500) drains the looper about 75 times, 20 ms apart.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // A last drain, so work posted during the final sleep has also run.
        idle();
    }

    /** Plays until done answers true, at most maxMillis. */
    static void playUntil(Callable<Boolean> done, long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.call() && System.currentTimeMillis() < end) play(50);
    }

    static Object field(Object owner, String name) throws Exception {
        // Walks from the owner's class up to Object, and the most derived declaration of the name
        // wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // Thrown only after every class in the chain has been searched.
        throw new NoSuchFieldException(name);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        // Unlike field, only the owner's own class is searched, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
