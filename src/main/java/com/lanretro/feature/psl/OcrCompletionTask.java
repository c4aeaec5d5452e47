/*
 * Runnable that holds an activity and a result string; when run it logs, then hands the string to
 * finishWithResult on that activity.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

final class OcrCompletionTask implements Runnable {

    final OcrActivationKeyActivity activity;
    final String result;

    OcrCompletionTask(OcrActivationKeyActivity activity,
            String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // return the result
        SymLogger.debug("OcrActivationKeyActivity", "Complete, send result and quit. ");
        activity.finishWithResult(result);
    }
}
