// Stand-in for the unserved library com.adobe.mobile (Adobe Mobile SDK), with only the members this app calls.
package com.adobe.mobile;

/**
 * Visitor ID service under its obfuscated name: a() is the blocking fetch of the visitor id.
 * With no Adobe server to ask there is no visitor id, so a() returns null.
 */
public final class cr {

    private cr() {
    }

    public static String a() {
        return null;
    }
}
