package com.lanretro.maf.ce;

/**
 * Follows an Action sent with MAFCENode.takeAction: its reports, its completion and its
 * interruption. An interruption by a Bus change goes to onMAFCEActionInterrupt (the Action may be
 * taken again once the Bus is stable); one by the Element, an unknown source or destination, or
 * the Node stopping goes to onMAFCEActionInterruptStop.
 */
public abstract class MAFCEActionObserver {
    public void onMAFCEActionReport(MAFCENode node, MAFCEMessage message) {
    }

    public void onMAFCEActionComplete(MAFCENode node, MAFCEMessage message) {
    }

    public void onMAFCEActionInterruptElement(MAFCENode node) {
        onMAFCEActionInterruptStop(node);
    }

    public void onMAFCEActionInterruptSrc(MAFCENode node) {
        onMAFCEActionInterruptStop(node);
    }

    public void onMAFCEActionInterruptDst(MAFCENode node) {
        onMAFCEActionInterruptStop(node);
    }

    public void onMAFCEActionInterruptBus(MAFCENode node) {
        onMAFCEActionInterrupt(node);
    }

    public void onMAFCEActionInterrupt(MAFCENode node) {
    }

    public void onMAFCEActionInterruptStop(MAFCENode node) {
    }
}
