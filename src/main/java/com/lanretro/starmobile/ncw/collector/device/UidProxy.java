/*
 * Wraps one android.os.BatteryStats$Uid object, as produced by BatteryStatsProxy.getUidStats, and
 * reads its counters and times through Methods resolved once in the static block. Scalar getters
 * return 0 when the wrapped object is null, when a Method was not found, or when the call throws.
 * Map getters copy the returned map into a new Hashtable and wrap each value in a ProcProxy,
 * SensorProxy or WakelockProxy, so callers can move from a UID down to its processes, sensors and
 * wakelocks.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

public final class UidProxy {

    private static Class<?> uidClass;
    private static Method getUidMethod;
    private static Method getSensorStatsMethod;
    public static Method getProcessStatsMethod;
    private static Method getTcpBytesReceivedMethod;
    private static Method getTcpBytesSentMethod;
    private static Method getWifiRunningTimeMethod;
    private static Method getFullWifiLockTimeMethod;
    private static Method getScanWifiLockTimeMethod;
    private static Method getWifiMulticastTimeMethod;
    private static Method getAudioTurnedOnTimeMethod;
    private static Method getVideoTurnedOnTimeMethod;
    private static Method getWakelockStatsMethod;

    /**
     * Public and mutable; each getter reads it at call time and returns 0 or an empty map while it
     * is null.
     */
    public Object uid = null;

    public UidProxy(Object uid) {
        this.uid = uid;
    }

    static {
        try {
            // Methods are resolved on the BatteryStats$Uid type, so through virtual dispatch they
            // also apply to any subclass instance the stats object hands out.
            uidClass = Class.forName("android.os.BatteryStats$Uid");

            getUidMethod = ReflectionUtils.getMethodOrNull(uidClass, "getUid");
            getSensorStatsMethod = ReflectionUtils.getMethodOrNull(uidClass, "getSensorStats");
            getProcessStatsMethod = ReflectionUtils.getMethodOrNull(uidClass, "getProcessStats");

            getTcpBytesReceivedMethod = ReflectionUtils.getMethodOrNull(uidClass, "getTcpBytesReceived", int.class);
            getTcpBytesSentMethod = ReflectionUtils.getMethodOrNull(uidClass, "getTcpBytesSent", int.class);
            // Looked up with a long and an int parameter, matching how getWifiRunningTime invokes
            // it.
            getWifiRunningTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getWifiRunningTime", long.class, int.class);
            getFullWifiLockTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getFullWifiLockTime", long.class, int.class);
            getScanWifiLockTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getScanWifiLockTime", int.class);
            getWifiMulticastTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getWifiMulticastTime", int.class);
            getAudioTurnedOnTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getAudioTurnedOnTime", long.class, int.class);
            getVideoTurnedOnTimeMethod = ReflectionUtils.getMethodOrNull(uidClass, "getVideoTurnedOnTime", long.class, int.class);


            getWakelockStatsMethod = ReflectionUtils.getMethodOrNull(uidClass, "getWakelockStats");

        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxyInit", "Load internal class fail", t);
        }
    }


    /** @see 'android.os.BatteryStats.Uid' */
    public final int getUid() {
        // 0 comes back both on failure and for a real UID of 0, so the value alone does not tell
        // them apart.
        if (uid == null) {
            return 0;
        }

        try {
            // There is no null-Method check here, so a missing getUid Method makes invoke throw a
            // NullPointerException, which is logged before 0 is returned.
            return ((Integer)getUidMethod.invoke(uid)).intValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getUid()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getTcpBytesReceived(int which) {
        if (uid == null) {
            return 0;
        }

        try {
            return ((Long)getTcpBytesReceivedMethod.invoke(uid, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getTcpBytesReceived()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getWifiRunningTime(long elapsedRealtime, int which) {
        if (uid == null) {
            return 0;
        }

        // Unlike getTcpBytesReceived, a Method that was not found returns 0 here without a logged
        // exception.
        if (getWifiRunningTimeMethod == null) {
            return 0;
        }

        try {
            // A long and an int are passed to a method found with a long and an int parameter.
            return ((Long)getWifiRunningTimeMethod.invoke(uid, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getWifiRunningTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getTcpBytesSent(int which) {
        if (uid == null) {
            return 0;
        }

        try {
            return ((Long)getTcpBytesSentMethod.invoke(uid, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getTcpBytesSent()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getFullWifiLockTime(long elapsedRealtime, int which) {
        if (uid == null) {
            return 0;
        }

        // The wifi lock, audio and video getters share this pattern; each was also looked up with
        // a long and an int parameter, matching the two arguments passed.
        if (getFullWifiLockTimeMethod == null) {
            return 0;
        }

        try {
            return ((Long)getFullWifiLockTimeMethod.invoke(uid, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "mGetFullWifiLockTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    // Return Map<Integer, com.android.internal.os.BatteryStatsImpl.Uid.Sensor>
    public final Map<Integer, SensorProxy> getSensorStats() {
        // A fresh Hashtable is built on each call, so callers get a non-null map they can change
        // without touching the stats object.
        Map<Integer, SensorProxy> map = new Hashtable<Integer, SensorProxy>();
        if (uid == null) {
            return map;
        }

        try {
            Map<Integer,Object> rtr = (Map<Integer,Object>)getSensorStatsMethod.invoke(uid);
            if (rtr != null) {
                // Hashtable rejects a null key, so such an entry throws, and the catch then
                // returns the sensors copied so far.
                for (Integer sensorId : rtr.keySet()) {
                    // Each value is wrapped as it is; a null value still gets a SensorProxy, whose
                    // getters then return 0 or null.
                    map.put(sensorId, new SensorProxy(rtr.get(sensorId)));
                }
            }
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getSensorStats()" + " fail", t);
        }
        return map;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getAudioTurnedOnTime(long elapsedRealtime, int which) {
        if (uid == null) {
            return 0;
        }

        if (getAudioTurnedOnTimeMethod == null) {
            return 0;
        }

        try {
            return ((Long)getAudioTurnedOnTimeMethod.invoke(uid, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "mGetAudioTurnedOnTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    // Return Map<String, com.android.internal.os.BatteryStatsImpl.Uid.Wakelock>
    public final Map<String, WakelockProxy> getWakelockStats() {
        // Built like getSensorStats: a new Hashtable keyed by name, with one WakelockProxy per
        // entry, returned partly filled if copying throws.
        Map<String, WakelockProxy> map = new Hashtable<String, WakelockProxy>();
        if (uid == null) {
            return map;
        }

        try {
            Map<String, Object> rtr = (Map<String, Object>) getWakelockStatsMethod.invoke(uid);
            if (rtr != null) {
                for (String name : rtr.keySet()) {
                    map.put(name,new WakelockProxy(rtr.get(name)));
                }
            }
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getWakelockStats()" + " fail", t);
        }
        return map;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    public final long getVideoTurnedOnTime(long elapsedRealtime, int which) {
        if (uid == null) {
            return 0;
        }

        if (getVideoTurnedOnTimeMethod == null) {
            return 0;
        }

        try {
            return ((Long)getVideoTurnedOnTimeMethod.invoke(uid, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getVideoTurnedOnTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats.Uid' */
    // Return Map<String, com.android.internal.os.BatteryStatsImpl.Uid.Proc>
    public final Map<String, ProcProxy> getProcessStats() {
        Map<String, ProcProxy> map = new Hashtable<String, ProcProxy>();
        if (uid == null) {
            return map;
        }

        try {
            // Each value becomes a ProcProxy, whose getters return 0 if it wraps null; a throw
            // partway through returns the processes copied so far.
            Map<String, Object> rtr = (Map<String, Object>)getProcessStatsMethod.invoke(uid);
            if (rtr != null) {
                for (String name : rtr.keySet()) {
                    map.put(name, new ProcProxy(rtr.get(name)));
                }
            }
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("UidProxy", "getProcessStats()" + " fail", t);
        }
        return map;
    }

}
