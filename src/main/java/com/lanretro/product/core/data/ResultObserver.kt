package com.lanretro.product.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/**
 * Waits for a work to finish, then stops observing it and calls [onSuccess] or [onFailure].
 */
class ResultObserver(
    private val source: LiveData<WorkInfo>,
    private val onSuccess: () -> Unit,
    private val onFailure: (WorkInfo) -> Unit
) : Observer<WorkInfo> {
    override fun onChanged(value: WorkInfo?) {
        if (value == null || !value.state.isFinished) {
            return
        }
        source.removeObserver(this)
        if (value.state == WorkInfo.State.SUCCEEDED) onSuccess() else onFailure(value)
    }
}
