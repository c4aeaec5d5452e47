package com.lanretro.rpc;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * A builder to build an {@link RpcClient}.
 */
public final class RpcClientBuilder {

    Context context;
    Intent intent;
    boolean trustSelf;
    List<byte[]> publicKeys;

    /**
     * Constructor.
     *
     * @param context the context.
     */
    @MainThread
    public RpcClientBuilder(@NonNull Context context) {
        // By default the client also trusts services signed with the app's own key.
        trustSelf = true;
        this.context = context;
    }

    /**
     * Sets the intent for binding to the service to call.
     *
     * @param intent the intent.
     * @return this builder.
     */
    @MainThread
    public final RpcClientBuilder setIntent(@NonNull Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * Sets the X509 encoded trusted public keys.
     *
     * @param publicKeys the public keys.
     * @return this builder.
     */
    @MainThread
    public final RpcClientBuilder setTrustedPublicKeys(@NonNull List<byte[]> publicKeys) {
        this.publicKeys = publicKeys;
        return this;
    }

    /**
     * Builds the {@link RpcClient}
     *
     * @return the RpcClient.
     */
    @MainThread
    public final @NonNull
    RpcClient build() {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not in main thread");
        }

        // Public keys are optional. Without them only same-signer services are trusted, if
        // trustSelf is set.
        if (context == null || intent == null) {
            throw new IllegalArgumentException("context or service intent is null");
        }

        // The RpcClient constructor creates the Trustor, which reads this app's signatures right
        // away.
        return new RpcClient(this);
    }
}
