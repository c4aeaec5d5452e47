package com.lanretro.starmobile.ncw.collector.device;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.telephony.SignalStrength;
import android.util.SparseArray;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

/**
 * Wraps an unmarshalled BatteryStatsImpl reached only through reflection; every getter returns 0
 * or an empty result instead of throwing when the object or a looked-up method is missing.
 */
public final class BatteryStatsProxy {
    /**
     * Resolved once on first construction and shared by all instances afterwards.
     */
    private static String serviceName;
    private static Class<?> batteryStatsClass;
    //BatteryStatsImpl

    public static Method getUidStatsMethod;
    private static Method getUidStatsLockedMethod;
    private static Method computeUptimeMethod;
    private static Method computeRealtimeMethod;
    private static Method computeBatteryUptimeMethod;
    private static Method computeBatteryRealtimeMethod;
    private static Method mobileTcpBytesReceivedMethod;
    private static Method mobileTcpBytesSentMethod;
    private static Method totalTcpBytesReceivedMethod;
    private static Method totalTcpBytesSentMethod;
    private static Method radioDataUptimeMethod;
    private static Method phoneOnTimeMethod;
    private static Method screenOnTimeMethod;
    private static Method screenBrightnessTimeMethod;
    private static Method phoneSignalStrengthTimeMethod;
    private static Method phoneSignalScanningTimeMethod;
    private static Method wifiOnTimeMethod;
    private static Method wifiRunningTimeMethod;

    private static Method bluetoothOnTimeMethod;
    private static Method bluetoothPingCountMethod;
    private static Method startIteratingHistoryMethod;
    private static Method getNextHistoryMethod;

    /**
     * Rebuilds the BatteryStatsImpl from the bytes the battery service returns; if this stays
     * null, every constructor call fails.
     */
    private static Parcelable.Creator creator;
    //Constant
    private static int statsUnplugged;
    private static int statsTotal;
    private static int statsLast;
    private static int statsCurrent;
    /**
     * Keeps 5 only if the static block fails before the field read replaces it.
     */
    private static int numScreenBrightnessBins = 5;
    private static int numSignalStrengthBins = 5;
    private static int wakeTypePartial;

    public Object batteryStats = null;
    int uid;

