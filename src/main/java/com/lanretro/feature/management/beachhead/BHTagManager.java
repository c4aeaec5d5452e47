package com.lanretro.feature.management.beachhead;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the endpoint's event and state requests are turned off (written from its caller, the
 * beachhead endpoint): kept in the "bh_tags" preferences; its listener hears each change.
 */
final class BHTagManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    interface Listener {
        void onTagsChanged();
    }

    static final String PREFERENCES = "bh_tags";
    static final String EVENT_DISABLED = "BHTagEvent";
    static final String STATE_DISABLED = "BHTagState";

    private final SharedPreferences prefs;
    private Listener listener;

    BHTagManager(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    boolean isEventTagDisabled() {
        return prefs.getBoolean(EVENT_DISABLED, false);
    }

    boolean isStateTagDisabled() {
        return prefs.getBoolean(STATE_DISABLED, false);
    }

    void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onTagsChanged();
        }
    }

    void release() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        listener = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (listener != null) {
            listener.onTagsChanged();
        }
    }
}
