/*
 * Builds the licensing side panel's profile: the account's name and email plus a list of tappable
 * entries for account info, renewal control pages and purchase options. ProfileLiveData merges the
 * license, the account, the renewal method, sign-in visibility from managed settings, and a nested
 * RenewalControlOptionCtas list. Any change to one of these sources rebuilds the whole profile in
 * a coroutine on the application's lifecycle scope. RenewalControlOptionCtas turns the configured
 * renewal URLs into entries, and LicensingViewModel supplies the sources, the region set and URL
 * opening.
 */
package com.pritario.feature.licensing.sidepanel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.evtevo.authenticator.account.AccountManager
import com.pritario.feature.licensing.LicensingInjector
import com.pritario.regionlocator.RegionLocator
import javax.inject.Provider
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanretro.crossappsso.SsoAccount as AccountData
import com.pritario.analytics.Analytics
import com.pritario.appsdk.App
import com.pritario.feature.licensing.CancelContractUrlMapper
import com.pritario.feature.licensing.CancelRenewalUrlMapper
import com.pritario.feature.licensing.ManageRenewalSettingsUrlMapper
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.feature.licensing.SignInVisibleMapper
import com.pritario.feature.licensing.getFeature
import com.pritario.feature.licensing.navigateToPurchaseOptions
import com.pritario.feature.licensing.renewalMethodLiveData
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.License
import com.lanretro.propertymanager.PropertyManager
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Locale

/**
 * Profile Live data mediator keeps track of and provides the licensing profile data
 */
class ProfileLiveData(private val viewModel: LicensingViewModel) : MediatorLiveData<Profile>() {
    /**
     * Latest value from each source, cached so a change from any one source can rebuild the
     * profile from all of them; until a source emits, these defaults hold, so with renewal method
     * NONE no purchase entry is offered.
     */
    private var licenseInfo: License? = null
    private var profileAccountData: AccountData? = null
    private var renewalMethod: RenewalMethod = RenewalMethod.NONE
    private var isSignInVisible: Boolean = false
    private var renewalControlOptionCtas: List<SidePanelItem> = emptyList()

    /**
     * Each source stores its value, then schedules a rebuild; MediatorLiveData observes these
     * sources only while this live data itself has an active observer.
     */
    init {
        addSource(viewModel.licenseProvider.get()) {
            licenseInfo = it
            refresh(this)
        }

        addSource(viewModel.accountProvider.get()) {
            profileAccountData = it
            refresh(this)
        }

        // The cast throws ClassCastException unless the application is App, and refresh's use of
        // lifecycleScope needs App to be a LifecycleOwner.
        val application =  viewModel.context.applicationContext as App
        val feature = getFeature(application)
        addSource(feature.renewalMethodLiveData) {
            renewalMethod = it
            refresh(this)
        }

        val managedSettings = getFeature(application).managedSettings
        addSource(Transformations.map(managedSettings, SignInVisibleMapper)) {
            isSignInVisible = it
            refresh(this)
        }

        // The nested mediator already drops entries whose URL is not configured, and it yields an
        // empty list when no account is known.
        addSource(RenewalControlOptionCtas(viewModel)) {
            renewalControlOptionCtas = it
            refresh(this)
        }
    }

