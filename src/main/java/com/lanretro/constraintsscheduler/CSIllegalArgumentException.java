package com.lanretro.constraintsscheduler;

import android.support.annotation.NonNull;

/**
 * Unchecked, so callers do not have to declare it.
 */
public class CSIllegalArgumentException extends RuntimeException {

    /**
     * Default Constructor
     */
    CSIllegalArgumentException() {
        // Constructors are package-private, so only this package can throw it.
        super("Illegal Argument");
    }

    /**
     * Parameterized String Constructor
     *
     * @param exceptionMessage Custom top-level exception message
     */
    CSIllegalArgumentException(@NonNull String exceptionMessage) {
        super(exceptionMessage);
    }
}
