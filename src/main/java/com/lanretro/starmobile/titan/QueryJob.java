/*
 * Carries one request through the query path; handlers attach a cached signature, set canceled, or
 * write result, which stays null until answered.
 */
package com.lanretro.starmobile.titan;

import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.result.QueryResult;

/**
 * Represents a single scan request
 */
public final class QueryJob {
    public final int jobId;
    public final ScanRecord request;
    public Signature2 cachedSignature;
    public Reputation cachedReputation;
    public boolean canceled;
    public QueryResult result;

    public QueryJob(int id, ScanRecord request) {
        this.canceled = false;
        this.jobId = id;
        this.request = request;
        this.result = null;
        // Non-null from the start.
        this.cachedSignature = new Signature2();
    }
}
