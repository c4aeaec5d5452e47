package com.lanretro.util.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Play Store's install referrer broadcast reaches the receiver the manifest declares, which
 * keeps the raw referrer and its decoded parameters (utm_content's own pairs as keys of their own).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralReceiverTest {

    @Test
    public void installReferrerIsSavedWithItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        String referrer = "utm_source=shop%20one&utm_content=partner%3Dp7%26plan%3Dyear&skip";
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(referrer, app.getSharedPreferences("ReferralString", Context.MODE_PRIVATE)
                .getString("referral_string", null));
        SharedPreferences params = app.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE);
        assertEquals("shop one", params.getString("utm_source", null));
        assertEquals("partner=p7&plan=year", params.getString("utm_content", null));
        assertEquals("p7", params.getString("partner", null));
        assertEquals("year", params.getString("plan", null));
        assertFalse(params.contains("skip"));
    }

    @Test
    public void aStrayPercentSignSkipsOnlyItsParameter() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_campaign=50%off&utm_source=shop"));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences params = app.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE);
        assertEquals("shop", params.getString("utm_source", null));
        assertFalse(params.contains("utm_campaign"));
    }

    @Test
    public void otherActionsAndEmptyReferrersAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        ReferralReceiver receiver = new ReferralReceiver();
        receiver.onReceive(app, new Intent("com.example.OTHER").putExtra("referrer", "a=1"));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));

        assertFalse(app.getSharedPreferences("ReferralString", Context.MODE_PRIVATE).contains("referral_string"));
        assertFalse(app.getSharedPreferences("ReferralParams.prefs", Context.MODE_PRIVATE).contains("a"));
    }
}
