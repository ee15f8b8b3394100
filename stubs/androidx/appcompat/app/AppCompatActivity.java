// Stand-in for AndroidX AppCompat's AppCompatActivity: the project calls only android.app.Activity members.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * No AppCompat theme is required here, unlike AndroidX, which throws for a theme that is not
 * AppCompat.
 */
public class AppCompatActivity extends Activity {
}
