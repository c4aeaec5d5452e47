/*
 * Answers questions about the collector's stored data through the provider that
 * CollectorDataProviderHolder returns for the CollectorManager context. Each has-method runs one
 * query against a single URI. It returns true only when the cursor is non-null and holds at least
 * one row, and it closes the cursor in a finally block so the cursor is released even if getCount
 * throws. clearEvents is the one method that changes data.
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.database.Cursor;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.callrepu.CallRepuUri;
import com.lanretro.starmobile.ncw.collector.packageinfo.PackageInfoUri;
import com.lanretro.starmobile.ncw.collector.mismatch.MismatchUri;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.trustedapp.TrustedAppUri;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;

public final class DataStoreUtils {
  /**
   * A null selection with null arguments deletes every row under RuntimeInfoUri, not only old
   * ones.
   */
  public static void clearEvents() {
    CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
        .delete(RuntimeInfoUri.URI, null, null);
  }

  public static boolean hasRecentEvents() {
    CollectorDataProvider provider =
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext());
    // Only rows whose time is at or after SettingsStore.getNthTimestamp() count; the timestamp is
    // passed as a string bind argument for the "?" placeholder.
    Cursor cursor =
        provider.query(
            RuntimeInfoUri.URI,
            null,
            "time>=?",
            new String[] {String.valueOf(SettingsStore.getNthTimestamp())},
            null);
    try {
      return cursor != null && cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * A null selection counts all rows under MismatchUri, and each method below does the same for
   * its own URI, so a table with any row, however old, gives true.
   */
  public static boolean hasPendingRecords() {
    Cursor cursor =
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .query(MismatchUri.URI, null, null, null, null);
    try {
      return cursor != null && cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static boolean hasStoredEvents() {
    Cursor cursor =
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .query(TrustedAppUri.URI, null, null, null, null);
    try {
      return cursor != null && cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static boolean hasStoredScans() {
    Cursor cursor =
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .query(CallRepuUri.URI, null, null, null, null);
    try {
      return cursor != null && cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static boolean hasStoredLocations() {
    Cursor cursor =
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .query(PackageInfoUri.URI, null, null, null, null);
    try {
      return cursor != null && cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
