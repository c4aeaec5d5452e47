/*
 * Fetches the system's battery statistics over a binder call, rebuilds them in this process as a
 * BatteryStatsImpl object, and reads them through reflection. The static block resolves the class,
 * its methods, its Parcelable creator and its constants once. The constructor then looks up the
 * battery service, transacts for the marshalled bytes and unparcels them into batteryStats. Each
 * instance getter invokes one cached Method on batteryStats, unboxes the result, and returns 0 (or
 * an empty array) when the object is absent or the call throws. getUidStats hands out UidProxy
 * wrappers, which lead on to the per-process, sensor and timer proxies.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.telephony.SignalStrength;
import android.util.SparseArray;

import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;

import java.lang.reflect.Method;

public final class BatteryStatsProxy {
    /**
     * Shared by all instances: the first constructor call picks the service name from the SDK
     * level, and later calls reuse it.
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
     * Read from BatteryStatsImpl.CREATOR and used by the constructor to rebuild the object from
     * the received bytes. If the static block fails before setting it, every construction ends in
     * a RemoteException.
     */
    private static Parcelable.Creator creator;
    //Constant
    private static int statsUnplugged;
    private static int statsTotal;
    private static int statsLast;
    private static int statsCurrent;
    /**
     * Starts at 5 and keeps that value if the static block throws before the reflective read
     * replaces it; numSignalStrengthBins below follows the same rule.
     */
    private static int numScreenBrightnessBins = 5;
    private static int numSignalStrengthBins = 5;
    private static int wakeTypePartial;

    /**
     * Holds the unparcelled stats object; each instance getter checks it for null first and then
     * returns 0, or an empty array from getUidStats.
     */
    public Object batteryStats = null;
    int uid;

    static {
        try {
            // The lookups below run in order inside one try, so a throw from any getField call
            // skips all later assignments. For example, a missing STATS_LAST leaves statsCurrent,
            // both bin counts and wakeTypePartial at 0, 5, 5 and 0.
            batteryStatsClass = Class.forName("com.android.internal.os.BatteryStatsImpl");

            // Methods that are not found stay null; invoke on a null Method throws a
            // NullPointerException, which each wrapper's catch logs and turns into 0.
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
            if (wifiRunningTimeMethod == null) {
                wifiRunningTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getGlobalWifiRunningTime", long.class, int.class);
            }
            bluetoothOnTimeMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getBluetoothOnTime", long.class, int.class);
            bluetoothPingCountMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getBluetoothPingCount");
            startIteratingHistoryMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "startIteratingHistoryLocked");
            getNextHistoryMethod = ReflectionUtils.getMethodOrNull(batteryStatsClass, "getNextHistoryLocked", Object.class);

            // get(null) reads the static CREATOR field; if the field is absent, the exception ends
            // the block here and none of the constants below are read.
            creator = (Parcelable.Creator) batteryStatsClass.getField("CREATOR").get(null);

            statsUnplugged = (Integer)ReflectionUtils.getStaticFieldOr(batteryStatsClass,new String[] {"STATS_UNPLUGGED", "STATS_SINCE_UNPLUGGED"},3);
            statsTotal = (Integer)ReflectionUtils.getStaticFieldOr(batteryStatsClass,new String[] {"STATS_TOTAL", "STATS_SINCE_CHARGED"},0);
            statsLast = (Integer)batteryStatsClass.getField("STATS_LAST").get(null);
            statsCurrent = (Integer)batteryStatsClass.getField("STATS_CURRENT").get(null);

            numScreenBrightnessBins = (Integer)batteryStatsClass.getField("NUM_SCREEN_BRIGHTNESS_BINS").get(null);
            // The inner try keeps a missing field on BatteryStatsImpl from aborting the block; if
            // SignalStrength lacks it too, that exception reaches the outer catch and
            // wakeTypePartial stays 0.
            try{
                numSignalStrengthBins = (Integer)batteryStatsClass.getField("NUM_SIGNAL_STRENGTH_BINS").get(null);
            }catch(Exception e){
                //Field not on BatteryStatsImpl, read it from SignalStrength
                numSignalStrengthBins = (Integer)SignalStrength.class.getField("NUM_SIGNAL_STRENGTH_BINS").get(null);
            }
            wakeTypePartial = (Integer)batteryStatsClass.getField("WAKE_TYPE_PARTIAL").get(null);


        } catch (Throwable t) {
            // Catching Throwable also covers ClassNotFoundException and linkage errors, so a
            // missing internal class is only logged, the static initializer completes, and the
            // wrappers then return zeros.
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "Load internal class fail", t);
        }
    }

    /**
     * Returns the STATS_TOTAL or STATS_SINCE_CHARGED value meant for the which parameters; it is 0
     * if the static block failed before reaching it.
     */
    public static int getStatsTotal(){
        return statsTotal;
    }

    /**
     * 0 when the WAKE_TYPE_PARTIAL read did not run or failed.
     */
    public static int getWakeTypePartial(){
        return wakeTypePartial;
    }

    /**
     * Count of bins for the bin argument of getScreenBrightnessTime; 5 unless the reflective read
     * succeeded with another value.
     */
    public static int getNumScreenBrightnessBins(){
        return numScreenBrightnessBins;
    }

    /**
     * Count of bins for the bin argument of getPhoneSignalStrengthTime, read from BatteryStatsImpl
     * or else SignalStrength; it keeps 5 if neither read completes.
     */
    public static int getNumSignalStrengthBins(){
        return numSignalStrengthBins;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getMobileTcpBytesReceived(int which) {
        if (batteryStats == null) {
            // Here and in the other wrappers, 0 stands both for a real zero and for a failure that
            // was only logged, so the result alone cannot tell them apart.
            return 0;
        }

        try {
            // invoke returns a boxed Long that is cast and unboxed; any other return type throws
            // ClassCastException, which the catch also turns into 0.
            return ((Long)mobileTcpBytesReceivedMethod.invoke(batteryStats, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getMobileTcpBytesReceived()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getScreenBrightnessTime(int bin, long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            // The three arguments are boxed as Integer, Long and Integer to match the int, long,
            // int signature resolved in the static block; getNumScreenBrightnessBins reports how
            // many bins exist.
            return ((Long)screenBrightnessTimeMethod.invoke(batteryStats, bin, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getScreenBrightnessTime()" + " fail", t);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param curTime: Current elapsed realtime of the system.
     * @param which: see STATS_
     */
    public final long computeBatteryRealtime(long curTime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeBatteryRealtimeMethod.invoke(batteryStats, curTime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeBatteryRealtime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getMobileTcpBytesSent(int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)mobileTcpBytesSentMethod.invoke(batteryStats, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getMobileTcpBytesSent()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneSignalStrengthTime(int bin, long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            // bin pairs with getNumSignalStrengthBins in the same way as brightness bins pair with
            // getNumScreenBrightnessBins.
            return ((Long)phoneSignalStrengthTimeMethod.invoke(batteryStats, bin, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneSignalStrengthTime()" + " fail", t);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param curTime: Current elapsed uptime of the system.
     * @param which: see STATS_
     */
    public final long computeUptime(long curTime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeUptimeMethod.invoke(batteryStats, curTime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeUptime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getTotalTcpBytesReceived(int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)totalTcpBytesReceivedMethod.invoke(batteryStats, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getTotalTcpBytesReceived()" + " fail", t);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param curTime: Current elapsed realtime of the system.
     * @param which: see STATS_
     */
    public final long computeRealtime(long curTime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeRealtimeMethod.invoke(batteryStats, curTime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeRealtime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getTotalTcpBytesSent(int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)totalTcpBytesSentMethod.invoke(batteryStats, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getTotalTcpBytesSent()" + " fail", t);
        }
        return 0;
    }

    /**
     * @see 'android.os.BatteryStats'
     * @param curTime: Current elapsed uptime of the system.
     * @param which: see STATS_
     */
    public final long computeBatteryUptime(long curTime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)computeBatteryUptimeMethod.invoke(batteryStats, curTime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "computeRealtime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneOnTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)phoneOnTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneOnTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    // Return android.util.SparseArray<com.android.internal.os.BatteryStatsImpl.Uid>
    public final SparseArray<UidProxy> getUidStats() {
        // The array is created before the null check, so callers always get a non-null result:
        // empty when no stats are loaded or the reflective call fails.
        SparseArray<UidProxy> arr = new SparseArray<UidProxy>();
        if (batteryStats == null) {
            return arr;
        }

        try {
            // The unchecked cast only satisfies the compiler; the values stay plain Objects and
            // are wrapped one by one below.
            SparseArray<Object> rtr = (SparseArray<Object>)getUidStatsMethod.invoke(batteryStats);
            if (rtr != null) {
                int l = rtr.size();
                // Entries are visited in index order, which for a SparseArray is ascending key
                // order, so append always adds at the end. A throw partway through leaves the UIDs
                // copied so far in the returned array.
                for(int i=0;i < l; i++){
                    UidProxy uid = new UidProxy(rtr.valueAt(i));
                    arr.append(rtr.keyAt(i),uid);
                }
            }

        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getUidStats()" + " fail", t);
        }
        return arr;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getRadioDataUptime() {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)radioDataUptimeMethod.invoke(batteryStats)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getRadioDataUptime()" + " fail", t);
        }

        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getScreenOnTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)screenOnTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getScreenOnTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final int getBluetoothPingCount() {
        if (batteryStats == null) {
            return 0;
        }

        try {
            // Cast to Integer rather than Long, matching the int this wrapper returns.
            return ((Integer)bluetoothPingCountMethod.invoke(batteryStats)).intValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getBluetoothPingCount()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getPhoneSignalScanningTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)phoneSignalScanningTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getPhoneSignalScanningTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getWifiOnTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)wifiOnTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getWifiOnTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getWifiRunningTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            // wifiRunningTimeMethod may hold the getGlobalWifiRunningTime fallback; both were
            // resolved with the same long and int parameters, so this call is the same either way.
            return ((Long)wifiRunningTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getWifiRunningTime()" + " fail", t);
        }
        return 0;
    }

    /** @see 'android.os.BatteryStats' */
    public final long getBluetoothOnTime(long elapsedRealtime, int which) {
        if (batteryStats == null) {
            return 0;
        }

        try {
            return ((Long)bluetoothOnTimeMethod.invoke(batteryStats, elapsedRealtime, which)).longValue();
        } catch (Throwable t) {
            CollectorUtils.logInfoWithTagAndException("BatteryStatsProxy", "getBluetoothOnTime()" + " fail", t);
        }
        return 0;
    }

    public BatteryStatsProxy(int uid) throws RemoteException {
        batteryStats = null;
        Parcel parcel = null;
        try {
            this.uid = uid;
            // Only the first construction checks the SDK level: before KitKat the service is
            // looked up as batteryinfo, and from KitKat on as batterystats.
            if (serviceName == null) {
            	serviceName = PowerUsageUtils.getSdkVersion() < Build.VERSION_CODES.KITKAT ? "batteryinfo" : "batterystats";
            	CollectorUtils.logDebug("battery service name is " + serviceName);
            }
            // If the reply held no array, statsBytes is null and .length throws a
            // NullPointerException, which the RuntimeException handler wraps into a
            // RemoteException.
            byte[] statsBytes = fetchStatsBytes(ServiceLookup.lookupService(serviceName));
            parcel = Parcel.obtain();
            parcel.unmarshall(statsBytes, 0, statsBytes.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound to
            // 0 before the creator reads from the start.
            parcel.setDataPosition(0);
            // A null creator throws here as well and also reaches the caller as a RemoteException.
            batteryStats = creator.createFromParcel(parcel);
            return;
        }
        catch (RuntimeException e)
        {
        	// Runtime failures from lookup, unmarshalling or the creator reach callers as a
        	// RemoteException with the original exception as its cause, so callers handle a single
        	// exception type.
        	RemoteException remoteException = new RemoteException();
        	remoteException.initCause(e);
        	// rethrowUnchecked never returns; writing throw in front of it tells the compiler this
        	// path ends.
        	throw rethrowUnchecked(remoteException);
        }
        catch (RemoteException e)
        {
        	// A RemoteException from the service lookup or the transaction is passed on unchanged.
        	throw rethrowUnchecked(e);
        }
        finally {
            // Recycled whether the constructor returns or throws; it is still null if an exception
            // came before Parcel.obtain.
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    private static byte[] fetchStatsBytes(IBinder binder) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The interface token must be written first so the service side can check
                    // which interface the call targets.
                    data.writeInterfaceToken("com.android.internal.app.IBatteryStats");
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);	//reply carries the marshalled BatteryStatsImpl
                    // Rethrows any exception the service wrote into the reply, before the byte
                    // array is read.
                    reply.readException();
                    // Reads a length-prefixed byte array; a negative length yields null.
                    return reply.createByteArray();
                }
                finally
                {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception leaves without being
        // declared; the RuntimeException return type exists only so that call sites can write
        // throw.
        throw (T) thrown;
    }

}
