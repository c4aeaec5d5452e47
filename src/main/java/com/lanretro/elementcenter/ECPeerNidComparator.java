package com.lanretro.elementcenter;

import java.util.Comparator;

/**
 * Orders peers by beacon, so every node encodes the same bus in the same order.
 */
class ECPeerNidComparator implements Comparator<ECPeer> {
    ECPeerNidComparator(ECNode node) {
    }

    @Override
    public int compare(ECPeer a, ECPeer b) {
        return a.nid[ECNode.NID_LUID].compareTo(b.nid[ECNode.NID_LUID]);
    }
}
