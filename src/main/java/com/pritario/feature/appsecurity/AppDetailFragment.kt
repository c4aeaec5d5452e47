/*
 * Hosts the results for one app package in a child container. The package name is read from saved
 * state, the fragment arguments or the activity intent, and the screen navigates back when no
 * ready result exists.
 */
package com.pritario.feature.appsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.reliancejio.mobilesecurity.R

class AppDetailFragment : Fragment() {
    class Marker

    fun showAppResults(bundle: Bundle) {
        // The "app_package_name" key is required, and a missing or null value throws.
        val packageName = bundle.getString("app_package_name")!!
        val appResult = AppResult(packageName).takeIf { it.isReady }
        // A freshly created fragment has no view yet, so populateAppInfo is normally skipped here.
        val resultFragment = appResult?.let { result -> AppResultsFragment().apply { arguments = bundle; this.appResult = result; if (view != null) populateAppInfo() } }
        if (resultFragment != null) {
            with(childFragmentManager) {
                // The replace is skipped when an AppResultsFragment already fills the container,
                // for example one restored after recreation.
                if (findFragmentById(R.id.id_app_advisor_fragment_app_detail) == null || findFragmentById(R.id.id_app_advisor_fragment_app_detail) !is AppResultsFragment) {
                    beginTransaction().apply {
                        replace(R.id.id_app_advisor_fragment_app_detail, resultFragment, "fragment_detail")
                    }.commit()
                }
            }
        } else {
            // No ready result for this package: navigate back.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.app_advisor_activity_app_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The resume is forwarded to the child so it can refresh its results.
        val appResultsFragment = childFragmentManager.findFragmentByTag("fragment_detail")
        if ((appResultsFragment != null) && appResultsFragment is AppResultsFragment)
            appResultsFragment.onPostResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copying the arguments lets onViewCreated find the package in savedInstanceState after
        // recreation.
        requireArguments()
            .let { if (it.containsKey("app_package_name")) outState.putAll(it) }
    }

    /**
     * The fallback to intent extras runs only when the chosen bundle lacks the key, because
     * showAppResults returns Unit, which is non-null. Missing extras throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (savedInstanceState ?: requireArguments())
            .let { bundle -> if (bundle.containsKey("app_package_name")) showAppResults(bundle) else null }
            ?: requireActivity().intent.extras!!
                .let { bundle -> if (bundle.containsKey("app_package_name")) showAppResults(bundle) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
