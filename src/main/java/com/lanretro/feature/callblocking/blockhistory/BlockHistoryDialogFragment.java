/*
 * Builds an alert dialog describing one blocked call or SMS. newInstance flattens a BlockRecord
 * into argument-bundle keys, and onCreateDialog rebuilds a record from those same keys. It then
 * shows either the call section or the SMS section of the inflated layout and attaches two button
 * handlers, each given this fragment. setListener stores the callback in a package-visible field,
 * so code in this package that holds the fragment can read it.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.callblocking.util.DateFormatter;

/**
 * Shows a dialog that asks whether a number should be blocked.
 */
public class BlockHistoryDialogFragment extends DialogFragment {
    /**
     * The callback is not stored in the arguments, so it outlives a configuration change only
     * because onCreateDialog retains the instance.
     */
    BlockChoiceCallback listener;
    /**
     * Assigned in onCreateDialog and used there to format the event time.
     */
    private Context context;

    /**
     * Create a new DialogFragment object, initialize arguments and return the result.
     * @param record details of an individual blocked call/sms
     * @return BlockHistoryDialogFragment
     */
    public static BlockHistoryDialogFragment newInstance(@NonNull BlockRecord record) {
        // These keys must match the ones read back in onCreateDialog; the framework keeps the
        // arguments bundle when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putString("number", record.getNumber());
        arguments.putString("name", record.getContactName());
        arguments.putString("text_message", record.getSmsText());
        arguments.putLong("time", record.getTime());
        arguments.putInt("event_type", record.getBlockType());

        BlockHistoryDialogFragment fragment = new BlockHistoryDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void setListener(@NonNull BlockChoiceCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keep the fragment instance across configuration changes.
        setRetainInstance(true);
        // The context is captured here, not in a constructor, because a fragment has no context
        // until it is attached.
        context = getContext();
        // The root is null because AlertDialog supplies the parent through setView.
        View view = getActivity().getLayoutInflater().inflate(
                LayoutIds.dialogBlockHistory, null);

        Bundle arguments = getArguments();
        int eventType = arguments.getInt("event_type");
        // The constructor takes only the number, the type and the time, so the name and the SMS
        // text are set afterwards from their own keys.
        BlockRecord record = new BlockRecord(arguments.getString("number"),
                eventType, arguments.getLong("time"));
        record.setContactName(arguments.getString("name"));
        record.setSmsText(arguments.getString("text_message"));

        ((TextView) view.findViewById(ViewIds.dialogTitle)).setText(record.getContactName());

        LinearLayout callLayout = view.findViewById(ViewIds.callLayout);
        LinearLayout smsLayout = view.findViewById(ViewIds.smsLayout);
        // block type 2 is an SMS
        if (record.getBlockType() == 2) {
            // Exactly one section is shown: type 2 shows the SMS section, and any other value,
            // such as 0 or 1, shows the call section.
            callLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(ViewIds.smsText)).setText(record.getSmsText());
            ((TextView) view.findViewById(ViewIds.smsTime)).setText(
                    DateFormatter.format(context, record.getTime()));
        } else { // call
            callLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);
            ((TextView) view.findViewById(ViewIds.callNumber)).setText(record.getNumber());
            ((TextView) view.findViewById(ViewIds.callTime)).setText(
                    DateFormatter.format(context, record.getTime()));
        }

        // Both handlers receive this fragment, so their code can reach its listener and arguments.
        return new AlertDialog.Builder(getActivity()).setView(view)
                .setPositiveButton(StringIds.yes, new UnblockActionListener(this))
                .setNegativeButton(StringIds.block, new BlockActionListener(this)).create();
    }

    @Override
    public void onDestroyView() {
        // Keep a retained dialog from being dismissed when its view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        // The superclass runs after the message is cleared, so tearing down the view does not
        // dismiss the retained dialog.
        super.onDestroyView();
    }
}
