package com.pritario.feature.safesearch

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * OK button of the widget instructions: closes the dialog.
 */
class WidgetOkListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
