/*
 * Fetches a security token synchronously. fetchToken posts a TokenFetchTask to the main looper and
 * waits on the latch, which onSuccess or onFailure counts down.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.lanretro.token.TokenCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class SecurityTokenFetcher implements TokenCallback {

    private String token;
    private int statusCode;
    /**
     * Created once per instance, so after the first callback a second fetchToken call stops
     * waiting at once and reads the old result.
     */
    private CountDownLatch tokenLatch = new CountDownLatch(1);

    String fetchToken(@NonNull Context context) throws BackupException {

        Handler tokenHandler = new Handler(context.getMainLooper());
        TokenFetchTask tokenTask = new TokenFetchTask(this, context);
        tokenHandler.post(tokenTask);

        try {
            // Waits at most 30 seconds and does not check for a timeout. Called on the main
            // thread, the posted task cannot run until this returns.
            this.tokenLatch.await(30L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            throw new BackupException(ex);
        }

        // A 4xx code means sign-in is required; a timeout or any other failure leaves token null
        // and ends in the generic exception.
        if (this.statusCode >= 400 && this.statusCode < 500) {
            throw new BackupAuthFailedException(true);
        } else if (this.token == null) {
            throw new BackupException("Null ST Token", (Throwable) null);
        } else {
            return this.token;
        }
    }

    @Override
    public final void onSuccess(String stToken) {
        this.token = stToken;
        this.tokenLatch.countDown();
    }

    @Override
    public final void onFailure(int errorCode) {
        this.statusCode = errorCode;
        this.tokenLatch.countDown();
    }
}
