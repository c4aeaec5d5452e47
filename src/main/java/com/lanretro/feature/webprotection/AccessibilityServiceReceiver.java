package com.lanretro.feature.webprotection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast sent when the feature object is created. It then hands the
 * accessibility service to the browser component manager and removes itself as a
 * receiver.
 */
final class AccessibilityServiceReceiver extends BroadcastReceiver {
    /* package */ AccessibilityServiceReceiver(AccessibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the feature-created broadcast is handled; any other action is ignored.
        if ("intent.action.INTENT_WEB_PROTECTION_FEATURE_CREATED".equals(intent.getAction())) {
            listener.mBrowserComponentManager =
                    WebProtectionFactory.getInstance().
                            getFeature(listener.mAppContext).getBrowserComponentManager();
            // The accessibility service is given to the browser component manager only after the
            // feature exists, because that manager comes from the feature.
            listener.mBrowserComponentManager.setService(listener.mAccessibilityService);
            // After we've gotten this notification, we won't get any more notifications
            listener.unregisterAccessibilityServiceReceiver();
        }
    }

    /* package */ final AccessibilityListener listener;
}
