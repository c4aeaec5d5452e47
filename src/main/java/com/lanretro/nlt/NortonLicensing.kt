package com.lanretro.nlt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.drm.malt.license.LicenseParams
import com.lanretro.nlt.internal.cloudconnect.CloudConnectActivity
import com.lanretro.nlt.internal.cloudconnect.HandlerFactories
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker
import com.lanretro.nlt.internal.productinstance.AppConfigModel
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.nlt.internal.productinstance.ProductInstanceState
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.ping.PingEngine
import com.lanretro.product.core.data.LicenseInfo
import com.lanretro.product.core.data.ProductCoreData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

@Suppress("unused")
class NortonLicensing(context: Context) {
    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            PropertyManager.init(context)

            // Start the ping engine with its default config
            PingEngine.getInstance().initialize(context, HashMap())

            // Configure the license manager from the product properties
            val licenseConfig = LicenseParams()
            val properties = PropertyManager.getProperties()
            licenseConfig.vendorId = properties.getProperty("vendor.id")
            licenseConfig.productId = properties.getProperty("product.id")
            licenseConfig.skuX = properties.getProperty("sku.x")
            licenseConfig.skuMedia = properties.getProperty("sku.m")
            licenseConfig.templateBase = properties.getProperty("template.base")
            licenseConfig.templateInput = properties.getProperty("template.input")
            licenseConfig.authorizationPublicKey = properties.getProperty("sas.publickey")
            // Only the first call initializes the manager, which loads the stored license.
            LicenseManager.getInstance().initialize(context, licenseConfig)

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
                UpgradeChecker(context).isUpgradeRequired -> OnboardingState.UPGRADE_REQUIRED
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
        val coreLiveData = ProductCoreModel.productCoreLiveData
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
            val coreLiveData = ProductCoreModel.productCoreLiveData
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
        val coreLiveData = ProductCoreModel.productCoreLiveData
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
    private class JsonObjectsObserver(private val liveData: MediatorLiveData<JsonObject?>,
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
    fun getJsonObjectsLiveData(): LiveData<JsonObject?> {
        val result = MediatorLiveData<JsonObject?>()
        val coreLiveData = ProductCoreModel.productCoreLiveData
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
        result.addSource(coreLiveData, JsonObjectsObserver(result, this))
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
