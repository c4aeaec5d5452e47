/*
 * Merges the outputs of the network and access point scan jobs into one WifiScanResult for the
 * connected network, then acts on it. The constructor captures the current SSID and BSSID and
 * seeds a ScanResultBuilder. applyJobResult feeds one finished job into it. parseScanResult comes
 * last: it adds VPN state, builds, optionally alerts, saves, updates the scan scheduler and logs
 * threats. The builder accumulates, so applying the same job twice adds its warnings and threats
 * twice.
 */
package com.lanretro.feature.wifisecurity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.starmobile.accesspoint.AccessPointComponent;
import com.lanretro.symlog.SymLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ScanResultParser
{
    private ScanResultBuilder resultBuilder;
    private final Context context;
    private final String ssid;
    /**
     * Maps threat ids 1 to 7 to the string resource that names them in the activity log.
     */
    private Map<Integer, Integer> typeLabels;

    ScanResultParser(@NonNull Context context)
    {
        typeLabels = new ArrayMap<>(8);
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        ssid = WifiUtils.getCurrentSsid(context);
        WifiServiceLocator.getInstance();
        WifiInfo connectionInfo = WifiServiceLocator.getWifiManager(context).getConnectionInfo();
        String bssid;
        // A null connection info leaves the BSSID null in the result.
        if(connectionInfo == null)
            bssid = null;
        else
            bssid = connectionInfo.getBSSID();
        resultBuilder = new ScanResultBuilder(ssid, bssid);
        this.context = context;
        typeLabels.put(Integer.valueOf(7), Integer.valueOf(R.string.threat_label_7));
        typeLabels.put(Integer.valueOf(5), Integer.valueOf(R.string.threat_label_5));
        typeLabels.put(Integer.valueOf(2), Integer.valueOf(R.string.threat_label_2));
        typeLabels.put(Integer.valueOf(1), Integer.valueOf(R.string.threat_label_1));
        typeLabels.put(Integer.valueOf(3), Integer.valueOf(R.string.threat_label_3));
        typeLabels.put(Integer.valueOf(4), Integer.valueOf(R.string.threat_label_4));
        typeLabels.put(Integer.valueOf(6), Integer.valueOf(R.string.threat_label_6));
    }

    final void applyJobResult(@NonNull String jobName, @NonNull ThreatResultBase result)
    {
        // Any job name other than NetworkScanJob is treated as the access point job, and the cast
        // throws ClassCastException if the result is of another type.
        if(jobName.equals("NetworkScanJob"))
        {
            ThreatTypeCollector threattypecollector = (ThreatTypeCollector)result;
            // From the network job, scan mode becomes encryptionMethod, threat types become
            // warnings and ids become threats.
            resultBuilder.setEncryptionMethod(threattypecollector.getScanMode());
            for(Integer integer : threattypecollector.getThreatTypes())
            {
                resultBuilder.addWarning(integer.intValue());
            }
            for(Integer integer1 : threattypecollector.getIds())
            {
                resultBuilder.addThreat(integer1.intValue());
            }
            return;
        } else
        {
            AccessPointScanResult accesspointscanresult = (AccessPointScanResult)result;
            // From the access point job come encryption, rating, further threat ids and the access
            // points themselves.
            resultBuilder.setApEncryption(accesspointscanresult.getApEncryption());
            resultBuilder.setApRating(accesspointscanresult.getApRating());
            for(Integer integer : accesspointscanresult.getThreatIds())
            {
                resultBuilder.addThreat(integer.intValue());
            }
            for(AccessPointComponent accesspointcomponent : accesspointscanresult.getAccessPoints())
            {
                resultBuilder.addAccessPoint(accesspointcomponent);
            }
            return;
        }
    }

    /**
     * showAlert decides whether an alert may be shown; saving, scheduler update and logging happen
     * either way.
     */
    final WifiScanResult parseScanResult(boolean showAlert)
    {
        WifiServiceLocator.getInstance();
        // VPN state is read at parse time, not when the jobs ran, and an active VPN app forces
        // issueType 0 in build.
        VpnChecker vpnStatus = WifiServiceLocator.getVpnStatus(context);
        resultBuilder.setNortonVpnInstalled(vpnStatus.isVpnAppInstalled());
        resultBuilder.setNortonVpnActive(vpnStatus.isVpnEnabled());
        WifiScanResult wifiscanresult = resultBuilder.build();
        SymLogger.debug("WiFiScanResultParser", (new StringBuilder("Show MOT ")).append(showAlert).toString());
        if(showAlert)
        {
            // Only issueType 1 gets the EAP check; issueType 0 and 2 results go straight to
            // showMomentOfTruth.
            if(wifiscanresult.issueType == 1)
            {
                Context appContext = context.getApplicationContext();
                WifiServiceLocator.getInstance();
                WifiServiceLocator.getPermissionUtils();
                // Warnings are not shown for the current network when it uses EAP security.
                boolean eapNetwork = false;
                // Without coarse location permission the scan list is not read, so eapNetwork stays
                // false and the warning is shown.
                if(PermissionUtils.hasPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION"))
                {
                    WifiServiceLocator.getInstance();
                    List<ScanResult> list = WifiServiceLocator.getWifiManager(appContext).getScanResults();
                    if(list != null && !list.isEmpty())
                    {
                        WifiServiceLocator.getInstance();
                        WifiServiceLocator.getWifiUtils();
                        String currentSsid = WifiUtils.getCurrentSsid(appContext);
                        Iterator<ScanResult> iterator = list.iterator();
                        while(iterator.hasNext())
                        {
                            ScanResult scanresult = iterator.next();
                            WifiServiceLocator.getInstance();
                            WifiServiceLocator.getWifiUtils();
                            String scannedSsid = WifiUtils.normalizeSsid(scanresult.SSID);
                            // An entry matches when its normalized SSID equals the current SSID;
                            // one matching entry whose capabilities contain EAP is enough, even if
                            // another access point with that SSID lacks EAP.
                            if(scannedSsid != null && scannedSsid.equals(currentSsid) && scanresult.capabilities.contains("EAP"))
                            {
                                eapNetwork = true;
                                break;
                            }
                        }
                    }
                }
                if(eapNetwork)
                {
                    SymLogger.debug("WiFiScanResultParser", "Don't show orange MOT for EAP security.");
                } else
                {
                    WifiServiceLocator.getInstance();
                    WifiServiceLocator.getMomentOfTruth(context).showMomentOfTruth(wifiscanresult);
                }
            } else
            {
                WifiServiceLocator.getInstance();
                WifiServiceLocator.getMomentOfTruth(context).showMomentOfTruth(wifiscanresult);
            }
        }
        SymLogger.debug("WiFiScanResultParser", "Scan result type: " + wifiscanresult.issueType);
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiScanPrefs(context).saveScanResult(wifiscanresult);
        // Runs on every parse, whatever showAlert was, and passes false for any result that is not
        // a threat.
        boolean hasThreats = wifiscanresult.issueType == 2;
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiSecurityFeature(context).updateScanSchedulerConstraint(1, hasThreats);
        // Threats are logged only for feature status 0, and only the lowest sorted id is named.
        // Example: threats {3, 5} logs the label for id 3.
        if(wifiscanresult.issueType == 2)
        {
            WifiServiceLocator.getInstance();
            if(WifiServiceLocator.getWifiSecurityFeature(context).getFeatureStatus() == 0)
            {
                int threatId = wifiscanresult.threats[0];
                // The message uses the SSID captured at construction, not a fresh read.
                ActivityLogWriter.logError(context, context.getString(R.string.activity_log_category),
                        context.getString(R.string.activity_log_threat_message, ssid,
                                context.getString(typeLabels.get(Integer.valueOf(threatId)).intValue())),
                        context.getString(R.string.activity_log_threat_title));
            }
        }
        return wifiscanresult;
    }

}
