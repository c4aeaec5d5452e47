package com.lanretro.feature.oxygenclient;

/**
 * Information of this device as bound to Oxygen: machine name, machine GUID, machine id and silo
 * id. An unbound device has an empty name, GUID and silo id and id 0.
 */
public final class ActionExecutorImpl {
    private final String deviceName;
    private final String machineGuid;
    private final long machineId;
    private final String siloId;

    ActionExecutorImpl(String deviceName, String machineGuid, long machineId, String siloId) {
        this.deviceName = deviceName;
        this.machineGuid = machineGuid;
        this.machineId = machineId;
        this.siloId = siloId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSiloId() {
        return siloId;
    }
}
