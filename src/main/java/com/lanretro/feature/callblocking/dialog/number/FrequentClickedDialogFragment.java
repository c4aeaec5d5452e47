/*
 * Shows a dialog for one phone number with three choices: block it, stop asking about it, or exit.
 * onCreateDialog reads the number and its details from the fragment arguments, normalizes the
 * number and inflates the shared block layout. It routes all three buttons to this fragment's
 * onClick. Block adds a type 0 block list item and hands a FrequentClickedCallback to the host
 * NumberDialogActivity's snackbar. Don't ask again writes a reset NumberTracker to the local state
 * store. Exit and cancel only log the action and finish the host. The context field is set in
 * onCreateDialog, so onClick and reportBlockedNumber depend on the dialog having been created
 * first.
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
import android.widget.TextView;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.NumberTracker;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.BlockedNumberLocalSource;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a frequent clicked alert dialog.
 */
public class FrequentClickedDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Both are assigned in onCreateDialog and stay null until then; onClick and
     * reportBlockedNumber read them.
     */
    String phoneNumber;
    Context context;

    public static FrequentClickedDialogFragment newInstance() {
        return new FrequentClickedDialogFragment();
    }

    /**
     * Every action is tracked under the same hashtags, for example "call blocking:frequent caller
     * dialog:block".
     */
    private static void logAction(String action) {
        CallBlockingFactory.getInstance().createAdobeAnalytics()
                .addHashtag("#Dialog #CallBlocking #FrequentCaller #OOA")
                .trackAction("call blocking:frequent caller dialog:" + action);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The application context is kept rather than the activity, because it is still used after
        // dismiss() and for store access in onClick.
        context = getActivity().getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(LayoutIds.blockNumberDialog, null);

        Bundle arguments = getArguments();
        // Without arguments the number is the empty string, which skips normalization below.
        phoneNumber = (arguments != null) ?
                arguments.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER") : "";
        if (!phoneNumber.equals("")) {
            phoneNumber = PhoneNumbers.normalizeNumber(phoneNumber);
        }

        String description = (arguments != null) ?
                arguments.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER_DETAILS") : "";

        LinearLayout layout = (LinearLayout) root
                .findViewById(ViewIds.dialogLayout);
        TextView txtNumber = (TextView) root.findViewById(ViewIds.numberText);
        TextView txtHeader = (TextView) root.findViewById(ViewIds.headerText);
        TextView txtDescription = (TextView) root.findViewById(ViewIds.descriptionText);
        Button btnBlock = (Button) root.findViewById(ViewIds.primaryButton);
        Button btnAsk = (Button) root.findViewById(ViewIds.secondaryButton);
        Button btnExit = (Button) root.findViewById(ViewIds.tertiaryButton);

        btnBlock.setOnClickListener(this);
        btnAsk.setOnClickListener(this);
        btnExit.setOnClickListener(this);

        layout.setBackgroundColor(getResources().getColor(ColorIds.blockDialogBackground));
        txtDescription.setText(description);
        txtHeader.setText(StringIds.frequentCallerHeader);
        // The normalized number is shown in display format; the raw argument is not shown.
        txtNumber.setText(PhoneNumbers
                .formatForDisplay(phoneNumber));
        btnBlock.setText(StringIds.blockButtonText);
        btnAsk.setText(StringIds.dontAskAgainText);
        btnExit.setText(StringIds.exitText);

        // The dialog has no builder buttons; the three buttons in the custom layout call onClick
        // on this fragment.
        return builder.setView(root).create();
    }

    /**
     * Back press or a touch outside counts as exit, and the host activity is finished so no empty
     * screen stays behind.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        logAction("exit");
        getActivity().finish();
    }

    @Override
    public void onClick(@NonNull View view) {
        // The item type 0 is the same value isPrefixFrequent filters number_type on, so a number
        // blocked here counts toward a later Smart Pattern prompt for its prefix.
        if (view.getId() == ViewIds.primaryButton) {
            logAction("block");
            dismiss();
            BlockListRepository blockListSource = CallBlockingFactory.getInstance().createWhitelistStore(context);
            blockListSource
                    .addBlockListItem(new BlockListItem(0, phoneNumber, "Unknown"));
            // The cast requires the host to be NumberDialogActivity. The activity is not finished
            // in this branch, so its snackbar can show the undo callback, which gets this
            // fragment, the repository and the activity.
            NumberDialogActivity loadedActivity = (NumberDialogActivity) getActivity();
            // The numberBlockedMessage text serves as a format string, with the blockedMessageArg
            // string inserted into it.
            String message = String.format((String) context.getText(StringIds.numberBlockedMessage), context.getString(StringIds.blockedMessageArg));
            loadedActivity.showSnackbar(message, new FrequentClickedCallback(this, blockListSource, loadedActivity));

        } else if (view.getId() == ViewIds.secondaryButton) {
            logAction("dont ask again");
            BlockedNumberLocalSource clickedNumberSource;
            // The tracker gets match count 0, match type -1 and the current time, and replaces the
            // stored record for this normalized number through updateRecord.
            NumberTracker numberTracker = new NumberTracker(phoneNumber);
            numberTracker.resetMatchCount(0);
            numberTracker.resetMatchType(-1);
            numberTracker.setLastTime(System.currentTimeMillis());
            clickedNumberSource = CallBlockingFactory.getInstance()
                    .createLocalStateStore(context);
            clickedNumberSource.updateRecord(numberTracker);
            getActivity().finish();
        } else if (view.getId() == ViewIds.tertiaryButton) {
            logAction("exit");
            getActivity().finish();
        }
    }

    /**
     * Submits the blocked number as a classification record.
     */
    void reportBlockedNumber() {
        // Only one record is sent. For +1 555 010 0123, libphonenumber gives phoneNum "5550100123"
        // and countryCode "1". context must already be set by onCreateDialog.
        List<Bundle> classificationRecords = new ArrayList<>();
        Bundle classificationRecord = new Bundle();
        PhoneNumber parsedPhoneNumber = PhoneNumbers.parseNumber(context, phoneNumber);
        classificationRecord.putString("phoneNum", String.valueOf(parsedPhoneNumber.getNationalNumber()));
        classificationRecord.putString("countryCode", String.valueOf(parsedPhoneNumber.getCountryCode()));
        classificationRecord.putBoolean("isContactList", false);
        classificationRecord.putBoolean("isBlocked", true);
        classificationRecords.add(classificationRecord);
        CallBlockingFactory.getInstance().createSyncTask();
        BlockListWriter.write(context, classificationRecords);
    }
}
