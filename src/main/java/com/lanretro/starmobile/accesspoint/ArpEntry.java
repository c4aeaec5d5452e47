/*
 * Mutable holder that fillArpEntry fills in, starting from empty strings and false flags.
 */
package com.lanretro.starmobile.accesspoint;

public final class ArpEntry {
    public String macAddress;
    public String hwType;
    public boolean complete;
    public boolean empty;

    public ArpEntry() {
        macAddress = "";
        hwType = "";
        complete = false;
        empty = false;
    }
}
