/*
 * Wraps LifecycleCoroutineScope.launchWhenResumed as a function object, so a block runs only while
 * the lifecycle is resumed.
 */
package com.pritario.n360

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope

object MonitorDashboardLaunchWhenResumed : (LifecycleCoroutineScope, suspend CoroutineScope.() -> Unit) -> Unit{
    override fun invoke(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        scope.launchWhenResumed(block)
    }
}
