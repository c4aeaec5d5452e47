/*
 * Dialog for calls from numbers not in the contacts. It reuses the unknown-caller layout with a
 * blue header, the formatted number as title, and a country line taken from the arguments. The
 * number and context are kept in package-visible fields that UnsavedCallback reads, and the
 * callback clears the number on undo. Blocking adds the number to the block list at once, closes
 * the dialog and shows a snackbar on NumberDialogActivity; its callback either undoes the block or
 * writes it out on dismiss. Adding a contact opens the system contact editor, while exit and
 * cancel only track the action and finish.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;

public class UnsavedDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Application context rather than the activity, so UnsavedCallback can still use it after the
     * activity is finished.
     */
    Context context;
    /**
     * Normalized number that is shown and blocked. It is empty when the fragment has no arguments
     * and is set to null by UnsavedCallback when the block is undone.
     */
    String phoneNumber;

    public static UnsavedDialogFragment newInstance() {
        return new UnsavedDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the android.support.v7.app.AlertDialog.Builder to make a dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        context = getActivity().getApplicationContext();

        // Inflate the dialog XML
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                LayoutIds.unknownCallerDialogLayoutId, null);
        Bundle bundle = getArguments();
        // Without arguments, both the number and the country fall back to empty strings, and only
        // a non-empty number is normalized.
        phoneNumber = (bundle != null)
                ? bundle.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER") :
                "";
        if (!phoneNumber.equals("")) {
            phoneNumber = PhoneNumbers.normalize(phoneNumber);
        }
        String country = (bundle != null)
                ? bundle.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER_DETAILS") :
                "";

        LinearLayout titleLayout = (LinearLayout) dialogView.findViewById(
                ViewIds.unknownDialogHeaderId);
        Button blockButton = (Button) dialogView.findViewById(ViewIds.blockFutureCallsButtonId);
        Button addContactButton = (Button) dialogView.findViewById(ViewIds.addContactButtonId);
        Button exitButton = (Button) dialogView.findViewById(ViewIds.exitDialogButtonId);

        blockButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        TextView title = (TextView) dialogView.findViewById(ViewIds.unknownDialogTitleId);
        TextView detail = (TextView) dialogView.findViewById(ViewIds.unknownDialogBodyId);
        TextView countryName = (TextView) dialogView.findViewById(ViewIds.countryNameId);

        titleLayout.setBackgroundColor(
                getResources().getColor(ColorIds.blueColorId));
        countryName.setText(country);
        detail.setText(StringIds.blockCallFromUnsavedCallerDialogBodyId);
        // The title shows the display format of the normalized number, not the raw argument.
        title.setText(PhoneNumbers.formatForDisplay(phoneNumber));
        blockButton.setText(StringIds.blockCallFromUnsavedCallerDialogBlockButtonId);
        addContactButton.setText(StringIds.blockCallFromUnsavedCallerDialogContactButtonId);
        exitButton.setText(StringIds.exitButtonId);

        return dialogBuilder.setView(dialogView).create();
    }

    @Override
    public void onClick(@NonNull View view) {
        // The item is stored right away and the dialog is dismissed before the snackbar appears,
        // so undoing later has to decline the number again through the callback.
        if(view.getId() == ViewIds.blockFutureCallsButtonId) {
            logAction("block");
            dismiss();

            // The new entry uses id 0 and the label "Unknown".
            BlockListItem blockListItem = new BlockListItem(0, phoneNumber, "Unknown");
            BlockListRepository whitelistStore =
                    CallBlockingFactory.getInstance().createWhitelistStore(context);
            whitelistStore.addBlockListItem(blockListItem);

            final NumberDialogActivity activity = (NumberDialogActivity)getActivity();
            // The snackbar message is the blockResourceId text used as a format string, with the
            // blocked-calls string filled in as its argument.
            String snackbarString = String.format((String) context.getText(
                            StringIds.blockResourceId),
                    context.getString(StringIds.blockedCallsId));

            // The callback gets this fragment, the same store and the activity, so undo and
            // dismiss act on this fragment's phoneNumber field.
            activity.showSnackbar(snackbarString, new UnsavedCallback(
                UnsavedDialogFragment.this, whitelistStore, activity));
        } else if (view.getId() == ViewIds.addContactButtonId) {
            logAction("add to contacts");
            Intent addIntent = new Intent(Intent.ACTION_INSERT);
            addIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // NO_HISTORY keeps the contact editor out of the history stack once the user leaves
            // it. The number is prefilled through Insert.PHONE, and the dialog's activity finishes
            // right after the editor starts.
            addIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            startActivity(addIntent);
            getActivity().finish();
        } else if (view.getId() == ViewIds.exitDialogButtonId) {
            logAction("exit");
            getActivity().finish();
        }
    }

    /**
     * Every tracked action shares one prefix; for example, "exit" becomes "call blocking:unsaved
     * caller dialog:exit".
     */
    private static void logAction(String action) {
        CallBlockingFactory.getInstance()
                .createAdobeAnalytics()
                .addHashtag("#Dialog #OOA #UnsavedCaller #CallBlocking")
                .trackAction("call blocking:unsaved caller dialog:" + action);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        logAction("exit");
        getActivity().finish();
    }
}