    static {
        // One try covers every lookup, so the first failure that throws leaves all later fields at
        // their defaults, null for methods and 0 for most ints.
        try {
            batteryStatsClass = Class.forName("com.android.internal.os.BatteryStatsImpl");

            // getMethodOrNull yields null when a method is absent; the getters below then hit a
            // NullPointerException inside their try and return 0.
            getUidStatsMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getUidStats");
            getUidStatsLockedMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getUidStatsLocked", int.class);
            computeUptimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "computeUptime", long.class, int.class);
            computeRealtimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "computeRealtime", long.class, int.class);
            computeBatteryUptimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "computeBatteryUptime", long.class, int.class);
            computeBatteryRealtimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "computeBatteryRealtime", long.class, int.class);
            mobileTcpBytesReceivedMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getMobileTcpBytesReceived", int.class);
            mobileTcpBytesSentMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getMobileTcpBytesSent", int.class);
            totalTcpBytesReceivedMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getTotalTcpBytesReceived", int.class);
            totalTcpBytesSentMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getTotalTcpBytesSent", int.class);

            radioDataUptimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getRadioDataUptime");
            phoneOnTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getPhoneOnTime", long.class, int.class);
            screenOnTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getScreenOnTime", long.class, int.class);
            screenBrightnessTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getScreenBrightnessTime", int.class, long.class, int.class);

            phoneSignalStrengthTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getPhoneSignalStrengthTime", int.class, long.class, int.class);
            phoneSignalScanningTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getPhoneSignalScanningTime", long.class, int.class);
            wifiOnTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getWifiOnTime", long.class, int.class);
            //Fall back to the global variant when getWifiRunningTime is absent
            wifiRunningTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getWifiRunningTime", long.class, int.class);
            // Both names share the signature (long, int), so the getter below works with either
            // one.
            if (wifiRunningTimeMethod == null) {
                wifiRunningTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getGlobalWifiRunningTime", long.class, int.class);
            }
            bluetoothOnTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getBluetoothOnTime", long.class, int.class);
            bluetoothPingCountMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getBluetoothPingCount");
            startIteratingHistoryMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "startIteratingHistoryLocked");
            getNextHistoryMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getNextHistoryLocked", Object.class);

            // CREATOR is a static field, so get is given null as the receiver.
            creator = (Parcelable.Creator) batteryStatsClass.getField("CREATOR").get(null);

            // Each name in the array is tried before the last argument is used as the default; for
            // statsUnplugged that default is 3.
            statsUnplugged = (Integer)ReflectionUtils.getStaticFieldOr(batteryStatsClass,new String[] {"STATS_UNPLUGGED", "STATS_SINCE_UNPLUGGED"},3);
            statsTotal = (Integer)ReflectionUtils.getStaticFieldOr(batteryStatsClass,new String[] {"STATS_TOTAL", "STATS_SINCE_CHARGED"},0);
            // These fields have no default, so a missing one throws and stops the remaining reads.
            statsLast = (Integer)batteryStatsClass.getField("STATS_LAST").get(null);
            statsCurrent = (Integer)batteryStatsClass.getField("STATS_CURRENT").get(null);

            numScreenBrightnessBins = (Integer)batteryStatsClass.getField("NUM_SCREEN_BRIGHTNESS_BINS").get(null);
            // Needs its own try so a missing field here falls back to SignalStrength instead of
            // skipping wakeTypePartial.
            try{
                numSignalStrengthBins = (Integer)batteryStatsClass.getField("NUM_SIGNAL_STRENGTH_BINS").get(null);
            }catch(Exception e){
                //Field not on BatteryStatsImpl, read it from SignalStrength
                numSignalStrengthBins = (Integer)SignalStrength.class.getField("NUM_SIGNAL_STRENGTH_BINS").get(null);
            }
            wakeTypePartial = (Integer)batteryStatsClass.getField("WAKE_TYPE_PARTIAL").get(null);


        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "Load internal class fail", t);
        }
    }

    /**
     * Returns 0 if the static block failed before this field was read, so 0 is both a real value
     * and the failure value.
     */
    public static int getStatsTotal(){
        return statsTotal;
    }

    public static int getWakeTypePartial(){
        return wakeTypePartial;
    }

    public static int getNumScreenBrightnessBins(){
        return numScreenBrightnessBins;
    }

    public static int getNumSignalStrengthBins(){
        return numSignalStrengthBins;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getMobileTcpBytesReceived2(int paramInt) {
        // A proxy whose stats never loaded reports 0 rather than throwing.
        if (batteryStats == null) {
            return 0;
        }

        try {
            // The unboxing cast throws if the method returns null or a non-Long, and that
            // throwable also falls through to 0.
            return ((Long)mobileTcpBytesReceivedMethod.invoke(batteryStats, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getMobileTcpBytesReceived()" + " fail", localThrowable);
        }
        // A 0 result cannot be told apart from a real zero; callers see only the log entry.
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getScreenBrightnessTime2(int paramInt1, long paramLong, int paramInt2) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)screenBrightnessTimeMethod.invoke(batteryStats, paramInt1,paramLong,paramInt2)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getScreenBrightnessTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param paramLong1: Current elapsed realtime of the system.
     * @param paramInt1: see STATS_
     */
    public final long computeBatteryRealtime2(long paramLong1, int paramInt1) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeBatteryRealtimeMethod.invoke(batteryStats, paramLong1,paramInt1)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeBatteryRealtime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getMobileTcpBytesSent2(int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)mobileTcpBytesSentMethod.invoke(batteryStats, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getMobileTcpBytesSent()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneSignalStrengthTime2(int paramInt1, long paramLong, int paramInt2) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)phoneSignalStrengthTimeMethod.invoke(batteryStats, paramInt1,paramLong,paramInt2)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneSignalStrengthTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param paramLong: Current elapsed uptime of the system.
     * @param paramInt1: see STATS_
     */
    public final long computeUptime2(long paramLong, int paramInt1) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeUptimeMethod.invoke(batteryStats, paramLong,paramInt1)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeUptime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getTotalTcpBytesReceived2(int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)totalTcpBytesReceivedMethod.invoke(batteryStats, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getTotalTcpBytesReceived()" + " fail", localThrowable);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param paramLong1: Current elapsed realtime of the system.
     * @param paramInt1: see STATS_
     */
    public final long computeRealtime2(long paramLong1, int paramInt1) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeRealtimeMethod.invoke(batteryStats, paramLong1,paramInt1)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeRealtime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getTotalTcpBytesSent2(int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)totalTcpBytesSentMethod.invoke(batteryStats, paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getTotalTcpBytesSent()" + " fail", localThrowable);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param paramLong1: Current elapsed uptime of the system.
     * @param paramInt1: see STATS_
     */
    public final long computeBatteryUptime(long paramLong1, int paramInt1) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeBatteryUptimeMethod.invoke(batteryStats, paramLong1,paramInt1)).longValue();
        } catch (Throwable localThrowable) {
            // The log label names computeRealtime although computeBatteryUptime is the method
            // called here.
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeRealtime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneOnTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)phoneOnTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneOnTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    // Return android.util.SparseArray<com.android.internal.os.BatteryStatsImpl.Uid>
    public final SparseArray<UidProxy> getUidStats2() {
        // Always returns a new array, empty on a null stats object, a null result, or a failure.
        SparseArray<UidProxy> arr = new SparseArray<UidProxy>();
        if (batteryStats == null) {
            return arr;
        }

        try {
            // Keys are copied as they are; each value is wrapped in a UidProxy that reaches it
            // through reflection.
            SparseArray<Object> rtr = (SparseArray<Object>)getUidStatsMethod.invoke(batteryStats);
            if (rtr != null) {
                int l = rtr.size();
                // A failure part way through keeps the entries already appended and returns a
                // partial array.
                for(int i=0;i < l; i++){
                    UidProxy uid = new UidProxy(rtr.valueAt(i));
                    arr.append(rtr.keyAt(i),uid);
                }
            }

        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getUidStats()" + " fail", localThrowable);
        }
        return arr;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getRadioDataUptime2() {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)radioDataUptimeMethod.invoke(batteryStats)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getRadioDataUptime()" + " fail", localThrowable);
        }

        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getScreenOnTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)screenOnTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getScreenOnTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final int getBluetoothPingCount2() {
        if (batteryStats == null) {
            return 0;
        }

        try {
            // Unlike the time getters, this call takes no arguments and unboxes an Integer.
            return ((Integer)bluetoothPingCountMethod.invoke(batteryStats)).intValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getBluetoothPingCount()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneSignalScanningTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)phoneSignalScanningTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneSignalScanningTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getWifiOnTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)wifiOnTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getWifiOnTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getWifiRunningTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)wifiRunningTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getWifiRunningTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getBluetoothOnTime2(long paramLong, int paramInt) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)bluetoothOnTimeMethod.invoke(batteryStats, paramLong,paramInt)).longValue();
        } catch (Throwable localThrowable) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getBluetoothOnTime()" + " fail", localThrowable);
        }
        return 0;
    }

    /**
     * Fetches fresh stats from the system service on each construction, so each instance is a
     * snapshot taken at creation.
     */
    public BatteryStatsProxy(int uid) throws RemoteException {
        batteryStats = null;
        Parcel localParcel = null;
        try {
            this.uid = uid;
            if (serviceName == null) {
            	// The service was registered as "batteryinfo" before SDK 19 and as "batterystats"
            	// afterwards.
            	serviceName = PowerUsageUtils.getSdkVersion() < 19 ? "batteryinfo" : "batterystats";
            	CollectorUtils.logDebug("battery service name is " + serviceName);
            }
            byte[] arrayOfByte = fetchStatsBytes(ServiceLookup.lookupService(serviceName));
            localParcel = Parcel.obtain();
            // unmarshall copies raw bytes and leaves the position at the end, so it must be reset
            // before createFromParcel reads.
            localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
            localParcel.setDataPosition(0);
            // Throws a NullPointerException here if CREATOR failed to load, and that is rethrown
            // as a wrapped RemoteException.
            batteryStats = creator.createFromParcel(localParcel);
            return;
        }
        catch (RuntimeException localRuntimeException)
        {
        	// RuntimeExceptions are wrapped so callers see one exception type, thrown unchecked
        	// even though it is checked.
        	RemoteException localRemoteException = new RemoteException();
        	localRemoteException.initCause(localRuntimeException);
        	throw rethrowUnchecked(localRemoteException);
        }
        catch (RemoteException localRemoteException)
        {
        	throw rethrowUnchecked(localRemoteException);
        }
        finally {
            // Runs on every path, including the rethrows, so the parcel is always returned to the
            // pool.
            if (localParcel != null) {
                localParcel.recycle();
            }
        }
    }

    private static byte[] fetchStatsBytes(IBinder paramIBinder) throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    // The token must match the interface descriptor the service checks before it
                    // reads the request.
                    localParcel1.writeInterfaceToken("com.android.internal.app.IBatteryStats");
                    // Transaction code 1 is the first method of the service interface; flag 0
                    // makes the call synchronous, so the reply is filled when it returns.
                    paramIBinder.transact(1, localParcel1, localParcel2, 0);	//reply carries the marshalled BatteryStatsImpl
                    // Turns an exception the service recorded in the reply into a thrown one
                    // before the payload is read.
                    localParcel2.readException();
                    return localParcel2.createByteArray();
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure drops the cast, so the checked throwable leaves without a throws clause;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
