package com.lanretro.elementcenter;

import java.util.HashMap;

/**
 * ECMonitor's record for one node class: the running node, the announcement count and the count
 * each listener has seen.
 */
class NodeState {
    ECNode node = null;
    byte count = 0;
    final HashMap<Listener, Byte> listeners = new HashMap<Listener, Byte>();
}
