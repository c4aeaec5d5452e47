package com.lanretro.maf.ce;

import android.os.IBinder;
import android.os.Messenger;

import java.util.ArrayList;

/**
 * The Node's view of one Node on the Bus (itself included): its identity, the binding to it, what
 * was sent to and received from it, and its Elements. Its death trap hands a peer's death to the
 * Node's scheduler, since it is called on a binder thread.
 */
class NodeTracker implements IBinder.DeathRecipient {
    private final MAFCENode node;

    String[] nid;
    StartBinder startBind = null;
    Messenger messenger = null;
    Messenger helloMessenger = null;
    boolean sentHello = false;
    boolean sentNode = false;
    boolean sentBus = false;
    boolean receivedNode = false;
    String[] receivedBus = null;
    boolean gone = false;
    final ArrayList<MAFCEElementAddress> elementAddresses = new ArrayList<MAFCEElementAddress>();
    final ArrayList<String> elementLuids = new ArrayList<String>();

    NodeTracker(MAFCENode node) {
        this.node = node;
    }

    @Override
    public void binderDied() {
        node.scheduler.sendMessage(node.scheduler.obtainMessage(1, this));
    }
}
