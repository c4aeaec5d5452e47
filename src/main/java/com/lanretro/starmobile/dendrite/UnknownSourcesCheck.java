/*
 * Classifier that claims "device"/"security" jobs and runs an UnknownSourcesScanner through a
 * ConfigWrapper named UnknownSources, the same name getName returns.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

public final class UnknownSourcesCheck extends BaseClassifier {

  @Override
  public final RecordProcessor getSettings() {
    return new ConfigWrapper(this.context, new UnknownSourcesScanner(context), "UnknownSources");
  }

  @Override
  public final boolean matches(Request d) {
    return super.claimJob(d, "device", "security");
  }

  @Override
  public final String getName() {
    return "UnknownSources";
  }
}
