/*
 * Process-wide singleton that relays Start, Stop and BusStable announcements from MAFCENode
 * instances to observers registered per node class. Each class has a NodeState holding the current
 * node, a version counter and a map from each observer to the last version it was notified of. All
 * of this state is guarded by locking nodeStates. announce bumps the version unless keepVersion is
 * set, then delivers to every observer whose stamp differs. registerListener adds an observer with
 * a sentinel stamp and asks the class's live node, if any, to announce again so the newcomer
 * catches up.
 */
package com.lanretro.maf.ce;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MAFCEMonitor {

    enum Announcement {
        Start,
        Stop,
        BusStable,
    }

    private final HashMap<Class<?>, NodeState> nodeStates = new HashMap<>();
    /**
     * Creates the state lazily. Callers must hold the nodeStates lock, because HashMap is not
     * synchronized.
     */
    private NodeState getNodeState(Class<?> nodeClass) {
        NodeState result = nodeStates.get(nodeClass);
        if (result == null) {
            result = new NodeState();
            nodeStates.put(nodeClass, result);
        }
        return result;
    }

    /**
     * The single instance is created lazily inside the synchronized getInstance.
     */
    private static MAFCEMonitor instance = null;
    public static synchronized MAFCEMonitor getInstance() {
        if (instance == null) {
            instance = new MAFCEMonitor();
        }

        return instance;
    }

    /**
     * Example: the version is 3, observer A is stamped 3 and a newly registered B is stamped
     * MAX_VALUE. With keepVersion false the version becomes 4 and both observers are called. With
     * keepVersion true only B is called, so existing observers are not told again.
     */
    final void announce(MAFCENode node, Announcement which, boolean keepVersion) {
        NodeState s;
        synchronized (nodeStates) {
            s = getNodeState(node.getClass());
            // Stop clears the node so later registrations do not trigger requestAnnouncement.
            s.node = which == Announcement.Stop ? null : node;
            if (!keepVersion) {
                s.version++;
            }
        }
        // Each pass picks one observer under the lock and stamps it with the current version, then
        // calls it with the lock released. A callback can therefore register or unregister without
        // deadlock, and a stamped observer is skipped on later passes.
        for (;;) {
            MAFCEObserver o = null;
            synchronized (nodeStates) {
                Iterator<Map.Entry<MAFCEObserver, Integer>> it = s.observers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<MAFCEObserver, Integer> i = it.next();
                    if (i.getValue() != s.version) {
                        o = i.getKey();
                        break;
                    }
                }
                if (o != null) {
                    s.observers.put(o, (int)s.version);
                } else {
                    break;
                }
            }
            switch (which) {
                case Start :
                    o.onMAFCEStart(node);
                    break;
                case Stop :
                    o.onMAFCEStop(node);
                    break;
                case BusStable :
                    o.onMAFCEBusStable(node);
                    break;
            }
        }
    }

    /**
     * Register an observer. Note that the observer must not already be registered.
     * @param l The listener.
     * @param nodeClass What sort of node the listener is listening to.
     */
    public final void registerListener(MAFCEObserver l, Class<?> nodeClass) {
        if (l == null || nodeClass == null) {
            throw new MAFCEIllegalArgumentException();
        }
        synchronized (nodeStates) {
            // Every class is searched, so an observer can be registered under only one node class
            // at a time.
            for (Map.Entry<Class<?>, NodeState> e : nodeStates.entrySet()) {
                if (e.getValue().observers.containsKey(l)) {
                    throw new MAFCEIllegalArgumentException();
                }
            }
            NodeState s = getNodeState(nodeClass);
            // Integer.MAX_VALUE differs from the current version, so the next announcement
            // reaches this listener.
            s.observers.put(l, Integer.MAX_VALUE);
            if (s.node != null) {
                // requestAnnouncement is called while the nodeStates lock is still held.
                s.node.requestAnnouncement();
            }
        }
    }

    public final void unregisterListener(MAFCEObserver l) {
        if (l == null) {
            throw new MAFCEIllegalArgumentException();
        }
        synchronized (nodeStates) {
            for (Map.Entry<Class<?>, NodeState> e : nodeStates.entrySet()) {
                // Stopping at the first removal relies on each observer being registered under at
                // most one class. Removing an unknown observer does nothing.
                if (e.getValue().observers.remove(l) != null) {
                    break;
                }
            }
        }
    }
}
