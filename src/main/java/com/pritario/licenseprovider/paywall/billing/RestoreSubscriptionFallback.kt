package com.pritario.licenseprovider.paywall.billing

/**
 * Default openCS0 for restoreSubscription. It does nothing, so any follow-up action must be
 * supplied by the caller.
 */
class RestoreSubscriptionFallback: () -> Unit {
    override fun invoke() {
        // Default no-op callback of restoreSubscription.
    }

}
