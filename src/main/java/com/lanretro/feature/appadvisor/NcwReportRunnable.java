/*
 * Submits a PQS mismatch map for marketplace collection. StaplerPqsChecker posts this runnable to
 * a main-looper handler, and the collector is initialised just before the submit.
 */
package com.lanretro.feature.appadvisor;

import com.lanretro.starmobile.ncw.collector.CollectorManager;

import java.util.Map;

final class NcwReportRunnable implements Runnable {
    final StaplerPqsChecker checker;
    final Map pqsMismatch;

    NcwReportRunnable(StaplerPqsChecker checker, Map map) {
        this.checker = checker;
        this.pqsMismatch = map;
    }

    @Override
    public final void run() {
        CollectorManager.initInstance(this.checker.context);
        CollectorManager.submitMarketplaceInfo(this.checker.context, this.pqsMismatch);
    }
}
