// Stand-in for the unserved library com.google.firebase:firebase-config, with only the members this app calls.
package com.google.firebase.remoteconfig;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.lanretro.propertymanager.PropertyManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Remote Config against its stand-in server (stubs/server/RemoteConfigServer), at the address the
 * property remoteconfig.url names. A fetch reads the app's values from it off the main thread,
 * unless the last fetch is younger than the settings' minimum fetch interval; activating makes the
 * fetched values the ones the getters read. A key that is not active reads as with no defaults.
 */
public class FirebaseRemoteConfig {

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Executor FETCHER = Executors.newSingleThreadExecutor();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    /** The values of the last fetch, and when it was (0: none yet). */
    private Map<String, String> fetched;
    private long fetchedAt;
    private Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    /** One instance per Firebase app, keyed by the app's name. */
    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance(@NonNull FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig();
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    public synchronized void setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    @NonNull
    public Task<Void> fetch() {
        return Tasks.call(FETCHER, () -> {
            fetchUnlessRecent();
            return null;
        });
    }

    /** Fetches, then activates; true when that changed the active values. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(FETCHER, () -> {
            fetchUnlessRecent();
            synchronized (this) {
                boolean changed = !fetched.equals(active);
                active = fetched;
                return changed;
            }
        });
    }

    /** An absent key reads as the empty string. */
    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    /** An absent key, or a value that is no number, reads as zero (no defaults are set). */
    public synchronized long getLong(@NonNull String key) {
        String value = active.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private void fetchUnlessRecent() throws Exception {
        long timeoutMillis;
        synchronized (this) {
            if (fetchedAt > 0 && System.currentTimeMillis() - fetchedAt < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                return;
            }
            timeoutMillis = settings.getFetchTimeoutInSeconds() * 1000;
        }
        HttpURLConnection connection =
                (HttpURLConnection) new URL(PropertyManager.getProperty("remoteconfig.url")).openConnection();
        connection.setConnectTimeout((int) timeoutMillis);
        connection.setReadTimeout((int) timeoutMillis);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        JSONObject entries = new JSONObject(body.toString("UTF-8")).getJSONObject("entries");
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
        synchronized (this) {
            fetched = values;
            fetchedAt = System.currentTimeMillis();
        }
    }
}
