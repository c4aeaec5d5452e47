/*
 * Batches reputation queries on a handler: ADD_TO_QUERY collects jobs by job ID, and
 * INITIALIZE_REQUEST builds one request holding the host details and an entry per remaining job,
 * then posts it. sendQuery retries on I/O errors and passes the consumed response to
 * handleResponse, which matches results to jobs, caches them in SQLite and records success
 * results; unmatched jobs and every failure path get a status-only result. The request builder,
 * entry builder and callback are reused across batches, so each is cleared or reset before use.
 */
package com.lanretro.starmobile.titan;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.SparseArray;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the query requests being sent to the server.
 */
final class ReputationQueryManager extends QueryHandler {
    final HostAppInfo hostInfo;
    /**
     * Jobs of the current batch keyed by job ID; that ID is sent as each entry's version and
     * returns as the result's checksum.
     */
    private final SparseArray<QueryJob> pendingJobs = new SparseArray<QueryJob>();
    private final RecordBuilder2 requestBuilder =
     Request2.newBuilder();
    private final EntryBuilder entryBuilder =
     Attachment.newBuilder();
    private final ResponseCallback responseCallback = new ResponseCallback(this);
    /**
     * Set once all retries of a batch fail; afterwards the first IOException of a later batch
     * reports failure without retrying.
     */
    private boolean queryFailing = false;

