/*
 * Builds browser components for a list of packages off the main thread and merges them into the
 * manager's shared map when done. doInBackground calls the manager's loadComponents for each
 * package in order, so a later package's component replaces an earlier one with the same key.
 * onPostExecute runs on the main thread, so the map is written only there; entries already in the
 * map under other keys are kept.
 */
package com.lanretro.feature.webprotection;

import android.content.ComponentName;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Performs package load tasks in AsyncTask and stores all resulting BrowserComponents
 */
@VisibleForTesting
final class PackageLoadTask extends AsyncTask<Void, Void, Map<ComponentName, BrowserComponent>> {

    final BrowserComponentManager manager;
    private final List<String> packageNames;

    PackageLoadTask(BrowserComponentManager manager, @NonNull List<String> packageNames) {
        this.manager = manager;
        this.packageNames = packageNames;
    }

    @Override
    protected final Map<ComponentName, BrowserComponent> doInBackground(Void... params) {
        Map<ComponentName, BrowserComponent> componentMap = new HashMap<>();
        for (String packageName : packageNames) {
            Map<ComponentName, BrowserComponent> browserComponents =
                    manager.loadComponents(packageName);
            for (Map.Entry<ComponentName, BrowserComponent> entry : browserComponents.entrySet()) {
                componentMap.put(entry.getKey(), entry.getValue());
            }
        }

        return componentMap;
    }

    @Override
    protected final void onPostExecute(Map<ComponentName, BrowserComponent> componentMap) {
        super.onPostExecute(componentMap);
        manager.browserComponents.putAll(componentMap);
    }
}
