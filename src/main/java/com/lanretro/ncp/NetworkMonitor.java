/*
 * Static connectivity and language helpers, plus one receiver instance that is registered on
 * demand and unregisters itself once a network is back.
 */
package com.lanretro.ncp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.MissingResourceException;

class NetworkMonitor {
    static final String TAG   = NetworkMonitor.class.getSimpleName();
    static final String DEFAULT_LOCALE = "eng";

    BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm      = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         netInfo = cm.getActiveNetworkInfo();
        // Having no active network counts as unavailable.
        return netInfo != null && netInfo.isConnected();
    }

    static String getLanguageIso3(Context context) {
        String iso3Code = DEFAULT_LOCALE;
        try {
            // Gives a three-letter code such as eng for English, used as the lang value of request
            // URLs; an empty code or a MissingResourceException falls back to eng.
            iso3Code = Locale.getDefault().getISO3Language();
            if (TextUtils.isEmpty(iso3Code)) {
                iso3Code = DEFAULT_LOCALE;
            }

        } catch (MissingResourceException ex) {
            SymLogger.error(TAG, "Exception in locale");
        }
        return iso3Code;
    }

    final void registerNetworkReceiver(Context context) {
        SymLogger.debug(TAG, "Registering for network changes");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // FetchTask and SyncManager pass the application context, which is the context
        // NetworkChangeReceiver unregisters from.
        context.registerReceiver(receiver, filter);
    }
}
