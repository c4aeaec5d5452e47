package com.lanretro.maf.ce;

import java.util.Comparator;

/**
 * Orders trackers by their Node's LUID, so every Node packs the same Bus in the same order.
 */
class ActivateClickListener implements Comparator<NodeTracker> {
    ActivateClickListener(MAFCENode node) {
    }

    @Override
    public int compare(NodeTracker a, NodeTracker b) {
        return a.nid[0].compareTo(b.nid[0]);
    }
}
