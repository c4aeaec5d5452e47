package com.pritario.feature.licensing.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.concurrent.atomic.AtomicReference;
import lib.app.licensing.settings.SettingsRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The licence facts service, created as a lifecycle engine's bind creates it, answers
 * getLifecycleData with the unpaid install's licence state and sign-in state.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensingFactsApiServiceTest {

    @Test
    public void answersTheLicenceFacts() {
        Application app = RuntimeEnvironment.getApplication();
        LicensingFactsApiService service = Robolectric.buildService(LicensingFactsApiService.class).create().get();
        assertTrue(SettingsRegistry.getInstance(app).getApiServices().getRegistered().contains(service));

        LicensingFactsApiService.ApiHandler handler = (LicensingFactsApiService.ApiHandler) service.getApiHandlers().get(0);
        AtomicReference<JsonObject> facts = new AtomicReference<>();
        handler.getLifecycleData(new JsonArray(), (code, data, done) -> {
            assertEquals(LicensingFactsApiService.STATUS_OK, code);
            facts.set(data.getAsJsonObject());
            return true;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FreshInstalled", facts.get().get("pPslLcSta").getAsString());
        assertEquals("NOT_LOGIN", facts.get().get("pPslNaSta").getAsString());
        assertEquals("0", facts.get().get("pPslLcLo30Sta").getAsString());
    }
}
