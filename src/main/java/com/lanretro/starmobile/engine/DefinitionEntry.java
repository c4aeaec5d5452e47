package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

/**
 * A loaded threat definition: its header and its compiled condition.
 */
final class DefinitionEntry {
    final MalwareDefsProtobuf.ThreatHeader header;
    final Condition condition;
    /**
     * True for block-list files; a match in an allow list is not a threat.
     */
    final boolean isThreat;
    /**
     * True for the response block list, the only list applied to files that are not installed
     * (ScanEngine's isDebuggable is false for them).
     */
    final boolean debugOnly;

    DefinitionEntry(MalwareDefsProtobuf.ThreatHeader header, Condition condition, boolean isThreat,
                    boolean debugOnly) {
        this.header = header;
        this.condition = condition;
        this.isThreat = isThreat;
        this.debugOnly = debugOnly;
    }
}
