package com.lanretro.elementcenter;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the node's work on its main thread: 0 node died, 1 manage node, 2 incoming messages,
 * 3 incoming actions, 4 incoming action replies, 5 action replies.
 */
class ECScheduler extends Handler {
    private final ECNode node;

    ECScheduler(ECNode node) {
        super(node.getMainLooper());
        this.node = node;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                node.handleNodeDied((ECPeer) msg.obj);
                break;
            case 1:
                node.manageNode2();
                break;
            case 2:
                node.manageIncomingMessages2();
                break;
            case 3:
                node.manageIncomingActions2();
                break;
            case 4:
                node.manageIncomingActionReplies2();
                break;
            case 5:
                node.manageActionReplies2();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
