package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import java.util.List;

/**
 * A page whose list lets numbers be picked (written from its callers): the picked items are
 * added to the block list's pending entries, and the page is told when the selection ends.
 */
interface AddNumberListener {
    void addSelectedNumbers(List<BlockItem> selected, boolean blockCalls, boolean blockSms);

    void onInteractionEnd();
}
