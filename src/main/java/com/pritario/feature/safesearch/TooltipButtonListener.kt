package com.pritario.feature.safesearch

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The button of a settings tooltip popup: closes the popup.
 */
class TooltipButtonListener(private val popup: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
