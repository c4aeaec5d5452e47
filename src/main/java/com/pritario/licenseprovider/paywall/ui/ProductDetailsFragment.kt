/*
 * Builds one paywall offer card from the product and feature list in its arguments. onViewCreated
 * fills in the name, device count and price text, wires the subscribe button to a
 * SubscribeClickListener, and on first creation adds child fragments for the supported-device
 * count and for each included and excluded feature. newInstance must set the arguments before the
 * fragment is attached, because product and allIncludedFeatures are read from them with non-null
 * assertions. Each view creation also sends two analytics events, bumps a counter kept in shared
 * preferences, and restyles the subscribe button from remote config values.
 */
package com.pritario.licenseprovider.paywall.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPoint
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import core.common.analytics.attribution.AppsFlyerKeys
import com.pritario.appsdk.TimedActivity
import core.common.license.paywall.ui.ExcludedFeatureComparator
import core.common.license.paywall.ui.IncludedFeatureComparator
import core.common.license.paywall.ui.SubscribeClickListener
import shared.android.ui.extensions.createFeatureFragment
import com.lanretro.symlog.Logger

/**
 * This fragment shows the details of a product, like name, price, number of devices.
 */
internal class ProductDetailsFragment : PaywallFragment() {

    /**
     * The Product passed to this fragment
     */
    private lateinit var product: Product

    /**
     * List of all the features which are being shown
     */
    private lateinit var allIncludedFeatures: List<String>


    companion object {
        // Tag passed to Logger when the remote config colors fail to parse.
        private const val TAG = "ProductDetailsFragment"
        // Bundle key shared by newInstance and onViewCreated; if the two ever differ,
        // getStringArrayList returns null and the non-null assertion throws.
        private const val ALL_INCLUDED_FEATURE_LIST = "bundle.extra.allIncludedfeatureList"

        /**
         * Written from its caller: the card of [product] among the features of every
         * offer ([allIncludedFeatures]); [hashTags] go with its purchase's events.
         */
        fun newInstance(product: Product, allIncludedFeatures: ArrayList<String>, hashTags: String?) =
            ProductDetailsFragment().apply {
                // The hash tags are stored under their key here but are not read back anywhere in
                // this class.
                arguments = Bundle().apply {
                    putParcelable("bundle.extra.product", product)
                    putStringArrayList(ALL_INCLUDED_FEATURE_LIST, allIncludedFeatures)
                    putString("bundle.extra.hash_tags", hashTags)
                }
            }
    }


