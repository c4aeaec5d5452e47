/*
 * Defines the unchecked exception used across StarMobile, which carries a numeric error code
 * beside the message; constructors that take no code set it to 702.
 */
package com.lanretro.starmobile.common;

/**
 * A generic exception class to use inside StarMobile.
 */
public class CommonException extends RuntimeException {
    /**
     * Fixed at construction and read through getErrorCode.
     */
    private final int errorCode;

    public CommonException(String message) {
        super(message);
        this.errorCode = 702;
    }

    public CommonException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonException(String message, Throwable throwable) {
        super(message, throwable);
        this.errorCode = 702;
    }

    public CommonException(Throwable throwable) {
        super(throwable);
        this.errorCode = 702;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
