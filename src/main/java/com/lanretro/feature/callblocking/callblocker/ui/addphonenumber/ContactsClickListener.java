package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.view.View;

/**
 * A tap on the contacts page's background ends the search's interaction (written from
 * BlockFromContactsFragment).
 */
class ContactsClickListener implements View.OnClickListener {
    private final BlockFromContactsFragment fragment;

    ContactsClickListener(BlockFromContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onInteractionEnd();
    }
}
