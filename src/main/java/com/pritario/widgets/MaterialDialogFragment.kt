/*
 * Lets a DialogFragment subclass supply its content through onCreateView and onViewCreated while
 * still showing a Material alert dialog. onCreateDialog inflates that view with no parent and
 * keeps it so that getView returns it. It then runs onViewCreated on the view and sets it as the
 * dialog's content.
 */
package com.pritario.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class MaterialDialogFragment : DialogFragment() {
    private var myView: View? = null

    override fun getView(): View? {
        return myView
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MaterialAlertDialogBuilder(requireContext()).run {
            myView = onCreateView(
                LayoutInflater.from(requireContext()),
                null,
                savedInstanceState
            )
            view?.let {
                onViewCreated(it, savedInstanceState)
            }
            setView(view)
            return this.create()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
