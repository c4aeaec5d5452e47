/*
 * Shows add-widget instructions as an AlertDialog around a custom view that has its own drawable
 * background. The OK button is handled by a WidgetOkListener given this dialog. The window
 * background is made transparent, so the view's drawable forms the visible dialog.
 */
package com.pritario.feature.safesearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.reliancejio.mobilesecurity.R


class SafeSearchWidgetInstructionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appContext = requireActivity().applicationContext
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = LayoutInflater.from(
            activity
        ).inflate(R.layout.dialog_add_widget_instructions, null)
        dialogView.background = ContextCompat.getDrawable(requireContext(),
            R.drawable.safesearch_dialog_background)
        dialogView.findViewById<Button>(R.id.safe_search_dialog_ok_button)
                .setOnClickListener(WidgetOkListener(this))
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.color.naw_transparent)
        return dialog
    }

    /**
     * The dialog was already shown in onStart, so the width set here replaces the one the window
     * had when shown. The height is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.width = resources.getDimensionPixelSize(
            R.dimen.widget_dialog_fragment_width)
        dialog?.window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
