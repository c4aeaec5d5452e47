package com.lanretro.starmobile.dendrite;

/**
 * What one run of a check found: a result level with its message, or an error code (0 for none)
 * with its message. The last report wins.
 */
public final class CheckReporter {
    private ResultLevel level = ResultLevel.UNKNOWN;
    private int errorCode;
    private String message;
    /** The aliases of the user certificates no system CA verifies, as the certificate check found them. */
    java.util.List<String> untrustedCertificates;

    public void report(ResultLevel level, String message) {
        this.level = level;
        this.errorCode = 0;
        this.message = message;
    }

    public void reportError(int errorCode, String message) {
        this.level = ResultLevel.UNKNOWN;
        this.errorCode = errorCode;
        this.message = message;
    }

    ResultLevel getLevel() {
        return level;
    }

    int getErrorCode() {
        return errorCode;
    }

    String getMessage() {
        return message;
    }

    void clear() {
        level = ResultLevel.UNKNOWN;
        errorCode = 0;
        message = null;
    }
}
