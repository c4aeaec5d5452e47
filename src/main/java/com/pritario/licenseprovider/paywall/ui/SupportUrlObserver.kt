/*
 * Logs each support URL emitted by its source and passes it, null included, straight into the
 * given MediatorLiveData.
 */
package com.pritario.licenseprovider.paywall.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import lib.core.text.util.StringUtils

class SupportUrlObserver(private val liveData: MediatorLiveData<String>) : Observer<String> {
    override fun onChanged(url: String?) {
        StringUtils.logValue("supportURL changed ", url, "Paywall")
        liveData.value = url
    }
}
