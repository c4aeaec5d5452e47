/*
 * Builds the side drawer menu and shows or hides its whole view according to an injected feature
 * entitlement. Injection runs in onCreateView, so the entitlement is set by the time onViewCreated
 * observes it. The rate-us entry sends a report through ProtectionReporter.
 */
package com.pritario.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.platform.core.di.FeatureComponent
import com.pritario.feedback.ProtectionReporter

class FeedbackDrawerMenuFragment : Fragment() {

    @Inject
    lateinit var entitlement: LiveData<FeatureStatus.Entitlement>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injecting here fills the lateinit entitlement before onViewCreated reads it; reading it
        // earlier would throw UninitializedPropertyAccessException.
        FeatureComponent.get(requireContext()).injector.inject(this)

        return inflater.inflate(R.layout.fragment_drawer_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop once this view is destroyed.
        entitlement.observe(viewLifecycleOwner, EntitlementObserver(view))

        view.findViewById<View>(R.id.fbf_rate_us).setOnClickListener {
            ProtectionReporter(requireContext()).report(true, "#SidePanel #RateUs")
        }
    }

    private class EntitlementObserver<T>(private val view: View) : Observer<T> {

        override fun onChanged(o: T) {
            // Only ENABLED gives VISIBLE; any other entitlement gives GONE, which also frees its
            // layout space.
            view.visibility =
                if ((o as FeatureStatus.Entitlement) == FeatureStatus.Entitlement.ENABLED) View.VISIBLE else View.GONE
        }
    }
}
