/*
 * Checked exception carrying an integer error code; the no-argument and cause constructors set the
 * code to 0.
 */
package com.lanretro.feature.psl;

public class SsoException extends Exception {

    private final int mErrorCode;

    public SsoException() {
        this(0);
    }

    public SsoException(final int errorCode) {
        mErrorCode = errorCode;
    }

    public SsoException(final Throwable throwable) {
        super(throwable);
        mErrorCode = 0;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

}
