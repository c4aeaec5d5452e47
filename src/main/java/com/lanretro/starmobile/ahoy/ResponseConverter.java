/*
 * Turns a parsed server response into ReputationResult entries keyed like the input call map, and
 * collects the response's revocation rules. The constructor does all the work, results first and
 * then the revoke list, so a converter is complete once built and results is its only public
 * output. If the server status is not SUCCESS, or the number of result items differs from the
 * number of queried records, every queried record gets the same converted code and no reputation
 * data.
 */
package com.lanretro.starmobile.ahoy;






import com.lanretro.starmobile.common.StarMobileLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseConverter {

    /**
     * Stays null when the response has no attachments.
     */
    private List<RevokeRule> revokeRules;
    /**
     * Highest attachment kind seen among entries with a token; stays 0 when none is greater.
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
            // A token without data yields a rule built from null.
            byte[] rawData = token.hasData() ? token.getData().toByteArray() : null;
            RevokeRule rule = new RevokeRule(rawData);
            revokeRules.add(rule);
            if (maxRuleVersion < attachment.getKind()) {
                maxRuleVersion = attachment.getKind();
            }
        }
    }

    private void parseResults(ScanResponse response, Map<Integer, EngineComponent> callInfos) {
        // A response without a status counts as UNKNOWN and so falls to the default branch, code
        // 2.
        ServerResponseResultCode responsecode = ServerResponseResultCode.UNKNOWN;
        if (response.hasStatus()) {
            responsecode = ServerResponseResultCode.fromCode(response.getStatus().getNumber());
        }

        int filecode;
        // Server status to entry code: SUCCESS is 0, an invalid request or unregistered product is
        // 6, an authentication failure is 11, anything else is 2.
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
        // Example: three queried records and two result items take this branch even with SUCCESS,
        // so each record gets code 0 and no TTL, and ReputationCacheWriter then logs it as not
        // cacheable.
        if (resultItems.size() != callInfos.size() ||
                responsecode != ServerResponseResultCode.SUCCESS) {
            // every queried entry gets the converted code
            StarMobileLog.debug("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
                    resultItems.size(), responsecode, filecode);
            for (Map.Entry<Integer, EngineComponent> entry : callInfos.entrySet()) {
                ReputationEntry result = new ReputationEntry();
                result.put(1, filecode);
                // Key 104 is copied from the call record so each result carries it back to the
                // caller.
                result.put(104, entry.getValue().get(104));

                results.put(entry.getKey(), result);
            }
        } else {
            // in normal case
            for (ResultItem item : resultItems) {
                ReputationEntry result = new ReputationEntry();
                ProductInfo product = item.getProduct();
                result.put(1, filecode);
                // ReputationCacheWriter reads key 101 as the TTL in hours and key 103 as the
                // format version.
                result.put(101, item.getRiskLevel());
                result.put(103, item.getTimestamp());
                result.put(2, product.getName());
                result.put(3, product.getDescription());
                result.put(4, product.getPackageName());
                result.put(5, product.getFlags());
                result.put(7, product.getFileSize());
                result.put(8, product.getFileCount());
                result.put(9, product.getScanTime());
                result.put(6, product.getSignature());

                // Results are keyed by each item's scan count; two items with the same scan count
                // leave only the later one.
                results.put(item.getScanCount(), result);
            }
            for (Map.Entry<Integer, ReputationResult> entry : results.entrySet()) {
                EngineComponent callInfo = callInfos.get(entry.getKey());
                // Every scan count must be a key of callInfos, since a missing key leaves callInfo
                // null and the get call throws NullPointerException.
                entry.getValue().put(104, callInfo.get(104));
            }
        }
    }
}
