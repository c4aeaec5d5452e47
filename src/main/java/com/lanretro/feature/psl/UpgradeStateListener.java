package com.lanretro.feature.psl;

/**
 * Notified when an upgrade starts and when it finishes.
 */
public interface UpgradeStateListener {

  /**
   * The upgrade is started.
   */
  void onStarted();

  /**
   * The upgrade is finished.
   */
  void onFinished();
}
