package shared.mobile.license.paywall.di.component

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import com.pritario.analytics.Analytics
import com.pritario.licenseprovider.paywall.billing.IAPController
import com.pritario.licenseprovider.paywall.billing.domain.interactor.GetPurchases
import com.pritario.licenseprovider.paywall.billing.domain.interactor.StartPurchase
import com.pritario.licenseprovider.paywall.config.domain.repository.LicensingConfigRepository
import com.pritario.licenseprovider.paywall.ui.PaywallViewModel
import shared.mobile.analytics.appsflyer.AppsFlyerAnalytics
import shared.mobile.license.paywall.billing.domain.repository.BillingRepository
import com.pritario.licenseprovider.paywall.catalog.data.XlsDataRepository
import com.pritario.licenseprovider.paywall.catalog.data.network.XlsRemote
import shared.mobile.license.paywall.catalog.data.local.LocalDataSource
import shared.mobile.license.paywall.catalog.domain.repository.PurchaseOptionsRepository
import shared.mobile.license.paywall.catalog.domain.validator.ProductValidator
import javax.inject.Provider
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import androidx.lifecycle.LiveData
import com.pritario.licenseprovider.paywall.ui.BetterSubscriptionDialogFragment

/**
 * Written from its callers: the paywall's objects for one application [context], as
 * its receivers and screens take them from RequestQueueProvider.getInstance.
 */
class AppComponentImpl(private val context: Context) {

    val purchaseOptionsRepositoryProvider: Provider<PurchaseOptionsRepository> =
        Provider { XlsDataRepository(LocalDataSource(context), XlsRemote(context)) }

    val productValidatorProvider: Provider<ProductValidator> =
        Provider { ProductValidator(purchaseOptionsRepositoryProvider.get()) }

    /** Creates the paywall's view model over the catalogue and the store's billing. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val iapController = IAPController(context)
            val billingRepository = BillingRepository(iapController)
            return PaywallViewModel(
                GetProducts(purchaseOptionsRepositoryProvider.get()),
                productValidatorProvider.get(),
                GetPurchases(billingRepository),
                StartPurchase(billingRepository, Analytics.instance, AppsFlyerAnalytics()),
                iapController,
                LicensingConfigRepository()
            ) as T
        }
    }

    /** The paywall screens' objects: the product's licence, the view models, analytics, licensing. */
    @Suppress("UNCHECKED_CAST")
    fun getLicenseAttribute(): LiveData<out License> = NortonLicensing(context).getLicenseLiveData() as LiveData<License>

    fun getAdobeAnalytics(): Analytics = Analytics.instance

    fun getNortonLicensing(): NortonLicensing = NortonLicensing(context)

    /** The better subscription prompt's view model factory and the product's licence. */
    @Suppress("UNCHECKED_CAST")
    internal fun inject(fragment: BetterSubscriptionDialogFragment) {
        fragment.viewModelFactory = viewModelFactory
        fragment.licenseProvider = NortonLicensing(context).getLicenseLiveData() as LiveData<License>
    }
}
