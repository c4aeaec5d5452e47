/*
 * Draws each emitted popup content into a PopUpViewSpec2: title, warning header colour, caution
 * icon, description and buttons. Null content dismisses the owning fragment. Horizontal buttons
 * win over vertical ones. Each button's click listener gets the button data and this observer.
 */
package com.pritario.feature.licensing.prompt

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.color.MaterialColors
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

class PopupContentObserver<T>(
    private val spec: PopUpViewSpec2,
    private val fragment: ExpiringPopupFragment
) : Observer<T> {

    override fun onChanged(content: T) {
        // The cast is unchecked, so emitting anything other than ExpiringPopupViewModel.Content
        // would throw ClassCastException.
        val content = content as ExpiringPopupViewModel.Content?
        if (content == null) {
            Logger.warn("ExpiringPopup", "Dismiss expiring popup due to null content!")
            fragment.dismiss()
            return
        }
        spec.setTitle(content.title)
        // colorWarning is resolved from the spec's theme. MaterialColors.getColor throws if that
        // theme does not define the attribute.
        spec.setHeaderBackgroudColor(
            MaterialColors.getColor(spec, R.attr.colorWarning)
        )
        val drawable = ContextCompat.getDrawable(
            fragment.requireContext(),
            R.drawable.license_ic_caution
        )
        // The icon is set only when the drawable resolves, otherwise the previous icon is kept.
        drawable?.let { spec.setTitleIcon(it) }

        spec.setDescription(content.description)

        // When both button lists are empty, neither branch runs, and buttons keep whatever
        // visibility they already had.
        when {
            content.horizontalButtons.isNotEmpty() -> {
                // hide V_BUTTON*, then set up H_BUTTON1 and H_BUTTON2
                listOf(ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3).forEach {
                    spec.setButtonVisibility(it, View.GONE)
                }
                // zip stops at the shorter list. Three horizontal items show only two buttons, and
                // a single item leaves H_BUTTON2 untouched.
                listOf(ButtonType.H_BUTTON1, ButtonType.H_BUTTON2).zip(content.horizontalButtons).forEach { (buttonType, buttonData) ->
                    spec.setButtonVisibility(buttonType, View.VISIBLE)
                    spec.setButtonTitle(buttonType, buttonData.title)
                    spec.setButtonOnClickListener(buttonType, HorizontalButtonListener(buttonData, this))
                }
            }
            content.verticalButtons.isNotEmpty() -> {
                // hide H_BUTTON*, then set up V_BUTTON*
                listOf(ButtonType.H_BUTTON1, ButtonType.H_BUTTON2).forEach {
                    spec.setButtonVisibility(it, View.GONE)
                }
                // Likewise, a fourth vertical item is dropped, and with fewer than three items the
                // unused V buttons keep their earlier state.
                listOf(ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3).zip(content.verticalButtons).forEach { (buttonType, buttonData) ->
                    spec.setButtonVisibility(buttonType, View.VISIBLE)
                    spec.setButtonTitle(buttonType, buttonData.title)
                    spec.setButtonOnClickListener(buttonType, VerticalButtonListener(buttonData, this))
                }
            }
        }
    }
}
