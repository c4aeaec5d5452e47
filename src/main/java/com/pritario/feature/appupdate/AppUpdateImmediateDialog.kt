package com.pritario.feature.appupdate

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointDialogFragment

/**
 * Home's dialog asking for an update that must be installed now; its button opens the app's page
 * in the store.
 */
class AppUpdateImmediateDialog : EntryPointDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_update_dialog_title)
            .setMessage(R.string.app_update_dialog_message)
            .setPositiveButton(R.string.app_update_dialog_update) { _, _ ->
                feature()?.clearHomeDialog()
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
                )
            }
            .create()
    }

    private fun feature() =
        (requireContext().applicationContext as App).feature(AppUpdateFeature.APP_UPDATE) as AppUpdateFeature?
}
