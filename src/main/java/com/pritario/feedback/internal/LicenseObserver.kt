/*
 * Turns the next LiveData emission into a one-shot coroutine result: the first onChanged detaches
 * the observer and resumes the waiting continuation exactly once.
 */
package com.pritario.feedback.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanretro.nlt.License
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LicenseObserver(
    private val continuation: Continuation<License?>,
    private val liveData: LiveData<out License>
) : Observer<License?> {
    override fun onChanged(t: License?) {
        val license = t
        liveData.removeObserver(this)
        continuation.resume(license)
    }
}
