package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.view.View;
import android.widget.AdapterView;

import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

/**
 * A tap on a row picks it (or takes it back); a number already on the block list is not picked
 * and says so. Written from BlockHistoryLogItemListView.
 */
class BlockItemClickListener implements AdapterView.OnItemClickListener {
    private final BlockHistoryLogItemListView listView;
    private final BlockListManager blockListManager;

    BlockItemClickListener(BlockHistoryLogItemListView listView, BlockListManager blockListManager) {
        this.listView = listView;
        this.blockListManager = blockListManager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While selection is off (the contacts page's search is in use) a tap only ends that
        // interaction and turns selection on.
        if (!listView.selectionEnabled) {
            listView.setSelectionEnabled(true);
            if (listView.choiceListener != null) {
                listView.choiceListener.onInteractionEnd();
            }
            return;
        }
        BlockItem item = (BlockItem) listView.getArrayAdapter().getItem(position);
        if (item != null && blockListManager.isNumberBlocked(item.getNumber())) {
            listView.showAlreadyOnBlockListMessage();
            return;
        }
        listView.setItemChecked(position, !listView.isItemChecked(position));
    }
}
