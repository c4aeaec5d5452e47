package com.lanretro.feature.oxygenclient;

/**
 * Information of this device as bound to Oxygen: machine name, machine GUID and machine id. An
 * unbound device has an empty name and GUID and id 0.
 */
public final class ActionExecutorImpl {
    private final String deviceName;
    private final String machineGuid;
    private final long machineId;

    ActionExecutorImpl(String deviceName, String machineGuid, long machineId) {
        this.deviceName = deviceName;
        this.machineGuid = machineGuid;
        this.machineId = machineId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
