/*
 * Looks up the saved configuration of the current network on a background thread and reduces it to
 * a code of 0, 1 or 2. That code is then passed to WifiScanService.startNetworkScan on the main
 * thread. The service is held only through a weak reference, and both the lookup and the callback
 * are skipped once it is gone. Every failure path yields 2, the same code as a network whose key
 * management is not NONE.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.lang.ref.WeakReference;
import java.util.List;

final class CurrentNetworkSecurityTask extends AsyncTask
{
    private final Context context;
    private final int networkId;
    private final boolean scanRequested;
    /**
     * Weak, so a pending task does not keep the service reachable; it is dereferenced separately
     * in the background step and again in onPostExecute, and either read may find it null.
     */
    private final WeakReference<WifiScanService> serviceRef;

    private Integer checkSecurity(Void params[])
    {
        // An id of -1 is logged as unavailable and yields 2 without touching WifiManager.
        if(networkId == -1)
        {
            SymLogger.warn("WifiScanService", "Cannot get the current wifi network id.");
            return Integer.valueOf(2);
        }
        WifiScanService wifiscanservice = serviceRef.get();
        if(wifiscanservice == null)
            return Integer.valueOf(2);
        List<WifiConfiguration> configuredNetworks;
        // Any RuntimeException from the locator or from getConfiguredNetworks becomes 2, so the
        // task still completes and the callback still runs.
        try
        {
            WifiServiceLocator.getInstance();
            configuredNetworks = WifiServiceLocator.getWifiManager(wifiscanservice).getConfiguredNetworks();
        }
        catch(RuntimeException runtimeexception)
        {
            return Integer.valueOf(2);
        }
        if(configuredNetworks == null)
        {
            SymLogger.warn("WifiScanService", "No configured network yet.");
            return Integer.valueOf(2);
        }
        for(WifiConfiguration configuration : configuredNetworks)
        {
            if(configuration.networkId == networkId)
            {
                (new StringBuilder()).append(configuration.SSID).append(" WifiConfig.status: ").append(configuration.status);
                // Key management NONE with wepKeys[0] set gives 1, NONE with no first WEP key
                // gives 0, and any other key management gives 2. Only the first configuration with
                // a matching id is examined; no match falls through to the error log and 2.
                if(configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
                {
                    if(configuration.wepKeys[0] != null)
                        return Integer.valueOf(1);
                    else
                        return Integer.valueOf(0);
                } else
                {
                    return Integer.valueOf(2);
                }
            }
        }
        SymLogger.error("WifiScanService", (new StringBuilder("No Wifi config network found for network id: ")).append(networkId).toString());
        return Integer.valueOf(2);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return checkSecurity(null);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // Runs on the main thread; the code from checkSecurity is forwarded together with the
        // context and scanRequested flag captured at construction.
        Integer encryption = (Integer)result;
        WifiScanService wifiscanservice = serviceRef.get();
        if(wifiscanservice != null)
            wifiscanservice.startNetworkScan(context, encryption, scanRequested);
    }

    CurrentNetworkSecurityTask(@NonNull Context context, @NonNull WifiScanService service, int networkId, boolean scanRequested)
    {
        this.context = context;
        serviceRef = new WeakReference<>(service);
        this.networkId = networkId;
        this.scanRequested = scanRequested;
    }
}
