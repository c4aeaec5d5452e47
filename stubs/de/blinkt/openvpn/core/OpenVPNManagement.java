/*
 * Stand-in for ics-openvpn's OpenVPNManagement (the running VPN's control interface), with only
 * what the VPN SDK's service and process call. Own code.
 */
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    /** Stops the VPN; true when it was running. */
    boolean stopVPN(boolean replaceConnection);
}
