/*
 * Offers to block every number that shares the caller's six-digit national prefix by adding a
 * wildcard pattern to the block list. onCreateDialog builds the pattern with PatternUtils from the
 * normalized number. It shows the number masked so that the digits after the prefix read "XXXX",
 * with the visible part in bold. Block adds a type 3 pattern item and hands a
 * SmartPatternBlockCallback to the host's snackbar. Don't block, disable feature and cancel each
 * save the pattern with the current time to the history store. DialogDisplayHelper checks that
 * store, so the same pattern is not offered again. reportBlockedPattern sends the pattern itself
 * as a classification record.
 */
package com.lanretro.feature.callblocking.dialog.number;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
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
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.NumberTimestamp;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;
import com.lanretro.feature.callblocking.dialog.display.PatternUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a Smart Pattern block dialog.
 */
public class SmartPatternBlockDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Assigned in onCreateDialog; onClick, saveSmartPatternRecord and reportBlockedPattern all
     * read these fields.
     */
    String smartPattern;
    String phoneNumber;
    Context context;

    public static SmartPatternBlockDialogFragment newInstance() {
        return new SmartPatternBlockDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        context = getActivity().getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(LayoutIds.blockNumberDialog, null);

        Bundle arguments = getArguments();
        phoneNumber = (arguments != null) ?
                arguments.getString("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER") : "";
        if (!phoneNumber.equals("")) {
            phoneNumber = PhoneNumbers.normalizeNumber(phoneNumber);
        }
        CallBlockingFactory.getInstance().createDialogOption();
        // The pattern is empty when the national number has fewer than six digits, as PatternUtils
        // returns "" in that case.
        smartPattern = PatternUtils.getPatternWithWildcard(context, phoneNumber);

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
        txtHeader.setText(StringIds.smartPatternHeader);

        String phoneNumNational = String.valueOf(PhoneNumbers.parseNumber(context, phoneNumber).getNationalNumber());
        String delimiter = "";
        int nationalNumberPosition = 0;
        // get the delimiter "-" or " " if phone number's national number's length is less than or equal to 6 digits.
        if (phoneNumNational.length() <= 6) {
            for (int i = phoneNumber.length() - 1; i >= 0; i--) {
                if (phoneNumber.charAt(i) == '-' || phoneNumber.charAt(i) == ' ') {
                    delimiter = String.valueOf(phoneNumber.charAt(i));
                    break;
                }
            }
        }
        // get the position in the phone number where the digits after the six digit prefix start
        if (phoneNumNational.length() > 6) {
            String xsPostfix = phoneNumNational.substring(6, phoneNumNational.length());
            int j = xsPostfix.length() - 1;
            for (int k = phoneNumber.length() - 1; k >= 0; k--) {
                if (phoneNumber.charAt(k) == xsPostfix.charAt(j)) {
                    j--;
                }
                if (j < 0) {
                    nationalNumberPosition = k;
                    break;
                }
            }
        } else {
            // With six or fewer national digits, the whole number is kept and the delimiter plus
            // "XXXX" is appended after it.
            nationalNumberPosition = phoneNumber.length();
        }

        // The example above becomes "+1 555-010-XXXX".
        String maskedNumber = String.format("%s%s%s", phoneNumber.substring(0, nationalNumberPosition), delimiter, "XXXX");
        maskedNumber = PhoneNumbers.formatForDisplay(maskedNumber);
        SpannableStringBuilder maskedNumberSpan = new SpannableStringBuilder(maskedNumber);
        // The bold span covers everything except the last four characters, so it depends on
        // formatForDisplay leaving the "XXXX" at the end.
        maskedNumberSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, maskedNumber.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtNumber.setText(maskedNumberSpan);
        btnBlock.setText(StringIds.blockButtonText);
        btnAsk.setText(StringIds.dontBlockText);
        btnExit.setText(StringIds.disableFeatureText);

        return builder.setView(root).create();
    }

    /**
     * Cancelling is handled like don't block, so the pattern goes to history and is not prompted
     * again.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        logAction("exit");
        saveSmartPatternRecord();
        getActivity().finish();
    }

    @Override
    public void onClick(@NonNull View view) {
        // Blocking saves no history record. The type 3 item is found by DialogDisplayHelper's
        // findBlockListItem check instead, and it is not counted by isPrefixFrequent, which only
        // counts type 0.
        if (view.getId() == ViewIds.primaryButton) {
            dismiss();
            BlockListRepository blockListSource = CallBlockingFactory.getInstance().createWhitelistStore(this.context);
            blockListSource
                    .addBlockListItem(new BlockListItem(3, smartPattern, ""));
            // The host must be NumberDialogActivity and stays open, so the snackbar can offer the
            // callback built from this fragment, the repository and the activity.
            NumberDialogActivity loadedActivity = (NumberDialogActivity) getActivity();
            String message = String.format((String) this.context.getText(StringIds.patternBlockedMessage), this.context.getString(StringIds.blockedMessageArg));
            loadedActivity.showSnackbar(message, new SmartPatternBlockCallback(this, blockListSource, loadedActivity));

            logAction("block");

        } else if (view.getId() == ViewIds.secondaryButton) {
            logAction("dont block");
            saveSmartPatternRecord();
            getActivity().finish();
        } else if (view.getId() == ViewIds.tertiaryButton) {
            logAction("disable feature");
            // The Smart Pattern setting is turned off through CallBlockingSettings, and the
            // current pattern is still recorded so it is suppressed too.
            CallBlockingFactory.getInstance().createCallStateTracker();
            CallBlockingSettings.setSmartPatternBlocking(this.context, false, true);
            saveSmartPatternRecord();
            getActivity().finish();
        }
    }

    /**
     * Saves the current Smart Pattern together with the current time.
     */
    @VisibleForTesting
    public final void saveSmartPatternRecord() {
        // Pairs the pattern with the current time in milliseconds; an empty smartPattern is stored
        // as it is.
        NumberTimestamp pattern = new NumberTimestamp(smartPattern, System.currentTimeMillis());
        CallBlockingFactory.getInstance().createHistoryStore(this.context).add(pattern);
    }

    /**
     * All actions share the Smart Pattern hashtags, for example "call blocking:smart pattern
     * dialog:disable feature".
     */
    private static void logAction(final String action) {
        CallBlockingFactory.getInstance().createAdobeAnalytics()
                .addHashtag("#Dialog #SmartPattern #OOA #CallBlocking")
                .trackAction("call blocking:smart pattern dialog:" + action);
    }

    /**
     * Submits the blocked Smart Pattern as a classification record.
     */
    void reportBlockedPattern() {
        // phoneNum holds the wildcard pattern, for example "555010*", rather than a national
        // number, so countryCode is null and isSmartPattern marks the record.
        List<Bundle> classificationRecords = new ArrayList<>();
        Bundle classificationRecord = new Bundle();
        classificationRecord.putString("phoneNum", smartPattern);
        classificationRecord.putString("countryCode", null);
        classificationRecord.putBoolean("isContactList", false);
        classificationRecord.putBoolean("isBlocked", true);
        classificationRecord.putBoolean("isSmartPattern", true);
        classificationRecords.add(classificationRecord);
        CallBlockingFactory.getInstance().createSyncTask();
        BlockListWriter.write(context, classificationRecords);
    }

}
