/*
 * Holds one receipt's data and signature, which Gson writes under the keys data and signature
 * inside PurchaseRequestBody.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

final class ReceiptEntry {
    ReceiptEntry(@NonNull String _data, @NonNull String _signature) {
        data = _data;
        signature = _signature;
    }

    @SerializedName("data")
    private final String data;

    @SerializedName("signature")
    private final String signature;
}
