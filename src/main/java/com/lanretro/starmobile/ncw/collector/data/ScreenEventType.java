/*
 * Lists the five screen and power event types.
 */
package com.lanretro.starmobile.ncw.collector.data;

public enum ScreenEventType {
    ScreenOn,
    ScreenOff,
    Plug,
    UnPlug,
    BatteryDownGrade;
    
    /**
     * Returns a new array of the five constants in declaration order.
     */
    public static ScreenEventType[] copyValues() {
        return values().clone();
    }
}
