package com.lanretro.rpc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client side of the RPC. All state changes happen on the main thread: connect, disconnect,
 * connection callbacks and reply handling.
 */
public final class RpcClient {

    static String TAG = "rpc.RpcClient";

    /**
     * States.
     */
    private static final int IDLE = 0;
    private static final int BINDING = 1;
    static final int CONNECTED = 2;

    private Context context;  //client context to bind to the service
    private Intent serviceIntent;  //service intent
    private Trustor trustor;  //trust checker
    /**
     * The service reads the creator package of this PendingIntent to find out which app sent the
     * request.
     */
    private PendingIntent pendingIntent;  //used to verify client identity by the service

    int state = IDLE;  //binding state
    Messenger serviceMessenger; //service messenger
    List<Pair<Message, ResponseCallback>> pendingCalls =
            new ArrayList<>();  //pending calls
    /**
     * Keyed by request id. An entry stays while replies are not done.
     */
    Map<Integer, ResponseCallback> pendingResponses =
            new HashMap<>();  //pending response map
    private final Messenger replyMessenger =
            new Messenger(new Handler(new ClientMessageHandler(this)));
    private final ServiceConnection serviceConnection = new ClientServiceConnection(this);

    /**
     * Makes request ids. The value is never reset, so ids stay unique for this client until the
     * int wraps around.
     */
    private int requestCounter;

    RpcClient(@NonNull RpcClientBuilder builder) {

        context = builder.context;
        serviceIntent = builder.intent;

        trustor = new Trustor(context, builder.publicKeys, builder.trustSelf);

        // Request code NONE with an empty Intent. FLAG_UPDATE_CURRENT reuses any matching existing
        // PendingIntent.
        pendingIntent = PendingIntent.getService(context, RpcService.NONE, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Connects to the RPC service if necessary and invokes the specified API.
     *
     * @param callback the response callback.
     * @param apiName the API name.
     * @param args the API arguments.
     */
    @MainThread
    public final void connect(@NonNull ResponseCallback callback, @NonNull String apiName,
                              Object... args) {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not in main thread");
        }

        SymLogger.debug(TAG, "connect: " + state);

        // Bind to the server if not connected.
        int resultCode = 0;
        if (state == IDLE) {
            if (pendingIntent == null) {
                pendingIntent = PendingIntent.getService(context, RpcService.NONE, new Intent(),
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The trust check runs only when starting a new binding. A call made while BINDING or
            // CONNECTED reuses the existing trust decision.
            if (trustor.isTrusted(serviceIntent.getPackage())) {
                //A new Binding is requested.
                if (context
                        .bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    SymLogger.debug(TAG, "connect: binding to service");
                    state = BINDING;
                } else {
                    SymLogger.error(TAG, "connect: error binding to service");
                    resultCode = RpcService.SERVICE_NOT_FOUND;
                }
            } else {
                SymLogger.warn(TAG, "connect: not trusted " + serviceIntent.getPackage());
                resultCode = RpcService.NOT_TRUSTED;
            }
        }

        // The state may have just become BINDING above, so the next branch queues this first call.
        if (isConnected()) {
            SymLogger.debug(TAG, "callApi: sending message");

            sendRequest(
                    RpcMessage.obtainMessage(pendingIntent, replyMessenger, requestCounter++,
                            apiName, args),
                    callback);
        } else if (isBinding()) {
            SymLogger.debug(TAG, "callApi: bind pending");
            //Not yet connected, queue up the request.
            Message msg =
                    RpcMessage.obtainMessage(pendingIntent, replyMessenger, requestCounter++,
                            apiName, args);
            pendingCalls.add(new Pair<>(msg, callback));
        } else {
            // Reached when binding failed or the package is not trusted. The callback is told at
            // once, with done=true.
            callback.onResponse(resultCode, null, true);
        }
    }

    /**
     * If the client is bound or connected, this will unbind the RPC service.
     *
     * @return true if unbind, false otherwise.
     */
    @MainThread
    public final boolean disconnect() {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not in main thread");
        }

        SymLogger.debug(TAG, "disconnect: " + state + " " + RpcService.DISCONNECTED);

        if (isBinding() || isConnected()) {
            //Unbind now.
            context.unbindService(serviceConnection);

            // unbindService does not trigger onServiceDisconnected, so pending callbacks are
            // failed here.
            recycle(RpcService.DISCONNECTED);
            return true;
        }

        return false;
    }

    private boolean isBinding() {
        return state == BINDING;
    }

    final boolean isConnected() {
        return state == CONNECTED;
    }

    boolean sendRequest(Message msg, ResponseCallback responseCallback) {

        boolean sent = RpcMessage.send(serviceMessenger, msg);
        if (sent) {
            pendingResponses.put(RpcMessage.getRequestId(msg), responseCallback);
        } else {
            // If the send fails, the callback gets SERVICE_NOT_FOUND right away and is never
            // stored.
            responseCallback.onResponse(RpcService.SERVICE_NOT_FOUND, null, true);
        }

        return sent;
    }

    void recycle(int reason) {

        state = IDLE;

        serviceMessenger = null;

        if (pendingIntent != null) {
            // The PendingIntent is cancelled and set to null. A later connect on this client
            // creates a new one.
            pendingIntent.cancel();
            pendingIntent = null;
        }

        //Notify any pending calls to connect.

        SymLogger.debug(TAG, "recycle: PendingCalls=" + pendingCalls.size());

        List<Pair<Message, ResponseCallback>> calls = new ArrayList<>(pendingCalls);
        pendingCalls.clear();

        for (Pair<Message, ResponseCallback> pair : calls) {
            Message msg = pair.first;
            // Queued messages were never sent, so this client still owns them and recycles them.
            msg.recycle();

            ResponseCallback responseCallback = pair.second;
            responseCallback.onResponse(reason, null, true);
        }

        //Notify any pending responses.
        SymLogger.debug(TAG, "recycle: PendingResponses=" + pendingResponses.size());

        for (Map.Entry<Integer, ResponseCallback> entry : pendingResponses.entrySet()) {
            ResponseCallback responseCallback = entry.getValue();
            responseCallback.onResponse(reason, null, true);
        }

        pendingResponses.clear();
    }
}
