/*
 * Base for popup content fragments that forward dismiss, shown-state and cancelable requests to
 * their parent fragment, which acts as DialogHost.
 */
package com.lanretro.featurelib;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Base class for content shown inside a popup dialog hosted by its parent fragment.
 */

public abstract class MainUIPopupFragment extends Fragment {
    private DialogHost dialogHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must be nested in a fragment implementing DialogHost; any other parent fails this cast.
        dialogHost = (DialogHost) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dialogHost = null;
    }

    /**
     * Usable only between onAttach and onDetach, since onDetach clears the host.
     */
    public final void dismissDialog() {
        dialogHost.dismissPopup();
    }

    public final void setShown(boolean value) {
        dialogHost.setShown(value);
    }

    public final void setDialogCancelable(boolean value) {
        dialogHost.setCancelable(value);
    }

    /**
     * Returning false leaves the key unconsumed; subclasses override to handle dialog keys.
     */
    public boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

}
