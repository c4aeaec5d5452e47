/*
 * Runs the scan-progress screen. It inflates the layout, keeps a Lottie animation in step with the
 * lifecycle, and passes the view model's scan status to a ScanStatusObserver built with this
 * fragment. The companion's observeScanProgress reaches into the fragment's private observers to
 * start or stop watching progress and item names. When the "ShouldNavigateUp" argument is true, a
 * back callback is registered and an attached TimedActivity's timer is started.
 */
package com.pritario.feature.security

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.lanretro.feature.threatscanner.ThreatScanner
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.pritario.appsdk.TimedActivity
import shared.core.feature.scan.ScanProgressObserver
import shared.core.feature.scan.ScanStatusObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanningFragment : Fragment() {
    /**
     * activityViewModels shares this view model with the host activity, so scan state outlives
     * this fragment's view.
     */
    private val viewModel: SecurityDashboardViewModel by activityViewModels()

    private var shouldNavigateUp = false
    /**
     * Assigned only in observeScanProgress, whose isInitialized checks use it to tell whether
     * observation has been set up.
     */
    private lateinit var scanProgressObserver: Observer<Int>
    /**
     * A null item name is shown as empty text.
     */
    private val scanItemNameObserver = Observer<String?> { appName ->
        requireView().findViewById<TextView>(R.id.main_scan_item_name).text = appName ?: ""
    }
    /**
     * Set only by the Cancel button and never reset within this fragment.
     */
    private var cancelled = false

    /**
     * Created enabled, but registered only when ShouldNavigateUp is true.
     */
    private val backCallback = ScanningBackCallback(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scanning, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and dropping listeners keeps the animation from running or calling back once
        // the view is gone.
        requireView().findViewById<LottieAnimationView>(R.id.main_scan_anim).apply {
            cancelAnimation()
            removeAllAnimatorListeners()
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with resumeAnimation in onResume, so the animation is halted while the fragment
        // is not resumed.
        requireView().findViewById<LottieAnimationView>(R.id.main_scan_anim).pauseAnimation()
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<LottieAnimationView>(R.id.main_scan_anim).resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment has no arguments. A missing key reads as false.
        requireArguments().let { args ->
            shouldNavigateUp = args.getBoolean("ShouldNavigateUp", false)
        }

        if (shouldNavigateUp) {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            // savedInstanceState is null only on a fresh creation, so recreation, such as after
            // rotation, does not start the timer again.
            if (savedInstanceState == null) {
                (requireActivity() as? TimedActivity)?.startTimer()
            }
        }

        requireView().findViewById<Button>(R.id.main_scan_btn_cancel).setOnClickListener {
            cancelled = true
            // Update the UI.
            requireView().findViewById<TextView>(R.id.main_scan_status).text = getString(R.string.scan_cancelling)
            requireView().findViewById<TextView>(R.id.main_scan_item_name).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.main_scan_progress).visibility = View.INVISIBLE
            fadeOutCancelButton()

            // The UI is switched to the cancelling state first, so that text shows while the scan
            // stops.
            ThreatScanner.getInstance().stopScan()

            Analytics.instance.trackEvent("security:cancel scan", mapOf("hashtags" to "#Security #Dashboard #OnDemand #Scan #Cancelled"))
        }

        // Hide the Cancel button until at least one scan has run.
        val btnCancel = requireView().findViewById<Button>(R.id.main_scan_btn_cancel)
        val pref: SharedPreferences =
                requireContext().getSharedPreferences("ScanningSettings", Context.MODE_PRIVATE)
        // A missing key counts as never run, so on first use the button is GONE and takes no
        // space.
        val neverRun = pref.getBoolean("NeverRun", true)
        btnCancel.visibility = if (neverRun) View.GONE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.main_scan_progress).text = ""
        requireView().findViewById<TextView>(R.id.main_scan_status).text = getString(R.string.scan_initializing)

        // Fade in the scan animation's background.
        lifecycleScope.launch {
            delay(500L)
            // The cast throws if the root background is not a TransitionDrawable. A 500 ms delay
            // plus a 500 ms transition ends the fade one second after the view is created.
            val background = view.background as TransitionDrawable
            background.startTransition(500)
        }

        viewModel.scanStatus.observe(viewLifecycleOwner, ScanStatusObserver(this@ScanningFragment))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Starts or stops observing the scan progress and the name of the item being scanned.
        fun observeScanProgress(fragment: ScanningFragment, enable: Boolean) {
            // Observation is attached only once, and removal happens only if it was attached.
            if (enable && !fragment::scanProgressObserver.isInitialized) {
                fragment.scanProgressObserver = ScanProgressObserver(fragment)
                fragment.viewModel.scanProgress.observe(
                    fragment.viewLifecycleOwner,
                    fragment.scanProgressObserver
                )
                fragment.viewModel.scannedAppName.observe(
                    fragment.viewLifecycleOwner,
                    fragment.scanItemNameObserver
                )
            } else if (!enable && fragment::scanProgressObserver.isInitialized) {
                fragment.viewModel.scanProgress.removeObserver(fragment.scanProgressObserver)
                fragment.viewModel.scannedAppName.removeObserver(fragment.scanItemNameObserver)
            }
        }
    }

    private fun fadeOutCancelButton() {
        val btnCancel = requireView().findViewById<Button>(R.id.main_scan_btn_cancel)
        // Turning off clicks at once stops a second tap during the 300 ms fade. The button then
        // stays in the layout at zero alpha.
        btnCancel.isClickable = false
        btnCancel.animate()
                .alpha(0f)
                .setDuration(300)
    }
}
