/*
 * Handles phone-state broadcasts: for a ringing call it decides whether to block the number, show
 * a fraud or spam warning overlay, or let it ring, and for any other state it restores the ringer
 * and dismisses the overlay. Blocking mutes the ringer through RingerModeHelper, tries to end the
 * call (TelecomManager on API 28 and above, the hidden ITelephony interface through reflection
 * below that), stores a record and logs an event. The overlay path runs an asynchronous reputation
 * lookup whose callback checks lastState and lastNumber, which every accepted broadcast updates,
 * so a result for an earlier call is dropped.
 */
package com.lanretro.feature.callblocking.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.overlay.Overlay;
import com.lanretro.feature.callblocking.service.reputation.NumberReputationInfo;
import com.lanretro.feature.callblocking.service.reputation.NumberReputationLookup;
import com.lanretro.feature.callblocking.service.reputation.ReputationCallback;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.starmobile.ncw.interfaces.CallRepuConstants;
import com.lanretro.symlog.SymLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CallBlockingPhoneStateListener {

    private static final String TAG = "CbPhoneStateListener";

    /**
     * Chosen once in the static block below; API 28 and above also require ANSWER_PHONE_CALLS.
     * Every entry must be granted before an end-call attempt is made.
     */
    @VisibleForTesting
    static String[] phonePermissions;

    /**
     * Both must be granted before the non-contact rule or the overlay can apply.
     */
    @VisibleForTesting
    static final String[] contactPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    private final Context context;
    private final RingerModeHelper ringerHelper;
    /**
     * Snapshot taken when the current overlay was built; showBlockOverlay compares it with the
     * live configuration and rebuilds the overlay when they differ.
     */
    private Configuration lastConfiguration;
    private Overlay overlay;
    /**
     * Together with lastNumber, the latest accepted broadcast: used to drop repeats on API 21 and
     * 22, to check a reputation result still matches the ringing call, and by buildHistoryBundles.
     */
    private String lastState;
    private String lastNumber;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            phonePermissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.CALL_PHONE
            };
        } else {
            phonePermissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE
            };
        }
    }

    public CallBlockingPhoneStateListener(@NonNull Context context) {
        this.context = context.getApplicationContext();
        ringerHelper = CallBlockingFactory.getInstance().createCallBlockingService(this.context);
        overlay = CallBlockingFactory.getInstance().createOverlay(this.context);
        lastConfiguration = CallBlockingFactory.getInstance().copyConfiguration(this.context);
    }

    /**
     * Only ACTION_PHONE_STATE_CHANGED intents carrying a state get past the first check; any other
     * intent is ignored without touching the stored state.
     */
    public final void onPhoneStateChanged(@NonNull Intent phoneStateIntent) {
        String action = phoneStateIntent.getAction();
        String state = phoneStateIntent.getStringExtra(TelephonyManager.EXTRA_STATE);

        if (action == null || state == null || !action.equals(
                TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            return;
        }

        // Two RINGING broadcasts in a row on API 21 or 22 make the second one return here, before
        // lastNumber is updated; on other API levels a repeated state is handled again.
        boolean isUserOnCall =
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                        || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                        && state.equals(lastState);

        if (isUserOnCall) {
            // Skip a repeated state callback on API 21 and 22.
            SymLogger.debug(TAG, "Duplicate phone state : " + state + " callback received");
            return;
        }

        String incomingNumber = phoneStateIntent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // A missing number becomes "", so every lookup below gets a non-null string.
        final String number = incomingNumber == null ? "" : incomingNumber;

        // Stored before any asynchronous work so the reputation callback can compare against the
        // newest call.
        lastNumber = number;
        lastState = state;

        // The dialog controller sees every accepted state, not only ringing ones.
        CallBlockingFactory.getInstance().createDialogController(context).handleCallState(state,
                number);
        // For idle or off-hook, the ringer is restored only if this listener muted it, which
        // undoes the muteRinger done in handleBlockedCall once the blocked call stops ringing.
        if (!state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if (ringerHelper.isMuted()) {
                ringerHelper.restoreRinger();
            }

            // The call is no longer ringing: dismiss the overlay if it is shown.
            if (isOverlayEnabled() && overlay.isShowing()) {
                overlay.dismiss();

            }

            return;
        }

        boolean isBlocked = false;
        // A block-list match always blocks. Otherwise, with contact permissions granted, the
        // number is blocked when the contacts setting is on and the number is neither reserved nor
        // a contact; without those permissions only the list counts.
        if (CallBlockingFactory.getInstance().createWhitelistStore(context).isNumberBlocked(
                number)) {
            // number is in the block list
            isBlocked = true;
        } else if (hasContactPermissions()) {
            CallBlockingFactory.getInstance().createWhitelistStore(context);
            boolean isReservedNumber = BlockListRepository.isReservedNumber(number);
            boolean isContact = CallBlockingFactory.getInstance().
                    createSettingsStore(context).isContact(number);
            isBlocked = isContactsBlockEnabled() && !isReservedNumber && !isContact;
        }
        // A blocked call never reaches the overlay logic.
        if (isBlocked) {
            handleBlockedCall(number);
            return;
        }

        SymLogger.debug(TAG, number + " is not in block list");

        if (!isOverlayEnabled()) {
            return;
        }

        // Check if overlay permission is enabled.
        boolean hasPermission =
                CallBlockingFactory.getInstance().createPermissionChecker().
                        canDrawOverlays(context);
        // A missing overlay permission is only logged; hasPermission stays false, so no lookup
        // runs.
        if (!hasPermission) {
            SymLogger.debug(TAG, "Draw overlay permission is not enabled.");
        }

        // Show the overlay only if the contact permissions are granted too, non-contacts are
        // not set to be blocked, not both settings allow calls and the number is no contact.
        hasPermission = hasPermission && hasContactPermissions();
        // From here hasPermission means "show the overlay". With the contacts setting on, a number
        // reaching this point is a contact or reserved, so no overlay. With it off, fraud 2 and
        // spam 2 give no overlay; fraud 2 and spam 0 with a non-contact go on to the lookup.
        if (hasPermission) {
            if (isContactsBlockEnabled()) {
                SymLogger.debug(TAG, "Number not in contacts set to block.");
                hasPermission = false;
            } else {
                // Check whether both fraud and spam settings allow calls
                int tbasFraudSettings = CallBlockingFactory.getInstance().
                        createCallStateTracker().getFraudSetting(context);
                int tbasSpamSettings = CallBlockingFactory.getInstance().
                        createCallStateTracker().getSpamSetting(context);
                boolean tbasFraudSpamAllowed =
                        tbasFraudSettings == 2 &&
                                tbasSpamSettings == 2;

                if (tbasFraudSpamAllowed) {
                    SymLogger.debug(TAG, "Both settings are set to allow calls.");
                    hasPermission = false;
                } else {
                    boolean isContact =
                            CallBlockingFactory.getInstance().createSettingsStore(context).
                                    isContact(number);

                    if (isContact) {
                        hasPermission = false;
                    } else {
                        hasPermission = true;
                    }
                }
            }
        }

        // The lookup answers through the callback; a null result shows nothing.
        if (hasPermission) {
            // Get the risk assessment of the incoming call and display the overlay
            ReputationCallback reputationCallback = new ReputationCallback() {
                @Override
                public final void onResult(@Nullable NumberReputationInfo info) {
                    if (info != null) {
                        // number is the final local from this broadcast, which showBlockOverlay
                        // compares with lastNumber when the result arrives.
                        showBlockOverlay(info, number);
                    }
                }
            };

            CallBlockingFactory.getInstance().createCallStateCallback();
            NumberReputationLookup.lookup(context, number, reputationCallback);
        }
    }

    /**
     * Runs when a reputation result arrives and shows nothing on API 28 and above as reported by
     * the factory. It goes on only while the stored state is still ringing and the number is still
     * the latest; an overlay already on screen has its pending dismiss cancelled and is reused.
     */
    @VisibleForTesting
    final void showBlockOverlay(@NonNull NumberReputationInfo info, @NonNull final String number) {
        if (CallBlockingFactory.getInstance().getSdkVersion() >= Build.VERSION_CODES.P) {
            SymLogger.debug(TAG, "Call blocking is not supported on OS 9.0 and above");
            return;
        }
        // Ensure the call is still ringing and number matches the latest number
        if (!lastState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            SymLogger.debug(TAG, "Latest state " + lastState + " is not ringing");
            return;
        }

        if (!number.equals(lastNumber)) {
            SymLogger.debug(TAG, "Latest number " + lastNumber
                    + " did not match number " + number);
            return;
        }

        if (overlay.isShowing()) {
            SymLogger.debug(TAG, "Overlay is already showing");
            overlay.cancelDismiss();
        }

        // Any code other than -1 and fraud_classification is treated as spam below.
        final int classificationCode = info.getClassificationCode();
        // No classification available.
        if (classificationCode == -1) {
            return;
        }

        // Get the fraud/spam setting and check if the overlay needs to be shown
        int settings;
        final int titleColor;
        if (classificationCode == StringIds.fraud_classification) {
            // Fraud number detected
            settings = CallBlockingFactory.getInstance().createCallStateTracker().
                    getFraudSetting(context);
            titleColor = ColorIds.fraud_overlay_color;
        } else { // Spam number detected
            settings = CallBlockingFactory.getInstance().createCallStateTracker().
                    getSpamSetting(context);
            titleColor = ColorIds.spam_overlay_color;
        }
        // Setting 1 blocks the call exactly as a listed number would; setting 0 builds and shows
        // the overlay and then falls into the empty default; any other value, such as 2, shows
        // nothing.
        switch (settings) {
            case 1:
                handleBlockedCall(number);
                break;
            case 0:
                String subtitle = "";
                int categoryId = info.getCallerTypeCode();
                int topicId = info.getTopicCode();

                // The topic text takes priority over the caller type; if both are -1 the subtitle
                // stays empty.
                if (topicId != -1) {
                    subtitle = context.getString(topicId);
                } else if (categoryId != -1) {
                    subtitle = context.getString(categoryId);
                }

                int reportCount = info.getReportCount();
                // The block count and the report score are taken from the reputation info as they
                // are.
                int blockCount = info.getBlockCount();

                int reportScore = info.getReportScore();

                CallBlockingFactory.getInstance().createServiceOption();
                // Each weighted score must pass its own cutoff and beat the best so far; ties keep
                // the earlier caption. Reports 8 give 8.0 (caption 1), score 20 gives 10.0
                // (caption 2), blocks 120 give 12.0 (caption 3). With reports 6 (6.0) and score 11
                // (5.5), caption 1 stays.
                double scoreReportCount = reportCount * 1.0;
                double scoreReportScore = reportScore * 0.5;
                double scoreBlockCount = blockCount * 0.1;
                double highestScore = 0.0;

                // Pick the caption of the highest weighted score above its cutoff.
                int captionLabel = 0;
                if (reportCount > 5 && scoreReportCount > highestScore) {
                    highestScore = scoreReportCount;
                    captionLabel = 1;
                }
                if (reportScore > 10 && scoreReportScore > highestScore) {
                    highestScore = scoreReportScore;
                    captionLabel = 2;
                }
                if (blockCount > 50 && scoreBlockCount > highestScore) {
                    captionLabel = 3;
                }

                String caption = "";
                if (captionLabel != 0) {
                    switch (captionLabel) {
                        case 1:
                            caption = context.
                                    getString(StringIds.report_count_label, reportCount);
                            break;
                        case 3:
                            caption = context.
                                    getString(StringIds.block_count_label, blockCount);
                            break;
                        case 2:
                            int stringId;
                            // The score caption uses score_label for fraud and severity_label for
                            // spam.
                            if (info.getClassificationCode() == StringIds.fraud_classification) {
                                stringId = StringIds.score_label;
                            } else {
                                stringId = StringIds.severity_label;
                            }
                            caption = context.getString(stringId, reportScore);

                            break;
                        default:
                            break;
                    }
                }

                // Recreate the overlay if the configuration changed
                Configuration currentConfiguration =
                        CallBlockingFactory.getInstance().copyConfiguration(context);
                // A nonzero compareTo, for example after an orientation or locale change, replaces
                // the overlay with a new one, so the texts set below use the current
                // configuration.
                if (lastConfiguration.compareTo(currentConfiguration) != 0) {
                    overlay = CallBlockingFactory.getInstance().createOverlay(context);
                    lastConfiguration = currentConfiguration;
                }

                overlay.setTitle(context.getString(classificationCode));
                overlay.setSubtitle(subtitle);
                overlay.setBackground(titleColor);
                overlay.setHeaderText(
                        context.getString(StringIds.overlay_header));
                overlay.setBlockText(
                        context.getString(StringIds.overlay_block_text));
                overlay.setDescription(caption);
                // Tapping block adds the number to the list, tries to end the call, dismisses the
                // overlay, and then reports the action with a fraud or spam hashtag.
                overlay.setOnClickListener(ViewIds.block_button, new View.OnClickListener() {
                    @Override
                    public final void onClick(@NonNull View v) {
                        blockCall(number);

                        // Report the block action to analytics
                        StringBuilder pageId = new StringBuilder("#Overlay #OOA #CallBlocking");
                        if (classificationCode == StringIds.fraud_classification) {
                            pageId.append("#FraudOverlay");
                        } else {
                            pageId.append("#SpamOverlay");
                        }
                        CallBlockingFactory.getInstance().createAdobeAnalytics()
                                .addHashtag(pageId.toString()).
                                trackAction("call blocking:overlay:block");
                    }
                });

                // Start showing the overlay
                overlay.show();
            default:
                // Fallthrough.
        }
    }

    /**
     * The number is added as a type 0 item tagged "Unknown"; the toast and block dialog appear
     * only when addBlockListItem returns true. The end-call attempt and the dismiss run whether or
     * not the add succeeded.
     */
    @VisibleForTesting
    final void blockCall(@NonNull String number) {
        // Add number to the block list
        BlockListItem item = new BlockListItem(0, number, "Unknown");
        if (CallBlockingFactory.getInstance().createWhitelistStore(context).addBlockListItem(
                item)) {
            showToast(context.getString(StringIds.number_blocked_message,
                    context.getString(StringIds.overlay_header)));
            CallBlockingFactory.getInstance().createDialogController(context).
                    showBlockDialogIfNeeded(item.getNumber());
        }

        // End call if phone permission is available
        if (!hasPhonePermissions() || !endCallIfPossible()) {
            // Without phone permissions no end-call attempt is made, and the same failure toast is
            // shown as when the attempt returns false.
            showToast(context.getString(
                    StringIds.end_call_failed_message, context.getString(StringIds.overlay_header)));
        }
        overlay.dismiss();
    }

    /**
     * Mutes first so the phone goes silent even if ending the call fails; the ringer comes back
     * when the next non-ringing broadcast reaches onPhoneStateChanged. The call is recorded and
     * logged whether or not it was ended, and history is sent only for type 3 list entries.
     */
    @VisibleForTesting
    private void handleBlockedCall(@NonNull String number) {
        ringerHelper.muteRinger();

        if (!hasPhonePermissions() || !endCallIfPossible()) {
            showToast(context.getString(
                    StringIds.end_call_failed_message, context.getString(StringIds.overlay_header)));
        }

        recordCall(number);
        logCall(number);

        if (isBlockedInList(number)) {
            sendHistory(buildHistoryBundles());
        }
    }

    /**
     * True only if every entry of phonePermissions is granted.
     */
    private boolean hasPhonePermissions() {
        return CallBlockingFactory.getInstance().createPermissionChecker().
                hasAllPermissions(context, phonePermissions);
    }

    /**
     * True only if both contact permissions are granted.
     */
    private boolean hasContactPermissions() {
        return CallBlockingFactory.getInstance().createPermissionChecker().
                hasAllPermissions(context, contactPermissions);
    }

    /**
     * Chooses the end-call method by the device's API level; both return false when the call was
     * not ended.
     */
    @VisibleForTesting
    private boolean endCallIfPossible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return endCallApi28();
        }
        return endCallViaReflection();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.P)
    @VisibleForTesting
    private boolean endCallApi28() {
        // Returns false without calling endCall when no TelecomManager is available; otherwise the
        // result is whatever endCall returns.
        TelecomManager telecomManager =
                CallBlockingFactory.getInstance().getTelecomManager(context);
        // Only end the call when no call is already in progress.
        boolean canEndCall = !ringerHelper.isInCall() && telecomManager != null;
        return canEndCall && telecomManager.endCall();
    }

    /**
     * Goes from ServiceManager.getService for the telephony service to ITelephony.Stub.asInterface
     * and then calls endCall on the result. Each exception caught below is logged, and the method
     * then returns false.
     */
    @VisibleForTesting
    private static boolean endCallViaReflection() {
        boolean endCallSuccessful = false;
        try {
            // Ends the call through the hidden ITelephony interface.

            // ITelephony.Stub.asInterface
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.
                    getDeclaredMethod("getService", String.class);
            getServiceMethod.setAccessible(true);
            IBinder phoneService = (IBinder) getServiceMethod.
                    invoke(serviceManagerClass, Context.TELEPHONY_SERVICE);

            Class<?> phoneStubClass = Class.forName("com.android.internal.telephony.ITelephony" +
                    "$Stub");
            Method asInterfaceMethod = phoneStubClass.getDeclaredMethod("asInterface",
                    IBinder.class);
            asInterfaceMethod.setAccessible(true);
            IInterface phoneInterface = (IInterface) asInterfaceMethod.
                    invoke(phoneStubClass, phoneService);

            // ITelephony.endCall();
            Class<?> iTeClass = Class.forName("com.android.internal.telephony.ITelephony");
            Method endCallMethod = iTeClass.getDeclaredMethod("endCall");
            endCallMethod.setAccessible(true);
            Object result = endCallMethod.invoke(phoneInterface);

            // A result that is not a Boolean, such as null, leaves the result false.
            if (result instanceof Boolean) {
                endCallSuccessful = (Boolean) result;
            }
        } catch (SecurityException e) {
            SymLogger.error(TAG, "Failed to terminate call due to device specific issue which requires " +
                    "MODIFY_PHONE_STATE permission not intended for third party applications. "
                    + e.getMessage());
        } catch (NoSuchMethodException e) {
            SymLogger.error(TAG, "Method not found " + e.getMessage());
        } catch (IllegalAccessException e) {
            SymLogger.error(TAG, "Illegal access of method " + e.getMessage());
        } catch (InvocationTargetException e) {
            SymLogger.error(TAG, "Exception while Invocation of method" + e.getMessage());
        } catch (ClassNotFoundException e) {
            SymLogger.error(TAG, "Class not found " + e.getMessage());
        }

        return endCallSuccessful;
    }

    /**
     * The normalized number is used both for the record and for the block-list lookup, so a
     * matching item's tag becomes the contact name; with no match the name is "Unknown".
     */
    private void recordCall(@NonNull String number) {
        // Create a new record
        String normalizedNumber = PhoneNumbers.normalize(number);
        BlockRecord record = new BlockRecord(
                normalizedNumber, 1,
                System.currentTimeMillis());

        // Look up the contact name
        BlockListItem item = CallBlockingFactory.getInstance().createWhitelistStore(context).
                findBlockListItem(normalizedNumber);
        if (item != null) {
            record.setContactName(item.getTag());
        } else {
            record.setContactName("Unknown");
        }

        // Insert the new record
        CallBlockingFactory.getInstance().createBlockedNumberStore(context).
                insertRecord(record);
    }

    @VisibleForTesting
    private void showToast(@NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Called for every blocked call, including calls blocked by the contacts rule or the spam and
     * fraud setting, and it always uses the BLOCKED_NUMBER_LIST label.
     */
    @VisibleForTesting
    private void logCall(@NonNull String number) {
        CallBlockingFactory.getInstance().createFeatureSettings(context)
                .recordEvent(
                        number, 1,
                        "INCOMING_CALL",
                        "BLOCKED_NUMBER_LIST");
    }

    /**
     * True only when the setting is exactly 1; any other value leaves non-contacts unblocked.
     */
    private boolean isContactsBlockEnabled() {
        int contactsSetting = CallBlockingFactory.getInstance().createCallStateTracker().
                getContactsSetting(context);
        return contactsSetting == 1;
    }

    /**
     * Only status 0 enables the overlay; any other value turns it off.
     */
    private boolean isOverlayEnabled() {
        return CallBlockingFactory.getInstance().getSpamScamLicenseStatus(context)
                == 0;
    }

    /**
     * An empty pattern returns false without a store lookup; otherwise true only when the matching
     * item has number type 3.
     */
    @VisibleForTesting
    private boolean isBlockedInList(@NonNull String number) {
        String validNumber =
                CallBlockingFactory.getInstance().createDialogOption().
                        getPatternWithWildcard(context, number);
        if (validNumber.isEmpty()) {
            return false;
        }
        BlockListItem item = CallBlockingFactory.getInstance().createWhitelistStore(context).
                findBlockListItem(validNumber);
        return item != null && item.getNumberType()
                == 3;
    }

    private void sendHistory(@NonNull List<Bundle> bundles) {
        CallBlockingFactory.getInstance().createSyncTask();
        BlockListWriter.writeCallHistory(context, bundles);
    }

    /**
     * Builds one bundle from lastNumber, which equals the number handleBlockedCall received
     * because onPhoneStateChanged sets it and showBlockOverlay checks it before blocking. Duration
     * is 0, the classification fields are null, and the response type is SMART_BLOCKED.
     */
    private List<Bundle> buildHistoryBundles() {
        List<Bundle> bundles = new ArrayList<>();
        Bundle bundle = new Bundle();
        boolean isContactList;
        isContactList = CallBlockingFactory.getInstance().createSettingsStore(context).
                isContact(lastNumber);

        PhoneNumber number = PhoneNumbers.parse(context, lastNumber);
        bundle.putString("phoneNum",
                String.valueOf(number.getNationalNumber()));
        bundle.putString("countryCode",
                String.valueOf(number.getCountryCode()));
        bundle.putLong("callTime",
                System.currentTimeMillis());
        bundle.putLong("callDuration", 0);
        bundle.putString("classification",
                null);
        bundle.putString("callerType", null);
        bundle.putString("topic", null);
        bundle.putBoolean("isContactList",
                isContactList);
        bundle.putInt("responseType",
                CallRepuConstants.CallResponseType.SMART_BLOCKED.getValue());
        bundles.add(bundle);
        return bundles;
    }
}
