/*
 * Sends one localized-text request per message id and turns server JSON into message fields.
 * Requests go through its own HttpClient, whose replies reach the FetchCallback given to the
 * constructor directly; that callback calls parseMessages. shutdown releases the client and makes
 * repeat calls do nothing.
 */
package com.lanretro.ncp;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageFetcher {
    private static final String TAG = MessageFetcher.class.getSimpleName();
    private final Context context;
    private HttpClient client;

    MessageFetcher(Context context, String langauge, FetchCallback listener) {
        this.context = context.getApplicationContext();
        this.client = new HttpClient(this.context, langauge, listener);
    }

    final void fetchLocales(List<String> messageIds) {
        SymLogger.debug(TAG, "Count of messages eligible for locale update: " + messageIds.size());
        SyncEventLogger.logEvent(this.context, "NCP_SYNC_MSG_COUNT", String.valueOf(messageIds.size()));
        for (String messageId : messageIds) {
            SymLogger.debug(TAG, "Fetching locale data for message id: " + messageId);
            String metadata = MessageDao.getInstance().getMetadata(messageId);
            // An id without metadata gets no request and therefore no callback.
            if (metadata == null) {
                SymLogger.debug(TAG, "Metadata is null message id: " + messageId);
            } else {
                this.client.fetchMessages(messageId, metadata);
            }
        }
    }

    /**
     * Returns the parsed fields, an empty map when the response has no localized text,
     * or null when the response could not be used.
     */
    @Nullable
    static Map<MessageField, String> parseMessages(String locale, String response) {
        String title = null;
        String priority = null;
        String content = null;
        boolean isEmpty = false;
        Map<MessageField, String> fields = null;
        // A null or empty response skips parsing and returns null.
        if(!TextUtils.isEmpty(response)) {
            // Expected shape: messages[0] holds campaignSeverity, and its localizedTexts[0] holds
            // languageCode, campaignTitle and campaignText. Only these first elements are read,
            // and languageCode is only logged, not compared with the requested locale.
            try {
                JSONObject resp = new JSONObject(response);
                JSONArray messages = resp.getJSONArray("messages");
                JSONObject data = messages.getJSONObject(0);
                JSONArray localeData = data.getJSONArray("localizedTexts");
                JSONObject rightData = null;
                if (localeData.length() > 0) {
                    rightData = localeData.getJSONObject(0);
                    String resLocale = rightData.getString("languageCode");
                    SymLogger.debug(TAG, "Got message in locale: " + resLocale + "for requested locale : " + locale);
                }
                if(rightData == null) {
                    isEmpty = true;
                } else {
                    priority = data.getString("campaignSeverity");
                    title = rightData.getString("campaignTitle");
                    content = rightData.getString("campaignText");
                }
            } catch (JSONException ex) {
                SymLogger.error(TAG, "Json Exception occurred : " + ex);
            }
            // Any empty or missing value yields null, which the caller treats as an unusable
            // reply; only an empty localizedTexts array yields an empty map.
            if(TextUtils.isEmpty(title) || TextUtils.isEmpty(priority) || TextUtils.isEmpty(content)) {
                if (isEmpty) {
                    fields = new HashMap<>();
                }
            } else {
                fields = new HashMap<>();
                Priority messagePriority = Priority.NORMAL_PRIORITY;
                // Only the exact string ALERT maps to HIGH_PRIORITY; INFO or lowercase alert
                // become NORMAL_PRIORITY, and the value is stored by enum name.
                if ("ALERT".equals(priority)) {
                    messagePriority = Priority.HIGH_PRIORITY;
                }

                fields.put(MessageField.PRIORITY, String.valueOf(messagePriority));
                fields.put(MessageField.TITLE, title);
                fields.put(MessageField.CONTENT, content);

            }
        }
        return fields;
    }

    final void shutdown() {
        if(this.client != null) {
            this.client.shutdown();
            this.client = null;
        }
    }
}
