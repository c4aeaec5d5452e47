package com.lanretro.feature.callblocking.addphonenumber.contacts;

import android.view.View;

/**
 * This class represents the listener for the Add To Block List button on the action bar.
 * It is used when blocking multiple selected block list items at once.
 */
final class AddToBlockListClickListener implements View.OnClickListener {
    final ActionModeCallbackImpl callback;

    AddToBlockListClickListener(ActionModeCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The dialog picks its message from the current selection count.
        callback.fragment.showAddToBlockListDialog();
    }
}
