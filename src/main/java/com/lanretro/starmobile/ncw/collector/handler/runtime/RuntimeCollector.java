/*
 * Builds runtime reports from battery, power, network, crash and screen data and stores each one
 * compressed in the runtime-info table through the collector data provider. On a collect or power
 * intent, collectCurrentRuntime builds a cumulative snapshot, saves it under the "lastRuntime"
 * option as the next baseline, and returns only its difference from the previous baseline. collect
 * then adds cached battery-drain snapshots, screen events and the SMS and call counters to that
 * difference, resets the counters, inserts the report and deletes rows older than a stored cutoff.
 * Digest strings become int indices through ResourceRelease.getOrAddIndex, and
 * ResourceRelease.clear and a size-based database trim run after every collect call.
 */
package com.lanretro.starmobile.ncw.collector.handler.runtime;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.CollectorStatus;
import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.data.AppInfo2;
import com.lanretro.starmobile.ncw.collector.data.Session;
import com.lanretro.starmobile.ncw.collector.data.Snapshot;
import com.lanretro.starmobile.ncw.collector.data.CrashCount;
import com.lanretro.starmobile.ncw.collector.data.DeviceSettings;
import com.lanretro.starmobile.ncw.collector.data.CounterMap;
import com.lanretro.starmobile.ncw.collector.data.StringRecord;
import com.lanretro.starmobile.ncw.collector.data.RecordStore;
import com.lanretro.starmobile.ncw.collector.data.ScreenEvent;
import com.lanretro.starmobile.ncw.collector.data.ScreenEventType;
import com.lanretro.starmobile.ncw.collector.data.SensorEventStore;
import com.lanretro.starmobile.ncw.collector.data.EntryMap;
import com.lanretro.starmobile.ncw.collector.data.SensorData;
import com.lanretro.starmobile.ncw.collector.data.TimeRecord;
import com.lanretro.starmobile.ncw.collector.device.AppPackage;
import com.lanretro.starmobile.ncw.collector.device.AppPowerEntry;
import com.lanretro.starmobile.ncw.collector.device.BatteryStatsProxy;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;
import com.lanretro.starmobile.ncw.collector.device.ProcUtils;
import com.lanretro.starmobile.ncw.collector.export.LoggedItemsContract;
import com.lanretro.starmobile.ncw.collector.export.OptionStore;
import com.lanretro.starmobile.ncw.collector.export.StoredDataWriter;
import com.lanretro.starmobile.ncw.collector.packageinfo.PackageInfoUri;
import com.lanretro.starmobile.ncw.collector.runtimeinfo.RuntimeInfoUri;
import com.lanretro.starmobile.ncw.collector.handler.CollectorHandler;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProvider;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;
import com.lanretro.starmobile.ncw.proto.DetailListBuilder;
import com.lanretro.starmobile.ncw.proto.ReportDetailsBuilder;
import com.lanretro.starmobile.ncw.proto.CacheEntryBuilder;
import com.lanretro.starmobile.ncw.proto.CounterBuilder;
import com.lanretro.starmobile.ncw.proto.DetailBuilder;
import com.lanretro.starmobile.ncw.proto.DeviceInfoBuilder;
import com.lanretro.starmobile.ncw.proto.PayloadBuilder;
import com.lanretro.starmobile.ncw.proto.LabelBuilder;
import com.lanretro.starmobile.ncw.proto.CacheEntry;
import com.lanretro.starmobile.ncw.proto.CounterRecord;
import com.lanretro.starmobile.ncw.proto.Report;
import com.lanretro.starmobile.ncw.proto.Batch;
import com.lanretro.starmobile.ncw.proto.DeviceStatus;
import com.lanretro.starmobile.ncw.proto.Counters;
import com.lanretro.starmobile.ncw.proto.DeviceInfo;
import com.lanretro.starmobile.ncw.proto.DeviceStats;
import com.lanretro.starmobile.ncw.proto.VersionInfo;
import com.lanretro.starmobile.ncw.proto.EventType;
import com.lanretro.starmobile.ncw.proto.PlugStatus;
import com.lanretro.starmobile.ncw.proto.CacheStatus;
import com.lanretro.starmobile.ncw.proto.Record;
import com.lanretro.starmobile.ncw.proto.TimeRange;
import com.lanretro.starmobile.ncw.proto.ConnectorBuilder;
import com.lanretro.starmobile.ncw.proto.CachePageBuilder;
import com.lanretro.starmobile.ncw.proto.ReportBuilder;
import com.lanretro.starmobile.ncw.proto.CacheStatusBuilder;
import com.lanretro.starmobile.ncw.proto.CacheSettingBuilder;
import com.lanretro.starmobile.ncw.protocol.cache.ResourceRelease;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides init and collect; the intent given to the constructor is read back in collect through
 * this.intent to choose what to build.
 */
public final class RuntimeCollector extends CollectorHandler {
    /**
     * Shared by all instances in the process and true when the class loads, so only the first init
     * call deletes the saved baseline; every later instance keeps and extends the baseline chain.
     */
    private static boolean lastRuntimeCleared = true;

    public RuntimeCollector(Intent intent) {
        super(intent);
    }

    @Override
    protected final boolean init() {
        // Without this deletion, the first diff in a new process would be taken against a snapshot
        // saved by an earlier process. With it, the first collectCurrentRuntime finds no baseline,
        // returns null and only saves a fresh one.
        if (lastRuntimeCleared) {
            OptionStore.deleteOption("lastRuntime");
            lastRuntimeCleared = false;
        }
        return true;
    }

