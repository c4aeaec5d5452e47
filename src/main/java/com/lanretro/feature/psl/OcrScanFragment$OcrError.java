/*
 * Lists the ways an OCR scan can fail and maps each to a localized message for the toast shown by
 * OcrActivationKeyActivity.onError. NOT_SUPPORTED and IO_EXCEPTION share one message, and the
 * default branch yields an empty string, which suppresses the toast.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.mobilesecuritysdk.R;

public enum OcrScanFragment$OcrError {
        PERMISSION_DENIED,
        NOT_SUPPORTED,
        IO_EXCEPTION;

        final String getMessage(@NonNull final Context context) {
            switch (this) {
                case NOT_SUPPORTED:
                case IO_EXCEPTION:
                    return context.getString(R.string.ocr_not_supported);
                case PERMISSION_DENIED:
                    return context.getString(R.string.ocr_permission_denied);
                default:
                    break;
            }

            return "";
        }
    }
