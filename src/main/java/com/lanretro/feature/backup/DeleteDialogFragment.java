/*
 * Confirmation dialog for deleting backups, with delete and cancel buttons whose listeners receive
 * the fragment.
 */
package com.lanretro.feature.backup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

public class DeleteDialogFragment extends DialogFragment {
	/**
	 * The selected ids are stored in the arguments bundle under EXTRA_SELECTED_IDS, so they come
	 * back with the fragment when it is recreated.
	 */
	public static DeleteDialogFragment newInstance(ArrayList<Long> selectedIds) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_SELECTED_IDS", selectedIds);

		DeleteDialogFragment fragment = new DeleteDialogFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.backup_delete_dialog_message)
				.setPositiveButton(R.string.backup_delete, new DeleteDialogConfirmListener(this))
				.setNegativeButton(R.string.backup_cancel, new DeleteDialogCancelListener(this));
		return builder.create();
	}
}
