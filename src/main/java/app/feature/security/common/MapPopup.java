package app.feature.security.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * The popup the map shows at a tapped destination; the map fills and places it.
 */
public class MapPopup {

    public final Activity activity;
    public PopupWindow popupWindow;
    public View anchorView;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public MapPopup(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        if (anchorView != null && scrollChangedListener != null) {
            anchorView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollChangedListener = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
