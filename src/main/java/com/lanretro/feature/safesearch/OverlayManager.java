/*
 * Owns a single auto-search overlay window and tracks whether it is on screen. showOverlay creates
 * the window on demand through the factory. It shows the window only when the network is connected
 * and the window is not already showing. The window reports back through onDismiss, which drops
 * the window, or through onReset, which keeps the window, clears the showing flag and notifies the
 * stored component.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

public final class OverlayManager implements OverlayCallback {

    private static final String TAG = "OverlayManager";

    private Context context;
    private AutoSearchWindow window;
    private boolean showing;
    private OverlayComponentInterface callback;

    OverlayManager(Context context){
        this.context = context;
    }

    @VisibleForTesting (otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    final void removeOverlay(boolean withAnimation) {
        // Dismiss only when a window exists and is showing. The fields are reset in every case, so
        // the next showOverlay builds a new window.
        if (window != null && showing) {
            SymLogger.debug(TAG, "Remove overlay window");
            window.dismiss(withAnimation);
        }
        window = null;
        showing = false;
    }

    @RequiresApi(17)
    @VisibleForTesting
    final void showOverlay(Rect container, OverlayComponentInterface callback) {
        if (window == null) {
            window = SafeSearchFactory.getInstance().createAutoSearchWindow(context, this, container);
        }

        SafeSearchFactory.getInstance().createPromoState();
        if (SafeSearchUtils.isNetworkConnected(context) && !showing) {
            SymLogger.debug(TAG,"Showing overlay window");
            window.show();
            this.callback = callback;
            showing = true;
        }
    }

    @Override
    public void onDismiss() {
        showing = false;
        window = null;
    }

    @Override
    public void onReset() {
        showing = false;
        if (callback != null) {
            callback.onHidden();
        }
    }

    @VisibleForTesting
    final boolean isShowing() {
        return showing;
    }
}
