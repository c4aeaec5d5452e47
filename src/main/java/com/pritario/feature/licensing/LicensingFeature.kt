/*
 * Connects license state to the host app. After dependency injection in onCreate, it starts
 * license and config services, forwards per-feature managed settings, drives expiration
 * notifications, and records one-time and conversion analytics from license and account changes. A
 * MediatorLiveData combines license, expiring threshold and renewal method into one popup choice,
 * which becomes a single HomeDialog entry point returned by getEntryPoints. Setup status follows
 * whether the paywall has finished. onCreateNavGraph builds the paywall navigation graph and picks
 * its start destination from the paywall's onboarding state and license. The license and account
 * observers share one SharedPreferences file for their analytics bookkeeping.
 */
package com.pritario.feature.licensing

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.google.gson.JsonObject
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.licensing.prompt.ExpiringPopupFragment
import com.pritario.licenseprovider.paywall.ui.BetterSubscriptionDialogFragment
import com.evtevo.authenticator.account.AccountManager
import com.reliancejio.mobilesecurity.R
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.nlt.OnboardingState
import com.lanretro.propertymanager.PropertyManager
import dagger.Lazy
import com.lanretro.crossappsso.SsoAccount as AccountData
import com.pritario.analytics.Analytics
import lib.app.licensing.settings.SettingsRegistry
import lib.app.licensing.settings.notification.NotificationController
import lib.app.paywall.core.Paywall
import lib.app.paywall.core.PaywallNavGraph
import lib.app.paywall.core.PaywallTracker
import com.app.license.paywall.catalog.domain.interactor.GetProducts
import shared.mobile.license.paywall.catalog.domain.validator.ProductValidator
import com.pritario.appsdk.FeatureMetadata
import lib.common.config.setup.ConfigInitializer
import com.lanretro.symlog.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

