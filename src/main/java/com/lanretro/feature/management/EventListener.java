package com.lanretro.feature.management;

import com.lanretro.feature.management.threat.ManagementEventHandler;

/**
 * The management service's handler of threat store changes (written from the service): a new
 * threat sets the threat state alarm if none is pending, a removed one sets it again.
 */
final class EventListener implements ManagementEventHandler {
    private final ManagementService service;

    EventListener(ManagementService service) {
        this.service = service;
    }

    @Override
    public void onMalwareAdded() {
        service.rescheduleMalwareAlarm();
    }

    @Override
    public void onMalwareRemoved() {
        service.rescheduleAlarmAfterRemoval();
    }
}
