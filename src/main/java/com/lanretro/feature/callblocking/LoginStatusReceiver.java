package com.lanretro.feature.callblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

/*package*/ final class LoginStatusReceiver extends BroadcastReceiver {
    final CallBlockingSyncController controller;
    LoginStatusReceiver(CallBlockingSyncController controller) {
        this.controller = controller;
    }

    /* Re-evaluates sync on login status and device binding changes */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Login status changes and the three device binding actions are handled; any other action
        // returns without doing anything.
        if(!"psl.intent.action.LOGIN_STATUS_CHANGED".equals(action)) {
            // Besides login status changes, only device binding changes are handled
            switch (action) {
                case "oxygenclient.intent.action.DEVICE_BOUND_FAIL":
                case "oxygenclient.intent.action.DEVICE_GETS_BOUND":
                case "oxygenclient.intent.action.DEVICE_GETS_UNBOUND":
                    break;
                default:
                    return;
            }
        }

        SymLogger.debug("CBSyncSetControl", "Got INTENT_ACTION_LOGIN_STATUS_CHANGED" +
                " callback: login state " + CallBlockingFactory.getInstance().getLoginState());
        // disableIfNotLoggedIn turns sync off when the user is logged out or the device is
        // unbound. The full eligibility check runs only when neither is the case.
        if(!this.controller.disableIfNotLoggedIn()){
            // If we're logged in, turn ON sync if other conditions are met
            this.controller.enableIfEligible();
        }
    }
}
