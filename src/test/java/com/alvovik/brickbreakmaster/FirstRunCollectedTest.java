/*
 * Stores the Easy Stage 1-2 "First Run" flag as false, builds FirstRunCollected, and checks that
 * the 1-2 text holds that tutorial's title and message and that its image is two thirds of the
 * stored screen width. The 1-1 text, whose flag is never stored, must lack the 1-1 title.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstRunCollectedTest {
    @Test
    public void seenTutorialIsListedAndUnseenOneIsNot() {
        // Stored before setup, so the screen's layout sizes come from StageHost.WIDTH.
        StageHost.storeScreenSize(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putBoolean("Easy Stage 1-2 First Run", false).commit();
        ActivityController<FirstRunCollected> controller = Robolectric.buildActivity(FirstRunCollected.class).setup();
        FirstRunCollected screen = controller.get();

        String seen = ((TextView) screen.findViewById(R.id.easyStage1_2_FirstRunText)).getText().toString();
        assertTrue(seen.contains(screen.getString(R.string.EasyStage1_2_FirstRunTitle)));
        assertTrue(seen.contains(screen.getString(R.string.EasyStage1_2_FirstRunMessage)));
        // Integer division comes first in the multiply: a width of 1000 gives 2000 / 3 = 666.
        assertEquals(StageHost.WIDTH * 2 / 3,
                ((ImageView) screen.findViewById(R.id.easyStage1_2_FirstRunImage)).getLayoutParams().width);

        String unseen = ((TextView) screen.findViewById(R.id.easyStage1_1_FirstRunText)).getText().toString();
        assertFalse(unseen.contains(screen.getString(R.string.EasyStage1_1_FirstRunTitle)));
        controller.pause().stop().destroy();
    }
}
