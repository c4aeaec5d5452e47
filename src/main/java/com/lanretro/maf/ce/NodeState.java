package com.lanretro.maf.ce;

import java.util.HashMap;

/**
 * MAFCEMonitor's record for one Node class: the running Node, the announcement version and the
 * version each observer has seen.
 */
class NodeState {
    MAFCENode node = null;
    byte version = 0;
    final HashMap<MAFCEObserver, Integer> observers = new HashMap<MAFCEObserver, Integer>();
}
