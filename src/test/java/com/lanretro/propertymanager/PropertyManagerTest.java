/*
 * Runs under Robolectric: initialises PropertyManager with the test application, then checks a
 * known key, a missing key and both ends of the user agent.
 */
package com.lanretro.propertymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PropertyManagerTest {

    @Test
    public void readsTheAssetsNamedByTheManifestMetaData() {
        PropertyManager.init(RuntimeEnvironment.getApplication());

        assertEquals("Security", PropertyManager.getProperty("useragent.productname"));
        // A missing key returns null.
        assertNull(PropertyManager.getProperty("no.such.key"));
        assertTrue(PropertyManager.getUserAgent().startsWith("Security/"));
        // Build.VERSION.RELEASE here is what Robolectric reports for its configured SDK.
        assertTrue(PropertyManager.getUserAgent().endsWith("/Android/" + Build.VERSION.RELEASE));
    }
}
