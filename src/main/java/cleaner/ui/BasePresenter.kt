package cleaner.ui

import common.platform.feature.ui.base.LifecyclePresenter

/** A device cleaner screen's presenter: its fragment's pause, resume and view destruction. */
abstract class BasePresenter : LifecyclePresenter {
    open fun onPause() {}
    open fun onResume() {}
    open fun onDestroyView() {}

    override fun pause() = onPause()
    override fun resume() = onResume()
    override fun destroy() = onDestroyView()
}
