/*
 * Receives the BlockRecord of a tapped history row. BlockHistoryFragment implements it.
 */
package com.lanretro.feature.callblocking.blockhistory;

import com.lanretro.feature.callblocking.data.BlockRecord;

public interface ItemClickListener {
    void onItemClick(BlockRecord blockRecord);
}
