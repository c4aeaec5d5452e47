/*
 * Logs whether the silent upgrade's license sync succeeded; the response is not used otherwise.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

final class SyncLicenseListener implements CompletionListener {
  final SilentUpgrade upgrade;

  SyncLicenseListener(SilentUpgrade upgrade) {
    this.upgrade = upgrade;
  }

  @Override public final void onCompleted(ServerResponse response) {
    SymLogger.info("psl.SilentUpgrade", "syncLicense: " + response.isSuccess());
  }
}
