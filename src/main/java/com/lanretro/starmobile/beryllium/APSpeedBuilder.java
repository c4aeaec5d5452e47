package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;

import java.util.Map;

/**
 * Caches successful file reputations and records the newest reputation format version.
 */
public final class APSpeedBuilder
{
  public static void apply(Map<Integer, ScanRecord> paramMap, BackupSettingsPresenter paramBackupSettingsPresenter, BerylliumConfig paramBerylliumConfig)
  {
    for (Map.Entry<Integer, ReputationResult> localEntry1 : paramBackupSettingsPresenter.results.entrySet())
    {
      Integer localInteger = (Integer)localEntry1.getValue().get(1);
      // Only results with status 0 are processed.
      if ((localInteger == null) || (localInteger.intValue() != 0)) {
        continue;
      }
      FileInfo localFileInfo = (FileInfo)paramMap.get(localEntry1.getKey());
      if (localFileInfo == null) {
        continue;
      }
      // Without a SHA-2 digest there is no cache key, so the entry is skipped.
      byte[] arrayOfByte = (byte[])localFileInfo.get(2);
      if (arrayOfByte == null) {
        continue;
      }
      if (localFileInfo.pending)
      {
        CachedBlob localCachedBlob = new CachedBlob();
        localCachedBlob.name = IoUtils.toHex(arrayOfByte);
        Integer localHours = (Integer)localEntry1.getValue().get(101);
        // 65535 hours or more never expires
        localCachedBlob.offset = localHours.intValue() >= 65535 ? Long.MAX_VALUE
            : localHours.intValue() * 3600000L + System.currentTimeMillis();
        localCachedBlob.content = ((byte[])localEntry1.getValue().get(104));
        localCachedBlob.flags = ((Integer)localEntry1.getValue().get(103));
        FileReputationDao.insertReputation(paramBerylliumConfig.dbHelper.database, localCachedBlob);
        StarMobileLog.verbose("cached file reputation for %s", new Object[] { IoUtils.toHex(arrayOfByte) });
      }
      Integer localVersion = (Integer)localEntry1.getValue().get(103);
      // The version is stored in memory and in prefs only when it changes.
      if ((localVersion != null) && (!localVersion.equals(paramBerylliumConfig.repuFormatVersion)))
      {
        paramBerylliumConfig.repuFormatVersion = localVersion;
        paramBerylliumConfig.prefs.putValue("RepuFormatVersionLatestQueried", localVersion);
      }
    }
  }
}
