/*
 * Ties a view's visibility to the accessibility listener: showing it sends events to the service,
 * hiding it stops them, and dismissal notifies only while the Play Store or this app is the
 * foreground package.
 */
package com.lanretro.feature.appadvisor;

final class ServiceEventController extends GooglePlayViewManager {
    final AccessibilityListener listener;

    ServiceEventController(AccessibilityListener listener) {
        this.listener = listener;
    }

    @Override
    final void onShow() {
        listener.setEventsToService(true);
    }

    @Override
    final void onHide() {
        listener.setEventsToService(false);
    }

    @Override
    final boolean shouldNotifyOnDismiss() {
        String foregroundApp = listener.mActivityTracker.get().getPackageName();
        return foregroundApp.equals("com.android.vending")
                || foregroundApp.equals(listener.mAppContext.getPackageName());
    }
}
