/*
 * Asks the user to pick a caller type in a radio group before a number is blocked and reported as
 * spam. onCreateDialog reads the number and its details from the arguments, normalizes the number,
 * and attaches a ReportSpamRadioListener that holds this fragment. Block with no caller type shows
 * a toast and leaves the dialog open. Once a type is chosen, block adds the number to the block
 * list, shows a confirmation toast and submits a SPAM classification through CollectorManager. The
 * secondary button changes the unknown-blocking setting. Every click path except the missing-type
 * return ends by finishing the host activity.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.starmobile.ncw.collector.CollectorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a report spam dialog that asks the user to choose a caller type before blocking the number.
 */

public class ReportSpamDialogFragment extends DialogFragment implements View.OnClickListener {

    private String phoneNumber;
    /**
     * Null until a caller type is selected; onClick refuses to block while it is null, and
     * logAction adds a tag only for two of its values.
     */
    String callerType;
    private Context context;

    public static ReportSpamDialogFragment newInstance() {
        return new ReportSpamDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The application context outlives this dialog, so the toast and store calls after
        // dismiss() can still use it.
        context = getActivity().getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(LayoutIds.reportSpamDialog, null);

        Bundle arguments = getArguments();
        // Without arguments the number stays empty and is not normalized.
        phoneNumber = (arguments != null) ?
                arguments.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER") : "";
        if (!phoneNumber.isEmpty()) {
            phoneNumber = PhoneNumbers.normalizeNumber(phoneNumber);
        }

        String description = (arguments != null) ?
                arguments.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER_DETAILS") : "";

        LinearLayout layout = (LinearLayout) root.findViewById(ViewIds.dialogLayout);
        Button btnBlock = (Button) root.findViewById(ViewIds.primaryButton);
        Button btnIgnore = (Button) root.findViewById(ViewIds.secondaryButton);
        RadioGroup radioGroup = (RadioGroup) root.findViewById(ViewIds.callerTypeGroup);

        btnBlock.setOnClickListener(this);
        btnIgnore.setOnClickListener(this);

        TextView txtNumber = (TextView) root.findViewById(ViewIds.numberText);
        TextView txtDescription = (TextView) root.findViewById(ViewIds.descriptionText);

        layout.setBackgroundColor(this.getResources().getColor(ColorIds.reportSpamBackground));
        txtDescription.setText(description);
        txtNumber.setText(PhoneNumbers.formatForDisplay(phoneNumber));
        // The listener receives this fragment so it can react to selection changes in the caller
        // type group.
        radioGroup.setOnCheckedChangeListener(new ReportSpamRadioListener(this));
        return builder.setView(root).create();
    }

    /**
     * Cancelling logs exit, with a caller type tag if one was chosen, and finishes the host.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        logAction("exit");
        getActivity().finish();
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view.getId() == ViewIds.primaryButton) {
            // Returning here skips the finish() call below, so the user stays on the dialog to
            // pick a type.
            if (callerType == null) {
                showToast(this.context.getString(StringIds.selectCallerTypeMessage));
                return;
            }
            dismiss();
            BlockListItem newItem =
                    new BlockListItem(0, phoneNumber, "Unknown");
            // The number is added as a type 0 item labelled "Unknown", the same form
            // FrequentClickedDialogFragment uses.
            CallBlockingFactory.getInstance()
                    .createWhitelistStore(this.context)
                    .addBlockListItem(newItem);
            String message = String.format((String) this.context.getText(StringIds.numberBlockedMessage), this.context.getString(StringIds.blockedMessageArg));
            // A toast is used instead of a snackbar because the activity is finished right after
            // this branch.
            showToast(message);
            List<Bundle> classificationRecords = new ArrayList<>();
            // Unlike the block-only records, this record carries the classification "SPAM" and the
            // chosen callerType next to the national number and country code.
            Bundle classificationRecord = new Bundle();
            PhoneNumber parsedPhoneNumber = PhoneNumbers.parseNumber(context, phoneNumber);
            classificationRecord.putString("phoneNum", String.valueOf(parsedPhoneNumber.getNationalNumber()));
            classificationRecord.putString("countryCode", String.valueOf(parsedPhoneNumber.getCountryCode()));
            classificationRecord.putBoolean("isContactList", false);
            classificationRecord.putString("classification", "SPAM");
            classificationRecord.putString("callerType", callerType);
            classificationRecords.add(classificationRecord);
            CallBlockingFactory.getInstance().createSyncTask();
            // CollectorManager is initialized with the application context and then given the
            // one-record list.
            CollectorManager.initInstance(this.context);
            CollectorManager.submitCallerClassification(this.context, classificationRecords);
            // Logging comes after submission, and callerType is set by now, so the hashtag always
            // includes #RoboCall or #Telemarketer for those two values.
            logAction("block");
        } else if (view.getId() == ViewIds.secondaryButton) {
            logAction("dont ask again");
            // Instead of touching the block list, this branch calls updateUnknownBlocking in
            // CallBlockingSettings with false and true.
            CallBlockingFactory.getInstance().createCallStateTracker();
            CallBlockingSettings.updateUnknownBlocking(this.context, false, true);
        }
        // Reached after a successful block, after the secondary button, and for any other view id.
        getActivity().finish();
    }

    /**
     * For callerType "Robocall" the tag string becomes "#Dialog #OOA #CallBlocking #ReportSpam
     * #RoboCall"; any other value, or null, adds no extra tag.
     */
    private void logAction(final String action) {
        StringBuilder tagBuilder = new StringBuilder("#Dialog #OOA #CallBlocking #ReportSpam");
        if (callerType != null) {
            if (callerType.equals("Robocall")) {
                tagBuilder.append(" #RoboCall");
            } else if (callerType.equals("Telemarketer")) {
                tagBuilder.append(" #Telemarketer");
            }
        }

        CallBlockingFactory.getInstance().createAdobeAnalytics().addHashtag(tagBuilder.toString())
                .trackAction("call blocking:report spam dialog:" + action);
    }

    /**
     * Uses the application context so the long toast can still show after the activity finishes.
     */
    private void showToast(@NonNull final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
