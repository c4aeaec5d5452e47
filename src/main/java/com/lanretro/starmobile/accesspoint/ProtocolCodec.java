/*
 * Converts between the classifier's reputation queries, keyed by an integer cookie, and the
 * protobuf messages exchanged with the reputation server. buildRequest writes each query's network
 * names and optional coordinates, using the map key as the cookie. parse decodes the reply and
 * turns the server status into a local result code. It then either builds one result per returned
 * reputation, keyed by its echoed cookie, or, on any mismatch or failure, falls back to query.
 * query produces a zero-rated default for every input. Both paths copy identification keys 1, 2,
 * 106 and 104 from the matching query.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.QueryExecutor;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.ResponseInfo;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Query and parse data in protobuf format exchanged between shasta server.
 */

public final class ProtocolCodec implements QueryExecutor {

    /**
     * Builds default failure Query Result.
     *
     * @param qi           Query Info
     * @param resultCode   Result Code
     * @return  Query Result
     */
    private static ResponseInfo defaultResult(QueryInfo qi, int resultCode) {
        // A failure result has rating 0 and the given code, and carries no threat list (key 23),
        // TTL or expiry.
        ApQueryResult result = new ApQueryResult();

        // carry over identification parameters
        result.put(1, qi.get(1));
        result.put(2, qi.get(2));
        result.put(106, qi.get(106));

        result.put(22, 0); // rating
        result.put(21, resultCode);
        result.put(104, qi.get(104));

        return result;
    }

    /**
     * Adds threat to the threat name list of an AP response.
     *
     * @param result      The AP response to be populated.
     * @param threatName  The threat name.
     */
    public static void addThreatName(ResponseInfo result, String threatName) {
        // Marking a threat forces code 0 and rating -50 and appends a named entry under key 23,
        // creating the list on first use. Repeated calls add more names.
        result.put(21,  0);
        result.put(22, -50);
        List<AccessPointComponent> infos = (List<AccessPointComponent>)result.get(23);
        if (infos == null) {
            infos = new ArrayList<>();
            result.put(23, infos);
        }
        AccessPointComponent threatInfo = new AccessPoint();
        threatInfo.put(1, threatName);
        infos.add(threatInfo);
    }

    @Override
    public Map<Integer, ResponseInfo> query(Map<Integer, QueryInfo> queryMap, int resultCode) {
        // Used as the fallback path: every query key gets a default result carrying the same code.
        final Map<Integer, ResponseInfo> ret = new HashMap<>(queryMap.size());
        for (Map.Entry<Integer, QueryInfo> entry : queryMap.entrySet()) {
            ret.put(entry.getKey(), defaultResult(entry.getValue(), resultCode));
        }
        return ret;
    }

