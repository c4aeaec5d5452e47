package com.lanretro.maf.ce;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the Node's work on its main thread: 0 announcement to a newly registered observer, 1 node
 * died, 2 manage node, 3 incoming messages, 4 incoming actions, 5 incoming action replies, 6 action
 * replies.
 */
class SchedulingHandler extends Handler {
    private final MAFCENode node;

    SchedulingHandler(MAFCENode node) {
        super(node.getMainLooper());
        this.node = node;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Observers that have not seen the current version learn the Node's state.
                if (node.state == 3) {
                    node.monitor.announce(node, MAFCEMonitor.Announcement.BusStable, true);
                } else if (node.state == 1 || node.state == 2) {
                    node.monitor.announce(node, MAFCEMonitor.Announcement.Start, true);
                }
                break;
            case 1:
                node.onNodeDied((NodeTracker) msg.obj);
                break;
            case 2:
                node.onManageNode();
                break;
            case 3:
                node.onManageIncomingMessages();
                break;
            case 4:
                node.onManageIncomingActions();
                break;
            case 5:
                node.onManageIncomingActionReplies();
                break;
            case 6:
                node.onManageActionReplies();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