    ReputationQueryManager(HostAppInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    /**
     * Writes a status-only result into each job still in pendingJobs without removing it; the
     * caller clears the map afterwards.
     */
    private void reportAllPending(int statusCode) {
        int n = pendingJobs.size();
        for (int i = 0; i < n; i++) {
            QueryJob job = pendingJobs.valueAt(i);
            reportJobStatus(job, statusCode);
        }
    }

    /**
     * The result holds the status under key 1 plus the job's request values 2 and 105, replacing
     * any earlier result on the job.
     */
    private static void reportJobStatus(QueryJob job, int statusCode) {
        com.lanretro.starmobile.result.QueryResultImpl report =
         new com.lanretro.starmobile.result.QueryResultImpl();
        report.put(1, statusCode);
        report.put(100, job.request.get(2));
        report.put(105, job.request.get(105));
        job.result = report;
    }

    private void sendQuery() {
        StarMobileLog.debug("Querying for reputation to Server: %s", InsightConfig.insightUrl);
        // Up to three attempts; only an IOException leads to another one, and only while no
        // earlier batch has exhausted its retries. Any response that reaches handleResponse ends
        // the loop after that attempt.
        for (int i = 0; i < 3; i++) {
            try {
                byte[] bytes = requestBuilder.buildRecord().toByteArray();
                int length = bytes.length;
                Map<String, String> headerFields = new HashMap<String, String>();
                headerFields.put("Content-Type", "application/x-protobuf");
                headerFields.put("Content-Length", Integer.toString(length));
                headerFields.put("Accept", "application/x-protobuf");

                // Reset the callback state before sending the request
                responseCallback.consumed = false;
                responseCallback.response = null;
                responseCallback.responseCode = Integer.MIN_VALUE;
                // handleResponse reads the callback fields right after post returns; if post
                // returned without having called onResponse, consumed is still false and every job
                // gets status 2.
                ReputationConnection.getConnection(InsightConfig.insightUrl)
                 .post(bytes, headerFields, responseCallback);
                handleResponse();
                return;

            } catch (MalformedURLException e) {
                StarMobileLog.error("The Server URL is invalid. Not going to retry.", e);
                reportAllPending(8);
                return;
            } catch (IOException e) {
                StarMobileLog.error("IOException caught while querying for reputation.", e);
                if (queryFailing) {
                    StarMobileLog.warn("Reputation Query is already failing. Will not retry.");
                    reportAllPending(8);
                    return;
                }
            }
        }

        // Reached only after three IOExceptions in a row; setting queryFailing makes later batches
        // give up on their first IOException.
        StarMobileLog.error("Failed querying even after %d tries.", 3);
        reportAllPending(8);
        queryFailing = true;
    }

    private void handleResponse() {
        if (!responseCallback.consumed) {
            StarMobileLog.warn("Asked to process the returned response without consuming it.");
            reportAllPending(2);
            return;
        }

        StarMobileLog.debug("Reputation query responseCode: %d", responseCallback.responseCode);

        // Four known HTTP errors report status 2 and stop. Other non-200 codes fall through, but
        // the callback keeps a parsed response only for 200, so they end at the null check below
        // with status 2.
        switch (responseCallback.responseCode) {
            case HttpURLConnection.HTTP_OK:
                StarMobileLog.debug("Reputation query was successful. " +
                 "Trying to parse the response.");
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                StarMobileLog.error("Reputation query returned bad request.");
                reportAllPending(2);
                return;
            case HttpURLConnection.HTTP_LENGTH_REQUIRED:
                StarMobileLog.error("Reputation query returned Content Length required response" +
                 " code. Strange!!!");
                reportAllPending(2);
                return;
            case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
                StarMobileLog.error("Reputation query returned request too large.");
                reportAllPending(2);
                return;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                StarMobileLog.error("Reputation query returned internal server error");
                reportAllPending(2);
                return;
            default:
                StarMobileLog.warn("Unknown response code returned from Reputation Query. " +
                 "Will try to parse results anyway.");
        }

        if (responseCallback.response != null) {
            List<Result2> rawRep =  responseCallback.response.results;
            final long currentTime = System.currentTimeMillis();
            // A result whose checksum matches no pending job is skipped; since a matched job is
            // removed, a second result for the same ID is skipped too.
            for (Result2 rep : rawRep) {
                Reputation result = new Reputation();
                int jobServerVersion = rep.checksum;
                QueryJob job = pendingJobs.get(jobServerVersion);
                if (null == job) {
                    StarMobileLog.warn("Got a reputation for unexpected cookie: %d", jobServerVersion);
                    continue;
                }

                pendingJobs.remove(jobServerVersion);
                // The offset counts hours: an offset of 24 with currentTime 1,000 gives 1,000 + 24
                // × 3,600,000 = 86,401,000 ms, which the cache lookup compares against the clock.
                result.expirationTime = currentTime + rep.offset * DateUtils.HOUR_IN_MILLIS;
                result.payload = rep.data.toByteArray();
                result.formatVersion = rep.length;
                result.fileSha2 = (String) job.request.get(8);
                job.cachedReputation = result;
                // A failed insert is only logged; the job still receives its success result built
                // from the in-memory reputation.
                SQLiteDatabase db = ReputationDbHelper.getDatabase();
                try {
                    ContentValues newValues = new ContentValues();
                    newValues.put(ReputationDbHelper.REPUTATION_FILE_SHA2_COL, result.fileSha2);
                    newValues.put(ReputationDbHelper.REPUTATION_EXPIRATION_TIME_COL, result
                     .expirationTime);
                    newValues.put(ReputationDbHelper.FORMAT_VERSION_COL, result
                     .formatVersion);
                    newValues.put(ReputationDbHelper.REPUTATION_PAYLOAD_COL, result.payload);
                    db.insertOrThrow(ReputationDbHelper.REPUTATION_TABLE_NAME, null, newValues);
                    StarMobileLog.debug("Successfully cached the reputation: %s", job.cachedReputation);
                } catch (Exception e) {
                    StarMobileLog.error("Exception while inserting reputation information.", e);
                }

                int ttl = rep.offset;
                com.lanretro.starmobile.result.QueryResult successRecord =
                 new com.lanretro.starmobile.result.QueryResultImpl();
                // Status 0 marks success; the result also carries the payload under 104, the
                // format version under 103 and the hour offset under 101.
                successRecord.put(1, 0);
                successRecord.put(105, job.request.get(105));
                successRecord.put(100, job.request.get(2));
                successRecord.put(104, job.cachedReputation.payload);
                successRecord.put(103, job.cachedReputation.formatVersion);
                successRecord.put(101, ttl);
                job.result = successRecord;
            }

            // Jobs still pending here were sent but got no matching result, and are reported with
            // status 6.
            if (0 != pendingJobs.size()) {
                StarMobileLog.debug("Didn't get the reputation for %d files.",
                 pendingJobs.size());
                reportAllPending(6);
            }
            return;
        }

        StarMobileLog.error("The response from server is null or ill-formatted.");
        reportAllPending(2);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            // Each batch starts from a cleared builder so entries from the previous request are
            // not sent again.
            case INITIALIZE_REQUEST:
                requestBuilder.clear();
                requestBuilder.setTimestamp(1);
                requestBuilder.setPayload(hostInfo.certificateHash);
                requestBuilder.setName(hostInfo.packageName);
                requestBuilder.setCount(hostInfo.versionCode);
                requestBuilder.setLabel("Europa_6.3.2019042501");
                requestBuilder.setDescription(PartnerKeyHolder.getPartnerKey());

                // Iterates from the end so removeAt does not shift entries that are still to be
                // visited.
                for (int i = pendingJobs.size() - 1; i >= 0; i--) {
                    QueryJob job = pendingJobs.valueAt(i);
                    if (job.canceled) {
                        pendingJobs.removeAt(i);
                        StarMobileLog.info("Job is canceled, jobID#%d", job.jobId);
                        continue;
                    }

                    // A job with none of the three signatures is dropped with status 1 and is not
                    // sent.
                    if (job.cachedSignature.methodSignature == null && job.cachedSignature.manifestSignature == null && job.cachedSignature.resourceSignature == null) {
                        pendingJobs.removeAt(i);
                        reportJobStatus(job, 1);
                        StarMobileLog.error("No valid signature found. Ignore jobID#%d", job.jobId);
                        continue;
                    }

                    // Cleared for each job so a signature field set for the previous job does not
                    // carry over when this job lacks it.
                    entryBuilder.clear();
                    entryBuilder.setKey(ByteString.copyFrom((byte[]) job.request.get(2)));
                    entryBuilder.setVersion(job.jobId);
                    if (job.cachedSignature.methodSignature != null) {
                        entryBuilder.setHash(ByteString.copyFrom(job.cachedSignature.methodSignature));
                    }
                    if (job.cachedSignature.manifestSignature != null) {
                        entryBuilder.setSignature(ByteString.copyFrom(job.cachedSignature.manifestSignature));
                    }
                    if (job.cachedSignature.resourceSignature != null) {
                        entryBuilder.setNonce(ByteString.copyFrom(job.cachedSignature.resourceSignature));
                    }
                    entryBuilder.setTitle("");
                    requestBuilder.addItters(entryBuilder);
                }

                int numEntries = pendingJobs.size();
                if (numEntries == 0) {
                    StarMobileLog.debug("Dropped all entries. Nothing to query.");
                    break;
                }

                StarMobileLog.debug("Querying for reputation of %d entries.", numEntries);
                sendQuery();
                // When sendQuery returns, matched jobs have already been removed and each job
                // still in the map holds a failure result, so the map is emptied for the next
                // batch.
                pendingJobs.clear();
                break;
            case ADD_TO_QUERY:
                QueryJob pending = (QueryJob) msg.obj;
                // SparseArray.append is fastest with increasing keys but accepts any order; a
                // repeated job ID replaces the earlier job.
                pendingJobs.append(pending.jobId, pending);
                break;
            default:
                StarMobileLog.error("Unknown command passed to ReputationQueryManager: %s", msg.what);
                handled = false;
        }

        return handled;
    }
}
