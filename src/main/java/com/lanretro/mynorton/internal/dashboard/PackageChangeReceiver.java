package com.lanretro.mynorton.internal.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the feature list when an app is added or removed; the model ignores packages that
 * belong to no feature.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    final FeatureListFragment$PackageChangeListener listener;

    PackageChangeReceiver(FeatureListFragment$PackageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            listener.fragment.featureAdapter.onFilterChanged(intent.getData().getSchemeSpecificPart());
        }
    }
}
