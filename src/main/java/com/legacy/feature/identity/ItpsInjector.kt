package com.legacy.feature.identity

import android.content.Context
import androidx.lifecycle.LiveData
import app.common.util.helpers.FragmentStateHelper
import com.pritario.appsdk.App
import com.pritario.feature.n360_identity.ItpsDashboardFragment
import com.pritario.feature.n360_identity.ItpsFeature
import javax.inject.Provider

/**
 * The identity dashboard's injector (ItpsDashboardFragment.onCreate), written from its caller:
 * the dashboard's data is the ITPS feature's (ItpsFeature.itpsDataSet), none when the app has no
 * such feature.
 */
class ItpsInjector private constructor(private val context: Context) {

    fun inject(fragment: ItpsDashboardFragment) {
        fragment.itpsFeatureData = object : Provider<LiveData<ItpsFeature.ItpsData>> {
            override fun get(): LiveData<ItpsFeature.ItpsData>? =
                FragmentStateHelper.getItpsFeature(context as App)?.itpsDataSet
        }
    }

    companion object {
        fun getInstance(context: Context): ItpsInjector = ItpsInjector(context.applicationContext)
    }
}
