/*
 * Unchecked exception for the analytics code that carries only the fixed message "Illegal
 * argument", since its sole constructor takes no arguments.
 */
package com.lanretro.mobilesecurity.analytics.exceptions;

public class AnalyticsIllegalArgumentException extends RuntimeException {

    private static final long serialVersionUID = -7754440502795347360L;

    public AnalyticsIllegalArgumentException() {
        super("Illegal argument");
    }
}
