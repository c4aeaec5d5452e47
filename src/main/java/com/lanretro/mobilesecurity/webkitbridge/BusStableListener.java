/*
 * Sends the action when the bus becomes stable, unless it is already taken, so repeated stable
 * events send it once; a failed take leaves the flag false, and the next event retries.
 */
package com.lanretro.mobilesecurity.webkitbridge;

import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.maf.ce.MAFCEObserver;

class BusStableListener extends MAFCEObserver {
    final CommunicationAction communicationAction;

    BusStableListener(CommunicationAction communicationAction) {
        this.communicationAction = communicationAction;
    }

    @Override
    public void onMAFCEBusStable(MAFCENode selfNode) {
        if (!communicationAction.mTaken) {
            communicationAction.take(selfNode);
        }
    }
}
