/*
 * Scans a batch of requests by making sure each file record carries its SHA-256 in both byte and
 * hex form, registering one query job per request with a shared PendingJobs worker, and turning
 * the collected query results into callbacks. processRecords normalises each ScanRecord, stores
 * the request ID under key 105, dispatches the job, then triggers the handler and waits in
 * collectResults. buildResults matches results back to requests by that key 105 ID and maps the
 * reputation header's offset to a confidence value. processRecord cancels one job and interrupts
 * whichever thread is inside processRecords, as recorded in scanThread under this object's lock.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;
import android.os.Message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.result.QueryResult;
import com.lanretro.starmobile.engine.CallbackStore;
import com.lanretro.starmobile.engine.DeviceMessage;
import com.lanretro.starmobile.engine.GreywareRuleF;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.titan.manager.SignatureComputeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TitanScanner implements RecordProcessor
{
    /**
     * Thread currently running processRecords, or null when none; read and written only while
     * holding this object's monitor, so a cancel can reach it.
     */
    private Thread scanThread;
    /**
     * Holds the job map, job counter, handler and result collection that processRecords and
     * processRecord share.
     */
    private PendingJobs worker;

    /**
     * One HostAppInfo serves as both the signature manager's dispatcher and the cache context's
     * command handlers, so both sides use the same instance; the worker is built last, from the
     * finished context.
     */
    public TitanScanner(Context context, File appInsightDir)
    {
        worker = null;
        HostAppInfo hostInfo = new HostAppInfo(context);
        SignatureComputeManager signatureComputeManager = new SignatureComputeManager(appInsightDir);
        signatureComputeManager.dispatcher = hostInfo;
        CacheQueryContext cacheCtx = new CacheQueryContext();
        cacheCtx.commandHandlers = hostInfo;
        cacheCtx.signatureComputer = signatureComputeManager;
        worker = new PendingJobs(cacheCtx);
    }

    /**
     * Produces one callback per request that has a matching report; a request with no match is
     * logged and left out of the list. When reports is null, every request gets the given result
     * as its rating, which is how a failure in processRecords is passed on. Matched reports are
     * removed from reports, so the caller's list is used up as it goes.
     */
    private static List<ScanAttributes> buildResults(List<Request> requests, int result, List<QueryResult> reports)
    {
        List<ScanAttributes> results = new ArrayList<>();
        Iterator jobs = requests.iterator();

        while (jobs.hasNext()) {
            Request request = (Request) jobs.next();
            Callback callback = new Callback("Europa", 0, request.getId());
            CallbackStore greywarePayload = new CallbackStore();
            // Default rating, kept when the reputation bytes fail to parse.
            int rating = 2;
            if (reports != null) {
                QueryResult job = null;
                Iterator fileMetaResult = reports.iterator();

                while (fileMetaResult.hasNext()) {
                    QueryResult report = (QueryResult) fileMetaResult.next();
                    // Matches on the request ID that processRecords stored under key 105; the
                    // first report with that ID wins.
                    if (((Long) report.get(105)).longValue() == request.getId()) {
                        job = report;
                        break;
                    }
                }

                if (job == null) {
                    StarMobileLog.error("Internal error or job canceled, no result for job ID:%d", new Object[] {Long.valueOf(request.getId())});
                    continue;
                } else {
                    reports.remove(job);
                    Integer result3 = (Integer) job.get(1);
                    // Only a zero status leads to parsing the reputation bytes; any other status
                    // is passed through as the rating.
                    if (result3.intValue() == 0) {
                        try {
                            Integer reputationFormat = (Integer) job.get(103);
                            byte[] reputation = (byte[]) job.get(104);
                            String filePath = (String) ((ScanRecord) request.getData()).get(1);
                            // A format other than 3 only triggers a warning; parsing still goes
                            // ahead with the same parser.
                            if (reputationFormat.intValue() != 3) {
                                StarMobileLog.warn("Unsupported reputation format : %d, try parse using default parser.", new Object[] {reputationFormat});
                            }

                            ScanReport securityResult = ScanReport.parseFrom(reputation);
                            if ((securityResult != null) && (securityResult.hasHeader())) {
                                SignatureResponse glaneReport = securityResult.header;
                                GreywareRuleF securityRating = new DeviceMessage();
                                if (glaneReport.hasOffset()) {
                                    int offset = glaneReport.offset;
                                    securityRating.put(1, Integer.valueOf(offset));
                                    // Map the security rating onto a confidence level.
                                    int confidence;
                                    // Worked values: offset 7 gives 20, 3 gives 10, 5 and 0 give
                                    // 0, -3 gives -10 and -7 gives -20; 5 is excluded from the
                                    // middle branch and so falls to zero.
                                    if (offset >= 6) {
                                        confidence = 20;
                                    } else if ((offset > 0) && (offset != 5)) {
                                        confidence = 10;
                                    } else if (offset >= 0) {
                                        confidence = 0;
                                    } else if (offset >= -4) {
                                        confidence = -10;
                                    } else {
                                        confidence = -20;
                                    }

                                    // The callback is enabled for any nonzero confidence, positive
                                    // or negative.
                                    if (confidence != 0) {
                                        callback.setEnabled(true);
                                    }

                                    securityRating.put(2, Integer.valueOf(confidence));
                                    if (confidence < 0) {
                                        StarMobileLog.alwaysInfo("ES : " + filePath + " : H.");
                                    }
                                }

                                greywarePayload.put(2, securityRating);
                            } else {
                                StarMobileLog.error("no security rating from AppInsight");
                            }

                            // Reached only after a successful parse, so a parse failure leaves the
                            // rating at 2 and the payload without key 2.
                            rating = result3.intValue();
                        } catch (InvalidProtocolBufferException e) {
                            StarMobileLog.error("Internal error.", e, new Object[0]);
                        }
                    } else {
                        rating = result3.intValue();
                    }
                }
            } else {
                rating = result;
            }

            // The same rating goes into the payload under key 1 and becomes the callback's
            // priority.
            greywarePayload.put(1, Integer.valueOf(rating));
            callback.setPriority(rating);
            callback.setAttribute("payload", greywarePayload);
            results.add(callback);
        }

        return results;
    }

    @Override
    public final List<ScanAttributes> processRecords(List<Request> requests)
    {
        List<QueryResult> fileMetaResult = null;
        int result = 0;
        // Null or empty input returns an empty list without touching the worker.
        if ((requests == null) || (requests.isEmpty())) {
            StarMobileLog.warn("Empty job list for scanning.");
            return new ArrayList<>();
        }

        try {
            // Publishes the current thread so processRecord can interrupt the wait in
            // collectResults.
            synchronized (this) {
                this.scanThread = Thread.currentThread();
            }

            Iterator jobs = requests.iterator();

            while (jobs.hasNext()) {
                Request request = (Request) jobs.next();
                ScanRecord fileInfo = (ScanRecord) request.getData();
                if (fileInfo != null) {
                    String sha256hex;
                    String filePath;
                    try {
                        filePath = (String) fileInfo.get(1);
                        if (filePath == null) {
                            StarMobileLog.error("Invalid file path");
                            // Throwing here lands in the catch below, which skips only this
                            // request; no job is registered for it.
                            throw new StaplerException("Invalid file path", 1);
                        }

                        sha256hex = (String) fileInfo.get(8);
                        byte[] sha256 = (byte[]) fileInfo.get(2);
                        // The file is hashed only when neither digest form was supplied; otherwise
                        // the missing form is converted from the one present.
                        if ((sha256 == null) && (sha256hex == null)) {
                            try {
                                sha256 = IoUtils.sha256OfPath(filePath);
                            } catch (Exception ex) {
                                StarMobileLog.error("Not able to calculate fileSha2 for file " + filePath, ex, new Object[0]);
                                throw new StaplerException("Not able to calculate fileSha2 for file " + filePath, 1);
                            }

                            StarMobileLog.debug("File:%s, Sha2:%s", new Object[] {filePath, sha256});
                        }

                        if (sha256 == null) {
                            sha256 = IoUtils.hexToBytes(sha256hex);
                        }

                        if (sha256hex == null) {
                            sha256hex = IoUtils.toHex(sha256);
                        }

                        // Both forms are written back so later readers of the record can use
                        // either.
                        fileInfo.put(2, sha256);
                        fileInfo.put(8, sha256hex);
                    } catch (StaplerException ex) {
                        StarMobileLog.error("Invalid file info for job ID:%d", new Object[] {Long.valueOf(request.getId())});
                        continue;
                    }

                    fileInfo.put(105, Long.valueOf(request.getId()));
                    // Register the job and hand it to the dispatcher.
                    PendingJobs pending = this.worker;
                    // The ID read back here keys the jobs map, the same key processRecord removes
                    // and buildResults matches on.
                    long jobId = (Long) fileInfo.get(105);
                    // Each job takes the current counter value, and the counter then advances by
                    // one.
                    QueryJob job = new QueryJob(pending.jobCounter++, fileInfo);
                    pending.jobs.put(jobId, job);
                    Message message = Message.obtain(null, 1, job);
                    // handleMessage is called directly, so the message is handled on this thread
                    // rather than queued to a Looper.
                    pending.handler.handleMessage(message);
                } else {
                    StarMobileLog.error("No file info for job ID:%d", new Object[] {Long.valueOf(request.getId())});
                }
            }

            // trigger runs only after every job has been handed over; collectResults then gathers
            // their results.
            this.worker.handler.trigger();
            fileMetaResult = this.worker.collectResults();
        } catch (Exception e) {
            StarMobileLog.error("Unknown internal exception.", e, new Object[0]);
            result = 2;
        } finally {
            // Cleared in finally so a later cancel never interrupts a thread that has left the
            // scan.
            synchronized (this) {
                this.scanThread = null;
            }
        }

        return buildResults(requests, result, fileMetaResult);
    }

    @Override
    public final void processRecord(Request request)
    {
        StarMobileLog.debug("Cancel job#%d.", new Object[] {Long.valueOf(request.getId())});
        // The job is dropped from the shared map and flagged, so code still holding the dispatched
        // QueryJob sees canceled set; an unknown ID just skips the flag.
        QueryJob job = this.worker.jobs.remove(Long.valueOf(request.getId()));
        if (job != null) {
            job.canceled = true;
        }

        synchronized (this) {
            // Interrupts the whole batch thread, not just this job, whenever a scan is in
            // progress.
            if (this.scanThread != null) {
                this.scanThread.interrupt();
            }
        }
    }
}
