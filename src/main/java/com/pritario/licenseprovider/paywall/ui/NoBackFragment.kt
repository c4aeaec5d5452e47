package com.pritario.licenseprovider.paywall.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.lanretro.symlog.Logger

/**
 * Base fragment to disable back behavior
 *
 * While the fragment is resumed, a back press is intercepted and finishes the activity.
 * For [ProductDetailsFragment] the callback stays disabled.
 */
open class NoBackFragment : Fragment() {

    private lateinit var callback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val className = javaClass.name
        // Registered disabled; onResume enables it, so only a resumed fragment intercepts back.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            Logger.debug("NLP", "$className Back button disabled")
            // For ProductDetailsFragment onResume never enables the callback, so this branch only
            // guards the finish.
            if (this@NoBackFragment !is ProductDetailsFragment) {
                Logger.debug("NLP", "$className finish activity")
                requireActivity().finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabling on pause lets the next fragment's back handling take over.
        callback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        callback.isEnabled = this !is ProductDetailsFragment
    }

    open fun onDispose() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view.
        onDispose()
    }


}
