/*
 * Callback through which a scan job hands back its name and result when it finishes.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

public interface ScanJobListener
{

    public abstract void onJobFinished(@NonNull String jobName, @NonNull ThreatResultBase result);
}
