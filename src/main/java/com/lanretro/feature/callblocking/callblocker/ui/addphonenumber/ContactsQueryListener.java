package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.support.v7.widget.SearchView;

import java.util.Locale;

/**
 * The contacts page's search: the list shows the contacts whose name contains the text (written
 * from BlockFromContactsFragment).
 */
class ContactsQueryListener implements SearchView.OnQueryTextListener {
    private final BlockFromContactsFragment fragment;

    ContactsQueryListener(BlockFromContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.listView.setSelectionEnabled(false);
        fragment.contactsCache.getFilter().setFilter(newText.toLowerCase(Locale.getDefault()));
        fragment.items.clear();
        fragment.items.addAll(fragment.getContacts());
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
