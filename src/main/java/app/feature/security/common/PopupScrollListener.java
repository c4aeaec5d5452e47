package app.feature.security.common;

import android.view.ViewTreeObserver;

/** Scrolling the map away closes its popup. */
public class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final MapPopup popup;

    public PopupScrollListener(MapPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollChanged() {
        popup.dismiss();
    }
}
