/*
 * Runs a wrapped checker's scan only when the cloud configuration allows it, and otherwise returns
 * an error result built from the requests. It may first refresh the configuration, then checks the
 * enable/whitelist gate and the scan gate, runs the check and the scan, may reset the checker, and
 * finally checks the show gate.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.List;

/**
 * Check task that applies the cloud configuration around a scan
 */
public final class ConfigWrapper extends CheckTask {

    public ConfigWrapper(Context context, BaseChecker checker, String name) {
        super(context, checker, name);
    }

    /**
     * Scanning records
     */
    @Override
    public List<ScanAttributes> scan(List<Request> requests) {

        String error = "";
        try {
            // try to get mobconfig data
            if (config.shouldRefresh(name)) {
                try {
                    // A failed refresh is logged and ignored, so the gates below use whatever
                    // configuration is already loaded.
                    queryMobconfig("neutral");
                } catch (Exception e) {
                    StarMobileLog.error(e.getMessage(), e);
                    StarMobileLog.info("mobconfig query failed in device scan, just ignore and continue");
                }
            }

            // Check whether this scan task is allowed to perform
            // Revoked by cloud configuration enabled
            if (!config.isEnabled(name) && !config.isWhitelisted(name)) {
                // A whitelisted name passes even when disabled; both conditions must fail to block
                // the scan.
                error = "ConfigWrapper, Revoked by cloud configuration: " + name;
                return buildResult(requests, error);
            }

            // stop scan by cloud configuration
            if (!config.canScan(name)) {
                error = "ConfigWrapper, stop scan by cloud configuration: " + name;
                return buildResult(requests, error);
            } else {
                runCheck();
                List<ScanAttributes> result = checker.runScan(requests);

                // The reset happens after the scan, even when the result is then withheld.
                if (config.shouldReset(name)) {
                    checker.reset();
                }

                // stop showing by cloud configuration
                if (!config.canShow(name)) {
                    // The scan has already run here; this gate only decides whether its result is
                    // returned.
                    error = "ConfigWrapper, stop show by cloud configuration: " + name;
                    return buildResult(requests, error);
                }

                return result;
            }
        } catch (CommonException e) {
            StarMobileLog.error(e.getMessage(), e);
            // Only CommonException is logged; other exceptions become an error result without a
            // log entry.
            error = "ConfigWrapper, " + e.getMessage() + ": " + name;
        } catch (Exception e) {
            // handle all exception for scan
            error = "ConfigWrapper, " + e.getMessage() + ": " + name;
        }
        return buildResult(requests, error);

    }

}
