/*
 * Receives GCM push intents and turns data messages into bump broadcasts. onReceive checks the
 * intent, classifies it with GoogleCloudMessaging, logs send errors and unknown types, and passes
 * data messages to handleBumpMessage. That method requires an entity and an integer channel,
 * base64-decodes a whitespace-stripped payload if one is present, and forwards all of it through
 * SPOCUtilities.sendBumpBroadcast.
 */
package com.lanretro.spoc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanretro.symlog.Logger;
import com.lanretro.util.Base64;

public class GCMBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "GCMBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);
        Bundle extra = intent.getExtras();
        // An absent or empty bundle ends processing before classification, so even a send error
        // with no extras is not logged.
        if (extra == null || extra.isEmpty()) {
            return;
        }

        // The constant is the receiver of each equals call, so a null message type falls to the
        // final branch without throwing.
        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            Logger.debug(TAG, "Receive error: " + extra.toString());
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Logger.debug(TAG, "Received: " + extra.toString());
            handleBumpMessage(context, extra);
        } else {
            Logger.debug(TAG, "Unsupported message type: " + messageType + ", ignore.");
        }
    }

    // Parses a GCM bump message and hands entity, channel and the decoded
    // payload to the bump notifier.
    private void handleBumpMessage(Context context, Bundle msg) {
        String channel;
        String entity;
        entity = msg.getString("entity");

        // TextUtils.isEmpty treats both a missing key (null) and "" as empty, so either drops the
        // message.
        if (TextUtils.isEmpty(entity)) {
            Logger.error(TAG, "GCM message discarded, entityID is empty.");
            return;
        }

        channel = msg.getString("channel");
        Logger.debug(TAG, "GCM client receive bump message, entity:channel = " + entity + ":" + channel);
        int channelInt;
        try {
            // Integer.valueOf also throws NumberFormatException for a missing channel, since null
            // cannot be parsed, so such messages are dropped; for example "7" yields 7 and "7a" is
            // rejected.
            channelInt = Integer.valueOf(channel);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Invalid GCM message, parse channel to int failed: " + channel);
            return;
        }
        byte[] payloadBytes = null;
        String payload = msg.getString("payload");
        if (!TextUtils.isEmpty(payload)) {
            Logger.debug(TAG, "get valid payload");

            // Blank spaces are removed before decoding.
            String payloadString = new SPOCUtilities(context).deleteAllBlankSpaces(payload);
            Logger.debug(TAG, "after delete blank chars, payload:" + payloadString);

            try {
                payloadBytes = Base64.decode(payloadString);
            } catch (Base64.Base64DecodingException e) {
                // A bad payload does not drop the message: payloadBytes stays null and the bump is
                // still broadcast without a payload.
                Logger.error(TAG, "base64decode exception ", e);
                payloadBytes = null;
            }
        }

        Logger.debug(TAG, "GCM bump received, notify users");
        new SPOCUtilities(context).sendBumpBroadcast(1, entity, channelInt, -1, payloadBytes);
    }
}
