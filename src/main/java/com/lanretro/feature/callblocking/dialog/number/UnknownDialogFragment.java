/*
 * Dialog shown for calls from unknown callers, built from a layout with a red-tinted header and
 * texts set in code. Each of the three buttons, and cancelling the dialog, ends the same way: an
 * analytics action is tracked, the call-blocking settings are reset and the host activity is
 * finished. The block button also stores a timestamp 72 hours ahead and turns on blocking of
 * unknown numbers in the whitelist store. The contact button turns on the same blocking but writes
 * no timestamp.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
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
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;

public class UnknownDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context context;

    public static UnknownDialogFragment newInstance() {
        return new UnknownDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the android.support.v7.app.AlertDialog.Builder to make a dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Captured here because onClick needs a context for preferences, the whitelist store and
        // the settings reset, and clicks can only arrive after the dialog is built.
        context = getContext();

        // Inflate the dialog XML
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                LayoutIds.unknownCallerDialogLayoutId, null);
        LinearLayout titleLayout = (LinearLayout) dialogView.findViewById(
                ViewIds.unknownDialogHeaderId);
        TextView title = (TextView) dialogView.findViewById(ViewIds.unknownDialogTitleId);
        TextView body = (TextView) dialogView.findViewById(ViewIds.unknownDialogBodyId);
        Button blockButton = (Button) dialogView.findViewById(ViewIds.blockFutureCallsButtonId);
        Button addContactButton = (Button) dialogView.findViewById(ViewIds.addContactButtonId);
        Button exitButton = (Button) dialogView.findViewById(ViewIds.exitDialogButtonId);

        blockButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        //set different color to the title layout
        titleLayout.setBackgroundColor(
                getResources().getColor(ColorIds.disabledRedColorId));
        // All texts come from string resource ids, so the same layout can carry the unsaved-caller
        // wording in UnsavedDialogFragment.
        title.setText(StringIds.blockCallFromUnknownCallerDialogTitleId);
        body.setText(StringIds.blockCallFromUnknownCallerDialogDetailId);
        blockButton.setText(StringIds.blockCallFromUnknownCallerDialogBlockButtonId);
        addContactButton.setText(StringIds.blockCallFromUnknownCallerDialogContactButtonId);
        exitButton.setText(StringIds.exitButtonId);

        return dialogBuilder.setView(dialogView).create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.blockFutureCallsButtonId) {
            logAction("block");
            CallBlockingFactory.getInstance().createSettings();
            // The stored value is now plus 72 hours: 72 * 60 * 60 * 1000 = 259,200,000 ms. This is
            // computed in int arithmetic, well below the int limit, and is widened only when added
            // to the long time.
            long currentTime = System.currentTimeMillis();
            context
                    .getSharedPreferences("CallBlocking", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("unknown_finished_timestamp",
                            currentTime + 72 * 60 * 60 * 1000)
                    .apply();
            BlockListRepository whitelistStore = CallBlockingFactory.getInstance()
                    .createWhitelistStore(context);
            whitelistStore.blockUnknownNumbers();
            resetBlockingState();
            getActivity().finish();
        } else if (id == ViewIds.addContactButtonId) {
            // This branch runs the same blocking path as the block button and tracks the same
            // "block" action, but leaves the timestamp preference untouched.
            logAction("block");
            BlockListRepository whitelistStore = CallBlockingFactory.getInstance()
                    .createWhitelistStore(context);
            whitelistStore.blockUnknownNumbers();
            resetBlockingState();
            getActivity().finish();
        } else if (id == ViewIds.exitDialogButtonId) {
            logAction("exit");
            // Exit blocks nothing and only resets settings before finishing.
            resetBlockingState();
            getActivity().finish();
        }
    }

    /**
     * Every tracked action shares one prefix; for example, "exit" becomes "call blocking:unknown
     * caller dialog:exit".
     */
    private static void logAction(String action) {
        CallBlockingFactory.getInstance()
                .createAdobeAnalytics()
                .addHashtag("#Dialog #UnknownCaller #OOA #CallBlocking")
                .trackAction("call blocking:unknown caller dialog:" + action);
    }

    @VisibleForTesting
    private void resetBlockingState() {
        CallBlockingFactory.getInstance().createSettings();
        CallBlockingSettings.reset(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        resetBlockingState();
        logAction("exit");
        getActivity().finish();
    }
}
