/*
 * Shows a progress popup in a transparent window. Its text is an optional string resource id
 * passed in the arguments under "stringResId".
 */
package com.pritario.feature.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pritario.widgets.ProgressView
import com.reliancejio.mobilesecurity.R

internal class ProgressDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.regionlist_progress_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Without arguments the text is never set; with arguments but no such key, getInt's
        // default is passed on.
        if (args != null) {
            val progressView = view.findViewById<ProgressView>(R.id.regionlist_progress_view)
            progressView.setText(args.getInt("stringResId"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
