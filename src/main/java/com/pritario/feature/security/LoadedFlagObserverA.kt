/*
 * Sets the given readiness flag to true on every emission of the observed feature list, ignoring
 * its contents.
 */
package com.pritario.feature.security

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature

class LoadedFlagObserverA(val flag: MediatorLiveData<Boolean>) : Observer<List<Feature>> {
    override fun onChanged(t: List<Feature>?) {
        flag.value = true
    }
}
