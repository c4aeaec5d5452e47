/*
 * Observes the outcome of a bus action started by CommunicationAction.take and reports it back to
 * that action. On completion it unregisters mMC and forwards a HashMap copy of the message as the
 * response. On an interrupt it retries take on the same node. On an interrupt-stop it unregisters
 * and reports an error.
 */
package com.lanretro.mobilesecurity.webkitbridge;

import com.lanretro.maf.ce.MAFCEActionObserver;
import com.lanretro.maf.ce.MAFCEMessage;
import com.lanretro.maf.ce.MAFCEMonitor;
import com.lanretro.maf.ce.MAFCENode;

import java.util.HashMap;

class ActionResultListener extends MAFCEActionObserver {
    final CommunicationAction communicationAction;

    ActionResultListener(CommunicationAction communicationAction) {
        this.communicationAction = communicationAction;
    }

    @Override
    public void onMAFCEActionComplete(MAFCENode node, MAFCEMessage message) {
        MAFCEMonitor.getInstance().unregisterListener(communicationAction.mMC);

        HashMap<String, String> res = new HashMap<String, String>(message);
        communicationAction.onResponse(res);
    }

    @Override
    public void onMAFCEActionInterrupt(MAFCENode node) {
        // Clears the flag before retrying. take sets it again only if exactly one element matches.
        communicationAction.mTaken = false;
        communicationAction.take(node);
    }

    @Override
    public void onMAFCEActionInterruptStop(MAFCENode node) {
        MAFCEMonitor.getInstance().unregisterListener(communicationAction.mMC);
        communicationAction.mTaken = false;
        communicationAction.onError();
    }
}
