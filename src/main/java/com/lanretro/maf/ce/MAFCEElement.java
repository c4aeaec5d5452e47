package com.lanretro.maf.ce;

/**
 * An Element of a Node (written from its implementers and the Node): it names itself when added,
 * hears when the Bus is stable, and receives Messages and Actions from other Elements.
 */
public interface MAFCEElement {
    MAFCEAttributes onElementAdded(MAFCENode node);

    void onElementRemoved(MAFCENode node, boolean removed);

    void onBusStabilized(MAFCENode node);

    void onMessage(MAFCENode node, MAFCEMessage message,
                   MAFCEElementAddress sourceAddress, MAFCEElementAddress targetAddress);

    void onAction(MAFCENode node, MAFCEMessage message,
                  MAFCEElementAddress sourceAddress, MAFCEElementAddress targetAddress,
                  MAFCEActionAddress actionAddress);
}
