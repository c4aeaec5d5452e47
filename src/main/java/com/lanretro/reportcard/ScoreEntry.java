/*
 * Tier code and result code of one check, for ScoreCalculator.
 */
package com.lanretro.reportcard;

public final class ScoreEntry {
    public int type;
    public int result;

    public ScoreEntry(int type, int result) {
        this.type = type;
        this.result = result;
    }
}
