package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.accesspoint.AccessPointComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Accumulates warnings, threats and access point data, then derives the issue type in build().
 */
final class ScanResultBuilder
{
    private final List<AccessPointComponent> accessPoints = new ArrayList<>();
    private final List<Integer> networkIds = new ArrayList<>();
    private final WifiScanResult result;
    private final List<Integer> threatIds = new ArrayList<>();

    ScanResultBuilder(String s, String s1)
    {
        result = new WifiScanResult(s, s1);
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

    final ScanResultBuilder setNortonVpnInstalled(boolean flag)
    {
        result.vpnAppInstalled = flag;
        return this;
    }

    /**
     * Priority: threats (2) override warnings (1), and an active VPN forces 0. Example: one
     * warning plus one threat gives 2, or 0 with the VPN on.
     */
    final WifiScanResult build()
    {
        result.issueType = 0;
        result.warnings = toIntArray(networkIds);
        if(result.warnings.length > 0)
            result.issueType = 1;
        // The threat list is sorted so threats[0] is always the lowest id.
        Collections.sort(threatIds);
        result.threats = toIntArray(threatIds);
        if(result.threats.length > 0)
            result.issueType = 2;
        if(result.vpnAppActive)
            result.issueType = 0;
        return result;
    }

    final ScanResultBuilder addWarning(int i)
    {
        networkIds.add(Integer.valueOf(i));
        return this;
    }

    final ScanResultBuilder addThreat(int i)
    {
        threatIds.add(Integer.valueOf(i));
        return this;
    }

    final ScanResultBuilder setNortonVpnActive(boolean flag)
    {
        result.vpnAppActive = flag;
        return this;
    }

    final ScanResultBuilder setApEncryption(int i)
    {
        result.apEncryption = i;
        return this;
    }

    final ScanResultBuilder setEncryptionMethod(int i)
    {
        result.encryptionMethod = i;
        return this;
    }

    final ScanResultBuilder setApRating(int i)
    {
        result.apRating = i;
        return this;
    }

    /**
     * Access points are collected but never copied into the result.
     */
    final ScanResultBuilder addAccessPoint(@NonNull AccessPointComponent accesspointcomponent)
    {
        accessPoints.add(accesspointcomponent);
        return this;
    }

}
