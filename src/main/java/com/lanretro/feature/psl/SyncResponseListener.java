/*
 * Handles the result of a purchase-options query by writing it to purchase shared preferences,
 * then sending a local "purchase options updated" broadcast on both success and failure. Receivers
 * can then re-read the stored state. Success stores the new options along with "200" as the last
 * error. Failure stores only an error code, so previously saved options stay in place.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

import java.net.HttpURLConnection;

final class SyncResponseListener implements XlsCallback {

    final PurchaseOptionsSyncer syncer;

    SyncResponseListener(PurchaseOptionsSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onSuccess(@NonNull PurchaseOptions response) {
        SymLogger.debug("PurchaseOptionsSyncer", "onQueryProductResponse: ok");
        Context applicationContext = PslInitializer.getAppContext();
        PurchaseSharedPreference purchaseSharedPreference =
                ServiceLocator.getInstance().createPurchaseSharedPreference(applicationContext);
        purchaseSharedPreference.setPurchaseOptions(response);
        // Writing "200" as the last error marks the latest query as successful, so readers can
        // tell it apart from a failure code.
        purchaseSharedPreference
                .setPurchaseOptionLastError(
                        String.valueOf(HttpURLConnection.HTTP_OK));
        ServiceLocator.getInstance().createLocalBroadcaster(PslInitializer.getAppContext()).sendBroadcast(new Intent("psl.intent.action.PURCHASE_OPTIONS_UPDATED"));
    }

    @Override
    public void onFailure(@NonNull VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        String errorCode = "";
        if (networkResponse != null) {
            errorCode = String.valueOf(networkResponse.statusCode);
        }
        // The code joins the HTTP status and the error's class name; e.g. status 503 with a
        // ServerError gives "503_ServerError", and an error with no network response gives
        // something like "_TimeoutError".
        errorCode = errorCode + "_" + error.getClass().getSimpleName();
        SymLogger.debug("PurchaseOptionsSyncer", "onQueryProductResponseError: errorCode=" +
                errorCode);
        ServiceLocator.getInstance()
                .createPurchaseSharedPreference(PslInitializer.getAppContext())
                .setPurchaseOptionLastError(errorCode);
        // The broadcast is also sent on failure, so receivers can pick up the newly stored error
        // code.
        ServiceLocator.getInstance().createLocalBroadcaster(PslInitializer.getAppContext()).sendBroadcast(new Intent("psl.intent.action.PURCHASE_OPTIONS_UPDATED"));
    }
}
