/*
 * Fixed set of twelve directory paths, each ending in a slash, filled once by the constructor; as
 * a HashSet it keeps no insertion order and ignores duplicates.
 */
package com.lanretro.starmobile.dendrite;

import java.util.HashSet;

@SuppressWarnings("serial")
final class SuDirectories extends HashSet<String> {
    SuDirectories() {
        super();
        add("/sbin/");
        add("/data/local/");
        add("/data/local/bin/");
        add("/data/local/xbin/");
        add("/system/sd/xbin/");
        add("/system/bin/failsafe/");
        add("/system/bin/");
        add("/system/xbin/");
        add("/system/etc/");
        add("/su/bin/");
        add("/system/bin/.ext/");
        add("/system/usr/we-need-root/");
    }
}
