/*
 * Presents the call blocking settings on a SettingsFragment: it reads the current choices from
 * CallBlockingSettings and the whitelist store, turns them into option indexes, texts and enabled
 * rows, and writes the user's dialog choices back. The license status from the factory controls
 * what is shown: 0 enables the full set of rows, 1 shows an enabled status with a help row, and 2
 * shows a disabled status. start and stop must be paired: start registers a local receiver for
 * sync-settings broadcasts when settings are configured, and stop unregisters it. refreshState
 * also runs the expiry countdown and switches the whitelist store off once the expiry time has
 * passed.
 */
package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.dialog.FeatureUnavailableDialog;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.options.OptionSource;
import com.lanretro.feature.callblocking.options.provider.BlockAllOptions;
import com.lanretro.feature.callblocking.options.provider.ContactOptions;
import com.lanretro.feature.callblocking.options.provider.SpamCallOptions;
import com.lanretro.feature.callblocking.options.provider.UnknownCallerOptions;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.util.LocalBroadcaster;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

final class CallBlockingSettingsPresenter {
    SettingsFragment fragment;
    private Context context;
    private CallBlockingSettings settings;
    /**
     * Non-null only between a start that found settings configured and the next stop.
     */
    private BroadcastReceiver receiver;

    CallBlockingSettingsPresenter(@NonNull SettingsFragment fragment) {
        this.fragment = fragment;
        context = fragment.getContext();
        settings = CallBlockingFactory.getInstance().createCallStateTracker();
    }

    public final void start() {
        this.fragment.showModeText(getSyncMode());
        this.fragment.showReasonText(this.getSpamSetting());
        this.fragment.enableReasonRow();
        // updateSyncState changes row states only when the license status is 0.
        this.updateSyncState(CallBlockingSettings.getSpamCallOption(context));
        // isPermissionGranted is true only for license status 0; the rule and spam texts are shown
        // for status 0 or 1 and omitted for any other status.
        if (!this.isPermissionGranted()) {
            boolean isLicenseType1 = CallBlockingFactory.getInstance().getSpamScamLicenseStatus(context) == 1;
            if (isLicenseType1) {
                this.fragment.showRuleText(this.getSmsSetting());
                this.fragment.showSpamText(this.getFraudSetting());
            }
        } else {
            this.fragment.showRuleText(this.getSmsSetting());
            this.fragment.showSpamText(this.getFraudSetting());
        }
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        CallBlockingSettings settings = factory.createCallStateTracker();
        // Broadcasts are listened for only once settings are configured; an existing receiver is
        // reused instead of a new one being created.
        if (settings.isConfigured(context)) {
            if (receiver == null) {
                receiver = new SyncSettingsReceiver(this);
            }
            factory = CallBlockingFactory.getInstance();
            LocalBroadcaster preferenceHelper = factory.createPreferenceHelper(context);
            preferenceHelper.registerReceiver(receiver,
                    new IntentFilter("com.lanretro.feature.callblocking.sync.intent.action.SYNC_SETTINGS_CHANGED"));
        }
    }

