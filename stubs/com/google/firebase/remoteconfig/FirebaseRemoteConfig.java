// Stand-in for the unserved library com.google.firebase:firebase-config, with only the members this app calls.
package com.google.firebase.remoteconfig;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config without the Firebase servers: nothing can be fetched or activated here, so every
 * key is absent and the getters return the values Remote Config gives for an absent key.
 */
public class FirebaseRemoteConfig {

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private FirebaseRemoteConfigSettings settings;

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

    /** Keeps the settings; with no server to fetch from they govern nothing. */
    public synchronized void setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** With no server to reach, the fetch fails. */
    @NonNull
    public Task<Void> fetch() {
        return Tasks.forException(new IllegalStateException("Remote Config servers are not reachable"));
    }

    /** With no server to reach, the fetch fails and nothing is activated. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IllegalStateException("Remote Config servers are not reachable"));
    }

    /** An absent key reads as the empty string. */
    @NonNull
    public String getString(@NonNull String key) {
        return "";
    }

    /** An absent key reads as zero. */
    public long getLong(@NonNull String key) {
        return 0L;
    }
}
