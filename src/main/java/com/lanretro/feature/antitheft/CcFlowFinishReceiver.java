/*
 * Handles the one-shot broadcast sent when the CC flow finishes. A success result while the
 * controller is not yet bound moves its UI status to UNBOUND_BUT_ALREADY_SIGNED_IN and asks the UI
 * to change. The receiver then unregisters itself and starts token activation.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class CcFlowFinishReceiver extends BroadcastReceiver
{
    final AntiTheftController controller;

    CcFlowFinishReceiver(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A null controller.ccFlowReceiver marks the receiver as already torn down.
        if (controller.ccFlowReceiver == null)
        {
            // Ignore events once the one-shot receiver is gone
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
        {
            return;
        }

        switch (action)
        {
            case "psl.intent.action.CC_FLOW_FINISH":
                // Defaults to -1 when the extra is missing, so only an explicit 0 counts as
                // success.
                int result = intent.getIntExtra("psl.intent.extra.CC_FLOW_RESULT", -1);
                // Status changes only if the controller is not already bound, so an existing bound
                // state is never overwritten.
                if (result == 0 && !controller.uiStatus.isBound())
                {
                    controller.uiStatus = AntiTheftController.UIStatus.UNBOUND_BUT_ALREADY_SIGNED_IN;
                    controller.localBroadcaster.broadcast(
                            new Intent("antitheft.intent.action.UI_SHOULD_CHANGE"));
                }
                break;
            default:
                // No-op
                break;
        }

        // This receiver is meant to be used by one-shot flow only -
        // unregister immediately after execution
        controller.localBroadcaster.unregisterReceiver(controller.ccFlowReceiver);

        // Any non-empty action reaches this point, including unknown ones, so token activation
        // always follows the unregister.
        controller.startTokenActivation(null);

    }
}
