package com.lanretro.elementcenter;

import android.os.IBinder;
import android.os.Messenger;

import java.util.ArrayList;

/**
 * The node's view of one node on the bus (itself included): identity, binding, what was sent and
 * received, and its elements. Its death trap hands a peer's death to the node's scheduler.
 */
class ECPeer implements IBinder.DeathRecipient {
    private final ECNode node;

    String[] nid;
    ECConnection startBind = null;
    Messenger messenger = null;
    Messenger deathTrap = null;
    boolean sentHello = false;
    boolean sentNode = false;
    boolean sentBus = false;
    boolean receivedNode = false;
    String[] receivedBus = null;
    boolean gone = false;
    final ArrayList<ECElementAddress> elementAddresses = new ArrayList<ECElementAddress>();
    final ArrayList<String> elementLuids = new ArrayList<String>();

    ECPeer(ECNode node) {
        this.node = node;
    }

    @Override
    public void binderDied() {
        node.scheduler.sendMessage(node.scheduler.obtainMessage(0, this));
    }
}
