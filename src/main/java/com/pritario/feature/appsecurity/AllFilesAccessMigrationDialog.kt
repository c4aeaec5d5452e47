/*
 * Shows the all-files-access prompt as part of a migration and records that the prompt was
 * displayed.
 */
package com.pritario.feature.appsecurity

import shared.app.feature.appsecurity.Provider

class AllFilesAccessMigrationDialog: AllFilesAccessSetupDialog() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While migration is unfinished, the pending dialog request is cleared and the shown flag
        // is stored in private preferences. Otherwise the dialog closes.
        if (!Provider.get().getMigrationState(context).isCompleted()) {
            val migrationState = Provider.get().getMigrationState(context)
            migrationState.dialogRequest.value = null
            migrationState.context.getSharedPreferences("AppSecurityMigrationPref", 0).edit().putBoolean("key.HAS_SHOWN_ALL_FILES_PERM_DIALOG", true).apply()
        } else {
            dismiss()
        }
    }
}
