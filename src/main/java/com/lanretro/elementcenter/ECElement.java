package com.lanretro.elementcenter;

/**
 * An element of an ECNode (written from the node's calls): it names itself when added, hears when
 * it is detached and when the bus is stable, and receives messages and actions.
 */
public interface ECElement {
    ECAttributes createAttributes(ECNode node);

    void detach(ECNode node, boolean nodeStopping);

    void onBusStable(ECNode node);

    void onIncomingMessage(ECNode node, ECPayload payload, ECElementAddress source, ECElementAddress destination);

    void onIncomingAction(ECNode node, ECPayload payload, ECElementAddress source, ECElementAddress destination,
                          ECActionAddress origin);
}
