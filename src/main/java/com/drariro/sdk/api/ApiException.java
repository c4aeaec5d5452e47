/*
 * Reports a failed API request with an HTTP error code and, optionally, a response status. One
 * constructor sets the status with no cause. The other two wrap a cause and leave the status null.
 * The cause-only constructor stores -1 to mean that no HTTP code was received.
 */
package com.drariro.sdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.core.api.ApiResponse;

/**
 * Exception that is thrown from the Api interface upon failure to process a request
 */
public class ApiException extends Exception {

    private int httpErrorCode;

    @Nullable
    private final ApiResponse.Status status;

    public ApiException(int httpErrorCode, @NonNull ApiResponse.Status status) {
        this.httpErrorCode = httpErrorCode;
        this.status = status;
    }

    public ApiException(int httpErrorCode, Exception exception) {
        super(exception);
        this.status = null;
        this.httpErrorCode = httpErrorCode;
    }

    public ApiException(Exception exception) {
        super(exception);
        this.status = null;
        this.httpErrorCode = -1;
    }

    public int httpErrorCode() {
        return httpErrorCode;
    }

    public ApiResponse.Status status() {
        return status;
    }


    @Override
    public String toString() {
        // With no cause the exception part prints as empty text rather than "null".
        return "ApiException{" +
                "status=" + status +
                ", httpErrorCode=" + httpErrorCode +
                ", exception=" + (getCause() == null ?  "" : getCause().toString()) +
                '}';
    }
}
