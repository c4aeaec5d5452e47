/*
 * Reacts to changes of the "errorContent" preference, whose value is parsed as "key=value" pairs
 * joined by '&'. The result must hold exactly three keys, with method, code and paths all
 * non-empty. Paths is then split on ';', as in "method=PUT&code=409&paths=/a;/b". The machine id
 * is read from the "o2SyncError_machID" preferences along the way.
 */
package com.lanretro.oxygen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.Map;

final class SyncErrorPreferenceListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences prefs,
                                                final String key) {
        SymLogger.debug(
                "O2SyncErrorPreference",
                "Received O2 sync error preference changed.");
        if ("errorContent".equals(key)) {
            final String errorContent = prefs.getString(key,
                    "");
            Log.d("O2SyncErrorPreference",
                    "error content is : " + errorContent);
            // An empty or missing value ends handling before any parsing.
            if (TextUtils.isEmpty(errorContent)) return;
            final Map<String, String> error = new HashMap<>();
            final String[] contentSplits =
                    errorContent.split("&");
            for (final String con : contentSplits) {
                // The limit -1 keeps an empty value, so "code=" gives the pair "code" and "".
                final String[] singleSplits = con.split("=", -1);
                // A pair with no '=' leaves a single element, and reading index
                // 1 then throws.
                error.put(singleSplits[0], singleSplits[1]);
                String.format("error param: %s = %s", singleSplits[0], singleSplits[1]);
            }
            // Repeated keys overwrite each other, so "code=1&code=2&paths=/a" leaves two entries
            // and stops here.
            if (error == null || error.size() != 3) return;

            final SharedPreferences o2SyncSP = SyncErrorPrefs.context.getSharedPreferences(
                    "o2SyncError_machID",
                    Context.MODE_PRIVATE);
            String machID = o2SyncSP.getString(
                    "machID",
                    "");


            String type = error.get("method");
            String code = error.get("code");
            String paths = error.get("paths");
            // Three entries with some other key, such as "foo", leave one of these null and also
            // stop here.
            if (TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(code)
                    || TextUtils.isEmpty(paths)) return;
            String[] pathSplits = paths.split(";");
            if (pathSplits == null || pathSplits.length <= 0) {
                return;
            }
            for (final String path : pathSplits) {
                if (TextUtils.isEmpty(path)) continue;
            }
        }
    }
}
