/*
 * Fills the shared promo page with the search bar's header, subtitle, image and button labels
 * taken from resources. The primary button restores the search-bar notification, turns on
 * isSearchBarEnabled in the SafeSearch preferences, shows a toast and records an analytics event.
 * After a click, or at view creation when the preference is already on, the primary button is made
 * unclickable and greyed out.
 */
package com.pritario.feature.safesearch

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.pritario.analytics.Analytics
import com.google.android.material.color.MaterialColors
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

/**
 * Fragment to handle promo for searchbar
 */
class SearchbarPromoFragment : PromoBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val promoHeader = resources.getString(R.string.promo_header_searchbar)
        setHeader(promoHeader)
        val promoContent = resources.getString(R.string.promo_content_searchbar)
        setSubtitle(promoContent)

        setImage(ContextCompat.getDrawable(view.context, R.drawable.ic_safesearch_promo)!!)
        val promoPrimaryButton = resources.getString(R.string.promo_button_searchbar)
        setPrimaryButtonLabel(promoPrimaryButton)

        val promoSecondaryButton = resources.getString(R.string.promo_secondary_button_searchbar)
        // The secondary label is set directly on the PageSpec2 widget, since only the primary
        // label has a setter here.
        requireView().findViewById<PageSpec2>(R.id.promoBaseWidget).setSecondaryButtonText(promoSecondaryButton)

        view.findViewById<PageSpec2>(R.id.promoBaseWidget).setPrimaryButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The button is disabled first, so the click cannot be repeated while the
                // notification and preference are being updated.
                disablePrimaryButton(view)
                SearchbarNotifier().restoreNotification(view.context)
                SafeSearchProvider.getSafeSearch(view.context)?.safeSearchPreferences?.isSearchBarEnabled = true

                Toast.makeText(context, R.string.toast_add_searchbar, Toast.LENGTH_LONG).show()
                Analytics.instance.trackEvent("internetsecurity:safesearch:promo:add search bar clicked")
            }
        })

        // Needs getSafeSearch to return an instance with preferences; a null anywhere in that
        // chain throws when !! runs.
        val isSearchbarEnabled = (SafeSearchProvider.getSafeSearch(view.context)?.safeSearchPreferences?.isSearchBarEnabled)!!
        if (isSearchbarEnabled) {
            Logger.debug("SearchbarPromoFragment", "Searchbar is added, change click event and color of Button")
            disablePrimaryButton(view)
        }
    }

    private fun disablePrimaryButton(view: View) {
        // Greying uses the theme's colorInactive attribute resolved against the given view, not a
        // fixed color.
        val primaryButton = view.findViewById<TextView>(R.id.primary_btn)
        primaryButton.isClickable = false
        primaryButton.setTextColor(MaterialColors.getColor(view, R.attr.colorInactive))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPromoViewDestroyed() {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
