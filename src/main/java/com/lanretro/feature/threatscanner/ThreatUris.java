/*
 * Content URIs for the threat provider, each built on the authority and path registered in
 * ThreatDatabase's UriMatcher. Callers use them to address the threat table, the summary view,
 * both behavior tables, the descriptions and the threat-behavior join.
 */
package com.lanretro.feature.threatscanner;

import android.net.Uri;

public interface ThreatUris {

    Uri threatUri                   = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat");
    Uri threatViewUri               = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/view");

    Uri graywareBehaviorUri         = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior");
    Uri malwareBehaviorUri          = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/malware/behavior");
    Uri behaviorDescriptionUri      = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior/description");
    /**
     * Only the seven-argument ThreatDatabase.query answers this path; the five-argument variant
     * returns null for it.
     */
    Uri behaviorJoinUri             = Uri.parse("content://com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider/threat/grayware/behavior/join");
}
