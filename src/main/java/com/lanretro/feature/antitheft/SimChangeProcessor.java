/*
 * Turns SIM state changes into a device lock when the anti-theft feature and SIM lock are both on
 * and READ_PHONE_STATE is granted. An ABSENT state sets a persisted removed flag, and a later
 * LOADED state consumes it. Either path then reads the ICCID on a background thread with a
 * LockDeviceCallback built around this processor. lockDevice compares an ICCID with the stored
 * ones, picks a lock reason from the current SIM state and sends a LOCK command to the controller.
 * refreshIccid reads the ICCID the same way but hands it to a SaveIccidCallback instead.
 */
package com.lanretro.feature.antitheft;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

/**
 * Process SIM state changed broadcast
 */
final class SimChangeProcessor {
    final Context context;
    final TelephonyManager telephonyManager;
    private final AntiTheftController controller;
    private final IccidCallback iccidCallback;

    SimChangeProcessor(Context context) {

        // The application context is kept so the processor and the background reader do not hold a
        // shorter-lived one.
        this.context = context.getApplicationContext();
        this.controller = AntiTheftServices.getInstance().getAntiTheftController(this.context);
        this.telephonyManager = AntiTheftServices.getInstance().getTelephonyManager(this.context);
        this.iccidCallback = new LockDeviceCallback(this);
    }

