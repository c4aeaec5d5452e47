/*
 * Base for access point scans that run as a result callback once query responses arrive. The final
 * onResult gates each run on the MobConfig entry keyed by the subclass's getName, then hands the
 * config's extra data to updateExtraData before calling doScan2. Subclasses then ask
 * shouldShowResults and shouldCollectTelemetry, which read further flags for the same name.
 */
package com.lanretro.starmobile.accesspoint;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.MobConfig;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.ResultCallback;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Map;

public abstract class AbstractApScan implements ResultCallback {
    private Context context;
    private MobConfig config;
    /**
     * Starts at zero in the constructor and is not otherwise touched here.
     */
    protected int retryCount;

    public AbstractApScan(Context context, MobConfig config) {
        this.context = context;
        this.config = config;
        this.retryCount = 0;
    }

    // should not override this call by other derived classes
    @Override
    public final
    void onResult(Object request, Map<Integer, QueryInfo> queryInfos, Map<Integer, ResponseInfo> responseInfos) {
        try {
            String scanName = getName();
            // Both the enabled and the cacheable flag must be set; either one off ends the
            // callback before any subclass code runs.
            if (!config.isEnabled(scanName)) {
                StarMobileLog.info("%s mobconfig status is off, revoke by server configuration", scanName);
                return;
            }
            if (!config.isCacheable(scanName)) {
                StarMobileLog.info("%s mobconfig shouldscan is false, revoke by server configuration", scanName);
                return;
            }
            // Extra data is applied before doScan2 so that server-tuned settings are in place for
            // the scan; a StaplerException here skips the scan entirely.
            updateExtraData(config.getExtraData(scanName));
            doScan2(request, queryInfos, responseInfos);
        } catch (CommonException e) {
            StarMobileLog.error("%s do onPostResponse exception: %s", getName(), e.getMessage());
        } catch (StaplerException e) {
            StarMobileLog.error("%s do onPostResponse exception: %s", getName(), e.getMessage());
        }
    }

    public abstract void doScan2(Object request, Map<Integer, QueryInfo> queries, Map<Integer, ResponseInfo> responses);

    public abstract void updateExtraData(final byte[] payload) throws StaplerException;

    public abstract String getName();

    /**
     * Reads the config's persistent flag for this scan's name, which decides whether findings are
     * written into results.
     */
    public final boolean shouldShowResults() {
        return config.isPersistent(getName());
    }

    /**
     * Reads the config's required flag for this scan's name.
     */
    public final boolean shouldCollectTelemetry() {
        return config.isRequired(getName());
    }

}
