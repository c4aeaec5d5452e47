/*
 * Records proximity readings into an array supplied by its creator. Each event overwrites slot 0,
 * so only the newest distance is kept for whoever reads the array later.
 */
package com.lanretro.feature.antitheft;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.lanretro.symlog.SymLogger;

final class ProximitySensorListener implements SensorEventListener {
    final float[] values;

    ProximitySensorListener(float[] lastReadValues) {
        values = lastReadValues;
    }

    public final void onSensorChanged(SensorEvent event) {
        values[0] = event.values[0];
    }

    /**
     * Accuracy changes are only logged; they never touch the stored value.
     */
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        SymLogger.debug("ProximitySensorUtil", "SensorEventListener onAccuracyChanged, accurancy is "
                + String.valueOf(accuracy));
    }
}
