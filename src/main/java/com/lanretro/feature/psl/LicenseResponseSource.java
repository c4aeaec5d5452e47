/*
 * Supplies license server responses by passing each request to the LicenseManager singleton. A
 * connect token activates, a service ticket syncs, the plain fetch syncs the license, and the
 * latest-response fetch checks renewal status.
 */
package com.lanretro.feature.psl;

import com.lanretro.drm.malt.license.LicenseManager;
import com.lanretro.drm.malt.protocol.Response;

final class LicenseResponseSource implements ResponseSource {

  @Override public final Response fetchResponseFor(String conToken) {
    LicenseManager licenseManager = LicenseManager.getInstance();
    return licenseManager.activateWithConnectToken(conToken);
  }

  /**
   * LicenseSyncTask calls this from doInBackground, so there it runs off the main thread.
   */
  @Override public final Response fetchResponse() {
    LicenseManager licenseManager = LicenseManager.getInstance();
    return licenseManager.syncLicense();
  }

  @Override public final Response fetchLatestResponseFor(String serviceTicket) {
    LicenseManager licenseManager = LicenseManager.getInstance();
    return licenseManager.syncWithServiceTicket(serviceTicket);
  }

  @Override public final Response fetchLatestResponse() {
    LicenseManager licenseManager = LicenseManager.getInstance();
    return licenseManager.checkRenewalStatus();
  }
}
