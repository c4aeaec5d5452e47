package com.pritario.n360

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.reportcard.ReportCardFactory
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing

/**
 * The features of the product and their state, looked up through the [App] of a context.
 */
class AppFeatures private constructor() {

    /**
     * The ids of the product's features, in dashboard and onboarding order.
     */
    val featureIds: List<String> = listOf("licensing", "security", "identity", "privacy")

    private fun app(context: Context): App = context.applicationContext as App

    /** The feature with the given id, or null if the app has none. */
    fun feature(context: Context, id: String): Feature? = app(context).feature(id)

    /** The ids of the product's features whose entitlement is ENABLED, in [featureIds] order. */
    fun enabledFeatureIds(context: Context): List<String> = featureIds.filter {
        feature(context, it)?.entitlement?.value == FeatureStatus.Entitlement.ENABLED
    }

    /** The startup state of the app. */
    fun startupState(context: Context): LiveData<App.StartupState> = app(context).startupState

    /** The enabled features among [ids]. */
    fun getFeatureSet(context: Context, ids: Set<String>): LiveData<Set<Feature>> =
        app(context).observeFeatures(ids)

    /** The entitlement of every feature, by feature id. */
    fun getSummary(context: Context): LiveData<Map<String, FeatureStatus.Entitlement>> =
        Transformations.map(app(context).featureStatusesLiveData) { features ->
            features.associate { it.featureId to (it.entitlement.value ?: FeatureStatus.Entitlement.HIDDEN) }
        }

    /** The product license, updated as it changes. */
    fun getLicense(context: Context): LiveData<License?> = NortonLicensing(context).getLicenseLiveData()

    /** The report card shown in the bottom sheet. */
    fun reportCardFactory(): ReportCardFactory = ReportCardFactory.getInstance()

    /** The enabled report card features among [ids]. */
    fun reportCardLiveData(context: Context, ids: Set<String>): LiveData<Set<Feature>> =
        app(context).observeFeatures(ids)

    /** The entry points of the enabled features for the given purpose and spec. */
    fun getEntryPoints(context: Context, purpose: String, spec: String): LiveData<List<EntryPoint>> =
        app(context).entryPointsLiveData(purpose, setOf(spec))

    companion object {
        val instance: AppFeatures by lazy { AppFeatures() }
    }
}
