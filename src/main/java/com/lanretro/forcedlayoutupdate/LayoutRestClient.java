/*
 * Fetches layout settings from a URL built from the flu.serviceUrl property, through a request
 * queue that start runs and each response or error stops again. When no network is up, start
 * registers a ConnectivityReceiver instead of sending. Responses write the refresh interval, the
 * deprecation time and the cached response to one SharedPreferences file, which the getters read
 * back. Both callbacks end by asking ForcedLayoutUpdateEngine to schedule the next run.
 */
package com.lanretro.forcedlayoutupdate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

final class LayoutRestClient implements Response.ErrorListener, Response.Listener {

    private static final String TAG = "ForcedLayoutUpdateRESTClient";

    private static final String PREF_NAME = "ForcedLayoutUpdateRESTClient";

    private Context context;

    @VisibleForTesting
    ConnectivityReceiver connectivityReceiver;

    /**
     * True only when an active network exists and is connected; a null active network counts as
     * offline.
     */
    @VisibleForTesting
    protected final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    final RequestQueue requestQueue;

    private String url;

    LayoutRequest request;

    LayoutRestClient(@NonNull Context mCtx) {

        requestQueue = Volley.newRequestQueue(mCtx);
        context = mCtx;

        PropertyManager propertyManager = new PropertyManager();

        // With flu.serviceUrl set to "base", the URL becomes
        // "base/forcedlayoutupdate/Android/com.lanretro.mobilesecurity".
        url = MessageFormat.format("{0}/forcedlayoutupdate/Android/com.lanretro.mobilesecurity",
                propertyManager.getProperties().getProperty("flu.serviceUrl"));
    }

    @MainThread
    final void start(@NonNull DataFetcher dataFetcher) {

        // The request is rebuilt before the receiver check, so even a call that returns early
        // leaves the latest DataFetcher in the stored request.
        request = new LayoutRequest(this, url, dataFetcher);

        if (connectivityReceiver != null) {
            return;
        }

        if (isNetworkAvailable()) {
            // The queue is started here on every send because both callbacks stop it after each
            // outcome.
            requestQueue.start();
            requestQueue.add(request);
        } else {
            connectivityReceiver = new ConnectivityReceiver(this);
            context.registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        requestQueue.stop();

        ForcedLayoutUpdateEngine.getInstance().scheduleNext();

        SymLogger.error(TAG, volleyError == null ? "onErrorResponse:null" : volleyError.getMessage(), volleyError);
    }

    @Override
    public final void onResponse(Object o) {

        JSONObject response = (JSONObject) o;

        requestQueue.stop();

        if (response != null) {

            String responseStr = response.toString();

            try {
                // Check refresh interval
                JSONObject obj = new JSONObject(responseStr);
                // The refresh value is parsed from its string form, e.g. "3600000" stores interval
                // 3600000. A non-numeric value throws NumberFormatException, which skips the
                // remaining steps and is logged at debug level.
                if (obj.has("refresh")) {
                    long interval = Long.parseLong(obj.getString("refresh"));
                    setInterval(interval);
                }
                if (obj.has("deprecate")) {
                    long deprecatedTime = Long.parseLong(obj.getString("deprecate"));
                    setDeprecated(deprecatedTime);
                    // A deprecate value of 0 overwrites any refresh interval stored just above
                    // with -1.
                    if (deprecatedTime == 0) {
                        // Deprecated immediately: store -1 as the interval
                        setInterval(-1);
                    }

                    // The response is cached only when it carries a deprecate field.
                    context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().
                            putString("response", obj.toString()).apply();
                }
                // Called only after the writes above; an earlier parse failure skips it.
                if (obj.has("refresh")) {
                    ForcedLayoutUpdateEngine.getInstance().notifyTick();
                }
            } catch (JSONException e) {
                SymLogger.error(TAG, e.getMessage());
            } catch (NumberFormatException e) {
                SymLogger.debug(TAG, e.getMessage());
            }

            SymLogger.debug(TAG, "response:" + response.toString());
        }

        // Runs for null responses and after caught parse errors too, so the cycle continues.
        ForcedLayoutUpdateEngine.getInstance().scheduleNext();
    }

    @MainThread
    final String getCachedResponse() {

        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                getString("response",
                        "{}"); // If not data cached, return {} in string format.
    }

    /**
     * True once any deprecation time is stored, including 0; only clearCache removes it here.
     */
    final boolean isDeprecated() {

        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).
                contains("deprecated");
    }

    final long getDeprecatedTime() {

        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong("deprecated",
                -1L);
    }

    final void setDeprecated(long eventTime) {

        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putLong("deprecated", eventTime).apply();
    }

    private void setInterval(long interval) {

        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putLong("interval", interval).apply();
    }

    final long getInterval() {

        // Falls back to 28800000 when no interval is stored, and returns -1 after an immediate
        // deprecation.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong("interval",
                28800000L);
    }

    final void clearCache() {

        // Removes every stored value, so later reads return the defaults: "{}", 28800000, -1 and
        // not deprecated.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
