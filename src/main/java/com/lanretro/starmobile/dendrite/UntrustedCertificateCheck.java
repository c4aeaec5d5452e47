/*
 * Every getSettings call builds a new ConfigWrapper and checker, each bound to the classifier's
 * context; the wrapper name and getName both use UntrustedCertificate.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

public final class UntrustedCertificateCheck extends BaseClassifier {

  @Override
  public final RecordProcessor getSettings() {
    // Claims "device"/"security" jobs and runs UntrustedCertificateChecker through a ConfigWrapper.
    return new ConfigWrapper(this.context, new UntrustedCertificateChecker(this.context), "UntrustedCertificate");
  }

  @Override
  public final boolean matches(Request d) {
    return super.claimJob(d, "device", "security");
  }

  @Override
  public final String getName() {
    return "UntrustedCertificate";
  }

}
