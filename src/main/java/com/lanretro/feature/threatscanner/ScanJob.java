package com.lanretro.feature.threatscanner;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A scan request handed to Stapler. Stapler delivers the results through addMatches (success)
 * or removeMatches (failure); either one ends the job.
 */
public abstract class ScanJob implements Request {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private Object cookie;
    private Encoder params;
    private JobCallback listener;

    @Override
    public long getId() {
        return id;
    }

    /**
     * The data the classifiers scan, for example a ThreatEngine record.
     */
    public final void setCookie(Object cookie) {
        this.cookie = cookie;
    }

    @Override
    public Object getData() {
        return cookie;
    }

    public final void setParams(Encoder params) {
        this.params = params;
    }

    /**
     * Options used when none were set with setParams.
     */
    public ScanOptions buildParams() {
        return new ScanOptions();
    }

    @Override
    public Encoder getEncoder() {
        return params != null ? params : buildParams();
    }

    final void setListener(JobCallback listener) {
        this.listener = listener;
    }

    @Override
    public void addMatches(List<ScanAttributes> attributes) {
        onSuccess(attributes);
        notifyFinished();
    }

    @Override
    public void removeMatches(List<ScanAttributes> attributes) {
        onFailure(attributes);
        notifyFinished();
    }

    public void onSuccess(@NonNull List<ScanAttributes> attributes) {
    }

    public void onFailure(@NonNull List<ScanAttributes> attributes) {
    }

    /**
     * Ends the job as failed without running it.
     */
    final void fail(List<ScanAttributes> attributes) {
        removeMatches(attributes != null ? attributes : new ArrayList<ScanAttributes>());
    }

    private void notifyFinished() {
        JobCallback callback = listener;
        if (callback != null) {
            callback.onJobFinished(this);
        }
    }
}
