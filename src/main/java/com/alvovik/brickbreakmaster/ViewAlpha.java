/*
 * Wraps the loop in a single Runnable for runOnUiThread, so every given view gets the same alpha
 * together; from another thread it is queued, and from the UI thread it runs at once.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
import android.view.View;

/**
 * Sets views' alpha on the UI thread, for the stages' loop and timer threads, which must not
 * change views themselves.
 */
final class ViewAlpha {
    private ViewAlpha() {}

    static void setOnUiThread(Activity activity, final float alpha, final View... views) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    view.setAlpha(alpha);
                }
            }
        });
    }
}
