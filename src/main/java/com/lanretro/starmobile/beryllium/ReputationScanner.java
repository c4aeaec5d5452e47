/*
 * Turns a batch of scan requests into one callback per job, each carrying a reputation result.
 * processRecords tags each request's ScanRecord with its job ID under key 105 and runs the whole
 * set through a ReputationBatch. buildResults then matches each reply back to its request by that
 * ID, parses the reply's reputation bytes into a DeviceMessage and hands the payload and callback
 * to GreywareReporter. The thread running processRecords is stored under the instance lock, so
 * processRecord, called from another thread, can interrupt the batch in progress.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.engine.GreywareRuleF;
import com.lanretro.starmobile.engine.GreywareRuleG;
import com.lanretro.starmobile.engine.GreywareRuleH;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;
import com.lanretro.starmobile.engine.CallbackStore;
import com.lanretro.starmobile.engine.DeviceMessage;
import com.lanretro.starmobile.engine.Callback;
import com.lanretro.starmobile.results.ClassifierSettings;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookup classifier.
 *
 */
public final class ReputationScanner implements RecordProcessor {

    /**
     * Shared with the classifier that built this scanner; the batch uses config for hashing,
     * database reads and revoke coordination.
     */
    private final BerylliumConfig config;
    private final ReputationLookup lookup;
    /**
     * Non-null only while processRecords is running; it is read and written only inside
     * synchronized (this).
     */
    private Thread workerThread;

    public ReputationScanner(BerylliumConfig config, ReputationLookup lookup) {
        this.config = config;
        this.lookup = lookup;
    }

    @Override
    public List<ScanAttributes> processRecords(List<Request> jobs) {
        // 0 means success. It becomes 2 when batch processing throws, and in that case results
        // stays null and every job gets this value.
        int defaultResult = 0;
        List<ReputationResult> results = null;
        try {
            synchronized (this) {
                // Published before any work starts, so an interrupt from processRecord can reach
                // the batch's revoke wait or lookup.
                workerThread = Thread.currentThread();
            }

            List<ScanRecord> data = new ArrayList<>();

            for (Request job : jobs) {
                ScanRecord fileInfo = (ScanRecord) job.getData();

                // A job with no data is left out of the batch. If the batch then succeeds, no
                // reply carries its ID, so buildResults drops it. If the batch fails, the job
                // still gets a callback with result 2.
                if (fileInfo == null) {
                    StarMobileLog.error("No file info for job ID : %d, Ignore job.", job.getId());
                    continue;
                }

                // Track job ID
                fileInfo.put(105, job.getId());

                data.add(fileInfo);
            }

            // All jobs go to the server lookup in one batch; each returned result carries the job
            // ID stored under key 105.
            ReputationBatch filesPackage = new ReputationBatch(config, lookup, data);
            results = filesPackage.processAll();
        } catch (Exception e) {
            StarMobileLog.error("Unable to process the Job list", e);
            // Any exception, including one from building the batch, turns every job's result into
            // 2.
            defaultResult = 2;
        }  finally {
            synchronized (this) {
                // Cleared in finally so a later processRecord call cannot interrupt this thread
                // after the batch has ended.
                workerThread = null;
            }
        }
        return buildResults(jobs, defaultResult, results);
    }

