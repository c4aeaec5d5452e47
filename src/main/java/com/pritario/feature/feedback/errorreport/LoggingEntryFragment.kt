/*
 * Builds the logging settings entry, whose whole view is shown only while an injected error-report
 * flag is true. A toggle tile reads and writes Logger's enabled state, and a button opens the
 * error report screen by deep link. Injection in onCreateView must come first, because
 * onViewCreated observes the injected flag and binds the tile.
 */
package com.pritario.feature.feedback.errorreport

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import app.functional.ErrorReportEnabled
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import com.platform.core.di.FeatureComponent
import com.lanretro.symlog.Logger

/**
 * Entry point fragment. This fragment provides:
 * <br>
 * a) Toggle to enable/disable logging
 * <br>
 * b) Button to launch error report UI
 */
class LoggingEntryFragment : EntryPointFragment() {
    /**
     * The field: target puts the ErrorReportEnabled qualifier on the backing field, where field
     * injection looks for it.
     */
    @Inject @field:ErrorReportEnabled lateinit var errorReportEnabled: LiveData<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before onViewCreated, so errorReportEnabled is set before it is observed.
        FeatureComponent.get(requireContext()).injector.inject(this)

        return inflater.inflate(R.layout.fbf_logging_entry_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorReportEnabled.observe(viewLifecycleOwner, EnabledObserver(view))

        val loggingTile = view.findViewById<TileSpec2>(R.id.settings_tile_logging)
        // If setting the checked state below notifies this listener, it only writes back the value
        // just read from Logger.
        loggingTile.setToggleOnCheckedChangeListener(LogToggleListener)
        // The tile starts from Logger's current state, so it matches after the view is recreated.
        loggingTile.setToggleChecked(Logger.enabled())

        view.findViewById<TextView>(R.id.settings_logging_report_btn).setOnClickListener {
            // Navigates by deep link URI; navigate throws IllegalArgumentException if the
            // navigation graph has no matching destination.
            findNavController()
                .navigate(
                    Uri.parse(
                        "scheme://features/feedback/error_report/"
                    )
                )
        }
    }

    private class EnabledObserver<T>(private val view: View) : Observer<T> {

        override fun onChanged(o: T) {
            // true gives VISIBLE and false gives GONE, hiding the whole entry.
            view.visibility = if (o as Boolean) View.VISIBLE else View.GONE
        }
    }

    /**
     * Holds no state, so this single object serves every fragment instance.
     */
    private object LogToggleListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            Logger.debug("SymLog", "set debug log enabled: $isChecked")
            Logger.setEnabled(isChecked)
        }
    }
}
