/*
 * Serializable per-package set of usage and call counters with a list of sensor readings. diff
 * turns two cumulative Sessions for the same package into one Session of the changes between them,
 * or null when the change is empty or a checked counter went down. perform clears every field so
 * that the object can be reused.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class Session extends DiffBase<Session> implements Callback, Serializable {
    public String packageName = null;
    public Double score = null;
    public Long totalTime = null;
    public Long acceptCount = null;
    public Long rejectCount = null;
    public Long missCount = null;
    public Long blockCount = null;
    public Long reportCount = null;
    public Long callDuration = null;
    public Long callTime = null;
    public Long classification = null;
    public Long callerType = null;
    public Long topic = null;
    public StringRecord detail = null;
    public List<SensorData> sensorEvents = new LinkedList<>();

    public Session() {
    }

    public Session(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void perform() {
        packageName = null;
        score = null;
        totalTime = null;
        acceptCount = null;
        rejectCount = null;
        missCount = null;
        blockCount = null;
        reportCount = null;
        callDuration = null;
        callTime = null;
        classification = null;
        callerType = null;
        topic = null;
        CollectorUtils.clearShallow((Object) sensorEvents);
        detail = null;
    }

    /**
     * Returns null if data2 is null, either package name is null, or the package names differ.
     */
    public final Session diff(final Session data2) {
        if (data2 == null) {
            return null;
        }
        if (packageName == null) {
            return null;
        }
        if (data2.packageName == null) {
            return null;
        }
        if (!packageName.equals(data2.packageName)) {
            return null;
        }

        Session ret = new Session(this.packageName);
        // Both maps are built before any subtraction, and each is keyed by sensor type name.
        Map<String, SensorData>sensorEvents1 = buildSensorMap();
        Map<String, SensorData>sensorEvents2 = data2.buildSensorMap();

        try {
            // The Double overload of diffChecked is reached through SensorData, and it resolves to
            // the inherited static DiffBase method.
            ret.score = SensorData.diffChecked(score, data2.score, true);
            // Any of these seven checked fields being smaller in this session than in data2
            // throws, and the catch below turns that into a null result; for example, acceptCount
            // 3 against 4 discards the whole diff.
            ret.totalTime = diffChecked(totalTime, data2.totalTime, true);
            ret.acceptCount = diffChecked(acceptCount, data2.acceptCount, true);
            ret.rejectCount = diffChecked(rejectCount, data2.rejectCount, true);
            ret.missCount = diffChecked(missCount, data2.missCount, true);
            ret.blockCount = diffChecked(blockCount, data2.blockCount, true);
            ret.reportCount = diffChecked(reportCount, data2.reportCount, true);
            // All zero, discard
            if ((ret.score == null || ret.score <= 1e-8)
                    && (ret.totalTime == null || ret.totalTime == 0)
                    && (ret.acceptCount == null || ret.acceptCount == 0)
                    && (ret.rejectCount == null || ret.rejectCount == 0)
                    && (ret.missCount == null || ret.missCount == 0)
                    && (ret.blockCount == null || ret.blockCount == 0)
                    && (ret.reportCount == null || ret.reportCount == 0)
                    ) {
                // Dropped when every checked difference is null or zero and the score change is at
                // most 1e-8, so a Session with no new activity is never returned.
                return null;
            }

            // Unlike the counters above, these fields use the unchecked diff, so a drop gives null
            // for that field without discarding the Session.
            ret.callDuration = diff(callDuration, data2.callDuration);
            ret.callTime = diff(callTime, data2.callTime);
            ret.classification = diff(classification, data2.classification);
            ret.callerType = diff(callerType, data2.callerType);
            ret.topic = diff(topic, data2.topic);

            // Only types present in both sessions produce an entry, and a pair whose diff is null
            // is left out.
            for (Map.Entry<String, SensorData> e: sensorEvents1.entrySet()) {
                String as = e.getKey();
                SensorData af = e.getValue();
                SensorData at = sensorEvents2.get(as);
                if (at != null) {
                    SensorData item = af.diff(at);
                    if (item != null) {
                        if (item != null) {
                            ret.sensorEvents.add(item);
                        }
                    }
                }
            }

            // The detail record is shared by reference from this session, not subtracted.
            ret.detail = detail;
        } catch (DiffException diffEx) {
            return null;
        }

        return ret;
    }

    /**
     * Readings without a type name are skipped; when two readings share a type name, the later one
     * in the list replaces the earlier one.
     */
    private Map<String, SensorData> buildSensorMap() {
        Map<String, SensorData> ret = new HashMap<>();

        for (SensorData sd: sensorEvents) {
            if (sd.typeName != null) {
                ret.put(sd.typeName, sd);
            }
        }

        return Collections.unmodifiableMap(ret);
    }

    /**
     * Returns a fresh copy, so changes to the result do not affect this session.
     */
    public final List<SensorData> getSensorEvents() {
        return new ArrayList<>(sensorEvents);
    }

}
