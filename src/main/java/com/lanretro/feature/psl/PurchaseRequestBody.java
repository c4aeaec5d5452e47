/*
 * Builds the JSON body for a purchase request: Gson writes a purchaseReceipt array holding exactly
 * one ReceiptEntry and an appStoreName fixed to GooglePlay, e.g.
 * {"purchaseReceipt":[{"data":...,"signature":...}],"appStoreName":"GooglePlay"}.
 */
package com.lanretro.feature.psl;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

final class PurchaseRequestBody {

    @SerializedName("purchaseReceipt")
    private final List<ReceiptEntry> purchaseReceipts;

    @SerializedName("appStoreName")
    private final String appStoreName;

    PurchaseRequestBody(@NonNull String receiptDataStr, @NonNull String signature) {
        purchaseReceipts = Arrays.asList(new ReceiptEntry(receiptDataStr, signature));
        appStoreName = "GooglePlay";
    }

    final String toJson() {
        return new GsonBuilder().create().toJson(this);
    }
}
