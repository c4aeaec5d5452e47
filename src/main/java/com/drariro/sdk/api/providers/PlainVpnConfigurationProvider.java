/*
 * Keeps the selected VPN region and a cache of discovery results per country in Storage under the
 * keys "selected_region" and "discovery". Both save and lookup key the cache by the selected
 * region's country code, and they do nothing when that code is null. A lookup tries the selected
 * country first, then the country code of Region.AUTO, and finally the most recently saved entry.
 */
package com.drariro.sdk.api.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.vpn.core.SdkLog;
import sdk.vpn.core.Storage;
import sdk.vpn.core.api.models.Discovery;
import sdk.vpn.core.api.models.Regions;
import sdk.vpn.core.api.providers.VpnConfigurationProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlainVpnConfigurationProvider implements VpnConfigurationProvider {

    /**
     * Insertion order lets getLastDiscovery treat the final entry as the most recently saved one.
     */
    public static class DiscoverMap extends LinkedHashMap<String, Discovery> {
        private DiscoverMap() {
        }
    }

    public final Storage storage;

    public PlainVpnConfigurationProvider(Storage storage) {
        this.storage = storage;
    }

    @NonNull
    @Override
    public Regions.Region getSelectedRegion() {
        // When nothing has been stored yet, the selection falls back to Region.AUTO, so this
        // method never returns null.
        Regions.Region selectedRegion = storage.get("selected_region", Regions.Region.class);

        if (selectedRegion == null) {
            selectedRegion = Regions.Region.AUTO;
        }

        return selectedRegion;
    }

    @Override
    public void setSelectedRegion(@NonNull Regions.Region value) {
        storage.put("selected_region", value);
    }

    @Override
    public void saveDiscovery(@NonNull Discovery discovery) {
        String country = getSelectedRegion().countryCode();

        if(country == null) {
            SdkLog.logger.debug("Failed to save discovery, selected region: %s", getSelectedRegion());
            return;
        }

        DiscoverMap discoverMap = storage.get("discovery", DiscoverMap.class);

        if(discoverMap == null) {
            discoverMap = new DiscoverMap();
        }

        // Removing the key first moves a re-saved country to the end, because LinkedHashMap.put on
        // an existing key keeps its old position.
        discoverMap.remove(country);
        discoverMap.put(country, discovery);

        // The whole map is written back on each save.
        storage.put("discovery", discoverMap);

        SdkLog.logger.debug("Saved discovery for selected country - selected country: %s, discovery data: %s", country, discovery);
    }

    @Nullable
    @Override
    public Discovery getLastDiscovery() {
        Discovery discovery = null;
        String country = getSelectedRegion().countryCode();

        if(country == null) {
            SdkLog.logger.debug("Failed to retrieve discovery for selected region: %s", getSelectedRegion());
            return null;
        }

        DiscoverMap map = storage.get("discovery", DiscoverMap.class);

        // Nothing is logged or returned when the cache is absent or empty.
        if(map != null && !map.entrySet().isEmpty()) {
            if(map.containsKey(country)) {
                discovery = map.get(country);
            } else {
                Regions.Region optimalRegion = Regions.Region.AUTO;

                if(map.containsKey(optimalRegion.countryCode())) {
                    discovery = map.get(optimalRegion.countryCode());
                } else {
                    // Fall back to the most recently saved discovery
                    List<Discovery> discoveryList = new ArrayList<>(map.values());
                    // The list cannot be empty here because the map was checked to be non-empty.
                    discovery = discoveryList.get(discoveryList.size() - 1);
                }
            }

            SdkLog.logger.debug("Selected country: %s, lastDiscover: %s", country, discovery);
        }

        return discovery;
    }
}
