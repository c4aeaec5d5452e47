/*
 * Handles app-level broadcasts and, through register, connects the app's listeners for license,
 * login, device and layout-update events. onReceive reacts to three actions: package replaced,
 * connectivity change and boot completed. On package replaced it informs branding of the update,
 * starts the silent upgrade, notifies feature-config changes and syncs product details when they
 * are not yet synced. register first reports analytics and schedules a heartbeat, then registers
 * this dispatcher for connectivity changes and attaches several listeners and receivers, each
 * handed this dispatcher. The license info and product state are captured once at construction and
 * read by reportAnalytics.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.Tracker;
import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.symlog.SymLogger;

public class ExternalEventDispatcher extends BroadcastReceiver {

    /**
     * Fetched once in the constructor, so reportAnalytics reads these objects rather than fetching
     * new ones.
     */
    LicenseHelper licenseInfo;
    ProductState productState;

    public ExternalEventDispatcher() {
        licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        productState = ServiceLocator.getInstance().createProductState();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            ServiceLocator.getInstance().createBranding(context).onAppUpdated();
            ServiceLocator.getInstance().createSilentUpgrade().start(context);
            ServiceLocator.getInstance().createFeatureConfigNotifier().notifyConfigChanges(context, null);

            // try to sync purchase options after upgrade
            PurchaseOptionsSyncer syncer = ServiceLocator.getInstance().createPurchaseOptionsSyncer();
            PurchaseSharedPreference preference = ServiceLocator.getInstance().createPurchaseSharedPreference(PslInitializer.getAppContext());
            SymLogger.debug("PurchaseOptionsSyncer", "syncOnUpgrade: isCacheValid=" + preference.isProductDetailsSynced());
            // Product details are synced only when the stored preference says they are not yet
            // synced, so repeated upgrades do not resync a valid cache.
            if (!preference.isProductDetailsSynced()) {
                syncer.syncProductDetails(false);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Connectivity broadcasts also fire when the network is lost, so branding is told only
            // when a network is actually available.
            if (PslUtils.isNetworkAvailable(context)) {
                ServiceLocator.getInstance().createBranding(context).onNetworkConnected();
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            ServiceLocator.getInstance().createSilentUpgrade().start(context);
        }
    }

    final void reportAnalytics(@NonNull Context context) {
        // Stays "na" unless isFlagLo30 holds. For example, 12 days remaining gives cd2 "days-12",
        // otherwise cd2 is "days-na".
        String s = "na";

        if (licenseInfo.isFlagLo30()) {
            s = String.valueOf(licenseInfo.getDaysRemaining());
        }

        ServiceLocator.getInstance().createAdobeAnalytics();
        AdobeAnalytics.setSubscriptionDaysLeft(s);
        AdobeAnalytics.setProductState(productState.toString());

        GoogleAnalyticsHelper helper = new GoogleAnalyticsHelper();
        Tracker tracker = helper.getTracker();
        // Custom dimensions 1 to 6 receive the product state, the days text, vendor id and puid
        // joined by a hyphen, the SKU name, the SKU license type and the login state name.
        tracker.set("&cd1", productState.toString());
        tracker.set("&cd2", "days-" + s);
        tracker.set("&cd3", licenseInfo.getVendorId() + "-" + licenseInfo.getPuid());
        tracker.set("&cd4", "skup-" + licenseInfo.getSkuName());
        tracker.set("&cd5", licenseInfo.getSkuLicenseTypeString());
        tracker.set("&cd6", ServiceLocator.getInstance().getLoginSession(context)
                .getLoginState().name());
    }

    final void register(@NonNull Context context) {
        // Analytics are reported once, at registration, with the state captured when this
        // dispatcher was built.
        reportAnalytics(context);
        GoogleAnalyticsHeartbeatJob.scheduleHeartbeat();

        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only the connectivity action is registered here, so within register this dispatcher is
        // subscribed to connectivity changes alone.
        context.registerReceiver(this, netIntentFilter);

        ForcedLayoutUpdateEngine engine = ForcedLayoutUpdateEngine.getInstance();
        engine.addListener(new FluStatusListener(context));

        LicenseManager manager = LicenseManager.getInstance();
        LicenseChangeListener licenseChangeListener = new LicenseChangeListener(this, context);
        manager.addObserver(licenseChangeListener);

        SystemEventReceiver2 systemEventReceiver2 = new SystemEventReceiver2(this);
        // A local receiver for the device-init-capacity action, given this dispatcher.
        ServiceLocator.getInstance().createLocalBroadcaster(context).registerReceiver(systemEventReceiver2,
                new IntentFilter("oxygenclient.intent.action.DEVICE_INIT_CAPACITY"));

        PslRefreshReceiver refreshReceiver = new PslRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Login-status changes and device-bound events go to a refresh receiver that is also given
        // this dispatcher.
        intentFilter.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
        intentFilter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
        ServiceLocator.getInstance().createLocalBroadcaster(context).registerReceiver(refreshReceiver,
                intentFilter);

        ExtrasEventReceiver extrasEventReceiver = new ExtrasEventReceiver(ExternalEventDispatcher.this);
        ServiceLocator
                .getInstance()
                .createLocalBroadcaster(context)
                .registerReceiver(extrasEventReceiver,
                        new IntentFilter("psl.intent.action.CC_FLOW_FINISH"));
    }
}