    /**
     * Rebuilds the profile and its sub menu from the current account, license and region data
     */
    private suspend fun updateProfile() {

        // Opens the NGP page for the license vendor, if an NGP URL is configured
        fun openNgp(contextFragment: Fragment) = licenseInfo?.vendor?.let {
            // An absent or empty ngp.uri gives null, so the entry does nothing; otherwise the
            // template is formatted with the vendor id first and the vendor region second, using
            // the US locale so the result does not vary with the device's locale.
            val ngpUri = (PropertyManager.getProperties().getProperty("ngp.uri") ?: "")
                .takeIf { it.isNotEmpty() }
                ?.let { urlTemplate -> String.format(Locale.US, urlTemplate, it.id, it.region)}

            ngpUri?.let {
                Analytics()
                Analytics.AnalyticsBuilder().setEvent("side panel:contextual:account info")
                viewModel.openUrl(contextFragment, it)
            }
        }

        // While managed settings hide sign-in, observers receive null instead of a profile and
        // nothing else is built.
        if(!isSignInVisible) {
            value = null
            return
        }

        profileAccountData?.also { accountData ->
            val name = viewModel.context.getString(R.string.license_profile_account_display_name,
                accountData.firstName, accountData.lastName).trim()
            // A missing email shows as an empty string rather than failing.
            val email = accountData.email ?: ""

            val accountInfo = lazy {
                SidePanelItem(viewModel.context.getString(R.string.license_profile_my_account), ::openNgp)
            }

            val purchaseOptions = lazy {
                SidePanelItem(viewModel.context.getString(R.string.license_profile_purchase_options)) { fragment ->
                    Analytics()
                    Analytics.AnalyticsBuilder().setEvent("side panel:contextual:purchase options")
                    fragment.findNavController().let { navCtrl ->
                        navigateToPurchaseOptions(navCtrl, renewalMethod)
                    }
                }
            }

            // Menu order is fixed: account info first, then the renewal control entries, then
            // purchase options last.
            val tempList = arrayListOf<SidePanelItem>()
            tempList.add(accountInfo.value)
            // Renewal entries depend on the country the region locator has cached; if the regions
            // property is unset the set is empty, so they never appear.
            if (viewModel.regionLocatorProvider.get().getCachedCountry() in LicensingViewModel.supportedRegions) tempList.addAll(renewalControlOptionCtas)
            // only providing option to show purchase options if we know the renewal method
            if (renewalMethod != RenewalMethod.NONE) {
                tempList.add(purchaseOptions.value)
            }

            // The list is wrapped unmodifiable so observers cannot change the menu they receive.
            value = Profile(true, name, email, Collections.unmodifiableList(tempList), ::openNgp)
        } ?: run {
            // Signed out, the menu holds at most the purchase options entry, and only when the
            // renewal method is known.
            val tempList = when (renewalMethod) {
                RenewalMethod.NONE -> {
                    emptyList()
                }
                else -> {
                    listOf(SidePanelItem(
                        viewModel.context.getString(R.string.license_profile_purchase_options),
                    ) {fragment ->
                        fragment.findNavController().let { navCtrl ->
                            navigateToPurchaseOptions(navCtrl, renewalMethod)
                        }
                    })
                }
            }

            // No account means no name, no email and no header action.
            value = Profile(
                false,
                "", "",
                tempList
            )
        }
    }

    companion object {
        /**
         * Every source emission starts a new coroutine that rebuilds the full profile;
         * lifecycleScope runs on the main thread, so setting value there is allowed, and the scope
         * belongs to the application rather than to this view model.
         */
        private fun refresh(profileLiveData: ProfileLiveData) {
            val application =  profileLiveData.viewModel.context.applicationContext as App
            application.lifecycleScope.launch {
                profileLiveData.updateProfile()
            }
        }
    }
}

// manages and prepares the renewal control option items that are populated for the side panel
class RenewalControlOptionCtas(private val viewModel: LicensingViewModel): MediatorLiveData<List<SidePanelItem>>() {
    /**
     * The license is only read when an entry is tapped, which is why its source updates the field
     * without rebuilding the list.
     */
    private var licenseInfo: License? = null
    private var profileAccountData: AccountData? = null
    private val licensingFeature = getFeature(viewModel.context.applicationContext as App)
    private var cancelRenewalUrl = ""
    private var manageRenewalSettingsUrl = ""
    private var cancelContractAndRefundUrl = ""

    init {
        addSource(viewModel.licenseProvider.get()) { licenseInfo = it }

        addSource(viewModel.accountProvider.get()) {
            profileAccountData = it
            refresh(this)
        }

        // Three mappers over the same managed settings yield the three URLs; an empty string means
        // that entry is not offered.
        addSource(Transformations.map(licensingFeature.managedSettings, CancelRenewalUrlMapper)) {
            cancelRenewalUrl = it
            refresh(this)
        }

        addSource(Transformations.map(licensingFeature.managedSettings, ManageRenewalSettingsUrlMapper)) {
            manageRenewalSettingsUrl = it
            refresh(this)
        }

        addSource(Transformations.map(licensingFeature.managedSettings, CancelContractUrlMapper)) {
            cancelContractAndRefundUrl = it
            refresh(this)
        }
    }

