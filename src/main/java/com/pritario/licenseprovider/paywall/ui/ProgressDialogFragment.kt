/*
 * Shows a progress indicator with a text label inside an AlertDialog whose window background is
 * transparent. The label's string resource id is read from the "stringResId" argument when
 * arguments are present.
 */
package com.pritario.licenseprovider.paywall.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.pritario.widgets.ProgressView
import com.reliancejio.mobilesecurity.R

/**
 * DialogFragment to show a progress view with a text
 */
internal class ProgressDialogFragment : DialogFragment() {

    companion object

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context)

        // The root is null because the AlertDialog supplies the parent, which is why the lint
        // warning is suppressed.
        val view = layoutInflater.inflate(R.layout.progress_view, null)
        // The cast throws ClassCastException unless the layout's license_progress_view is a
        // ProgressView.
        val progressView = view.findViewById<View>(R.id.license_progress_view) as ProgressView

        arguments?.let { bundle ->
            progressView.setText(bundle.getInt("stringResId"))
        }

        builder.setView(view)
        val alertDialog = builder.create()
        // The transparent window drawable leaves only the inflated view's own background visible
        // around the progress view.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
