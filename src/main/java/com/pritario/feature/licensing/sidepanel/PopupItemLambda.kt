/*
 * Builds one popup menu row per call and appends it to linearLayout, so rows appear in the order
 * of the calls. Theme attributes are resolved through PopupResolveAttribute, and padding comes
 * from dimension resources. A click listener is attached only when an action is given, and that
 * listener closes popupWindow before running the action on fragment.
 */
package com.pritario.feature.licensing.sidepanel

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

/**
 * Adds a text item with the given text appearance attribute to the popup menu;
 * clicking it dismisses the popup and runs the optional action.
 */
class PopupItemLambda(
    val fragment: LicensingFragment,
    val resolveAttribute: PopupResolveAttribute,
    val popupView: View,
    val popupWindow: PopupWindow,
    val linearLayout: LinearLayout,
) : (String, Int, (Fragment.() -> Unit)?) -> Unit {

    override fun invoke(text: String, attrResId: Int, onClick: (Fragment.() -> Unit)?) {
        val outValue = TypedValue()
        val appearance = TypedValue()
        // Resolves the theme's selectable background, which is set at the end so the row shows
        // touch feedback.
        resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue
        )
        // Only the resolved resourceId of attrResId is used, as the style passed to
        // setTextAppearance.
        resolveAttribute(attrResId, appearance)
        // getDimension returns pixels as a float, and the toInt calls below truncate it, so 16.8
        // becomes 16.
        val horizontalPadding =
            fragment.requireContext().resources.getDimension(
                R.dimen.license_profile_contextual_menu_item_padding_left_right
            )
        val verticalPadding =
            fragment.requireContext().resources.getDimension(
                R.dimen.license_profile_contextual_menu_item_padding_top_bottom
            )
        val item = TextView(popupView.context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            setText(text)
            setTextAppearance(appearance.resourceId)
            // Set after setTextAppearance so that this color replaces any color from the
            // appearance style.
            setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurface))
            setPadding(
                horizontalPadding.toInt(),
                verticalPadding.toInt(),
                horizontalPadding.toInt(),
                verticalPadding.toInt()
            )
            setBackgroundResource(outValue.resourceId)
            // With a null action no listener is set, so the row does not close the popup when
            // tapped.
            onClick?.let {
                setOnClickListener(
                    PopupItemClickListener(
                        onClick,
                        this@PopupItemLambda,
                        this
                    )
                )
            }
        }
        linearLayout.addView(item)
    }

}
