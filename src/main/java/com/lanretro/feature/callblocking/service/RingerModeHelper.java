/*
 * Silences and restores the ringer for blocked calls across API levels: M and above use
 * adjustStreamVolume, API 21 and 22 use setStreamMute, and older levels switch the ringer mode to
 * silent. muteRinger saves the current state before muting, restoreRinger puts the saved state
 * back, and isMuted reports whether a mute has not yet been restored. Calls must alternate: a
 * second muteRinger before restoreRinger would save the already muted state, and the restore would
 * then leave the ringer muted.
 */
package com.lanretro.feature.callblocking.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.symlog.SymLogger;

public final class RingerModeHelper {

    private AudioManager audioManager;
    private boolean isMuting;

    private boolean savedMuteState;
    private int savedRingerMode;

    public RingerModeHelper(@NonNull Context context) {
        audioManager = CallBlockingFactory.getInstance().getAudioManager(
                context.getApplicationContext());
        // Also read here, so a restore on older levels without a prior mute returns to the mode
        // seen at construction.
        savedRingerMode = audioManager.getRingerMode();
    }

    @SuppressLint("NewApi")
    @VisibleForTesting
    public final void muteRinger() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                savedMuteState = audioManager.isStreamMute(AudioManager.STREAM_RING);
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager
                        .ADJUST_MUTE, 0);
            } catch (SecurityException e) {
                SymLogger.error("RingerModeHelper", "Exception thrown in muting ringer volume in Android N or "
                        + "above ", e);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            savedMuteState = audioManager.isStreamMute(AudioManager.STREAM_RING);
            audioManager.setStreamMute(AudioManager.STREAM_RING, true);
        } else {
            savedRingerMode = audioManager.getRingerMode();
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
        // Set even when the M and above branch caught a SecurityException, so the next non-ringing
        // state still calls restoreRinger.
        isMuting = true;
    }

    public final void restoreRinger() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Re-applies the saved state: a stream that was already muted before the block
                // stays muted, and any other stream is unmuted.
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING, savedMuteState ? AudioManager
                        .ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            } catch (SecurityException e) {
                SymLogger.error("RingerModeHelper", "Exception thrown in restoring ringer volume in Android N "
                        + "or above ", e);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioManager.setStreamMute(AudioManager.STREAM_RING, savedMuteState);
        } else {
            audioManager.setRingerMode(savedRingerMode);
        }
        isMuting = false;
    }

    public final boolean isMuted() {
        return isMuting;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final boolean isInCall() {
        return audioManager.
                getMode() ==
                AudioManager.MODE_IN_CALL;
    }
}
