/*
 * Ends a scream when its timer fires. It stops playback, clears the playing flag, restores the
 * saved alarm volume and releases the player.
 */
package com.lanretro.feature.antitheft;

import android.media.AudioManager;

import com.lanretro.symlog.SymLogger;

final class ScreamStopper implements Runnable {
    final ScreamPlayer scream;

    ScreamStopper(ScreamPlayer scream) {
        this.scream = scream;
    }

    @Override
    public final void run() {
        // The null check makes a repeated run harmless. Nulling the player at the end lets a new
        // scream start and stops VolumeKeeper.
        if (scream.mediaPlayer != null) {
            scream.mediaPlayer.stop();
            RemoteWipePrefs.setScreamPlaying(scream.context, false);
            SymLogger.info("ScreamPlayer", "Stopped scream sound.");
            scream.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, scream.savedVolume, 0);
            scream.mediaPlayer.reset();
            scream.mediaPlayer.release();
            scream.mediaPlayer = null;
        }
    }
}
