/*
 * Fixed set of fourteen absolute file paths filled once by the constructor: one APK, nine paths
 * ending in "/su" and four other /sbin paths. As a HashSet, it iterates in no fixed order.
 */
package com.lanretro.starmobile.dendrite;

import java.util.HashSet;

@SuppressWarnings("serial")
final class SuFiles extends HashSet<String> {
    SuFiles() {
        super();
        add("/system/app/Superuser.apk");
        add("/sbin/su");
        add("/system/bin/su");
        add("/system/xbin/su");
        add("/data/local/xbin/su");
        add("/data/local/bin/su");
        add("/system/sd/xbin/su");
        add("/system/bin/failsafe/su");
        add("/data/local/su");
        add("/su/bin/su");
        add("/sbin/magisk");
        add("/sbin/magiskhide");
        add("/sbin/magiskinit");
        add("/sbin/magiskpolicy");
    }
}
