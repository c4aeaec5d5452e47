/*
 * Builds the first-run paywall screen. onViewCreated reads the paywall config and always renders
 * the agreement and privacy text with tappable links. With no stored "cckey" it shows the
 * configured header, image and sign-in/restore buttons; otherwise it shows only the image and an
 * agree button bound to that key. Offers arrive through onOfferingStateChanged, which prices a
 * single offer or passes several offers to the purchase-options destination, while onErrorReceived
 * turns the same button into a retry. Views found after setup go through a per-hierarchy cache
 * that onDestroyView clears.
 */
package com.pritario.licenseprovider.paywall.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController

import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.reliancejio.mobilesecurity.R
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.CCActionResult

import base.util.ktx.extensions.launchSignIn
import base.util.ktx.extensions.useColorConfigInstance
import com.lanretro.symlog.Logger
import shared.common.telemetry.ux.UxEventLogger
import com.pritario.analytics.Analytics
import shared.mobile.analytics.appsflyer.AppsFlyerAnalytics
import shared.core.license.provider.config.remote.model.paywall.PaywallAppConfig
import shared.core.license.provider.paywall.EulaAgreeClickListener
import shared.core.license.provider.paywall.LinkInterceptingClickableSpan
import com.pritario.shared.web.url.UrlBuilder
import shared.core.storage.QueueHelper

/**
 * Acts as its own click listener: setupPaywallHeader registers it on the sign-in and restore
 * buttons, and onClick dispatches on the view id.
 */
