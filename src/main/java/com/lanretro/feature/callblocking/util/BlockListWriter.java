package com.lanretro.feature.callblocking.util;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Reports the block list (phoneNum, countryCode, isBlocked, isContactList) and the blocked calls
 * (phoneNum, countryCode, callTime, responseType, ...) to community-watch telemetry, whose
 * collector (CollectorManager.submitBlockedCallers and submitIncomingFeedback) is not in the
 * build: the reports are logged and go no further.
 */
public final class BlockListWriter {

    private static final String TAG = "BlockListWriter";

    public static void write(Context context, @NonNull List<Bundle> blockList) {
        for (Bundle entry : blockList) {
            SymLogger.debug(TAG, "blocked caller report " + entry);
        }
    }

    public static void writeCallHistory(Context context, @NonNull List<Bundle> calls) {
        for (Bundle call : calls) {
            SymLogger.debug(TAG, "blocked call report " + call);
        }
    }
}
