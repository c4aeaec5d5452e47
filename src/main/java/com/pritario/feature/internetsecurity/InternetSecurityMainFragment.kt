/*
 * Shows the Safe Web screen and connects it to the internet-security and safe-search features
 * obtained from FeatureHelper. onCreateView inflates the layout, observes web-protection status,
 * turns on the options menu and adds the browser list child fragment under a tag. onViewCreated
 * attaches the entitlement and setup observers (each given this fragment), wires the safe-search
 * card click and sends a screen_view analytics event. onResume refreshes protection status and,
 * only while the first-run flag in shared preferences is unset, sets it and requests any missing
 * permissions. The gear menu item navigates to the settings destination.
 */
package com.pritario.feature.internetsecurity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.card.MaterialCardView
import com.pritario.feature.internetsecurity.webprotection.BrowserItemsFragment
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import shared.core.feature.internetsecurity.FeatureSetupObserver
import shared.core.feature.internetsecurity.ProtectionStatusObserver
import shared.core.feature.internetsecurity.SafeSearchEntitlementObserver
import shared.core.feature.internetsecurity.SafeSearchSetupObserver
import shared.core.feature.internetsecurity.SafeSearchSetupStatusObserver
import com.lanretro.symlog.Logger

/** Fragment to display Safe Web UI. */
class InternetSecurityMainFragment() : Fragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var mRootView: View
    private val permissionHelper = FeatureAvailabilityChecker()
    /**
     * Null until the first card click; kept so a later click can detach it before registering
     * another.
     */
    private var safeSearchSetupObserver: SafeSearchSetupObserver? = null

    /**
     * Reads the first-run flag that onResume writes; a missing key yields false, so a fresh
     * install counts as not shown.
     */
    fun isFtuxShown(): Boolean {
        val keysIS: String = "InternetSecurityFtux"
        val sharedPreference: SharedPreferences = FeatureHelper.getSharedPreferences(
            requireContext(),
            "InternetSecuritySharedPref"
        )
        return sharedPreference.getBoolean(keysIS, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The card's id is looked up from the current view and compared with the clicked
            // view's id; any other view falls through with no action.
            requireView().findViewById<MaterialCardView>(R.id.safe_search_entry_card_view).id -> {
                // A fresh SafeSearchSetupObserver is registered on each click, replacing the one
                // registered by the previous click.
                val setup = FeatureHelper.getSafeSearch(requireContext())?.setup
                safeSearchSetupObserver?.let { setup?.removeObserver(it) }
                safeSearchSetupObserver = SafeSearchSetupObserver(view)
                // Bound to viewLifecycleOwner, so the observer is also dropped when the view is
                // destroyed; if safe search or its setup is null nothing is observed.
                setup?.observe(
                    viewLifecycleOwner, safeSearchSetupObserver!!
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.safesearch_setting_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(R.layout.fragment_internetsecurity_main, container, false)

        // Status observer is tied to the view lifecycle, so it stops when the view goes away and
        // is re-added on the next onCreateView.
        FeatureHelper.getInternetSecurityFeature(requireContext())
            ?.webProtection?.featureStatusLiveData?.observe(
                viewLifecycleOwner, ProtectionStatusObserver(this)
            )

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

        // After recreation the child fragment manager restores the existing child, so the tag
        // check keeps a second browser list from being added.
        if (childFragmentManager.findFragmentByTag("browser_list_fragment") == null) {

            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.browser_list_fragment_container, BrowserItemsFragment().apply {
                        arguments = Bundle()
                    }, "browser_list_fragment"
                )
                .commit()
        } else Logger.debug(
            "InternetSecMainFrag",
            "Browser list fragment already present. Not creating a new one."
        )

        return mRootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.setting_gear_icon) {
            // Passes featureId "internet_security" to the settings destination; returning true
            // marks the gear click as handled.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_global_settings,
                bundleOf("featureId" to "internet_security")
            )
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Asks web protection to refresh its status on every resume, not only the first.
        var webProtection = FeatureHelper.getInternetSecurityFeature(requireContext())
        webProtection?.webProtection?.refreshFeatureStatus()

        if (!isFtuxShown()) {

            // The flag is written before permissions are requested, so the request happens on the
            // first resume only, whatever the user answers.
            FeatureHelper.getSharedPreferences(
                requireContext(),
                "InternetSecuritySharedPref"
            ).edit().putBoolean("InternetSecurityFtux", true).apply()

            // Permissions are requested only when the missing list is non-empty; the navigation
            // action id is handed to the request as given.
            var permissionsList = permissionHelper.getMissingPermissions(requireContext())

            if (permissionsList.isNotEmpty()) {
                val permissionArray = permissionsList.toTypedArray()
                permissionHelper.requestPermissions(
                    this, permissionArray, true, R.id.action_permission_to_internetsecuritymainfragment
                )
            }
        }
        else if(isFtuxShown())        {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.debug("InternetSecMainFrag", "Main fragment view created")

        // Safe-search entitlement, safe-search setup and feature setup are each observed for the
        // view's lifetime.
        FeatureHelper.getSafeSearch(requireContext())
            ?.entitlement?.observe(viewLifecycleOwner, SafeSearchEntitlementObserver(this))

        FeatureHelper.getSafeSearch(requireContext())
            ?.setup?.observe(viewLifecycleOwner, SafeSearchSetupStatusObserver(this))

        FeatureHelper.getInternetSecurityFeature(requireContext())
            ?.setup?.observe(viewLifecycleOwner, FeatureSetupObserver(this))

        requireView().findViewById<MaterialCardView>(
            R.id.safe_search_entry_card_view
        ).setOnClickListener(this)


        val analytics = Analytics.instance
        // Value is read once and may still be null; null or any status other than those listed
        // falls to the Disabled tag, e.g. 3 gives Enabled, null gives Disabled.
        val protectionStatus = FeatureHelper.getInternetSecurityFeature(requireContext())
            ?.webProtection?.featureStatusLiveData?.value
        // Statuses 0 and 3 are reported as enabled
        val hashTag = if (protectionStatus == 0 || protectionStatus == 3)
            "#InternetSecurirty #SafeWeb #Enabled"
        else "#InternetSecurirty #SafeWeb #Disabled"

        // One screen_view event per view creation, so returning to the screen from the back stack
        // sends another.
        analytics.trackEvent("screen_view", mapOf("screen_name" to "internet security:safeweb",
            "screen_class" to "InternetSecurityMainFragment",
            "hashtags" to hashTag)
        )
    }
}