class LicensingFeature(context: Context, metadata: FeatureMetadata) :
  Feature(context, metadata) {

  @Inject
  lateinit var accountManager: Provider<AccountManager>

  /**
   * onCreate, PopupLiveData and notificationController each call get() on this provider to observe
   * the license stream.
   */
  @Inject
  lateinit var licenseAttribute: Provider<LiveData<out License>>

  @Inject
  lateinit var paywall: Paywall

  /**
   * Held as Lazy, so the settings LiveData is resolved only on the first get(); its value may
   * still be null before it emits, and updateFeatureSettings tolerates that.
   */
  @Inject
  lateinit var featureSettings: Lazy<LiveData<JsonObject>>

  @Inject
  lateinit var getProducts: Provider<GetProducts>

  @Inject
  lateinit var productValidator: Provider<ProductValidator>

  /* Used to display expiration warnings */
  private val notificationController: NotificationController by lazy {
    // Built on first access, which happens in onCreate after injection; touching it earlier would
    // read the uninitialized licenseAttribute.
    NotificationController(context, licenseAttribute.get(), renewalMethod(this), expiringNotifyDays)
  }

  @Inject
  lateinit var ccActionResult: Provider<CCActionResult>

  @Inject
  lateinit var onboardingState: Provider<LiveData<OnboardingState>>

  /* MLD holding the current home dialog entry point; remains null if dialog doesn't want to show */
  internal val homeDialog by lazy { MutableLiveData<EntryPoint?>() }

  /* LD transforming [homeDialog] to a list of [EntryPoint]s, per the spec of [Feature] */
  private val homeDialogList: LiveData<List<EntryPoint>> = Transformations.map(homeDialog) {
    // Wraps the single optional entry point: null gives an empty list, so clearing homeDialog
    // removes the HomeDialog entry.
    if (it != null) listOf(it) else emptyList()
  }

  /**
   * A new mapping is built on each read of this property: true from isFinishedLiveData maps to
   * DONE, false to REQUIRED.
   */
  override val setup: LiveData<FeatureStatus.Setup>?
    get() = Transformations.map(paywall.isFinishedLiveData) {
      if (it) FeatureStatus.Setup.DONE else FeatureStatus.Setup.REQUIRED
    }

  override val entitlement by FeatureStatus.FeaturesEntitlementDelegate()

  /**
   * Only the HomeDialog purpose is answered here, and specs is ignored for it; every other purpose
   * falls through to the base Feature.
   */
  override fun getEntryPoints(purpose: String, specs: Set<String>): LiveData<List<EntryPoint>> {
    return when (purpose) {
      "HomeDialog" -> homeDialogList
      else -> super.getEntryPoints(purpose, specs)
    }
  }

  override fun onCreate() {
    super.onCreate()
    // Must run before anything that reads an @Inject field, including the lazily built
    // notificationController below.
    LicensingInjector.get(context).component.inject(this)
    val managedSettings = SettingsRegistry.getInstance(context)
    managedSettings.featureRegistry.register(this)
    PropertyManager.init(context)

    /** Initialize license provider */
    NortonLicensing.initialize(context)

    ConfigInitializer.initialize(context, false)

    /** Update settings of the listed features */
    (context.applicationContext as App).featureIds.observe(this, Observer {
      it?.let { featureIds ->
        val features = featureIds.mapNotNull { featureId ->
          (context.applicationContext as App).features
            .firstOrNull { feature -> feature.featureId == featureId }
        }
        updateFeatureSettings(featureSettings.get().value, features)
      }
    })

    /** Update feature settings */
    featureSettings.get().observe(this, Observer { entireManagedSettings ->
      updateFeatureSettings(entireManagedSettings, (context.applicationContext as App).features)
    })

    // Builds the popup pipeline here, so the HomeDialog entry point follows license changes for as
    // long as this feature is the lifecycle owner.
    showMainUIPopupIfNeeded()

    notificationController.observe(this)

    // Each onboarding change is paired with the current CCActionResult from its provider before it
    // reaches the notification controller.
    onboardingState.get().observe(this, Observer {
      notificationController.onOnboardingStateChanged(it, ccActionResult.get())
    })

    // The previous product state and the trial PSN saved in preferences let this observer detect a
    // trial becoming premium, even across process restarts.
    licenseAttribute.get().observe(this, Observer<License> { license ->
      val tracker = PaywallTracker
      val productState = license.productState
      val psn = license.payment.brand
      val context = this.context
      val preferences = context
          .getSharedPreferences(
              "license_fb_event_preference_name",
              Context.MODE_PRIVATE
          )

      // -1 means no state has been saved yet; it never equals an ordinal, so a first emission
      // cannot count as a conversion.
      val lastProductState = preferences
          .getInt(
              "license_last_product_state_key",
              -1
          )
      val lastPsn = preferences.getString(
          "license_last_psn_key",
          ""
      ) ?: ""
      // Remember the PSN of the trial license
      if (lastPsn.isEmpty()) {
        // The PSN is written only while none is stored and the license is a trial, so later
        // licenses are compared against the first trial's PSN.
        if (productState == License.ProductState.Trial) {
          preferences.edit().putString(
              "license_last_psn_key",
              psn
          ).apply()
        }
      }

      // Trial converted to paid
      if (lastProductState == License.ProductState.Trial.ordinal && productState == License.ProductState.Premium) {
        // A conversion requires the same PSN as the saved trial. For example, with saved state
        // Trial and PSN A, a new Premium license with PSN A logs the event, but one with PSN B
        // does not.
        if (lastPsn == psn) {
          val productName =
              preferences.getString("license_product_name_key", "product_name_not_found")!!
          val productId =
              preferences.getString("license_product_id_key", "product_key_not_found")!!
          val productPrice =
              preferences.getString("license_product_price_key", "0.0")!!
          val currency =
              preferences.getString("license_product_currency_key", "product_currency_not_found")!!
          // Keeps only digits and dots from the stored price, so "$4.99/mo" becomes "4.99"; the
          // default "0.0" passes unchanged.
          val filteredPrice = productPrice.replace("[^0-9.]".toRegex(), "")
          val params = mapOf(
              "item_id" to productId,
              "item_name" to productName,
              "currency" to currency,
              "value" to filteredPrice
          )
          // The placeholder default means no product name was saved, and in that case no event is
          // sent.
          if (productName != "product_name_not_found") {
            val eventName = tracker.eventName("converted_", productName)
            Analytics.instance.trackEvent(eventName, params)
          }
        }
      }

      //Update product state
      preferences.edit().putInt(
          "license_last_product_state_key",
          productState.ordinal
      )
          .apply()

      // The product state was saved just above with apply, which updates the in-memory preferences
      // at once, so the Suspended branch reads the current state, not the previous one, as
      // user_status.
      when (license.productState) {
        // Log subscription disabled once
        License.ProductState.Suspended -> {
          val sharedPreferences = context.getSharedPreferences(
              "license_fb_event_preference_name",
              Context.MODE_PRIVATE
          )

          // A stored flag limits this event to one send for as long as the flag stays in
          // preferences; nothing in this class clears it.
          if (!sharedPreferences.getBoolean("license_p55_subscription_disabled_event_sent_key", false)) {
            val params = mutableMapOf<String, String>()
            params["user_status"] = tracker.userStatus(
                sharedPreferences.getInt(
                    "license_last_product_state_key",
                    -1
                )
            )
            params["item_id"] = sharedPreferences.getString("license_product_id_key", "") ?: ""
            params["item_name"] = sharedPreferences.getString("license_product_name_key", "") ?: ""
            params["psn"] = sharedPreferences.getString("license_last_psn_key", "") ?: ""
            Analytics.instance.trackEvent("p55:paywall:subscription disabled", params)
            sharedPreferences.edit().putBoolean("license_p55_subscription_disabled_event_sent_key", true).apply()
          }
        }
        // Log subscription expired once
        License.ProductState.Expired -> {
          val sharedPreferences = context.getSharedPreferences(
              "license_fb_event_preference_name",
              Context.MODE_PRIVATE
          )

          // Uses the same send-once flag as the suspended event, with its parameters built by the
          // tracker.
          if (!sharedPreferences.getBoolean("license_p55_subscription_expired_event_sent_key", false)) {
            val params = tracker.eventParams(context)
            Analytics.instance.trackEvent("p55:paywall:subscription expired", params)
            sharedPreferences.edit().putBoolean("license_p55_subscription_expired_event_sent_key", true).apply()
          }
        }

        // Save trial start date
        License.ProductState.Trial -> {
          val sharedPreferences = context.getSharedPreferences(
              "license_fb_event_preference_name",
              Context.MODE_PRIVATE
          )

          val df = SimpleDateFormat("MM.dd.yyyy", Locale.getDefault())
          val calendar = Calendar.getInstance()
          // Rewritten on every emission in the Trial state, so it holds the date of the latest
          // such emission, formatted month.day.year in the default locale.
          sharedPreferences.edit().putString("license_p55_trial_start_date_key", df.format(calendar.time)).apply()
          tracker.onLicenseActivated(context, license)
        }

        // Save subscription start date
        License.ProductState.Premium -> {
          val sharedPreferences = context.getSharedPreferences(
              "license_fb_event_preference_name",
              Context.MODE_PRIVATE
          )

          val df = SimpleDateFormat("MM.dd.yyyy", Locale.getDefault())
          val calendar = Calendar.getInstance()
          // Like the trial date, this is overwritten on every Premium emission before the tracker
          // is told of the activation.
          sharedPreferences.edit().putString("license_p55_subscription_start_date_key", df.format(calendar.time)).apply()
          tracker.onLicenseActivated(context, license)
        }
        else -> {
        }
      }
    })

    // Log login event once
    accountManager.get().accountLiveData.observe(this, Observer<AccountData?> {
      // Null accounts are ignored; the login event is sent the first time a non-null account
      // appears, and its flag blocks repeats.
      if (it != null) {
        val tracker = PaywallTracker

        val context = this.context
        val sharedPreferences = context.getSharedPreferences(
            "license_fb_event_preference_name",
            Context.MODE_PRIVATE
        )

        if (!sharedPreferences.getBoolean("license_p55_login_event_sent_key", false)) {
          val params = tracker.eventParams(context)
          Analytics.instance.trackEvent("p55:paywall:login", params)
          sharedPreferences.edit().putBoolean("license_p55_login_event_sent_key", true).apply()
        }
      }
    })
  }

  // ----------------------------------------------------------------
  // Main UI Popup Display Logic
  // ----------------------------------------------------------------

  private var lastMainUiPopupType = LicensePopup.NONE

  /**
   * The popup choice flows from PopupLiveData through distinctUntilChanged into homeDialog, so
   * repeated identical choices do not reassign the entry point.
   */
  private fun showMainUIPopupIfNeeded() {
    val liveData = PopupLiveData()
    val licensePopupLiveData = Transformations.distinctUntilChanged(liveData)
    licensePopupLiveData.observe(this, Observer { popup ->
      Logger.debug(
        TAG, "popup = $popup, " +
            "lastMainUiPopupType = ${lastMainUiPopupType} "
      )

      val entryPoint = when (popup) {
        LicensePopup.BETTER_SUBSCRIPTION -> {
          Logger.debug(TAG, "better_subscription entry_point")
          Logger.debug(
            TAG,
            "main ui popup ${entryPoints.first { it.purpose == "HomeDialog" && it.fragmentTag == "better_subscription" }}"
          )
          // Expects the feature metadata to declare a HomeDialog entry point with this fragment
          // tag; first throws NoSuchElementException if none matches.
          entryPoints.first { it.purpose == "HomeDialog" && it.fragmentTag == "better_subscription" }
        }
        LicensePopup.EXPIRING_NOTIFICATION -> {
          Logger.debug(TAG, "expiring_popup entry_point")
          entryPoints.first { it.purpose == "HomeDialog" && it.fragmentTag == "expiring_popup" }
        }
        else -> {
          Logger.debug(TAG, "null entry_point")
          null
        }
      }
      // NONE and any other value map to null, which homeDialogList turns into an empty list.
      homeDialog.value = entryPoint
    })
  }

  /**
   * NONE is a computed result meaning no popup; while no license has arrived, PopupLiveData holds
   * no value at all.
   */
  enum class LicensePopup {
    NONE, BETTER_SUBSCRIPTION, EXPIRING_NOTIFICATION
  }

  /**
   * Merges three sources into one LicensePopup: each observer stores its latest value and
   * recomputes, so every decision uses the newest value of all three.
   */
  private inner class PopupLiveData : MediatorLiveData<LicensePopup>() {

    /**
     * These defaults stand until their sources emit, and a decision can already be made from a
     * license alone while they are in place.
     */
    private var expiringThreshold = Int.MIN_VALUE

    private var renewalMethod = RenewalMethod.NONE

    private var license: License? = null

    init {
      addSource(licenseAttribute.get(), LicenseObserver())
      addSource(expiringThreshold(this@LicensingFeature), ExpiringThresholdObserver())
      addSource(renewalMethod(this@LicensingFeature), RenewalMethodObserver())
    }

    private inner class LicenseObserver : Observer<License> {
      override fun onChanged(license: License?) {
        this@PopupLiveData.license = license
        updatePopup()
      }
    }

    private inner class ExpiringThresholdObserver : Observer<Int> {
      override fun onChanged(threshold: Int) {
        expiringThreshold = threshold
        updatePopup()
      }
    }

    private inner class RenewalMethodObserver : Observer<RenewalMethod> {
      override fun onChanged(method: RenewalMethod) {
        renewalMethod = method
        updatePopup()
      }
    }

    /**
     * Nothing is emitted until a license has arrived. A premium license eligible for the
     * better-subscription prompt wins; otherwise the expiring check uses the current renewal
     * method and threshold. For example, a premium license that is not eligible for the prompt but
     * is inside the expiring window gives EXPIRING_NOTIFICATION.
     */
    private fun updatePopup() {
      val license = license

      if (license != null) {
        val licensePopup = when {
          license.state.isPremium &&
              BetterSubscriptionDialogFragment.shouldShowPrompt(context, license) -> {
            LicensePopup.BETTER_SUBSCRIPTION
          }
          ExpiringPopupFragment.shouldShow(context, license, renewalMethod, expiringThreshold) -> {
            LicensePopup.EXPIRING_NOTIFICATION
          }
          else -> LicensePopup.NONE
        }
        value = licensePopup
        Logger.debug(
          TAG,
          "betterSubscriptionAvailable = ${license.state.isPremium}  " +
              "shouldShowBetterSubscription = ${BetterSubscriptionDialogFragment.shouldShowPrompt(context, license)} " +
              "licensePopup = ${value}"
        )
      }
    }
  }

  /**
   * Stores the new graph holder on the paywall before choosing a start destination from the
   * paywall's onboarding state and license.
   */
  override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
    Logger.debug("Paywall", "isFinishedLiveData: ${paywall.isFinishedLiveData.value}")
    Logger.debug("Paywall", "getNavGraph.")
    val paywallNavGraph = PaywallNavGraph(paywall.navigator)
    paywall.navGraph = paywallNavGraph

    val license = paywall.license
    val onboardingState = paywall.onboardingState

    paywallNavGraph.graph = navInflater.inflate(R.navigation.license_nav_graph_paywall)

    // Every graph gets a nullable config argument whose default is null.
    paywallNavGraph.graph.addArgument(
        "config", NavArgument.Builder()
        .setIsNullable(true)
        .setDefaultValue(null)
        .build()
    )

    if (onboardingState != null) {
      when (onboardingState) {
        OnboardingState.FRESH_INSTALL -> {
          // keeps the graph's own start destination
        }
        // Both error states open the failure screen and differ only in the default value of
        // failedActionRequest.
        OnboardingState.LICENSE_ERROR -> {
          paywallNavGraph.graph.startDestination = R.id.license_paywall_failure_fragment
          paywallNavGraph.graph.addArgument(
            "failedActionRequest",
            NavArgument.Builder()
              .setDefaultValue("action_activation")
              .build()
          )
        }
        OnboardingState.UPGRADE_ERROR -> {
          paywallNavGraph.graph.startDestination = R.id.license_paywall_failure_fragment
          paywallNavGraph.graph.addArgument(
            "failedActionRequest",
            NavArgument.Builder()
              .setDefaultValue("action_upgrade")
              .build()
          )
          Logger.debug("Paywall", "navigate to upgrade failure.")
        }
        // Expired onboarding switches to the expired screen only for Suspended, Unavailable or
        // Expired licenses; any other state, or a null license, keeps the graph's own start
        // destination.
        OnboardingState.EXPIRED -> {
          when (license?.productState) {
            License.ProductState.Suspended, License.ProductState.Unavailable, License.ProductState.Expired -> {
              paywallNavGraph.graph.startDestination = R.id.expired_license_fragment
              Logger.debug("Paywall", "navigate to expired fragment.")
            }
            else -> {
              Logger.debug("Paywall", "ignore the navigation.")
            }
          }
        }
        else -> {
          Logger.debug("Paywall", "navigate to fresh install.")
        }
      }
    } else {
      Logger.debug("Paywall", "navigate to fresh install.")
    }

    return paywallNavGraph.graph
  }

  /**
   * Pushes each feature's sub-object from the settings JSON, keyed by featureId, into that
   * feature's managedSettings; features with no entry, and a null settings object, leave values
   * unchanged.
   */
  @SuppressLint("NewApi")
  private fun updateFeatureSettings(
      entireManagedSettings: JsonObject?,
      features: List<Feature>
  ) {
    features.forEach { feature ->
      if (entireManagedSettings != null) {
        // The cast expects the entry to be a JSON object or absent; any other element type fails
        // the cast.
        val settings = entireManagedSettings.get(feature.featureId) as JsonObject?
        if (settings != null) {
          feature.managedSettings.value = settings
          Logger.debug(
              TAG,
              "Update feature settings for ${feature.featureId} = $settings"
          )
        }
      }
    }
  }

  companion object {
    const val TAG = "LicensingFeature"
  }
}
