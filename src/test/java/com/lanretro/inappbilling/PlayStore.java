package com.lanretro.inappbilling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.InAppBillingService;

/**
 * Puts the Play Store's billing service stand-in on the test device: the billing client finds it
 * when it looks for the store's service and binds to it. Without this the device has no Play
 * Store, as Robolectric's device has none.
 */
public final class PlayStore {
    private PlayStore() {
    }

    public static InAppBillingService install(Application application) {
        InAppBillingService service = new InAppBillingService(application);
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = InAppBillingService.PACKAGE;
        serviceInfo.name = InAppBillingService.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        Intent query = new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE);
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(query, resolveInfo);
        Intent bind = new Intent(query).setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service);
        return service;
    }
}
