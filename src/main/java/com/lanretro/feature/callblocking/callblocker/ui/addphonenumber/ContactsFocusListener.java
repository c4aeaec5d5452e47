package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.view.View;

/**
 * The contacts page's background taking the focus ends the search's interaction (written from
 * BlockFromContactsFragment).
 */
class ContactsFocusListener implements View.OnFocusChangeListener {
    private final BlockFromContactsFragment fragment;

    ContactsFocusListener(BlockFromContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.onInteractionEnd();
        }
    }
}
