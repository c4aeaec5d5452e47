/*
 * Observer that ignores every value, for places that need an observer without using its updates.
 */
package com.pritario.feature.appsecurity

import androidx.lifecycle.Observer

internal class ChangeObserver<T> : Observer<T> {
    override fun onChanged(it: T) {
        // Updates are ignored.
    }
    companion object {
        val instance = ChangeObserver<Any?>()
    }
}
