/*
 * Writes successful per-file results from a parsed response into the reputation cache and tracks
 * the reputation format version. apply walks response.results, matches each entry to its request
 * record by key, and stores a CachedBlob for records flagged as pending. Every successful entry
 * can also update config.repuFormatVersion and its stored preference.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;

import java.util.Map;

public final class ReputationCacheWriter
{
  public static void apply(Map<Integer, ScanRecord> records, ResponseConverter response, BerylliumConfig config)
  {
    for (Map.Entry<Integer, ReputationResult> entry : response.results.entrySet())
    {
      Integer status = (Integer)entry.getValue().get(1);
      // Only entries with status 0 under key 1 are cached; a null status counts as a failure.
      if ((status == null) || (status.intValue() != 0)) {
        continue;
      }
      FileInfo file = (FileInfo)records.get(entry.getKey());
      if (file == null) {
        continue;
      }
      byte[] fileSha2 = (byte[])file.get(2);
      if (fileSha2 == null) {
        continue;
      }
      // Only records flagged as pending get a cache row; the version check below runs for every
      // successful entry.
      if (file.pending)
      {
        CachedBlob blob = new CachedBlob();
        blob.name = IoUtils.toHex(fileSha2);
        // Key 101 holds the lifetime in hours; for example, 24 gives the current time plus
        // 86,400,000 ms as the expiry.
        Integer hours = (Integer)entry.getValue().get(101);
        // 65535 hours or more never expires
        blob.offset = hours.intValue() >= 65535 ? Long.MAX_VALUE
            : hours.intValue() * 3600000L + System.currentTimeMillis();
        blob.content = ((byte[])entry.getValue().get(104));
        blob.flags = ((Integer)entry.getValue().get(103));
        FileReputationDao.insertReputation(config.dbHelper.database, blob);
        StarMobileLog.verbose("cached file reputation for %s", new Object[] { IoUtils.toHex(fileSha2) });
      }
      // Key 103 also supplies the flags above; a changed value updates both the in-memory config
      // and the saved preference.
      Integer version = (Integer)entry.getValue().get(103);
      if ((version != null) && (!version.equals(config.repuFormatVersion)))
      {
        config.repuFormatVersion = version;
        config.prefs.putValue("RepuFormatVersionLatestQueried", version);
      }
    }
  }
}
