package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.os.AsyncTask;
import android.view.View;

import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;

import java.util.List;

/**
 * Reads the contacts off the main thread and shows them on the contacts page; the page is then
 * active (its loading dialog is no longer needed). Written from BlockFromContactsFragment.
 */
class ContactsLoadTask extends AsyncTask<ContactsCache, Void, List<BlockItem>> {
    private final BlockFromContactsFragment fragment;

    ContactsLoadTask(BlockFromContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<BlockItem> doInBackground(ContactsCache... caches) {
        fragment.contactsCache.load();
        return fragment.getContacts();
    }

    @Override
    protected void onPostExecute(List<BlockItem> contacts) {
        BlockFromContactsFragment.isActive = true;
        if (CallBlockingAddPhoneNumberActivity.progressDialog != null
                && CallBlockingAddPhoneNumberActivity.progressDialog.isShowing()) {
            CallBlockingAddPhoneNumberActivity.progressDialog.dismiss();
        }
        if (fragment.adapter == null) {
            return;
        }
        fragment.items.clear();
        fragment.items.addAll(contacts);
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }
}
