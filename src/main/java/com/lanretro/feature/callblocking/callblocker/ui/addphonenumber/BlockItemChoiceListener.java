package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection mode of the add-number lists (written from BlockHistoryLogItemListView): rows
 * already on the block list can't be picked; the block action hands the picked rows to the page,
 * to block their calls.
 */
class BlockItemChoiceListener implements AbsListView.MultiChoiceModeListener {
    private final BlockHistoryLogItemListView listView;
    private final BlockListManager blockListManager;

    BlockItemChoiceListener(BlockHistoryLogItemListView listView, BlockListManager blockListManager) {
        this.listView = listView;
        this.blockListManager = blockListManager;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        BlockItem item = (BlockItem) listView.getArrayAdapter().getItem(position);
        if (checked && item != null && blockListManager.isNumberBlocked(item.getNumber())) {
            listView.setItemChecked(position, false);
            listView.showAlreadyOnBlockListMessage();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        listView.actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.callblocker_add_numbers, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.callblocker_menu_block) {
            return false;
        }
        List<BlockItem> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                selected.add((BlockItem) listView.getArrayAdapter().getItem(checked.keyAt(i)));
            }
        }
        if (listView.choiceListener != null) {
            listView.choiceListener.addSelectedNumbers(selected, true, false);
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        listView.actionMode = null;
        if (listView.choiceListener != null) {
            listView.choiceListener.onInteractionEnd();
        }
    }
}
