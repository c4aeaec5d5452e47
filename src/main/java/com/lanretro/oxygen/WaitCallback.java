/*
 * Token callback that records the outcome on a RestClient and wakes every thread waiting on that
 * client's monitor. On success it clears tokenFailed and stores the token; on expiry it sets
 * tokenFailed and clears the token.
 */
package com.lanretro.oxygen;

import com.lanretro.oxygen.util.TokenCallback;

final class WaitCallback implements TokenCallback {
    final RestClient client;

    WaitCallback(final RestClient client) {
        this.client = client;
    }

    @Override
    public final void onSuccess(final String s) {
        client.tokenFailed = false;
        client.accessToken = s;
        // The fields are set before notifyAll so that woken waiters see the new values. notifyAll
        // requires holding the client's lock.
        synchronized (client) {
            client.notifyAll();
        }
    }

    @Override
    public final void onExpired() {
        client.tokenFailed = true;
        client.accessToken = null;
        synchronized (client) {
            client.notifyAll();
        }
    }
}
