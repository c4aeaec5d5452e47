package com.pritario.n360

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.Feature

/**
 * Passes changes of the enabled features on to the mediator.
 */
class EnableSourceObserver(private val mediator: MediatorLiveData<Any>) : Observer<List<Feature>> {
    override fun onChanged(features: List<Feature>?) {
        mediator.value = features
    }
}
