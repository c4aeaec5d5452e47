/*
 * Opens LockScreenMessageActivity with the lock message captured at construction, on every
 * broadcast it receives.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LockMessageReceiver extends BroadcastReceiver
{
    final String lockMessage;

    final AntiTheftController controller;

    LockMessageReceiver(AntiTheftController controller, String lockMessage)
    {
        this.controller = controller;
        this.lockMessage = lockMessage;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intent lockScreenMessageActivity = new Intent(context, LockScreenMessageActivity.class);
        // NEW_TASK is needed because a receiver's context is not an Activity.
        lockScreenMessageActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        lockScreenMessageActivity.putExtra("lockMessage", lockMessage);
        context.startActivity(lockScreenMessageActivity);
    }
}
