package com.pritario.appsdk

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pritario.appsdk.HamburgerMenu.DotOverlayPriority

/**
 * Holds the hamburger icon, overlaid with a dot for the most urgent priority set by any feature.
 */
class HamburgerMenuViewModel(val context: Context) : ViewModel() {

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.getConstructor(Context::class.java).newInstance(context)
        }
    }

    /** The overlay priority set by each feature, keyed by feature id. */
    private val priorities = LinkedHashMap<String, DotOverlayPriority>()

    private val drawable = MutableLiveData<Drawable>()

    /** The hamburger icon to show. */
    val drawableLiveData: LiveData<Drawable>
        get() = drawable

    /**
     * Sets the overlay priority of a feature. HIGH from any feature wins over MEDIUM, and the dot
     * is removed once every feature is back to NONE.
     */
    fun setOverlayPriority(featureId: String, priority: DotOverlayPriority) {
        priorities[featureId] = priority
        val overlay = when {
            priorities.values.contains(DotOverlayPriority.HIGH) -> DotOverlayPriority.HIGH
            priorities.values.contains(DotOverlayPriority.MEDIUM) -> DotOverlayPriority.MEDIUM
            else -> DotOverlayPriority.NONE
        }
        val icon = DrawerArrowDrawable(context)
        drawable.value = when (overlay) {
            DotOverlayPriority.NONE -> icon
            else -> OverlayDrawableFunction(this)(icon, context.resources.getIdentifier(
                "appsdk_hamburger_overlay_" + overlay.name.lowercase(), "drawable", context.packageName
            ))
        }
    }
}
