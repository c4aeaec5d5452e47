/*
 * Shows a promo page offering a home-screen shortcut for safe search and greys out its button once
 * used. onViewCreated fills the base page and installs a click handler that adds the shortcut
 * through ShortcutHelper and records an analytics event. It then disables the button at once if
 * the preferences already report the shortcut as added.
 */
package com.pritario.feature.safesearch

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.lanretro.symlog.Logger

class ShortcutPromoFragment : PromoBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set header text
        val textHeader = resources.getString(R.string.promo_header_shortcut)
        setHeader(textHeader)

        // set description text
        val textDesc = resources.getString(R.string.promo_content_shortcut)
        setSubtitle(textDesc)

        val img = ContextCompat.getDrawable(view.context, R.drawable.ic_safesearch_promo)!!
        setImage(img)

        // set button text
        val btnText = resources.getString(R.string.promo_button_shortcut)
        setPrimaryButtonLabel(btnText)

        view.findViewById<PageSpec2>(R.id.promoBaseWidget).setPrimaryButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                disablePrimaryButton(view)

                ShortcutHelper().addShortcut(view.context)

                // Only below Android 8.0 (API 26) does the fragment show its own confirmation
                // toast; on newer versions no toast is shown here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(
                        context, R.string.toast_add_shortcut, Toast
                            .LENGTH_LONG
                    ).show()
                }
                Analytics.instance.trackEvent(
                    "internetsecurity:safesearch:promo:add shortcut clicked")
            }
        })

        // Disable the button if the shortcut is already added
        val safeSearch = SafeSearchProvider.getSafeSearch(view.context)
        // Null when the provider or its preferences are missing; the assertion below then throws,
        // so both must exist when the view is created.
        val isShortcutAdd = safeSearch?.safeSearchPreferences?.getShortcutAdd()

        if (isShortcutAdd!!) {
            Logger.log("ShortcutPromoFragment", "Shortcut is already added, change click event and color of Button")
            disablePrimaryButton(view)
        }
    }

    /**
     * Same greying as the browser promo: the clickable flag is cleared and the inactive colour
     * set, with no path in this fragment that restores it.
     */
    fun disablePrimaryButton(view: View) {
        val primaryButton = view.findViewById<TextView>(R.id.primary_btn)
        primaryButton.isClickable = false
        primaryButton.setTextColor(MaterialColors.getColor(view, R.attr.colorInactive))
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
