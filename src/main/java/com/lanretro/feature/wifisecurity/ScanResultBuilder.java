/*
 * Collects the outcomes of the scan jobs for one SSID and BSSID into a WifiScanResult. Setters
 * write straight into the result and return the builder for chaining. Warnings and threats are
 * buffered in lists until build turns them into arrays and derives issueType.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.accesspoint.AccessPointComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ScanResultBuilder
{
    private final List<AccessPointComponent> accessPoints = new ArrayList<>();
    /**
     * Receives every addWarning value; build copies it into result.warnings in insertion order.
     */
    private final List<Integer> networkIds = new ArrayList<>();
    private final WifiScanResult result;
    private final List<Integer> threatIds = new ArrayList<>();

    ScanResultBuilder(String ssid, String bssid)
    {
        result = new WifiScanResult(ssid, bssid);
    }

    private static int[] toIntArray(List<Integer> list)
    {
        int ai[] = new int[list.size()];
        int k = 0;
        for(Iterator<Integer> iterator = list.iterator(); iterator.hasNext();)
        {
            int i = iterator.next().intValue();
            ai[k] = i;
            k++;
        }

        return ai;
    }

    final ScanResultBuilder setNortonVpnInstalled(boolean installed)
    {
        result.vpnAppInstalled = installed;
        return this;
    }

    /**
     * Priority runs 0 by default, 1 if any warning, 2 if any threat, and back to 0 whenever the
     * VPN app is active. Example: one warning and one threat with VPN inactive gives 2; the same
     * with VPN active gives 0, although both arrays keep their values.
     */
    final WifiScanResult build()
    {
        result.issueType = 0;
        result.warnings = toIntArray(networkIds);
        if(result.warnings.length > 0)
            result.issueType = 1;
        // Threat ids are sorted ascending, so threats[0] is the lowest id, while warnings keep
        // insertion order. Each build call recomputes from the lists into the same result object.
        Collections.sort(threatIds);
        result.threats = toIntArray(threatIds);
        if(result.threats.length > 0)
            result.issueType = 2;
        if(result.vpnAppActive)
            result.issueType = 0;
        return result;
    }

    final ScanResultBuilder addWarning(int warning)
    {
        networkIds.add(Integer.valueOf(warning));
        return this;
    }

    final ScanResultBuilder addThreat(int threatId)
    {
        threatIds.add(Integer.valueOf(threatId));
        return this;
    }

    final ScanResultBuilder setNortonVpnActive(boolean active)
    {
        result.vpnAppActive = active;
        return this;
    }

    final ScanResultBuilder setApEncryption(int apEncryption)
    {
        result.apEncryption = apEncryption;
        return this;
    }

    final ScanResultBuilder setEncryptionMethod(int encryptionMethod)
    {
        result.encryptionMethod = encryptionMethod;
        return this;
    }

    final ScanResultBuilder setApRating(int apRating)
    {
        result.apRating = apRating;
        return this;
    }

    final ScanResultBuilder addAccessPoint(@NonNull AccessPointComponent accessPoint)
    {
        accessPoints.add(accessPoint);
        return this;
    }

}
