/*
 * Decides whether the VPN app is connected and stores the answer in the Wi-Fi scan prefs obtained
 * through WifiServiceLocator, where isVpnEnabled reads it back later. checkVpn first requires the
 * app's package to be installed, then looks for an active VPN network: network capabilities on API
 * 23 and above, an up tun interface below that. On API 26 and above the final answer comes from an
 * HTTP request, and the listeners passed with it take over storing the result and calling the
 * callback asynchronously. Below API 26 it looks for the app's VpnService among the running
 * services and stores the result before returning.
 */
package com.lanretro.feature.wifisecurity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.Logger;

import java.net.SocketException;
import java.util.List;

final class VpnChecker {
    /**
     * Application context rather than the passed one, so a long-lived checker or a pending request
     * does not hold on to an Activity; VpnCheckListener reads it too.
     */
    final Context appContext;

    public VpnChecker(final Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns the result last stored by checkVpn or a listener, without checking anything now.
     */
    public boolean isVpnEnabled() {
        WifiServiceLocator.getInstance();
        return WifiServiceLocator.createWifiScanPrefs(appContext).isNortonVpnConnected();
    }

    // Check the status of VPN.
    // If the VPN app's service is running, VPN is on.
    // Otherwise, VPN is considered off.
    public void checkVpn(@NonNull final NsvCheckCallback callback) {
        // If the VPN app is installed, check the VPN status.
        final boolean vpnAppInstalled = isVpnPackageInstalled();
        // Stays false unless the pre-26 running-service scan finds a match, so a missing app, no
        // VPN network, or no running service all store false.
        boolean isVpnOn = false;
        if (vpnAppInstalled) {
            // Check if VPN network is active.
            final boolean hasVpnNetwork;

            // API 23 and above inspect each network's capabilities; older versions fall back to
            // scanning interface names.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                hasVpnNetwork = hasActiveVpnNetwork();
            } else {
                hasVpnNetwork = hasTunInterface();
            }

            if (hasVpnNetwork) {
                // From API 26, getRunningServices reports only the caller's own services, so the
                // VPN app's service cannot be seen and a server request decides instead.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    // Check the VPN connection with a request to the server.
                    WifiServiceLocator.getInstance();
                    // A new queue for each check; the listeners receive it so they can stop it
                    // once a reply arrives.
                    final com.android.volley.RequestQueue queue = WifiServiceLocator.createVolleyQueue(appContext);
                    queue.start();
                    final com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest =
                            new com.android.volley.toolbox.JsonObjectRequest("https://vpn-check.example/status", null,
                                    new VpnCheckListener(this, queue, callback),
                                    new NsvCheckErrorListener(this, queue, callback));
                    // Set timeout to 10 seconds and do not retry
                    jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1.0f));
                    // The request has a 10 second timeout and zero retries, so one failed attempt
                    // goes straight to NsvCheckErrorListener.
                    queue.add(jsonObjectRequest);
                    // Returning here skips the shared tail, so the prefs are not overwritten with
                    // false while the request is pending and the callback is not called a second
                    // time.
                    return;
                } else {
                    // Get the VPN app's service class name if its VPN service is accessible.
                    // Check that service with the list of running services.
                    String vpnServiceClassName = null;
                    WifiServiceLocator.getInstance();
                    // Services that handle the VpnService interface action; only one declared by
                    // the VPN app's package is used, and the first match ends the loop.
                    final List<ResolveInfo> services = WifiServiceLocator.getPackageManager(appContext)
                            .queryIntentServices(new Intent(VpnService.SERVICE_INTERFACE), 0);
                    if (services != null) {
                        for (ResolveInfo resolveInfo : services) {
                            if ("com.lanretro.securewifi".equals(resolveInfo.serviceInfo.packageName)) {
                                Logger.debug("NsvChecker", "Acme VPN service name: " + resolveInfo.serviceInfo.name);
                                vpnServiceClassName = resolveInfo.serviceInfo.name;
                                break;
                            }
                        }
                    } else {
                        Logger.debug("NsvChecker", "No VPN service is available.");
                    }
                    // If no such service was found, the running-service scan is skipped and
                    // isVpnOn stays false.
                    if (vpnServiceClassName != null) {
                        // Check for the service.
                        WifiServiceLocator.getInstance();
                        // Integer.MAX_VALUE asks for every running service; a match needs both the
                        // VPN app's package and the exact class name found above.
                        final List<ActivityManager.RunningServiceInfo> runningServices =
                                WifiServiceLocator.getActivityManager(appContext).getRunningServices(Integer.MAX_VALUE);
                        if (runningServices != null) {
                            for (ActivityManager.RunningServiceInfo runningServiceInfo  : runningServices) {
                                if ("com.lanretro.securewifi".equals(runningServiceInfo.service.getPackageName()) &&
                                    vpnServiceClassName.equals(runningServiceInfo.service.getClassName())) {
                                    Logger.info("NsvChecker", "Acme VPN is running.");
                                    isVpnOn = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Save the VPN state.
        WifiServiceLocator.getInstance();
        // Reached on every path except the API 26 request path, so here the store and the callback
        // run before checkVpn returns.
        WifiServiceLocator.createWifiScanPrefs(appContext).setNortonVpnConnected(isVpnOn);
        // Notify the VPN checker is finished.
        callback.onFinished();
    }

    /**
     * Same result as isVpnPackageInstalled, exposed at package level.
     */
    final boolean isVpnAppInstalled() {
        return isVpnPackageInstalled();
    }

    private boolean isVpnPackageInstalled() {
        WifiServiceLocator.getInstance();
        final PackageManager packageManager = WifiServiceLocator.getPackageManager(appContext);
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is installed.
            packageManager.getPackageInfo("com.lanretro.securewifi", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    private boolean hasActiveVpnNetwork() {
        WifiServiceLocator.getInstance();
        final ConnectivityManager connectivityManager = WifiServiceLocator.getConnectivityManager(appContext);
        final Network[] networks = connectivityManager.getAllNetworks();
        if (networks != null) {
            for (Network network : networks) {
                final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // A network counts only if its NetworkInfo is non-null and connected and its
                // capabilities include the VPN transport; the first such network returns true.
                if (networkCapabilities == null) {
                    // A network with null capabilities is skipped, and later networks are still
                    // checked.
                    continue;
                }
                final boolean isVPN = networkInfo != null &&
                        networkInfo.isConnected() &&
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                Logger.debug("NsvChecker", "Network type is VPN: " + isVPN);
                if (isVPN) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fallback for API levels below 23: any interface that is up and whose name starts with "tun",
     * such as tun0, counts as a VPN network. A failed listing or a null list gives false.
     */
    @VisibleForTesting
    private static boolean hasTunInterface() {
        List<NetworkInterfaceInfo> interfaces;
        try {
            WifiServiceLocator.getInstance();
            interfaces = WifiServiceLocator.getNetworkInterfaces();
        } catch (SocketException e) {
            Logger.warn("NsvChecker", "Failed to get the list of network interfaces.");
            return false;
        }

        if (interfaces == null) {
            Logger.warn("NsvChecker", "No network interface.");
            return false;
        }

        for (NetworkInterfaceInfo networkInterface : interfaces) {
            // A SocketException from one interface is logged and that interface is skipped, so the
            // remaining interfaces are still checked.
            try {
                Logger.debug("NsvChecker", "Network interface: " + networkInterface.getName());
                if (networkInterface.isUp() &&
                        networkInterface.getName().startsWith("tun")) {
                    return true;
                }

            } catch (SocketException e) {
                Logger.error("NsvChecker", "SocketException: " + e.getMessage());
            }
        }
        return false;
    }
}
