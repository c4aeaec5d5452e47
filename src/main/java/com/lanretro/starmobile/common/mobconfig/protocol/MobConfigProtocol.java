/*
 * Turns a map of per-module query records, keyed by integer cookie, into one protobuf Query and
 * turns the server's protobuf Response back into per-cookie response records. buildRequest writes
 * a header from the host, device and throttle data, then one ConfInfo per map entry that carries
 * its map key as the cookie. parse matches each ConfResponse to its request by that cookie and
 * copies the module name from the request. If the counts differ or the server code is not SUCCESS,
 * parse instead uses query, which gives each entry a record holding only the result and name. The
 * shared DeviceThrottle instance links the two directions: buildRequest reads its hash, and parse
 * sets its modulus.
 */
package com.lanretro.starmobile.common.mobconfig.protocol;

import android.content.Context;
import android.os.Build;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.mobconfig.ModuleStatusResponse;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$ConfInfo;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$ConfSetting;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$DetectionStatus;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Query;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Response;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Response$ConfResponse;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Throttling;
import com.lanretro.starmobile.common.mobconfig.generated.ConfInfoBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.QueryBuilder;
import com.lanretro.starmobile.common.mobconfig.generated.AccessPointInfoBuilder;
import com.lanretro.starmobile.common.shasta.QueryExecutor;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;
import com.lanretro.starmobile.common.utils.DeviceThrottle;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;
import com.lanretro.starmobile.common.utils.cipher.ExtraDataCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MobConfig protocol.
 * It is in charge of building request, parsing response, and composing the responses.
 */
public final class MobConfigProtocol implements QueryExecutor {
    /**
     * Protocol version written into every Query and logged with it.
     */
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Joined with the suffix by buildRequest into the component version, so "MobConfig" and "0"
     * give "MobConfig_0".
     */
    private static final String MOBCONFIG_VERSION_PREFIX = "MobConfig";
    private static final String MOBCONFIG_VERSION_SUFFIX = "0";

    /**
     * Builds a record with no server data, holding the result code under 105 and the query's
     * module name (key 1) under 100.
     */
    private static ResponseInfo toConfigBundle(QueryInfo query, int result) {
        ModuleStatusResponse config = new ModuleStatusResponse();
        config.put(105, result);
        config.put(100, query.get(1));
        return config;
    }

    /**
     * Used only to reach the DeviceThrottle instance, both when building a request and when
     * parsing a response.
     */
    public final Context context;

    public MobConfigProtocol(Context context) {
        this.context = context;
    }

