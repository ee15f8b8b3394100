/*
 * Helpers start MainActivity with or without its intro and give its background TextureView a
 * surface. The tests then check visible state, the intents started through shadowOf, dialogs
 * through ShadowAlertDialog, and coin counts in the "Data" preferences. start and playIntro are
 * not private, so other test classes in the package can call them. Each test pauses the controller
 * at its end so the background stops.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start: MainActivity's intro, menu, coin count, exit dialog and rewarded-ad coins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StageHost.CanvasSurfaceView.class, StageHost.CanvasTextureView.class, StageHost.MainThreadTraversals.class})
public class MainActivityTest {

    private static SharedPreferences data() {
        // The same "Data" file the activity uses, so values stored before start are seen by it and
        // its writes can be read back here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity with its background given a surface; without intro when the stages' "Intro" false is given. */
    static ActivityController<MainActivity> start(boolean intro) throws Exception {
        StageHost.giveMediaInfo();
        // Without the extra the intro plays; the "Intro" false extra skips it.
        ActivityController<MainActivity> controller = intro ? Robolectric.buildActivity(MainActivity.class).setup()
                : Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Intro", false)).setup();
        // Done after setup, when mBackground exists, so the background has a surface to draw on.
        StageHost.makeAvailable((TextureView) StageHost.field(controller.get(), "mBackground"));
        return controller;
    }

    /** Plays the intro until the menu shows (about 5 s), at most 20 s. */
    static View playIntro(MainActivity activity) throws Exception {
        View menu = (View) StageHost.field(activity, "mMainScreen");
        // At most 200 rounds of 100 ms; the menu is returned even if it is still hidden, leaving
        // the check to the caller.
        for (int i = 0; i < 200 && menu.getVisibility() != View.VISIBLE; i++) {
            StageHost.play(100);
        }
        return menu;
    }

    @Test
    public void introEndsInMenuWithCoinCountAndButtonsToEachScreen() throws Exception {
        ActivityController<MainActivity> controller = start(true);
        MainActivity activity = controller.get();
        View menu = (View) StageHost.field(activity, "mMainScreen");
        // The menu stays hidden until the intro has run.
        assertEquals(View.GONE, menu.getVisibility());

        playIntro(activity);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(String.valueOf(data().getInt("Coin", -1)),
                ((TextView) activity.findViewById(R.id.coinShowTextView1)).getText().toString());
        // The first layout, used without Boss Clear, has no skill select button.
        assertNull(activity.findViewById(R.id.bossFromSkillSelectButton));

        int[] buttons = {R.id.startButton1, R.id.shopButton1, R.id.settingButton1, R.id.firstRunShowButton1};
        Class<?>[] screens = {StageSelect.class, Shop.class, Setting.class, FirstRunCollected.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        controller.pause();
    }

    @Test
    public void backPressStopsBackgroundAndAsksToExitAndCancelResumesIt() throws Exception {
        ActivityController<MainActivity> controller = start(false);
        MainActivity activity = controller.get();
        // Without the intro the background loop runs at once.
        assertTrue((Boolean) StageHost.field(activity, "mIsRunnable"));

        activity.onBackPressed();
        StageHost.idle();
        // The back press stops the background before the exit dialog shows.
        assertFalse((Boolean) StageHost.field(activity, "mIsRunnable"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.Exit), shadowOf(dialog).getTitle().toString());

        // In this dialog the positive button cancels the exit and starts the background again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StageHost.idle();
        assertFalse(dialog.isShowing());
        assertTrue((Boolean) StageHost.field(activity, "mIsRunnable"));
        controller.pause();
    }

    @Test
    public void adButtonAddsRewardCoinsThroughAdAndDoubleAdEffectDoublesThem() throws Exception {
        ActivityController<MainActivity> controller = start(false);
        MainActivity activity = controller.get();
        TextView coins = activity.findViewById(R.id.coinShowTextView1);
        TextView adButton = activity.findViewById(R.id.adButton1);
        int before = data().getInt("Coin", 0);
        // Two line breaks, then the reward of 100 coins.
        assertEquals("\n\n100", adButton.getText().toString());

        // First tap: the explanation dialog; ticking its box skips it from then on; OK plays the ad.
        adButton.performClick();
        StageHost.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.AdFirstRunTitle), shadowOf(dialog).getTitle().toString());
        ((CheckBox) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StageHost.idle();
        // The reward is added once and shown in the coin text.
        assertEquals(before + 100, data().getInt("Coin", 0));
        assertEquals(String.valueOf(before + 100), coins.getText().toString());
        assertFalse(data().getBoolean("AD First Run", true));

        // With the bought "double_ad_effect" the button shows "x 2" and the next ad, without dialog, pays twice.
        data().edit().putBoolean("double_ad_effect", true).commit();
        // Pausing and resuming makes the screen rebuild the button text with the new flag, as the
        // "x 2" check right after it shows.
        controller.pause().resume();
        assertEquals("\n\n100 x 2", adButton.getText().toString());
        adButton.performClick();
        StageHost.idle();
        // The latest dialog is still the one from the first tap, so no new dialog was shown.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The first ad paid 100 and the doubled one pays 200, which gives before + 300.
        assertEquals(before + 300, data().getInt("Coin", 0));
        assertEquals(String.valueOf(before + 300), coins.getText().toString());
        controller.pause();
    }

    @Test
    public void bossClearShowsSecondLayoutWithSkillSelectAndRewardTier() throws Exception {
        // Stored before start, so the activity builds its second layout.
        data().edit().putBoolean("Boss Clear", true).putBoolean("Easy Boss 1 Clear", true)
                .putBoolean("Easy Boss 2 Clear", true).putBoolean("Easy Boss 3 Clear", true).commit();
        ActivityController<MainActivity> controller = start(false);
        MainActivity activity = controller.get();
        // The first layout's start button is absent from the second layout.
        assertNull(activity.findViewById(R.id.startButton1));
        // The reward shown at this tier is 250.
        assertEquals("\n\n250", ((TextView) activity.findViewById(R.id.adButton2)).getText().toString());

        activity.findViewById(R.id.bossFromSkillSelectButton).performClick();
        assertEquals(SkillSelect.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
    }
}
