package com.lanretro.nlt

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.lanretro.nlt.internal.cloudconnect.HandlerFactories
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker
import com.lanretro.nlt.internal.productinstance.AppConfigModel
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.nlt.internal.productinstance.ProductInstanceState
import com.lanretro.propertymanager.PropertyManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.common.base.context.ContextHolder
import lib.common.drm.config.model.LicenseConfig
import lib.common.licensing.core.data.LicenseInfo
import lib.common.licensing.core.data.ProductCoreData
import com.lanretro.symlog.Logger
import lib.common.ping.Ping
import lib.common.ping.PingConfig
import lib.common.ping.PingManager
import lib.common.ping.PingSharedPreferences
import lib.common.ping.PingState
import lib.common.ping.PingStorage
import lib.feature.config.FeatureSetting
import kotlin.jvm.JvmStatic

@Suppress("unused")
class NortonLicensing(context: Context) {
    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            PropertyManager.init(context)
            ContextHolder.init(context)

            // Start the ping engine with its default config
            val pingConfig = PingConfig.DEFAULT
            val pingInitialized = Ping.initialized
            // The main-thread check runs before the initialized flag is read or set, so a call
            // from any other thread throws even when ping is already running.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Must be invoked from the main thread")
            }
            // Ping setup is skipped when the flag is already set, so calling initialize again does
            // not rewrite the ping preferences or reset PingManager's enabled state.
            if (pingInitialized.get()) {
                Logger.debug("Ping", "engine is already initialized")
            } else {
                val applicationContext = context.applicationContext
                ContextHolder.init(applicationContext)
                val pingPreferences = PingSharedPreferences(applicationContext)
                Logger.debug("PingSharedPreferences", "setting config")
                val editor = pingPreferences.preferences.edit()
                // These three keys persist the default ping constraints; anything reading
                // PingSharedPreferences depends on these exact key names.
                editor.putBoolean("Ping_WifiOnly", pingConfig.wifiOnly)
                editor.putBoolean("Ping_RequiresNotRoaming", pingConfig.requiresNotRoaming)
                editor.putBoolean("Ping_RequiresBatteryNotLow", pingConfig.requiresBatteryNotLow)
                editor.apply()
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Must be invoked from the main thread")
                }
                // PingStorage is created only once; an instance that already exists is kept.
                if (PingStorage.instance == null) {
                    PingStorage.instance = PingStorage(applicationContext)
                }
                val enabled = PingState(applicationContext).isEnabled()
                PingManager.holder.get().setEnabled(enabled)
                // The flag is set only after storage and enabled state are in place, so a throw
                // earlier leaves ping uninitialized and a later call retries.
                pingInitialized.set(true)
            }

            // Configure the license manager from the product properties
            val licenseManager = LicenseManager.instance
            val licenseConfig = LicenseConfig()
            val properties = PropertyManager().properties
            licenseConfig.vendorId = properties.getProperty("vendor.id")
            licenseConfig.productId = properties.getProperty("product.id")
            licenseConfig.skuX = properties.getProperty("sku.x")
            licenseConfig.skuM = properties.getProperty("sku.m")
            licenseConfig.templateBase = properties.getProperty("template.base")
            licenseConfig.templateInput = properties.getProperty("template.input")
            licenseConfig.sasPublicKey = properties.getProperty("sas.publickey")
            // Locking on the manager keeps two initializers from both seeing it uninitialized and
            // starting it twice.
            synchronized(licenseManager) {
                Logger.debug("LicenseManager", "context=" + context.toString())
                Logger.debug("LicenseManager", "appContext=" + context.applicationContext.toString())
                if (!licenseManager.isInitialized()) {
                    // The application context is stored, never the passed context, so the manager
                    // does not hold on to an Activity.
                    licenseManager.context = context.applicationContext
                    Logger.debug("LicenseManager", "applicationContext=" + licenseManager.context.toString())
                    Logger.debug("LicenseManager", "Build.FINGERPRINT=" + Build.FINGERPRINT)
                    licenseManager.config = licenseConfig
                    licenseManager.preferences = licenseManager.context.getSharedPreferences("Malt", 0)
                    // State is loaded from the "Malt" preferences before start, so start sees the
                    // persisted license state.
                    licenseManager.loadState()
                    licenseManager.start()
                }
            }

            // ProductCoreModel is initialized last, after ping and the license manager are
            // configured.
            ProductCoreModel.init(context)
        }

        /**
         * Order matters: an upgrade requirement wins over every instance state, and any state
         * other than EMPTY, PENDING or COMPLETE falls back to ONBOARDING_REQUIRED.
         */
        fun determineOnboardingState(
            context: Context,
            productCoreData: ProductCoreData
        ): OnboardingState {
            return when {
                UpgradeChecker(context).isUpgradeRequired() -> OnboardingState.UPGRADE_REQUIRED
                productCoreData.instanceState == ProductInstanceState.EMPTY -> OnboardingState.ONBOARDING_REQUIRED
                productCoreData.instanceState == ProductInstanceState.PENDING -> OnboardingState.ONBOARDING_PENDING
                productCoreData.instanceState == ProductInstanceState.COMPLETE -> OnboardingState.ONBOARDING_READY
                else -> OnboardingState.ONBOARDING_REQUIRED
            }
        }
    }

    private val context = context

    private class ProductInstanceObserver(private val liveData: MediatorLiveData<ProductInstance?>) :
        Observer<Any> {

        /**
         * Assigns only when the instance differs, so observers are not notified for core updates
         * that leave the product instance unchanged.
         */
        override fun onChanged(productCoreData: Any?) {
            productCoreData as ProductCoreData
            if (liveData.value != productCoreData.productInstance) {
                liveData.value = productCoreData.productInstance
            }
        }
    }

    /**
     * LiveData to track changes for the current product instance
     *
     */
    fun getProductInstanceLiveData(): LiveData<ProductInstance?> {
        // Each call returns a new MediatorLiveData with its own source; callers should keep and
        // reuse the result rather than calling again per observer.
        val result = MediatorLiveData<ProductInstance?>()
        val coreLiveData = ProductCoreModel.liveData
        val productCoreData = coreLiveData.value

        // Prepopulate liveData value set to current data
        if (productCoreData != null) {
            // Setting value directly requires the main thread; the current instance is available
            // before the first source update arrives.
            result.value = productCoreData.productInstance
        }

        // Add source so we are notified of updates for this
        result.addSource(coreLiveData, ProductInstanceObserver(result))
        return result
    }

    /**
     * To use LiveData to track changes for the current product's [OnboardingState]
     *
     */
    private class OnboardingStateObserver(private val liveData: MediatorLiveData<OnboardingState>,
                                          private val client: NortonLicensing
    ) :
        Observer<Any> {

        override fun onChanged(productCoreData: Any?) {
            val state =
                determineOnboardingState(client.context, productCoreData as ProductCoreData)
            // Observers are notified only on a real state change, not on every core data update.
            if (state != liveData.value) {
                liveData.value = state
            }
        }
    }

    /**
     * This getter builds a new LiveData on every access, unlike a stored property.
     */
    val onboardingStateLiveData: LiveData<OnboardingState>
        get() {
            val result = MediatorLiveData<OnboardingState>()
            val coreLiveData = ProductCoreModel.liveData
            val productCoreData = coreLiveData.value

            // Prepopulate liveData value set to current data
            if (productCoreData != null) {
                result.value = determineOnboardingState(context, productCoreData)
            }

            // Add source so we are notified of updates for this
            result.addSource(coreLiveData, OnboardingStateObserver(result, this))
            return result
        }

    /**
     * To use LiveData to track changes for the license of the current product
     *
     */
    private class LicenseObserver(private val liveData: MediatorLiveData<License?>,
                                  private val client: NortonLicensing) : Observer<Any> {

        override fun onChanged(productCoreData: Any?) {
            // Unlike the other observers there is no equality check, so every core update emits a
            // new LicenseInfo.
            liveData.value = LicenseInfo(client.context, productCoreData as ProductCoreData)
        }
    }

    /**
     * LiveData to track changes for licenseInfo
     *
     */
    fun getLicenseLiveData(): LiveData<License?> {
        val result = MediatorLiveData<License?>()
        val coreLiveData = ProductCoreModel.liveData
        val productCoreData = coreLiveData.value

        // Prepopulate liveData value set to current data
        if (productCoreData != null) {
            result.value = LicenseInfo(context, productCoreData)
        }

        // Add source so we are notified of updates for this
        result.addSource(coreLiveData, LicenseObserver(result, this))
        return result
    }


    /**
     * To use LiveData to track changes for feature settings for the current product
     *
     */
    private class FeatureSettingsObserver(private val liveData: MediatorLiveData<FeatureSetting?>,
                                          private val client: NortonLicensing) : Observer<Any> {

        override fun onChanged(productCoreData: Any?) {
            // The feature setting is computed off the main thread, so the result is delivered with
            // postValue; results from rapid updates may arrive out of order.
            GlobalScope.launch {
                var setting = AppConfigModel(client.context, productCoreData as ProductCoreData).getFeatureSetting()
                liveData.postValue(setting)
            }
        }
    }

    /**
     * LiveData to track changes for feature settings for the current product
     *
     */
    fun getFeatureSettingsLiveData(): LiveData<FeatureSetting?> {
        val result = MediatorLiveData<FeatureSetting?>()
        val coreLiveData = ProductCoreModel.liveData
        val productCoreData = coreLiveData.value

        // Prepopulate liveData value set to current data
        if (productCoreData != null) {
            // Unlike the other getters, the initial value is posted asynchronously, so the
            // returned LiveData is empty until the background work finishes.
            GlobalScope.launch {
                var setting = AppConfigModel(context, productCoreData as ProductCoreData).getFeatureSetting()
                result.postValue(setting)
            }
        }

        // Add source so we are notified of updates for this
        result.addSource(coreLiveData, FeatureSettingsObserver(result, this))
        return result
    }

    /**
     * Get the cloud connect result. The result is persisted by
     * @com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity and can be retrieved here using this method.
     */
    fun getCloudConnectResult(): CCActionResult {
        return CloudConnectActivity.getCCResult(context)
    }

    /**
     * Supplies the [ActionHandler]s available for CloudConnect actions.
     */
    interface HandlerFactory {
        fun getActionHandlers(): List<ActionHandler>
    }

    /**
     * Register a @{@link NortonLicensing.HandlerFactory}.
     *
     * @param handlerFactory implementation of @{@link NortonLicensing.HandlerFactory}
     */
    fun registerHandlerFactory(handlerFactory: HandlerFactory) {
        // Factories are added to a shared registry, not held by this instance.
        HandlerFactories.add(handlerFactory)
    }

    /**
     * Implementors of this interface run CloudConnect actions; they are made available
     * through a @{@link NortonLicensing.HandlerFactory}.
     */
    interface ActionHandler {
        /**
         * The list of action names that the object can handle, an empty list if none are
         * known.
         */
        val actions: List<String>

        /**
         * Called to execute the CloudConnect action identified by action/param.
         *
         * @param action the action to execute
         * @param param the parameters for the action
         * @param callback the callback to use when the action is done
         */
        fun execute(action: String, param: String, callback: (Boolean, String, java.lang.Exception?) -> Unit)
    }
}
