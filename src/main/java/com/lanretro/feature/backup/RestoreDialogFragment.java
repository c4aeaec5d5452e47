/*
 * Shows a confirmation dialog for restoring contacts from a backup file and starts the restore.
 * newInstance stores the file info and the device contact count as arguments. onCreateDialog fills
 * the layout from them and from BackupFileParser, which reads the file name. restore reads the
 * chosen mode from the dialog's radio group and passes a bundle to BackupOperationManager, so it
 * works only while the dialog is showing.
 */
package com.lanretro.feature.backup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class RestoreDialogFragment extends DialogFragment {

    static RestoreDialogFragment newInstance(BackupFileInfo fileInfo, int contactCount) {
        RestoreDialogFragment f = new RestoreDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("backup_file_info", fileInfo);
        args.putInt("contact_on_device", contactCount);
        f.setArguments(args);

        return f;
    }
    /**
     * Falls back to an empty BackupFileInfo when the argument is missing, so callers never get
     * null. The fields then hold their defaults.
     */
    private BackupFileInfo getBackupFileInfo() {
        BackupFileInfo fileInfo = (BackupFileInfo)
                getArguments().getSerializable("backup_file_info");
        if (fileInfo == null) {
            fileInfo = new BackupFileInfo();
        }
        return fileInfo;
    }

    public final void restore() {
        final BackupFileInfo info = getBackupFileInfo();
        Bundle restoreData = new Bundle();
        restoreData.putString("backup.intent.extra.FULL_BACKUP_NAME", info.mFileName);
        restoreData.putLong("backup.intent.extra.SERVICE_ITEM_ID", info.mFileServiceItemId);
        restoreData.putLong("backup.intent.extra.FILE_SIZE", info.mFileSize);
        restoreData.putString("backup.intent.extra.FILE_HASH", info.mFileHash);

        RadioGroup rgContacts =
                (RadioGroup) getDialog().findViewById(IdRes2.restoreModeGroup);
        // Overwrite is true only when the replace button is checked. Any other selection, or none
        // (-1), gives false.
        boolean overwriteContact =
                (rgContacts.getCheckedRadioButtonId() == IdRes2.replaceContactsRadio);
        restoreData.putBoolean("backup.intent.extra.EXTRA_IS_OVERWRITE_CONTACT", overwriteContact);
        BackupOperationManager operationManager = new BackupOperationManager(getActivity());
        operationManager.startRestoreContacts(restoreData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(LayoutRes2.restoreDialog, null);
        TextView devContactsView = (TextView)dialogView.findViewById(IdRes2.devContactsText);
        TextView backupNameView = (TextView)dialogView.findViewById(IdRes2.backupNameText);
        TextView backupTimeView = (TextView)dialogView.findViewById(IdRes2.backupTimeText);
        TextView backupContactsView = (TextView)dialogView.findViewById(IdRes2.backupContactsText);

        final BackupFileInfo info = getBackupFileInfo();

        int devContacts = getArguments().getInt("contact_on_device");
        // Produces the label, a space and the count, for example the label followed by " 12".
        devContactsView.setText(String.format(Locale.getDefault(), "%s %d",
                        getResources().getString(StringRes2.contactsOnDeviceLabel),
                        devContacts));

        // The shown name, time and count all come from parsing the file name, not from the other
        // fields of the file info.
        final BackupFileParser fileParser = new BackupFileParser(info.mFileName);
        long backupTime = fileParser.getTimestamp();
        String backupName = fileParser.getName();
        int backupContactsNum = fileParser.getContactCount();
        final Date date = new Date(backupTime);
        final java.text.DateFormat timeFormat =
                android.text.format.DateFormat.getTimeFormat(getActivity());
        final String value = String.format(
                "%s %s",
                android.text.format.DateFormat.getDateFormat(getActivity()).format(date),
                timeFormat.format(date));

        // Without a parsed name, the formatted date and time becomes the title line and the
        // separate time line is hidden, so the time is not shown twice.
        if (TextUtils.isEmpty(backupName)) {
            backupTimeView.setVisibility(View.GONE);
            backupName = value;
        }
        backupNameView.setText(backupName);
        backupTimeView.setText(value);
        // Puts the count before the label, for example "25 " followed by the label text.
        backupContactsView.setText(String.format(
                "%d " + getResources().getString(StringRes2.contactsLabel), backupContactsNum));

        // The cancel button has no listener, so it only dismisses the dialog and does not start a
        // restore.
        builder.setView(dialogView)
                .setTitle(StringRes2.restoreDialogTitle)
                .setPositiveButton(StringRes2.restoreButton, new RestoreDialogClickListener(this))
                .setNegativeButton(StringRes2.cancelButton, null);

        return builder.create();
    }
}
