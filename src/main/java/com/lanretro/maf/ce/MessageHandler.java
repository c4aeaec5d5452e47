package com.lanretro.maf.ce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives the messages other Nodes send to this Node's Messenger: 1 hello, 2 node (its Elements),
 * 3 bus, 4 message, 5 take action, 6/7/8 action report, completion, interruption. A message whose
 * sender the Node's security does not accept is dropped.
 */
class MessageHandler extends Handler {
    private final MAFCENode node;

    MessageHandler(MAFCENode node) {
        super(node.getMainLooper());
        this.node = node;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        data.setClassLoader(MAFCENode.class.getClassLoader());
        if (!node.security.accepts(data)) {
            Log.d("MAFCENode", "message " + msg.what + " from an untrusted sender dropped");
            return;
        }
        switch (msg.what) {
            case 1:
                node.onMessageHello(data.getStringArray("x"), msg.replyTo);
                break;
            case 2:
                node.onMessageNode(data.getString("l"), data.getStringArray("n"));
                break;
            case 3:
                node.onMessageBus(data.getString("l"), data.getStringArray("b"));
                break;
            case 4:
                node.onMessageSend(data.getString("l"), data.getStringArray("m"), data.getString("s"),
                        data.getString("d"));
                break;
            case 5:
                node.onMessageTakeAction(data.getString("l"), data.getStringArray("m"), data.getString("s"),
                        data.getString("d"), data.getString("a"));
                break;
            case 6:
            case 7:
            case 8:
                node.onMessageReplyAction(data.getString("l"), data.getStringArray("m"), data.getString("a"),
                        msg.what);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
