package com.lanretro.mobilesecurity.webkitbridge;

import com.lanretro.maf.ce.MAFCEAttributes;
import com.lanretro.maf.ce.MAFCEElementAddress;
import com.lanretro.maf.ce.MAFCEMessage;
import com.lanretro.maf.ce.MAFCEMonitor;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.webkitbridge.api.WebCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Holds one bus request: a message built from the payload, the element name, the adapter and the
 * WebCallback. The constructor registers mMC with the monitor for the handler class. take finds
 * the single matching element on a node and starts the action with an ActionResultListener. That
 * listener sends the result to the adapter through onResponse or onError.
 */
class CommunicationAction {
    /**
     * Built with this action so it can reach it. The same instance is registered in the
     * constructor and unregistered by ActionResultListener.
     */
    final BusStableListener mMC = new BusStableListener(this);

    private static final String MAF_CE_PACKAGE = "maf.ce.package";
    private static final String MAF_CE_NAME = "maf.ce.name";

    private final MAFCEMessage mMsg;
    private final String mName;
    private CommunicationAdapter mAdapter;
    private WebCallback mCallbackContext;

    /**
     * Holds the result of the last takeAction call. ActionResultListener clears it on an
     * interrupt.
     */
    boolean mTaken = false;

    CommunicationAction(Class<?> handler, String name, HashMap<String, String> payload,
            CommunicationAdapter adapter, WebCallback cbk) {
        mName = name;
        mMsg = new MAFCEMessage(payload);
        mAdapter = adapter;
        mCallbackContext = cbk;
        MAFCEMonitor.getInstance().registerListener(mMC, handler);
    }

    final void take(MAFCENode node) {
        MAFCEAttributes router = new MAFCEAttributes();
        // Copies the node's own package attribute, so the lookup matches only elements in that
        // package that have the name mName.
        router.put(MAF_CE_PACKAGE, node.getAttributes().get(MAF_CE_PACKAGE));
        router.put(MAF_CE_NAME, mName);
        List<MAFCEElementAddress> addrList = node.findElements(router);
        // A null list, an empty list or several matches leave mTaken unchanged and send nothing.
        // For example, two elements with the same name give a list of size 2, so no action starts.
        if (addrList != null && addrList.size() == 1) {
            mTaken = node.takeAction(mMsg, null, addrList.get(0), new ActionResultListener(this));
        }
    }

    final void onResponse(HashMap<String, String> response) {
        mAdapter.onActionResponse(response, mCallbackContext);
    }

    final void onError() {
        mAdapter.onActionError(mCallbackContext);
    }
}
