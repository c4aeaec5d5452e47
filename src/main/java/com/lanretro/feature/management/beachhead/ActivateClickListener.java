package com.lanretro.feature.management.beachhead;

import com.lanretro.systeminfo.SystemInfoManager;

import java.util.Map;

/**
 * Hands the device's serial information to the enrollment's listener (the files name it
 * ActivateClickListener), with the vendor and customer it was asked for.
 */
final class ActivateClickListener implements SystemInfoManager.InfoListener {
    private final BHEndPointLogic logic;
    private final String vendorId;
    private final String customId;
    private final EnrollListener listener;

    ActivateClickListener(BHEndPointLogic logic, String vendorId, String customId, EnrollListener listener) {
        this.logic = logic;
        this.vendorId = vendorId;
        this.customId = customId;
        this.listener = listener;
    }

    @Override
    public void onInfo(Map<String, String> info) {
        listener.onSerialInfo(vendorId, customId, info);
    }
}
