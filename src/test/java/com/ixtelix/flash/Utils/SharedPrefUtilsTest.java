/*
 * Checks SharedPrefUtils against the preferences of Robolectric's application. One test pins what
 * each getter returns for a key never written, and the other writes through each setter and reads
 * the values back.
 */
package com.ixtelix.flash.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {
    /**
     * Robolectric starts each test with a fresh application and empty preferences, so the first
     * test sees no keys whatever order the tests run in.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void missingKeysGiveStatedDefaults() {
        assertFalse(SharedPrefUtils.isExists("Key", app));
        assertEquals("A7a", SharedPrefUtils.getString("Key", app));
        assertEquals(0, SharedPrefUtils.getInt("Key", app));
        // The three-argument getInt falls back to -1, not the 0 of the two-argument form.
        assertEquals(-1, SharedPrefUtils.getInt("Key", app, ""));
        assertTrue(SharedPrefUtils.getBool("Key", app));
        assertEquals(0L, SharedPrefUtils.getLong("Key", app));
    }

    @Test
    public void valuesReadBackFromDefaultPreferences() {
        SharedPrefUtils.setString("Name", "Sam", app);
        SharedPrefUtils.setInt("Level", 0, app);
        SharedPrefUtils.setBool("Sound", false, app);
        SharedPrefUtils.setLong("NotiTime", 5L, app);
        SharedPrefUtils.setGems(30, app);
        SharedPrefUtils.setGemsGift(4, app);

        // This reads without SharedPrefUtils, so it fails if setString writes anywhere but the
        // default preferences.
        assertEquals("Sam", PreferenceManager.getDefaultSharedPreferences(app).getString("Name", null));
        assertTrue(SharedPrefUtils.isExists("Name", app));
        // The stored 0 differs from this getter's missing-key -1, and the stored false below
        // differs from getBool's default of true, so both values were really read back.
        assertEquals(0, SharedPrefUtils.getInt("Level", app, ""));
        assertFalse(SharedPrefUtils.getBool("Sound", app));
        assertEquals(5L, SharedPrefUtils.getLong("NotiTime", app));
        assertEquals(30, SharedPrefUtils.getGems(app));
        assertEquals(4, SharedPrefUtils.getGemsGift(app));
    }
}
