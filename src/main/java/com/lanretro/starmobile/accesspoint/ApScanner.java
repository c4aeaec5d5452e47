/*
 * Checks the reputation of the access points carried in a list of jobs. processRecords records the
 * running thread and copies each job's AP fields into an ApQueryRequest tagged with the job id. It
 * runs one ApReputationBatch over these requests and turns the results into one Callback per job
 * that has a matching result. processRecord interrupts whatever thread is currently inside
 * processRecords; both methods guard scanThread with the instance lock.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.shasta.util.QueryConfig;
import com.lanretro.starmobile.common.shasta.db.TableHelper;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.ArrayList;
import java.util.List;

public final class ApScanner implements RecordProcessor {

    /**
     * Set only while processRecords runs and cleared in its finally block, so processRecord has a
     * thread to interrupt only during a scan.
     */
    private Thread scanThread;

    private final TableHelper<ApQueryResult, String> resultStore;
    private final QueryConfig shastaConfig;

    public ApScanner(QueryConfig config, TableHelper<ApQueryResult, String> helper) {
        shastaConfig = config;
        resultStore = helper;
    }

    @Override
    public final List<ScanAttributes> processRecords(List<Request> jobs) {
        // Stays 0 unless building or running the batch throws; then it becomes 2 and no results
        // are returned.
        int resultCode = 0;
        List<ApQueryResult> reputationResults = null;
        try {
            synchronized (this) {
                scanThread = Thread.currentThread();
            }
            List<AccessPointScannable> apsList = new ArrayList<AccessPointScannable>();
            for (Request job : jobs) {
                // The cast assumes every job carries AccessPointScannable data. A job with null
                // data is logged and left out of the batch, and later gets no callback because no
                // result matches its id.
                AccessPointScannable scanable = (AccessPointScannable) job.getData();
                if (scanable == null) {
                    StarMobileLog.error("No ap info for job ID : %d, Ignore job.", job.getId());
                    continue;
                }
                ApQueryRequest request = new ApQueryRequest();
                request.put(1, scanable.get(1));
                request.put(2, scanable.get(2));
                request.put(5, scanable.get(5));
                request.put(4, scanable.get(4));
                request.put(3, scanable.get(3));
                // The job id under key 104 is what populateResult2 uses to pair each result with
                // its job.
                request.put(104, job.getId());
                apsList.add(request);
            }
            // Any exception here fails the whole job list, including the CommonException that
            // execute throws for a missing SSID or BSSID.
            reputationResults = new ApReputationBatch(
                    shastaConfig, resultStore, apsList)
                    .execute();
        } catch (Exception e) {
            StarMobileLog.error("Unable to process the job list", e);
            resultCode = 2;
        } finally {
            synchronized (this) {
                scanThread = null;
            }
        }

        // Populate scan results.
        return populateResult2(jobs, resultCode, reputationResults);
    }

    /**
     * Populate Scan result base on reputation result
     *
     * @param jobList             list of jobs those need to be executed
     * @param resultCode          result code, 0 : success, otherwise : failed
     * @param reputationResultList reputation result lists
     * @return list of Scan results
     */
    private static List<ScanAttributes> populateResult2(List<Request> jobList,
                                                        int resultCode, List<ApQueryResult> reputationResultList) {

        // A failed batch or a null result list makes the method return null instead of an empty
        // list.
        if (resultCode != 0) {
            StarMobileLog.error("scan failed and got error code: " + resultCode);
            return null;
        }

        if (reputationResultList == null) {
            StarMobileLog.error("got empty reputation result error.");
            return null;
        }

        List<ScanAttributes> scanResults = new ArrayList<ScanAttributes>();

        for (Request job : jobList) {
            Callback scanResult = new Callback("AccessPoint", 0,
                    job.getId());
            EngineComponent payload = new ApQueryResultBase();
            StarMobileLog.debug("scan result at populateResult() : " + resultCode);

            ApQueryResult reputationResult = null;
            // Linear search per job over all results, stopping at the first result whose key 104
            // equals the job id; with n jobs and n results this is up to n*n comparisons.
            for (ApQueryResult apQueryResult : reputationResultList) {
                if ((Long) apQueryResult.get(104) == job.getId()) {
                    reputationResult = apQueryResult;
                    break;
                }
            }

            // A job with no matching result is skipped, so the returned list can be shorter than
            // jobList.
            if (reputationResult == null) {
                StarMobileLog.error("the reputation value is null.");
                continue;
            }

            int repResultCode = (Integer) reputationResult.get(21);
            StarMobileLog.debug("result code of repu: " + repResultCode);

            // Reputation, confidence and reason are copied only for result code 0; for any other
            // code the payload carries just the code.
            if (repResultCode == 0) {
                // the reputation value
                int reputationValue = (Integer) reputationResult.get(22);
                // Only -50, 110 and -110 pass through unchanged; any other value, e.g. 37, is
                // reported as 0.
                switch (reputationValue) {
                    case -50:
                    case 110:
                    case -110:
                        break;
                    default:
                        // any other value is reported as 0.
                        reputationValue = 0;
                        break;
                }
                payload.put(22, reputationValue);
                // the confidence level
                payload.put(23, reputationResult.get(23));
                // reason data
                payload.put(24, reputationResult.get(24));
                StarMobileLog.debug(reputationResult.get(22)
                        + ", " + reputationResult.get(23));
            }
            payload.put(21, repResultCode);

            // The reputation result code doubles as the callback priority.
            scanResult.setPriority(repResultCode);
            scanResult.setAttribute("payload", payload);
            scanResults.add(scanResult);
        }
        return scanResults;
    }

    @Override
    public final void processRecord(Request record) {
        synchronized (this) {
            // Interrupt the thread that is processing the records.
            if (scanThread != null) {
                // interrupt sets the thread's flag or wakes a blocking call with
                // InterruptedException; how the running batch reacts depends on the code it is in
                // at that moment.
                scanThread.interrupt();
            }
        }
    }
}
