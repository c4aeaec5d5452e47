/*
 * Shows the progress of a live update run: the view model supplies a LiveData of the worker's
 * WorkInfo, and two mappers turn it into a percentage text and a status that drives the Lottie
 * animation. When the view is created, a one-shot intro clip plays. Its end listener swaps in an
 * endlessly repeating scanning clip and fades in the percentage and status texts. A finished or
 * failed status replaces whatever is playing with a one-shot completion clip whose end listener is
 * passed in by the caller. The clip is paused and resumed with the fragment, back presses are
 * swallowed while the view exists, and navigateToHome clears the back stack before going home.
 */
package com.pritario.feature.sefliveupdate.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.reliancejio.mobilesecurity.R

import com.lanretro.symlog.Logger

/**
 * A simple [Fragment] subclass.  This will run and display progress of live update
 */
class LiveUpdateFragment : Fragment() {
    /**
     * Scoped to this fragment, so the worker LiveData created lazily inside it is shared by both
     * observers below and survives configuration changes.
     */
    private val viewModel: LiveUpdateViewModel by viewModels()

    companion object {
        private const val TAG = "LiveUpdateFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sef_fragment_live_update, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed first, so no callback raised by the cancel reaches the intro or
        // completion listeners.
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).removeAllAnimatorListeners()
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).cancelAnimation()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        // Pausing rather than cancelling keeps the current frame and listeners, so onResume
        // continues the same clip.
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
        // Bound to the view lifecycle, this enabled callback consumes every back press, so the
        // back button cannot leave this screen while its view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(true))

        // Each WorkInfo emission is mapped to a number shown with a percent sign, for example 42
        // becomes "42%"; a null mapping leaves the previous text.
        Transformations.map(viewModel.luWorkerInfo, PercentMapper).observe(viewLifecycleOwner) { value ->
            if (value != null) {
                (requireView().findViewById<TextView>(R.id.sef_lu_percentage)).text = "$value%"
            }
        }

        // A null status does nothing, UPDATING only sets the status text, and the two end states
        // swap in the completion clip.
        Transformations.map(viewModel.luWorkerInfo, StatusMapper).observe(viewLifecycleOwner) { status ->
            when (status) {
                LuStatus.FINISHED -> {
                    Logger.d(TAG, "Live Update complete. Updating UI")
                    playCompletionAnimation(ScanCompleteListener(this))
                }
                LuStatus.FAILED -> {
                    Logger.d(TAG, "Live Update encountered error. Updating UI")
                    playCompletionAnimation(ScanErrorListener(this))
                }
                LuStatus.UPDATING -> {
                    (requireView().findViewById<TextView>(R.id.sef_lu_status)).text = resources.getString(R.string.sef_updating)
                }
                null -> {
                }
            }
        }

        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).setRenderMode(RenderMode.HARDWARE)
        // Fires once when the intro clip ends: it drops itself, loops the scanning clip forever
        // and fades both texts from invisible to fully visible over 500 ms.
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                (requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim)).apply {
                    pauseAnimation()
                    removeAllAnimatorListeners()
                    setAnimation(R.raw.sef_main_scan_scanning)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }

                (requireView().findViewById<TextView>(R.id.sef_lu_percentage)).apply {
                    alpha = 0f
                    animate().alpha(1f).duration = 500
                }

                (requireView().findViewById<TextView>(R.id.sef_lu_status)).apply {
                    alpha = 0f
                    animate().alpha(1f).duration = 500
                }
            }
        }
        // Cancelling and clearing first resets any earlier clip and listener, so only the intro
        // listener is attached; repeatCount 0 plays the intro once, which lets onAnimationEnd
        // fire.
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).apply {
            cancelAnimation()
            removeAllAnimatorListeners()
            addAnimatorListener(listener)
            setAnimation(R.raw.sef_main_scan_tranz_in)
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * Clearing old listeners first stops the intro listener from restarting the scanning loop; the
     * given listener then receives the completion clip's end.
     */
    fun playCompletionAnimation(listener: AnimatorListenerAdapter) {
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).apply {
            pauseAnimation()
            removeAllAnimatorListeners()
            addAnimatorListener(listener)
            setAnimation(R.raw.sef_main_scan_complete_tranzout)
            repeatCount = 0
        }
        requireView().findViewById<LottieAnimationView>(R.id.sef_main_scan_anim).playAnimation()
    }

    /**
     * Pops everything up to and including the graph's start destination, so the back stack is
     * emptied before home is pushed with the bottom-enter and top-exit animations.
     */
    fun navigateToHome() {
        val startDestinationId = findNavController().graph.startDestination
        val navOptions = navOptions {
            anim {
                enter = R.anim.sef_enter_from_bottom
                exit = R.anim.sef_exit_to_top
            }
            popUpTo(id = startDestinationId) {
                inclusive = true
            }
        }

        findNavController().navigate(
            R.id.action_global_home,
            null,
            navOptions
        )
    }

    /**
     * Enabled from construction and never disabled, so it intercepts back presses for as long as
     * it is registered.
     */
    private class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }
}
