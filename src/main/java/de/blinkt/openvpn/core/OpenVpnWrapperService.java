/*
 * Extends the OpenVPN service so it runs in the foreground, reports state through objects from
 * Dependencies, and can route the tunnel descriptor through a proxy. onCreate fills stateReporter
 * and connectionManager only when Dependencies is initialized, and onRevoke relies on those
 * fields. A VpnProcess helper is rebuilt each time a management interface is set and is stopped
 * when the service ends or is destroyed. The vpnProcess field is changed only under the instance
 * monitor.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.drariro.sdk.InternalState;

import shared.vpn.sdk.Dependencies;
import sdk.vpn.core.SdkLog;
import shared.vpn.sdk.StateReporter;
import shared.vpn.sdk.VpnProcess;
import shared.vpn.sdk.connection.ConnectionManager;
import shared.vpn.sdk.service.ServiceTracker;
import shared.vpn.sdk.service.VpnNotifications;

public class OpenVpnWrapperService extends OpenVPNService {

    /**
     * Attached to this instance in onCreate and detached in onDestroy.
     */
    public static final ServiceTracker LOG = new ServiceTracker(OpenVpnWrapperService.class);

    public VpnProcess vpnProcess;
    public StateReporter stateReporter;
    public ConnectionManager connectionManager;
    // Whether the tunnel descriptor is routed through the proxy
    public boolean proxyEnabled;

    @Override
    public synchronized void endVpnService() {
        super.endVpnService();
        // Runs after the superclass's endVpnService so the helper process never outlives it.
        stopVpnProcess();
    }

    /**
     * Stopping and clearing under the monitor keeps this consistent with setManagement, and the
     * null check makes repeated calls harmless.
     */
    public synchronized void stopVpnProcess() {
        if (vpnProcess != null) {
            vpnProcess.stop();
        }
        vpnProcess = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Returning here leaves the reporter and manager fields unset and skips the foreground
        // start, and onStartCommand then stops the service.
        if (!Dependencies.isInitialized()) {
            SdkLog.DEFAULT.log("Internal dependencies are not initialized.");
            return;
        }
        stateReporter = Dependencies.get().getStateReporter();
        connectionManager =  Dependencies.get().getConnectionManager();

        SdkLog.DEFAULT.details().log("Creating %s", getClass().getSimpleName());

        VpnNotifications.prepare(this);
        // The same notification id is used in onStartCommand, so that call replaces this
        // notification instead of adding a second one.
        startForeground(666, VpnNotifications.build(this, null, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET));

        LOG.attach(this);
    }

    @Override
    public void onDestroy() {
        SdkLog.DEFAULT.details().log("Destroying %s", getClass().getSimpleName());

        LOG.detach();

        // The foreground notification is removed and the helper process stopped before the
        // superclass teardown runs.
        stopForeground(true);
        stopVpnProcess();

        try {
            super.onDestroy();
        } catch (IllegalArgumentException e) {
            // Exceptions whose message mentions "receiver" are not reported. In every case the
            // status context is reset and the log file handler, if present, gets message 101.
            if (e.getMessage() == null || !e.getMessage().contains("receiver")) {
                SdkLog.DEFAULT.details().report(e);
            }
            VpnStatus.setContext(this);
            Handler handler = VpnStatus.logFileHandler;
            if (handler != null) {
                handler.sendEmptyMessage(101);
            }
        }
    }

    @Override
    public void onRevoke() {
        // Disconnects before the superclass revoke handling, then reports that the VPN permission
        // was revoked.
        connectionManager.disconnect();
        super.onRevoke();

        stateReporter.reportState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PERMISSION_REVOKED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY keeps the system from recreating the service after it stops itself
        // here.
        if (intent == null || !Dependencies.isInitialized()) {
            SdkLog.DEFAULT.log("Stop service. Intent is null or internal dependencies are not initialized.");
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        if ("de.blinkt.openvpn.DISCONNECT_VPN".equals(intent.getAction())) {
            try {
                boolean disconnected = stopVPN(false);
                // When stopVPN(false) returns false the service stops itself directly.
                if (!disconnected) {
                    stopSelf();
                }
            } catch (RemoteException e) {
                SdkLog.DEFAULT.logError(e, "Couldn't stop vpn");
            }
            return START_NOT_STICKY;
        }

        // The extra key is the package name plus ".proxyEnabled", and it defaults to true when
        // absent. It is set before super.onStartCommand runs.
        proxyEnabled = intent.getBooleanExtra(getApplicationContext().getPackageName() + ".proxyEnabled", true);

        int result = super.onStartCommand(intent, flags, startId);

        VpnNotifications.prepare(this);
        startForeground(666, VpnNotifications.build(this, null, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET));

        return result;
    }

    // Routes the tunnel descriptor through the proxy when it is enabled
    @Override
    public ParcelFileDescriptor openTun() {
        ParcelFileDescriptor pfd = super.openTun();
        // The connection manager is looked up fresh, and the unchanged descriptor is returned when
        // it is null, the proxy is off, or super returned null.
        ConnectionManager connectionManager =  Dependencies.get().getConnectionManager();
        if (pfd != null && proxyEnabled && connectionManager != null) {
            return connectionManager.applyProxy(pfd);
        }
        return pfd;
    }

    @Override
    public void setManagement(OpenVPNManagement mManagement) {
        synchronized (this) {
            super.setManagement(mManagement);
            // Any existing helper is stopped first, so the new VpnProcess is always bound to the
            // management interface just set.
            stopVpnProcess();
            synchronized (this) {
                if (vpnProcess == null) {
                    vpnProcess = new VpnProcess(getApplicationContext(), mManagement);
                }
            }
        }
    }
}