    /**
     * Writes header fields first and then one ConfInfo per query entry, so the server can answer
     * each module separately.
     */
    @Override
    public byte[] buildRequest(Map<Integer, QueryInfo> queryMap, QueryConfig queryConfig, String hostPackageName,
                               int hostPackageVersion, boolean extraData) {
        // Get signature hash
        byte[] signatureHash = queryConfig.signatureHash;

        // Get products version code
        String productVersion = String.format("%s_%d", MOBCONFIG_VERSION_PREFIX, Integer.valueOf(MOBCONFIG_VERSION_SUFFIX));

        // Debug
        StarMobileLog.debug("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, MobConfigVersion = %s, " +
                        "ClientIdHex = %s", PROTOCOL_VERSION, hostPackageName, hostPackageVersion, productVersion,
                IoUtils.toHex(signatureHash));

        QueryBuilder query = MobConfigProtobuf$Query.newBuilder();

        // set Query values
        query.setVersion(PROTOCOL_VERSION);
        query.setClientProductPackage(hostPackageName);
        query.setClientProductVersion(hostPackageVersion);
        query.setClientComponentVersion(productVersion);
        // The signature hash from the query config is copied into a ByteString and sent as the
        // client GUID.
        query.setClientGuid(ByteString.copyFrom(signatureHash));

        //set partner key
        query.setPartnerKey(PartnerKeyHolder.getPartnerKey());

        //set throttling
        if(!DeviceThrottle.isThrottlingDisabled()) {
            // When throttling is disabled, the hash field is left unset rather than sent empty.
            query.setThrottlingHash(DeviceThrottle.getInstance(context).getThrottleHash());
        }

        // An empty map skips this block, and buildRequest still sends a header with no ConfInfo
        // entries.
        if (queryMap.size() > 0) {
            // Only the entry that the map's iterator returns first supplies access point info, and
            // the other entries' key 6 values are ignored.
            QueryInfo queryInfo = queryMap.entrySet().iterator().next().getValue();
            // access point info of the first query
            Object apInfoBuilder = queryInfo.get(6);
            // instanceof is false for null as well, so an absent key 6 or a value of another type
            // leaves the field unset.
            if (apInfoBuilder != null && apInfoBuilder instanceof AccessPointInfoBuilder) {
                query.setAccessPointInfo((AccessPointInfoBuilder) apInfoBuilder);
            }
        }

        // OS Sdk version
        String osSdkVersion = String.valueOf((float) android.os.Build.VERSION.SDK_INT);
        String deviceModel = Build.MODEL;
        String clientProductVersion = Build.VERSION.RELEASE;
        String systemArch = System.getProperty("os.arch");
        // SDK_INT widened to float; the string form sent as the SDK version is the same value
        // formatted, so 33 becomes "33.0".
        float sdkLevel = Build.VERSION.SDK_INT;

        query.setPlatform("Android");
        query.setSdkVersion(osSdkVersion);
        query.setModel(deviceModel);
        query.setBuildVersion(clientProductVersion);
        query.setSystemArch(systemArch);
        query.setSdkVersionCode(sdkLevel);

        // set ConfInfo values
        for (Map.Entry<Integer, QueryInfo> entry : queryMap.entrySet()) {
            QueryInfo queryInfo = entry.getValue();
            ConfInfoBuilder confInfo = MobConfigProtobuf$ConfInfo.newBuilder();
            // Keys 1 to 4 hold the name, module version, extra data version and detection status
            // number; an absent key 2 to 4 fails on unboxing, and a wrong type fails the cast.
            String moduleName = (String) queryInfo.get(1);
            int moduleVersion = (Integer) queryInfo.get(2);
            int extraDataVersion = (Integer) queryInfo.get(3);
            MobConfigProtobuf$DetectionStatus detectionStatus = MobConfigProtobuf$DetectionStatus.valueOf(
                    (Integer)queryInfo.get(4));
            StarMobileLog.debug("Query %s, set moduleVersion: %s, extraDataVersion: %s"
                    , moduleName, moduleVersion, extraDataVersion);

            confInfo.setModuleName(moduleName);
            confInfo.setModuleVersion(moduleVersion);
            confInfo.setExtraDataVersion(extraDataVersion);
            confInfo.setDetection(detectionStatus);
            // The map key is sent as the cookie so that parse can match each ConfResponse back to
            // this entry.
            confInfo.setCookie(entry.getKey());

            query.addConfInfoList(confInfo.build());
        }

        // build packet
        MobConfigProtobuf$Query packet = query.build();
        return packet.toByteArray();
    }

    /**
     * Gives every query entry, under the same key, a record with only the given result and the
     * module name.
     */
    @Override
    public Map<Integer, ResponseInfo> query(Map<Integer, QueryInfo> queryMap, int result) {
        Map<Integer, ResponseInfo> resultMap = new HashMap<>(queryMap.size());
        for (Map.Entry<Integer, QueryInfo> entry : queryMap.entrySet()) {
            resultMap.put(entry.getKey(), toConfigBundle(entry.getValue(), result));
        }
        return resultMap;
    }

