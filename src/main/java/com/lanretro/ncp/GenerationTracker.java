/*
 * Advances a byte generation counter and stamps every map entry with it. The scan restarts from
 * the start after each update, so n stale entries take n passes.
 */
package com.lanretro.ncp;

import java.util.HashMap;
import java.util.Map;

final class GenerationTracker {
    private Map<Key2, Integer> entries = new HashMap<Key2, Integer>();
    private byte generation;

    final void advanceGeneration(NcpManager manager) {
        // The byte wraps from 127 to -128. Stored values go through the same cast, so comparisons
        // still match after the wrap.
        generation++;
        Key2 entryForNextRefresh;
        while (true) {
            entryForNextRefresh = null;
            for (Map.Entry<Key2, Integer> entry : entries.entrySet()) {
                // The Integer is unboxed and compared with the byte promoted to int.
                if (entry.getValue() != generation) {
                    entryForNextRefresh = entry.getKey();
                    break;
                }
            }
            if (entryForNextRefresh == null) {
                break;
            } else {
                // otherwise update this entry's generation number to the new generation
                entries.put(entryForNextRefresh, (int) generation);
            }
        }
    }
}
