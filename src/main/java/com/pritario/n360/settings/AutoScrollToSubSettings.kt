/*
 * Locates the tagged child fragment after a pause, scrolls the host's scroll view to it when it is
 * hidden, and then follows any redirect stored in the host's arguments.
 */
package com.pritario.n360.settings

import android.graphics.Rect
import android.net.Uri
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.delay

/** Scrolls the settings list to the sub-setting's fragment, then follows any redirect URI. */
internal suspend fun autoScrollToSubSettings(observer: SubSettingsObserver, settingsFragTag: String) {
    // If the fragment or its view is still missing after this fixed 500 ms pause, nothing is
    // scrolled and no redirect is followed.
    delay(500)
    val fragment = observer.fragment.childFragmentManager.findFragmentByTag(settingsFragTag)
    if (fragment?.view != null) {
        val view = fragment.view ?: return
        val scrollBounds = Rect()
        observer.fragment.requireView().findViewById<NestedScrollView>(R.id.settings_list_scroll_view)
            .getHitRect(scrollBounds)
        // Scrolling happens only when no part of the view is visible, so partly visible views stay
        // in place.
        if (!view.getLocalVisibleRect(scrollBounds)) {
            observer.fragment.requireView().findViewById<NestedScrollView>(R.id.settings_list_scroll_view).post {
                observer.fragment.requireView().findViewById<NestedScrollView>(R.id.settings_list_scroll_view).apply {
                    // The deltas move the scroll position to x 0 and y view.top, so scrollY 300
                    // with top 1200 scrolls 900 pixels down.
                    smoothScrollBy(
                        0 - scrollX,
                        view.top - scrollY
                    )
                    view.requestFocus()
                }
            }
        }
        // The redirect runs whether or not a scroll was needed, and the URI is decoded before
        // parsing.
        observer.fragment.arguments?.getString("redirectUri")?.let { uri ->
            uri.takeIf { it.isNotBlank() }?.let {
                observer.fragment.findNavController().navigate(Uri.parse(Uri.decode(uri)))
            }
        }
    }
}
