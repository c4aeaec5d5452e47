/*
 * Shows or hides the more-feature heading and card depending on whether any entry points are
 * given, and when some are given, adds one child fragment per entry point into the more-feature
 * container of the observer's fragment. A fragment is added only when none with the entry point's
 * tag is already attached, and all additions go into one transaction committed at once.
 */
package com.pritario.feature.security

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.pritario.appsdk.EntryPoint
import com.reliancejio.mobilesecurity.R
import lib.core.feature.snapshot.FeatureSectionObserver
import shared.util.ktx.extensions.createFragment

/**XXX ============== More feature section update ============= XXXX **/
suspend fun FeatureSectionObserver.updateMoreFeatureSection(entryPointList: List<EntryPoint>) {
    // An empty list only hides the views and starts no transaction, so child fragments added by
    // earlier calls are not removed.
    if (entryPointList.isEmpty()) {
        fragment.requireView().findViewById<TextView>(R.id.sec_dashboard_more_feature).visibility =
            View.GONE
        fragment.requireView().findViewById<MaterialCardView>(R.id.sec_more_feature_card_view).visibility =
            View.GONE
        return
    } else {
        fragment.requireView().findViewById<TextView>(R.id.sec_dashboard_more_feature).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<MaterialCardView>(R.id.sec_more_feature_card_view).visibility =
            View.VISIBLE
    }

    // Add a fragment for every entry point that is not shown yet
    val transaction = fragment.childFragmentManager.beginTransaction()

    entryPointList.forEach {
        // The tag lookup sees only committed fragments, so the synchronous commitNow below is what
        // lets the next call with the same list skip the fragments added now.
        if (fragment.childFragmentManager.findFragmentByTag(it.fragmentTag) == null) {
            transaction.add(
                R.id.fragment_more_feature_container,
                fragment.childFragmentManager.createFragment(
                    it.fragmentName
                ),
                it.fragmentTag
            )
        }
    }

    // Commits even when nothing was added. The fragments attach synchronously in this call.
    transaction.commitNow()
}
