/*
 * Receives the asynchronous package-size result, stores the stats and success flag, then releases
 * the latch getPackageSizes waits on; that latch must be set first.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

final class SizeObserver extends IPackageStatsObserver.Stub {
  CountDownLatch latch;
  PackageStats stats;
  boolean succeeded;

  SizeObserver() {
  }

  @Override
  public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
    this.succeeded = succeeded;
    this.stats = stats;
    this.latch.countDown();
  }
}
