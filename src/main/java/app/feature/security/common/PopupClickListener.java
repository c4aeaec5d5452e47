package app.feature.security.common;

import android.view.View;

/** A tap on the map's popup closes it. */
public class PopupClickListener implements View.OnClickListener {

    public final MapPopup popup;

    public PopupClickListener(MapPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
