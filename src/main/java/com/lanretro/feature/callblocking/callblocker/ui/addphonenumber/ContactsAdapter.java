package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;

import java.util.List;

/**
 * The rows of the add-number screen's contacts page (written from its caller).
 */
class ContactsAdapter extends BlockItemAdapter {
    ContactsAdapter(Context context, BlockHistoryLogItemListView listView, List<BlockItem> items) {
        super(context, listView, items);
    }
}
