package com.lanretro.starmobile.engine;

import java.util.Map;

/**
 * One threat found in a scanned package: what the matching definition's header says, and how the
 * scan classified it. ScanEngine turns each one into a result map, PingReporter and ApkSubmitter
 * read the flags.
 */
final class ThreatDefinition {
    final int vid;
    final String name;
    final String type;

    boolean isMalware;
    boolean isGreyware;
    boolean isSpecial;
    boolean isExcluded;
    boolean isCustomDef;
    boolean isBuiltIn;
    boolean isTest;
    boolean showVirusId;
    Integer severity;
    /**
     * Result code set by the definition's condition, the signature id of the matched property.
     */
    Integer priority;
    Map<String, Map<Integer, Object>> greywareDetails;

    ThreatDefinition(int vid, String name, String type) {
        this.vid = vid;
        this.name = name;
        this.type = type;
    }
}
