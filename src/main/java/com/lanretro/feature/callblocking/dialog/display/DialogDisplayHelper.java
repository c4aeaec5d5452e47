/*
 * Decides what a telephony call-state broadcast changes in the call blocking stores, and whether
 * to open NumberDialogActivity with a Smart Pattern prompt. handleCallState may lift
 * unknown-number blocking, then records answered calls. showBlockDialogIfNeeded passes a chain of
 * checks before it builds the launch intent: license status, the Smart Pattern setting, a valid
 * number, a six-digit prefix, the block list, the pattern history, and how often the prefix
 * occurs. The dialog fragments later read the intent extras set here.
 */
package com.lanretro.feature.callblocking.dialog.display;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.BlockedNumberLocalSource;
import com.lanretro.feature.callblocking.dialog.NumberDialogActivity;
import com.lanretro.symlog.SymLogger;

/**
 * Helper class for displaying call blocking dialogs.
 */

public final class DialogDisplayHelper {

    @VisibleForTesting
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Filled once in the constructor from CallBlockingFactory; the methods below mostly ask the
     * factory for fresh stores instead of using these.
     */
    private BlockListRepository blockListSource;
    private BlockedNumberLocalSource clickedNumberSource;
    private Context context;
    private CallBlockingSettings settings;

    public DialogDisplayHelper(@NonNull Context context) {
        this.context = context;
        settings = CallBlockingFactory.getInstance().createCallStateTracker();
        blockListSource = CallBlockingFactory.getInstance().createWhitelistStore(this.context);
        clickedNumberSource = CallBlockingFactory.getInstance().createLocalStateStore(this.context);
    }

    /**
     * Processes call state and updates internal call status.
     *
     * @param state Broadcast telephony call state
     * @param incomingNumber Broadcast telephony number string
     */
    public final void handleCallState(@NonNull String state, @NonNull String incomingNumber) {
        // A number counts as unknown when the block list repository flags it as reserved; both
        // steps below branch on this flag.
        final boolean isUnknown = BlockListRepository.isReservedNumber(incomingNumber);

        // Unknown numbers are unblocked only when a positive start time is stored and the prompt
        // is not suppressed. The stored start time is reset before the unblock.
        if (isUnknown
                && CallBlockingSettings.getUnknownBlockStartTime(context) > 0
                && !CallBlockingSettings.isPromptSuppressed(context)) {
            CallBlockingSettings.resetUnknownBlockStartTime(context);
            blockListSource.unblockUnknownNumbers();
        }

        // Only the OFFHOOK state records anything, so ringing and idle broadcasts leave the stores
        // unchanged apart from the unblock step above.
        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if (isUnknown) {
                CallBlockingSettings.recordCallAnswered(context);
            } else {
                // The number is stored in normalized form, the same form the dialog fragments give
                // PHONE_NUMBER before they update this local state store.
                CallBlockingFactory.getInstance().createLocalStateStore(context).recordNumber(PhoneNumbers.normalizeNumber(incomingNumber));
            }
        }
    }

    /**
     * Shows the Smart Pattern dialog if the number's six digit prefix is not blocked or dismissed yet
     * and more than two blocked numbers start with it.
     *
     * @param incomingNumber Telephone number string
     */
    public final void showBlockDialogIfNeeded(@NonNull String incomingNumber) {
        // A license status of 0 is the only case in which the Smart Pattern check runs; any other
        // status leaves showDialog false.
        boolean isSpamScamLicenseNonPremiumUser = CallBlockingFactory.getInstance().getSpamScamLicenseStatus(context) == 0;
        boolean showDialog = false;
        if (isSpamScamLicenseNonPremiumUser && CallBlockingSettings.isSmartPatternEnabled(context)) {
            PhoneNumber parsedNumber = PhoneNumbers.parseNumber(context, incomingNumber);
            if (PhoneNumberUtil.getInstance().isValidNumber(parsedNumber)) {
                CallBlockingFactory.getInstance().createDialogOption();
                // The prefix is empty when the parsed national number has fewer than six digits,
                // so short numbers never reach the block list checks.
                String prefix = PatternUtils.getSixDigitPrefix(context, incomingNumber);
                if (prefix.isEmpty()) {
                    SymLogger.debug("DialogDisplayHelper", "Smart Pattern is empty");
                } else {
                    // For "+1(555) 010-0123" the national number 5550100123 gives prefix "555010"
                    // and pattern "555010*".
                    String smartPattern = PatternUtils.getPatternWithWildcard(context, incomingNumber);
                    // A pattern that is already in the block list needs no prompt;
                    // SmartPatternBlockDialogFragment adds it there when the user chooses block.
                    if (CallBlockingFactory.getInstance().createWhitelistStore(context).findBlockListItem(smartPattern) != null) {
                        SymLogger.debug("DialogDisplayHelper", "Pattern is in blocklist");
                    } else if (!CallBlockingFactory.getInstance().createHistoryStore(context).contains(smartPattern)
                            && PatternUtils.isPrefixFrequent(context, prefix)) {
                        // Reached only when the pattern has no history entry and at least three
                        // type 0 block list entries share the prefix.
                        // SmartPatternBlockDialogFragment writes the history entry on cancel, on
                        // don't block and on disable.
                        showDialog = true;
                    }
                }
            }
        }
        // Every failed check above ends here without starting an activity.
        if (!showDialog) {
            return;
        }
        final Intent intent = new Intent(context, NumberDialogActivity.class);

        if (incomingNumber != null) {
            // The fragments show these details as their description text and normalize
            // PHONE_NUMBER themselves.
            String details = PhoneNumbers.getNumberDetails(context, incomingNumber);
            intent.putExtra("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER", incomingNumber);
            intent.putExtra("com.lanretro.feature.callblocking.dialog.PHONE_NUMBER_DETAILS", details);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, such as the one a broadcast receiver passes in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // DIALOG_TYPE 4 is the only type this helper sends, and it is sent only after the Smart
        // Pattern checks pass.
        intent.putExtra("com.lanretro.feature.callblocking.dialog.DIALOG_TYPE", 4);
        context.startActivity(intent);
    }

}
