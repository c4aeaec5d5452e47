package com.lanretro.rpc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RpcService extends Service {

    static String TAG = "rpc.RpcService";

    /**
     * Service intent action name to bind to this service.
     */
    public static final String INTENT_ACTION_SERVICE = "rpc.intent.action.RPC_SERVICE_BIND";

    /**
     * The service is not found when connecting to it.
     */
    public static final int SERVICE_NOT_FOUND = -1;

    /**
     * API not found.
     */
    public static final int API_NOT_FOUND = -2;

    /**
     * Invalid API arguments.
     */
    public static final int API_INVALID_ARGS = -3;

    /**
     * Failed to access API.
     */
    public static final int API_ACCESS_ERROR = -4;

    /**
     * Failed to invoke API.
     */
    public static final int API_INVOKE_ERROR = -5;

    /**
     * Service not trusted.
     */
    public static final int NOT_TRUSTED = -6;

    /**
     * Disconnected from the service.
     */
    public static final int DISCONNECTED = -7;

    /**
     * Constants
     */
    static final int NONE = 0;

    //Maps from api name to dispatching object and method.
    Map<String, Pair<Object, Method>> mApiMap;
    /**
     * Built lazily on the first request by ServiceMessageHandler, not in onCreate.
     */
    Trustor mTrustor;

    /**
     * Requests whose handler has not yet answered. Each entry is removed once it responds or
     * fails, or all at once on unbind.
     */
    private List<PendingResponse> mPendingResponses = new ArrayList<>();

    /**
     * One Messenger for the service's lifetime, so every onBind hands out the same binder.
     */
    private final Messenger mMessenger = new Messenger(
            new Handler(new ServiceMessageHandler(this)));

    @Override
    public void onCreate() {
        SymLogger.debug(TAG, "onCreate: " + this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        SymLogger.debug(TAG, "onDestroy: " + this);
        super.onDestroy();
    }

    /**
     * Returns the binder to the RpcService's messenger.
     *
     * @param intent the service intent.
     * @return the binder to the RpcService's messenger.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        SymLogger.debug(TAG, "onBind: " + this + " " + intent);

        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        SymLogger.debug(TAG, "onUnbind: " + this + " " + intent);

        //Recycle any pending responses, the binding apps is now lost.
        recycleAllPendingResponses();

        // Pending responses are dropped before the base unbind runs, so a late handleResponse
        // finds service null and sends nothing.
        return super.onUnbind(intent);
    }

    /**
     * Gets the list of objects that implement the APIs to be exposed.
     * This is called only once to create the API map.
     *
     * @return a list of objects that implement the APIs to be exposed.
     */
    @MainThread
    @NonNull
    protected abstract List<Object> getApiHandlers();

    /**
     * Gets the list of trusted public keys.
     *
     * @return the list of X509 encoded public keys
     */
    @MainThread
    @Nullable
    protected abstract List<byte[]> getTrustedPublicKeys();

    /**
     * Create the api map. This is only called once.
     *
     * @param apiObjectList a list of objects that implement the public APIs.
     * @return a map from API name to dispatch object and method.
     */
    @NonNull
    Map<String, Pair<Object, Method>> getApiMap(List<Object> apiObjectList) {
        // If two methods share an apiName, the one visited later replaces the earlier one.
        // getDeclaredMethods has no set order, so which one wins is not fixed.
        Map<String, Pair<Object, Method>> map = new ArrayMap<>();
        for (Object apiObj : apiObjectList) {
            // Only methods declared on the object's own class are scanned. Annotated methods
            // inherited from a superclass are not found.
            for (Method method : apiObj.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(ApiMethod.class)) {
                    ApiMethod apiMethod = method.getAnnotation(ApiMethod.class);

                    SymLogger.debug(TAG, "getApiMap: name=" + apiMethod.apiName());

                    map.put(apiMethod.apiName(), new Pair<>(apiObj, method));
                }
            }
        }

        return map;
    }

    /**
     * Runs only after the sender has passed the trust check.
     */
    void callApi(Message msg) {

        if (mApiMap == null) {
            // The handlers are fetched once, on the first trusted request. Later changes to
            // getApiHandlers are not seen.
            mApiMap = getApiMap(getApiHandlers());
        }

        // Returns null when the name or arguments are bad. In that case create has already replied
        // with an error.
        PendingResponse pendingResponse = PendingResponse.create(this, msg);
        if (pendingResponse != null) {
            // The entry is added before invoke, because the handler may respond synchronously and
            // recyclePendingResponse then removes it.
            mPendingResponses.add(pendingResponse);
            pendingResponse.invoke();
        }
    }

    private void recycleAllPendingResponses() {
        for (PendingResponse pendingResponse : mPendingResponses) {
            pendingResponse.recycle();
        }

        mPendingResponses.clear();
    }

    final void recyclePendingResponse(PendingResponse pendingResponse) {
        pendingResponse.recycle();
        mPendingResponses.remove(pendingResponse);
    }

    /**
     * Defaults to true, so apps signed with the host's own key are trusted in addition to
     * getTrustedPublicKeys.
     */
    @VisibleForTesting
    boolean shouldTrustSelf() {
        return true;
    }
}
