/*
 * A RootDetector scan rule: an app label filter, an APK entry prefix, caps on entries and lines,
 * and strings that must all appear.
 */
package com.lanretro.starmobile.dendrite;

import java.util.ArrayList;

class ResourceCheckPoint {
    public String appLabel = "";
    public String pathPrefix = "";
    public int resourceFileCheckLimit = 0; // no check
    public int lineLimit = Integer.MAX_VALUE; // no check
    ArrayList<String> containsList = new ArrayList<String>();
}
