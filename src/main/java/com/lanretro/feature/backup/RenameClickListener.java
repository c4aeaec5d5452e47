/*
 * On confirming the rename dialog, starts a cancelable contacts backup that compares against the
 * last backup's checksum, passing the typed display name only when it is new.
 */
package com.lanretro.feature.backup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;

final class RenameClickListener implements DialogInterface.OnClickListener
{
    final BackupDialogFragment fragment;
    final String originalName;

    RenameClickListener(BackupDialogFragment _fragment, String _name)
    {
        fragment = _fragment;
        originalName = _name;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String newName = ((TextInputLayout) fragment.getDialog().findViewById(IdRes2.display_name_layout))
                .getEditText().getText().toString();
        Bundle extras = new Bundle();
        extras.putBoolean("backup.intent.extra.IS_CANCELABLE", true);
        // An empty or unchanged name is left out of the extras, so the backup runs without a
        // user-defined display name; "Work" replacing "Home" is passed on.
        if (!TextUtils.isEmpty(newName) && !originalName.equals(newName))
        {
            extras.putString("backup.intent.extra.USER_DEFINED_DISPLAY_NAME", newName);
        }
        extras.putBoolean("backup.intent.extra.COMPARE_LAST_BACKUP_CHECKSUM", true);
        new BackupOperationManager(fragment.getActivity()).startBackupContacts(extras);
        AnalyticsProvider.getInstance();
    }
}
