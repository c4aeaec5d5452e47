package com.lanretro.feature.blacklist;

import java.util.List;

/**
 * Parsed by Gson from a JSON file; field names must match the JSON keys, and devices may be
 * absent, leaving null.
 */
final class DeviceList {

    List<Device> devices; // The devices in this list

    static class Device {

        String manufacturer; // String name of this device's manufacturer
        String model; // String type of this device
        String sdkVersion; // String support SDK version of this device, or "*" for any

    }

}
