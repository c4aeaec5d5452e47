package com.lanretro.feature.appadvisor;

import android.support.annotation.Nullable;

/**
 * One privacy leak of an app: where the app sends one kind of data (the leak type), with the
 * destination's coordinates, host, organisation and address as the threat scanner or the
 * app-rating server reported them.
 */
final class AppEntry {
    final String packageName;
    final int leakType;
    final double latitude;
    final double longitude;
    final String host;
    final String name;
    final String country;
    final String address;
    final String city;

    AppEntry(String packageName, int leakType, double latitude, double longitude, @Nullable String host,
             @Nullable String name, @Nullable String country, @Nullable String address, @Nullable String city) {
        this.packageName = packageName;
        this.leakType = leakType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.host = host;
        this.name = name;
        this.country = country;
        this.address = address;
        this.city = city;
    }

    /** The destination has coordinates (0, 0 stands for none). */
    boolean hasLocation() {
        return latitude != 0 || longitude != 0;
    }

    /** Only leaks with a known destination are selected for the map and the counts. */
    boolean isSelected() {
        return hasLocation();
    }
}
