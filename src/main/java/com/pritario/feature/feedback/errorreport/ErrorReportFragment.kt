/*
 * Implements the error-report form: a support case id field, an issue description field and a send
 * menu action. The fragment is its own TextWatcher on the issue field. When that text switches
 * between blank and non-blank, it updates hasText and invalidates the options menu, so
 * onPrepareOptionsMenu enables and tints the send item to match. Send launches a coroutine that
 * asks the injected ErrorReporter for an email intent, then starts it or shows a snackbar.
 * onCreateOptionsMenu must run before onPrepareOptionsMenu, which reads sendOption.
 */
package com.pritario.feature.feedback.errorreport

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.reliancejio.mobilesecurity.R
import com.platform.core.di.FeatureComponent
import kotlinx.coroutines.launch

/**
 * Provides a form for the user to fill out for error reports. Menu includes a send
 * button for sending the error report. If no email client is available, a snackbar says so.
 */
class ErrorReportFragment : Fragment(), TextWatcher {

    @Inject
    lateinit var errorReporter: ErrorReporter

    lateinit var supportCaseId: EditText
    lateinit var issue: EditText
    lateinit var sendOption: MenuItem

    /**
     * True while the issue field holds non-blank text; starts false, so send is disabled until the
     * user types.
     */
    var hasText = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so errorReporter is set before any later callback uses
        // it.
        FeatureComponent.get(requireContext()).injector.inject(this)

        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.fbf_menu, menu)
        // Cached for onPrepareOptionsMenu; reading it before this runs throws because it is
        // lateinit.
        sendOption = menu.findItem(R.id.action_send)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fbf_fragment_error_reporter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        supportCaseId = view.findViewById(R.id.logging_support_case_id)
        // Only the issue field is watched, so the support case id may stay empty when sending.
        issue = view.findViewById(R.id.logging_issue_description)

        issue.addTextChangedListener(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        sendOption.isEnabled = hasText
        // The !! throws if the send icon drawable cannot be loaded.
        val icon: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.fbf_ic_send_black_24dp, null)!!
        // Tint the icon to show whether sending is possible
        icon.setTint(
            if (hasText)
                MaterialColors.getColor(requireContext(), R.attr.textLinkColorLight, 0)
            else
                MaterialColors.getColor(requireContext(), R.attr.colorInactive, 0)
        )
        sendOption.icon = icon
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send) {
            // Runs in the view lifecycle scope, so destroying the view cancels the coroutine
            // before it reaches requireView or startActivity.
            viewLifecycleOwner.lifecycleScope.launch {
                val intent = errorReporter.buildSendEmailIntent(
                    supportCaseId.text.toString(),
                    issue.text.toString()
                )

                // A null intent is treated as no email client being available.
                if (intent == null) {
                    Snackbar.make(
                        requireView(),
                        requireContext().getString(R.string.fbf_logging_no_email_client_available),
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                } else {
                    requireActivity().startActivity(intent)
                }
            }
            // Returns true right away, before the coroutine finishes, to mark the item as handled.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Whitespace counts as blank, so text such as three spaces keeps send disabled.
        val hasText = s.isNotBlank()
        // Invalidates only when the state flips, not on every keystroke; typing a second character
        // changes nothing here.
        if (hasText != this.hasText) {
            this.hasText = hasText
            // Redraw menu
            activity?.invalidateOptionsMenu()
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
