package com.lanretro.starmobile.ahoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.lanretro.feature.callblocking.service.reputation.NumberReputationInfo;
import com.lanretro.feature.callblocking.service.reputation.NumberReputationLookup;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.mobilesecurity.NmsApp;
import com.lanretro.feature.callblocking.R;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.CallReputationServer;

/**
 * The call classifier (Ahoy, registered with Stapler) answers the reputation lookup call blocking
 * makes for an incoming number, from the call reputation server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReputationTest {

    @Test
    public void anIncomingNumbersLookupGetsTheReputationTheServerHolds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallReputationServer server = new CallReputationServer();
        try {
            PropertyManager.getProperties().setProperty("call.reputation.url", server.url());
            PartnerKeyHolder.setPartnerKey("partner-1");
            // The user accepts the EULA on the first screen: the app's start brings up the scanner.
            app.getSharedPreferences("eula_preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("eula_accepted", true).commit();
            ((NmsApp) app).onEulaAccepted();
            ThreatScanner.getInstance().initialize(app);
            server.rate("1", "6502530000", "SPAM", "TELEMARKETER", 12);

            AtomicReference<NumberReputationInfo> answer = new AtomicReference<>();
            // As call blocking's phone state listener does for a ringing call.
            NumberReputationLookup.lookup(app, "+16502530000", answer::set);
            for (int i = 0; i < 200 && answer.get() == null; i++) {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertNotNull(answer.get());
            assertEquals(R.string.voip_classification_spam, answer.get().getClassificationCode());
            assertEquals(1, server.queries());
        } finally {
            server.stop();
            // The configuration client the classifiers' start made is one per process: the next
            // test's starts afresh.
            MobConfigProvider.get(app).shutdown();
        }
    }
}
