/*
 * Groups one screen event, a list of applications, a list of sessions and a device settings
 * summary into one snapshot. perform first passes each part to CollectorUtils.clearShallow and
 * then drops the references. The list getters return read-only views, or null when a list was
 * never set.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.Collections;
import java.util.List;

public final class Snapshot implements Callback {
    public ScreenEvent event = null;
    public List<AppInfo2> applications = null;
    public List<Session> sessions = null;
    public DeviceSettings summary = null;

    public Snapshot() {
    }

    @Override
    public final void perform() {
        CollectorUtils.clearShallow(event);
        CollectorUtils.clearShallow((Object) applications);
        CollectorUtils.clearShallow((Object) sessions);
        CollectorUtils.clearShallow(summary);
        event = null;
        applications = null;
        sessions = null;
        summary = null;
    }

    public final List<AppInfo2> getApplications() {
        // Returns a live read-only view, not a copy.
        return applications == null ? null : Collections.unmodifiableList(applications);
    }

    public final List<Session> getSessions() {
        return sessions == null ? null : Collections.unmodifiableList(sessions);
    }

}