    final void processSimState(String simState) {

        if (!AntiTheftServices.getInstance().getAntiTheftController(context).isFeatureActive()) {
            SymLogger.debug("SimChangeProcessor", "Anti-theft not enabled, ignore SIM_STATE_CHANGED");
            return;
        }

        if (!RemoteWipePrefs.isSimLockEnabled(context)) {
            SymLogger.debug("SimChangeProcessor", "Sim Lock is not enabled.");
            return;
        }
        AntiTheftServices.getInstance().getPermissionUtils();
        if (!PermissionUtils.hasAllPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            SymLogger.debug("SimChangeProcessor", "READ_PHONE_STATE permission not granted. Ignore.");
            return;
        }

        // The strings match SIM state values from the broadcast. A null state would throw
        // NullPointerException from the String switch.
        switch (simState) {
            case "ABSENT":
                // Ignore SIM states after system shutting down event.
                if (ATDeviceShuttingDownReceiver.isShuttingDown) {
                    SymLogger.debug("SimChangeProcessor", "Device is shutting down, ignore this absent state.");
                    break;
                }

                // Just after wake-up, an ABSENT state is ignored without touching the removed
                // flag.
                if (AntiTheftServices.getInstance().getFeature(context).isDeviceWakingUp()) {
                    SymLogger.debug("SimChangeProcessor", "Device is waking up and immediately got event.");
                    break;
                }
                // Set a flag, wait for next state
                RemoteWipePrefs.setSimCardRemoved(context, true);
                AntiTheftServices.getInstance()
                        .getTelemetry()
                        .createEvent("/24/Features/Lock", "Message",
                                context.getResources().getString(AntiTheftStrings.simRemoved))
                        .send();

                readIccidAsync(iccidCallback);
                break;

            // Only the first LOADED after wake-up can be skipped, since both branches clear the
            // wake-up flag. The skip also needs the ICCID to differ from the stored ones, checked
            // with save false so nothing is persisted.
            case "LOADED":
                // If we are waking up, ignore sim card states.
                if (AntiTheftServices.getInstance().getFeature(context).isDeviceWakingUp()
                        && isIccidChanged(telephonyManager.getSimSerialNumber(), false)) {
                    SymLogger.debug("SimChangeProcessor", "Ignore event after device reboot");
                    AntiTheftServices.getInstance().getFeature(context).setDeviceWakingUp(false);
                    break;
                }
                // Reset the wake-up trigger flag
                AntiTheftServices.getInstance().getFeature(context).setDeviceWakingUp(false);

                // Reads the removed flag by literal file and key names, which must match
                // REMOTE_WIPE_AND_LOCK and KEY_SIM_CARD_REMOVED in RemoteWipePrefs.
                if (!context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE)
                        .getBoolean("sim_card_removed", false)) {
                    SymLogger.debug("SimChangeProcessor", "No previous ABSENT state detected, not locking");
                    break;
                }
                // The flag is cleared before the ICCID read, so a repeated LOADED without a new
                // ABSENT does not start another check.
                RemoteWipePrefs.setSimCardRemoved(context, false);
                AntiTheftServices.getInstance().getTelemetry()
                        .createEvent("/24/Features/Lock", "Message",
                                context.getResources().getString(AntiTheftStrings.simChanged))
                        .send();

                readIccidAsync(iccidCallback);

                break;
            default:
                SymLogger.debug("SimChangeProcessor", "Ignore intermediate state " + simState);
                break;
        }
    }

    protected final void lockDevice(String iccid) {
        // When the device is already locked, the ICCID is only recorded, so later comparisons
        // start from the card now inserted.
        if (RemoteWipePrefs.isPhoneLocked(context)) {
            SymLogger.debug("SimChangeProcessor", "Device is already locked.");
            saveIccid(iccid);
            return;
        }
        // The check also saves the new ICCID, so the next call compares against this one.
        if (!isIccidChanged(iccid, true)) {
            SymLogger.debug("SimChangeProcessor", "Sim card does not change.");
            return;
        }

        // The reason comes from the SIM state read now, not from the broadcast that started the
        // check.
        int simState = telephonyManager.getSimState();
        SymLogger.info("SimChangeProcessor", "sim state: " + simState);
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                SymLogger.debug("SimChangeProcessor", "Locked for Sim card missing");
                ActivityLogWriter.logInfo(context,
                        context.getString(AntiTheftStrings.activityTitle),
                        context.getString(AntiTheftStrings.simRemoved),
                        context.getString(AntiTheftStrings.activityCategory));
                RemoteWipePrefs.setLockedReasonRes(context,  AntiTheftStrings.simRemoved);
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                SymLogger.info("SimChangeProcessor", "Locked for SIM_STATE_UNKNOWN");

                RemoteWipePrefs.setLockedReasonRes(context, AntiTheftStrings.simStateUnknown);

                break;
            default:
                SymLogger.debug("SimChangeProcessor", "Locked for Sim card change");
                ActivityLogWriter.logInfo(context,
                        context.getString(AntiTheftStrings.activityTitle),
                        context.getString(AntiTheftStrings.simChanged),
                        context.getString(AntiTheftStrings.activityCategory));
                RemoteWipePrefs.setLockedReasonRes(context,  AntiTheftStrings.simChanged);
                break;
        }
        // This LOCK carries no task, sender or payload, unlike commands from the portal handler.
        controller.executeCommand(new Command().setCommandType(Command.CommandType.LOCK));
    }

    /**
     * Both stored ICCIDs are read before any save, so the comparison uses the previous values.
     * With stored last "A" and last valid "A", a new "A" gives false and a new "B" gives true. An
     * empty new ICCID gives true, because the last ICCID is not empty. With both stored values
     * empty, an empty new ICCID gives false.
     */
    private boolean isIccidChanged(String iccid, boolean save) {
        String savedIccid = RemoteWipePrefs.getLastSimIccid(context);
        String lastValidIccid = RemoteWipePrefs.getLastValidSimIccid(context);

        SymLogger.debug("SimChangeProcessor", "last Iccid :" + savedIccid
                + ", last valid Iccid :" + lastValidIccid + ", new Iccid:" + iccid);

        // Save the current valid IccId
        if (save) {
            saveIccid(iccid);
        }

        // No SIM card
        if (TextUtils.isEmpty(iccid) && TextUtils.isEmpty(savedIccid)) {
            SymLogger.debug("SimChangeProcessor", "SIM card stays absent. No change.");
            return false;
        }

        // Same SIM card
        if (!TextUtils.isEmpty(iccid) && iccid.equals(lastValidIccid)) {
            SymLogger.debug("SimChangeProcessor", "Same SIM card get re-inserted. No change.");
            return false;
        }

        return true;
    }

    /**
     * The last ICCID is always overwritten, even with an empty one, while the last valid ICCID
     * changes only for a non-empty value.
     */
    protected final void saveIccid(String iccid) {
        RemoteWipePrefs.setLastSimIccid(context, iccid);
        if (!TextUtils.isEmpty(iccid)) {
            RemoteWipePrefs.setLastValidSimIccid(context, iccid);
        }
    }

    final void refreshIccid() {
        readIccidAsync(new SaveIccidCallback(this));
    }

    /**
     * Each call starts a new thread, so two reads can run at once with no ordering between their
     * callbacks.
     */
    private void readIccidAsync(IccidCallback callback) {

        new Thread(new SimIccidReader(this, callback)).start();

    }
}
