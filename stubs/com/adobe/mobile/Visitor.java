// Stand-in for the unserved library com.adobe.mobile (Adobe Mobile SDK), with only the members this app calls.
package com.adobe.mobile;

/**
 * Visitor ID service: getMarketingCloudId() is the blocking fetch of the visitor id.
 * With no Adobe server to ask there is no visitor id, so it returns null.
 */
public final class Visitor {

    private Visitor() {
    }

    public static String getMarketingCloudId() {
        return null;
    }
}
