package com.lanretro.android.lifecycle;

import com.lanretro.maf.ce.MAFCEActionObserver;
import com.lanretro.maf.ce.MAFCEAttributes;
import com.lanretro.maf.ce.MAFCEElementAddress;
import com.lanretro.maf.ce.MAFCEMessage;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Asks the reporter elements, one after the other, for their data: each request is an action
 * ({actionKey: action}) taken on the element of its name and package; the answers of the elements
 * that complete are merged, and once every request has been tried they go to the listener. An
 * element that is not on the bus, or interrupts the action, adds nothing.
 */
class ReporterFetchTask {
    private final MAFCENode node;
    private final ArrayList<ReporterRequest> requests;
    private final LifecycleDataListener listener;
    private final HashMap<String, String> responses = new HashMap<String, String>();
    private int next = 0;

    ReporterFetchTask(MAFCENode node, ArrayList<ReporterRequest> requests, LifecycleDataListener listener) {
        this.node = node;
        this.requests = requests;
        this.listener = listener;
    }

    final void start() {
        takeNext();
    }

    final void takeNext() {
        while (next < requests.size()) {
            ReporterRequest request = requests.get(next++);
            MAFCEAttributes filter = new MAFCEAttributes();
            filter.put("maf.ce.name", request.elementName);
            filter.put("maf.ce.package", request.elementPackage);
            List<MAFCEElementAddress> addresses = node.findElements(filter);
            if (addresses == null || addresses.isEmpty()) {
                Logger.log("ReporterFetchTask", "no element for " + request.action);
                continue;
            }
            MAFCEMessage message = new MAFCEMessage();
            message.put(request.actionKey, request.action);
            if (node.takeAction(message, null, addresses.get(0), new Answer())) {
                return;
            }
        }
        listener.onReportersAnswered(responses);
    }

    private class Answer extends MAFCEActionObserver {
        @Override
        public void onMAFCEActionComplete(MAFCENode node, MAFCEMessage message) {
            if (message != null) {
                responses.putAll(message);
            }
            takeNext();
        }

        @Override
        public void onMAFCEActionInterruptStop(MAFCENode node) {
            takeNext();
        }

        @Override
        public void onMAFCEActionInterrupt(MAFCENode node) {
            takeNext();
        }
    }
}
