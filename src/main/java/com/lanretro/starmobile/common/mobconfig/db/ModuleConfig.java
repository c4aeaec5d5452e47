/*
 * Mutable holder for one module's stored settings: name, status, extra data version and bytes,
 * expiration, three permission flags and an ops status string. ModuleConfigTable fills it from a
 * table row and reads it back for insertion, packing the three booleans into one integer column
 * instead of storing them separately. The setters and getters do no validation. A fresh instance
 * has null strings and a null array, zero numbers and false flags.
 */
package com.lanretro.starmobile.common.mobconfig.db;

/**
 * Stored config of a module.
 */

public final class ModuleConfig {

    private String moduleName;
    private int moduleStatus;
    private int extraDataVersion;
    /**
     * The array is stored and returned as the same reference, so a caller that changes the
     * returned array changes this config.
     */
    private byte[] extraDataBytes;
    private long expiration;
    private boolean shouldScan;
    private boolean shouldCollectTelemetry;
    private boolean shouldShowResults;
    private String opsStatus;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setShouldScan(boolean shouldScan) {
        this.shouldScan = shouldScan;
    }

    public void setExtraDataBytes(byte[] extraDataBytes) {
        this.extraDataBytes = extraDataBytes;
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public void setExtraDataVersion(int extraDataVersion) {
        this.extraDataVersion = extraDataVersion;
    }

    public void setOpsStatus(String opsStatus) {
        this.opsStatus = opsStatus;
    }

    public void setShouldCollectTelemetry(boolean shouldCollectTelemetry) {
        this.shouldCollectTelemetry = shouldCollectTelemetry;
    }

    public int getExtraDataVersion() {
        return extraDataVersion;
    }

    public void setShouldShowResults(boolean shouldShowResults) {
        this.shouldShowResults = shouldShowResults;
    }

    public byte[] getExtraDataBytes() {
        return extraDataBytes;
    }

    public long getExpiration() {
        return expiration;
    }

    public boolean isShouldScan() {
        return shouldScan;
    }

    public boolean isShouldCollectTelemetry() {
        return shouldCollectTelemetry;
    }

    public boolean isShouldShowResults() {
        return shouldShowResults;
    }

    public String getOpsStatus() {
        return opsStatus;
    }
}
