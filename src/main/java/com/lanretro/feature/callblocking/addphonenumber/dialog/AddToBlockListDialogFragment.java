/*
 * Builds the confirmation dialog for blocking a number, taking its message and a contacts flag
 * from the arguments bundle that newInstance fills. onCreateDialog inflates the layout, sets the
 * message, and shows the remove-from-contacts checkbox only when the flag is true. It wires the
 * two buttons to PositiveClickListener and NegativeClickListener, which read the checkbox and
 * listener fields back from this fragment. setListener must be called before any button is
 * pressed, since both click listeners call the listener with no null check.
 */
package com.lanretro.feature.callblocking.addphonenumber.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;

public class AddToBlockListDialogFragment extends DialogFragment {

    /**
     * Kept as a field so PositiveClickListener can read its checked state when the block button is
     * pressed.
     */
    CheckBox contactCheckBox;
    BlockDialogListener listener;

    public final void setListener(BlockDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    public static AddToBlockListDialogFragment newInstance(@NonNull String message,
                                                           @NonNull boolean isPresentInContacts) {
        // These keys must match the ones onCreateDialog reads back from getArguments.
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("is_present_in_contacts", isPresentInContacts);
        final AddToBlockListDialogFragment fragment = new AddToBlockListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_add_to_block_list, null);

        final TextView messageTextView = (TextView) dialogView.findViewById(ViewIds.dialog_message);
        messageTextView.setText(getArguments().getString("message"));

        contactCheckBox = (CheckBox)dialogView.findViewById(ViewIds.remove_from_contacts_checkbox);
        contactCheckBox.setVisibility(getArguments().getBoolean("is_present_in_contacts") ? View.VISIBLE:View.GONE);

        final AlertDialog dialog = builder
                .setView(dialogView)
                .setPositiveButton(getString(StringIds.block_action),
                        new PositiveClickListener(this))
                .setNegativeButton(StringIds.cancel_action,
                        new NegativeClickListener(this))
                .create();

        return dialog;
    }
}
