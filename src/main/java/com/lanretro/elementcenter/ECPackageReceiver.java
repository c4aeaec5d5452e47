package com.lanretro.elementcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was added, replaced or removed: the bus may have changed.
 */
class ECPackageReceiver extends BroadcastReceiver {
    private final ECNode node;

    ECPackageReceiver(ECNode node) {
        this.node = node;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        node.handlePossibleBusChange();
    }
}
