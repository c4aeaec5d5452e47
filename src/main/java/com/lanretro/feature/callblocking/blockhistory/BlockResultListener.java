/*
 * Saves the captured record through the fragment's history loader when the dialog result asks for
 * blocking, and does nothing when it does not.
 */
package com.lanretro.feature.callblocking.blockhistory;

import com.lanretro.feature.callblocking.data.BlockRecord;

final class BlockResultListener implements BlockChoiceCallback {

    final BlockHistoryFragment fragment;
    final BlockRecord record;

    BlockResultListener(BlockHistoryFragment fragment, BlockRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void onResult(boolean needBlock) {
        if (needBlock) {
            fragment.historyLoader.saveRecord(record);
        }
    }
}
