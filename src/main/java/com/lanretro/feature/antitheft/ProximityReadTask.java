/*
 * Ends a proximity sampling window. It first unregisters the listener so the shared values array
 * stops changing, then reports through the callback whether the last reading counts as near.
 */
package com.lanretro.feature.antitheft;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class ProximityReadTask implements Runnable {
    final SensorManager sensorManager;
    final SensorEventListener listener;
    final float[] values;
    final ProximityCallback callback;
    final Sensor sensor;

    ProximityReadTask(SensorManager sensorManager, SensorEventListener listener,
                      float[] values, ProximityCallback callback, Sensor sensor) {
        this.sensorManager = sensorManager;
        this.listener = listener;
        this.values = values;
        this.callback = callback;
        this.sensor = sensor;
    }

    @Override
    public final void run() {
        sensorManager.unregisterListener(listener);
        // A value of exactly -1 in slot 0 is taken as no reading and reported as not near.
        if (values[0] == (float) -1) {
            callback.onResult(false);
        } else {
            // Near means strictly below the smaller of the sensor's maximum range and 8. For
            // example, with a maximum range of 5, a reading of 5 gives false and a reading of 0
            // gives true.
            callback.onResult(values[0] < Math.min(sensor.getMaximumRange(), (float) 8));
        }
    }
}
