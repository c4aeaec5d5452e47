/*
 * Holds a fixed table that maps six feature ids to package names. It answers two queries: the
 * package for a feature id, and whether a package name appears among the values.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.Nullable;
import android.util.SparseArray;

final class PackageNameLookup {
    // feature id -> package name of the app that provides the feature
    private SparseArray<String> packageNames = new SparseArray<>();

    /**
     * Ids 20, 30 and 40 share one package, so a package name does not identify a single feature.
     */
    PackageNameLookup() {
        packageNames.put(10, "com.lanretro.mobilesecurity");
        packageNames.put(30, "com.lanretro.lifelock.memberapp");
        packageNames.put(40, "com.lanretro.lifelock.memberapp");
        packageNames.put(50, "com.lanretro.securewifi");
        packageNames.put(70, "com.lanretro.mobile.idsafe");
        packageNames.put(20, "com.lanretro.lifelock.memberapp");
    }

    final boolean containsPackage(String s){
        // Linear scan over the values using equals; since every stored value is non-null, a null
        // argument returns false.
        for (int i=0; i < packageNames.size(); i++)
            if ( packageNames.valueAt(i).equals(s))
                return true;
        return false;
    }

    @Nullable
    final String getPackageName(int featureId) {
        // Returns null for ids with no entry, such as 60, 80, 101 and 102.
        return packageNames.get(featureId);
    }
}