class FreshInstallFragment : PaywallFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "FreshInstallFragment"
        /**
         * Base hashtag string; the other events append their own tags to it, e.g. " #SingleOffer"
         * or " #MultipleOffer".
         */
        private const val FRESH_INSTALL_HASHTAGS = "#Onboard #PayWall #FreshInstall"
        /**
         * Used only for the termination event in onResultReceived, which may append the returned
         * action as one more tag.
         */
        private const val CC_ACTION_FLOW_HASH_TAGS = "#PayWallTerminated #FreshInstall"
        /**
         * Both link constants get the app package name added as a query parameter by UrlBuilder
         * before they go into a span.
         */
        private const val SSD_PRIVACY_POLICY_URL_CATEGORY = "https://links.example/redirect/?ssdcat=158"
        private const val SSD_EULA_URL_CATEGORY = "https://links.example/redirect/?ssdcat=175"
    }

    /**
     * Assigned in onViewCreated. Every is...Empty helper reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paywallAppConfig: PaywallAppConfig
    /**
     * Created in onCreate and shut down in onDestroy. A shut-down instance cannot load more
     * images, so each fragment instance builds its own.
     */
    private lateinit var picasso: Picasso

    /**
     * A null or "" value counts as empty. Non-empty header values are resource names that are
     * resolved at runtime with getIdentifier.
     */
    fun isDetailsTextEmpty() = paywallAppConfig.header.details.isNullOrEmpty()
    fun isImageEmpty() = paywallAppConfig.header.image.isNullOrEmpty()

    fun isHeaderTextEmpty() = paywallAppConfig.header.title.isNullOrEmpty()

    /**
     * Picasso result handler for the remote header image. Success only logs and tracks the
     * experiment event, because Picasso has already set the image. Failure falls back to the
     * bundled resource.
     */
    class ImageLoadCallback(
        val imageUrl: String,
        val imageView: ImageView,
        val fallbackResId: Int
    ) : Callback {
        override fun onSuccess() {
            Logger.debug(TAG, "Successfully load onboadring image Url $imageUrl")
            Analytics.instance.trackEvent("onboarding_image_experiment_initiated", emptyMap())
        }

        // fallbackResId is the id that getIdentifier resolved from header.image; it is 0 when no
        // resource by that name exists.
        override fun onError(e: Exception?) {
            Logger.log(Log.ERROR, TAG, "Failed to load onboadring image Url $imageUrl", e)
            imageView.setImageResource(fallbackResId)
        }
    }

    fun loadBackgroundImage() {
        val backgroundImageIV = requireView().findViewById<ImageView>(R.id.background_paywall_header_image_view)
        // The type argument is null, so header.image must carry its own type, such as
        // "drawable/header_bg", to resolve inside the app package.
        val imageResId = resources.getIdentifier(
            paywallAppConfig.header.image,
            null, requireContext().packageName
        )

        // An empty localized URL from remote config means no experiment image, so the bundled
        // resource is set directly with no Picasso request.
        FirebaseRemoteConfigFetcher.getInstance().getLocalizedImageUrl(requireContext(), "onboarding_image_url")
            .let { imageUrl ->
                if (imageUrl.isEmpty()) {
                    backgroundImageIV.setImageResource(imageResId)
                } else {
                    Logger.debug(TAG, "Start to load onboadring image Url = $imageUrl")
                    // NetworkPolicy.OFFLINE makes Picasso read only from its cache. An uncached
                    // URL therefore fails, and ImageLoadCallback falls back to the bundled image;
                    // only a cached URL reaches onSuccess.
                    picasso
                        .load(imageUrl)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(backgroundImageIV, ImageLoadCallback(imageUrl, backgroundImageIV, imageResId))
                }
            }
    }

    /**
     * Each header part is set independently from config. It runs from onViewCreated when no cckey
     * is stored, and again when a result arrives with request code 10004.
     */
    fun setupPaywallHeader() {
        if (!isImageEmpty()) {
            loadBackgroundImage()
        }

        if (!isHeaderTextEmpty()) {
            val inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            val outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            // In and out animations are set before setText, so the first text fades in over 500
            // ms.
            inAnimation.duration = 500
            outAnimation.duration = 500
            with(requireView().findViewById<TextSwitcher>(R.id.paywallheader_text_header_switcher)) {
                setInAnimation(inAnimation)
                setOutAnimation(outAnimation)
                // header.title is a resource name such as "string/x". It is resolved to an id and
                // then to the localized text shown in the switcher.
                setText(
                    context.resources.getString(
                        resources.getIdentifier(
                            paywallAppConfig.header.title,
                            null, context.packageName
                        )
                    )
                )
            }
        }

        if (!isDetailsTextEmpty()) {
            val inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            val outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            inAnimation.duration = 500
            outAnimation.duration = 500
            with(requireView().findViewById<TextSwitcher>(R.id.paywallheader_text_details_switcher)) {
                setInAnimation(inAnimation)
                setOutAnimation(outAnimation)
                setText(
                    context.resources.getString(
                        resources.getIdentifier(
                            paywallAppConfig.header.details,
                            null, context.packageName
                        )
                    )
                )
            }
        }

        // The plan button is hidden here. The offer and error handlers below are the code in this
        // class that makes it visible again.
        if (paywallAppConfig.paywallFeatureConfig.isReloadProductInfoSupported) {
            val chooseYourPlanButton = requireView().findViewById<TextView>(R.id.btn_select_purchase)
            chooseYourPlanButton.visibility = View.GONE
            observeViewState()
        }

        // observePurchases is started only when showOfferDebug is set in config.
        if(paywallAppConfig.paywallFeatureConfig.showOfferDebug) {
            observePurchases()
        }

        requireView().findViewById<TextView>(R.id.btn_sign_in).apply {
            visibility = if (paywallAppConfig.paywallFeatureConfig.isCreateAccountSupported) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is attached even when the button is GONE, so showing the button later
            // needs no extra wiring.
            setOnClickListener(this@FreshInstallFragment)
        }

        requireView().findViewById<TextView>(R.id.btn_restore_purchase).apply {
            visibility = if (paywallAppConfig.paywallFeatureConfig.isRestoreSupported) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener(this@FreshInstallFragment)
        }
    }

    @VisibleForTesting
    fun setupEulaText() {
        val screenParams = mapOf(
            "screen_name" to "eula",
            "screen_class" to "FreshInstallFragment",
            "hashtags" to ""
        )
        // Empty parameter values are not reported
        Analytics.instance.trackEvent("screen_view", screenParams.filterValues { it.isNotEmpty() })

        // paywall EULA view
        requireView().findViewById<RelativeLayout>(R.id.price_eula_layout).apply {
            visibility = View.VISIBLE
        }
        val licenseEulaTV = requireView().findViewById<TextView>(R.id.tv_eula)
        val eulaSpannableBuilder = SpannableStringBuilder()
        val appContext = requireContext()
        val eulaText = appContext.getString(R.string.license_paywall_eula_link_string)
        // The link text is formatted into the phrase as an argument. The span math below assumes
        // the link text ends the phrase.
        val eulaAgreementPhrase = appContext.getString(R.string.license_paywall_eula_agree_phrase, eulaText)
        SpannableStringBuilder(eulaAgreementPhrase)
            .apply {
                val startEulaIndex = length - eulaText.length
                val endEulaIndex = length
                this.setSpan(
                    LinkInterceptingClickableSpan(
                        this@FreshInstallFragment,
                        UrlBuilder.addQueryParam(SSD_EULA_URL_CATEGORY, requireContext().packageName)
                    ),
                    startEulaIndex,
                    endEulaIndex,
                    0
                )
            }
            .let { eulaSpannableBuilder.append(it).append(" ") }
            .also {
                val appContext = requireContext()
                val ppText = appContext.getString(R.string.license_paywall_privacy_policy_link_string)
                val ppPhrase = appContext.getString(R.string.license_paywall_privacy_policy_phrase, ppText)
                val ppSpannableBuilder = SpannableStringBuilder(ppPhrase)
                ppSpannableBuilder.apply {
                    // The privacy phrase is assumed to end with exactly one character after the
                    // link text. Example: "Read our Privacy Policy." is 24 chars and the link is
                    // 14, so the span covers 9 to 23 and leaves out the period.
                    val startPPLink = length - ppText.length - 1
                    val endPPLink = length - 1
                    this.setSpan(
                        LinkInterceptingClickableSpan(
                            this@FreshInstallFragment,
                            UrlBuilder.addQueryParam(SSD_PRIVACY_POLICY_URL_CATEGORY, requireContext().packageName)
                        ),
                        startPPLink,
                        endPPLink,
                        0
                    )
                }.also {
                    // The final text is the agreement phrase, one space, then the privacy phrase,
                    // each with its own clickable span.
                    eulaSpannableBuilder.append(it)
                }
            }
        licenseEulaTV.apply {
            text = eulaSpannableBuilder
            // Without LinkMovementMethod the ClickableSpans render, but taps on them are never
            // delivered.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.btn_restore_purchase -> showBottomSheet(false, FRESH_INSTALL_HASHTAGS)
            R.id.btn_sign_in -> {
                // Sign-in uses request code 10003. The hashtags passed here match those on the
                // "sign in" event below.
                launchSignIn(
                    requestCode = 10003,
                    viewModel = viewModel,
                    hashtags = "#SignIn $FRESH_INSTALL_HASHTAGS"
                )

                Analytics.instance.trackEvent("sign in", mapOf("hashtags" to "#SignIn $FRESH_INSTALL_HASHTAGS"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment creation and not again when only the
        // view is recreated.
        UxEventLogger().log("ux:fresh_install_paywall_displayed")

        picasso = Picasso.Builder(requireContext()).build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fresh_paywall_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        picasso.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The config must be read before any header helper runs below. setupEulaText does not
        // depend on it.
        paywallAppConfig = viewModel.appConfigProvider().getPaywallAppConfig()

        // An empty default means no key. A non-empty key switches the screen to agree mode instead
        // of the full header.
        val cckey = QueueHelper(requireContext()).preferences.getString("cckey", "")!!
        // setup EULA
        setupEulaText()

        // Empty key: the full header with image, texts and sign-in/restore buttons. Non-empty key:
        // only the background image and the agree button.
        if (cckey.isEmpty()) {
            setupPaywallHeader()
        } else {
            Logger.debug(TAG, "CCKey received")

            if (!isImageEmpty()) {
                loadBackgroundImage()
            }

            // In agree mode the purchase button is reused: it shows the agree label and passes the
            // fragment and key to EulaAgreeClickListener.
            requireView().findViewById<Button>(R.id.btn_select_purchase).apply {
                visibility = View.VISIBLE
                setText(R.string.license_eula_agree_btn_string)
                setOnClickListener(EulaAgreeClickListener(this@FreshInstallFragment, cckey))
            }
        }
    }

    /**
     * Reads the flow result and action params from the intent extras; a missing extra is skipped.
     * Example: action "X" makes the hashtags "#PayWallTerminated #FreshInstall #X". Only request
     * code 10004 rebuilds the header.
     */
    override fun onResultReceived(requestCode: Int, data: Intent?) {
        Analytics()
        val analyticsBuilder = Analytics.AnalyticsBuilder()
        val webEULAResult = data?.getParcelableExtra<CCActionResult>("com.pritario.nlt.extra.CC_FLOW_RESULT")
        var actionFlow = data?.getParcelableExtra<CCActionParams>("com.pritario.nlt.extra.CC_ACTION_PARAM")
        var hashtags = CC_ACTION_FLOW_HASH_TAGS
        webEULAResult?.let {
            val resultCode = it.resultCode.toString()
            analyticsBuilder.attributes["cc_browser_exit_reason"] = resultCode
            val detailCode = it.detailCode
            analyticsBuilder.attributes["result_detail_code"] = detailCode
        }
        actionFlow?.let {
            hashtags += " #${it.action}"
        }

        Analytics.instance.trackEvent("onboard paywall:terminated", mapOf("hashtags" to hashtags))
        if (requestCode == 10004) {
            setupPaywallHeader()
        }
    }

    override fun observeLicenseState() {
        // The parent handling runs first; the finish UX log and analytics event follow it.
        super.observeLicenseState()

        UxEventLogger().log("ux:fresh_install_paywall_finished")

        Analytics.instance.trackEvent("onboard paywall finished", mapOf("hashtags" to FRESH_INSTALL_HASHTAGS))
    }

    /**
     * The agreement text is rebuilt and any earlier fetch-error message is hidden before the new
     * state is rendered.
     */
    override fun onOfferingStateChanged(offeringState: OfferingState) {
        // Always setup eula view
        setupEulaText()
        (findCachedView(R.id.tv_product_details_fetching_error_msg) as TextView).visibility = View.GONE

        when (offeringState) {
            is OfferingState.SingleOffer -> {
                // A single offer is shown only when both price and subscription period are
                // non-empty. Otherwise nothing in this branch runs, and the button keeps its
                // earlier state.
                if ((offeringState.product.price.isNotEmpty()) && (offeringState.product.subscriptionPeriod.isNotEmpty())) {
                    (findCachedView(R.id.btn_select_purchase) as Button).visibility = View.VISIBLE
                    (findCachedView(R.id.btn_select_purchase) as Button).setText(R.string.license_multiple_purchase_subscribe_now)

                    val offer = offeringState.product
                    (findCachedView(R.id.tv_product_pricing) as TextView).visibility = View.VISIBLE
                    with(findCachedView(R.id.tv_product_pricing) as TextView) {
                        val paywallProductPricePhrase: Int = viewModel.getPricePhrase(offer.offerType)
                        // The phrase resource depends on the offer type. Its placeholders must
                        // take, in order, the formatted period, the free-trial period and the
                        // price.
                        val pricePhrase = getString(
                            paywallProductPricePhrase,
                            viewModel.formatSubscriptionPeriod(requireContext(), offer.subscriptionPeriod),
                            offer.freeTrialPeriod,
                            offer.price
                        )
                        // The mode-taking fromHtml exists from API 24 (N). Older devices use the
                        // deprecated one-argument form.
                        val pricingText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(pricePhrase, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(pricePhrase)
                        }
                        setText(pricingText, TextView.BufferType.SPANNABLE)
                    }

                    Analytics()
                    Analytics.AnalyticsBuilder().apply {
                        attributes["hashtags"] = FRESH_INSTALL_HASHTAGS + " #SingleOffer"
                        attributes["products_offered"] = offer.productId
                    }.logEvent("onboard paywall:displayed")

                    (findCachedView(R.id.btn_select_purchase) as Button).setOnClickListener {
                        Analytics()
                        Analytics.AnalyticsBuilder().apply {
                            attributes["hashtags"] = FRESH_INSTALL_HASHTAGS + " #SingleOffer"
                            attributes["products_offered"] = offer.productId
                        }.logEvent("onboard paywall:subscribe")

                        // The purchase uses request code 10001 and carries the same single-offer
                        // tags as the analytics events.
                        startGooglePurchase(
                            offer,
                            10001,
                            "#GPPurchase $FRESH_INSTALL_HASHTAGS #SingleOffer"
                        )
                    }
                }
            }

            is OfferingState.MultipleOffers -> {
                val productList: List<Product> = offeringState.products

                // If any product lacks a price or a subscription period, do not display the CTA button.
                if (productList.any { it.price.isNullOrEmpty() || it.subscriptionPeriod.isNullOrEmpty() }) {
                    (findCachedView(R.id.btn_select_purchase) as Button).visibility = View.GONE
                    // This return leaves onOfferingStateChanged entirely, so the header, analytics
                    // and click listener are skipped. Example: two products where one has no price
                    // means the button is hidden and nothing else changes.
                    return
                }

                with(requireView().findViewById<TextView>(R.id.btn_select_purchase)) {
                    // A blank remote label falls back to the bundled "choose your plan" string.
                    val btnTxt = FirebaseRemoteConfigFetcher.getInstance().getString("onboarding_multioffer_cta_txt")
                    if (btnTxt.isEmpty()) {
                        setText(R.string.license_paywall_button_title_choose_your_plan)
                    } else {
                        setText(btnTxt)
                    }
                    // Text and background colors come from remote config keys through
                    // useColorConfigInstance.
                    FirebaseRemoteConfigFetcher.getInstance().useColorConfigInstance("onboarding_multioffer_cta_txt_color") {
                        setTextColor(it)
                    }
                    FirebaseRemoteConfigFetcher.getInstance().useColorConfigInstance("onboarding_multioffer_cta_bg_color") {
                        setBackgroundColor(it)
                    }
                    visibility = View.VISIBLE
                }

                // Update header title and subtitle
                if (!isHeaderTextEmpty()) {
                    // The remote title is applied only when config has a header title, i.e. when
                    // setupPaywallHeader already set up this switcher.
                    with(FirebaseRemoteConfigFetcher.getInstance()) {
                        val headerTitle = getString("onboarding_multioffer_header_title_txt")
                        with(requireView().findViewById<TextSwitcher>(R.id.paywallheader_text_header_switcher)) {
                            if (headerTitle.isNotEmpty()) {
                                setText(HtmlCompat.fromHtml(headerTitle, HtmlCompat.FROM_HTML_MODE_COMPACT))
                            }
                            // TextSwitcher.setText writes into the next child and shows it, so
                            // currentView here is the view holding the new text. If the remote
                            // title is empty, the color goes to the text already shown.
                            useColorConfigInstance("onboarding_multioffer_header_title_color") {
                                (currentView as TextView).setTextColor(it)
                            }
                        }
                    }
                }

                if (!isDetailsTextEmpty()) {
                    with(FirebaseRemoteConfigFetcher.getInstance()) {
                        val detailsTxt = getString("onboarding_multioffer_header_subtitle_txt")
                        with(requireView().findViewById<TextSwitcher>(R.id.paywallheader_text_details_switcher)) {
                            // The remote subtitle is HTML, parsed in compact mode. An empty value
                            // leaves the config subtitle in place.
                            if (detailsTxt.isNotEmpty()) {
                                val subTitleStr = HtmlCompat.fromHtml(detailsTxt, HtmlCompat.FROM_HTML_MODE_COMPACT)

                                setText(subTitleStr)
                            }

                            useColorConfigInstance("onboarding_multioffer_header_subtitle_color") {
                                (currentView as TextView).setTextColor(it)
                            }
                        }
                    }
                }

                Analytics.instance.trackEvent("onboarding_multi_products_received", emptyMap())

                // Show options if multiple products received back
                Analytics()
                // products_offered joins the ids, e.g. "monthly, yearly".
                Analytics.AnalyticsBuilder().apply {
                    attributes["hashtags"] = FRESH_INSTALL_HASHTAGS + " #MultipleOffer"
                    attributes["products_offered"] = productList.joinToString(", ") { it.productId }
                }.logEvent("onboard paywall:displayed")

                (findCachedView(R.id.btn_select_purchase) as Button).setOnClickListener {
                    Analytics()
                    Analytics.AnalyticsBuilder().apply {
                        attributes["hashtags"] = FRESH_INSTALL_HASHTAGS + " #MultipleOffer"
                        attributes["products_offered"] = productList.joinToString(", ") { it.productId }
                    }.logEvent("onboard paywall:choose plan")

                    AppsFlyerAnalytics().trackEvent("onboard_paywall_choose_plan", emptyMap())

                    // The list is wrapped in an ArrayList for bundleOf. The destination receives
                    // it together with the multiple-offer tags.
                    with(findNavController()) {
                        navigate(
                            R.id.license_purchase_options_fragment,
                            bundleOf(
                                "arg_product_list" to ArrayList(productList),
                                "arg_hash_tags" to FRESH_INSTALL_HASHTAGS + " #MultipleOffer"
                            ),
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // The error is tracked first, and then the plan button becomes a retry.
        trackError(errorInfo, "#Onboard #PayWall #FreshInstall #Error", "onboard paywall:error")

        with(findCachedView(R.id.btn_select_purchase) as Button) {
            setText(R.string.license_product_details_try_again_btn)
            visibility = View.VISIBLE
            // Retry calls observeViewState again. A later offering state hides the error message
            // shown below.
            this.setOnClickListener {
                observeViewState()
            }
        }
        (findCachedView(R.id.tv_product_details_fetching_error_msg) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.tv_product_pricing) as TextView).visibility = View.GONE
    }

    /**
     * Maps a view id to a found view. It is created lazily and set to null in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private fun findCachedView(id: Int): View? {
        val cache = viewCache ?: hashMapOf<Int, View?>().also {
            viewCache = it
        }
        // Only a non-null entry is returned. An id stored as null is looked up again on the next
        // call.
        cache[id]?.also {
            return it
        }

        // With no view there is nothing to search; the method returns null and caches nothing.
        val rootView = view ?: return null

        val foundView: View? = rootView.findViewById(id)
        cache[id] = foundView

        return foundView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops a recreated view hierarchy from getting views of the destroyed
        // one.
        viewCache = null
    }
}
