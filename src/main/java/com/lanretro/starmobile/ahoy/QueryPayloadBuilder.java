/*
 * Assembles the protobuf query sent to the reputation server. The header fields come from the
 * constructor and from the config, and each call record adds one entry holding a hash and the
 * record's map key. The constructor only captures values, while build() reads config.deviceId each
 * time it runs and returns a fresh ScanRecord on every call. Every map value must be a
 * CallInfoImpl, or the cast in build() throws ClassCastException.
 */
package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.protobuf.ByteString;


import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;

import java.util.Map;

public final class QueryPayloadBuilder {
    public int version;
    public String hostPackageName;
    public int hostPackageVersion;
    public String ahoyVersion;
    public Map<Integer, EngineComponent> callInfos;
    public final AhoyConfig config;

    private PackageManager packageManager;

    public QueryPayloadBuilder(AhoyConfig config, Context context, String hostPackageName, int hostPackageVersion,
                               Map<Integer, EngineComponent> callInfos) {
        this.config = config;
        this.packageManager = context.getPackageManager();
        // Sent as the record kind in build().
        this.version = 1;
        this.hostPackageName = hostPackageName;
        this.hostPackageVersion = hostPackageVersion;
        // Fixed library version label sent as the record source; ReputationClient builds its
        // User-Agent from the same string.
        this.ahoyVersion = "Ahoy_6.3.2019042501";
        this.callInfos = callInfos;
    }

    public final ScanRecord build() {
        byte[] clientId = config.deviceId;
        StarMobileLog.debug("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, AhoyVersion = %s, " +
                        "ClientIdHex = %s", version, hostPackageName, hostPackageVersion, ahoyVersion, IoUtils.toHex
                (clientId));

        ReportMessageBuilder scanRecord = ScanRecord.newBuilder();
        scanRecord.setKind(version);
        scanRecord.setLabel(hostPackageName);
        scanRecord.setCount(hostPackageVersion);
        scanRecord.setSource(ahoyVersion);
        scanRecord.setToken(ByteString.copyFrom(clientId));
        scanRecord.setComment(PartnerKeyHolder.getPartnerKey());

        // Entries follow the map's iteration order; an empty map yields a record with header
        // fields only.
        for (Map.Entry<Integer, EngineComponent> entry : callInfos.entrySet()) {
            CallInfoImpl callInfo = (CallInfoImpl) entry.getValue();

            TokenResponseBuilder entryOfProtobuf = AppEntry.newBuilder();
            // The hash is derived from the whole CallInfoImpl by CallHasher and is sent instead of
            // the record itself.
            byte[] lowLevelHash = CallHasher.computeHash(callInfo);
            StarMobileLog.info(" Query phone number sha2: %s", IoUtils.toHex
                    (lowLevelHash));
            entryOfProtobuf.setPayload(ByteString.copyFrom(lowLevelHash));
            // The map key is sent as the entry index; ResponseConverter later keys results by each
            // item's scan count and looks them up in this same map.
            entryOfProtobuf.setIndex(entry.getKey());

            AppEntry builder = entryOfProtobuf.buildPayload();
            scanRecord.addEntries(builder);
        }

        return scanRecord.buildReport();
    }
}
