/*
 * Tests Shop's coin-priced upgrades and its paid item against the "Data" preferences. open stores
 * a coin count before the activity is built, so Shop reads that count when it is created. press
 * clicks a shop button and then confirms the dialog it opens. tearDown destroys whatever shop a
 * test opened. Each test then checks the stored keys, and in the upgrade case also the visible
 * coin text and the button label.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Set by open; it stays null when a test never builds a shop, and tearDown checks for that.
     */
    private ActivityController<Shop> mController;

    /**
     * The same app preferences file that Shop reads and writes, so seeds written here are visible
     * to the activity and its writes are visible here.
     */
    private SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    private Shop open(int coins) {
        // commit is synchronous, so the coin count is stored before setup runs the activity's
        // creation.
        data().edit().putInt("Coin", coins).commit();
        mController = Robolectric.buildActivity(Shop.class).setup();
        return mController.get();
    }

    /** Clicks a shop button and then the dialog's button that Shop labels OK (its negative one). */
    private AlertDialog press(Shop shop, int buttonId) {
        shop.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the work the click posted has finished before the caller
        // asserts.
        StageHost.idle();
        return dialog;
    }

    @After
    public void tearDown() {
        if (mController != null) mController.pause().stop().destroy();
    }

    @Test
    public void upgradeBoughtWithStoredCoinsRaisesLevelAndLowersCoins() {
        // Start with 250 coins. The drop to 150 below shows the first life upgrade costs 100.
        Shop shop = open(250);
        AlertDialog dialog = press(shop, R.id.lifeUpgradeButton);

        assertEquals(shop.getString(R.string.LifeUpgradeTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(150, data().getInt("Coin", 0));
        // With no key stored, the level counts as 1; one purchase makes it 2, and "Life" is raised
        // to the same value.
        assertEquals(2, data().getInt("Life Upgrade", 1));
        assertEquals(2, data().getInt("Life", 1));
        assertEquals("150", ((TextView) shop.findViewById(R.id.coinShowTextView_Shop)).getText().toString());
        // The label ends with the current level over the maximum of 10.
        assertTrue(((Button) shop.findViewById(R.id.lifeUpgradeButton)).getText().toString().endsWith("2 / 10"));
    }

    @Test
    public void upgradeIsRefusedWhenCoinsAreShort() {
        // 50 coins is short of the HP upgrade's price, so Shop shows the failure dialog instead of
        // buying.
        Shop shop = open(50);
        shop.findViewById(R.id.hpUpgradeButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals(shop.getString(R.string.BuyFailTitle), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StageHost.idle();
        assertEquals(50, data().getInt("Coin", 0));
        // contains is used rather than a default, so the test fails if anything at all was written
        // for these keys.
        assertFalse(data().contains("HP Upgrade"));
        assertFalse(data().contains("HP"));
    }

    @Test
    public void paidItemIsGrantedOnlyWhenThePurchaseGoesThrough() {
        // No coins, so the paid item cannot come from the coin balance.
        Shop shop = open(0);
        press(shop, R.id.removeAdBuyButton); // billing stand-in answers unpaid
        assertFalse(data().getBoolean("remove_ad", false));

        // From here on the billing client reports OK for a purchase, so the same press now grants
        // the item.
        BillingClient.setTestPurchaseResult(BillingClient.BillingResponseCode.OK);
        press(shop, R.id.removeAdBuyButton);
        assertTrue(data().getBoolean("remove_ad", false));
        // After a granted purchase, the latest dialog is the one with the pay title.
        assertEquals(shop.getString(R.string.payTitle),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
