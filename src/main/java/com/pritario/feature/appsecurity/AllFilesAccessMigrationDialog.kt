/*
 * Migration variant of the all-files setup dialog that dismisses itself once migration is done.
 */
package com.pritario.feature.appsecurity

import android.content.Context
import app.feature.security.core.AppProvider as Provider

class AllFilesAccessMigrationDialog: AllFilesAccessSetupDialog() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // super.onResume may already have dismissed the dialog for a granted permission, but this
        // branch still runs. It clears the entry point and records the dialog as shown.
        if (!Provider.get().getMigration(requireContext()).isDone()) {
            val migrationState = Provider.get().getMigration(requireContext())
            migrationState.dialogEntryPoint.value = null
            migrationState.context.getSharedPreferences("AppSecurityMigrationPref", Context.MODE_PRIVATE).edit().putBoolean("key.HAS_SHOWN_ALL_FILES_PERM_DIALOG", true).apply()
        } else {
            dismiss()
        }
    }
}
