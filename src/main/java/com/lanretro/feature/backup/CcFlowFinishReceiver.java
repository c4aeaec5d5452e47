/*
 * Handles the login-flow finish broadcast that BackupEntryPresenter.onEntryClicked registers for.
 * A result of 0 opens the backup main screen when the client is bound. For any result it then
 * unregisters itself and clears the presenter's field, so the next click can start a new flow.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.oxygenclient.OxygenClient;

final class CcFlowFinishReceiver extends BroadcastReceiver
{
    private final BackupEntryPresenter owner;

    CcFlowFinishReceiver(BackupEntryPresenter _owner)
    {
        owner = _owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (!"psl.intent.action.CC_FLOW_FINISH".equals(intent.getAction()))
        {
            return;
        }
        // A missing extra defaults to -1, so it never counts as result 0.
        if (intent.getIntExtra("psl.intent.extra.CC_FLOW_RESULT", -1) == 0)
        {
            BackupFactory.getInstance();
            if (OxygenClient.getInstance().isBound())
            {
                owner.openBackupMain();
            }
        }
        // Skips cleanup if the field was already cleared or the presenter was destroyed, because
        // unregistering needs the fragment's context.
        if (owner.ccFlowReceiver == null || owner.fragment == null)
        {
            return;
        }
        LocalBroadcastManager.getInstance(owner.fragment.getContext())
                .unregisterReceiver(owner.ccFlowReceiver);
        owner.ccFlowReceiver = null;
    }
}
