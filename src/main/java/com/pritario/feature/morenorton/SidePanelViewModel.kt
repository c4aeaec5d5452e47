package com.pritario.feature.morenorton

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.lanretro.android.appstoreanalyzer.AppStoreManager
import com.pritario.nagclient.NagRepository
import kotlinx.coroutines.launch
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing

/**
 * The more-products panel's model (SidePanelFragment, populateMoreNortonList): the products of
 * the account's subscription (the dashboard sections the server reports active), the partner ids
 * that the tiles' pages take (populateMoreNortonList hands language and region to
 * getFeatureData's pid and puid: the licence's vendor id and its region, which is the partner
 * user id; empty without a licence), the store check, and the resulting tiles. Written from its
 * callers.
 */
class SidePanelViewModel(application: Application) : AndroidViewModel(application) {
    val application: Application @JvmName("application") get() = getApplication()

    var uids: List<FeatureUID>? = null
    var extraUids: List<FeatureUID>? = null
    var language: String? = null
    var region: String? = null

    val appStoreManager = AppStoreManagerWrapper(application, AppStoreManager.getInstance())

    val featureList: LiveData<List<FeatureData>> = MutableLiveData()

    private val sections: LiveData<List<Pair<NagRepository.DashboardSection, JsonObject>>> =
        NagRepository(application).observeDashboardSections(
            "morenorton", FeatureUID.values().mapNotNull { uid ->
                NagRepository.DashboardSection.values().firstOrNull { it.id == uid.nagFeatureID }
            }, false)

    private val sectionsObserver = Observer<List<Pair<NagRepository.DashboardSection, JsonObject>>> { list ->
        val active = list.filter {
            it.second.getAsJsonObject("data")?.get("entitlementState")?.asString == "ACTIVE"
        }.map { it.first.id }
        uids = FeatureUID.values().filter { it.nagFeatureID in active }
        extraUids = emptyList()
        viewModelScope.launch { populateMoreNortonList() }
    }

    private val license: LiveData<License?> = NortonLicensing(application).getLicenseLiveData()

    private val licenseObserver = Observer<License?> {
        language = it?.vendor?.id ?: ""
        region = it?.vendor?.region ?: ""
    }

    init {
        language = ""
        region = ""
        license.observeForever(licenseObserver)
        sections.observeForever(sectionsObserver)
    }

    fun updateFeatureList(list: List<FeatureData>) {
        (featureList as MutableLiveData).value = list
    }

    override fun onCleared() {
        sections.removeObserver(sectionsObserver)
        license.removeObserver(licenseObserver)
    }
}
