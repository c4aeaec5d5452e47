/*
 * Reacts to a broadcast by logging it and asking FragmentStateHelper to refresh, passing the
 * receiving context.
 */
package com.pritario.nagclient.internal.nag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.shared.util.helpers.FragmentStateHelper
import com.lanretro.symlog.Logger

/**
 * BroadcastReceiver for handling nag client bump notifications.
 */
class NagBumpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug("NagClient", "Spoc bump broadcast received")
        // An empty list is passed; nothing from the intent is read.
        FragmentStateHelper.requestRefresh(context, emptyList())
    }
}
