/*
 * Exposes the identity-protection feature's state as LiveData chains rooted in the inherited
 * entitlement. itpsDataSet follows the entitlement and only carries data while it is ENABLED, and
 * setup and alertLevel are both derived from it. onCreate observes itpsDataSet for the feature's
 * lifecycle, recording first-time analytics events and a pending-subscription flag in shared
 * preferences. getDwmSectionData turns dashboard sections from NagRepository into an
 * ItpsSectionData, and isRefreshCacheNeeded reports whether a user-initiated fetch last happened
 * more than a day ago.
 */
package com.pritario.feature.n360_identity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.analytics.Analytics
import com.pritario.appsdk.FeatureMetadata
import app.shared.identity.data.EntitlementDataBlock
import app.shared.identity.data.IdentityPreferences
import com.lanretro.symlog.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.nagclient.NagRepository
import com.reliancejio.mobilesecurity.R

class ItpsFeature : Feature {

    override val entitlement: LiveData<Entitlement> by FeatureStatus.EntitlementDelegate()

    override val setup: LiveData<Setup>? by lazy {
        // Starts at REQUIRED so observers have a value before itpsDataSet first emits, then
        // becomes DONE only while the latest data says enrolled.
        MediatorLiveData<Setup>().apply {
            value = Setup.REQUIRED
            val onChanged = { data: ItpsData ->
                value = if (data.enrolled) Setup.DONE else Setup.REQUIRED
            }
            addSource(itpsDataSet, onChanged)
        }
    }

    constructor(context: Context, featureMetadata: FeatureMetadata) : super(context, featureMetadata)

    val itpsDataSet: LiveData<ItpsData> by lazy {
        // When the entitlement is anything but ENABLED, this switches to an empty MutableLiveData
        // that never emits, so setup and alertLevel simply keep their last value.
        Transformations.switchMap(entitlement) {
            when (it) {
                Entitlement.ENABLED -> Transformations.distinctUntilChanged(EntitlementDataBlock(this))
                else -> MutableLiveData<ItpsData>()
            }
        }
    }
    override val alertLevel: LiveData<AlertLevel>?
        get() = Transformations.map(itpsDataSet) {
            when {
                it.signedIn && !it.enrolled || it.upgrading -> AlertLevel.LOW { context.getString(R.string.identity_alert_status_setup_required) }
                it.signedIn && it.enrolled && it.alertCount == 0 -> AlertLevel.NONE { context.getString(R.string.identity_alert_status_none) }
                it.signedIn && it.enrolled && it.alertCount > 0 -> {
                    // The plural form is picked by alertCount and then formatted with it, so a
                    // count of 2 yields the "2 alerts" style text. It is computed once here and
                    // captured by the lambda.
                    val alertText = String.format(context.resources.getQuantityString(R.plurals.identity_alert, it.alertCount), it.alertCount)
                    AlertLevel.MEDIUM { alertText }
                }
                else -> AlertLevel.LOW { context.getString(R.string.identity_alert_status_signin_required) }
            }
        }

    data class PendingUpdate(
        @SerializedName("updateState") var updateState: String?,
        @SerializedName("isDwm") var isDwm: Boolean?
    )

    /**
     * Filled by Gson, which can leave the non-null String fields null when the keys are missing.
     * That is why getDwmSectionData rebuilds the object with "" defaults.
     */
    data class ItpsSectionData(
        @SerializedName("enrolled") val enrolled: Boolean,
        @SerializedName("entitlementState") val entitlementState: String?,
        @SerializedName("inboxAlertsCount") val alertCount: Int,
        @SerializedName("enrollmentState") val enrollmentState: String?,
        @SerializedName("pendingUpdate") val pendingUpdate: ItpsFeature.PendingUpdate?
    )

    fun isRefreshCacheNeeded(): Boolean {
        /**
         * The stored default of 0 means the first call, before any user-initiated fetch, returns
         * true.
         */
        val lastUpdateTime = context.getSharedPreferences(IDENTITY_SHARED_PREF, Context.MODE_PRIVATE)
                    .getLong(IDENTITY_SHARED_PREF_UPDATED_TIME, 0)
        val current = System.currentTimeMillis()
        /**
         * abs makes a clock moved backwards also count as stale. The limit is 86,400,000 ms.
         */
        return Math.abs(current - lastUpdateTime) > ONE_DAY_IN_MILLI_SECONDS
    }

