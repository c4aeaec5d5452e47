/*
 * Called by the Play services task when it succeeds.
 */
package com.pritario.n360

import com.google.android.gms.tasks.OnSuccessListener
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher

/**
 * Tells the fetcher's observers that the fetched values were activated.
 */
class RemoteConfigFetchSuccessListener(
    private val fetcher: FirebaseRemoteConfigFetcher
) : OnSuccessListener<Boolean> {
    /**
     * The activated flag is ignored, so observers hear ACTIVATED even when the task reports false.
     */
    override fun onSuccess(activated: Boolean) {
        FirebaseRemoteConfigFetcher.markChanged(fetcher)
        fetcher.notifyObservers(FirebaseRemoteConfigFetcher.RemoteConfigEvent.ACTIVATED)
    }
}
