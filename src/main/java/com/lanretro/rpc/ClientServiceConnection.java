/*
 * Links Android's bind callbacks to RpcClient. On connect it marks the client connected, wraps the
 * service binder in a Messenger, and sends the requests that connect() queued while binding. On
 * disconnect it resets the client and fails every outstanding call with DISCONNECTED.
 */
package com.lanretro.rpc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Pair;

import com.lanretro.symlog.SymLogger;

final class ClientServiceConnection implements ServiceConnection {

    final RpcClient client;

    ClientServiceConnection(RpcClient client) {
        this.client = client;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {

        SymLogger.debug(RpcClient.TAG, "onServiceConnected: " + name.toShortString());

        // State and messenger must be set before the queued requests are sent, since sendRequest
        // sends through serviceMessenger.
        client.state = RpcClient.CONNECTED;

        client.serviceMessenger = new Messenger(service);

        //Send any pending calls.
        for (Pair<Message, ResponseCallback> pendingCall : client.pendingCalls) {
            client.sendRequest(pendingCall.first, pendingCall.second);
        }
        client.pendingCalls.clear();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

        SymLogger.debug(RpcClient.TAG, "onServiceDisconnected: " + name.toShortString());

        client.recycle(RpcService.DISCONNECTED);
    }
}
