/*
 * Starts a product-details query for the current license and country unless the product is freshly
 * installed; the result arrives later in SyncResponseListener, which stores it and broadcasts an
 * update.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.MainThread;

import com.lanretro.symlog.SymLogger;

/**
 * Synchronize purchase options from server, then update shared preferences.
 */
final class PurchaseOptionsSyncer {

    /**
     * Synchronize product details from server
     */
    @MainThread
    public final void syncProductDetails(boolean forceSync) {
        // A freshly installed product makes no server call and leaves stored options untouched.
        if (ServiceLocator.getInstance()
                .createProductState()
                .getState() == ProductState.State.FreshInstalled) {
            SymLogger.debug("PurchaseOptionsSyncer",
                    "Product state is " + ProductState.State.FreshInstalled);
            return;
        }

        LicenseHelper licenseHelper = ServiceLocator.getInstance().getLicenseInfo();
        // Uses the saved country, or the locator's default when none is saved, so the query never
        // waits on country detection.
        String country = ServiceLocator.getInstance().createRegionLocator().getCountry();
        String psn = licenseHelper.getProductSerial();
        String lsm = licenseHelper.getLicenseMessage();
        Context applicationContext = PslInitializer.getAppContext();
        XlsClient xlsClient = new XlsClient(applicationContext);
        XlsCallback syncResponseListener = new SyncResponseListener(this);

        xlsClient.queryProductDetails(psn, country, lsm, forceSync, null, syncResponseListener);
    }
}
