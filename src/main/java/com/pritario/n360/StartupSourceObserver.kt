package com.pritario.n360

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pritario.appsdk.App

/**
 * Passes startup state changes on to the mediator.
 */
class StartupSourceObserver(private val mediator: MediatorLiveData<Any>) : Observer<App.StartupState> {
    override fun onChanged(state: App.StartupState?) {
        mediator.value = state
    }
}
