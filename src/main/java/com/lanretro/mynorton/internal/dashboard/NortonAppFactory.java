/*
 * Decides which apps from a fixed set of known apps are offered. refreshApps takes the installed
 * package names, keeps the known packages missing from them, and asks QueryCacheStore for their
 * availability through an AvailableAppsCollector that is given this factory. Results are published
 * as AppEntry lists in appsLiveData and read through getApps. QueryCache is the serializable
 * per-package record of one availability check, with a time-based expiry.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.lanretro.mynorton.R;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

final class NortonAppFactory {

    final MutableLiveData<List<AppEntry>> appsLiveData = new MutableLiveData<>();
    final Context context;
    final AppCache cache;
    private final QueryCacheStore queryStore;
    /**
     * Each descriptor holds a package name plus icon, title and description resources;
     * Arrays.asList returns a fixed-size list.
     */
    final Collection<AppDescriptor> knownApps = Arrays.asList(
            new AppDescriptor("com.lanretro.securewifi",
                    R.drawable.mynorton_ic_app_securewifi,
                    R.string.mynorton_app_securewifi_title, R.string.mynorton_app_securewifi_desc),
            new AppDescriptor("com.lanretro.applock",
                    R.drawable.mynorton_ic_app_applock,
                    R.string.mynorton_app_applock_title, R.string.mynorton_app_applock_desc),
            new AppDescriptor("com.lanretro.cleansweep",
                    R.drawable.mynorton_ic_app_cleansweep,
                    R.string.mynorton_app_cleansweep_title, R.string.mynorton_app_cleansweep_desc),
            new AppDescriptor("com.lanretro.norton.snap",
                    R.drawable.mynorton_ic_app_snap,
                    R.string.mynorton_app_snap_title, R.string.mynorton_app_snap_desc)
    );

    private NortonAppFactory(Context context, AppCache cache, QueryCacheStore store) {
        // Only the application context is kept, so the factory never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.cache = cache;
        queryStore = store;
    }

    NortonAppFactory(Context context) {
        this(context,
                DashboardCardFactory.getInstance().create(context),
                new QueryCacheStore(context));
    }

    final void refreshApps(Collection<String> installedApps) {
        List<String> uninstalledApps = new ArrayList<>();
        for (AppDescriptor desc : knownApps) {
            // installedApps must not be null. The cost of each contains call depends on the
            // collection type passed in.
            if (!installedApps.contains(desc.packageName)) {
                uninstalledApps.add(desc.packageName);
            }
        }
        // Runs even when every known app is installed; the list passed is then empty.
        QueryCacheStore.queryAvailability(queryStore, uninstalledApps, new AvailableAppsCollector(this));
    }

    final LiveData<List<AppEntry>> getApps() {
        return appsLiveData;
    }

    @VisibleForTesting
    static class QueryCache implements Serializable {
        /**
         * The serialized names keep the stored keys unchanged if the fields are renamed.
         */
        @SerializedName("lastCheckTime")
        long mLastCheckTime;
        @SerializedName("available")
        boolean mIsAvailable;
        @SerializedName("pkgName")
        String mPkgName;

        QueryCache(@NonNull String packagename, long lastchecktime, boolean flag) {
            mPkgName = packagename;
            mLastCheckTime = lastchecktime;
            mIsAvailable = flag;
        }

        boolean isExpired() {
            long currenttime = System.currentTimeMillis();
            // A record checked at time T stays valid through T plus the fixed interval and expires
            // one millisecond later. It is also treated as expired when T lies in the future, for
            // example after the clock is set back.
            return mLastCheckTime + 0x5265c00L < currenttime || mLastCheckTime > currenttime;
        }
    }
}
