package com.lanretro.elementcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives what peers send to the node's Messenger: 1 hello, 2 node, 3 bus, 4 message, 5 action,
 * 6/7/8 action replies. A message whose sender the node's security does not accept is dropped.
 */
class ECIncomingHandler extends Handler {
    private final ECNode node;

    ECIncomingHandler(ECNode node) {
        super(node.getMainLooper());
        this.node = node;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        data.setClassLoader(ECNode.class.getClassLoader());
        if (!node.security.accepts(data)) {
            Log.d("ECNode", "message " + msg.what + " from an untrusted sender dropped");
            return;
        }
        switch (msg.what) {
            case 1:
                node.handleMessageHello(data.getStringArray("x"), msg.replyTo);
                break;
            case 2:
                node.handleMessageNode(data.getString("l"), data.getStringArray("n"));
                break;
            case 3:
                node.handleMessageBus(data.getString("l"), data.getStringArray("b"));
                break;
            case 4:
                node.queueMessage(data.getString("l"), data.getStringArray("p"), data.getString("s"),
                        data.getString("d"));
                break;
            case 5:
                node.queueAction(data.getString("l"), data.getStringArray("p"), data.getString("s"),
                        data.getString("d"), data.getString("a"));
                break;
            case 6:
            case 7:
            case 8:
                node.queueReplyAction(data.getString("l"), data.getStringArray("p"), data.getString("a"), msg.what);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
