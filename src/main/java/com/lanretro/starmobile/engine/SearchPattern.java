package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import java.util.Arrays;

/**
 * One search target with Boyer-Moore-Horspool style bad-character data, and a start position that
 * is moved forward as scanning proceeds.
 */
final class SearchPattern {

    /**
     * pattern to search for
     */
    public final byte[] pattern;

    /**
     * bad character shift table
     */
    public final short[] badCharShift;

    /**
     * start position of the search region
     */
    public long start;

    /**
     * end position of the search region
     */
    public long end;

    /**
     * id of the search pattern
     */
    public final int id;

    /**
     * construct a search pattern
     * @param seq the byte sequence definition
     * @param id id of the search pattern
     */
    public SearchPattern(MalwareDefsProtobuf.ByteSequence seq, int id) {
        this.pattern = seq.getPattern().toByteArray();
        short[] badCharShift = new short[256];
        // -1 marks bytes absent from the pattern, so a mismatch on such a byte shifts past it, by
        // i + 1.
        Arrays.fill(badCharShift, (short) -1);
        // Later occurrences overwrite earlier ones, so each slot ends up holding the last index of
        // that byte; the short counter is large enough because patterns are at most 4096 bytes
        // long.
        for (short i = 0; i < this.pattern.length; ++i) {
            // always use 0xFF to convert any byte to positive value
            // so the value of the byte is never negative
            badCharShift[this.pattern[i] & 0xFF] = i;
        }
        this.badCharShift = badCharShift;

        this.start = seq.getStart();
        this.end = seq.getEnd();
        this.id = id;
        // An end of zero or less means the search region has no upper limit.
        if (end <= 0) {
            end = Long.MAX_VALUE;
        }
    }
}
