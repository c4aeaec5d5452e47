// Stand-in for the unserved library com.google.android.gms:play-services-analytics, with only the members this app calls.
package com.google.android.gms.analytics;

/** The library's log: only its level is kept. */
public class Logger {

    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
