/*
 * Turns the package names reported available into AppEntry rows and publishes them through the
 * factory's live data. Only names that match a descriptor in the factory's knownApps are kept.
 */
package com.lanretro.mynorton.internal.dashboard;

import java.util.ArrayList;
import java.util.List;

final class AvailableAppsCollector implements AvailabilityListener {

    final NortonAppFactory factory;

    AvailableAppsCollector(NortonAppFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onQueryComplete(List<String> availableApps) {
        List<AppEntry> newAppsList = new ArrayList<>();
        // Row order follows availableApps rather than knownApps. A name listed twice, or matching
        // two descriptors, adds one entry per match.
        for (String appPkgName: availableApps) {
            for (AppDescriptor info : this.factory.knownApps) {
                if (appPkgName.equals(info.packageName)) {
                    newAppsList.add(new AppEntry(factory, info));
                }
            }
        }
        // LiveData.setValue must be called on the main thread.
        this.factory.appsLiveData.setValue(newAppsList);
    }
}
