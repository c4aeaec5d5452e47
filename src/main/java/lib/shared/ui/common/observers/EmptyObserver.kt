package lib.shared.ui.common.observers

import androidx.lifecycle.Observer

/**
 * Written from its caller: an observer that only keeps a live data active.
 */
class EmptyObserver<T> : Observer<T> {
    override fun onChanged(value: T) {}
}
