/*
 * Sets up the SDKs this feature relies on when it is created: the app store analyzer, licensing
 * and the nag repository.
 */
package com.pritario.feature.morenorton

import android.content.Context
import androidx.lifecycle.LiveData
import com.lanretro.android.appstoreanalyzer.AppStoreManager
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
        // init must run before getInstance. Only the store name that AppStoreManagerWrapper
        // queries is then enabled.
        AppStoreManager.init(context)
        AppStoreManager.getInstance().setEnabledStores(setOf("Google Marketplace"))
        NortonLicensing.initialize(context)
        NagRepository.initialize(context)
    }
}
