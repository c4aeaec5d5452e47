/*
 * Gson type token for ArrayList<ComponentName>, letting Gson rebuild the cached browser list with
 * its element type.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.ComponentName;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ComponentListType extends TypeToken<ArrayList<ComponentName>> {
    final BrowserManager manager;

    ComponentListType(BrowserManager manager) {
        this.manager = manager;
    }
}
