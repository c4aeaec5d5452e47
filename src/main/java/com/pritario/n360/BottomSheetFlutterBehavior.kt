package com.pritario.n360

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

class BottomSheetFlutterBehavior<T : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<T>(context, attrs) {

    companion object {
        const val INTERMEDIATE_TRAY_OFFSET = 0.1
    }

    var slideOffset: Double = 0.0
    var touchTargetView: WeakReference<T>? = null

    /**
     * when the tray is expanded and slideOffset exceeds [INTERMEDIATE_TRAY_OFFSET], it is in an
     * intermediate state and should not intercept parent's touch event at all
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, ev: MotionEvent): Boolean {

        // Returning before super also skips the base drag handling, so an expanded tray past 0.1
        // never starts a drag from here.
        if ((state == STATE_EXPANDED) && (slideOffset > INTERMEDIATE_TRAY_OFFSET)) {
            return false
        }

        // when collapsed, a press that starts inside the touch target view is intercepted
        if ((state == STATE_COLLAPSED) && (ev.action == MotionEvent.ACTION_DOWN)) {
            // If the weak reference is unset or cleared, this falls through to the default
            // handling.
            touchTargetView?.get()?.let {
                val viewLocation = IntArray(2)
                val rect = Rect()
                it.getLocationOnScreen(viewLocation)
                it.getDrawingRect(rect)
                // The drawing rect is in the view's own coordinates. Shifting it by the screen
                // position lets it be compared with rawX/rawY; a 300x100 view at (0, 1200) covers
                // (0,1200)-(300,1300).
                rect.offset(viewLocation[0], viewLocation[1])
                if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev)
    }
}
