/*
 * Turns a server response into one ReputationResult per queried call and collects any revocation
 * rules attached to the response. The server status is mapped to a per-entry result code. If the
 * status is not success or the number of result items differs from the number of calls, every call
 * gets only that code. Otherwise each item is copied field by field. ReputationClient reads
 * results after construction and hands them to ReputationCacheWriter.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.ahoy.ReputationProtos.Attachment;
import com.lanretro.starmobile.ahoy.ReputationProtos.ProductInfo;
import com.lanretro.starmobile.ahoy.ReputationProtos.ScanResponse;
import com.lanretro.starmobile.ahoy.ReputationProtos.ScanResponse.ResultItem;
import com.lanretro.starmobile.ahoy.ReputationProtos.Token;
import com.lanretro.starmobile.common.StarMobileLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseConverter {

    private List<RevokeRule> revokeRules;
    /**
     * Highest attachment kind seen, and 0 when there are no attachments.
     */
    private int maxRuleVersion;
    public Map<Integer, ReputationResult> results = new HashMap<>();

    public ResponseConverter(ScanResponse response, Map<Integer, EngineComponent> callInfos) {
        parseResults(response, callInfos);
        parseRevokeList(response);
    }

    private void parseRevokeList(ScanResponse response) {
        // revocation list handling
        if (response.getAttachments().size() <= 0) {
            return;
        }
        revokeRules = new ArrayList<>();
        for (Attachment attachment : response.getAttachments()) {
            if (!attachment.hasToken()) {
                StarMobileLog.warn("ignored a revoke list entry without revoke rule");
                continue;
            }
            Token token = attachment.getToken();
            // A token without data yields a rule marked as having none.
            byte[] rawData = token.hasData() ? token.getData().toByteArray() : null;
            RevokeRule rule = new RevokeRule(rawData);
            revokeRules.add(rule);
            if (maxRuleVersion < attachment.getKind()) {
                maxRuleVersion = attachment.getKind();
            }
        }
    }

    private void parseResults(ScanResponse response, Map<Integer, EngineComponent> callInfos) {
        ServerResponseResultCode2 responsecode = ServerResponseResultCode2.UNKNOWN;
        if (response.hasStatus()) {
            // When the status is absent it stays UNKNOWN, which falls to the default branch and
            // gives code 2.
            responsecode = ServerResponseResultCode2.fromCode(response.getStatus().getNumber());
        }

        int filecode;
        // ReputationCacheWriter reads these codes under key 1 and caches only results with code 0.
        switch (responsecode) {
            case SUCCESS:
                filecode = 0;
                break;
            case INVALID_REQUEST:
            case PRODUCT_NOT_REGISTERED:
                filecode = 6;
                break;
            case AUTHENTICATION_FAILURE:
                filecode = 11;
                break;
            case SERVER_ERROR:
            default:
                filecode = 2;
                break;
        }
        List<ResultItem> resultItems = response.getResults();
        // Example: three calls answered with two items, even under SUCCESS, give all three calls a
        // bare result with code 0 and only the key-104 value.
        if (resultItems.size() != callInfos.size() ||
                responsecode != ServerResponseResultCode2.SUCCESS) {
            // every queried entry gets the converted code
            StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
                    resultItems.size(), responsecode, filecode);
            for (Map.Entry<Integer, EngineComponent> entry : callInfos.entrySet()) {
                ReputationEntry result = new ReputationEntry();
                result.setProperty(1, filecode);
                result.setProperty(104, entry.getValue().getProperty(104));

                results.put(entry.getKey(), result);
            }
        } else {
            // in normal case
            for (ResultItem item : resultItems) {
                ReputationEntry result = new ReputationEntry();
                ProductInfo product = item.getProduct();
                result.setProperty(1, filecode);
                // ReputationCacheWriter reads key 101 as the cache lifetime in hours and key 103
                // as the response format version.
                result.setProperty(101, item.getRiskLevel());
                result.setProperty(103, item.getTimestamp());
                result.setProperty(2, product.getName());
                result.setProperty(3, product.getDescription());
                result.setProperty(4, product.getPackageName());
                result.setProperty(5, product.getFlags());
                result.setProperty(7, product.getFileSize());
                result.setProperty(8, product.getFileCount());
                result.setProperty(9, product.getScanTime());
                result.setProperty(6, product.getSignature());

                // Filed under the index the item carries, not by its position. Two items with the
                // same index leave only the later one.
                results.put(item.getScanCount(), result);
            }
            for (Map.Entry<Integer, ReputationResult> entry : results.entrySet()) {
                EngineComponent callInfo = callInfos.get(entry.getKey());
                // Copies the key-104 value from the call with the same key, as the failure branch
                // does.
                entry.getValue().setProperty(104, callInfo.getProperty(104));
            }
        }
    }
}
