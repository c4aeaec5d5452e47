package com.pritario.n360

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature

/**
 * Maps the enabled report card features to the entry point of the report card fragment, or null
 * when there is none.
 */
object ReportCardSwitch : (Set<Feature>) -> LiveData<EntryPoint?> {
    override fun invoke(features: Set<Feature>): LiveData<EntryPoint?> {
        return MutableLiveData(features.firstOrNull()?.entryPoints?.firstOrNull())
    }
}
