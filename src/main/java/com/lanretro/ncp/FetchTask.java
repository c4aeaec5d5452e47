/*
 * Runs one sync pass. It loads the ids of messages not yet fetched, passes them to a
 * MessageFetcher, and gets one onSuccess or onError callback for each message. The callbacks store
 * or mark messages, and each one that succeeds or fails normally counts toward expectedCount. At
 * the last counted completion the fetcher is shut down, and then either the retry alarms are
 * cleared or a retry sync is scheduled, depending on whether any response failed to parse. Every
 * callback posts a RefreshRunnable to the main looper.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;

import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class FetchTask extends AsyncTask<Integer, Integer, Void> implements FetchCallback {

    final SyncManager            syncManager;
    private final String         tag           = FetchTask.class.getSimpleName();
    private final String     NO_RESPONSE = "No Response";
    private final String     EMPTY       = "Empty";
    private final String     SUCCESS     = "Successful";
    /**
     * Set once any response parses to null. After the last completion it decides between clearing
     * retry alarms and scheduling a retry.
     */
    private AtomicBoolean    failed        = new AtomicBoolean(false);
    /**
     * expectedCount is set once per fetch. completedCount grows by one for each finishIfDone call
     * that is not a sync failure.
     */
    private AtomicInteger    expectedCount = new AtomicInteger(0);
    private AtomicInteger    completedCount = new AtomicInteger(0);
    private Context          context;
    private MessageFetcher   fetcher;
    private String           locale;
    private int              id;

    FetchTask(SyncManager syncManager, Context context) {
        this.syncManager = syncManager;
        // Keeps only the application context, which is also the one used for the main looper and
        // the alarm scheduler.
        this.context = context.getApplicationContext();
        this.locale = NetworkMonitor.getLanguageIso3(this.context);
    }

    @Override
    protected void onCancelled() {
        // Cancelling the task stops any requests still queued in the fetcher.
        if(fetcher != null) {
            fetcher.shutdown();
        }
    }

    @Override protected Void doInBackground(Integer... objects) {
        return fetch(objects);
    }

    private Void fetch(Integer... params) {
        // The sync id given to execute; it is later compared with syncManager.syncId to tell
        // whether this pass is still the current one.
        this.id = params[0];
        List<String> eligibleMessageIds = MessageDao.getInstance().getUnfetchedMessageIds();
        int eligibleCount = eligibleMessageIds.size();
        expectedCount.set(eligibleCount);
        // The fetcher is created before the empty check because finishIfDone calls
        // fetcher.shutdown even when there is nothing to fetch.
        fetcher = new MessageFetcher(this.context, this.locale, this);
        // With nothing to fetch, this call counts as the one completion and finishes at once.
        if(eligibleCount == 0) {
            expectedCount.set(1);
            finishIfDone(false);
            return null;
        }

        // Requests are only queued here; doInBackground returns at once and the results arrive
        // later through onSuccess and onError.
        fetcher.fetchLocales(eligibleMessageIds);
        return null;
    }

    private void finishIfDone(boolean syncFailed) {
        if (!syncFailed) {
            // Example: three eligible ids give expectedCount 3, and only the callback that raises
            // completedCount to 3 enters this block. A call made with syncFailed true never
            // increments the count.
            if (expectedCount.get() == completedCount.incrementAndGet()) {
                fetcher.shutdown();
                if (!failed.get()) {
                    synchronized (SyncManager.lock) {
                        // Alarms are cleared and syncId set to -1 only if this task's id still
                        // equals the manager's syncId. A syncId of -1 makes later startSync calls
                        // return early.
                        if (this.id == FetchTask.this.syncManager.syncId) {
                            SyncAlarmScheduler sh = new SyncAlarmScheduler(FetchTask.this.context);
                            sh.cancelRetrySyncAlarms();
                            FetchTask.this.syncManager.syncId = -1;
                        }
                    }

                } else {
                    SyncAlarmScheduler sh = new SyncAlarmScheduler(FetchTask.this.context);
                    // Any response that failed to parse during this pass leads to a retry sync
                    // once all messages have completed.
                    sh.scheduleRetrySync();
                }

            }
        } else {
            // When the network is lost, requests stop right away without being counted as a
            // completion.
            this.fetcher.shutdown();
        }

        // A refresh is posted on every call, not only after the final completion.
        Handler handler = new Handler(this.context.getMainLooper());
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public final void onSuccess(String messageId, String locale, String response) {
        // There are three outcomes: null means the response was unusable and the pass is marked
        // failed; an empty map means nothing exists for this locale; otherwise the fields are
        // stored.
        Map<MessageField, String> fields = MessageFetcher.parseMessages(locale, response);
        String status;
        if (fields == null) {
            SymLogger.debug(tag, "Value for title content priority is null message id: " + messageId);
            failed.set(true);
            status = NO_RESPONSE;
        } else if (fields.isEmpty()) {
            SymLogger.debug(tag, "Not found for current locale message id: " + messageId);
            // Writes a marker locale so the row no longer matches getUnfetchedMessageIds in later
            // passes.
            MessageDao.getInstance().markNeverFetch(messageId);
            status = EMPTY;
        } else {
            SymLogger.debug(tag, "Fetched data, Updating message id: " + messageId);
            MessageDao.getInstance().updateMessage(locale, messageId, fields);
            status = SUCCESS;
        }
        SyncEventLogger.logEvent(this.context, "NCP_SYNC_SERVER_MSG", status, messageId);
        finishIfDone(false);
    }

    @Override
    public final void onError(String url, VolleyError error) {
        boolean syncFailed = false;
        // Uses the HTTP status code when a response exists (for example "404"); otherwise it uses
        // the error message.
        String errContent = error.networkResponse == null ? error.getMessage() : String.valueOf(error.networkResponse.statusCode);
        SyncEventLogger.logEvent(this.context, "VOLLEY_RESPONSE", new String[] { "Error :" + errContent, url });
        // Only a NetworkError with no connection counts as a sync failure and registers for
        // connectivity changes. Every other error counts as a normal completion and does not set
        // failed.
        if (error instanceof NetworkError) {
            if (!NetworkMonitor.isNetworkAvailable(this.context)) {
                syncFailed = true;
                syncManager.networkMonitor.registerNetworkReceiver(this.context);
            } else {
                SymLogger.debug(tag, "Network is already available, so not registering for network change events");
            }
        }
        finishIfDone(syncFailed);
    }
}
