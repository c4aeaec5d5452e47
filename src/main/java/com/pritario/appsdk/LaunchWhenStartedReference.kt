/*
 * Exposes launchWhenStarted as a function value, so the block runs only while the scope's
 * lifecycle is at least STARTED.
 */
package com.pritario.appsdk

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope

internal object LaunchWhenStartedReference : (LifecycleCoroutineScope, suspend CoroutineScope.() -> Unit) -> Unit {
    override fun invoke(
        scope: LifecycleCoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        scope.launchWhenStarted(block)
    }
}
