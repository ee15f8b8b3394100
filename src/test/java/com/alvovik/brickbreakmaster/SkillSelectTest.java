/*
 * Tests that SkillSelect equips a skill only once its boss's clear key is stored, and that
 * equipping one skill stores false for the other equip keys. Each test seeds the preferences,
 * builds the activity, clicks one skill button, and checks both the stored flags and the button's
 * label. tearDown assumes every test has assigned mController.
 */
package com.alvovik.brickbreakmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SkillSelectTest {
    private ActivityController<SkillSelect> mController;

    private SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        mController.pause().stop().destroy();
    }

    @Test
    public void equippingAnUnlockedSkillStoresItAndUnequipsTheOthers() {
        // Clearing boss 2 unlocks skill 2. Skill 1 is already equipped, so the click must switch
        // it off.
        data().edit().putBoolean("Easy Boss 2 Clear", true).putBoolean("Skill 1 Equip", true).commit();
        mController = Robolectric.buildActivity(SkillSelect.class).setup();
        Button skill2 = mController.get().findViewById(R.id.bossFromSkillSelect2);

        skill2.performClick();

        assertTrue(data().getBoolean("Skill 2 Equip", false));
        // The defaults are true, so a missing key fails here: the click must store these keys as
        // false.
        assertFalse(data().getBoolean("Skill 1 Equip", true));
        assertFalse(data().getBoolean("Skill 3 Equip", true));
        // The equipped skill's button now offers to unequip it.
        assertEquals(mController.get().getString(R.string.Skill_Unequip), skill2.getText().toString());
    }

    @Test
    public void skillWhoseBossIsNotClearedStaysAsItWas() {
        // "Easy Boss 3 Clear" is not stored, so skill 3 stays locked.
        data().edit().putBoolean("Skill 1 Equip", true).commit();
        mController = Robolectric.buildActivity(SkillSelect.class).setup();
        Button skill3 = mController.get().findViewById(R.id.bossFromSkillSelect3);
        String text = skill3.getText().toString();

        skill3.performClick();

        assertFalse(data().getBoolean("Skill 3 Equip", false));
        // The default is false, so skill 1's key must still be stored as true after the refused
        // click.
        assertTrue(data().getBoolean("Skill 1 Equip", false));
        // The label is compared with the snapshot taken before the click, so it must not change.
        assertEquals(text, skill3.getText().toString());
    }
}
