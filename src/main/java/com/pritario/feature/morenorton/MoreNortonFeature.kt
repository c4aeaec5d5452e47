/*
 * Declares a Feature whose entitlement LiveData comes from FeatureStatus.EntitlementDelegate and
 * whose onCreate sets up the store client, licensing and dashboard section registration.
 * StoreClient.initialize runs before getInstance sets the market list. The market name matches the
 * one AppStoreManagerWrapper puts in every query.
 */
package com.pritario.feature.morenorton

import android.content.Context
import androidx.lifecycle.LiveData
import com.mobile.store.client.StoreClient
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureMetadata
import com.pritario.nagclient.NagRepository
import com.lanretro.nlt.NortonLicensing

class MoreNortonFeature(
    context: Context,
    metadata: FeatureMetadata
) : Feature(context, metadata) {

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    override fun onCreate() {
        super.onCreate()
        StoreClient.initialize(context)
        StoreClient.getInstance().setMarkets(listOf("Google Marketplace"))
        NortonLicensing.initialize(context)
        NagRepository.SectionRegistrationLiveData.initialize(context)
    }
}
