package com.lanretro.elementcenter;

/**
 * The element every node adds at its start, so each node has one on the bus; it takes no messages
 * and answers no actions.
 */
class ECSimpleElement implements ECElement {
    @Override
    public ECAttributes createAttributes(ECNode node) {
        return new ECAttributes("ECSimpleElement", 1);
    }

    @Override
    public void detach(ECNode node, boolean nodeStopping) {
    }

    @Override
    public void onBusStable(ECNode node) {
    }

    @Override
    public void onIncomingMessage(ECNode node, ECPayload payload, ECElementAddress source,
                                  ECElementAddress destination) {
    }

    @Override
    public void onIncomingAction(ECNode node, ECPayload payload, ECElementAddress source,
                                 ECElementAddress destination, ECActionAddress origin) {
    }
}