    /**
     * Builds callbacks in the order of jobs, not the order of results. Each job scans the whole
     * results list, so the cost grows with jobs times results.
     */
    private static List<ScanAttributes> buildResults(List<Request> jobs, int defaultResult, List<ReputationResult> results) {
        List<ScanAttributes> scanResults = new ArrayList<>();
        for (Request job : jobs) {
            int result = defaultResult;

            // Build results Builder object
            Callback callback = new Callback("Beryllium", 0, job.getId());

            // Build payload
            CallbackStore payload = new CallbackStore();

            // results is null when processing the job list failed
            if (results != null) {

                // Find matching Job ID in the grouped job list
                ReputationResult reply = null;
                // The first reply whose key 105 equals the job ID wins; any later duplicate is
                // ignored.
                for (ReputationResult response : results) {
                    if ((Long) response.get(105) == job.getId()) {
                        reply = response;
                        break;
                    }
                }

                if (reply != null) {
                    // Key 1 holds the status. Only status 0 is parsed further; any other value
                    // becomes the job's result as it is.
                    result = (int) reply.get(1);
                    if (result == 0) {
                        try {
                            // Format version of this responded file reputation
                            int formatVersion = (int) reply.get(103);
                            // AppInsight Reputation

                            byte[] pb = (byte[])reply.get(104);
                            // The file path from the request's record key 1 is used in the log
                            // line and in the greyware report.
                            String path = (String) ((ScanRecord) job.getData()).get(1);

                            // Format 3 is the expected version, but other versions are still
                            // parsed with the same parser after a warning.
                            if (formatVersion != 3) {
                                StarMobileLog.warn("Unsupported reputation format : %d, try parse using default parser.", formatVersion);
                            }
                            Packet response = null;
                            try {
                                response = Packet.parseFrom(pb);
                            } catch (InvalidProtocolBufferException e) {
                                StarMobileLog.error("InvalidProtocolBufferException while parse AppInsight reputation bytes: "
                                        + String.valueOf(e));
                                // The parse failure is rethrown as code 2 and caught below, which
                                // sets the job's result to 2.
                                throw new StaplerException(e, 2);
                            }
                            // Without meta, no DeviceMessage is stored, but both GreywareReporter
                            // calls still run.
                            if (!response.hasMeta()) {
                                StarMobileLog.error("no security rating from AppInsight");
                            } else {

                                Profile sq = response.meta;
                                GreywareRuleF ogr = new DeviceMessage();
                                if (sq.hasOffset()) {
                                    ogr.put(1, sq.offset);
                                    // The rating is derived from the offset by ClassifierSettings.
                                    // Any nonzero rating enables the callback, and a negative one
                                    // also logs the path at always-info level.
                                    int ginsengRating = ClassifierSettings.toGinsengRating(sq.offset);
                                    if(ginsengRating != 0) {
                                        callback.setEnabled(true);
                                    }
                                    ogr.put(2, ginsengRating);
                                    if(ginsengRating < 0) {
                                        StarMobileLog.alwaysInfo("BS : " + path + " : H.");
                                    }
                                }

                                if (sq.hasElapsed()) {
                                    Elapsed ep = sq.elapsed;
                                    // The elapsed value is copied only when the nested message
                                    // actually has it.
                                    if (ep.hasElapsed()) {
                                        ogr.put(3, ep.elapsed);
                                    }
                                }

                                // Each digest field is copied only when present, but the
                                // SignatureInfo is stored under key 6 even if none was set; the
                                // clock block does the same under key 5.
                                if (sq.hasDigest()) {
                                    ClassifierConfig digest = sq.digest;
                                    GreywareRuleG ig = new SignatureInfo();
                                    if (digest.hasChecksum()) {
                                        ig.put(1, digest.checksum);
                                    }
                                    if (digest.hasMajor()) {
                                        ig.put(2, digest.major);
                                    }
                                    if (digest.hasMinor()) {
                                        ig.put(3, digest.minor);
                                    }
                                    ogr.put(6, ig);
                                }
                                if (sq.hasClock()) {
                                    Clock cert = sq.clock;
                                    GreywareRuleH ic = new CertificateRating();
                                    if (cert.hasMicros()) {
                                        ic.put(1, cert.micros);
                                    }
                                    if (cert.hasJitter()) {
                                        ic.put(2, cert.jitter);
                                    }
                                    ogr.put(5, ic);
                                }
                                if (sq.hasModel()) {
                                    Object obj = sq.model;
                                    // The model may be held as a String or a ByteString. Bytes are
                                    // decoded as UTF-8, and valid UTF-8 is written back as a
                                    // String so later reads skip the decode. Invalid bytes are
                                    // still decoded for the message but are not written back.
                                    String value = (obj instanceof String) ? (String) obj : ((ByteString) obj).toStringUtf8();
                                    if (!(obj instanceof String) && ((ByteString) obj).isValidUtf8()) {
                                        sq.model = value;
                                    }
                                    ogr.put(7, value);
                                }
                                if (sq.hasLocale()) {
                                    Object obj = sq.locale;
                                    String value = (obj instanceof String) ? (String) obj : ((ByteString) obj).toStringUtf8();
                                    if (!(obj instanceof String) && ((ByteString) obj).isValidUtf8()) {
                                        sq.locale = value;
                                    }
                                    ogr.put(8, value);
                                }

                                // Key 2 of the payload holds the device message, and key 1
                                // receives the result below.
                                payload.put(2, ogr);
                            }

                            // Both reporters run whenever parsing succeeded; they get the parsed
                            // packet and may update the payload and callback.
                            GreywareReporter.reportGreyware(path, payload, response, callback);

                            GreywareReporter.reportSummary(payload, response, callback);
                        } catch (StaplerException e) {
                            StarMobileLog.error("Unable to parse reputation bytes", e);
                            result = 2;
                        }
                    }
                } else {
                    StarMobileLog.error("Internal error, no result for job %d", job.getId());
                    // No callback is added for a job missing from a non-null results list, so the
                    // output can be shorter than jobs.
                    continue;
                }
            }
            payload.put(1, result);
            // The same result code is stored in the payload and used as the callback's priority.
            callback.setPriority(result);

            callback.setAttribute("payload", payload);

            scanResults.add(callback);
        }
        return scanResults;
    }

    @Override
    public void processRecord(Request request) {
        // Does not process the request; it only interrupts a batch in progress, and does nothing
        // when none is running.
        synchronized (this) {
            if (workerThread != null) {
                workerThread.interrupt();
            }
        }
    }
}
