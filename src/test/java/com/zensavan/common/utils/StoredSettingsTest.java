package com.zensavan.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core3.LocalStorageManager;

/** The rules of the settings that MyApplication sets up at start. */
@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {
    @Test
    public void balanceIsReadAsANumberAndUnknownAsZero() {
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        assertEquals(0.0, prefs.getBalance(), 0.0);
        prefs.setBalance("12.50");
        assertEquals(12.5, prefs.getBalance(), 0.0);
        prefs.setBalance("n/a");
        assertEquals(0.0, prefs.getBalance(), 0.0);
        assertEquals("", prefs.getSelectedNumberForCalling().number);
    }

    @Test
    public void blockedNumbersMatchHoweverTheyAreTyped() {
        LocalStorageManager storage = LocalStorageManager.getInstance();
        storage.blockNumber("+1 (555) 123-4567");
        assertTrue(storage.isNumberBlocked("0015551234567"));
        storage.unblockNumber("15551234567");
        assertFalse(storage.isNumberBlocked("+1 555 123 4567"));
    }

    @Test
    public void firstStartKeepsTheDeviceLanguage() {
        LanguageUtils.getInstance().setLocale(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(java.util.Locale.getDefault().getLanguage(), LanguageUtils.getInstance().getLanguage());
    }
}
