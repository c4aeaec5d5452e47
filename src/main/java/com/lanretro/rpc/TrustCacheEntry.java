/*
 * Holds a cached trust verdict and the package update time it was computed for.
 */
package com.lanretro.rpc;

final class TrustCacheEntry {

    long lastUpdateTime;
    boolean trusted;

    final Trustor trustor;

    TrustCacheEntry(Trustor trustor) {
        this.trustor = trustor;
    }
}
