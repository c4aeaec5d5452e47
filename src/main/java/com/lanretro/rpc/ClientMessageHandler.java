/*
 * Handles service replies delivered to the client's reply messenger. For each REPLY, the request
 * id finds the callback that RpcClient.sendRequest stored; that callback is taken out, called with
 * the result code and parsed data, and put back only while more replies are expected.
 */
package com.lanretro.rpc;

import android.os.Handler;
import android.os.Message;

import com.lanretro.symlog.SymLogger;

final class ClientMessageHandler implements Handler.Callback {

    final RpcClient client;

    ClientMessageHandler(RpcClient client) {
        this.client = client;
    }

    /**
     * Handles the IPC reply message. This matches the reply back to the callback.
     *
     * @param msg the reply message.
     * @return true to indicate the message has been handled.
     */
    @Override
    public final boolean handleMessage(Message msg) {

        SymLogger.debug(RpcClient.TAG, "handleMessage: msg=" + msg.what);

        if (msg.what != RpcMessage.REPLY) {
            return true;
        }

        if (!client.isConnected()) {
            SymLogger.warn(RpcClient.TAG, "handleMessage: not connected");
            return true;
        }

        int requestId = RpcMessage.getRequestId(msg);
        // Removing the callback before calling it means a reply for an unknown or already finished
        // id is simply dropped.
        ResponseCallback callback = client.pendingResponses.remove(requestId);
        if (callback == null) {
            SymLogger.debug(RpcClient.TAG,
                    "handleApiResponse: no api response for request counter " + requestId);
            return true;
        }

        boolean finalResult = RpcMessage.isDone(msg);

        callback.onResponse(RpcMessage.getResultCode(msg), RpcMessage.getApiData(msg),
                finalResult);

        // Re-adding the callback after it runs keeps the id open for later partial replies, while
        // a final reply leaves it removed.
        if (!finalResult) {
            client.pendingResponses.put(requestId, callback);
        }

        return true;
    }
}
