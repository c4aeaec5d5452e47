package com.legacy.feature.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pritario.feature.n360_identity.ItpsDashboardFragment
import com.pritario.feature.n360_identity.ItpsFeature
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Waits for the refreshed dark web section after the browser comes back
 * (ItpsDashboardFragment.onResume): resumes with the first value, once, and stops observing.
 * Written from its caller.
 */
class DwmSectionObserver(
    private val cont: Continuation<ItpsFeature.ItpsSectionData?>,
    private val fragment: ItpsDashboardFragment,
    private val owner: LiveData<ItpsFeature.ItpsSectionData>,
    private val processed: Ref.BooleanRef
) : Observer<ItpsFeature.ItpsSectionData> {
    override fun onChanged(value: ItpsFeature.ItpsSectionData) {
        owner.removeObserver(this)
        if (!processed.element) {
            processed.element = true
            fragment.browserLaunched = false
            cont.resume(value)
        }
    }
}
