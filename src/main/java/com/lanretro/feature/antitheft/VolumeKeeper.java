/*
 * Keeps the alarm stream at maximum while a scream plays by resetting the volume and reposting
 * itself every 500 ms.
 */
package com.lanretro.feature.antitheft;

import android.media.AudioManager;

final class VolumeKeeper implements Runnable {
    final ScreamPlayer scream;

    VolumeKeeper(ScreamPlayer scream) {
        this.scream = scream;
    }

    @Override
    public final void run() {
        // Ends the repost chain once ScreamStopper has nulled the player.
        if (scream.mediaPlayer == null) {
            return;
        }
        scream.audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                scream.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                0);
        scream.handler.postDelayed(this, 500);
    }
}
