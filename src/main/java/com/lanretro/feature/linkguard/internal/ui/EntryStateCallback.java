/*
 * Delivers the link guard state returned by the core to the entry fragment's updateEntryStatus.
 * When the request fails, it logs the error code under the fragment's tag.
 */
package com.lanretro.feature.linkguard.internal.ui;

import com.lanretro.feature.linkguard.internal.core.Callback;
import com.lanretro.symlog.SymLogger;

final class EntryStateCallback implements Callback
{
    final EntryFragment fragment;

    EntryStateCallback(EntryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result)
    {
        // The result must be a non-null Integer, or the cast or intValue throws.
        Integer state = (Integer)result;
        this.fragment.updateEntryStatus(state.intValue());
    }

    @Override
    public final void onFailure(int errorCode)
    {
        SymLogger.error(EntryFragment.TAG, "failed to get link guard state. errorCode: " + errorCode);
    }
}
