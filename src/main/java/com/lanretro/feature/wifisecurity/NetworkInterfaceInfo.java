/*
 * Wraps a java.net.NetworkInterface and forwards its name and up state;
 * WifiServiceLocator.getNetworkInterfaces returns these wrappers.
 */
package com.lanretro.feature.wifisecurity;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class NetworkInterfaceInfo {
    private final java.net.NetworkInterface networkInterface;

    NetworkInterfaceInfo(java.net.NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    public final String getName() {
        return this.networkInterface.getName();
    }

    /**
     * Propagates the SocketException thrown when the wrapped interface's state cannot be read.
     */
    public final boolean isUp() throws SocketException {
        return this.networkInterface.isUp();
    }
}
