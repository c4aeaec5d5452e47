/*
 * Callback for handing back an analyze bar state together with its Bundle extras.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;

interface AnalyzeStateCallback
{
    void restoreState(AnalyzingUi.AnalyzeBarState state, Bundle extras);
}
