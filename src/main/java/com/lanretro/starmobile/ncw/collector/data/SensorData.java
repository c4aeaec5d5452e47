/*
 * One sensor reading with its type, type name, timestamp and value. The static table maps the
 * Android sensor type constants, plus -10000 for GPS readings, to printable names. diff gives the
 * change from an older reading of the same type, and perform resets the fields.
 */
package com.lanretro.starmobile.ncw.collector.data;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.lanretro.starmobile.ncw.collector.Callback;

import java.io.Serializable;

/**
 * One sensor reading, keyed by its sensor type.
 */
public final class SensorData extends DiffBase<SensorData> implements Callback, Serializable {
    private static final SparseArray<String> typeNames = new SparseArray<>();

    static {
        typeNames.put(Sensor.TYPE_ACCELEROMETER, "TYPE_ACCELEROMETER");
        typeNames.put(Sensor.TYPE_MAGNETIC_FIELD, "TYPE_MAGNETIC_FIELD");
        typeNames.put(Sensor.TYPE_ORIENTATION, "TYPE_ORIENTATION");
        typeNames.put(Sensor.TYPE_GYROSCOPE, "TYPE_GYROSCOPE");
        typeNames.put(Sensor.TYPE_LIGHT, "TYPE_LIGHT");
        typeNames.put(Sensor.TYPE_PRESSURE, "TYPE_PRESSURE");
        typeNames.put(Sensor.TYPE_TEMPERATURE, "TYPE_TEMPERATURE");
        typeNames.put(Sensor.TYPE_PROXIMITY, "TYPE_PROXIMITY");
        typeNames.put(Sensor.TYPE_GRAVITY, "TYPE_GRAVITY");
        typeNames.put(Sensor.TYPE_LINEAR_ACCELERATION, "TYPE_LINEAR_ACCELERATION");
        typeNames.put(Sensor.TYPE_ROTATION_VECTOR, "TYPE_ROTATION_VECTOR");
        typeNames.put(Sensor.TYPE_RELATIVE_HUMIDITY, "TYPE_RELATIVE_HUMIDITY");
        typeNames.put(Sensor.TYPE_AMBIENT_TEMPERATURE, "TYPE_AMBIENT_TEMPERATURE");
        // pseudo sensor type for GPS readings
        typeNames.put(-10000, "TYPE_GPS");
    }

    public String typeName = null;
    public Integer type = null;
    public Long timestamp = null;
    public Double value = null;

    public SensorData() {
    }

    /**
     * Returns null for a type that is not in the table.
     */
    public static String typeNameOf(int type) {
        return typeNames.get(type);
    }

    @Override
    public final void perform() {
        typeName = null;
        type = null;
        timestamp = null;
        value = null;
    }

    /**
     * Needs a matching type and a strictly newer timestamp in this reading. For example,
     * timestamps 1500 and 1000 with values 9.0 and 6.5 give a result with timestamp 500 and value
     * 2.5.
     */
    public final SensorData diff(SensorData data2) {
        if (!this.type.equals(data2.type)) {
            return null;
        }
        if (this.timestamp <= data2.timestamp) {
            return null;
        }

        if (typeName == null) {
            typeName = typeNameOf(type);
        }
        
        SensorData ret = new SensorData();
        try {
            ret.typeName = typeName;
            ret.setType(type);
            // The Double arguments select the static DiffBase overload and not this instance
            // method, so a smaller value yields null instead of throwing.
            ret.value = SensorData.diff(value, data2.value);
            ret.timestamp = SensorData.diff(timestamp, data2.timestamp);
        } catch (DiffException de) {
            return null;
        }
        return ret;
    }

    /**
     * Keeps typeName in step with type; an unknown type leaves typeName null.
     */
    public final void setType(Integer in) {
        type = in;
        typeName = typeNameOf(type);
    }
}
