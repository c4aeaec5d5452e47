/*
 * Lists the backup schedule choices. Each choice has an order number and a repeat interval in
 * milliseconds.
 */
package com.lanretro.feature.backup;

public enum BackupAlarmManager$ScheduleType {
    OFF(0),
    DAILY(1),
    WEEKLY(2),
    MONTHLY(3);

    private int order;

    BackupAlarmManager$ScheduleType(int order) {
        this.order = order;
    }

    public final int getOrder() {
        return this.order;
    }

    /**
     * The switch uses order, not the constant. DAILY is 24×60×60×1000 = 86,400,000, WEEKLY is 7 of
     * those, and MONTHLY is 30 of those = 2,592,000,000.
     */
    public final long getMilliSeconds() {
        switch(this.order) {
            case 0:
                return -1L;
            case 1:
                return 86400000L;
            case 2:
                return 604800000L;
            case 3:
                return 2592000000L;
            // This branch returns 0 only for an order outside 0–3, and no constant has such an
            // order.
            default:
                return 0L;
        }
    }
}
