/*
 * Lets the edit dialog hand its action code and resulting entry to its hosting fragment.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.data.BlockListItem;

public interface EditCallback {
    void onItemAction(int action, @NonNull BlockListItem item);
}
