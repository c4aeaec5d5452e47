/*
 * Talks to the silent cloud connect service: it builds a property map for an action, posts it as
 * JSON with Volley, and runs the jobs the service sends back. sendRequest moves to the main
 * dispatcher and calls sendRequestBody. That method calls buildRequest, suspends until a Volley
 * callback resumes it, then passes the parsed answer to processResponse, which calls executeJob
 * for each job in order. Each in-flight request is tracked by a Volley tag and by its continuation
 * in pendingRequests, so close can cancel the queued requests and end the suspended sends.
 * License, product model and malt client are resolved lazily, on first use.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.collection.ArrayMap
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.pritario.regionlocator.RegionLocator
import com.lanretro.symlog.Logger
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.ssovolley.GsonRequest
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException


class CloudConnectRestClient @Inject constructor(private val context: Context) : Closeable {
    @Inject lateinit var requestQueue: RequestQueue
    @Inject lateinit var regionLocator: RegionLocator
    @Inject lateinit var license: dagger.Lazy<License>
    @Inject lateinit var productCoreModel: dagger.Lazy<ProductCoreModel>
    @Inject lateinit var maltClient: dagger.Lazy<MaltClient>
    @Inject lateinit var handlerFactories: Set<@JvmSuppressWildcards NortonLicensing.HandlerFactory>
    /**
     * Country from the region locator. It is overwritten on each buildRequest and sent as Country
     * and as the OSLocale fallback.
     */
    private var country = ""
    /**
     * Continuations of sends waiting for a Volley callback. Every access synchronizes on the set
     * itself, because close and the callbacks both change it.
     */
    private val pendingRequests = mutableSetOf<CancellableContinuation<Any?>>()

    init {
        // Field injection is done by hand from the licensing component
        val component = ComponentProvider.instance.getComponent(context.applicationContext)
        requestQueue = component.requestQueue()
        // DoubleCheck.lazy asks each provider at most once, on the first get(), and returns the
        // cached value after that.
        maltClient = DoubleCheck.lazy(component.maltClientProvider)
        productCoreModel = DoubleCheck.lazy(component.productCoreModelProvider)
        license = DoubleCheck.lazy(component.licenseProvider)
        regionLocator = RegionLocator(context.applicationContext, component.requestQueue(), 10000)
        // HandlerFactories replaces the injected set. It supplies the extra properties in
        // buildRequest and the handlers for unknown jobs in executeJob.
        handlerFactories = HandlerFactories
    }

    /**
     * Base properties for the Activate and upgrade actions, read from the license on each call.
     * clientData gets a new random UUID on each call.
     */
    fun getActivateProperties(): Map<String, String> {
        val license = license.get()
        val payment = license.payment
        val purchase = license.purchase
        return mapOf(
            "EndPointId" to purchase.orderId,
            "Fingerprint" to purchase.currency,
            "LayoutMediaSKU" to payment.method,
            "LicenseProductSKU" to payment.token,
            "LayoutProductLanguage" to license.product.language,
            "LayoutXlokSKU" to payment.expiry,
            "PartnerId" to license.vendor.id,
            "PartnerUnitId" to license.vendor.region,
            "ProductMajorVersionId" to license.product.price,
            "SchemaCategory" to "SBU_MOBILE",
            "SchemaVersion" to "2.0.0.0",
            CLIENT_DATA to UUID.randomUUID().toString(),
            "SiloId" to ""
        )
    }

    /**
     * Same base as getActivateProperties minus LicenseProductSKU, PartnerId and PartnerUnitId. It
     * is used for onboard and both refresh actions.
     */
    fun getOnboardProperties(): Map<String, String> {
        val license = license.get()
        val payment = license.payment
        val purchase = license.purchase
        return mapOf(
            "EndPointId" to purchase.orderId,
            "Fingerprint" to purchase.currency,
            "LayoutMediaSKU" to payment.method,
            "LayoutXlokSKU" to payment.expiry,
            "ProductMajorVersionId" to license.product.price,
            "LayoutProductLanguage" to license.product.language,
            "SchemaCategory" to "SBU_MOBILE",
            "SchemaVersion" to "2.0.0.0",
            CLIENT_DATA to UUID.randomUUID().toString(),
            "SiloId" to ""
        )
    }

    @SuppressLint("HardwareIds")
    suspend fun buildRequest(params: CCActionParams): CcRestRequest {
        // Layers are added in order, and a later putAll overwrites an equal key: handler
        // properties first, then locale and device values, then the action's base and extra maps.
        val properties = ArrayMap<String, String?>()
        properties.putAll(handlerFactories.createHandlers().HandlerFactoryInit(params.action))
        country = regionLocator.getCountry()
        // From API 24 the first entry of the locale list is used; older devices only have the
        // single locale field.
        val locale = if (Build.VERSION.SDK_INT >= 24) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        // OSLocale falls back to the located country when the locale has no region. For example, a
        // plain "en" locale sends the region locator's country.
        properties.putAll(
            mapOf(
                "OSLanguage" to locale.language,
                "Language" to locale.language,
                "OSLocale" to locale.country.ifEmpty { country },
                "Country" to country,
                "MachineName" to Build.MANUFACTURER + "_" + Build.MODEL
            )
        )
        // Each extra map is wrapped in lazy, so it and the license or telephony lookups inside it
        // are built only by the branch that reads it.
        val simSerialNumber = lazy { simSerialNumberProperties() }
        val upgradeProperties = lazy { buildUpgradeProperties() }
        val activateProperties = lazy { buildActivateProperties(params) }
        val onboardProperties = lazy { buildOnboardProperties(params) }
        val refreshServiceResponseProperties = lazy { buildRefreshServiceResponseProperties() }
        val refreshProductInstanceProperties = lazy { buildRefreshProductInstanceProperties() }
        // Matching is exact and case-sensitive. An action not listed here gets only the handler
        // and locale values.
        when (params.action) {
            "Activate" -> {
                properties.putAll(getActivateProperties())
                properties.putAll(activateProperties.value)
                // ICCID is added only for Activate, and only when a non-empty SIM serial can be
                // read.
                properties.putAll(simSerialNumber.value)
            }

            "upgrade" -> {
                properties.putAll(getActivateProperties())
                properties.putAll(upgradeProperties.value)
            }

            "onboard" -> {
                properties.putAll(getOnboardProperties())
                properties.putAll(onboardProperties.value)
            }

            "RefreshServiceResponse" -> {
                properties.putAll(getOnboardProperties())
                properties.putAll(refreshServiceResponseProperties.value)
            }

            "RefreshProductInstance" -> {
                properties.putAll(getOnboardProperties())
                properties.putAll(refreshProductInstanceProperties.value)
            }
        }

        // RefreshProductInstance nests the properties under body next to an api field and keeps
        // null values. Every other action sends the flat map with null entries removed.
        val finalProperties: Map<String, Any?> =
            if (params.action == "RefreshProductInstance") {
                mapOf("api" to "RefreshProductInstance", "body" to properties)
            } else {
                properties.filterValues { it != null }
            }

        Logger.debug(TAG, "Sending request. Action - ${params.action}, Data - ${Gson().toJson(finalProperties)}")
        return CcRestRequest(params.action, params.accessToken, data = finalProperties)
    }

    /**
     * Building, sending and processing all run on the main dispatcher, whatever context the caller
     * is in.
     */
    suspend fun sendRequest(ccActionParams: CCActionParams) = withContext(Dispatchers.Main) {
        sendRequestBody(ccActionParams)
    }

    override fun close() {
        // Tagged requests are cancelled first. Volley delivers no callback for a cancelled
        // request, so the waiting continuations are cancelled below with a VolleyError as cause
        // and do not stay suspended.
        requestQueue.cancelAll(CC_SILENT_FLOW_REQUEST)
        // The set is copied and cleared under the lock, and the copies are cancelled outside it,
        // so callbacks that also lock the set are not held up.
        val pending = synchronized(pendingRequests) {
            pendingRequests.toList().also { pendingRequests.clear() }
        }
        pending.forEach { it.cancel(VolleyError("Request cancelled")) }
        requestQueue.stop()
    }

    suspend fun processResponse(action: String, ccActionParams: CCActionParams, response: Any): CCRestResult {
        // The response type follows the params type, the same test sendRequestBody uses to pick
        // the class Gson parses into. Both shapes are copied into one ProcessedCCRestResponse.
        val processedResponse = if (ccActionParams is CCActionParams.RefreshProductInstance)
        {
            (response as RefreshProductInstanceResponse).let {
                ProcessedCCRestResponse(
                    ccRestJobs = it.ccRestJobs,
                    status = it.status,
                    failReason = it.failReason,
                    isSuccess = it.isSuccess
                )
            }
        }
        else
        {
            (response as CloudConnectRestResponse).let {
                ProcessedCCRestResponse(
                    ccRestJobs = it.ccRestJobs,
                    status = it.status,
                    failReason = it.failReason,
                    isSuccess = it.isSuccess
                )
            }
        }

        Logger.debug(TAG, "Processing response: ${processedResponse.ccRestJobs.map { "Job: ${it.jobName}, isRequired: ${it.isRequired}, FailedOver: ${it.isFailedOver}" }}")
        // An unsuccessful service answer runs no jobs and returns the service's own status as the
        // result code.
        if (!processedResponse.isSuccess) {
            Logger.error(TAG, "Failed due to ${processedResponse.failReason}. Status: ${processedResponse.status}")
            return CCRestResult(success = false, resultCode = processedResponse.status, failReason = processedResponse.failReason)
        }
        // A failure in one of these jobs stops processing. A failure of any other job is logged,
        // and the loop moves on.
        val requiredJobs = listOf(
            "ACTIVATION",
            "APPLYPRODUCTINSTANCE",
            "CLEANUP",
            "LAUNCHCCTLOUD"
        )
        var firstFailedExtraJob: CcRestJob? = null
        var firstFailedReason = ""
        // Jobs run one at a time, in the order received. Example: ACTIVATION succeeds, an unknown
        // job fails, then APPLYPRODUCTINSTANCE has an empty instance. The unknown job is logged as
        // optional, the loop breaks on APPLYPRODUCTINSTANCE, and the result is code 7 with
        // EMPTY_PRODUCT_INSTANCE; later jobs never run.
        for (job in processedResponse.ccRestJobs) {
            Logger.debug(TAG,"Processing job - ${job.jobName}")
            val (result, errorCode) = executeJob(job, action)
            if (!result && job.jobName in requiredJobs) {
                firstFailedExtraJob = job
                firstFailedReason = errorCode
                break
            } else if (!result) {
                Logger.warn(TAG, "JobProcessor: optional job fail: job = ${job.jobName}, reason = $errorCode")
            }
        }
        // With no required failure, including an empty job list, the result is success with code
        // 0.
        if (null == firstFailedExtraJob) {
            Logger.debug(TAG, "CloudConnectSilentService success!")
            return CCRestResult(success = true, resultCode = 0)
        }
        Logger.error(TAG, "JobProcessor: a required job fail: job = ${firstFailedExtraJob!!.jobName}, reason = $firstFailedReason")
        // executeJob always reports LAUNCHCCTLOUD as failed. A response that reaches that job ends
        // here with code 8 and a browser launch for the job's business flow id, or for the action
        // when that id is empty.
        return if (firstFailedExtraJob!!.jobName == "LAUNCHCCTLOUD") {
            var businessFlowId = firstFailedExtraJob!!.businessFlowId
            if (businessFlowId.isEmpty()) {
                businessFlowId = action
            }
            CCRestResult(
                success = false, resultCode = 8,
                launchBrowser = true, launchAction = businessFlowId
            )
        } else {
            // Any other required failure gives code 7 with that job's error code.
            CCRestResult(
                success = false, resultCode = 7,
                failReason = firstFailedReason
            )
        }
    }

    /**
     * Runs one job and returns whether it succeeded, plus an error code that is empty on success.
     * processResponse decides from the job name whether a failure is fatal.
     */
    suspend fun executeJob(job: CcRestJob, ccAction: String): Pair<Boolean, String> {
        when (job.jobName) {
            "ACTIVATION" -> {
                val result = maltClient.get().activateByConnectToken(job.connectToken)
                return if (result.success) {
                    Logger.info(TAG, "CloudConnectRestClient::executeJob, activate License Job succeeded")
                    Pair(first = true, second = "")
                } else {
                    Logger.info(TAG, "CloudConnectRestClient::executeJob, activate License Job failed")
                    Pair(first = false, second = "ACTIVATE_LICENSE_FAILED")
                }
            }

            "APPLYPRODUCTINSTANCE" -> {
                val psn = job.productInstance
                // An empty product instance fails before the update tracker begins, so this path
                // needs no end call.
                if (psn.isEmpty()) {
                    Logger.error(TAG, "CloudConnectRestClient::executeJob, get empty product instance from cloud connect job. job = $job")
                    return Pair(first = false, second = "EMPTY_PRODUCT_INSTANCE")
                }
                // begin is matched by end on the sync-failure path and after the apply, so the
                // tracker brackets both the PSN sync and the apply.
                ProductCoreModel.updateTracker.begin()
                val syncResult = maltClient.get().activateByPsn(psn)
                if (!syncResult.success) {
                    ProductCoreModel.updateTracker.end()
                    Logger.error(TAG, "CloudConnectRestClient::executeJob, Failed to sync PSN")
                    return Pair(first = false, second = "SYNC_PSN_FAILED")
                } else {
                    Logger.info(TAG, "CloudConnectRestClient::executeJob, PSN synced. Applying PI")
                }
                val result = productCoreModel.get().applyProductInstance(psn)
                ProductCoreModel.updateTracker.end()
                return if (result.success) {
                    Logger.info(TAG, "CloudConnectRestClient::executeJob, succeed to apply the new product instance")
                    Pair(first = true, second = "")
                } else {
                    Logger.error(TAG, "CloudConnectRestClient::executeJob, failed to download app config")
                    // The retryable flag on the apply result picks between the two error codes.
                    Pair(first = false, second = if (result.retryable) "APPLY_PRODUCT_INSTANCE_FAILED" else "APPLY_PRODUCT_INSTANCE_FAILED_NO_RETRY")
                }
            }

            "CLEANUP" -> {
                // Local cleanup runs only for the upgrade action. Any other action logs a warning,
                // and the job counts as success either way.
                if (ccAction == CCActionParams.Upgrade().action) {
                    Logger.info("HandlerRegistration", "Clean up local license for upgrade flow")
                    productCoreModel.get().cleanUp()
                    maltClient.get().resetLocalLicense()
                } else {
                    Logger.warn(TAG, "CLEANUP job: Not supported for $ccAction")
                }
                return Pair(first = true, second = "")
            }

            "LAUNCHCCTLOUD" -> {
                // This job never succeeds here. Its empty reason goes unused, because
                // processResponse turns it into the browser-launch result.
                return Pair(first = false, second = "")
            }

            else -> {
                Logger.info(TAG, "Extra job ${job.jobName} for silent CC flow")
                // Any other job name goes to the handler factories, which return an action and a
                // category. An empty action means no handler, so a job named FOO fails with
                // JOB_ACTION_EMPTY_FOO.
                val (
                    action,
                    categoryName
                ) = handlerFactories.createHandlers().HandlerFactoryCreate(job.jobName, job.jobData)
                if (action.isEmpty()) {
                    Logger.error(TAG, "Failed to handle job - $job. No handler found")
                    return Pair(first = false, second = "${JOB_ACTION_EMPTY}${job.jobName}")
                }
                // A failed registration gives JOB_FAILED_ plus the job name. Success means an
                // external component took the job.
                handlerFactories.createHandlers().HandlerFactoryRegister(action, categoryName).let {
                    if (!it.success) {
                        Logger.error(TAG, "Failed to handle job - $job, ${it.message}, exception: ${it.exception}")
                        return Pair(first = false, second = "${JOB_FAILED}${job.jobName}")
                    }
                }
                Logger.info(TAG, "Job ${job.jobName} is handled by external component")
                return Pair(first = true, second = "")
            }
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun simSerialNumberProperties(): Map<String, String?> = try {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        telephony?.simSerialNumber?.takeIf { it.isNotEmpty() }?.let { mapOf("ICCID" to it) } ?: emptyMap()
    } catch (e: SecurityException) {
        Logger.warn(TAG, "Error retrieving sim serial number")
        emptyMap()
    }

    private fun buildActivateProperties(params: CCActionParams): Map<String, String?> =
        mapOf("CCKey" to params.cckey, "PartnerUnitCode" to "")

    /**
     * Upgrade-prefixed license values, read on each call and layered over the activate base for
     * the upgrade action.
     */
    private fun buildUpgradeProperties(): Map<String, String?> {
        val license = license.get()
        return mapOf(
            "UpgradeLayoutMediaSKU" to license.payment.method,
            "UpgradeLicensePSN" to license.payment.brand,
            "UpgradeLicenseProductSKU" to license.payment.token,
            "UpgradePartnerId" to license.vendor.id,
            "UpgradeProductMajorVersionId" to license.product.price,
            "UpgradeXlokSkuId" to license.payment.expiry,
            "UpgradeXlokVendorId" to license.vendor.code
        )
    }

    /** The CC key, and the purchase receipts with the AppsFlyer id when there are receipts. */
    private fun buildOnboardProperties(params: CCActionParams): Map<String, String?> {
        val properties = mutableMapOf<String, String?>("CCKey" to params.cckey)
        if (params.receipts.isNotEmpty()) {
            // Receipts and the appsflyer wrapper are stored as JSON strings inside the map, so the
            // request body carries them as JSON inside JSON.
            properties["Receipts"] = Gson().toJson(params.receipts)
            properties["XlsOpaque"] = Gson().toJson(mapOf("appsflyerId" to params.appsFlyerUID))
        }
        return properties
    }

    /**
     * The refresh actions add only the license PSN, taken from payment.brand.
     */
    private fun buildRefreshServiceResponseProperties(): Map<String, String?> =
        mapOf("LicensePSN" to license.get().payment.brand)

    /**
     * Same content as the refresh service response map; buildRequest differs only in wrapping this
     * action's body under api and body.
     */
    private fun buildRefreshProductInstanceProperties(): Map<String, String?> =
        mapOf("LicensePSN" to license.get().payment.brand)

    /**
     * Posts the request for [params] to the silent cloud connect service and processes the answer.
     * A request that gets no answer fails with result code 9 (no network).
     */
    private suspend fun sendRequestBody(params: CCActionParams): CCRestResult {
        val request = buildRequest(params)
        // This choice matches the cast in processResponse, which uses the same params type test.
        val responseClass = if (params is CCActionParams.RefreshProductInstance) {
            RefreshProductInstanceResponse::class.java
        } else {
            CloudConnectRestResponse::class.java
        }
        // No Authorization header is sent when the access token is empty.
        val headers = if (request.accessToken.isEmpty()) {
            emptyMap()
        } else {
            mapOf("Authorization" to "Bearer ${request.accessToken}")
        }
        // The server URL property, when set, replaces the default base. The action is appended as
        // the last path segment, as in .../cloudconnect/silent/Activate.
        val url = (PropertyManager.getProperty("cc.server.url") ?: "https://license-portal.example") +
            "/cloudconnect/silent/" + request.action
        val response = try {
            // The continuation is registered before the request is queued, so close can find it.
            // Each callback removes it before resuming, so close does not cancel a send that
            // already has its answer.
            suspendCancellableCoroutine<Any?> { continuation ->
                synchronized(pendingRequests) { pendingRequests.add(continuation) }
                requestQueue.add(
                    GsonRequest(
                        Request.Method.POST, url, headers, null, Gson().toJson(request.data), REQUEST_TIMEOUT_MS,
                        responseClass,
                        {
                            synchronized(pendingRequests) { pendingRequests.remove(continuation) }
                            continuation.resume(it)
                        },
                        {
                            synchronized(pendingRequests) { pendingRequests.remove(continuation) }
                            continuation.resumeWithException(it)
                        }
                    ).apply { tag = CC_SILENT_FLOW_REQUEST }
                )
            }
        } catch (e: VolleyError) {
            Logger.error(TAG, "Silent cloud connect request failed: $e")
            return CCRestResult(success = false, resultCode = RESULT_FAILED_NO_NETWORK, failReason = e.toString())
        } ?: return CCRestResult(success = false, resultCode = RESULT_FAILED_NO_NETWORK, failReason = "EMPTY_RESPONSE")
        return processResponse(request.action, params, response)
    }

    /**
     * Common shape of both response types, so job processing does not depend on which one was
     * parsed.
     */
    data class ProcessedCCRestResponse(
        val ccRestJobs: List<CcRestJob>,
        val status: Int,
        val failReason: String,
        val isSuccess: Boolean
    )

    /**
     * resultCode is 0 on success, 7 for a failed required job, 8 with launchBrowser set for
     * LAUNCHCCTLOUD, 9 for a failed or empty request, and otherwise the service status.
     */
    data class CCRestResult(
        val success: Boolean,
        val resultCode: Int,
        val failReason: String = "",
        val launchBrowser: Boolean = false,
        val launchAction: String = ""
    )

    companion object {
        private const val TAG = "nlt"
        private const val CLIENT_DATA = "clientData"
        /**
         * Volley tag set on every request from sendRequestBody, so close can cancel them all with
         * cancelAll.
         */
        private const val CC_SILENT_FLOW_REQUEST = "CC_SILENT_FLOW_REQUEST"
        /**
         * Prefixes that are joined with the job name to form error codes for unhandled or failed
         * extra jobs.
         */
        private const val JOB_ACTION_EMPTY = "JOB_ACTION_EMPTY_"
        private const val JOB_FAILED = "JOB_FAILED_"
        private const val RESULT_FAILED_NO_NETWORK = 9
        /**
         * 30000 ms, or 30 seconds, passed to GsonRequest for each send.
         */
        private const val REQUEST_TIMEOUT_MS = 30000
    }
}
