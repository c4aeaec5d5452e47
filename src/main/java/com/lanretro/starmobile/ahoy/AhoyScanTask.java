/*
 * Runs one batch of call reputation jobs. processRecords collects each job's EngineComponent, tags
 * it with the job id under key 104 and runs a ReputationQuery. buildResults then turns the query
 * results back into one Callback per matched job. The running thread is stored under this object's
 * lock while the batch runs, so processRecord, called from another thread, can interrupt it. The
 * field is cleared in finally so a later interrupt does not reach the thread once the batch has
 * ended.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes Ahoy scan jobs.
 *
 */
public final class AhoyScanTask implements RecordProcessor {
    private final AhoyConfig config;
    private final ReputationClient client;
    /**
     * Thread currently inside processRecords, or null; read and written only inside synchronized
     * (this).
     */
    private Thread thread;

    /**
     * A constructor for AhoyScanTask.
     *
     * @param config Ahoy config.
     * @param client Ahoy client.
     */
    @SuppressWarnings("PMD.NullAssignment")
    public AhoyScanTask(AhoyConfig config, ReputationClient client) {
        this.config = config;
        this.client = client;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("PMD.NullAssignment")
    @Override
    public List<ScanAttributes> processRecords(List<Request> origJobs) {
        List<ReputationResult> result = null;
        int errorCode = 0;
        try {
            synchronized (this) {
                thread = Thread.currentThread();
            }
            List<EngineComponent> calls = new ArrayList<>();
            // Jobs without data are skipped here and so never receive a result entry.
            for (Request job : origJobs) {
                EngineComponent c = (EngineComponent) job.getData();
                if (c != null) {
                    // 104 holds the job id.
                    c.put(104, Long.valueOf(job.getId()));
                    calls.add(c);
                } else {
                    StarMobileLog.warn("No call info for job ID : %d, Ignore job.", job.getId());
                }
            }
            ReputationQuery query = new ReputationQuery(config, client, calls);
            result = query.runQuery();
        } catch (Exception e) {
            StarMobileLog.error("Unable to process the job list", e);
            errorCode = 2;
        } finally {
            synchronized (this) {
                thread = null;
            }
        }
        return buildResults(origJobs, errorCode, result);
    }

    /**
     * Returns null when scancode is nonzero or no result list came back. Otherwise it returns a
     * Callback only for jobs whose id appears under key 104 in some result, so the list can be
     * shorter than origJobs.
     */
    private static List<ScanAttributes> buildResults(
            List<Request> origJobs, int scancode, List<ReputationResult> reputationResult) {
        List<ScanAttributes> results = null;
        if (scancode != 0) {
            StarMobileLog.warn("scan failed and got error code: " + scancode);
        } else {
            if (reputationResult == null) {
                StarMobileLog.warn("got empty reputation result error.");
            } else {
                results = new ArrayList<>();
                for (Request job : origJobs) {
                    Callback callback = new Callback("Ahoy", 0, job.getId());
                    ReputationBase payload = new ReputationPayload();
                    StarMobileLog.debug("scan result at populateResult() : " + scancode);
                    ReputationResult result = null;
                    //get result from queriedReputation
                    for (ReputationResult r : reputationResult) {
                        if (((Long) r.get(104)).longValue()
                                == job.getId()) {
                            result = r;
                            break;
                        }
                    }
                    if (result == null) {
                        StarMobileLog.warn("the reputation value is null.");
                    } else {
                        int responseCode = (Integer) result.get(1);
                        StarMobileLog.debug("result code of repu: " + responseCode);
                        // Only a zero response code copies the reputation fields; any other code
                        // leaves the payload holding just key 1.
                        if (responseCode == 0) {
                            // Copy classification, caller type, topic, user report, block,
                            // miss and reject counts, and source.
                            payload.put(2, result.get(2));
                            payload.put(3, result.get(3));
                            payload.put(4, result.get(4));
                            payload.put(5, result.get(5));
                            payload.put(7, result.get(7));
                            payload.put(8, result.get(8));
                            payload.put(9, result.get(9));
                            payload.put(6, result.get(6));
                            StarMobileLog.debug(result.get(2) + ", " +
                                    result.get(3) + ", " +
                                    result.get(4) + ", " +
                                    result.get(5) + ", " +
                                    result.get(7) + " , " +
                                    result.get(8) + " , " +
                                    result.get(9) + " , " +
                                    result.get(6));
                        }
                        payload.put(1, responseCode);
                        // The response code doubles as the callback priority, so successful
                        // lookups get priority 0.
                        callback.setPriority(responseCode);
                        callback.setAttribute("payload", payload);
                        results.add(callback);
                    }
                }
            }
        }
        return results;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("SynchronizeOnThis")
    @Override
    public void processRecord(Request record) {
        // Interrupts only while a batch is running; with no batch in progress the record is
        // ignored.
        synchronized (this) {
            if (thread != null) {
                thread.interrupt();
            }
        }
    }
}
