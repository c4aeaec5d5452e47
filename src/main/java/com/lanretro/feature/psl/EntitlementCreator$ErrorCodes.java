/*
 * Maps XLS service error codes, plus four locally defined failures, onto one enum whose constants
 * each carry an int code. Constants built from an Xls code copy its number. valueOf(int) goes the
 * other way, comparing the input against those same numbers and the fixed local codes.
 */
package com.lanretro.feature.psl;

import com.lanretro.proto.generated.xls.Xls;

/**
 * Codes for the different types of errors that could happen.
 */
enum EntitlementCreator$ErrorCodes {
    SUCCESS(Xls.ErrorCodes.SUCCESS),
    INVALID_PARAMS(Xls.ErrorCodes.INVALID_PARAMS),
    INVALID_UID(Xls.ErrorCodes.INVALID_UID),
    INVALID_SKU(Xls.ErrorCodes.INVALID_SKU),
    INVALID_TOKEN(Xls.ErrorCodes.INVALID_TOKEN),
    INTERNAL_ERROR(Xls.ErrorCodes.INTERNAL_ERROR),
    RETRY_ACT_REQUEST(Xls.ErrorCodes.RETRY_ACT_REQUEST),
    ENTITLEMENT_ALREADY_SUBMITTED(Xls.ErrorCodes.ENTITLEMENT_ALREADY_SUBMITTED),
    ENTITLEMENT_NOT_EXIST(Xls.ErrorCodes.ENTITLEMENT_NOT_EXIST),
    INVALID_PURCHASE_RECEIPT(Xls.ErrorCodes.INVALID_PURCHASE_RECEIPT),
    RECEIPT_VALIDATION_FAILED(Xls.ErrorCodes.RECEIPT_VALIDATION_FAILED),
    /**
     * These four codes are fixed numbers not taken from Xls; valueOf must repeat the same
     * literals.
     */
    NULL_RESPONSE(2001),
    RESPONSE_PARSING_ERROR(2002),
    INVALID_HTTP_RESPONSE_CODE(2003),
    SERVICE_TOKEN_REQUEST_FAILED(2004),;

    private final int mValue;

    /**
     * Returns the stored code, which for Xls-backed constants equals the Xls number.
     */
    public final int getNumber() {
        return this.mValue;
    }

    /**
     * This int overload sits beside the generated valueOf(String). Checks run in the order written
     * and the first equal code wins. A code that matches nothing returns null, so callers must
     * handle null.
     */
    public static EntitlementCreator$ErrorCodes valueOf(int value) {
        EntitlementCreator$ErrorCodes ret = null;
        if (value == Xls.ErrorCodes.SUCCESS.getNumber()) {
            ret = SUCCESS;
        } else if (value == Xls.ErrorCodes.INVALID_PARAMS.getNumber()) {
            ret = INVALID_PARAMS;
        } else if (value == Xls.ErrorCodes.INVALID_UID.getNumber()) {
            ret = INVALID_UID;
        } else if (value == Xls.ErrorCodes.INVALID_SKU.getNumber()) {
            ret = INVALID_SKU;
        } else if (value == Xls.ErrorCodes.INVALID_TOKEN.getNumber()) {
            ret = INVALID_TOKEN;
        } else if (value == Xls.ErrorCodes.INTERNAL_ERROR.getNumber()) {
            ret = INTERNAL_ERROR;
        } else if (value == Xls.ErrorCodes.RETRY_ACT_REQUEST.getNumber()) {
            ret = RETRY_ACT_REQUEST;
        } else if (value == Xls.ErrorCodes.ENTITLEMENT_ALREADY_SUBMITTED.getNumber()) {
            ret = ENTITLEMENT_ALREADY_SUBMITTED;
        } else if (value == Xls.ErrorCodes.ENTITLEMENT_NOT_EXIST.getNumber()) {
            ret = ENTITLEMENT_NOT_EXIST;
        } else if (value == Xls.ErrorCodes.INVALID_PURCHASE_RECEIPT.getNumber()) {
            ret = INVALID_PURCHASE_RECEIPT;
        } else if (value == Xls.ErrorCodes.RECEIPT_VALIDATION_FAILED.getNumber()) {
            ret = RECEIPT_VALIDATION_FAILED;
        } else if (value == 2001) {
            ret = NULL_RESPONSE;
        } else if (value == 2002) {
            ret = RESPONSE_PARSING_ERROR;
        } else if (value == 2003) {
            ret = INVALID_HTTP_RESPONSE_CODE;
        } else if (value == 2004) {
            ret = SERVICE_TOKEN_REQUEST_FAILED;
        }

        return ret;
    }

    EntitlementCreator$ErrorCodes(int value) {
        mValue = value;
    }

    /**
     * Delegates to the int constructor so every constant stores a plain number.
     */
    EntitlementCreator$ErrorCodes(Xls.ErrorCodes errorCodes) {
        this(errorCodes.getNumber());
    }
}
