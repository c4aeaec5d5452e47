package com.lanretro.feature.management.threat;

/**
 * What the threat store tells the management service (written from the service's
 * {@code EventListener}): a tracked threat came or went, so the threat state alarm is set again.
 */
public interface ManagementEventHandler {
    void onMalwareAdded();

    void onMalwareRemoved();
}
