/*
 * Plays a looping alarm sound at full alarm volume as a capability, allowing one scream at a time.
 * The mediaPlayer field doubles as the busy marker: it is non-null from creation until something
 * releases it. After playback starts, two runnables built around this instance are posted to the
 * main looper: a VolumeKeeper after 100 ms and a ScreamStopper after 15 s. Both share the
 * package-visible fields such as savedVolume.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.symlog.SymLogger;

import java.io.FileDescriptor;
import java.io.IOException;

final class ScreamPlayer implements CapabilityHandler {
    final Context context;
    final AudioManager audioManager;
    MediaPlayer mediaPlayer = null;
    int savedVolume = 0;
    final Handler handler;
    private final Runnable volumeKeeper;

    ScreamPlayer(Context context) {
        handler = new Handler(Looper.getMainLooper());
        volumeKeeper = new VolumeKeeper(this);

        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void execute(ActionCallback callback) {
        ActivityLogWriter.logInfo(context,
                context.getString(AntiTheftStrings.activityTitle),
                context.getString(AntiTheftStrings.screamStarted),
                context.getString(AntiTheftStrings.activityCategory));
        // A second request while a player exists is rejected with onError, after the activity log
        // entry above was already written.
        if (mediaPlayer != null) {
            SymLogger.info("ScreamPlayer", "Another Scream is already playing. Abort this time.");
            callback.onError(this);
            return;
        }

        // The player is assigned before preparing; a failed prepare releases it and clears
        // mediaPlayer so later screams can still run.
        mediaPlayer = AntiTheftServices.getInstance().createMediaPlayer();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(
                    ScreamResources.screamSound);
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            try {
                mediaPlayer.setDataSource(fileDescriptor, afd.getStartOffset(), afd.getLength());
            } finally {
                // The asset descriptor is closed once setDataSource returns, whether or not that
                // call threw.
                afd.close();
            }
            // The stream type must be set before prepare() for MediaPlayer to use the alarm
            // stream.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.prepare();

        } catch (IOException e) {
            SymLogger.error("ScreamPlayer", "Scream failed to play.");
            mediaPlayer.release();
            mediaPlayer = null;
            callback.onError(this);
            return;
        }

        // The current alarm volume is saved before it is raised to the maximum. Flag 0 shows no
        // volume UI.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);

        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        SymLogger.info("ScreamPlayer", "Start playing scream sound.");
        RemoteWipePrefs.setScreamPlaying(context, true);

        // Aggressively keep the volume
        handler.postDelayed(volumeKeeper, 100);
        // Stop the scream after 15 sec
        handler.postDelayed(new ScreamStopper(this), 15000);

        // onSuccess reports that playback began; the sound keeps running until the posted stopper
        // runs.
        callback.onSuccess(this);
    }
}
