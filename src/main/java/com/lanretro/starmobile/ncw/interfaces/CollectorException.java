package com.lanretro.starmobile.ncw.interfaces;

/**
 * Checked exception raised by the collector, carrying an error code.
 */
public class CollectorException extends Exception {

    /**
     * constructor of CollectorException
     * 
     * @param errorCode
     */
    public CollectorException(int errorCode) {
        // No message and no cause, so only the error code identifies the failure.
        super();
        this.errorCode = errorCode;
    }

    /**
     * constructor of CollectorException
     * 
     * @param errorCode
     */
    public CollectorException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /**
     * constructor of CollectorException
     * 
     * @param errorCode
     */
    public CollectorException(String detailMessage, Throwable throwable,
            int errorCode) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
    }

    /**
     * constructor of CollectorException
     * 
     * @param errorCode
     */
    public CollectorException(Throwable throwable, int errorCode) {
        // Here the detail message comes from the cause's toString.
        super(throwable);
        this.errorCode = errorCode;
    }

    /**
     * 
     * @return ErrorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Set only by the constructors; there is no setter.
     */
    private int errorCode; // Error code
}