    @Override
    public Map<Integer, ResponseInfo> parse(byte[] data, Map<Integer, QueryInfo> queryMap) throws CommonException {
        // Maps cookie value to AP query result
        final Map<Integer, ResponseInfo> result;
        final Response response;
        try {
            response = Response.parseFrom(data);
            int resultCode;
            // A reply without a result code stays UNKNOWN and so maps to 2 in the default branch.
            ServerResponseResultCode serverCode = ServerResponseResultCode.UNKNOWN;
            if (response.hasResultCode()) {
                serverCode = ServerResponseResultCode.valueOf(response.resultCode.getNumber());
            }
            // Mapping: not registered or invalid request gives 6, authentication failure gives 11,
            // success gives 0, and anything else gives 2.
            switch (serverCode) {
                case PRODUCT_NOT_REGISTERED:
                case INVALID_REQUEST:
                    resultCode = 6;
                    break;
                case AUTHENTICATION_FAILURE:
                    resultCode = 11;
                    break;
                case SUCCESS:
                    resultCode = 0;
                    break;
                default:
                    resultCode = 2;
                    break;
            }

            List<ApReputation> apRepList = response.apReputationList;
            // Results are built only when every query got an answer and the server reported
            // success. Example: three queries, two reputations and SUCCESS yield three defaults
            // with code 0 and rating 0.
            if (apRepList.size() != queryMap.size() || serverCode != ServerResponseResultCode.SUCCESS) {
                StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
                        apRepList.size(), serverCode, resultCode);
                return query(queryMap, resultCode);
            }

            result = new HashMap<>();
            for (ApReputation apRep : apRepList) {
                ApQueryResult qr = new ApQueryResult();
                /* When code==0 then ApQueryResult is valid, when code >0 ApQueryResult contains 0 in
                  rating and no Threats info */
                qr.put(21, resultCode);
                qr.put(22, apRep.rating);
                qr.put(105, apRep.ttl);
                // The TTL is in hours and is cast to long before multiplying so the product cannot
                // overflow int. Example: ttl 24 gives now plus 86,400,000 ms.
                qr.put(107, System.currentTimeMillis() + (long) apRep.ttl * 3600L * 1000L); // in millisecond
                StarMobileLog.debug("Response1: result_code: %d, rating: %d, ttl: %d", resultCode, apRep.rating, apRep.ttl);
                List<AccessPointComponent> threatInfo = new ArrayList<>();
                for (ApThreatInfo apThreatInfo : apRep.threatInfos) {
                    AccessPointComponent resultjo = new AccessPoint();
                    // Optional protobuf fields are copied only when present, so absent ones leave
                    // their keys unset rather than zero.
                    if (apThreatInfo.hasThreatName()) {
                        resultjo.put(1, apThreatInfo.getThreatName());
                    }
                    if (apThreatInfo.hasRecentHours()) {
                        // Integer division: 50 recent hours stores 2 days under key 2 and the raw
                        // 50 under key 113.
                        int hours = apThreatInfo.recentHours;
                        resultjo.put(2, hours / 24);
                        resultjo.put(113, hours);
                    }
                    if (apThreatInfo.hasDetectionDeviceCount()) {
                        resultjo.put(3, apThreatInfo.detectionDeviceCount);
                    }
                    if (apThreatInfo.hasLatestDetectionTime()) {
                        resultjo.put(4, apThreatInfo.latestDetectionTime);
                    }
                    threatInfo.add(resultjo);
                    StarMobileLog.debug("Response: threat_name: %s, recent hours: %s, detected_devices_count: %s, latest_detection_time: %s",
                            apThreatInfo.getThreatName(), apThreatInfo.recentHours,
                            apThreatInfo.detectionDeviceCount, apThreatInfo.latestDetectionTime);
                }
                qr.put(23, threatInfo);
                // Keyed by the cookie the server echoes, which buildRequest set from the query map
                // key, so order in the reply does not matter.
                result.put(apRep.cookie, qr);
            }
        } catch (InvalidProtocolBufferException e) {
            StarMobileLog.error("invalid protobuf format.", e);
            // Any undecodable payload surfaces as a CommonException, and no partial results are
            // returned.
            throw new CommonException("Invalid protobuf format", e);
        }

        // Second pass, after decoding succeeded: stamps the response version under 108 and
        // restores the identifying fields from the query with the same cookie.
        for (Map.Entry<Integer, ResponseInfo> entry : result.entrySet()) {
            QueryInfo qi = queryMap.get(entry.getKey());
            ResponseInfo qr = entry.getValue();

            qr.put(108, response.version);
            // carry over identification parameters
            qr.put(1, qi.get(1));
            qr.put(2, qi.get(2));
            qr.put(106, qi.get(106));

            qr.put(104, qi.get(104));
        }
        return result;
    }

    @Override
    public byte[] buildRequest(Map<Integer, QueryInfo> queries, QueryConfig client, String appName, int appVersion, boolean isMac) {

        // The client's signature hash is sent as the client GUID and is also logged in hex.
        final byte[] clientId = client.signatureHash;

        StarMobileLog.debug("Query payload, Version = %s, HostPkgName = %s, " +
                        "HostPkgVersion = %s, AhoyVersion = %s, ClientIdHex = %s",
                1, appName, appVersion, "AccessPoint_0",
                IoUtils.toHex(clientId));

        QueryBuilder qb = Query.newBuilder();
        qb.setVersion(1);
        qb.setClientProductPackage(appName);
        qb.setClientProductVersion(appVersion);
        qb.setClientComponentVersion("AccessPoint_0");
        qb.setClientGuid(ByteString.copyFrom(clientId));
        String partnerKey = PartnerKeyHolder.getPartnerKey();
        qb.setPartnerKey(partnerKey);

        for (Map.Entry<Integer, QueryInfo> entry : queries.entrySet()) {
            ApRecordBuilder apInfoBuilder = ApInfo.newBuilder();
            // Query values must be a String at key 2 for the BSSID and at key 1 for the SSID,
            // which is passed through stripQuotes. Keys 3 and 4, when present, must be Doubles.
            apInfoBuilder.setBssid(((String) entry.getValue().get(2)));
            apInfoBuilder.setSsid(AccessPointUtils.stripQuotes(((String) entry.getValue().get(1))));
            Object longitude = entry.getValue().get(3);
            if (longitude != null) {
                apInfoBuilder.setLongitude(((Double) longitude).doubleValue());
            }
            Object latitude = entry.getValue().get(4);
            if (latitude != null) {
                apInfoBuilder.setLatitude(((Double) latitude).doubleValue());
            }
            // The map key becomes the cookie that parse uses to match each reputation back to its
            // query.
            apInfoBuilder.setCookie(entry.getKey());
            qb.addApInfoList(apInfoBuilder.build());
        }

        return qb.build().toByteArray();
    }
}
