/*
 * Turns an internal ReputationResult into the public ReputationCallback: the safe and unsafe
 * statuses become onResult codes, and any other status becomes an onError code.
 */
package com.lanretro.feature.urlreputation;

import android.support.annotation.NonNull;

final class ReputationCallbackAdapter implements ResultListener {

    ReputationCallbackAdapter(UrlReputationClient client, ReputationCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    final UrlReputationClient client;
    final ReputationCallback callback;

    @Override
    public final void onResult(@NonNull final ReputationResult result) {
        switch (result.status) {
            // Status values 0 and 1 equal ReputationResult.SITE_SAFE and SITE_UNSAFE.
            case 0:
                callback.onResult(0);
                break;

            case 1:
                callback.onResult(1);
                break;
            // Any other status maps by reason: SITE_UNKNOWN with REASON_HTTP_NETWORK_ERROR becomes
            // onError(2), the threshold reason becomes 1, and other reasons become 0.
            default:
                int errorCode = 0;

                if (ReputationResult.REASON_REACHED_QUERY_THRESHOLD == result.reason) {
                    errorCode = 1;
                } else if (ReputationResult.REASON_HTTP_NETWORK_ERROR == result.reason) {
                    errorCode = 2;
                }

                callback.onError(errorCode);
                break;
        }
    }
}
