/*
 * Listens for the core's state-changed event and passes the status it carries to
 * LinkGuardFeature.refreshFeatureStatus. LinkGuardFeature registers it with the UiFactory event
 * manager in onCreate and unregisters it in onDestroy.
 */
package com.lanretro.feature.linkguard.feature;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.internal.core.EventReceiver;
import com.lanretro.symlog.SymLogger;

public class LinkGuardFeature$CoreEventReceiver extends EventReceiver
{
    final LinkGuardFeature feature;

    /**
     * Creates a receiver that listens for core state changes
     */
    public LinkGuardFeature$CoreEventReceiver(LinkGuardFeature feature)
    {
        this.feature = feature;
        // Only this action is subscribed; any other event that arrives is logged and dropped in
        // onEvent.
        registerAction("linkguard.event.core.state_changed");
    }

    @Override
    public final void onEvent(
            @NonNull Context context,
            @NonNull String event,
            @NonNull Bundle data)
    {
        SymLogger.debug("LinkGuardFeature", "LinkGuardFeature.CoreEventReceiver(): got event: " + event);

        switch (event)
        {
            case "linkguard.event.core.state_changed":
                // Bundle.getInt returns 0 when the extra is missing, and 0 is STATUS_STARTED, so
                // an event without data is treated as started.
                int status = data.getInt("linkguard.event.data_extra");
                feature.refreshFeatureStatus(status);
                break;
            default:
                SymLogger.debug("LinkGuardFeature", "LinkGuardFeature.CoreEventReceiver():" +
                        " got uninterested event and discard.");
                break;
        }
    }
}