    final void refreshState() {
        // An expiry time above zero means a countdown is running; zero or less skips the countdown
        // block entirely.
        if (CallBlockingSettings.getExpiryTime(context) > 0) {
            if (CallBlockingSettings.isBeforeExpiry(context)) {
                long milliseconds = CallBlockingSettings.getExpiryTime(context) - System.currentTimeMillis();
                // Integer division drops the partial day and the +1 counts it as a whole one.
                // Example: 1 ms left shows 1 day, and 129,600,000 ms (36 hours) gives 1 + 1 = 2
                // days.
                long days = milliseconds / (24 * 60 * 60 * 1000) + 1;
                fragment.showCount((int)days);
                fragment.setCountVisible(true);
            } else {
                // Once expired, the expiry time is cleared, the whitelist store is disabled and
                // the count is hidden, so later refreshes skip this block.
                CallBlockingSettings.clearExpiryTime(context);
                CallBlockingFactory factory = CallBlockingFactory.getInstance();
                BlockListRepository repository = factory.createWhitelistStore(context);
                repository.disable();
                fragment.setCountVisible(false);
            }
        }
        this.fragment.showModeText(this.getSyncMode());
        this.fragment.showReasonText(this.getSpamSetting());
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        int licenseStatus = factory.getSpamScamLicenseStatus(context);
        // Status 0 configures every row and returns through break; statuses 1 and 2 return after
        // their own rows; any other value changes nothing more.
        switch (licenseStatus) {
            case 0:
                boolean allowChange = this.hasRequiredPermissions();
                boolean isSync = isEnabledMode(CallBlockingSettings.getSpamCallOption(context));
                // Rows are enabled only when the overlay permission is held and the spam option is
                // not 1. Example: overlay allowed with spam option 0 enables both rows; option 1
                // disables them.
                this.fragment.setRuleRowEnabled(allowChange && !isSync);
                this.fragment.setSpamRowEnabled(allowChange && !isSync);
                this.updateBlockingOptions(isEnabledMode(CallBlockingSettings.getSpamCallOption(context)));
                this.fragment.setSwitchState(true, CallBlockingSettings.isSmartPatternBlocking(context));
                this.fragment.showEnabledStatus();
                this.fragment.showCountRow();
                this.fragment.hideHelpRow();
                break;
            case 1:
                this.fragment.showEnabledStatus();
                this.fragment.showCountRow();
                this.fragment.resetRows();
                this.fragment.showHelpRow();
                return;
            case 2:
                this.fragment.showDisabledStatus();
                this.fragment.hideCountRow();
                return;
            default:
                break;
        }
    }

    final void showFraudInfo() {
        //Spam Call
        OptionSource spamCallOptions = new SpamCallOptions(context);
        // The dialog opens with the current clamped spam option preselected.
        this.fragment.showSettingDialog(
                spamCallOptions.getCode(),
                spamCallOptions.getTitle(),
                spamCallOptions.getLabels(),
                this.getSpamSetting());
    }

    final void showSmsInfo() {
        // Contacts
        OptionSource contacts = new ContactOptions(context);
        this.fragment.showSettingDialog(contacts.getCode(),
                contacts.getTitle(),
                contacts.getLabels(),
                this.getSyncMode());

    }

    final void showSpamInfo() {
        // Block all
        OptionSource blockall = new BlockAllOptions(context);
        // Literal codes 9004 and 9005 are the ones onSettingChanged matches for block-all and
        // unknown-caller choices.
        this.fragment.showSettingDialog(9004,
                blockall.getTitle(),
                blockall.getLabels(),
                BlockAllOptions.clampOption(CallBlockingSettings.getBlockAllOption(context)));
    }


    final void showDataSyncInfo() {
        // Unknown Caller Options
        OptionSource code = new UnknownCallerOptions(context);
        this.fragment.showSettingDialog(9005,
                code.getTitle(),
                code.getLabels(),
                UnknownCallerOptions.clampOption(CallBlockingSettings.getUnknownCallerOption(context)));

    }


