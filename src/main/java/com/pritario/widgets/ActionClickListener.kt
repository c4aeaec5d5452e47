/*
 * Forwards each click on CardSpec2's action button to the wrapped listener unchanged.
 */
package com.pritario.widgets

import android.view.View

class ActionClickListener(private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onClick(view)
    }
}
