package com.lanretro.feature.management.beachhead;

import java.util.Map;

/**
 * Hears how an enrollment of the beachhead endpoint ended, and the device's serial information it
 * asked for (written from the endpoint's calls).
 */
public interface EnrollListener {
    void onEnrolled(String deviceId);

    void onError(int code, String message);

    void onSerialInfo(String vendorId, String customId, Map<String, String> info);
}
