package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.view.View;
import android.widget.CheckBox;

/** The block-all check box: blocks or stops blocking unknown and hidden callers. */
class BlockAllClickListener implements View.OnClickListener {

    private final BlockListFragment fragment;

    BlockAllClickListener(BlockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.blockListManager.setBlockAll(((CheckBox) view).isChecked());
    }
}
