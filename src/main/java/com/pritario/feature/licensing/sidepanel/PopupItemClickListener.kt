/*
 * Handles a click on a popup menu row by first dismissing the owner's popup window and then
 * running the row's action with the owner's fragment as receiver.
 */
package com.pritario.feature.licensing.sidepanel

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

class PopupItemClickListener(
    val onClick: Fragment.() -> Unit,
    val owner: PopupItemLambda, item: TextView) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.popupWindow.dismiss()
        onClick.invoke(owner.fragment)
    }
}
