package com.lanretro.feature.psl;

/**
 * This is the interface of silent upgrade callback for SilentUpgrade.
 */
interface UpgradeCallback {

  /**
   * The upgrade should start.
   */
  void runUpgrade();

  /**
   * The upgrade is done.
   *
   * @param done true - the silent upgrade should retry
   * false - the silent upgrade is finished
   */
  void onUpgradeResult(boolean done);
}
