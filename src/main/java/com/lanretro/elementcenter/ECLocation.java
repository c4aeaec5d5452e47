package com.lanretro.elementcenter;

/**
 * Where an element is: its peer's index and its index in that peer.
 */
class ECLocation {
    final int peerIndex;
    final int elementIndex;

    ECLocation(ECNode node, int peerIndex, int elementIndex) {
        this.peerIndex = peerIndex;
        this.elementIndex = elementIndex;
    }
}
