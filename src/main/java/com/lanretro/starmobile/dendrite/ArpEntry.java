package com.lanretro.starmobile.dendrite;

/**
 * This class is for arp entry.
 */
public final class ArpEntry {
    /**
     * Stays "" when the entry was not found or its MAC was all zeros.
     */
    public String mac;
    public String flags;
    public boolean complete;
    /**
     * True when the ARP table had no entries besides the header.
     */
    public boolean empty;

    /**
     * default constructor
     */
    public ArpEntry() {
        this.mac = "";
        this.flags = "";
        this.complete = false;
        this.empty = false;
    }
}
