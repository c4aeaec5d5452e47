package com.lanretro.ssovolley;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * A Factory class that will return a RequestQueue instance of Volley.
 */

public final class RequestQueueFactory {

    /**
     * Generate a new RequestQueue instance.
     *
     * @param context Context whose cache directory holds the request cache.
     *
     * @return a RequestQueue instance from Volley.
     */
    public static RequestQueue newRequestQueue(
            @NonNull final Context context) {

        final HurlStack hurlStack = createHurlStack();
        // One network dispatcher thread means requests on this queue run one at a time.
        return new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "XAppSsoVolley")),
                new BasicNetwork(hurlStack),
                1);
    }

    /**
     * Falls back to the default stack if the TLS factory cannot be built, which leaves the
     * platform protocol defaults in place.
     */
    private static HurlStack createHurlStack() {
        HurlStack hurlStack;
        // Enable TLS v1.1 and v1.2 on Android API 16 to 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            try {
                hurlStack = new HurlStack(
                        null,
                        new TlsSocketFactory());
            } catch (KeyManagementException|NoSuchAlgorithmException  e) {
                com.lanretro.symlog.SymLogger.error(
                        "crossappsso.Volley",
                        "Could not create new HurlStack for TLS v1.2",
                        e);
                hurlStack = new HurlStack();
            }
        } else {
            hurlStack = new HurlStack();
        }
        return hurlStack;
    }
}
