package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockHistoryItem;

/**
 * Builds and fills the block history's rows: a call or message icon, the name, the number (or the
 * message) and the time. Written from BlockHistoryFragment.
 */
class BlockHistoryViewHelper {
    private final Context context;

    BlockHistoryViewHelper(Context context) {
        this.context = context;
    }

    View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.callblocker_history_item, parent, false);
    }

    void bind(View view, BlockHistoryItem item) {
        ((ImageView) view.findViewById(R.id.callblocker_history_icon)).setImageResource(
                item.isSms() ? R.drawable.ic_blocking_message_large : R.drawable.ic_blocking_call_large);
        ((TextView) view.findViewById(R.id.callblocker_history_name)).setText(item.getContactName());
        ((TextView) view.findViewById(R.id.callblocker_history_detail)).setText(
                item.isSms() ? item.getSmsContent() : item.getPhoneNumber());
        ((TextView) view.findViewById(R.id.callblocker_history_time)).setText(item.getTime());
    }
}
