/*
 * Observes entitlement values and sets the given view's visibility from each one; null or any
 * ordinal but zero hides it with GONE.
 */
package com.pritario.feature.safesearch

import android.view.View
import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus

class EntitlementObserver<T>(private val view: View) : Observer<T> {
    override fun onChanged(t: T) {
        // A value that isn't an Entitlement throws here.
        val entitlement = t as FeatureStatus.Entitlement?
        // Only the first entitlement state shows the view
        if (entitlement == null || entitlement.ordinal != 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