    /**
     * Called only from getDwmSectionData for user-initiated requests. It runs on every emission of
     * that mapped stream, not just the first.
     */
    private fun updateRefreshCacheTime() {
        context.getSharedPreferences(IDENTITY_SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putLong(IDENTITY_SHARED_PREF_UPDATED_TIME, System.currentTimeMillis()).apply()
    }

    fun getDwmSectionData(isUserInitiated: Boolean): LiveData<ItpsSectionData> {
        // Both sections are requested together. The first one, in list order, whose status is OK
        // or PARTIAL_CONTENT supplies the data.
        val sectionList = listOf(NagRepository.DashboardSection.DARK_WEB_MONITORING,
            NagRepository.DashboardSection.IDENTITY_PROTECTION)
        // A new repository is created on each call. NagRepository.initialize in onCreate is
        // expected to have run first.
        val nagRepository = NagRepository(context)
        return Transformations.map(nagRepository.observeDashboardSections(
            "itps", sectionList, isUserInitiated)) involved@ { it ->
            if (isUserInitiated) updateRefreshCacheTime()
            // Use the first section that came back with a usable status
            it?.find { it.second.get("status")?.asString == "OK"
                    || it.second.get("status")?.asString == "PARTIAL_CONTENT" }?.let {
                val itpsSectionData = try {
                    // Missing or JSON-null "data" makes fromJson return null, which falls through
                    // to the empty default below.
                    Gson().fromJson(it.second.get("data")?.takeUnless { d -> d.isJsonNull }?.asJsonObject,
                        ItpsSectionData::class.java)
                } catch (e: JsonSyntaxException) {
                    // A parse failure is logged and then treated like no usable section.
                    Logger.error(TAG, "Failed to parse ItpsSectionData json string.")
                    null
                }
                itpsSectionData?.let { data ->
                    return@involved ItpsSectionData(data.enrolled, data.entitlementState ?: "",
                        data.alertCount, data.enrollmentState ?: "", data.pendingUpdate)
                }
            }
            // Used when the list is null, no section has a usable status, or parsing gave nothing:
            // not enrolled, zero alerts, empty strings.
            return@involved ItpsSectionData(enrolled = false,
                entitlementState = "", alertCount = 0,
                enrollmentState = "", pendingUpdate = null)}
    }

    data class ItpsData(
        val enrolled: Boolean = false,
        val signedIn: Boolean = false,
        val alertCount: Int = 0,
        val upgrading: Boolean = false,
        val itpsEnabled: Boolean = false
    )

    public val itpsEnabled: LiveData<Boolean>
        get() = Transformations.map(managedSettings, AllItpsFeaturesMapper())

    override fun onCreate() {
        super.onCreate()
        /**
         * Must run before getDwmSectionData creates a NagRepository.
         */
        NagRepository.initialize(context)
        /**
         * Observed with the feature as lifecycle owner, so these side effects run on each emission
         * while it is active.
         */
        itpsDataSet.observe(this, { data ->
            val identitySharedPref = IdentityPreferences(context).context
                .getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)
            // The flag is persisted after the event, so this event is sent once per stored
            // preferences, on the first emission.
            if (!identitySharedPref.getBoolean("com.pritario.feature.identity.itps_subscription", false)) {
                Analytics.instance.trackEvent("itps:entitlement with itps subscription", mapOf(Pair("hashtags", "#identity #dwm #itps")))
                identitySharedPref.edit().putBoolean("com.pritario.feature.identity.itps_subscription", true).apply()
            }
            // Same condition as the LOW "setup required" alert. This only ever sets the flag to
            // true; clearing happens below.
            if (data.signedIn && !data.enrolled || data.upgrading) {
                IdentityPreferences(context).setSubscriptionPending(true)
            }
            if (data.enrolled) {
                IdentityPreferences(context).apply {
                    val isAlreadyEnrolled = context.getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)
                        .getBoolean("com.pritario.feature.identity.key_enroll", false)
                    val isEnrolledViaApp = context.getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)
                        .getBoolean("com.pritario.feature.identity.enroll_via_app", false)
                    // The enrollment event fires once, and only if enrollment was marked as done
                    // via the app. Writing key_enroll stops repeats, and the pending flag is
                    // cleared only on this path.
                    if (!isAlreadyEnrolled && isEnrolledViaApp) {
                        Analytics.instance.trackEvent("itps:enrollment", mapOf(Pair("hashtags", "#identity #dwm #itps")))
                        context.getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE).edit()
                            .putBoolean("com.pritario.feature.identity.key_enroll", true).apply()
                        setSubscriptionPending(false)
                    }
                }
            }
            // The first time any alert count is seen, a one-time event is sent and guarded by the
            // receive_alert flag.
            if (data.alertCount > 0) {
                val identitySharedPref = IdentityPreferences(context).context
                    .getSharedPreferences("com.pritario.feature.identity", Context.MODE_PRIVATE)
                if (!identitySharedPref.getBoolean("com.pritario.feature.identity.receive_alert", false)) {
                    Analytics.instance.trackEvent("itps:receive alert from itps", mapOf(Pair("hashtags", "#identity #dwm #itps")))
                    identitySharedPref.edit().putBoolean("com.pritario.feature.identity.receive_alert", true).apply()
                }
            }
        })
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.identity_nav_graph)
    }

    companion object {
        internal const val TAG = "ItpsFeature"
        internal const val IDENTITY_SHARED_PREF_UPDATED_TIME = "identity_shared_pref_time"
        /**
         * The value is 86,400,000, which fits in Int and is widened when compared with the Long
         * difference.
         */
        internal const val ONE_DAY_IN_MILLI_SECONDS = 1 * 24 * 60 * 60 * 1000
        internal const val IDENTITY_SHARED_PREF = "identity_shared_pref"
    }
}
