/*
 * Reacts to each new feature snapshot by collecting the packages the apps section should list and
 * asking the fragment's app factory to refresh them. A null snapshot is ignored.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.FeatureSnapshot;
import com.lanretro.mynorton.internal.models.FeatureState;

import java.util.Set;

final class MoreNortonAppsObserver implements Observer<FeatureSnapshot> {
    final MoreNortonFragment fragment;

    MoreNortonAppsObserver(MoreNortonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable FeatureSnapshot featureListDto) {

        MyNortonLog.logMessage("MyNortonSections", "MoreNortonFragment receives updated featureListDto"); // NON-NLS

        if (featureListDto != null) {
            Set<String> pkgs = new ArraySet<>();

            // The extra package joins the set only when this feature is found and entitled; the
            // host app's own package is always added, and the set drops duplicates.
            FeatureState vpn = featureListDto.findSecureVpnFeature(50);
            if (vpn != null && vpn.isEntitled()) {
                pkgs.add("com.lanretro.securewifi"); // NON-NLS
            }

            pkgs.add(fragment.getContext().getPackageName());

            fragment.appFactory.refreshApps(pkgs);
        }
    }
}
