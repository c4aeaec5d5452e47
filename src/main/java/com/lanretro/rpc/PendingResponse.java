/*
 * Carries one incoming RPC request from lookup to its final reply. create resolves the API name to
 * an object and method and parses the JSON arguments, sending an error reply and returning null if
 * either step fails. invoke then calls that method with the arguments and this object as its
 * response handler. The handler may reply through handleResponse several times until it passes
 * done, at which point recyclePendingResponse is called on the service. Once recycle has nulled
 * the fields, handleResponse only logs and returns false.
 */
package com.lanretro.rpc;

import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanretro.symlog.SymLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class PendingResponse implements ResponseHandler {

    private Message requestMessage;

    //The pending api method.
    private Pair<Object, Method> apiMethod;

    //The api name
    private final String apiName;

    //The incoming api arguments
    private JsonArray apiArgs;

    //The service object
    private RpcService service;

    static PendingResponse create(RpcService service, Message msg) {

        String apiName = RpcMessage.getApiName(msg);
        Pair<Object, Method> apiMethod = service.mApiMap.get(apiName);
        if (apiMethod == null) {
            SymLogger.warn(RpcService.TAG, "create: api handler not found for " + apiName);
            RpcMessage.sendResponse(msg, RpcService.API_NOT_FOUND, null, true);
            return null;
        }

        JsonArray apiArgs = RpcMessage.getApiArgs(msg);
        if (apiArgs == null) {
            SymLogger.warn(RpcService.TAG, "create: args not found for " + apiName);
            RpcMessage.sendResponse(msg, RpcService.API_INVALID_ARGS, null, true);
            return null;
        }

        return new PendingResponse(service, msg, apiMethod, apiName, apiArgs);
    }

    private PendingResponse(@NonNull RpcService service, @NonNull Message msg,
            @NonNull Pair<Object, Method> apiMethod, @NonNull String apiName,
            @NonNull JsonArray apiArgs) {
        this.apiName = apiName;
        this.service = service;

        // Message.obtain(msg) takes a pooled copy; a Looper recycles a dispatched Message after
        // dispatch returns, so holding msg itself could expose replyTo and arg1 to reuse.
        this.requestMessage = Message.obtain(msg);
        this.apiMethod = apiMethod;
        this.apiArgs = apiArgs;
    }

    final void invoke() {

        try {
            // The target method receives the parsed argument array and this handler; an exception
            // it throws arrives as InvocationTargetException and gets a final API_INVOKE_ERROR
            // reply.
            apiMethod.second.invoke(apiMethod.first, apiArgs, this);
        } catch (IllegalAccessException e) {
            SymLogger.error(RpcService.TAG, "invoke: failed to access method " + apiName);
            RpcMessage.sendResponse(requestMessage, RpcService.API_ACCESS_ERROR, null, true);
            service.recyclePendingResponse(this);
        } catch (InvocationTargetException e) {
            SymLogger.error(RpcService.TAG,
                    "invoke: failed to invoke method " + apiName + " " + e.getCause());
            RpcMessage.sendResponse(requestMessage, RpcService.API_INVOKE_ERROR, null, true);
            service.recyclePendingResponse(this);
        }
    }

    @Override
    public final boolean handleResponse(int resultCode, @Nullable JsonElement data,
            boolean done) {

        // Restricting replies to the main thread keeps the service check and the done-time
        // recycling from racing each other.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not in main thread");
        }

        if (service == null) {
            SymLogger.warn(RpcService.TAG,
                    "onResponse: pending response has been recycled for method " + apiName);
            return false;
        }

        //Every response is sent with the handler's result code and done flag.
        boolean sent = RpcMessage.sendResponse(requestMessage, resultCode, data, done);

        // After the final response the request is finished, so any later handleResponse calls
        // return false.
        if (done) {
            service.recyclePendingResponse(this);
        }

        return sent;
    }

    final void recycle() {

        service = null;

        // Returns the copied message to the pool; nulling the field keeps any later call from
        // sending through it.
        requestMessage.recycle();
        requestMessage = null;

        apiMethod = null;
        apiArgs = null;
    }
}
