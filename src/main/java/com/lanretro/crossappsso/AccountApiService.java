/*
 * Exposes this app's cross-app SSO RPC service. It registers a single ApiHandler, bound to the
 * service as its context, and supplies the trusted public keys read from SsoPreferences, which may
 * be null.
 */
package com.lanretro.crossappsso;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.rpc.RpcService;

import java.util.Arrays;
import java.util.List;

/**
 * API service for {@link SsoAccountManager}.
 */
public class AccountApiService extends RpcService {
    @NonNull
    @Override
    protected List<Object> getApiHandlers() {
        return Arrays.asList(new Object[]{new ApiHandler(this)});
    }

    @Nullable
    @Override
    protected List<byte[]> getTrustedPublicKeys() {
        return SsoComponents.getInstance().createPreferences(this).getTrustedKeys();
    }
}
