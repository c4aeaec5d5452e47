/*
 * Shows a confirmation dialog for clearing the activity log. Confirming deletes every event at the
 * activity log content URI and saves the clearing time in a private preference file. Both steps
 * run only when the dialog is hosted as a child of ActivityLogFragment; with no parent fragment,
 * confirming does nothing.
 */
package com.pritario.n360.settings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pritario.activitylog.ActivityLogContract
import com.reliancejio.mobilesecurity.R
import java.util.Calendar

/**
 * Asks the user to confirm clearing the activity log.
 */
class ClearLogConfirmationDialog : DialogFragment() {

    /**
     * Name of the preference file and the key that hold the last clear time, in epoch
     * milliseconds.
     */
    companion object {
        const val CLEAR_LOG_FILE = "CLEAR_ACTIVITY_LOG"
        const val CLEAR_LOG_TS_KEY = "CLEAR_LOG_TS"
    }

    /**
     * Inherited Methods
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.clear_all_confirmation_text))

            setPositiveButton(getString(R.string.clear_all)) { _, _ ->
                val fragment = parentFragment as ActivityLogFragment?
                fragment?.apply {
                    // Inside apply, this is the parent fragment's context, not the dialog's.
                    val context = requireContext()

                    // No selection or arguments are given, so the provider is asked to remove all
                    // events.
                    context.contentResolver.delete(
                        ActivityLogContract.Events.contentUri(context),
                        null,
                        null
                    )

                    //Storing time
                    val calendar = Calendar.getInstance()
                    val time = calendar.timeInMillis
                    val sp =
                        requireContext().getSharedPreferences(
                            CLEAR_LOG_FILE,
                            Context.MODE_PRIVATE
                        )
                    // apply() writes asynchronously, and an earlier clear time is overwritten.
                    sp.edit().putLong(CLEAR_LOG_TS_KEY, time).apply()
                }
            }
            // Cancel only dismisses the dialog, through the shared listener object.
            setNegativeButton(getString(R.string.button_cancel), DismissClickListener)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses the dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
