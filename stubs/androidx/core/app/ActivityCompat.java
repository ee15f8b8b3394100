// Stand-in for AndroidX Core's ActivityCompat: only finishAffinity, which the platform Activity does itself.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
