/*
 * Counts down the counter that RefreshJob.onStart shares across one run; each outcome (success,
 * expiry or error) decrements it, and the decrement that reaches zero finishes the job.
 */
package com.lanretro.oidc;

import com.lanretro.symlog.SymLogger;

import java.util.concurrent.atomic.AtomicInteger;

final class RefreshJobCallback implements TokenCallback {

    final OidcTokens.RefreshJob job;
    final AtomicInteger remainingCount;

    RefreshJobCallback(OidcTokens.RefreshJob job, AtomicInteger remainingCount) {
        this.job = job;
        this.remainingCount = remainingCount;
    }

    @Override
    public final void onSuccess(String accessToken) {
        SymLogger.info("OidcTokens.RefreshJob", "Get oidc token success.");
        // For example, three tokens due for refresh start the counter at 3; the third outcome to
        // arrive takes it to 0 and calls finish.
        if (remainingCount.decrementAndGet() <= 0) {
            job.finish();
        }
    }

    @Override
    public final void onExpired() {
        SymLogger.info("OidcTokens.RefreshJob", "Refresh token is expired.");
        if (remainingCount.decrementAndGet() <= 0) {
            job.finish();
        }
    }

    @Override
    public final void onError() {
        SymLogger.info("OidcTokens.RefreshJob", "Failed to refresh oidc token.");
        if (remainingCount.decrementAndGet() <= 0) {
            job.finish();
        }
    }
}