    // builds each CTA item based on the renewal control scenario
    private fun buildRenewalControlCta(@StringRes textResId: Int,
                                       urlToOpen: String,
                                       actionName: String): SidePanelItem {
        // Tapping the item builds the final URL from the license as it is at tap time, not as it
        // was when the list was built.
        return SidePanelItem(viewModel.context.getString(textResId)) { fragment ->
            Analytics()
            Analytics.AnalyticsBuilder().setEvent(actionName)

            // The query parameters are appended with a leading ampersand, so a base such as
            // "page?a=1" becomes "page?a=1&partnerid=<vendor
            // id>&partunitid=<region>&os=android&spskup=<payment token>"; with no license the base
            // URL opens unchanged.
            val finalUrl = licenseInfo?.let { license ->
                "$urlToOpen&partnerid=${license.vendor.id}&partunitid=${license.vendor.region}&os=android&spskup=${license.payment.token}"
            } ?: run {
                urlToOpen
            }

            viewModel.openUrl(fragment, finalUrl)
        }
    }

    companion object {
        private fun refresh(control: RenewalControlOptionCtas) {
            // without account data there is no profile to show, so don't show extra CTAs
            if(control.profileAccountData == null) {
                control.value = emptyList()
                return
            }

            // Entries keep a fixed order (cancel renewal, manage settings, cancel contract) and
            // any whose URL is empty is dropped, so with only the manage URL set the list has one
            // item.
            control.value = listOfNotNull(
                if (control.cancelRenewalUrl.isNotEmpty()) control.buildRenewalControlCta(
                    R.string.license_profile_renewal_cancellation_how_to_text,
                    control.cancelRenewalUrl, "side panel:contextual:cancel renewal") else null,
                if (control.manageRenewalSettingsUrl.isNotEmpty()) control.buildRenewalControlCta(
                    R.string.license_profile_renewal_manage_text,
                    control.manageRenewalSettingsUrl, "side panel:contextual:manage renewal settings") else null,
                if (control.cancelContractAndRefundUrl.isNotEmpty()) control.buildRenewalControlCta(
                    R.string.license_profile_contract_cancellation_text,
                    control.cancelContractAndRefundUrl, "side panel:contextual:cancel contract") else null
            )
        }
    }
}

/**
 * Written from its callers (the side panel's fragment names it `e.g.g.i.g0.LicensingViewModel`):
 * the licensing profile's sources, the licence and the account from the licensing feature's
 * component and the region the region locator cached, and the pages it opens. Renewal control
 * entries are offered in the regions the property licensing.renewal_control_regions lists
 * (comma-separated; the sources give none: absent, none).
 */
class LicensingViewModel(val context: Context) : ViewModel() {

    /**
     * Each get() looks the license live data up from the licensing injector's component and casts
     * it to a nullable license.
     */
    @Suppress("UNCHECKED_CAST")
    val licenseProvider: Provider<LiveData<License?>> =
        Provider { LicensingInjector.get(context).component.licenseLiveData as LiveData<License?> }

    val accountProvider: Provider<LiveData<AccountData?>> =
        Provider { AccountManager.getInstance().accountLiveData }

    /**
     * Each get() builds a new RegionLocator with its own uncached Volley queue running one network
     * thread.
     */
    val regionLocatorProvider: Provider<RegionLocator> =
        Provider { RegionLocator(context, RequestQueue(NoCache(), BasicNetwork(HurlStack()), 1), 10000) }

    /**
     * Built on first access and kept for the view model's lifetime, so its sources stay registered
     * while the view model lives.
     */
    val profileLiveData: LiveData<Profile> by lazy { ProfileLiveData(this) }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles the URL.
     */
    fun openUrl(fragment: Fragment, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Always builds a LicensingViewModel whatever class is asked for, and passes the application
     * context so the view model holds no activity.
     */
    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LicensingViewModel(context.applicationContext) as T
    }

    companion object {
        /**
         * Read again from the properties on every access; for example " US, ,CA" gives {"US",
         * "CA"}, with blanks and surrounding spaces removed, and matching against the cached
         * country is case-sensitive.
         */
        val supportedRegions: Set<String>
            get() = (PropertyManager.getProperty("licensing.renewal_control_regions") ?: "")
                .split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }
}