    /**
     * Inflates without attaching to the container, since the fragment manager does the attaching.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.license_fragment_product_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the host's timer only on first creation, so a recreation after a configuration
        // change does not start it again.
        if (savedInstanceState == null) {
            val host =requireActivity()
            if (host is TimedActivity) {
                host.startTimer()
            }
        }

        // Read again on every view creation, including after recreation, so the lateinit fields
        // are set before any code below uses them.
        product = requireArguments().getParcelable("bundle.extra.product")!!
        allIncludedFeatures = requireArguments().getStringArrayList(ALL_INCLUDED_FEATURE_LIST)!!

        // The best-value label is shown only when the merchandizing config flags it; otherwise it
        // keeps the visibility the layout gives it.
        if(product.merchandizingConfig.bestValue) {
            view.findViewById<TextView>(R.id.bestValue)?.let {
                it.visibility = View.VISIBLE

                it.text = getString(R.string.license_multiple_purchase_best_value)
            }
        }
        view.findViewById<TextView>(R.id.product_name)?.text =
            viewModel.formatProductName(requireContext(), product.productName)

        val deviceCount = product.seatLimit
        // The seat limit both picks the plural form and fills its placeholder, so a limit of 1 can
        // select a singular wording while 5 selects the plural one.
        val devices = resources.getQuantityString(
            R.plurals.license_multiple_purchase_device,
            deviceCount, deviceCount
        )

        view.findViewById<TextView>(R.id.number_of_devices)?.text = devices

        val productPriceTextView: TextView? = view.findViewById(R.id.product_price)
        // With no introductory price, the trial text is used when a free trial period is set (its
        // string must parse as an integer, e.g. "7"), else the plain price text. With an
        // introductory price, the monthly text is used only when the period is exactly "P1M" and
        // the yearly text for any other period, both showing the intro price and then the regular
        // price.
        if (product.introductoryPrice.isEmpty()) {
            if (product.freeTrialPeriod.isNotEmpty()) {
                val freeTrial = product.freeTrialPeriod.toInt()
                productPriceTextView?.text = getString(R.string.license_multiple_purchase_product_price,
                    product.price, freeTrial)
            } else {
                productPriceTextView?.text = getString(R.string.license_multiple_purchase_product_price_without_trial, product.price)
            }
        } else {
            var intro = R.string.license_multiple_purchase_product_introductory_price_year
            if (product.introductoryPricePeriod == "P1M") {
                intro = R.string.license_multiple_purchase_product_introductory_price_month
            }
            productPriceTextView?.text = getString(intro, product.introductoryPrice, product.price)
        }

        view.findViewById<Button>(R.id.button_subscribe_now)?.setOnClickListener(
            SubscribeClickListener(this)
        )

        // Children are added only on first creation; after recreation the child fragment manager
        // restores them itself, and adding them again would duplicate them.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            // Add the x of y devices supported by this paywall
            val fragment = SupportedDevicesFragment()
            val args = Bundle()
            args.putInt("bundle.extra.supported_device_count", product.seatLimit)
            fragment.arguments = args

            // Added first in the same transaction, so the device count sits above the feature
            // fragments in the container.
            add(R.id.included_excluded_feature_list, fragment, null)

            // Add all included and excluded features in specific order
            val app = requireContext().applicationContext as App
            // Step 1: Get included features from current product
            val currentProductIncludedFeatures = product.merchandizingConfig.includedFeatures?.map {
                // Only the trimmed text before the first ":" is kept as the feature id, so an
                // entry "abc : label" becomes "abc".
                it.split(":")[0].trim()
            }
            // Step 2: Get all the features from global list of features whose are included in current product
            val filteredFeaturesOfIncludedList = app.features.filter {
                (currentProductIncludedFeatures?.contains(it.featureId) ?: false)
            }
            // Step 3: Get all included entry points
            val includedEntryPointList = mutableListOf<EntryPoint>()
            // Collects only "IncludedFeature" entry points of features this product includes; a
            // null includedFeatures list matches no feature.
            filteredFeaturesOfIncludedList.forEach {
                includedEntryPointList.addAll(it.entryPoints.filter { entryPoint: EntryPoint ->
                    entryPoint.purpose == "IncludedFeature"
                })
            }
            // Step 4: Sort the included entry points and take their names
            val sortedIncludedEntryPoints = includedEntryPointList.sortedWith(IncludedFeatureComparator()).run {
                // Each fragmentName serves in step 9 both as the key for createFeatureFragment and
                // as the fragment tag.
                map { it.fragmentName }
            }
            // Step 5: Get all the remaining features from the list of all features which are not present in current product included list
            val allFeaturesName = allIncludedFeatures.map { it.split(":")[0].trim() }
            // List subtraction drops every occurrence of each included id, so with all features
            // [a, b, c] and product features [a] the remaining ids are [b, c]; with a null
            // included list all ids remain.
            val remainingFeaturesNames = allFeaturesName - (currentProductIncludedFeatures ?: emptyList())
            //Step 6: Filter list from the list of all features
            val filteredExcludedList = app.features.filter {
                (remainingFeaturesNames.contains(it.featureId))
            }
            // Step 7: get all the excluded entry points from all remaining features
            val excludedEntryPointList = mutableListOf<EntryPoint>()
            // Same collection as step 3, but for "ExcludedFeature" entry points of the features
            // this product lacks.
            filteredExcludedList.forEach {
                excludedEntryPointList.addAll(it.entryPoints.filter { entryPoint: EntryPoint ->
                    entryPoint.purpose == "ExcludedFeature"
                })
            }
            // Step 8: Sort the excluded entry points and take their names
            val sortedExcludedEntryPoints = excludedEntryPointList.sortedWith(ExcludedFeatureComparator()).run {
                map { it.fragmentName }
            }
            //step 9: Add the fragments of all entry points one by one, included ones first
            (sortedIncludedEntryPoints + sortedExcludedEntryPoints).forEach { entryPointName ->
                add(R.id.included_excluded_feature_list,
                    childFragmentManager.createFeatureFragment(
                        entryPointName
                    ),
                    entryPointName
                )
            }
            // The commit is asynchronous, so the child fragments are attached after onViewCreated
            // returns.
            commit()
        }

        // Sent on every view creation, including recreation, unlike the child fragments above.
        Analytics.instance.trackEvent("onboarding_offer_cards_shown", emptyMap())

        //Analytics event
        with(requireContext()){
            // The counter defaults to 1 when unset, is sent with the event and then stored
            // incremented, so the first view reports 1 and the next reports 2, also across app
            // launches; apply writes the new value in the background.
            val sharePref = getSharedPreferences("license_fb_event_preference_name", Context.MODE_PRIVATE)
            var eventCount = sharePref.getInt("license_p55_event_count_key",1)
            var map :MutableMap<String,String> = mutableMapOf()
            map.put("dev_key",AppsFlyerKeys().devKey())
            map.put("af_id",AppsFlyerKeys().appsFlyerId(this))
            map.put("event_count",eventCount.toString())
            map.put("item_id",product.productId)
            map.put("item_name",product.productName)
            Analytics.instance.trackEvent("p55:paywall:af:view item",map)
            eventCount++
            sharePref.edit().putInt("license_p55_event_count_key", eventCount).apply()
        }

        //-- Remote Config
        val remoteConfig = FirebaseRemoteConfigFetcher.getInstance()
        // This is the same button that received the subscribe listener above; only its label and
        // colors change here.
        val ctaButton = view.findViewById<Button>(R.id.button_subscribe_now)

        val txtString = remoteConfig.getString("onboarding_offer_cards_cta_txt")
        // A blank remote value keeps the label from the layout.
        if (txtString.isNotBlank())
            ctaButton?.text = txtString
        val txtColorString = remoteConfig.getString("onboarding_offer_cards_cta_txt_color")
        val bgColorString = remoteConfig.getString("onboarding_offer_cards_cta_bg_color")
        // Color.parseColor throws IllegalArgumentException for an unrecognised string. If the text
        // color fails, the background color is never tried; if only the background fails, the new
        // text color stays applied.
        try {
            if (txtColorString.isNotBlank())
                ctaButton?.setTextColor(Color.parseColor(txtColorString))
            if (bgColorString.isNotBlank())
                ctaButton?.setBackgroundColor(Color.parseColor(bgColorString))
        } catch (e:IllegalArgumentException) {
            Logger.warning(TAG,"Failed to load color from remote config, txtString[$txtColorString], bgString[$bgColorString]")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {

    }

}
