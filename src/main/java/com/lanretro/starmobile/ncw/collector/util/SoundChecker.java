package com.lanretro.starmobile.ncw.collector.util;

import android.content.Context;
import android.media.AudioManager;

public final class SoundChecker {
  /**
   * Sound is on when the ringer mode is normal (neither silent nor vibrate).
   */
  public static boolean isSoundOn(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (audioManager == null) {
      return false;
    }
    return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
  }
}
