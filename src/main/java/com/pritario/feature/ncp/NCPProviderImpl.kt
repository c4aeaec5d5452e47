/*
 * Answers the NCP provider's queries about notifications, configuration, device and entitlement
 * for this app. The init block observes two live data streams from the licensing library and
 * caches the latest license and product instance in fields. The license-based getters read those
 * fields at call time, so before the first emission they report null, or 0 in one case. Most
 * getters compute their value and call the callback before returning. The country code, SERS and
 * SSO token getters hand the callback to other components, so it may run after the method returns.
 */
package com.pritario.feature.ncp

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.pritario.regionlocator.RegionLocator
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.ncpv2.NcpProvider
import com.lanretro.ncpv2.ProductPropertyProvider
import com.lanretro.ncpv2.ProductProvider
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.ProductInstance
import com.lanretro.propertymanager.PropertyManager
import common.account.sers.SersTokenProvider
import com.lanretro.android.deviceid.DeviceUuid
import com.lanretro.symlog.Logger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NCPProviderImpl(
    private val context: Context,
    lifecycleOwner: LifecycleOwner
) :  NcpProvider {

    /**
     * Latest license pushed by the license observer. It is null until the first emission and
     * whenever the live data holds null, and every getter that dereferences it with ?. then passes
     * null.
     */
    private var license: License? = null
    /**
     * Latest product instance from its observer; only the product serial number getter reads it.
     */
    private var productInstance: ProductInstance? = null

    /**
     * Both observers are bound to lifecycleOwner, so values arrive only while that owner is at
     * least started. After it is destroyed, the fields keep whatever they last received.
     */
    init {
        // The licensing object built here is used only to register the two observers and is not
        // kept in a field.
        NortonLicensing(context).apply {
            getLicenseLiveData().observe(lifecycleOwner, object : Observer<License?> {
                override fun onChanged(license: License?) {
                    // The qualified this is required because the parameter has the same name as
                    // the field it updates.
                    this@NCPProviderImpl.license = license
                }
            })
            getProductInstanceLiveData().observe(lifecycleOwner, object : Observer<ProductInstance?> {
                override fun onChanged(productInstance: ProductInstance?) {
                    this@NCPProviderImpl.productInstance = productInstance
                }
            })
        }
    }

    // Notifications
    override fun dismissNotification(id: String): ProductProvider.Status {
        // A fresh NCPNotification is created per call, and SUCCESS is returned without checking
        // any outcome of the dismissal.
        NCPNotification(context).dismissNotification(id)
        return ProductProvider.Status.SUCCESS
    }

    override fun displayNotification(
        id: String,
        title: String?,
        content: String,
        icon: String?,
        tapAction: ProductProvider.Action,
        actionButton: List<ProductProvider.Action>?,
        data: String
    ): ProductProvider.Status {
        // The Boolean from NCPNotification becomes the status: true maps to SUCCESS, false to
        // FAIL.
        val status = NCPNotification(context).displayNotification(
            id, title, content, icon, tapAction, actionButton, data
        )
        return if (status) ProductProvider.Status.SUCCESS else ProductProvider.Status.FAIL
    }

    // UI Launcher
    override fun launchUi(
        name: String,
        parameters: Array<Map<String, String>>,
    ): ProductProvider.Status {
        // Every UI name and parameter set gets FAIL_NOT_SUPPORTED, and nothing is launched.
        return ProductProvider.Status.FAIL_NOT_SUPPORTED
    }

    // Product Configuration
    override fun getConfigurationMtsUrl(callback: (String?) -> Unit) {
        // Each configuration getter looks up its value when called and passes it straight to the
        // callback without checking it.
        callback(PropertyManager.getProperty("mts.server.url"))
    }

    override fun getConfigurationNcpUrl(callback: (String?) -> Unit) {
        callback(PropertyManager.getProperty("ncp.server.url"))
    }

    override fun getConfigurationUserAgent(callback: (String?) -> Unit) {
        callback(PropertyManager.getUserAgent())
    }

    // Product Health
    override fun getProductHealth(callback: (ProductPropertyProvider.ProductHealth?) -> Unit) {
        // Queries this provider has no data for answer null, while others answer a fixed false, 0,
        // empty string or enum constant.
        callback(null)
    }

    // Early Adopter
    override fun getEarlyAdopterConfigurationEapAllowed(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getEarlyAdopterConfigurationEapEnabled(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getSersAccessToken(callback: (String?) -> Unit) {
        // The callback is wrapped in SersTokenCallback and given to the token provider, so it may
        // run after this method returns.
        SersTokenProvider.getInstance().requestToken(SersTokenCallback(callback))
    }

    // Single Sign on
    override fun getSsoAccessToken(callback: (String?) -> Unit) {
        // Requests a token for the "openid" scope. SsoTokenCallback decides what string reaches
        // the callback: an empty string on success or failure, and the token argument on error.
        AccountManager.getInstance().fetchOidcToken("openid", SsoTokenCallback(callback))
    }

    // Product Property Provider
    override fun getIdSafeState(callback: (ProductPropertyProvider.IdSafeState?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementConfigurationShowSpecialOfferNotification(callback: (Boolean?) -> Unit) {
        callback(true)
    }

    override fun getOsRuntimeServicePack(callback: (String?) -> Unit) {
        // An empty string is passed here rather than null, so callers receive a non-null value.
        callback("")
    }

    override fun getIdSafeConfigurationVaultState(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeLicenseType(callback: (ProductPropertyProvider.LicenseType?) -> Unit) {
        callback(ProductPropertyProvider.LicenseType.RETAIL)
    }

    override fun getEntitlementRuntimeIsPpoem(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeOlpChannel(callback: (String?) -> Unit) {
        callback(null)
    }

    override fun getSubmissionEnabled(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getBackupConfigurationEnabled(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getEntitlementRuntimeRemainingSeatCount(callback: (Long?) -> Unit) {
        callback(license?.subscription?.endTime)
    }

    override fun getBackupRuntimeConfigured(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeIsPreRelease(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getStageRuntimeIdSafeVisible(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeLicenseState(callback: (ProductPropertyProvider.LicenseState?) -> Unit) {
        // The state flags are tested in a fixed order: verified gives POST_ACTIVATION_ACTIVE,
        // otherwise valid gives POST_ACTIVATION_KILLED, otherwise locked gives
        // POST_ACTIVATION_EXPIRED, and none of these gives null. For example, a license that is
        // valid and locked but not verified yields POST_ACTIVATION_KILLED. With no license the
        // result is also null.
        val result = license?.let {
            if (it.state.isVerified) {
                ProductPropertyProvider.LicenseState.POST_ACTIVATION_ACTIVE
            } else if (it.state.isValid) {
                ProductPropertyProvider.LicenseState.POST_ACTIVATION_KILLED
            } else if (it.state.isLocked) {
                ProductPropertyProvider.LicenseState.POST_ACTIVATION_EXPIRED
            } else {
                null
            }
        }
        callback(result)
    }

    override fun getProductRuntimeName(callback: (String?) -> Unit) {
        val nltValue = license?.product?.displayName
        val pmValue = PropertyManager.getProperty("useragent.productname")
        // TextUtils.isEmpty treats null and "" the same, so both fall back to the
        // "useragent.productname" property. For example, a license whose displayName is "" yields
        // the property value, not the empty name.
        val resValue = if (TextUtils.isEmpty(nltValue)) pmValue else nltValue
        // All three values are logged, which shows whether the name came from the license or the
        // property.
        Logger.log("NCPImpl", "getProductRuntimeName, nlt = $nltValue, pm = $pmValue, res = $resValue")
        callback(resValue)
    }

    override fun getOsRuntimePlatform(callback: (String?) -> Unit) {
        callback("Android")
    }

    override fun getOsRuntimeCountryCode(callback: (String?) -> Unit) {
        // The region lookup suspends, so the result is delivered from a coroutine
        GlobalScope.launch(Dispatchers.Main) {
            // Each call builds its own queue with NoCache and a pool size of 1, so lookups share
            // neither cached responses nor threads.
            val requestQueue = RequestQueue(
                NoCache(),
                BasicNetwork(HurlStack()),
                1
            )
            val regionLocator = RegionLocator(context, requestQueue, 10000)
            // The callback receives whatever getCountry produces once the suspended lookup resumes
            // on the main dispatcher.
            callback(regionLocator.getCountry())
        }
    }

    override fun getBackupRuntimeTotalOlbuProtectedFiles(callback: (Long?) -> Unit) {
        callback(0L)
    }

    override fun getBackupRuntimeTotalProtectedFiles(callback: (Long?) -> Unit) {
        callback(0L)
    }

    override fun getEntitlementRuntimeSkuCurrent(callback: (String?) -> Unit) {
        callback(license?.payment?.token)
    }

    override fun getIdSafeConfigurationEnabled(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getOsRuntimeLangCode(callback: (String?) -> Unit) {
        callback(license?.product?.language)
    }

    override fun getBackupRuntimeTotalOnlineSpace(callback: (Long?) -> Unit) {
        callback(0L)
    }

    override fun getNortonAccountRuntimeNaGuid(callback: (String?) -> Unit) {
        callback(license?.user?.email)
    }

    override fun getProductRuntimeLangCode3Letter(callback: (String?) -> Unit) {
        // The language comes from the device's current resource configuration, not from the
        // license as in the two-letter getter.
        val locale = context.resources.configuration.locale
        // Uppercasing with Locale.US keeps the result independent of the default locale's casing
        // rules; for example, an English locale's "eng" becomes "ENG".
        callback(locale.getISO3Language().uppercase(Locale.US))
    }

    override fun getBackupRuntimeTotalOnlineSpaceAvailable(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getEntitlementRuntimeCancelCode(callback: (ProductPropertyProvider.CancelCode?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeCcAuthFail(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getNortonAccountRuntimeRegisteredUserSignedIn(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeIsSerialized(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getStageRuntimeOnlineFamilyVisible(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeProdBluePrintPartnerUnitName(callback: (String?) -> Unit) {
        callback(null)
    }

    override fun getOsRuntimeVersion(callback: (String?) -> Unit) {
        // This is the user-visible OS release string as the platform reports it, passed unchanged.
        callback(Build.VERSION.RELEASE)
    }

    override fun getStageRuntimeNortonStudioVisible(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getNortonAccountRuntimeUserSignedIn(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getProductRuntimeVersion(callback: (String?) -> Unit) {
        // Looks up this app's own package. If it is not found, the result is null; versionName can
        // also be null when the package declares none.
        val result = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        callback(result)
    }

    override fun getEntitlementRuntimeFeatureSetId(callback: (Long?) -> Unit) {
        callback(12345L)
    }

    override fun getEntitlementRuntimeProductSerialNumber(callback: (String?) -> Unit) {
        // The only reader of productInstance; null until the product instance observer has
        // delivered a non-null value.
        callback(productInstance?.psn)
    }

    override fun getEntitlementRuntimePartnerId(callback: (String?) -> Unit) {
        callback(license?.vendor?.id)
    }

    override fun getOsRuntimeDefenderLimitedPeriodicScanEnabled(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeRemainingDays(callback: (Long?) -> Unit) {
        callback(license?.state?.status?.toLong())
    }

    override fun getProductRuntimeLangCode2Letter(callback: (String?) -> Unit) {
        callback(license?.product?.language)
    }

    override fun getEntitlementRuntimeLicenseAttributes(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeRemainingDaysAbsolute(callback: (Long?) -> Unit) {
        callback(license?.state?.status?.toLong())
    }

    override fun getProductConfigurationDownloadSafeWebLight(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeRenewSuppress(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getBackupHealth(callback: (ProductPropertyProvider.BackupHealth?) -> Unit) {
        callback(ProductPropertyProvider.BackupHealth.IGNORED)
    }

    override fun getMachineIdentifierRuntimeParadigm0mid(callback: (String?) -> Unit) {
        // Passes the identifier from the DeviceUuid singleton on every call without caching it
        // here.
        callback(DeviceUuid.getInstance().getDeviceUuid())
    }

    override fun getBackupState(callback: (ProductPropertyProvider.BackupState?) -> Unit) {
        callback(ProductPropertyProvider.BackupState.OFF)

    }

    override fun getStageRuntimeAddDeviceVisible(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementHealth(callback: (ProductPropertyProvider.EntitlementHealth?) -> Unit) {
        callback(ProductPropertyProvider.EntitlementHealth.IGNORED)
    }

    override fun getEntitlementRuntimeRenewalCount(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getBackupRuntimeHasRun(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getStageRuntimeNortonmVisible(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getProductRuntimeDisplayName(callback: (String?) -> Unit) {
        callback(license?.product?.displayName)
    }

    override fun getBackupRuntimeOnlineBackupEnabled(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getEntitlementRuntimeRegistered(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeProdBluePrintPartnerUnitId(callback: (Long?) -> Unit) {
        val regionId = license?.vendor?.region
        // Converts the region to Long when present and passes null otherwise, matching what
        // region?.toLong() would give.
        if (regionId != null) callback(regionId.toLong())
        else callback(null)
    }

    override fun getEntitlementRuntimeIsLimitedOem(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeIsPostActivationState(callback: (Boolean?) -> Unit) {
        callback(license?.state?.isVerified)
    }

    override fun getEntitlementRuntimeProductFamilyShortName(callback: (String?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeIsAutoRenew(callback: (Boolean?) -> Unit) {
        callback(license?.state?.isShared)
    }

    override fun getEntitlementRuntimeIsPostExpirationGraceActive(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeProductTemplateCategory(callback: (String?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeLayoutMaxDays(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeSkuFamily(callback: (String?) -> Unit) {
        callback(license?.payment?.last4)
    }

    override fun getEntitlementRuntimeProductTemplateVersion(callback: (String?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeSkuMedia(callback: (String?) -> Unit) {
        callback(license?.payment?.method)
    }

    override fun getEntitlementRuntimeMaxDays(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeAlertDownloadSafeWebLite(callback: (Boolean?) -> Unit) {
        callback(false)
    }

    override fun getEntitlementRuntimeSuppressOnlineFamily(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeSuppressNortonAccount(callback: (Boolean?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeEndDate(callback: (Long?) -> Unit) {
        callback(null)
    }

    override fun getEntitlementRuntimeProductLineId(callback: (Long?) -> Unit) {
        val id = license?.product?.tier
        // The tier is widened to Long, and a missing license, product or tier passes null.
        callback(id?.toLong())
    }

    override fun getEntitlementRuntimeProductMajorVersionId(callback: (Long?) -> Unit) {
        // Unlike the other license getters, this one falls back to 0 rather than null. For
        // example, before the first license emission the callback receives 0L.
        val majorId = license?.product?.id?.toLong() ?: 0L
        callback(majorId)
    }

    override fun getEntitlementRuntimeSeatCount(callback: (Long?) -> Unit) {
        val seatCount = license?.subscription?.startTime
        callback(seatCount)
    }

}
