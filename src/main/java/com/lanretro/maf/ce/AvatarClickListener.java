package com.lanretro.maf.ce;

/**
 * Where an Element is: the index of its Node's tracker and its index in that tracker.
 */
class AvatarClickListener {
    final int trackerIndex;
    final int elementIndex;

    AvatarClickListener(MAFCENode node, int trackerIndex, int elementIndex) {
        this.trackerIndex = trackerIndex;
        this.elementIndex = elementIndex;
    }
}
