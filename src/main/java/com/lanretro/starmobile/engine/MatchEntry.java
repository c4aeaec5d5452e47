package com.lanretro.starmobile.engine;

/**
 * StarMobile project. Ids recorded when a trie key is matched.
 */
public final class MatchEntry {
    /**
     * Recorded only when a whole string ends on the key.
     */
    public Integer fallbackId = null;
    /**
     * Recorded as soon as the bytes read so far match the key, even as a prefix of a longer
     * string.
     */
    public Integer matchId = null;
}
