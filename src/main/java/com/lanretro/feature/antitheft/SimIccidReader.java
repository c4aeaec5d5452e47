/*
 * Polls the TelephonyManager once a second until a SIM serial number appears, then posts the
 * result to the main thread for the callback. An absent SIM ends the wait with null, a
 * network-locked SIM ends it at once, and the wait is capped at 60 counted polls.
 */
package com.lanretro.feature.antitheft;

import android.os.Handler;
import android.telephony.TelephonyManager;

import com.lanretro.symlog.SymLogger;

final class SimIccidReader implements Runnable {
    final SimChangeProcessor processor;
    final IccidCallback callback;

    SimIccidReader(SimChangeProcessor processor, IccidCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int slept = 0;
        int simState = processor.telephonyManager.getSimState();
        String iccid = processor.telephonyManager.getSimSerialNumber();
        SymLogger.info("SimChangeProcessor", "sim state: " + simState);

        // Polls made while the SIM requires a PIN or PUK are not counted, so the loop keeps
        // waiting until the SIM is unlocked. NETWORK_LOCKED stops the loop with the last serial
        // read. Example: a ready SIM that never reports a serial stops after 60 polls, about a
        // minute, and delivers null.
        while ((slept < 60 || simState == TelephonyManager.SIM_STATE_PIN_REQUIRED
                || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED)
                && simState != TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            // An absent SIM forces null even if an earlier read returned a serial.
            if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                SymLogger.debug("SimChangeProcessor", "SIM_STATE_ABSENT, force set iccid to null");
                iccid = null;
                break;
            }
            if (simState != TelephonyManager.SIM_STATE_PIN_REQUIRED
                    && simState != TelephonyManager.SIM_STATE_PUK_REQUIRED) {
                slept++;
            }

            // Sleep 1 second then try again
            if (iccid != null) {
                break;
            }
            SymLogger.info("SimChangeProcessor", "continue to detect SIM iccid");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                SymLogger.error("SimChangeProcessor", "Exception happened in thread sleep");
            }
            simState = processor.telephonyManager.getSimState();
            iccid = processor.telephonyManager.getSimSerialNumber();

        }
        // Switch back to main thread
        Handler mainHandler = new Handler(processor.context.getMainLooper());
        // The callback therefore always runs on the main thread, including when the result is
        // null.
        mainHandler.post(new IccidDelivery(this, iccid));
    }
}
