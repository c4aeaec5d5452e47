/*
 * Handles FCM pushes: a data message with a non-empty entity and a numeric channel becomes a bump
 * broadcast, carrying an optional base64 payload decoded to bytes. When FCM reports deleted
 * messages, a poll starts if the network is connected. A refreshed token is saved to preferences
 * and sent straight to the SPOC server.
 */
package com.lanretro.spoc;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanretro.symlog.FlowLog;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.Base64;

/**
 * FCM messaging
 */
public class FirebaseMessagingClient extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if(remoteMessage.getData() != null){
            if (remoteMessage.getData().isEmpty()) {
                SymLogger.debug("FCMClient", "FCM client receive empty data.");
                return;
            }
        }


        // The entity is required and the channel must parse as an int; a missing channel is null,
        // which parseInt rejects with NumberFormatException, so the message is dropped.
        final String entity = remoteMessage.getData().get("entity");
        final String channel = remoteMessage.getData().get("channel");

        if (TextUtils.isEmpty(entity)) {
            SymLogger.error("FCMClient", "FCM message discarded, entityID is empty.");
            return;
        }

        SymLogger.debug("FCMClient", "FCM client receive bump message, entity:channel = " + entity + ":" + channel);

        int channelNumber;
        try {
            channelNumber = Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            SymLogger.error("FCMClient", "Invalid FCM message, parse channel to int failed: " + channel);
            return;
        }

        final String payloadFromPreference = remoteMessage.getData().get("payload");
        byte[] payload = null;


        // The payload is optional; blanks are removed before decoding, and a decoding failure is
        // only logged, leaving payload null while the bump is still broadcast.
        if (!TextUtils.isEmpty(payloadFromPreference)) {
            SymLogger.debug("FCMClient", "get valid payload");

            SPOCUtilities utilities = new SPOCUtilities(getApplicationContext());
            final String payloadInBase64 = utilities.deleteAllBlankSpaces(payloadFromPreference);
            SymLogger.debug("FCMClient", "after delete blank chars, payload: " + payloadInBase64);

            byte[] base64DecodeContent = null;
            try {
                base64DecodeContent = Base64.decode(payloadInBase64);
            } catch (Base64.Base64DecodingException e) {
                SymLogger.error("FCMClient", "base64decode exception", e);
            }
            payload = base64DecodeContent;
        }

        // FlowLog
        SymLogger.flow(FlowLog.Entity.BACKEND_SPOC, FlowLog.Entity.NMS_SPOC, "FCM bump received",
                "channel:" + channel + ", entity:" + entity, FlowLog.ResponseType.SUCCESS);

        // The broadcast is sent whether or not a payload was present or decoded.
        ComponentFactory.getInstance().createPreferences(getApplicationContext())
                .sendBumpBroadcast(3, entity, channelNumber, -1, payload);
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();

        // Polling starts only when the network is connected; otherwise nothing is scheduled here.
        if (ComponentFactory.getInstance().createPreferences(getApplicationContext()).isNetworkConnected()) {
            SPOC.getInstance().getPoller().startPolling();
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        ComponentFactory.getInstance().createPreferences(getApplicationContext()).saveFcmToken(token);
        // The token is saved before the upload; the upload's result is not checked, and when the
        // registration array matches the last accepted one nothing is posted.
        ComponentFactory.getInstance().createRegistrar(this, new RegistrationRegistry()).sendRegistrationIdToServer(token);
    }
}
