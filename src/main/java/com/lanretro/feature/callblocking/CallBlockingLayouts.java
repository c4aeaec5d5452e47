package com.lanretro.feature.callblocking;

/**
 * Layouts of call blocking's earlier generation (callblocker), written from its screens.
 */
public final class CallBlockingLayouts {
    public static final int fragment_callblocking_blocknewphonenumber = R.layout.fragment_callblocking_blocknewphonenumber;
    public static final int fragment_callblocking_blockhistory = R.layout.fragment_callblocking_blockhistory;
    public static final int delete_block_item_dialog = R.layout.delete_block_item_dialog;

    private CallBlockingLayouts() {
    }
}
