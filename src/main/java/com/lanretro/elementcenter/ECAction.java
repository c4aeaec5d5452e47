package com.lanretro.elementcenter;

/**
 * Follows an action taken with ECNode.takeAction2: the destination's replies (6 progress and 7
 * success, each with a payload, 8 completed), an unknown source (101) or destination (102), a bus
 * failure (103), or its discard when the node stops.
 */
public abstract class ECAction {
    public void onSuccess(ECNode node, ECPayload payload) {
    }

    public void onProgress(ECNode node, ECPayload payload) {
    }

    public void onCompleted(ECNode node) {
    }

    public void onNoAddress(ECNode node) {
    }

    public void onNoDestination(ECNode node) {
    }

    public void onBusFailed(ECNode node) {
    }

    public void onDiscard(ECNode node) {
    }
}
