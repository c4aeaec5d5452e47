/*
 * Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn), whose native OpenVPN is not served:
 * the system VPN service the VPN SDK's OpenVpnWrapperService extends, with only the members it
 * calls. It keeps the management interface it is given and stops
 * the VPN through it; it opens no tunnel (the tunnel is app.tunnel.client.Tunnel's stand-in).
 * Own code.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public class OpenVPNService extends VpnService {
    private OpenVPNManagement management;

    /** Ends the VPN's process: the management stops the VPN. */
    public synchronized void endVpnService() {
        if (management != null) {
            management.stopVPN(false);
        }
    }

    /** Stops the VPN; false when no management runs (the caller then stops the service). */
    public boolean stopVPN(boolean replaceConnection) throws RemoteException {
        return management != null && management.stopVPN(replaceConnection);
    }

    /** The tunnel's descriptor: none, no native OpenVPN runs here. */
    public ParcelFileDescriptor openTun() {
        return null;
    }

    /** Sets the management interface of the running VPN. */
    public void setManagement(OpenVPNManagement management) {
        this.management = management;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        endVpnService();
        stopSelf();
    }
}
