/*
 * Wraps a RecordProcessor so that mob config flags decide whether the wrapped scan runs and
 * whether its output is returned. processRecords first applies the throttle level, then runs the
 * delegate only when the key is enabled and cacheable. If the persistent flag is off, the real
 * results are swapped for placeholders. Placeholders carry status 0 when the scan is switched off
 * and 2 when anything throws, so callers get one result per request in every case.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.engine.ValueStore;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the mob config before scanning and returns placeholder results
 * when the scan is turned off or fails.
 */
public final class ConfigGatedScanWrapper implements RecordProcessor {
    private Context context;
    private RecordProcessor delegate;
    private String configKey;
    private MobConfig config;

    public ConfigGatedScanWrapper(Context context, RecordProcessor delegate, String configKey) {
        this.context = context;
        this.delegate = delegate;
        this.configKey = configKey;
        // The config object is fetched once and reused for every later call.
        this.config = MobConfigProvider.get(this.context);
    }

    // builds placeholder results that carry only the given status
    private static List<ScanAttributes> populateDummyResults(List<Request> requests, int status) {
        List<ScanAttributes> attains = new ArrayList<>();
        for (Request request : requests) {
            Callback result = new Callback("AccessPoint", 0, request.getId());
            result.setPriority(status);
            StarMobileLog.debug("scan result at populateDummyResult() : " + String.valueOf(status));
            ValueStore value = new ApQueryResultBase();
            value.put(21, status);
            if (status == 0) {
                value.put(22, 0);
                value.put(24, 0);
            }
            result.setAttribute("payload", value);
            attains.add(result);
        }
        return attains;
    }

    @Override
    public List<ScanAttributes> processRecords(List<Request> requests) {
        List<ScanAttributes> results;
        try {
            // first to update throttle level
            ApConfigRegistry.applyThrottleLevel(config);
            if (config.isEnabled(configKey)) {
                if (config.isCacheable(configKey)) {
                    results = delegate.processRecords(requests);
                    // The delegate has already run at this point; only its output is discarded
                    // when results are not to be shown.
                    if (!config.isPersistent(configKey)) {
                        // not show output result
                        StarMobileLog.info("ConfigWrapper: Server throttling setting disable show result!");
                        results = populateDummyResults(requests, 0);
                    }
                } else {
                    StarMobileLog.info("ConfigWrapper: Server throttling setting stop scan");
                    results = populateDummyResults(requests, 0);
                }
            } else {
                StarMobileLog.info("ConfigWrapper: Mob config setting OFF");
                results = populateDummyResults(requests, 0);
            }
        } catch (Exception e) {
            StarMobileLog.debug("There is error for AP reputation scan", e, new Object[0]);
            results = populateDummyResults(requests, 2);
        }
        return results;
    }

    /**
     * Single-record processing bypasses every config check.
     */
    @Override
    public void processRecord(Request request) {
        delegate.processRecord(request);
    }
}