    /**
     * Only the overlay permission is checked here; the runtime permissions are not.
     */
    private boolean hasRequiredPermissions() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        factory.createPermissionChecker();
        return PermissionUtils.canDrawOverlays(this.context);
    }

    /**
     * For options 9001, 9004 and 9005, values 0 and 1 are stored as they are and any other value
     * is stored as 2; unknown option codes are ignored.
     */
    final void onSettingChanged(int option, int value) {
        int selection = 2;
        switch (option) {
            case 9001:
                OptionSource spamCallOptions = new SpamCallOptions(context);
                switch(value) {
                    case 0:
                        selection = 0;
                        break;
                    case 1:
                        selection = 1;
                        break;
                    default:
                        break;
                }
                CallBlockingSettings.setSpamCallOption(context, selection, true);
                // The row states are refreshed from the newly stored selection, so choosing 1
                // disables the rule and spam rows at once.
                this.updateSyncState(selection);
                this.fragment.enableReasonRow();
                this.fragment.showReasonText(this.getSpamSetting());
                break;
            case 9004:
                OptionSource blockAllOptions = new BlockAllOptions(context);
                switch(value) {
                    case 0:
                        selection = 0;
                        break;
                    case 1:
                        selection = 1;
                        break;
                    default:
                        break;
                }
                CallBlockingSettings.setBlockAllOption(context, selection, true);
                // The fragment receives the raw dialog value, while the stored value is the mapped
                // selection.
                this.fragment.showRuleText(value);
                break;
            case 9005:
                OptionSource unknownCallerOptions = new UnknownCallerOptions(context);
                switch(value) {
                    case 0:
                        selection = 0;
                        break;
                    case 1:
                        selection = 1;
                        break;
                    default:
                        break;
                }
                CallBlockingSettings.setUnknownCallerOption(context, selection, true);
                this.fragment.showSpamText(value);
                break;
            case 9003:
                OptionSource contactOptions = new ContactOptions(context);
                switch(value) {
                    case 0:
                        selection = 1;
                        break;
                    default:
                        break;
                }
                // Selection becomes 1 only when the dialog value is 0, so 0 enables the whitelist
                // store and every other value disables it.
                if (selection == 1) {
                    BlockListRepository callBlockingRepository = CallBlockingFactory.getInstance().createWhitelistStore(context);
                    callBlockingRepository.enable();
                } else {
                    BlockListRepository callBlockingRepository = CallBlockingFactory.getInstance().createWhitelistStore(context);
                    callBlockingRepository.disable();
                    // Switching the store off also ends a running countdown and hides its count.
                    if (CallBlockingSettings.getExpiryTime(context) > 0) {
                        CallBlockingSettings.clearExpiryTime(context);
                        this.fragment.setCountVisible(false);
                    }
                }
                this.fragment.showModeText(this.getSyncMode());
                break;
            default:
                break;
        }
    }

    final void showDialog() {
        FeatureUnavailableDialog dialog = new FeatureUnavailableDialog(context);
        dialog.show();
    }

    /**
     * Does nothing unless the license status is 0.
     */
    private void updateSyncState(int option) {
        boolean isEnabled = isEnabledMode(option);
        if (this.isPermissionGranted()) {
            boolean allowChange = this.hasRequiredPermissions();
            this.fragment.setRuleRowEnabled(allowChange && !isEnabled);
            this.fragment.setSpamRowEnabled(allowChange && !isEnabled);
            this.updateBlockingOptions(isEnabled);
        }
    }

    final int getSpamSetting() {
        OptionSource spamCallOptions = new SpamCallOptions(context);
        return SpamCallOptions.clampOption(CallBlockingSettings.getSpamCallOption(context));
    }

    /**
     * Returns 0 when the whitelist store is enabled and 1 otherwise, matching onSettingChanged,
     * where choice 0 enables the store.
     */
    private int getSyncMode() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        BlockListRepository callBlockingRepository = factory.createWhitelistStore(context);
        return callBlockingRepository.isEnabled() ? 0 : 1;
    }

    final int getSmsSetting() {
        OptionSource blockAllOptions = new BlockAllOptions(context);
        return BlockAllOptions.clampOption(CallBlockingSettings.getBlockAllOption(context));
    }

    final int getFraudSetting() {
        OptionSource unknownCallerOptions = new UnknownCallerOptions(context);
        return UnknownCallerOptions.clampOption(CallBlockingSettings.getUnknownCallerOption(context));
    }

    /**
     * Only mode 1 counts as enabled; 0, 2 and any other value do not.
     */
    private static boolean isEnabledMode(int mode) {
        return mode == 1;
    }

    private boolean isPermissionGranted() {
        CallBlockingFactory factory = CallBlockingFactory.getInstance();
        return factory.getSpamScamLicenseStatus(context) == 0;
    }

    private void updateBlockingOptions(boolean syncEnabled) {
        boolean allowRuleChanges = !syncEnabled;
        // Initialisation is allowed only when rule changes are allowed and the stored settings
        // permit it.
        boolean allowInit = allowRuleChanges && CallBlockingSettings.isInitAllowed(context);
        this.fragment.setModeRowEnabled(allowRuleChanges, allowInit);
    }

    final void setSyncEnabled(boolean newValue) {
        CallBlockingSettings.setSmartPatternBlocking(context, newValue, true);
    }

    final void refreshFragment() {
        this.fragment.openHelpPage();
    }

    /**
     * Safe to call without a matching start; clearing the field makes a second stop a no-op.
     */
    public final void stop() {
        if (receiver != null) {
            CallBlockingFactory factory = CallBlockingFactory.getInstance();
            LocalBroadcaster mPreferenceHelper = factory.createPreferenceHelper(context);
            mPreferenceHelper.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
