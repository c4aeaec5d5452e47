package com.lanretro.starmobile.dendrite;

/**
 * Status of each check
 */
public final class StatusResult {
    /**
     * (OPTIONAL) Status message
     */
    public String message;

    /**
     * (OPTIONAL) Status
     */
    public ResultLevel status;

    /**
     * (OPTIONAL) Additional data
     */
    public Object data;
    /**
     * (OPTIONAL) Error code: 0 means no error
     */
    public int errorCode;


    /**
     * Default constructor
     */
    public StatusResult() {
        // A new result reports UNKNOWN with no error until a check sets it.
        message = "Cannot detect the status";
        status = ResultLevel.UNKNOWN;
        errorCode = 0;
    }

    public final void setStatus(ResultLevel status, String message) {
        // Setting a status clears any earlier error code, so the two are never reported together.
        errorCode = 0;
        this.status = status;
        this.message = message;
    }

    public final void setError(int errorCode, String message) {
        this.errorCode = errorCode;
        // An error always downgrades the status to UNKNOWN.
        this.status = ResultLevel.UNKNOWN;
        this.message = message;
    }
}
