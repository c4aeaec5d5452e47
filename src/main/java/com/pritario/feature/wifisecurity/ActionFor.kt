package com.pritario.feature.wifisecurity

/**
 * What an analytics track call records (the feature's alerts and notifications track events).
 * Written from its callers.
 */
enum class ActionFor {
    EVENT
}
