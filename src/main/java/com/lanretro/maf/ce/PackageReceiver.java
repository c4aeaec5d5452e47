package com.lanretro.maf.ce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was added or installed: it may bring Nodes of this Bus.
 */
class PackageReceiver extends BroadcastReceiver {
    private final MAFCENode node;

    PackageReceiver(MAFCENode node) {
        this.node = node;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        node.onPossibleBusChange();
    }
}
