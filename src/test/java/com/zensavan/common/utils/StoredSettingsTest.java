/*
 * Checks under Robolectric that setting the locale on a fresh application leaves the language
 * LanguageUtils reports equal to the default JVM locale's.
 */
package com.zensavan.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language that every screen takes at start: the first start keeps the device's. */
@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {
    @Test
    public void firstStartKeepsTheDeviceLanguage() {
        LanguageUtils.getInstance().setLocale(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(java.util.Locale.getDefault().getLanguage(), LanguageUtils.getInstance().getLanguage());
    }
}
