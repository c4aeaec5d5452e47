/*
 * The two reporter kinds that FetchLifecycleData looks up; toString gives the number as text, e.g.
 * "1" for USER_ID_REPORTER.
 */
package com.lanretro.android.lifecycle;

enum ReporterType {
    FACTS_REPORTER(0),
    USER_ID_REPORTER(1);
    
    private final int mNumber;

    ReporterType(int number) {
        this.mNumber = number;
    }
    
    @Override
    public String toString() {
        return String.valueOf(mNumber);
    }
}
