package com.lanretro.rpc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A trust checker.
 */
final class Trustor {

    private static String TAG = "rpc.Trustor";

    private final Context context;
    private final List<byte[]> trustedKeys;
    private Map<String, TrustCacheEntry> cache = new HashMap<>();

    /**
     * Constructor.
     *
     * @param publicKeys list of publicKeys.
     * @param trustSelf true to include self public key.
     */
    @VisibleForTesting
    Trustor(@NonNull Context context, @Nullable List<byte[]> publicKeys, boolean trustSelf) {
        this.context = context;

        // The caller's list is copied, so later changes to it do not affect trust.
        trustedKeys = new ArrayList<>(publicKeys == null ? Collections.<byte[]>emptyList() : publicKeys);
        if (trustSelf) {
            trustedKeys.addAll(PackageUtils.getPublicKeys(this.context, this.context.getPackageName()));
        }
    }

    /**
     * This checks if the given package is trusted, either because it has the same signature as the
     * hosting app or it is the trusted list.
     *
     * @return true if trusted.
     */
    final boolean isTrusted(@Nullable String pkgName) {

        boolean trusted = false;

        if (pkgName == null) {
            return false;
        }

        // A package that is not installed is always untrusted and is not cached.
        PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, pkgName);
        if (packageInfo == null) {
            return false;
        }

        // Use the cached result while the package has not been updated since.
        TrustCacheEntry cacheEntry = cache.get(pkgName);
        // The cache is reused only if the package has not been updated since it was checked. An
        // update may change its signing key.
        if (cacheEntry != null && cacheEntry.lastUpdateTime >= packageInfo.lastUpdateTime) {
            SymLogger.debug(TAG, "shouldTrust: cache is good");
            return cacheEntry.trusted;
        }

        //Check the package's keys against the trusted keys.
        for (byte[] key : PackageUtils.getPublicKeys(context, pkgName)) {
            // The package is trusted as soon as any one of its keys equals any trusted key.
            trusted = false;
            for (byte[] trustedKey : trustedKeys) {
                if (Arrays.equals(trustedKey, key)) {
                    trusted = true;
                    break;
                }
            }

            if (trusted) {
                break;
            }
        }

        //Update cache
        if (cacheEntry == null) {
            cacheEntry = new TrustCacheEntry(this);
            cache.put(pkgName, cacheEntry);
        }

        cacheEntry.lastUpdateTime = packageInfo.lastUpdateTime;
        cacheEntry.trusted = trusted;

        return cacheEntry.trusted;
    }
}
