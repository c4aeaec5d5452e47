/*
 * Estimates per-app and per-component battery energy from battery statistics and the device power
 * profile, and adds small helpers for system properties, settings, processes and receivers.
 * buildPowerProfile drives the work: it gets a BatteryStatsProxy through getBatteryStats, charges
 * each uid for CPU, wakelocks, network bytes, wifi and sensors, then appends rows for phone radio,
 * screen, wifi, bluetooth, idle CPU and radio. getPowerUsageList wraps that result and can sort
 * it. The system uid and user-name sets are filled once in the static initializer and only read
 * afterwards.
 */
package com.lanretro.starmobile.ncw.collector.device;

import static com.lanretro.starmobile.ncw.collector.util.CollectorUtils.logDebug;
import static com.lanretro.starmobile.ncw.collector.util.CollectorUtils.logErrorWithException;
import static com.lanretro.starmobile.ncw.collector.util.CollectorUtils.logInfo;
import static com.lanretro.starmobile.ncw.collector.util.CollectorUtils.logInfoWithException;
import static com.lanretro.starmobile.ncw.collector.util.CollectorUtils.logWarning;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.SparseArray;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.util.GlobalConfig;
import com.lanretro.starmobile.ncw.collector.util.ReflectionUtils;
import com.lanretro.starmobile.ncw.collector.util.RunningStatus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PowerUsageUtils {
	/**
	 * Uids resolved from the fixed user-name list; a copy-on-write set, so readers can iterate it
	 * while other threads read too.
	 */
	private static final Set<Integer> systemUids = new CopyOnWriteArraySet<Integer>();
	private static final Set<String> systemUserNames = new CopyOnWriteArraySet<String>();
	
	static {
		// Each name is stored even when it has no uid on this device, so systemUserNames can hold
		// more entries than systemUids.
		String[] userNames = {"root", "system", "radio", "media", "wifi", 
			"bluetooth", "vpn", "keystore", "dhcp", "compass", "gps", "nfc", "shell"};
		
		for(String name : userNames) {
			systemUserNames.add(name);
			int uid = android.os.Process.getUidForName(name);
			// getUidForName gives a negative value for an unknown name, and those are skipped.
			if(uid >= 0) {
				systemUids.add(uid);
			}
		}
	}
	
	/**
	 * Returns null when the property is missing or the reflective lookup fails.
	 */
	public static String getSystemProperty(String key) {
		return getSystemPropertyOrDefault(key, null);
	}
	
	/**
	 * Reads android.os.SystemProperties.get(key, default) through reflection. Any Throwable,
	 * including a missing class or a failed invoke, is logged and turns into defaultValue.
	 */
	public static String getSystemPropertyOrDefault(String key, String defaultValue) {
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");

			Method getMethod = ReflectionUtils.getMethodOrNull(clz, 
					"get", new Class<?>[] {String.class, String.class});
			
			if(getMethod == null) {
				logInfo("Cannot find 'android.os.SystemProperties.get()' method.");
				return defaultValue;
			}
			
			return (String) getMethod.invoke(null, key, defaultValue);

		} catch (Throwable e) {
			logInfoWithException("Error in reflection.", e);
		}
		return defaultValue;
	}
	
	public static ActivityManager getActivityManager() {
		return (ActivityManager)
				CollectorManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	public static List<AppPowerEntry> getPowerUsage() {
		return getPowerUsageList(false);
	}
	
	/**
	 * Returns null when battery stats are unavailable, for example without the BATTERY_STATS
	 * permission; otherwise returns a read-only view of the breakdown's component list.
	 */
	public static List<AppPowerEntry> getPowerUsageList(boolean sorted) {
		 PowerBreakdown result = buildPowerProfile();
		
		if(result == null) {
			return null;
		}
		
		List<AppPowerEntry> list =  result.components;
		
		if(sorted) {
			// A single pass looks for any adjacent pair out of order, so an already ordered list
			// is not sorted again.
			boolean needSort = false;
			
			for(int i = 1; i < list.size(); i++) {
				AppPowerEntry e1 = list.get(i - 1);
				AppPowerEntry e2 = list.get(i);
				
				if(e2.compareWith(e1) < 0) {
					needSort = true;
					break;
				}
			}
			
			if(needSort) {
				Collections.sort(list);
			}
		}
		
		// The view wraps the breakdown's own list, so callers cannot add or remove rows through
		// it.
		return Collections.unmodifiableList(list);
	}
	
	public static String getSettingAlias(String key) {
		return getSetting(key);
	}
	
	/**
	 * The running-status config is checked first, for its two running-flag keys only; any other
	 * key, or a null status, falls through to Settings.System.
	 */
	@SuppressWarnings("deprecation")
	public static String getSetting(String key) {
		
		String valueFromProps = null;
		RunningStatus status = GlobalConfig.loadGlobalConfig();

		// Both the key being listed in runningProcessNames and a loaded status are needed; if the
		// key is listed but matches neither branch, valueFromProps stays null.
		if(GlobalConfig.runningProcessNames.contains(key) && status != null) {
			if(key.equals("com.lanretro.smrs.ncw.running")) {
				valueFromProps = status.ncwRunning;
				logDebug("get Running Collector: " + valueFromProps);
			}else if(key.equals("com.lanretro.ncw.smrsd.running")) {
				valueFromProps = status.smrsdRunning;
				logDebug("get Running Smrsd: " + valueFromProps);
			}
		}
		
		// A null here means either a non-status key or a status field that was null, and both are
		// looked up in system settings.
		if(valueFromProps == null) {
			valueFromProps = Settings.System.getString(CollectorManager.
					getContext().getContentResolver(), key);
			logDebug("get Settings from Settings.System: " + valueFromProps);
		}
		
		if(null != valueFromProps) {
			return valueFromProps;
		}
		return null;
	}
	
	/**
	 * Writes a null value under the key only when WRITE_SETTINGS is granted. The return value
	 * comes from GlobalConfig.isValidKey alone and does not show whether the write happened.
	 */
	@SuppressWarnings("deprecation")
	public static Boolean putGlobalSetting(String key) {
		boolean res = PermissionUtils.hasPermission(
				android.Manifest.permission.WRITE_SETTINGS);
		if(res) {
			Settings.System.putString(CollectorManager.
					getContext().getContentResolver(), key, null); 
			logDebug("Put Global Setting into System Settings");
		}
		logDebug("Put global settings into external storage.");
		return GlobalConfig.isValidKey(key);
	}
	
	/**
	 * Returns true as soon as either of the two su binary paths exists; an exception while
	 * checking one path is ignored and the next path is tried.
	 */
	public static boolean isDeviceRooted() {
		String[] paths = { "/system/xbin/su", "/system/bin/su" };
		for (String path : paths) {
			try {
				if (new File(path).exists()) {
					return true;
				}
			} catch (Exception e) { /* Nothing to do */
			}
		}
		return false;
	}
	
	/**
	 * Must be given the same receiver that registerAppReceiver registered. Both methods use the
	 * same application context, because Android only unregisters a receiver through the context
	 * that registered it.
	 */
	public static void unregisterAppReceiver(BroadcastReceiver receiver) {
		CollectorManager.getApplicationContext2().unregisterReceiver(receiver);
	}
	
	public static void registerAppReceiver(BroadcastReceiver receiver, 
			IntentFilter filter) {
		CollectorManager.getApplicationContext2().registerReceiver(receiver, filter);
	}
		
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * Matches the name against each running process name and then against that process's package
	 * list. Returns the first match's pid, -1 when the system gives no process list, and 0 when
	 * nothing matches.
	 */
	public static int getProcessPid(String processName) {
		if(processName == null) {
			throw new IllegalArgumentException("Process name cannot be null.");
		}
		
		List<ActivityManager.RunningAppProcessInfo> infoList = getActivityManager().getRunningAppProcesses();
		
		if(infoList == null) {
			return -1;
		}
		
		for(ActivityManager.RunningAppProcessInfo info : infoList) {
			if(info.processName.equals(processName)) {
				return info.pid;
			}
			
			// Some entries carry no package list, so only the process name is compared for them.
			if(info.pkgList == null) {
				continue;
			}
			
			for(String pkgName : info.pkgList) {
				if(processName.equals(pkgName)) {
					return info.pid;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * The view reflects the underlying set, which is filled only in the static initializer.
	 */
	public static Set<Integer> getSystemUids() {
		return Collections.unmodifiableSet(systemUids);
	}
	
	/**
	 * Returns null without the BATTERY_STATS permission or when building the proxy throws
	 * RemoteException.
	 */
	public static BatteryStatsProxy getBatteryStats() {
		if(!PermissionUtils.hasPermission(android.Manifest.permission.BATTERY_STATS)) {
			logWarning("Cannot get Battery Stats due to lack of permission : "
					+ android.Manifest.permission.BATTERY_STATS);
			return null;
		}
		
		// The value from getStatsTotal is passed as the proxy's uid, which buildPowerProfile later
		// passes back into every stats query.
		int callingUid = BatteryStatsProxy.getStatsTotal();
		
		try {
			return new BatteryStatsProxy(callingUid);
		} catch(RemoteException e) {
			logErrorWithException("Error in access Battery Stats", e);
		}
		return null;
	}
	
    /**
     * Returns null only when getBatteryStats does. Per-uid work adds app rows and sums totalPower
     * and baseline, the largest single row's power. The OS row then gets unclaimed awake time, and
     * component rows with negative kind follow. The final total is the app total plus every
     * component row.
     */
    public static PowerBreakdown buildPowerProfile() {
        BatteryStatsProxy stats = getBatteryStats();
        if(stats == null) {
        	return null;
        }
        
        PowerModel model = new PowerModel();
        Context context = CollectorManager.getContext();
        PowerBreakdown resultBreakdown = new PowerBreakdown();
        
        SensorManager sensorManager = (SensorManager) 
        		context.getSystemService(Context.SENSOR_SERVICE);
        
        // Every average-power lookup below goes through this profile, by key and, for cpu.active,
        // by speed-step index.
        PowerProfileWrapper pp = new PowerProfileWrapper(context);
        
        int callingUid = stats.uid;
        
        // cache the power value of each CPU speed step
        int nS = pp.getNumSpeedSteps();
        // cpuSpeedSteps is scratch space overwritten for every process, so each usage entry copies
        // it.
        double[] cpuSpeeds = new double[nS];
        long[] cpuSpeedSteps = new long[nS];
        model.usage = new PowerCalculationHelper(model);
        
        for(int step = 0; step < nS; step++) {
            cpuSpeeds[step] = pp.getAveragePowerIndexed("cpu.active", step);
        }
                
        int uid = stats.uid;
        // Profile averages for wifi and radio activity are divided by 3600 before being spread
        // over bytes.
        double wifiMACEnergy_j4 = pp.getAveragePower("wifi.active") / 3600d;
        double radioMACEnergy_j1 = pp.getAveragePower("radio.active") / 3600d;
        
        long radioRx = stats.getMobileTcpBytesReceived(uid) + 
        		stats.getMobileTcpBytesSent(uid);
        long wifiRx = stats.getTotalTcpBytesReceived(uid) + 
        		stats.getTotalTcpBytesSent(uid);
        
        // Total TCP bytes minus mobile bytes leaves the bytes counted for wifi.
        wifiRx -= radioRx;
        long realtimeDataUptiem_uSec = stats.getRadioDataUptime();
        
        // The uptime is divided by 1000 so the rate below is 1000 × bits over this scaled time.
        realtimeDataUptiem_uSec/=1000;
        
        // Example: 1,000,000 mobile bytes over an uptime of 8,000,000 becomes 8000 after scaling,
        // giving 1000 × 8,000,000 / 8000 = 1,000,000, and speed_kbps = 125,000. Zero uptime uses
        // 200000, so speed_kbps is 25,000.
        long speed_kbps_bM = (realtimeDataUptiem_uSec != 0) ? 
        		(1000 * (radioRx << 3)) / realtimeDataUptiem_uSec 
        			: 200000;
        
        long speed_kbps = speed_kbps_bM / 8;
        // A zero rate here would give an infinite or NaN per-byte cost, so the fallback rate
        // above is used in that case too.
        double r_secs = radioMACEnergy_j1 / ((speed_kbps != 0) ? speed_kbps : 200000 / 8);
        // The wifi per-byte cost uses a fixed divisor instead of a measured rate.
        double r_secs2 = wifiMACEnergy_j4 / 125000.0;
        
        // average power per transferred byte
        double data;
        // Byte-weighted mean of both costs. With 100 mobile and 300 wifi bytes, data = (r_secs ×
        // 100 + r_secs2 × 300) / 400. With no bytes at all, data is 0, which also avoids dividing
        // by zero.
        if(radioRx + wifiRx != 0) {
            data = r_secs * radioRx + r_secs2 * wifiRx;
            data /= radioRx + wifiRx;
        }
        else {
            data = 0;
        }

        // Now account for (estimated) per-process consumption
        long mtd = stats.computeBatteryRealtime(SystemClock.elapsedRealtime() * 1000,
                                callingUid);
        
        // Each uid's power is the sum of CPU, wakelock, network, wifi-running and sensor parts.
        SparseArray<UidProxy> uidStatsAll = stats.getUidStats();
        int uidCount = uidStatsAll.size();
        long wakelockTotalTime = 0;
        AppPowerEntry osApp = null;
        for(int uidIndex = 0; uidIndex < uidCount; uidIndex++) {
            UidProxy uidStats = uidStatsAll.valueAt(uidIndex);
            Map<String, ProcProxy> processStatsList = uidStats.getProcessStats();
            Map<String, UsageEntry> entryMap = new HashMap<>();
            boolean monitorProcess = false;
            
            // Only a uid whose first package equals the monitor package name sets monitorProcess.
            // That flag routes logcat, smrsd and awake figures into model.usage.
            if(uidStats.getUid() > 0) {
                PackageManager pm = context.getPackageManager();
                String[] packages = pm.getPackagesForUid(uidStats.getUid());
                monitorProcess = (packages != null && packages.length > 0 && 
                        packages[0] != null && packages[0].equals("com.lanretro.monitor"));
            }
            double procPower = 0, topEnergy = 0;
            String topProc = null;
            long totalTime = 0, totalUserUs = 0;
            // totalUserUs holds foreground time, and totalTime holds user plus system time; both
            // are scaled by 10.
            if(processStatsList.size() > 0) {
                for(Map.Entry<String, ProcProxy> ent : processStatsList.entrySet()) {
                    ProcProxy ps = ent.getValue();
                    final String processName = ent.getKey();
                    long userTimeMs = ps.getUserTime(callingUid);
                    long systemTimeMs = ps.getSystemTime(callingUid);
                    long fgTimeMs = ps.getForegroundTime(callingUid) * 10;
                    totalUserUs += fgTimeMs;
                    long totalTimeMs = (userTimeMs + systemTimeMs) * 10;
                    double msPower;
                    if(getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                        msPower = totalTimeMs * cpuSpeeds[0];
                    }
                    else {
                        int totalCpuClusterTime = 0;
                        // Get the time spent at each cpu speed for this process
                        for(int step = 0; step < nS; step++) {
                            cpuSpeedSteps[step] = ps.getTimeAtCpuSpeedStep(step, callingUid);
                            totalCpuClusterTime = (int) (totalCpuClusterTime + cpuSpeedSteps[step]);
                        }
                        // When no step time is recorded, a divisor of 1 avoids dividing by zero,
                        // and every share, and so msPower, becomes 0.
                        if(totalCpuClusterTime == 0) {
                            totalCpuClusterTime = 1;
                        }
                        msPower = 0;
                        // The process CPU time is split by each step's share. With step times 30
                        // and 10, totalTimeMs 400 and step powers 100 and 200: 0.75 × 400 × 100 +
                        // 0.25 × 400 × 200 = 50000, stored as 50 after dividing by 1000.
                        for(int step = 0; step < nS; step++) {
                            msPower += (double) cpuSpeedSteps[step] / totalCpuClusterTime * totalTimeMs * cpuSpeeds[step];
                        }
                    }
                    totalTime += totalTimeMs;
                    procPower += msPower;
                    if(monitorProcess) {
                        if(processName.equals("logcat")) {
                            model.usage.logcatPower = msPower / 1000;
                        }
                        else if(processName.equals("smrsd")) {
                            model.usage.smrsdPower = msPower / 1000;
                        }
                    }
                    // Keep track of the proc that uses the most processing power
                    if(topEnergy < msPower) {
                        // Only a strictly larger value replaces the leader, so the first of equal
                        // processes wins; topProc stays null if every process is at 0.
                        topProc = ent.getKey();
                        topEnergy = msPower;
                    }
                    double processEnergy = msPower / 1000;
                    
                    // Processes with no energy, CPU time or foreground time get no usage entry.
                    if(processEnergy > 0 || totalTimeMs > 0 || fgTimeMs > 0) {
                        UsageEntry entry = new UsageEntry();
                        entry.duration = fgTimeMs;
                        entry.startTime = totalTimeMs;
                        entry.energy = processEnergy;
                        entry.source = ps;
                        // Add the cpu speed step times to this usage entry
                        entry.samples = new long[cpuSpeedSteps.length];
                        
                        // The copy keeps this process's step times from being overwritten by the
                        // next process.
                        System.arraycopy(cpuSpeedSteps, 0, entry.samples, 0, cpuSpeedSteps.length);
                        
                        entryMap.put(ent.getKey(), entry);
                    }
                }
            }
            // The larger of foreground time and CPU time is reported as the app's CPU time.
            long activeUs = (totalUserUs > totalTime) ? totalUserUs : totalTime;
            // procPower is divided by 1000 here, after the per-process sums, to match the later
            // parts, which are each divided by 1000.
            procPower /= 1000;
            int sdkVersion = getSdkVersion();
            // Wakelock and wifi-running parts are only added on SDK level 9 and later.
            if(sdkVersion >= 9) {
                long total = 0;
                Map<String, WakelockProxy> wakelocks = uidStats.getWakelockStats();
                for(Map.Entry<String, WakelockProxy> wakelockEntry : wakelocks.entrySet()) {
                    TimerProxy timer = wakelockEntry.getValue().getWakeTime(
                            BatteryStatsProxy.getWakeTypePartial());
                    if(timer != null) {
                        total += timer.getTotalTime(mtd, callingUid);
                    }
                }
                // Partial wakelock times from all of the uid's wakelocks are summed, divided by
                // 1000, and also added to wakelockTotalTime for the OS adjustment after the loop.
                total = total / 1000;
                wakelockTotalTime += total;
                
                double awakePower = total * pp.getAveragePower("cpu.awake") / 1000;
                
                if(monitorProcess) {
                    model.usage.awakePower = awakePower;
                }
                
                procPower += awakePower;
            }
            
            // Network cost is the uid's TCP bytes sent and received times the byte-weighted cost
            // computed above.
            procPower += (uidStats.getTcpBytesReceived(stats.uid) + 
                    uidStats.getTcpBytesSent(stats.uid)) * data;
            if(sdkVersion >= 9) {
                long wifiRunningTime = uidStats.getWifiRunningTime(mtd, callingUid) / 1000;
                procPower += wifiRunningTime * pp.getAveragePower("wifi.on") / 1000;
            }
            Map<Integer, SensorProxy> realSensorsMap = uidStats.getSensorStats();
            
            Map<Integer, SensorPowerEntry> sensorBreakDown = new HashMap<>();
            long gpsTotalTime = 0;
            
            for(Map.Entry<Integer, SensorProxy> entry : realSensorsMap.entrySet()) {
                SensorProxy sensorProxy = entry.getValue();

                int sensorHandle = sensorProxy.getHandle();
                long onTimeValue = sensorProxy.getSensorTime().getTotalTime(mtd, callingUid) / 1000;
                double powerOnValue;
                
                // GPS uses the profile's gps.on value and adds to gpsTotalTime. Other sensors use
                // the platform's reported power, or 0 when the device has no sensor for that
                // handle.
                if(sensorHandle  ==  SensorProxy.gpsSensorHandle) {
                    powerOnValue = pp.getAveragePower("gps.on");
                    gpsTotalTime += onTimeValue;
                }
                else {
                    Sensor sensor = sensorManager.getDefaultSensor(sensorHandle);
                    if(sensor != null) {
                        powerOnValue = sensor.getPower();
                    }
                    else {
                        powerOnValue = 0;
                    }
                }
                double energyValue = powerOnValue * onTimeValue / 1000.0;
                procPower += energyValue;
                
                // Only sensors with on-time or energy get an entry, keyed by handle, so a later
                // sensor with the same handle replaces the earlier one.
                if(onTimeValue > 0 || energyValue > 0) {
                    SensorPowerEntry sensorEntry = new SensorPowerEntry();
                    sensorEntry.onTime = onTimeValue;
                    sensorEntry.handle = sensorHandle;
                    sensorEntry.energy = energyValue;
                    sensorBreakDown.put(sensorHandle, sensorEntry);
                }
            }
            
            // Add the app to the list if it is consuming power or is the OS (uid 0)
            if(procPower != 0 || uidStats.getUid() == 0) {
                // App rows use kind 0; component rows below use kinds from -1 to -6.
                AppPowerEntry app = new AppPowerEntry();
                app.uidProxy = uidStats;
                app.cpuTime = activeUs;
                app.foregroundActiveTime = totalUserUs;
                app.gpsTime = gpsTotalTime;
                app.maxTopEnergy = topEnergy;
                app.processWithMaxEnergy = topProc;
                app.power = procPower;
                app.kind = 0;
                app.processEntryMap = entryMap;
                app.sensorPowerMap = sensorBreakDown;
                // Remembered so the later unclaimed-awake adjustment can add to this same row.
                if(uidStats.getUid() == 0) {
                    osApp = app;
                }
                resultBreakdown.components.add(app);
            }
            
            // The baseline follows the largest per-uid power seen, including uids that got no row.
            if(procPower > resultBreakdown.baseline) {
                resultBreakdown.baseline = procPower;
            }
            
            resultBreakdown.totalPower += procPower;
            
            // On SDK 17 and later, uids 1010 (wifi) and 1002 (bluetooth) are summed into wifi and
            // bluetooth power. Those sums later replace the older per-component estimates and are
            // counted in the total only through the component rows.
            if(getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // model.wifiPower and model.bluetoothPower are read again when the wifi and
                // bluetooth rows are built.
                if(uidStats.getUid() == 1010) {
                    model.wifiPower += procPower;
                    resultBreakdown.totalPower -= procPower;
                }
                else if(uidStats.getUid() == 1002) {
                    model.bluetoothPower += procPower;
                    resultBreakdown.totalPower -= procPower;
                }
            }
        }
        
        // CPU awake time not covered by wakelocks is charged to the OS entry
        if(osApp != null) {
            // Battery uptime minus the time covered by wakelocks and the screen-on time is charged
            // to the OS entry. Only positive results are added.
            long total = stats.computeBatteryUptime(SystemClock.uptimeMillis() * 1000, callingUid) / 1000
                    - (wakelockTotalTime + stats.getScreenOnTime(SystemClock.elapsedRealtime(), callingUid) / 1000);
            // Example: an uptime of 10000 minus 6000 of wakelocks and 3000 of screen-on leaves
            // 1000, charged at cpu.awake and divided by 1000.
            if(total > 0) {
                double awakePower = total * pp.getAveragePower("cpu.awake") / 1000;
                osApp.power += awakePower;
                
                if(osApp.power > resultBreakdown.baseline) {
                    resultBreakdown.baseline = osApp.power;
                }
                
                resultBreakdown.totalPower += awakePower;
            }
        }
        // Saves the app-only total, since totalPower is rebuilt at the end from this value plus
        // the component rows.
        double total = resultBreakdown.totalPower;
        
        // Add Cell Radio Power Consumption
        // for the time the phone was ON

        callingUid = stats.uid;
        // The battery realtime is computed again from the current clock, so the component rows use
        // their own time base.
        mtd = stats.computeBatteryRealtime(SystemClock.elapsedRealtime() * 1000, callingUid);
        long phoneOnTime = stats.getPhoneOnTime(mtd, callingUid) / 1000;
        // Phone on-time is charged at the radio.active average and becomes the kind -1 row.
        data = pp.getAveragePower("radio.active") * phoneOnTime / 1000;
        
        AppPowerEntry uidClone;
        // Each component row is added only when its value is positive, but its value is added to
        // componentsPower either way.
        if(data > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = data;
            uidClone.uidProxy = null;
            uidClone.kind = -1;
            resultBreakdown.components.add(uidClone);
        }
        
        double componentsPower = 0;
        componentsPower += data;
        
        // Compute Screen Power

        data = PowerModel.computeScreenPower(stats, callingUid, pp, mtd);
        
        if(data > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = data;
            uidClone.uidProxy = null;
            uidClone.kind = -2;
            resultBreakdown.components.add(uidClone);
        }
        
        componentsPower += data;
        
        // Add Wifi Power Consumption
        // for the time the phone was ON
        if(getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On SDK 17 and later, the wifi row is the power summed from uid 1010 in the loop
            // instead of a running-time estimate.
            data = model.wifiPower;
        }
        else {
            stats.getWifiOnTime(mtd, callingUid);
            long recv_data = stats.getWifiRunningTime(mtd, callingUid);
            recv_data /= 1000;
            double onPower = pp.getAveragePower("wifi.on") * 0.0;
            onPower += recv_data * pp.getAveragePower("wifi.on");
            data = (onPower) / 1000;
        }
        
        if(data > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = data;
            uidClone.uidProxy = null;
            uidClone.kind = -3;
            resultBreakdown.components.add(uidClone);
        }
        
        componentsPower += data;
       
        // Add Bluetooth Power Consumption
        // for the time the phone was ON
        
        if(getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            data = model.bluetoothPower;
        }
        else {
            // Before SDK 17, bluetooth is on-time times bluetooth.on, plus ping count times
            // bluetooth.at, each divided by 1000.
            long bluetoothOnTime = stats.getBluetoothOnTime(mtd, callingUid) / 1000;
            data = bluetoothOnTime * pp.getAveragePower("bluetooth.on");
            data /= 1000;
            
            data += stats.getBluetoothPingCount() * pp.getAveragePower("bluetooth.at") / 1000;
        } 

        if(data > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = data;
            uidClone.uidProxy = null;
            uidClone.kind = -4;
            resultBreakdown.components.add(uidClone);
        }
        
        componentsPower += data;

        // Idle CPU power for the time the screen was off
        long screenOffTime = (mtd - stats.getScreenOnTime(mtd, callingUid)) / 1000;
        // Screen-off time is the battery realtime minus screen-on time, divided by 1000, charged
        // at cpu.idle.
        double r_secs3 = screenOffTime * pp.getAveragePower("cpu.idle") / 1000;
        
        if(r_secs3 > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = r_secs3;
            uidClone.uidProxy = null;
            uidClone.kind = -5;
            resultBreakdown.components.add(uidClone);
        }

        componentsPower += r_secs3;

        // This radio value is not added to componentsPower; it enters the total only through the
        // sum on the return line.
        data = PowerModel.computeRadioPower(stats, callingUid, pp, mtd);
        
        if(data > 0) {
            uidClone = new AppPowerEntry();
            uidClone.power = data;
            uidClone.uidProxy = null;
            uidClone.kind = -6;
            resultBreakdown.components.add(uidClone);
        }

        // Example: an app total of 500 plus component rows summing 120 and a radio value of 30
        // gives a totalPower of 650.
        resultBreakdown.totalPower = total + (componentsPower + data);
        return resultBreakdown;
    }
}
