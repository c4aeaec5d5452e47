/*
 * Callback contract through which the app list's row, toggle, uninstall and disable click handlers
 * report user actions on one app entry.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.support.annotation.NonNull;

interface AppActionListener {
    void onAppSelected(@NonNull AppRiskEntry appInfo, boolean isAlreadySelected);

    void onAppUninstall(@NonNull String packageName, int position);

    void onAppToggled(@NonNull AppRiskEntry appInfo);

    void onAppDisable(@NonNull String packageName, Context context);
}