    /**
     * Does nothing but the finally block when the intent has no action. The finally block clears
     * the ResourceRelease indices and trims the database on every path, including the early return
     * and any exception thrown while building the report.
     */
    @Override protected final void collect(DataCache dataCache) {
        try {
            String intentAction = this.intent.getAction();
            if (intentAction != null) {
                Report runtime = null;
                switch (intentAction) {
                    case "com.lanretro.starmobile.ncw.collector.COLLECT_DATA":
                    case "com.lanretro.starmobile.ncw.collector.intent.action.POWER_DISCONNECTED":
                    case "com.lanretro.starmobile.ncw.collector.intent.action.POWER_CONNECTED":
                    case "com.lanretro.starmobile.ncw.collector.intent.action.BATTERY_CHANGED":
                        // The XOR with true negates the comparison, so needDiff is false only for
                        // POWER_CONNECTED. In that case battery uptime, battery realtime, power
                        // usage and per-uid load factor keep their cumulative values, while times
                        // and traffic are still diffed.
                        runtime = this.collectCurrentRuntime(dataCache, true ^ intentAction.equals("com.lanretro.starmobile.ncw.collector.intent.action.POWER_CONNECTED"));
                        break;
                }

                // runtime stays null for any other action, and also when no baseline exists or the
                // diff is rejected. This check uses getList, so the early return leaves the cached
                // lists, the screen events and the SMS and call counters untouched for a later
                // call.
                List<?> list = dataCache.getList("shared_data_battery_drain_info");
                if ((list == null || list.isEmpty()) && runtime == null) {
                    CollectorUtils.logDebug("RuntimeCollector shortcut as there is no battery drain info");
                    return;
                }

                // Without a diff, the report starts from an empty one that carries only the
                // current wall-clock timestamp.
                ReportBuilder runtimeBuilder = Report.newBuilder(runtime == null ? createEmptyRuntime() : runtime);
                List<Snapshot> drains = dataCache.takeList("shared_data_battery_drain_info");
                if (drains != null) {
                    // Each cached snapshot becomes exactly one DeviceStats entry, holding its
                    // screen event, its application list, its sessions and its settings summary,
                    // each part only when present.
                    for (Snapshot batteryDrain : drains) {
                        PayloadBuilder payload = DeviceStats.newBuilder();
                        ScreenEvent screenEvent = batteryDrain.event;
                        if (screenEvent != null) {
                            RuntimeCollector.fillScreenEvent(payload, screenEvent);
                        }

                        if (batteryDrain.getApplications() != null) {
                            for (AppInfo2 app : batteryDrain.getApplications()) {
                                DeviceInfoBuilder infoBuilder = DeviceInfo.newBuilder();
                                if (app.uid != null) {
                                    // uid is boxed and optional; when it is null the kind field
                                    // stays unset.
                                    infoBuilder.setKind(app.uid.intValue());
                                }

                                if (app.pkgName != null) {
                                    // Name and description are written straight into the builder's
                                    // fields instead of through setters, so their presence bits
                                    // 0x10 and 0x20 are set by hand alongside each write.
                                    infoBuilder.presenceBits |= 0x10;
                                    infoBuilder.name = app.pkgName;
                                }

                                if (app.label != null) {
                                    infoBuilder.presenceBits |= 0x20;
                                    infoBuilder.description = app.label;
                                }

                                // state is copied with no null check, unlike the other application
                                // fields.
                                infoBuilder.setSize(app.state);
                                // The three digest strings are replaced by int indices from
                                // ResourceRelease.getOrAddIndex. Each of the three is optional and
                                // set on its own, so a record may carry any subset of them.
                                if (app.extra != null) {
                                    StringRecord digest = app.extra;
                                    if (digest.first != null) {
                                        infoBuilder.setCount(ResourceRelease.getOrAddIndex(digest.first));
                                    }

                                    if (digest.second != null) {
                                        infoBuilder.setOffset(ResourceRelease.getOrAddIndex(digest.second));
                                    }

                                    if (digest.third != null) {
                                        infoBuilder.setLength(ResourceRelease.getOrAddIndex(digest.third));
                                    }
                                }

                                DeviceInfo deviceInfo = infoBuilder.build();
                                if (deviceInfo != null) {
                                    // The list must be made mutable before the direct add to
                                    // payload.deviceInfos; the same pattern is used for
                                    // batteryDrains below.
                                    payload.ensureDeviceInfosIsMutable();
                                    payload.deviceInfos.add(deviceInfo);
                                }
                            }
                        }

                        if (batteryDrain.getSessions() != null) {
                            for (Session drainInfo : batteryDrain.getSessions()) {
                                // A non-numeric session packageName makes buildBatteryDrain throw.
                                // That exception leaves collect through its finally block, so the
                                // report is not saved.
                                DeviceStatus drain = RuntimeCollector.buildBatteryDrain(drainInfo);
                                if (drain != null) {
                                    payload.ensureBatteryDrainsIsMutable();
                                    payload.batteryDrains.add(drain);
                                }
                            }
                        }

                        // Numeric settings become one key/value item each, while all the boolean
                        // settings are packed into a single "boolsettings" item built with
                        // toBitmask.
                        if (batteryDrain.summary != null) {
                            DeviceSettings settings = batteryDrain.summary;
                            DetailListBuilder status = Batch.newBuilder();
                            if (settings.ringVolume != null) {
                                status.addItem(buildKeyValue("RingerVolume", settings.ringVolume.intValue()));
                            }

                            if (settings.brightness != null) {
                                status.addItem(buildKeyValue("ScreenBrightness", settings.brightness.intValue()));
                            }

                            if (settings.musicVolume != null) {
                                status.addItem(buildKeyValue("MediaVolume", settings.musicVolume.intValue()));
                            }

                            if (settings.screenOffTimeout != null) {
                                status.addItem(buildKeyValue("ScreenOffTimeoutValue", settings.screenOffTimeout.intValue()));
                            }

                            if (settings.autoBrightness != null) {
                                // The mode is stored inverted: 0 when autoBrightness is true and 1
                                // when it is false.
                                status.addItem(buildKeyValue("ScreenBrightnessMode", settings.autoBrightness.booleanValue() ? 0L : 1L));
                            }

                            // Example: wifi on (shift 0) sets bits 0 and 1, which gives 3;
                            // bluetooth off (shift 1) sets only bit 2, which gives 4; together
                            // flagSettings is 7. A null setting leaves both of its bits 0, and
                            // shift 3 is not used, so bits 6 and 7 always stay clear.
                            long flagSettings = 0;
                            if (settings.wifiEnabled != null) {
                                flagSettings |= toBitmask(0, settings.wifiEnabled);
                            }

                            if (settings.bluetoothEnabled != null) {
                                flagSettings |= toBitmask(1, settings.bluetoothEnabled);
                            }

                            if (settings.gpsEnabled != null) {
                                flagSettings |= toBitmask(2, settings.gpsEnabled);
                            }

                            if (settings.mobileDataEnabled != null) {
                                flagSettings |= toBitmask(4, settings.mobileDataEnabled);
                            }

                            if (settings.notificationVibrate != null) {
                                flagSettings |= toBitmask(5, settings.notificationVibrate);
                            }

                            if (settings.airplaneMode != null) {
                                flagSettings |= toBitmask(6, settings.airplaneMode);
                            }

                            if (settings.hapticFeedback != null) {
                                flagSettings |= toBitmask(7, settings.hapticFeedback);
                            }

                            if (settings.soundEnabled != null) {
                                flagSettings |= toBitmask(8, settings.soundEnabled);
                            }

                            if (settings.autoRotate != null) {
                                flagSettings |= toBitmask(9 , settings.autoRotate);
                            }

                            if (settings.ringerVibrate != null) {
                                flagSettings |= toBitmask(10, settings.ringerVibrate);
                            }

                            // Added even when every boolean setting is null, in which case the
                            // value is 0.
                            status.addItem(buildKeyValue("boolsettings", flagSettings));
                            Batch batch = status.buildDetailList();
                            if (batch != null) {
                                // Assigned directly, so bit 2 of bitField0 is set by hand to mark
                                // settings as present.
                                payload.settings = batch;
                                payload.bitField0 |= 2;
                            }
                        }

                        DeviceStats deviceStatus = payload.build();
                        if (deviceStatus != null) {
                            runtimeBuilder.addDeviceStatus(deviceStatus);
                        }
                    }

                    // Runs only after every snapshot has been converted; the elements are cleared
                    // first and the emptied list is then passed to clearObject.
                    CollectorUtils.clearObject(CollectorUtils.clearElements(drains), false);
                }

                // Screen events come after the drain snapshots, each as its own DeviceStats entry
                // with no application or session data attached.
                RuntimeCollector.addScreenEvents(runtimeBuilder, dataCache);
                // Each counter defaults to 0 and is narrowed from long to int by intValue. Only
                // positive counts are set, so a zero or missing counter leaves the report field
                // unset.
                int smsReceiving = SettingsStore.getLongSetting("sms_incoming_COUNT", 0L).intValue();
                int smsSending = SettingsStore.getLongSetting("sms_out_going_COUNT", 0L).intValue();
                if (smsSending > 0) {
                    runtimeBuilder.setSmsOutgoingCount(smsSending);
                }

                if (smsReceiving > 0) {
                    runtimeBuilder.setSmsIncomingCount(smsReceiving);
                }

                int callOut = SettingsStore.getLongSetting("call_outgoing_COUNT", 0L).intValue();
                int callIn = SettingsStore.getLongSetting("call_incoming_COUNT", 0L).intValue();
                if (callIn > 0) {
                    runtimeBuilder.setCallIncomingCount(callIn);
                }

                if (callOut > 0) {
                    runtimeBuilder.setCallOutgoingCount(callOut);
                }

                // All four counters are reset before the insert below, so each count goes into one
                // report only; if saving then fails, those counts are not restored.
                SettingsStore.putLongSetting("sms_incoming_COUNT", 0L);
                SettingsStore.putLongSetting("sms_out_going_COUNT", 0L);
                SettingsStore.putLongSetting("call_incoming_COUNT", 0L);
                SettingsStore.putLongSetting("call_outgoing_COUNT", 0L);
                Report finalRuntime = runtimeBuilder.buildReport();
                Log.i("Smrs:ncw", "Saving runtime info...");

                try {
                    // An IOException from compressing or inserting is logged and skipped, and the
                    // pruning step below still runs.
                    byte[] compressed = StoredDataWriter.compress(finalRuntime.toByteArray());
                    ContentValues values = new ContentValues();
                    values.put("time", System.currentTimeMillis());
                    values.put("data", compressed);
                    CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).insert(RuntimeInfoUri.URI, values);
                } catch (IOException e) {
                    CollectorUtils.logErrorWithException("Failed to save full runtime info.", e);
                }

                try {
                    // Removes every row whose time is older than SettingsStore.getNthTimestamp.
                    // Any Throwable is caught here, so a failure only logs and the finally block
                    // then runs as usual.
                    CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(RuntimeInfoUri.URI,
                            "time<?", new String[]{String.valueOf(SettingsStore.getNthTimestamp())});
                } catch (Throwable e) {
                    CollectorUtils.logErrorWithException("clear old runtime info error:", e);
                }
            }

        } finally {
            ResourceRelease.clear();
            trimDatabase();
        }
    }

    /**
     * The event start time becomes the payload time. The five known event types also yield a
     * status record carrying the end time and count, and ScreenOn additionally yields a time
     * range. durationMs and lastTime are placed differently by type: into that range for ScreenOn,
     * and into the payload range for BatteryDownGrade.
     */
    private static void fillScreenEvent(PayloadBuilder payload, ScreenEvent screenEvent) {
        if (screenEvent.startTime != null) {
            payload.setTime(screenEvent.startTime.longValue());
        }

        ConnectorBuilder plugBuilder = PlugStatus.newBuilder();
        TimeRange screenOnRange = null;
        PlugStatus plugStatus;
        EventType eventType;
        // type must not be null, since a switch on a null enum throws NullPointerException; any
        // other unlisted type leaves eventType null and adds no status record.
        switch (screenEvent.type) {
            case ScreenOn:
                eventType = EventType.ScreenOn;
                break;
            case ScreenOff:
                eventType = EventType.ScreenOff;
                break;
            case Plug:
                eventType = EventType.Plug;
                break;
            case UnPlug:
                eventType = EventType.UnPlug;
                break;
            case BatteryDownGrade:
                eventType = EventType.BatteryDownGrade;
                break;
            default:
                eventType = null;
        }

        if (eventType != null) {
            plugBuilder.setType(eventType);
            if (screenEvent.endTime != null) {
                plugBuilder.setTimestamp(screenEvent.endTime.longValue());
            }

            if (screenEvent.count != null) {
                plugBuilder.setPriority(screenEvent.count.intValue());
            }

            // Example: a ScreenOff event with endTime 9000 and count 3 yields a status record with
            // timestamp 9000 and priority 3.
            plugStatus = plugBuilder.build();
        } else {
            plugStatus = null;
        }

        // Only ScreenOn gets a range record; every other type leaves screenOnRange null.
        switch (screenEvent.type) {
            case ScreenOn:
                CacheSettingBuilder rangeBuilder = TimeRange.newBuilder();
                if (screenEvent.durationMs != null) {
                    rangeBuilder.setMaxBytes(screenEvent.durationMs.longValue());
                }

                if (screenEvent.lastTime != null) {
                    rangeBuilder.setTimeoutMs(screenEvent.lastTime.longValue());
                }

                screenOnRange = rangeBuilder.build();
                break;
            default:
                break;
        }

        if (plugStatus != null) {
            payload.plugStatus = plugStatus;
            // Bit 1 marks plugStatus as present, and bit 0x20 below marks screenOnRange.
            payload.bitField0 |= 1;
            // This branch is reached for BatteryDownGrade whenever eventType was mapped, because
            // every known type produces a status record.
            if (screenEvent.type.equals(ScreenEventType.BatteryDownGrade)) {
                if (screenEvent.durationMs != null) {
                    payload.setRangeStart(screenEvent.durationMs.longValue());
                }

                if (screenEvent.lastTime != null) {
                    payload.setRangeEnd(screenEvent.lastTime.longValue());
                }
            }
        }

        if (screenOnRange != null) {
            payload.screenOnRange = screenOnRange;
            payload.bitField0 |= 0x20;
        }
    }

    private static void addScreenEvents(ReportBuilder runtimeBuilder, DataCache dataCache) {
        // Elements are cast to ScreenEvent one by one, so an element of any other type throws
        // ClassCastException partway through the list.
        List events = dataCache.takeList("shared_data_screen_event_info");
        if (events == null) {
            return;
        }

        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            ScreenEvent screenEvent = (ScreenEvent) iterator.next();
            PayloadBuilder statusBuilder = DeviceStats.newBuilder();
            // A fresh builder per event, so each event ends up as a separate DeviceStats entry in
            // the report.
            fillScreenEvent(statusBuilder, screenEvent);
            DeviceStats deviceStatus = statusBuilder.build();
            if (deviceStatus != null) {
                runtimeBuilder.addDeviceStatus(deviceStatus);
            }
        }

        // The processed list is emptied and released once all events have been added.
        CollectorUtils.clearObject(CollectorUtils.clearElements(events), false);
    }

    /**
     * Copies each non-null Session field onto a DeviceStatus builder, turns digest strings into
     * ResourceRelease indices, and adds one usage counter per sensor event plus up to five stat
     * entries.
     */
    private static DeviceStatus buildBatteryDrain(Session batteryDrain) {
        ReportDetailsBuilder drainBuilder = DeviceStatus.newBuilder();
        if (batteryDrain.packageName != null) {
            // packageName is parsed as the uid, so it must hold a decimal integer; any other text
            // throws NumberFormatException, which this class does not catch.
            drainBuilder.setUid(Integer.valueOf(batteryDrain.packageName).intValue());
        }

        if (batteryDrain.rejectCount != null) {
            drainBuilder.setStartTime(batteryDrain.rejectCount.longValue());
        }

        if (batteryDrain.blockCount != null) {
            drainBuilder.setEndTime(batteryDrain.blockCount.longValue());
        }

        if (batteryDrain.score != null) {
            drainBuilder.setDrainPercent(batteryDrain.score.doubleValue());
        }

        if (batteryDrain.acceptCount != null) {
            drainBuilder.setScreenOnTime(batteryDrain.acceptCount.longValue());
        }

        if (batteryDrain.missCount != null) {
            drainBuilder.setLabel(batteryDrain.missCount);
        }

        if (batteryDrain.totalTime != null) {
            drainBuilder.setCpuTime(batteryDrain.totalTime.longValue());
        }

        if (batteryDrain.reportCount != null) {
            drainBuilder.setProcessName(batteryDrain.reportCount);
        }

        if (batteryDrain.detail != null) {
            StringRecord digest = batteryDrain.detail;
            if (digest.first != null) {
                drainBuilder.setPackageDigest(ResourceRelease.getOrAddIndex(digest.first));
            }

            if (digest.second != null) {
                drainBuilder.setContentDigest(ResourceRelease.getOrAddIndex(digest.second));
            }

            if (digest.third != null) {
                drainBuilder.setSignatureDigest(ResourceRelease.getOrAddIndex(digest.third));
            }
        }

        batteryDrain.getSensorEvents();
        // getSensorEvents must return a non-null collection, or this throws. Each SensorData
        // becomes one CacheEntry usage counter.
        Iterator iterator = batteryDrain.getSensorEvents().iterator();

        while (iterator.hasNext()) {
            SensorData counter = (SensorData) iterator.next();
            CacheEntryBuilder entryBuilder = CacheEntry.newBuilder();
            if (counter.type != null) {
                entryBuilder.setCount(counter.type.intValue());
            }

            if (counter.timestamp != null) {
                entryBuilder.setTimestamp(counter.timestamp.longValue());
            }

            if (counter.value != null) {
                entryBuilder.setWeight(counter.value.doubleValue());
            }

            if (counter.typeName != null) {
                entryBuilder.setName(counter.typeName);
            }

            // The built record is null-checked, and the list is made mutable before the direct
            // add.
            CacheEntry entry = entryBuilder.buildRecord();
            if (entry != null) {
                drainBuilder.ensureUsageCountersIsMutable();
                drainBuilder.usageCounters.add(entry);
            }
        }

        // Each positive field becomes a stat entry with a fixed code from 1 to 5. Example:
        // callDuration 30 gives (code 2, total 30), while a null or zero callDuration adds
        // nothing.
        List<CounterRecord> entries = new LinkedList<>();
        if (batteryDrain.topic != null && batteryDrain.topic > 0L) {
            entries.add(buildStatEntry(1, batteryDrain.topic));
        }

        if (batteryDrain.callDuration != null && batteryDrain.callDuration > 0L) {
            entries.add(buildStatEntry(2, batteryDrain.callDuration));
        }

        if (batteryDrain.callerType != null && batteryDrain.callerType > 0L) {
            entries.add(buildStatEntry(3, batteryDrain.callerType));
        }

        if (batteryDrain.callTime != null && batteryDrain.callTime > 0L) {
            entries.add(buildStatEntry(4, batteryDrain.callTime));
        }

        if (batteryDrain.classification != null && batteryDrain.classification > 0L) {
            entries.add(buildStatEntry(5, batteryDrain.classification));
        }

        drainBuilder.addAllStats(entries);
        // buildChecked produces the final DeviceStatus; collect drops any null result.
        return drainBuilder.buildChecked();
    }

    /**
     * The code goes into the count field and the value into the total field of one CounterRecord.
     */
    private static CounterRecord buildStatEntry(int code, long total) {
        CounterBuilder counter = CounterRecord.newBuilder();
        counter.setCount(code);
        counter.setTotal(total);
        return counter.build();
    }

    /**
     * The key is written directly into the text field, so presence bit 1 is set by hand; the value
     * is stored through setTimestamp.
     */
    private static VersionInfo buildKeyValue(String key, long value) {
        LabelBuilder keyValueBuilder = VersionInfo.newBuilder();
        keyValueBuilder.presenceBits |= 1;
        keyValueBuilder.text = key;
        keyValueBuilder.setTimestamp(value);
        return keyValueBuilder.build();
    }

    // Two bits per setting: the lower one marks the setting as present, the upper one holds its value.
    private static long toBitmask(final int shift, boolean value) {
        long settingBitmask = 0L;
        // Addition binds tighter than shift, so the value bit is 1 << ((shift << 1) + 1). Example:
        // shift 2 gives a presence bit of 16 and a value bit of 32, so true yields 48. Shift 10
        // reaches bit 21, which still fits in an int.
        settingBitmask |= 1 << (shift << 1);
        if (value) {
            settingBitmask |= 1 << (shift << 1) + 1;
        }

        return settingBitmask;
    }

    /**
     * Builds a cumulative snapshot and returns its difference from the saved baseline. The result
     * is null when there is no baseline, when the baseline does not parse, or when the diff is
     * rejected. The finally block saves every snapshot that was built as the next baseline, even
     * when the returned diff is null.
     */
    private Report collectCurrentRuntime(DataCache dataCache, boolean needDiff) {

        Report runtime = null;
        try {
            CollectorUtils.logInfoIfDebug("Creating current runtime info...");
            ReportBuilder runtimeBuilder = Report.newBuilder(createEmptyRuntime());
            runtimeBuilder.setTimestamp(System.currentTimeMillis());
            runtimeBuilder.setElapsedRealtime(SystemClock.elapsedRealtime());
            runtimeBuilder.setUptime(SystemClock.uptimeMillis());
            // Marks the snapshot as cumulative; createDiffRuntimeInfo clears this flag and
            // presence bit 1 on the diff it returns.
            runtimeBuilder.setCumulative(true);
            BatteryStatsProxy lastBatteryUsageInfo = PowerUsageUtils.getBatteryStats();
            List<AppPowerEntry> samples = PowerUsageUtils.getPowerUsageList(true);
            // When either value is missing, no uid records are created, and the network, pid and
            // crash data below are added without battery times or power.
            if (lastBatteryUsageInfo != null && samples != null) {
                // elapsedTime holds uptimeMillis and batteryTime holds elapsedRealtime. Both are
                // passed in microseconds and the results are divided back to milliseconds.
                // Example: 5000 ms is passed as 5,000,000, and a result of 4,200,000 is stored as
                // 4200.
                long elapsedTime = SystemClock.uptimeMillis();
                long batteryTime = SystemClock.elapsedRealtime();

                int statsType = BatteryStatsProxy.getStatsTotal();
                long batteryRealtime = lastBatteryUsageInfo.computeBatteryRealtime(batteryTime * 1000L, statsType) / 1000L;
                // Only positive values are set. An unset field keeps its presence bit clear, which
                // later stops createDiffRuntimeInfo from subtracting the baseline for it.
                if (batteryRealtime > 0L) {
                    runtimeBuilder.setBatteryRealtime(batteryRealtime);
                }

                long batteryUptime = lastBatteryUsageInfo.computeBatteryUptime(elapsedTime * 1000L, statsType) / 1000L;
                if (batteryUptime > 0L) {
                    runtimeBuilder.setBatteryUptime(batteryUptime);
                }

                long screenOffUptime = lastBatteryUsageInfo.computeUptime(elapsedTime * 1000L, statsType) / 1000L;
                if (screenOffUptime > 0L) {
                    runtimeBuilder.setScreenOffUptime(screenOffUptime);
                }

                long screenOffRealtime = lastBatteryUsageInfo.computeRealtime(batteryTime * 1000L, statsType) / 1000L;
                if (screenOffRealtime > 0L) {
                    runtimeBuilder.setScreenOffRealtime(screenOffRealtime);
                }

                // Total power comes from the power profile, not from summing the per-app entries
                // below.
                runtimeBuilder.setPowerUsage(PowerUsageUtils.buildPowerProfile().totalPower);
                Set<Integer> runningUids = PowerUsageUtils.getSystemUids();
                Iterator<AppPowerEntry> runningApps = samples.iterator();

                while (runningApps.hasNext()) {
                    AppPowerEntry app = runningApps.next();
                    CacheStatusBuilder uidBuilder;
                    // An app with a uid proxy whose uid is not in the system set is recorded
                    // directly with its uid and power. Apps without a proxy, or with a system uid,
                    // go through buildUidRuntime, and are dropped when that returns null.
                    if (app.uidProxy != null && !runningUids.contains(app.uidProxy.getUid())) {
                        uidBuilder = CacheStatus.newBuilder();
                        uidBuilder.setVersion(app.uidProxy.getUid());
                        uidBuilder.setLoadFactor(app.power);
                    } else {
                        uidBuilder = buildUidRuntime(app);
                    }

                    if (uidBuilder != null) {
                        runtimeBuilder.addUidRuntime(uidBuilder.build());
                    }
                }

                // Each cached source that is present rewrites the uid list through
                // forEachUidRuntime, in a fixed order: TCP, then sensor, then process.
                EntryMap tcpConnection = dataCache.getValue("shared_data_tcp_connection_info", EntryMap.class);
                if (tcpConnection != null) {
                    RuntimeCollector.forEachUidRuntime(runtimeBuilder, new TcpSectionWriter(this, tcpConnection));
                }

                SensorEventStore sensorUsage = dataCache.getValue("shared_data_sensor_usage_info", SensorEventStore.class);
                if (sensorUsage != null) {
                    forEachUidRuntime(runtimeBuilder, new SensorUsageSectionWriter(this, sensorUsage));
                }

                RecordStore processInfo = dataCache.getValue("shared_data_process_info", RecordStore.class);
                if (processInfo != null) {
                    forEachUidRuntime(runtimeBuilder, new ProcessSectionWriter(this, processInfo));
                }
            }

            // Read outside the battery-stats block, so traffic is recorded even without battery
            // stats. Totals add mobile to wifi. Example: wifiRx 100 and mobileRx 50 give totalRx
            // 150.
            CounterMap networkUsage = dataCache.getValue("shared_data_network_usage_info", CounterMap.class);
            if (networkUsage != null) {
                long wifiRx = networkUsage.totalFor(0, 1);
                long wifiTx = networkUsage.totalFor(0, 0);
                long mobileRx = networkUsage.totalFor(1, 1);
                long mobileTx = networkUsage.totalFor(1, 0);
                runtimeBuilder.setWifiRxBytes(wifiRx);
                runtimeBuilder.setWifiTxBytes(wifiTx);
                runtimeBuilder.setTotalRxBytes(wifiRx + mobileRx);
                runtimeBuilder.setTotalTxBytes(wifiTx + mobileTx);
                this.forEachUidRuntime(runtimeBuilder, new NetworkStatsSectionWriter(this, networkUsage));
            }

            // This pass runs on every call, even when no uid records exist.
            forEachUidRuntime(runtimeBuilder, new PidSectionWriter(this));
            // queryCrashCounts deletes the logged rows after reading them, so each crash count
            // reaches only one snapshot.
            Iterator<CrashCount> crashCountIterator = queryCrashCounts().iterator();

            while (crashCountIterator.hasNext()) {
                CrashCount pkgCrashCount = crashCountIterator.next();
                DetailBuilder pkgCrashCountBuilder = Counters.newBuilder();
                StringRecord digest = AppPackage.getDigestForPackage(pkgCrashCount.packageName);
                // The digest indices are set only when the stored digest string matches the
                // package's current first digest; otherwise only the count is reported.
                if (pkgCrashCount.digest.equals(digest.first)) {
                    pkgCrashCountBuilder.setKind(ResourceRelease.getOrAddIndex(digest.second));
                    pkgCrashCountBuilder.setCode(ResourceRelease.getOrAddIndex(digest.first));
                }

                pkgCrashCountBuilder.setWeight(pkgCrashCount.count);
                Counters crashCounters = pkgCrashCountBuilder.buildDetail();
                runtimeBuilder.ensureCountersIsMutable();
                runtimeBuilder.counters.add(crashCounters);
            }

            runtime = runtimeBuilder.buildReport();
            if (runtime == null) {
                return null;
            } else {
                CollectorUtils.logInfoIfDebug("Reading last runtime info...");
                // A missing or unreadable baseline means no diff is returned, but the finally
                // block still stores this snapshot.
                Report lastRuntime = loadLastRuntime();
                return lastRuntime == null ? null : createDiffRuntimeInfo(lastRuntime, runtime, needDiff);
            }
        } finally {
            if (runtime != null) {
                saveLastRuntime(runtime);
            }

        }
    }

    /**
     * Each uid record is copied into a builder keyed by its status field as a string, the list is
     * cleared, and prepare sees the whole map. Every builder is then written and added back. A
     * duplicate uid keeps only its last record, and the new order follows HashMap iteration.
     */
    private static void forEachUidRuntime(ReportBuilder runtimeBuilder, SectionWriter writer) {
        Map<String, CacheStatusBuilder> patches = new HashMap<>();
        Iterator<CacheStatus> uidIterator = Collections.unmodifiableList(runtimeBuilder.uidRuntimes).iterator();

        while (uidIterator.hasNext()) {
            CacheStatus uidRuntime = uidIterator.next();
            patches.put(Integer.toString(uidRuntime.status), CacheStatus.newBuilder(uidRuntime));
        }

        // The list must be cleared before the patched records are added back, or each uid would
        // appear twice.
        runtimeBuilder.clearUidRuntimes();
        writer.prepare(patches);
        Iterator<String> keyIterator = patches.keySet().iterator();

        while (keyIterator.hasNext()) {
            String uid = keyIterator.next();
            CacheStatusBuilder patch = patches.get(uid);
            writer.write(uid, patch);
            runtimeBuilder.addUidRuntime(patch.build());
        }
    }

    private static Report loadLastRuntime() {
        // A null or unparseable option makes this return null, which skips the diff for this call.
        byte[] pbs = OptionStore.getOption("lastRuntime");
        if (pbs == null) {
            return null;
        } else {
            try {
                return Report.parseFrom(pbs);
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    private static void saveLastRuntime(Report message) {
        // Also stamps the time of the last runtime save in CollectorStatus.
        OptionStore.putOption("lastRuntime", message.toByteArray());
        CollectorStatus.setLastRuntimeTime(System.currentTimeMillis());
    }

    /**
     * Reads every logged item, keeps rows whose package_digest contains '-', and takes the text
     * before the first '-' as the package name. Example: "pkg-abc" gives package "pkg" with the
     * full string as its digest. The count is narrowed to int.
     */
    private static List<CrashCount> queryCrashCounts() {
        List<CrashCount> crashCounts = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(LoggedItemsContract.loggedItems, null, null, null, null);
            if (cursor == null) {
                return crashCounts;
            }

            int columnIndexPackageDigest = cursor.getColumnIndex("package_digest");
            int columnIndexCrashCount = cursor.getColumnIndex("crash_count");

            while (cursor.moveToNext()) {
                String packageDigest = cursor.getString(columnIndexPackageDigest);
                long crashCount = cursor.getLong(columnIndexCrashCount);
                int index = packageDigest.indexOf("-");
                if (index >= 0) {
                    CrashCount pkgCrashCount = new CrashCount();
                    pkgCrashCount.digest = packageDigest;
                    pkgCrashCount.packageName = packageDigest.substring(0, index);
                    pkgCrashCount.count = (int) crashCount;
                    crashCounts.add(pkgCrashCount);
                }
            }

            // The whole table is emptied after reading, including rows skipped for lacking '-'. If
            // anything throws before this point, the rows stay, the error is logged and the
            // partial list is returned.
            CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(LoggedItemsContract.loggedItems, null, null);
        } catch (Throwable e) {
            CollectorUtils.logErrorWithException("Query crash count info error.", e);
        } finally {
            if (cursor != null) {
                // Closed on every path, including the early return and any caught error.
                cursor.close();
            }

        }

        return crashCounts;
    }

    /**
     * Reads the uid of the pid found for processWithMaxEnergy. Returns null when there is no such
     * process, no uid can be read, or the text is not an integer.
     */
    private static CacheStatusBuilder buildUidRuntime(AppPowerEntry app) {
        String uid = app.processWithMaxEnergy == null ? null : ProcUtils.readUid(PowerUsageUtils.getProcessPid(app.processWithMaxEnergy));
        if (uid == null) {
            return null;
        } else {
            int parsedUid;
            try {
                parsedUid = Integer.parseInt(uid);
            } catch (NumberFormatException e) {
                return null;
            }
            CacheStatusBuilder uidRecord = CacheStatus.newBuilder();
            uidRecord.setVersion(parsedUid);
            uidRecord.setLoadFactor(app.power);
            return uidRecord;
        }
    }

    /**
     * Skips the check when the last one was less than 172800000 ms (48 hours) ago. A stored time
     * that lies in the future is reset to now, without trimming.
     */
    private static void trimDatabase() {
        long lastSizeLimitCheckTime = CollectorStatus.getLastDbCheckTime();
        long now = System.currentTimeMillis();
        if (lastSizeLimitCheckTime > now) {
            CollectorStatus.setLastDbCheckTime(now);
        } else {
            // A stored time of 0 or less means no earlier check, so the size check always runs.
            if (lastSizeLimitCheckTime > 0L && now - lastSizeLimitCheckTime <= 172800000L) {
                return;
            }

            long databaseFileSize = CollectorDataProvider.getDatabaseFilesSize(CollectorManager.getContext());
            // Above 8388608 bytes (8 MiB), all runtime and package rows are deleted. The check
            // time is not updated here, so the next call measures again.
            if (databaseFileSize > 8388608L) {
                CollectorUtils.logWarning("NCW database size is too large:" + databaseFileSize / 1024L + "K. Remove all data!");
                CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(RuntimeInfoUri.URI, null, null);
                CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(PackageInfoUri.URI, null, null);
                return;
            }

            int packagesCount = 0;
            // count(*) yields one row; a null cursor or empty result leaves the count at 0.
            Cursor cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(PackageInfoUri.URI, new String[]{"count(*)"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    packagesCount = cursor.getInt(0);
                }

                cursor.close();
            }

            int runtimeCount = 0;
            cursor = CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).query(RuntimeInfoUri.URI, new String[]{"count(*)"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    runtimeCount = cursor.getInt(0);
                }

                cursor.close();
            }

            CollectorStatus.putStat("ncw_db_size", databaseFileSize);
            CollectorStatus.putStat("pkg_info_cnt", packagesCount);
            CollectorStatus.putStat("runtime_info_cnt", runtimeCount);
            // At 4194304 bytes (4 MiB) or more the database is vacuumed and the new size is
            // logged. Example: 5 MiB is vacuumed, while 3 MiB is only logged.
            if (databaseFileSize >= 4194304L) {
                Log.i("Smrs:ncw", "NCW database size is " + databaseFileSize / 1024L + "K, do vacuum!");
                CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).vacuum();
                long shrinkedDatabaseSize = CollectorDataProvider.getDatabaseFilesSize(CollectorManager.getContext());
                Log.i("Smrs:ncw", "NCW database size is shrinked to" + shrinkedDatabaseSize / 1024L + "K!");
            } else {
                Log.i("Smrs:ncw", "NCW database size is " + databaseFileSize / 1024L + "K");
            }

            // Recorded only after a full check, so the 48-hour wait starts from here.
            CollectorStatus.setLastDbCheckTime(now);
        }
    }

    /**
     * Adds to patch each process entry of the current uid. An entry with no match in the last uid
     * is added unchanged. A matched entry is turned into field differences, and entries with no
     * change are left out.
     */
    private static void diffProcessInfo(CacheStatus lastUid, CacheStatus currentUid, CacheStatusBuilder patch) {

        // 遍历进程信息
        for (Record regionInfoNew : currentUid.entries) {

            // 找到之前进程信息中对应的记录
            Record regionInfoOld = null;
            String label = regionInfoNew.hasLabel() ? regionInfoNew.getLabel() : null;
            for (Record lastProcessInfo : lastUid.entries) {
                // Matching is by label, where an unlabeled entry matches the first unlabeled old
                // entry. The first match wins.
                if ((lastProcessInfo.hasLabel() && lastProcessInfo.getLabel().equals(label)) || (!lastProcessInfo.hasLabel() && label == null)) {
                    regionInfoOld = lastProcessInfo;
                    break;
                }
            }

            if (regionInfoOld != null) {
                // When start and end are both unchanged, the entry is left out of the patch
                // entirely.
                if (regionInfoNew.startTime == regionInfoOld.startTime && regionInfoNew.endTime == regionInfoOld.endTime) {
                    continue;
                }

                // 两次进程信息的记录一致，且部分字段值不等，认为需要取两者差值
                CachePageBuilder regionBuilderDiff = Record.newBuilderFrom(regionInfoNew);

                // 计算差值
                if (regionInfoNew.hasStartTime()) {
                    // Example: old startTime 100 and new 160 give offset 60. A difference of 0
                    // then clears bit 0x02, so the field reads as unset.
                    regionBuilderDiff.setOffset(regionInfoNew.startTime - regionInfoOld.startTime);
                }
                if (regionBuilderDiff.offset_ == 0L) {
                    regionBuilderDiff.bitField0 &= ~0x02;
                    regionBuilderDiff.offset_ = 0L;
                }

                if (regionInfoNew.hasEndTime()) {
                    regionBuilderDiff.setSize(regionInfoNew.endTime - regionInfoOld.endTime);
                }
                if (regionBuilderDiff.size_ == 0L) {
                    regionBuilderDiff.bitField0 &= ~0x04;
                    regionBuilderDiff.size_ = 0L;
                }

                if (regionInfoNew.hasScore()) {
                    regionBuilderDiff.setRatio(regionInfoNew.score - regionInfoOld.score);
                }
                if (regionBuilderDiff.ratio_ <= 1E-8) {
                    regionBuilderDiff.bitField0 &= ~0x10;
                    regionBuilderDiff.ratio_ = 0D;
                }

                if (regionInfoNew.hasLevel()) {
                    regionBuilderDiff.setPriority(regionInfoNew.level - regionInfoOld.level);
                }
                if (regionBuilderDiff.priority_ == 0) {
                    regionBuilderDiff.bitField0 &= ~0x20;
                    regionBuilderDiff.priority_ = 0;
                }

                // A matched entry with a negative offset, size or priority difference is not added
                // to the patch.
                if (regionBuilderDiff.offset_ < 0L || regionBuilderDiff.size_ < 0L || regionBuilderDiff.ratio_ <= 1E-8 || regionBuilderDiff.priority_ < 0) {
                    CollectorUtils.logDebug("Skip negative values in uid process info!");
                    continue;
                }

                // The diff is also dropped when all of the fields are zero.
                if (regionBuilderDiff.offset_ == 0L && regionBuilderDiff.size_ == 0L && regionBuilderDiff.ratio_ <= 1E-8 && regionBuilderDiff.priority_ == 0) {
                    CollectorUtils.logDebug("Skip all zero values in uid process info!");
                    continue;
                }

                // The per-index values are rebuilt as differences only when the old record holds
                // more than one value. The index runs over the old size and stops at the end of
                // the new record's values.
                regionBuilderDiff.tags_ = Collections.emptyList();
                regionBuilderDiff.bitField0 &= ~0x08;
                int size = regionInfoOld.codes.size();
                if (size > 1) {
                    // Example: old codes [10, 20, 30] and new codes [15, 26] give tags [5, 6].
                    // When the old entry has a single value, the tags stay empty.
                    for (int i = 0; i < size && i < regionInfoNew.codes.size(); ++i) {
                        regionBuilderDiff.addTag(regionInfoNew.codes.get(i) - regionInfoOld.codes.get(i));
                    }
                }

                regionInfoNew = regionBuilderDiff.build();
            }

            // Reached for unmatched entries, which are added unchanged, and for matched entries
            // whose difference passed the checks.
            patch.addPage(regionInfoNew);
        }
    }

    /**
     * Matches network counters by kind. Only counters found in both uids whose timestamp field
     * changed produce a difference; counters that exist only in the current uid are not copied.
     */
    private static void diffUidNetworkInfo(CacheStatus lastUid, CacheStatus currentUid, CacheStatusBuilder patch) {

        // 遍历出网络计数
        for (CacheEntry networkCountNew : currentUid.files) {
            int networkId = networkCountNew.kind_;
            CacheEntry networkCountOld = null;

            // 找到之前网络计数中对应的应用记录
            for (CacheEntry lastNetworkCount : lastUid.files) {
                if (lastNetworkCount.kind_ == networkId) {
                    networkCountOld = lastNetworkCount;
                    break;
                }
            }

            // 数值的总次数不相等，认为应用网络上下传情况有变化
            if (networkCountOld != null && networkCountOld.timestamp_ != networkCountNew.timestamp_) {
                CacheEntryBuilder networkBuilderDiff = CacheEntry.newBuilder();
                String networkName = SensorData.typeNameOf(networkId);
                // Counters whose kind has no type name are skipped entirely.
                if (networkName == null) {
                    continue;
                }

                networkBuilderDiff.setCount(networkId);
                if (networkCountNew.hasTimestamp()) {
                    // Example: old timestamp 40 and score 2.5 with new 55 and 3.0 give timestamp
                    // 15 and weight 0.5.
                    networkBuilderDiff.setTimestamp(networkCountNew.timestamp_ - networkCountOld.timestamp_);
                }
                if (networkCountNew.hasScore()) {
                    networkBuilderDiff.setWeight(networkCountNew.score_ - networkCountOld.score_);
                }

                networkBuilderDiff.setName(networkName);
                // A weight of zero or less clears bit 0x04 and resets the weight to 0.0, while the
                // entry itself is still added.
                if (networkBuilderDiff.weight <= 0.0) {
                    networkBuilderDiff.bitField &= ~0x04;
                    networkBuilderDiff.weight = 0.0;
                }

                patch.addEntry(networkBuilderDiff.buildRecord());
            }
        }
    }

    /**
     * Subtracts the baseline from each field whose presence bit is set in the current snapshot. It
     * returns null for negative screen-off times, any negative total, a NaN power value, or
     * all-zero battery and traffic differences. Otherwise it clears the cumulative flag and
     * rebuilds the uid list as per-uid differences.
     */
    private static Report createDiffRuntimeInfo(Report lastRuntime, Report currentRuntime, boolean needDiff) {
        CollectorUtils.logInfoIfDebug("Calculating diff runtime info...");
        ReportBuilder runtimeBuilder = Report.newBuilder(currentRuntime);
        // The presence bits were set only for values that were positive when the snapshot was
        // built, so an unset field keeps its default and is not subtracted.
        if ((runtimeBuilder.bitField0 & 2) == 2) {
            runtimeBuilder.setScreenOffUptime(runtimeBuilder.screenOffUptime - lastRuntime.screenOffUptime);
        }

        if ((runtimeBuilder.bitField0 & 4) == 4) {
            runtimeBuilder.setScreenOffRealtime(runtimeBuilder.screenOffRealtime - lastRuntime.screenOffRealtime);
        }

        if ((runtimeBuilder.bitField0 & 8) == 8 && needDiff) {
            runtimeBuilder.setBatteryUptime(runtimeBuilder.batteryUptime - lastRuntime.batteryUptime);
        }

        if ((runtimeBuilder.bitField0 & 0x10) == 16 && needDiff) {
            runtimeBuilder.setBatteryRealtime(runtimeBuilder.batteryRealtime - lastRuntime.batteryRealtime);
        }

        String reason;
        // Example: a baseline screenOffRealtime of 5000 and a current value of 3000 give -2000,
        // and the whole diff is rejected.
        if (runtimeBuilder.screenOffRealtime < 0L || runtimeBuilder.screenOffUptime < 0L) {
            reason = "Diff runtime, battery time diff abnormal.";
            CollectorUtils.logDebug(reason);
            return null;
        } else {
            if ((runtimeBuilder.bitField0 & 64) == 64 && needDiff) {
                runtimeBuilder.setPowerUsage(runtimeBuilder.powerUsage - lastRuntime.powerUsage);
            }

            if ((runtimeBuilder.bitField0 & 128) == 128) {
                runtimeBuilder.setTotalTxBytes(runtimeBuilder.totalTxBytes - lastRuntime.totalTxBytes);
            }

            if ((runtimeBuilder.bitField0 & 256) == 256) {
                runtimeBuilder.setTotalRxBytes(runtimeBuilder.totalRxBytes - lastRuntime.totalRxBytes);
            }

            if ((runtimeBuilder.bitField0 & 1024) == 1024) {
                runtimeBuilder.setWifiRxBytes(runtimeBuilder.wifiRxBytes - lastRuntime.wifiRxBytes);
            }

            if ((runtimeBuilder.bitField0 & 512) == 512) {
                runtimeBuilder.setWifiTxBytes(runtimeBuilder.wifiTxBytes - lastRuntime.wifiTxBytes);
            }

            // The screen-off times are not part of the zero check below, so a diff in which only
            // they changed is rejected as empty.
            if (runtimeBuilder.screenOffUptime >= 0L && runtimeBuilder.screenOffRealtime >= 0L && runtimeBuilder.batteryRealtime >= 0L
                    && runtimeBuilder.batteryUptime >= 0L && runtimeBuilder.totalTxBytes >= 0L && runtimeBuilder.totalRxBytes >= 0L
                    && runtimeBuilder.wifiRxBytes >= 0L && runtimeBuilder.wifiTxBytes >= 0L) {
                if (Double.isNaN(runtimeBuilder.powerUsage)) {
                    return null;
                } else if (runtimeBuilder.batteryUptime != 0L || runtimeBuilder.batteryRealtime != 0L || runtimeBuilder.totalTxBytes != 0L
                        || runtimeBuilder.totalRxBytes != 0L || runtimeBuilder.wifiRxBytes != 0L || runtimeBuilder.wifiTxBytes != 0L) {
                    // Bit 1 and the cumulative flag are cleared together, marking the result as a
                    // difference rather than a snapshot.
                    runtimeBuilder.bitField0 &= ~1;
                    runtimeBuilder.cumulative = false;

                    runtimeBuilder.clearUidRuntimes();
                    // Baseline uid records are keyed by their status field; when a uid repeats,
                    // its last record wins.
                    SparseArray<CacheStatus> lastUidRuntimeList = new SparseArray<>();

                    for (CacheStatus aLastApplicationInfo : lastRuntime.scanReports) {
                        lastUidRuntimeList.put(aLastApplicationInfo.status, aLastApplicationInfo);
                    }

                    // 遍历当前uid记录，找查找并逐个进行差值计算
                    for (CacheStatus aCurrentApplicationInfo : currentRuntime.scanReports) {
                        CacheStatus lastApplicationInfo = lastUidRuntimeList.get(aCurrentApplicationInfo.status);
                        // A uid missing from the baseline is added whole, with its cumulative
                        // values.
                        if (lastApplicationInfo == null) {
                            runtimeBuilder.addUidRuntime(aCurrentApplicationInfo);
                            continue;
                        }

                        CacheStatusBuilder uid = CacheStatus.newBuilder(aCurrentApplicationInfo);
                        if (aCurrentApplicationInfo.hasUpdatedAt()) {
                            uid.setExpiry(aCurrentApplicationInfo.updatedAt - lastApplicationInfo.updatedAt);
                        }
                        if (aCurrentApplicationInfo.hasTotalBytes()) {
                            uid.setEvictions(aCurrentApplicationInfo.totalBytes - lastApplicationInfo.totalBytes);
                        }
                        if (aCurrentApplicationInfo.hasCreatedAt()) {
                            uid.setMaxAge(aCurrentApplicationInfo.createdAt - lastApplicationInfo.createdAt);
                        }
                        if (aCurrentApplicationInfo.hasFileCount()) {
                            uid.setTtl(aCurrentApplicationInfo.fileCount - lastApplicationInfo.fileCount);
                        }
                        // The load factor is diffed only when needDiff is true; otherwise the
                        // current value is kept.
                        if (aCurrentApplicationInfo.hasScore() && needDiff) {
                            uid.setLoadFactor(aCurrentApplicationInfo.score - lastApplicationInfo.score);
                        }

                        CacheStatus diffUid;
                        // Any negative difference drops the uid. The load factor is tested with
                        // !(x < 0), so a NaN value passes this check.
                        if (uid.expiry_ >= 0L && uid.evictions_ >= 0L && uid.maxAge_ >= 0L && uid.ttl_ >= 0L && !(uid.loadFactor_ < 0D)) {
                            new StringBuilder("createDiffUidRuntimeInfo, network:").append(uid.evictions_).append(",").append(uid.ttl_)
                                    .append(",").append(uid.expiry_).append(",").append(uid.maxAge_);
                            CollectorStatus.isVerbose();

                            String packageName = AppPackage.getPackageNameForUid(aCurrentApplicationInfo.status);
                            // A uid whose differences are all zero, with a load factor of 1E-8 or
                            // less, is dropped.
                            if (uid.loadFactor_ <= 1E-8 && uid.evictions_ == 0L && uid.ttl_ == 0L && uid.expiry_ == 0L && uid.maxAge_ == 0L) {
                                new StringBuilder("createDiffUidRuntimeInfo skip empty values of uid:").append(aCurrentApplicationInfo.status);
                                CollectorStatus.isVerbose();
                                diffUid = null;
                            } else {
                                if (packageName != null) {
                                    "createDiffUidRuntimeInfo, pkgname:".concat(String.valueOf(packageName));
                                    CollectorStatus.isVerbose();
                                }

                                // Pages and entries are emptied, with their bits cleared, so the
                                // two diff helpers below refill them with changed items only.
                                uid.pages_ = Collections.emptyList();
                                uid.bitField0 &= ~0x40;
                                uid.entries_ = Collections.emptyList();
                                uid.bitField0 &= ~0x80;

                                // 计算进程信息的差值
                                diffProcessInfo(lastApplicationInfo, aCurrentApplicationInfo, uid);

                                // 计算网络计数的差值
                                diffUidNetworkInfo(lastApplicationInfo, aCurrentApplicationInfo, uid);
                                // For an installed package the size values are added, each only
                                // when positive; a null result drops the uid altogether.
                                if (packageName != null && AppPackage.isInstalled(packageName)) {
                                    TimeRecord usageTime = AppPackage.getPackageSizes(packageName);
                                    if (usageTime == null) {
                                        diffUid = null;
                                    } else {
                                        if (usageTime.startTime != null && usageTime.startTime > 0L) {
                                            uid.setOffset(usageTime.startTime.longValue());
                                        }

                                        if (usageTime.endTime != null && usageTime.endTime > 0L) {
                                            uid.setLifetime(usageTime.endTime.longValue());
                                        }

                                        if (usageTime.totalTime != null && usageTime.totalTime > 0L) {
                                            uid.setDeadline(usageTime.totalTime.longValue());
                                        }

                                        diffUid = uid.build();
                                    }
                                } else {
                                    diffUid = uid.build();
                                }
                            }
                        } else {
                            CollectorUtils.logDebug("Diff runtime, skip negative values in uid runtime info");
                            diffUid = null;
                        }

                        if (diffUid != null) {
                            runtimeBuilder.addUidRuntime(diffUid);
                        }
                    }

                    CollectorUtils.logInfoIfDebug("create diff ok.");
                    return runtimeBuilder.buildReport();
                } else {
                    reason = "Diff runtime, skip empty values";
                    CollectorUtils.logDebug(reason);
                    return null;
                }
            } else {
                reason = "Diff runtime, total traffic values abnormal.";
                CollectorUtils.logDebug(reason);
                return null;
            }
        }
    }

    /**
     * A report holding only the current wall-clock timestamp; collect and collectCurrentRuntime
     * use it as their starting point.
     */
    private static Report createEmptyRuntime() {
        ReportBuilder runtimeBuilder = Report.newBuilder();
        runtimeBuilder.setTimestamp(System.currentTimeMillis());
        return runtimeBuilder.buildReport();
    }

    public static void clearRuntimeData() {
        // Deletes every row in the runtime-info table, with no time filter.
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext()).delete(RuntimeInfoUri.URI, null, null);
    }

    /**
     * Finds the package for the uid and, only when isApkForPackage is true, stores each non-null
     * digest string as a ResourceRelease index in the size-limit, capacity and threshold fields.
     */
    static void fillPackageDigest(CacheStatusBuilder uidBuilder, int uid) {
        String packageName = AppPackage.getPackageNameForUid(uid);
        if (packageName != null) {
            AppPackage packageHelper = AppPackage.forPackage(packageName, 0);
            if (packageHelper != null) {
                if (!packageHelper.isApkForPackage()) {
                    return;
                }
                StringRecord digest = packageHelper.collectDigest();
                if (digest != null) {
                    if (digest.first != null) {
                        uidBuilder.setSizeLimit(ResourceRelease.getOrAddIndex(digest.first));
                    }
                    if (digest.second != null) {
                        uidBuilder.setCapacity(ResourceRelease.getOrAddIndex(digest.second));
                    }
                    if (digest.third != null) {
                        uidBuilder.setThreshold(ResourceRelease.getOrAddIndex(digest.third));
                    }
                }
            }
        }
    }
}
