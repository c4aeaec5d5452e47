/*
 * Shows a promo page that leads the user into browser setup for safe search and then lets them
 * enable it. The button label and the click branch both follow isBrowserSetupPending. A click
 * either starts the setup intent or confirms enabling, and in both branches sets
 * isTrySafeSearchEnabled. onResume later reads that flag to grey the button and show a single
 * toast, with enabledToastShown shared between the click handler and onResume.
 */
package com.pritario.feature.safesearch

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

class SetupBrowserPromoFragment : PromoBaseFragment() {

    /**
     * Set by both the click handler and onResume, so a toast already shown by a click is not
     * repeated on resume; it lives only as long as this fragment instance.
     */
    private var enabledToastShown = false

    override fun onResume() {
        super.onResume()

        // On returning from the setup screen, a flag already set by the click handler greys out
        // the button; the toast confirms it at most once per fragment.
        if (isBrowserSetupPending()) {
            val safeSearch = SafeSearchProvider.getSafeSearch(requireContext())

            // A null provider or null preferences counts as not enabled, so the button stays
            // active.
            if (safeSearch?.safeSearchPreferences?.isTrySafeSearchEnabled == true) {
                Logger.log("SetupBrowserPromoFragment", "Safe search permission setup is completed")

                disablePrimaryButton(requireView())
                if (!enabledToastShown) {
                    enabledToastShown = true
                    Toast.makeText(
                        context,
                        R.string.toast_safe_search_browser_enabled,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set header text
        val textHeader = resources.getString(R.string.promo_browser_setup_header)
        setHeader(textHeader)

        // set description text
        val textDesc = resources.getString(R.string.promo_browser_setup_content)
        setSubtitle(textDesc)

        val img = ContextCompat.getDrawable(view.context, R.drawable.ic_safesearch_promo)!!
        setImage(img)

        // set button text
        val btnText = if (isBrowserSetupPending()) {
            R.string.promo_browser_enable_button
        } else {
            R.string.promo_browser_setup_button
        }
        val btnLable = resources.getString(btnText)
        setPrimaryButtonLabel(btnLable)

        view.findViewById<PageSpec2>(R.id.promoBaseWidget).setPrimaryButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // When the check is false, the setup intent is started only if one is returned; a
                // null intent leaves the tap doing nothing except setting the flag below.
                if (!isBrowserSetupPending()) {
                    BrowserSettingsHelper().getSetupIntent(requireContext())?.also {
                        startActivity(it)
                    }
                } else {
                    disablePrimaryButton(view)
                    enabledToastShown = true
                    Toast.makeText(
                        context, R.string.toast_safe_search_browser_enabled, Toast
                            .LENGTH_LONG
                    ).show()
                }
                val safeSearch = SafeSearchProvider.getSafeSearch(view.context)
                // Reached on either branch, so after returning from setup, onResume can see the
                // request and confirm it once the check passes.
                safeSearch?.safeSearchPreferences?.isTrySafeSearchEnabled = true
            }
        })
    }

    /**
     * Finds the button under the given view, clears its clickable flag and applies the inactive
     * colour; nothing in this fragment sets either back.
     */
    fun disablePrimaryButton(view: View) {
        val primaryButton = view.findViewById<TextView>(R.id.primary_btn)
        primaryButton.isClickable = false
        primaryButton.setTextColor(MaterialColors.getColor(view, R.attr.colorInactive))
    }

    /**
     * True only when this app's own package holds the safe search permission and the browser
     * helper reports that no setup is required; both are queried afresh on each call.
     */
    fun isBrowserSetupPending(): Boolean {
        return SafeSearchProvider.isPermissionGranted(requireContext(), requireContext().applicationContext.packageName) &&
                !BrowserSettingsHelper().isSetupRequired(requireContext())
    }

    override fun onPromoViewDestroyed() {
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
