/*
 * Resolves a batch of calls to reputation results, keeping each result at the same index as its
 * call in the input list. runQuery copies each call's country code, phone number and job id into a
 * fresh CallInfoImpl and adds its SHA-256 hash; resolveCalls then answers from the local cache
 * where a usable record exists and sends the rest to ReputationClient in one query. Failures
 * become error entries instead of exceptions: code 1 for hashing or cache trouble, code 2 when the
 * server query throws. The results array is sized once and filled in place, so each instance
 * serves one batch.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves call reputations from the local cache or the reputation server.
 *
 */
public final class ReputationQuery {

    private final List<EngineComponent> calls;

    /**
     * One slot per input call, indexed like calls; runQuery and resolveCalls write the slots, and
     * a slot nobody writes stays null.
     */
    private final ReputationResult[] results;
    private final AhoyConfig config;
    private ReputationClient client;

    /**
     * A Constructor for ReputationQuery.
     *
     * @param config Ahoy config.
     * @param c Ahoy client.
     * @param calls call info list.
     */
    public ReputationQuery(AhoyConfig config, ReputationClient c, List<EngineComponent> calls) {
        this.config = config;
        this.client = c;
        this.calls = calls;
        this.results = new ReputationResult[calls.size()];
    }

    /**
     * Error entries still carry the hash at 100 and the job id at 104, so AhoyScanTask can match
     * them to their jobs.
     */
    private static ReputationEntry errorResult(EngineComponent call, int errorCode) {
        CallInfoImpl callInfo = (CallInfoImpl) call;
        ReputationEntry result = new ReputationEntry();
        byte[] sha2 = (byte[]) callInfo.get(100);
        result.put(1, errorCode);
        result.put(100, sha2);
        result.put(104, call.get(104));
        return result;
    }

    private void resolveCalls(Map<Integer, EngineComponent> inputCalls) {
        Map<Integer, ReputationResult> preprocessed = new HashMap<>();
        // Cache misses keep their original index as key so the server answers land in the right
        // slots.
        Map<Integer, EngineComponent> passthrough = new HashMap<>();
        Map<Integer, ReputationResult> revokeRequired = new HashMap<>();
        for (Map.Entry<Integer, EngineComponent> entry : inputCalls.entrySet()) {
            CallInfoImpl call = (CallInfoImpl) entry.getValue();
            String call_name = call.get(1) + "-" +
                    call.get(2);
            try {
                byte[] sha2 = (byte[]) call.get(100);
                ReputationResult presult = null;
                // computeHash returns null when SHA-256 is unavailable; such a call skips the
                // cache and goes to the server.
                if (sha2 != null) {
                    presult = CallHasher.fromCache(config, sha2);
                }
                if (presult != null) {
                    // Cached entries come back without hash or job id, so both are stamped here
                    // from the call.
                    presult.put(100, sha2);
                    presult.put(104,
                            call.get(104));
                    StarMobileLog.debug("Return cached reputation for %s-%s",
                            call.get(1),
                            call.get(2));
                } else {
                    StarMobileLog.debug("Not found on cache for %s-%s",
                            call.get(1),
                            call.get(2));
                }
                if (presult == null) {
                    StarMobileLog.verbose("Preprocessing did not return reputation for call %s",
                            call_name);
                    passthrough.put(entry.getKey(), call);
                } else {
                    StarMobileLog.verbose("Preprocessing returned cached reputation for call %s " +
                            "and no revoke required", call_name);
                    results[entry.getKey()] = presult;
                    StarMobileLog.debug("From Cache, classification: " +
                            presult.get(2) + ", " +
                            presult.get(3) + ", " +
                            presult.get(4) + " , source: " +
                            presult.get(6));
                }
            } catch (Exception e) {
                // An exception here, such as the malformed-hex error from
                // ReputationDao.queryRecord, marks only this call with code 1; the loop continues
                // with the others.
                StarMobileLog.warn("Preprocessing failed for phone %s. %s", call_name, e);
                results[entry.getKey()] = errorResult(call, 1);
            }
        }
        // Do the server query.
        if (passthrough.size() > 0) {
            try {
                StarMobileLog.debug("entry point for query ... ");
                // All misses go out in one request; each returned entry is copied into the slot
                // named by its key, and an index absent from the map keeps its null slot.
                Map<Integer, ReputationResult> res = client.query(passthrough);
                for (Map.Entry<Integer, ReputationResult> entry : res.entrySet()) {
                    results[entry.getKey()] = entry.getValue();
                }
            } catch (StaplerException e) {
                // The whole set of misses fails together with code 2, while cache hits already
                // stored in results are kept.
                for (Map.Entry<Integer, EngineComponent> entry : passthrough.entrySet()) {
                    results[entry.getKey()] =
                            errorResult(entry.getValue(), 2);
                }
            }
        }
    }

    /**
     * Create new record and query for reputation.
     *
     * @return list of reports
     */
    public List<ReputationResult> runQuery() {
        // Keyed by list index, so HashMap iteration order does not matter: the index travels with
        // each call.
        Map<Integer, EngineComponent> calls = new HashMap<>(this.calls.size());
        for (int index = 0; index < this.calls.size(); index++) {
            EngineComponent call = this.calls.get(index);
            CallInfoImpl toCall = new CallInfoImpl();
            // 1 holds the country code, 2 the phone number.
            toCall.put(1,
                    call.get(1));
            toCall.put(2,
                    call.get(2));
            StarMobileLog.debug("country code: %s, phone number: %s",
                    toCall.get(1),
                    toCall.get(2));
            toCall.put(104,
                    call.get(104));
            try {
                // The hash input is country code and number joined by a dash, for example 44 and
                // 20 give "44-20".
                toCall.put(100, CallHasher.computeHash(toCall));
                calls.put(index, toCall);
            } catch (Exception e) {
                StarMobileLog.error(
                        "SHA2 computation failed for file %s. Invalid file",
                        e,
                        toCall
                );
                this.results[index] = errorResult(toCall, 1);
                continue;
            }
        }
        StarMobileLog.debug("Start processing %d calls.", calls.size());
        resolveCalls(calls);
        // Arrays.asList gives a fixed-size view over the array, so the list length always equals
        // the number of input calls.
        return Arrays.asList(results);
    }
}
