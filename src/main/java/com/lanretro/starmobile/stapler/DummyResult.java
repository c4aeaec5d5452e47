package com.lanretro.starmobile.stapler;

import java.util.HashMap;
import java.util.Map;

/**
 * DummyResult stands for an empty scan result that carries an error code.
 */
final class DummyResult implements ScanAttributes {
    private String scanId;
    private Map<String, Object> values; // always empty
    private int version;
    private long jobId;
    private int errorCode;
    
    /**
     * Create a dummy result, representative of an empty scan result in error status.
     */
    public DummyResult(String scanId, int version, long jobId, int errorCode) {
        this.scanId = scanId;
        this.version = version;
        this.jobId = jobId;
        this.errorCode = errorCode;
        values = new HashMap<String, Object>();
    }
    /**
     * Return scan name.
     */
    @Override
    public final String getName() {
        return scanId;
    }
    
    /**
     * Return scan version.
     */
    @Override
    public final int getVersion() {
        return version;
    }
    
    /**
     * Return scan result enable.
     */
    @Override
    public final boolean isEnabled() {
        // A dummy result is never enabled.
        return false;
    }

    /**
     * Return the job id.
     */
    @Override
    public final long getTimestamp() {
        return jobId;
    }
    
    /**
     * return error code.
     */
    @Override
    public final int getPriority() {
        // This is always the non-zero error code passed in by JobRunner, which keeps it from
        // counting as a successful result in JobTracker.
        return errorCode;
    }

    @Override
	public Object getAttribute(String name) {
		return values.get(name);
	}
}
