package com.pritario.feature.safesearch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touches on the query box: the right icon clears the text, the left icon leaves the screen,
 * anywhere else starts editing.
 */
class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP || view !is TextView) {
            return false
        }
        val drawables = view.compoundDrawables
        val padding = view.compoundDrawablePadding * 2
        val right = drawables[2]
        if (right != null && event.rawX >= view.right - right.bounds.width() - padding) {
            view.text = ""
            fragment.showKeyboard()
            return true
        }
        val left = drawables[0]
        if (left != null && event.x <= left.bounds.width() + padding) {
            fragment.hideKeyboard()
            fragment.activity?.finish()
            return true
        }
        view.isCursorVisible = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        fragment.showKeyboard()
        return false
    }
}
