/*
 * Builds an alert dialog with a fixed icon, taking its title, message and button labels from
 * string resource IDs in the fragment arguments. Each button appears only when its ID is present
 * and nonzero, and both buttons send clicks to the same listener.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.lanretro.ncpv2.R

internal class CCAlertDialogFragment : DialogFragment() {

    // Shared by the positive and the negative button
    var buttonListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lifecycleActivity = activity
        val builder = AlertDialog.Builder(lifecycleActivity!!).apply {
            setIcon(R.drawable.nlt_ic_dialog_alert)
            setTitle(arguments?.getInt(TITLE_RES) ?: 0)
            setMessage(arguments?.getInt(MESSAGE_RES) ?: 0)
            setCancelable(false)
            // A missing key or missing arguments read as 0, so with no "positive" entry the dialog
            // has no positive button.
            if ((arguments?.getInt(POSITIVE_RES) ?: 0) != 0) {
                setPositiveButton(arguments!!.getInt(POSITIVE_RES), buttonListener)
            }
            if ((arguments?.getInt(NEGATIVE_RES) ?: 0) != 0) {
                setNegativeButton(arguments!!.getInt(NEGATIVE_RES), buttonListener)
            }
        }
        return builder.create()
    }

    companion object {

        /**
         * Bundle keys under which the resource IDs are stored in the arguments.
         */
        private const val TITLE_RES = "title"
        private const val MESSAGE_RES = "message"
        private const val POSITIVE_RES = "positive"
        private const val NEGATIVE_RES = "negative"
    }
}