    /**
     * Returns records keyed by cookie, or result-only records from query when the server's answer
     * can't be matched one to one.
     */
    @Override
    public Map<Integer, ResponseInfo> parse(byte[] buffer, Map<Integer, QueryInfo> queryMap) throws CommonException {
        try {
            MobConfigProtobuf$Response response = MobConfigProtobuf$Response.parseFrom(buffer);
            // 702 remains for any code that the switch doesn't map, including UNKNOWN when the
            // response has no result code.
            int result = 702;

            // parse header
            ServerResponseResultCode code = ServerResponseResultCode.UNKNOWN;
            if (response.hasResultCode()) {
                code = ServerResponseResultCode.valueOf(response.getResultCode().getNumber());
            }

            // SUCCESS maps to 0, AUTHENTICATION_FAILURE to 707, INVALID_REQUEST and
            // PRODUCT_NOT_REGISTERED to 705, and every other code leaves 702.
            switch (code) {
                case SUCCESS:
                    result = 0;
                    break;
                case AUTHENTICATION_FAILURE:
                    result = 707;
                    break;
                case INVALID_REQUEST:
                case PRODUCT_NOT_REGISTERED:
                    result = 705;
                    break;
                default:
            }

            // In case of any mis-match, revert back to treat all repu as failure.
            List<MobConfigProtobuf$Response$ConfResponse> responseList = response.getConfResponseListList();
            // For example, 3 queries answered by 2 ConfResponses give all 3 entries result-only
            // records carrying the result mapped above, which is 0 if the code was SUCCESS.
            if (responseList.size() != queryMap.size()
                    || code != ServerResponseResultCode.SUCCESS) {
                StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
                        responseList.size(), code, result);
                return query(queryMap, result);
            }

            // Use cookies in ConfResponse to match responses
            Map<Integer, ResponseInfo> configMap = new HashMap<>();
            // Past the check above, result is always 0 here; TTL, the flags, module status, extra
            // data and ops status come from this ConfResponse.
            for (MobConfigProtobuf$Response$ConfResponse confResponse : responseList) {
                ModuleStatusResponse config = new ModuleStatusResponse();
                config.put(105, result);
                config.put(101, confResponse.getTimeToLive());

                // default permissions, overridden by throttling from cloud
                config.put(106, true);
                config.put(107, true);
                config.put(108, true);

                // Each of the three flags is replaced only if the server set that field, so a
                // partial Throttling keeps true for the rest.
                if (confResponse.hasThrottling()) {
                    MobConfigProtobuf$Throttling throttling = confResponse.getThrottling();
                    if (throttling.hasShouldShowResults()) {
                        config.put(106, throttling.getShouldShowResults());
                    }
                    if (throttling.hasShouldCollectTelemetry()) {
                        config.put(107, throttling.getShouldCollectTelemetry());
                    }
                    if (throttling.hasShouldScan()) {
                        config.put(108, throttling.getShouldScan());
                    }
                }

                // Module Status
                MobConfigProtobuf$ConfSetting confSetting = confResponse.getConfSetting();
                // The module status enum is stored as its number, not as the enum.
                config.put(102, confSetting.getModuleStatus().getNumber());

                // Extra data

                int extraDataVersion;
                // A missing extra data version is stored as 0.
                if(confSetting.hasExtraDataVersion()){
                    extraDataVersion = confSetting.getExtraDataVersion();
                }else{
                    extraDataVersion=0;
                    StarMobileLog.debug("no extra_data_version returned by cloud. set it as default value.");
                }
                config.put(103, extraDataVersion);

                if (confSetting.hasExtraData()) {
                    // Extra data is stored decrypted, and a null from the cipher leaves key 104
                    // absent instead of storing null.
                    byte[] extraData = ExtraDataCipher.decryptExtraData(confSetting.getExtraData().toByteArray());
                    if (extraData != null) {
                        config.put(104, extraData);
                    }
                }

                // OpsStatus
                if (confSetting.hasOpsStatus()) {
                    // Key 109 is present only when the server sent an ops status.
                    config.put(109, confSetting.getOpsStatus());
                }
                // Records are keyed by the server's cookie, so a repeated cookie replaces the
                // earlier record and the map can end up smaller than the response list.
                configMap.put(confResponse.getCookie(), config);
            }

            // fill the name field from the request, as the response carries no module name
            for (Map.Entry<Integer, ResponseInfo> entry : configMap.entrySet()) {
                // A cookie the request never sent gives null here, and the next line then throws
                // NullPointerException.
                QueryInfo queryInfo = queryMap.get(entry.getKey());

                entry.getValue().put(100, queryInfo.get(1));
            }

            // update throttling
            if (response.hasHashModBase()) {
                // The modulus goes to the shared DeviceThrottle instance only when the response
                // carries one; otherwise the stored value is unchanged.
                DeviceThrottle.getInstance(context).setThrottleModulus(response.getHashModBase());
            }

            return configMap;
        } catch (InvalidProtocolBufferException e) {
            StarMobileLog.error("invalid protobuf format.", e);
            // Malformed bytes are wrapped in CommonException, so callers see no protobuf exception
            // type.
            throw new CommonException("Invalid protobuf format", e);
        }
    }
}
