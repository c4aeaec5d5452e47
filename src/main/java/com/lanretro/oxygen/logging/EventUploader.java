/*
 * Uploads locally stored log events to the logging service in batches and deletes the ones the
 * server accepts. uploadEvents repeatedly asks EventDatabase for a batch and builds one
 * Logging$LogArray from it, and sendBatch posts that array through LogUploader and maps the HTTP
 * status to a result code. Counters for each request are written to the "ManagementEventUploader"
 * preferences along the way. A static RateLimiter is checked before every request, so the upload
 * budget is shared by all instances.
 */
package com.lanretro.oxygen.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.oxygen.HttpResponse;
import com.lanretro.oxygen.RateLimiter;
import com.lanretro.oxygen.logging.messages.Logging$LogArray;
import com.lanretro.oxygen.logging.messages.Logging$LogArray$Builder;
import com.lanretro.oxygen.logging.messages.Logging$LogMessage;
import com.lanretro.oxygen.logging.messages.Logging$LogResult;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class EventUploader {
    /**
     * Static, so every EventUploader instance draws on one shared budget, which isWithinRateLimit
     * can reconfigure.
     */
    private static final RateLimiter rateLimiter = new RateLimiter(60000L, 6L);
    /**
     * Kept within 1..500 by setBatchSize, and passed to queryEvents as the largest number of
     * events per request.
     */
    private int batchSize = 500;
    private EventDatabase eventStore;
    private Context context;
    private String serverUrl;
    private String userAgent;

    public EventUploader(Context ctx, String serverUrl, String userAgent, EventDatabase eventStore) {
        this.context = ctx;
        this.serverUrl = serverUrl;
        this.userAgent = userAgent;
        this.eventStore = eventStore;
    }

    // Applies the new limit only if it allows at most six uploads per minute.
    public static boolean isWithinRateLimit(long acquisitions, long windowInMillis) {
        boolean result = false;
        // Integer division sets the cap: a 120000 ms window allows up to 2 * 6 = 12 acquisitions,
        // while any window under 60000 ms gives a cap of 0 and is always rejected.
        if (acquisitions > 0L && windowInMillis > 0L && acquisitions <= windowInMillis / 60000L * 6L) {
            rateLimiter.configure(windowInMillis, acquisitions);
            result = true;
        }
        return result;
    }

    /**
     * Out-of-range values return false and leave the previous size in place.
     */
    public final boolean setBatchSize(int batchSize) {
        if (batchSize <= 500 && batchSize > 0) {
            this.batchSize = batchSize;
            return true;
        }
        return false;
    }

    public final int uploadEvents() {
        SharedPreferences statisticProp = this.context.getSharedPreferences("ManagementEventUploader", Context.MODE_PRIVATE);
        SharedPreferences.Editor propertyEditor = statisticProp.edit();
        // Records the backlog size before anything is sent, using a synchronous commit.
        propertyEditor.putLong("o2logging.CachedEventNumber", this.eventStore.countEvents());
        propertyEditor.commit();
        int result = 0;
        // Each query brings its own token and entity id, which are used only for that batch.
        EventQueryResult queryResult = this.eventStore.queryEvents(this.batchSize);
        SymLogger.debug("EventUploader", "uploading.");
        String dedicatedAccessToken = queryResult.token;
        String entityId = queryResult.entityId;
        SparseArray<Logging$LogMessage> queryResultMsgs = queryResult.messages;

        // A null or empty batch ends the loop, and the method then returns 0 or the last batch's
        // result.
        while (queryResultMsgs != null && queryResultMsgs.size() > 0) {
            // When the budget is used up, the method returns 3 and the events stay stored for a
            // later call.
            if (!rateLimiter.tryAcquire()) {
                SymLogger.warn("EventUploader", "o2 event uploading exceeds threshold!");
                result = 3;
                break;
            }
            Logging$LogArray$Builder builderLogs = Logging$LogArray.newBuilder();
            Map<String, Integer> statistics = new HashMap<>();
            List<Integer> indexes = new ArrayList<>();
            for (int i = 0; i < queryResultMsgs.size(); i++) {
                // SparseArray keys are the event indexes that deleteEvents later uses.
                int index = queryResultMsgs.keyAt(i);
                indexes.add(index);
                Logging$LogMessage logMessage = queryResultMsgs.get(index);
                builderLogs.addMessages(logMessage);
                String eventType = logMessage.getType();
                // Counts events per type, so two "click" events and one "view" event give
                // {"click":2,"view":1}.
                if (statistics.containsKey(eventType)) {
                    statistics.put(eventType, statistics.get(eventType) + 1);
                } else {
                    statistics.put(eventType, 1);
                }
            }
            Logging$LogArray logArray = builderLogs.build();
            String statisticJsonStr = new JSONObject(statistics).toString();
            propertyEditor = statisticProp.edit();
            propertyEditor.putString("o2logging.EventTypes", statisticJsonStr);
            propertyEditor.putInt("o2logging.EventNumberInRequest", logArray.getMessagesCount());
            // Size in bytes of the serialized protobuf request.
            propertyEditor.putInt("o2logging.EventSizeInRequest", logArray.toByteArray().length);
            propertyEditor.commit();
            result = this.sendBatch(entityId, dedicatedAccessToken, logArray, indexes);
            // sendBatch removes failed indexes from the same list, so a smaller list means some
            // events were rejected and kept. The loop then stops instead of querying again.
            if (result != 0 || indexes.size() < queryResultMsgs.size())
                break;

            queryResult = this.eventStore.queryEvents(this.batchSize);
            dedicatedAccessToken = queryResult.token;
            entityId = queryResult.entityId;
            queryResultMsgs = queryResult.messages;
        }

        return result;
    }

    // Returns 0 on success, 1 when the batch was rejected, 2 on a server error,
    // 3 when rate limited and 4 when the request could not be sent.
    private int sendBatch(String entityId, String token, Logging$LogArray logArray, List<Integer> indexes) {
        // Builds a fresh LogUploader for each batch.
        LogUploader uploader = new LogUploader(this.serverUrl, this.userAgent);
        HttpResponse response = uploader.upload(token, entityId, logArray);
        int statusCode = response.getStatusCode();
        // -1 means LogUploader caught an IOException, so nothing is deleted and UploadStatus is
        // not updated.
        if (response.getStatusCode() == -1) {
            return 4;
        }
        SymLogger.debug("EventUploader", "response code: " + response.getStatusCode());

        SharedPreferences statisticProp = this.context.getSharedPreferences("ManagementEventUploader", Context.MODE_PRIVATE);

        SharedPreferences.Editor propertyEditor = statisticProp.edit();
        propertyEditor.putInt("o2logging.UploadStatus", statusCode);
        propertyEditor.commit();


        int result;
        if (statusCode == 200) {
            Logging$LogResult logResult = null;
            try {
                // A null body means no failed indexes were reported, so the whole batch is
                // deleted.
                if(response.getBody()!=null){
                    logResult = Logging$LogResult.parseFrom(response.getBody());
                }
            } catch (InvalidProtocolBufferException ex) {
                // An unparsable reply still drops the whole batch.
                this.eventStore.deleteEvents(indexes);
                return 1;
            }
            if (logResult != null && logResult.getFailedIndexCount() > 0) {
                for (int index : logResult.getFailedIndexList()) {
                    SymLogger.debug("EventUploader", "failed index:" + index);
                    // Removes by value, not position: failed index 3 removes the entry 3 wherever
                    // it sits, so that event stays stored.
                    indexes.remove(Integer.valueOf(index));
                }
            }
            this.eventStore.deleteEvents(indexes);
            result = 0;
        } else if (statusCode == 400) {
            SymLogger.error("EventUploader", "there are bad events in local database");
            // The server rejected the batch, so it is discarded to keep it from blocking later
            // uploads.
            this.eventStore.deleteEvents(indexes);
            result = 1;
        } else if (statusCode == 500) {
            SymLogger.error("EventUploader", "service Internal error");
            // 500 and 503 keep the events for a retry.
            result = 2;
        } else if (statusCode == 503) {
            SymLogger.warn("EventUploader", "Rate limited");
            result = 3;
        } else {
            // Only 401 deletes the batch, while other unexpected codes keep it and still return 1.
            if (statusCode == 401) {
                SymLogger.error("EventUploader", "no permission to upload event");
                this.eventStore.deleteEvents(indexes);
            }

            result = 1;
        }

        return result;
    }
}
