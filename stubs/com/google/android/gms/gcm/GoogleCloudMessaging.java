// Stand-in for the unserved library com.google.android.gms:play-services-gcm, with only the members this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * GCM client without the GCM service: incoming intents are still classified, but registration
 * always fails with an IOException, as it does when the service cannot be reached.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** The intent's "message_type" extra; an intent without one carries a plain message. */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }

    public String register(String senderId) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
