/*
 * A scan job that turns the threat scanner's reply into a NumberReputationInfo and hands the
 * outcome to a ReputationCallback. Both the success and the failure paths end in deliverResult.
 * That method posts a ResultNotifier to the main looper, so any callback runs on the main thread.
 */
package com.lanretro.feature.callblocking.service.reputation;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.feature.threatscanner.ScanJob;
import com.lanretro.starmobile.ahoy.ReputationBase;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.symlog.SymLogger;

import java.util.List;

public final class ReputationJob extends ScanJob {
    final ReputationCallback listener;

    public ReputationJob(@NonNull ReputationCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(@NonNull List<ScanAttributes> list) {
        super.onSuccess(list);
        // Attributes are checked in order. The first failing check posts a failure and stops,
        // while each passing attribute posts its own success. So a list of two good attributes
        // calls back twice, and an empty list posts nothing.
        for (ScanAttributes scanAttributes : list) {
            if (scanAttributes.getPriority() != 0) {
                SymLogger.debug("CallScanJob", "Success but failed in getting call reputation");
                deliverResult(false, null);
                return;
            }
            SymLogger.debug("CallScanJob", "Success in getting call reputation");
            ReputationBase reputationBase = (ReputationBase) scanAttributes.getAttribute("payload");
            // The payload is read by integer key: 1 status, 2 classification, 3 caller type, 4
            // topic, 5 status code, 6 label, then 7, 8 and 9 for report count, block count and
            // report score. Keys 1, 5, 7, 8 and 9 must hold Integers, since a null would throw
            // when unboxed.
            int status = (Integer) reputationBase.get(1);
            if (status != 0) {
                SymLogger.debug("CallScanJob", "Success but reputation status code is: " + status);
                deliverResult(false, null);
                return;
            }
            // Classification must be non-null because NumberReputationInfo reads its hash at once;
            // caller type and topic may be null.
            String classification = (String) reputationBase.get(2);
            if (classification == null) {
                SymLogger.debug("CallScanJob", "Success but classification is null");
                deliverResult(false, null);
                return;
            }
            String callerType = (String) reputationBase.get(3);
            String topic = (String) reputationBase.get(4);
            int statusCode = (Integer) reputationBase.get(5);
            String label = (String) reputationBase.get(6);
            int reportCount = (Integer) reputationBase.get(7);
            int blockCount = (Integer) reputationBase.get(8);
            int reportScore = (Integer) reputationBase.get(9);
            NumberReputationInfo numberReputationInfo = new NumberReputationInfo(classification, callerType,
                    topic, statusCode, label, reportCount, blockCount, reportScore);
            deliverResult(true, numberReputationInfo);
        }
    }

    @Override
    public final void onFailure(@NonNull List<ScanAttributes> list) {
        super.onFailure(list);
        SymLogger.debug("CallScanJob", "Failure in getting call reputation");
        deliverResult(false, null);
    }

    private void deliverResult(boolean success, @Nullable NumberReputationInfo numberReputationInfo) {
        // A new main-looper Handler is made for each post. The ResultNotifier carries this job so
        // that it can reach the listener.
        new Handler(Looper.getMainLooper()).post(new ResultNotifier(this, success, numberReputationInfo));
    }
}
