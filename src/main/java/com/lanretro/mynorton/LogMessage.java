/*
 * Message and cause pair that MyNortonLog.logWithError passes to Log.d; this base form has no
 * cause.
 */
package com.lanretro.mynorton;

public class LogMessage {
    public String getMessage() {
        return "";
    }

    public Throwable getCause() {
        return null;
    }
}
