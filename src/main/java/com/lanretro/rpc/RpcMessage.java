/*
 * Packs and unpacks the Messages that carry RPC traffic between client and service. A request
 * holds the caller's request counter in arg1 and a Bundle with the API name, a PendingIntent that
 * identifies the sender, and the arguments as a JSON array string. A reply echoes the request id
 * in arg1, puts the result code in arg2, and carries optional JSON data plus a done flag. Readers
 * return null instead of throwing when a field is absent or its JSON cannot be parsed.
 */
package com.lanretro.rpc;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.lanretro.symlog.SymLogger;

/**
 * Util class.
 */
final  class RpcMessage {

    private static String TAG = "rpc.RpcMessage";

    static final int REQUEST = 1;
    static final int REPLY = 2;

    /**
     * Constants.
     */
    private static final String API_NAME_KEY = "name";
    private static final String API_ARGS_KEY = "args";
    private static final String API_DATA_KEY = "data";
    private static final String API_DONE_KEY = "done";
    private static final String API_PKG_NAME_KEY = "pi";

    static int getRequestId(Message msg) {
        return msg.arg1;
    }

    static int getResultCode(Message msg) {
        return msg.arg2;
    }

    static String getApiName(Message msg) {
        return getStringData(msg, API_NAME_KEY);
    }

    static String getSenderPackage(Message msg) {

        Bundle data = msg.getData();
        PendingIntent pendingIntent = data != null ? data.getParcelable(API_PKG_NAME_KEY) : null;
        if (pendingIntent == null) {
            return null;
        }

        final String pkgName;
        // From API 17 getCreatorPackage names the package that created the PendingIntent; older
        // releases only offer getTargetPackage, which reports the same creator package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pkgName = pendingIntent.getTargetPackage();
        } else {
            //noinspection NewApi
            pkgName = pendingIntent.getCreatorPackage();
        }
        return pkgName;
    }

    /**
     * Yields null for a missing key, unparsable text, or valid JSON that is not an array; for
     * example "[1,\"a\"]" gives a two-element array, while "{}" is logged and gives null.
     */
    static JsonArray getApiArgs(Message msg) {

        String apiJsonArgs = getStringData(msg, API_ARGS_KEY);
        if (apiJsonArgs != null) {
            try {
                JsonElement o = new JsonParser().parseString(apiJsonArgs);
                if (!(o instanceof JsonArray)) {
                    SymLogger.error(TAG, "getApiArgs: args not json array");
                } else {
                    return o.getAsJsonArray();
                }
            } catch (JsonParseException e) {
                SymLogger.error(TAG, "getApiArgs: invalid args");
            }
        }

        return null;
    }

    /**
     * Any JSON value is accepted here; a reply sent with null data stores no string, so it also
     * reads back as null.
     */
    static JsonElement getApiData(Message msg) {

        String jsonData = getStringData(msg, API_DATA_KEY);
        if (jsonData != null) {
            try {
                return new JsonParser().parseString(jsonData);
            } catch (JsonParseException e) {
                SymLogger.error(TAG, "callApi: invalid data");
            }
        }

        return null;
    }

    static Message obtainMessage(PendingIntent pendingIntent, Messenger replyMessenger,
            int requestCounter, String apiName, Object... args) {

        Message msg;
        // arg1 holds the request counter, which the client uses as the key for matching replies;
        // arg2 is set to 0.
        msg = Message.obtain(null, REQUEST, requestCounter, 0);

        Bundle bundle = new Bundle();
        bundle.putString(API_NAME_KEY, apiName);
        bundle.putParcelable(API_PKG_NAME_KEY, pendingIntent);

        //append the args
        JsonArray jsonArray = new JsonArray();

        for (Object arg : args) {

            // A null argument becomes a JSON null, so it keeps its position; a type outside this
            // chain is logged and left out, so (1, new Object(), "x") encodes as [1,"x"].
            if (arg == null) {
                jsonArray.add((JsonElement) arg);
            } else if (arg instanceof Number) {
                jsonArray.add((Number) arg);
            } else if (arg instanceof Boolean) {
                jsonArray.add((Boolean) arg);
            } else if (arg instanceof Character) {
                jsonArray.add((Character) arg);
            } else if (arg instanceof String) {
                jsonArray.add((String) arg);
            } else if (arg instanceof JsonObject) {
                jsonArray.add((JsonObject) arg);
            } else if (arg instanceof JsonArray) {
                jsonArray.add((JsonArray) arg);
            } else {
                SymLogger.warn(TAG, "obtainMessage: unknown arg type " + arg);
            }
        }

        bundle.putString(API_ARGS_KEY, jsonArray.toString());

        msg.setData(bundle);
        msg.replyTo = replyMessenger;

        return msg;
    }

    private static String getStringData(Message msg, String key) {
        return msg.getData() != null ? msg.getData().getString(key) : null;
    }

    static boolean sendResponse(Message msg, int resultCode, JsonElement data, boolean finalResult) {

        Messenger messenger = msg.replyTo;

        // Copying the request's arg1 lets the client find the waiting callback through
        // getRequestId, while getResultCode reads the code from arg2.
        Message replyMsg = Message.obtain(null, REPLY, msg.arg1, resultCode);

        Bundle bundle = new Bundle();
        String jsonData = null;
        if (data != null) {
            jsonData = data.toString();
        }
        bundle.putString(API_DATA_KEY, jsonData);
        // The done flag tells the client whether more replies follow for this request.
        bundle.putBoolean(API_DONE_KEY, finalResult);
        replyMsg.setData(bundle);

        return send(messenger, replyMsg);
    }

    static boolean send(Messenger messenger, Message msg) {
        boolean success;

        try {
            // A RemoteException means the receiving side is gone; it becomes a false return so
            // callers can report a failure.
            messenger.send(msg);
            success = true;
        } catch (RemoteException e) {
            SymLogger.warn(TAG, "send: error sending message " + e);
            success = false;
        }
        return success;
    }

    /**
     * A message with no Bundle or no done key counts as final.
     */
    static boolean isDone(Message msg) {
        return msg.getData() != null ?
                msg.getData().getBoolean(RpcMessage.API_DONE_KEY, true) :
                true;
    }
}
