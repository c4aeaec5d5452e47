/*
 * Converts one ComponentName to and from JSON through a Gson that uses ComponentNameAdapter, so
 * null round-trips as the literal null. BrowserManager uses it for the stored paired browser.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.ComponentName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

final class ComponentJson {
    private Gson gson;

    ComponentJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ComponentName.class, new ComponentNameAdapter());
        gson = builder.create();
    }

    final ComponentName deserialize(String json) {
        return gson.fromJson(json, ComponentName.class);
    }

    final String serialize(ComponentName compName) {
        return gson.toJson(compName);
    }
}
