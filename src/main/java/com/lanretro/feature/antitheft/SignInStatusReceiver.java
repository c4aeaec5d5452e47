package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The sign-in screen's answer: the binding ended (the status changed or the bind failed), so the
 * progress goes; once anti-theft is bound the screen is done.
 */
final class SignInStatusReceiver extends BroadcastReceiver {
    final AntiTheftSignInActivity activity;

    SignInStatusReceiver(AntiTheftSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.hideProgress();
        if (AntiTheftServices.getInstance().getController(context).isBound()) {
            activity.finish();
        }
    }
}
