/*
 * Forwards the status returned by the core's status query to
 * LinkGuardFeature.refreshFeatureStatus; a failure is only logged, and the current status is kept.
 */
package com.lanretro.feature.linkguard.feature;

import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.symlog.SymLogger;

final class FeatureStatusCallback implements Callback
{
    final LinkGuardFeature feature;

    /**
     * Creates callback
     */
    FeatureStatusCallback(LinkGuardFeature feature)
    {
        this.feature = feature;
    }

    @Override
    public final void onSuccess(@NonNull Object data)
    {
        // data must be a non-null Integer; the unboxed value still passes through the
        // license-state rules in refreshFeatureStatus.
        int status = (Integer) data;
        feature.refreshFeatureStatus(status);
    }

    @Override
    public final void onFailure(int errorCode)
    {
        SymLogger.error(
                "LinkGuardFeature",
                "refreshFeatureStatusForPsl(): "
                        + "failed to get link guard state with errorCode: "
                        + String.valueOf(errorCode)
        );
    }
}
