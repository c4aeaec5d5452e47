package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import com.lanretro.feature.callblocking.util.PhoneNumbers;

import java.util.Comparator;

/**
 * Two rows are the same when their numbers are (written from BlockHistoryLogItemListView).
 */
class BlockItemComparator implements Comparator<BlockItem> {
    private final BlockHistoryLogItemListView listView;

    BlockItemComparator(BlockHistoryLogItemListView listView) {
        this.listView = listView;
    }

    @Override
    public int compare(BlockItem first, BlockItem second) {
        if (PhoneNumbers.isSameNumber(first.getNumber(), second.getNumber())) {
            return 0;
        }
        return String.valueOf(first.getNumber()).compareTo(String.valueOf(second.getNumber()));
    }
}
