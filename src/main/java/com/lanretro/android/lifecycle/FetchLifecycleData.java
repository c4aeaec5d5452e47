/*
 * Collects data from reporter components found on a component node and delivers it through a
 * FetchCallback. fetchSubmissionData builds a list of ReporterRequest objects: a fixed
 * machine-identifier request, then one per user-ID reporter and one per facts reporter. It hands
 * the list to a ReporterFetchTask only when facts reporters exist; otherwise the callback receives
 * all nulls. reportSubmissionData takes a response map, pulls out the machine and user IDs, and
 * narrows the remaining keys by submission kind before calling the callback.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;

import com.lanretro.maf.ce.MAFCEAttributes;
import com.lanretro.maf.ce.MAFCEElementAddress;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FetchLifecycleData {

    private final MAFCENode mCeNode;
    private final Context mContext;
    final Submission submission;

    FetchLifecycleData(Submission submission, MAFCENode ceNode,
            Context context) {
        mCeNode = ceNode;
        mContext = context;
        this.submission = submission;
    }
    
    /**
     * Filters on the node's own "maf.ce.package" value plus one marker key, put with a null value,
     * chosen by reporter type. Any other type adds no marker key. The findElements result is
     * returned as is and may be null, so callers check for both null and empty.
     */
    List<MAFCEElementAddress> getReporterAddresses(ReporterType reporterType) {
        // Generate the attribute filter
        MAFCEAttributes filter = new MAFCEAttributes();
        filter.put("maf.ce.package",
                mCeNode.getAttributes().get("maf.ce.package"));
        switch (reporterType) {
        case FACTS_REPORTER:
            filter.put("lc.reporter", null);
            break;
        case USER_ID_REPORTER:
            filter.put("lc.user.id.reporter", null);
            break;
        default:
        }
 
        List<MAFCEElementAddress> reporterAddresses = mCeNode.findElements(filter);
        if (reporterAddresses == null) {
            Logger.log("FetchLifecycleData",
                    "No Reporter type elements available.");
        } else {
            Logger.log("FetchLifecycleData",
                    "Reporter type elements available - "
                            + reporterAddresses.size());
        }
        return reporterAddresses;
    }
    
    void fetchSubmissionData(FetchCallback callback) {
        runSubmissionFetch(callback);
    }
    
    private void runSubmissionFetch(FetchCallback callback) {

        ArrayList<ReporterRequest> reporterData = new ArrayList<ReporterRequest>();

        Logger.log("FetchLifecycleData", "fetching submission data :  " + submission.name());
        
        // The machine-identifier request is always added first, but it is only sent when facts
        // reporters are found further down.
        reporterData
                .add(new ReporterRequest(
                        "getMID",
                        "maf.mid.action",
                        "MachineIdentifier",
                        "com.lanretro.machineidentifier"));

        // User-ID requests are appended before facts requests, so the list order is machine ID,
        // user IDs, then facts.
        List<MAFCEElementAddress> users = getReporterAddresses(ReporterType.USER_ID_REPORTER);
        if (users != null && !users.isEmpty()) {
            for (MAFCEElementAddress e : users) {
                reporterData.add(new ReporterRequest(
                        "getUserID",
                        "lc.client.action", e
                                .get("maf.ce.name"), e
                                .get("maf.ce.package")));
            }
        }
        
        List<MAFCEElementAddress> reporters = getReporterAddresses(ReporterType.FACTS_REPORTER);
        // Only facts reporters decide whether a fetch runs; user-ID reporters found on their own
        // do not start a task.
        if (reporters != null && !reporters.isEmpty()) {
            for (MAFCEElementAddress e : reporters) {
                reporterData.add(new ReporterRequest(
                        "getFacts",
                        "lc.reporter.action", e
                                .get("maf.ce.name"), e
                                .get("maf.ce.package")));
            }
            ReporterFetchTask task = new ReporterFetchTask(mCeNode,
                    reporterData,
                    new LifecycleDataListener(this, callback));
            task.start();
        } else {
            Logger.log("FetchLifecycleData",
                    "No lifecycle reporters. Aborting submission. :  " + submission.name());

            if (callback != null) {
                Logger.log("FetchLifecycleData", "Report no data for submission "
                        + submission.name());
                // All three arguments are null here, so callbacks must accept a null user ID,
                // machine ID and map.
                callback.onDataFetched(null, null, null);
            }
        }
    }
    
    void reportSubmissionData(HashMap<String, String> reporterResponses,
            Submission submission, FetchCallback callback) {
        Logger.log("FetchLifecycleData", " ---------- " + submission.name() + " ---------- ");
        // Both IDs are read before filtering because their keys start with neither "ads" nor "adp"
        // and would be dropped. Missing keys give an empty string, never null.
        String mid = reporterResponses.containsKey("maf.mid.MID") ? reporterResponses.get("maf.mid.MID") : "";
        String userid = reporterResponses.containsKey("lc.client.user.id") ? reporterResponses.get("lc.client.user.id") : "";
        
        switch(submission) {
        case SYSTEM_BOOTSTRAP:
        case SYSTEM_STATE_CHANGE:
        case REFRESH_SYSTEM:
            reporterResponses = filterByPrefix(reporterResponses, "ads");
            break;
        case PRODUCT_BOOTSTRAP:
        case PRODUCT_STATE_CHANGE:
        case REFRESH_PRODUCT:
            reporterResponses = filterByPrefix(reporterResponses, "adp");
            break;
        // Any other submission passes the full map on unfiltered, still including the ID keys.
        default:    
        }
        
        if (callback != null) {
            callback.onDataFetched(userid, mid, reporterResponses);
        }
    }

    /**
     * Returns a new map and leaves the input unchanged. The match is a case-sensitive startsWith,
     * so with prefix "ads" a key "adsX" is kept while "ADSX" and "adpX" are dropped. Each kept
     * pair is logged.
     */
    private HashMap<String, String> filterByPrefix(
            HashMap<String, String> reporterResponses, String prefix) {
        HashMap<String, String> filteredFacts = new HashMap<String, String>();
        
        for(Map.Entry<String, String> entry : reporterResponses.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix)) {
                filteredFacts.put(key, entry.getValue());
                Logger.log("FetchLifecycleData", key + " = " + entry.getValue());
            }
        }
        return filteredFacts;
    }
}
