package com.lanretro.nlt

import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A store purchase receipt: the purchase data as the store signed it, and its signature.
 */
data class Receipt(val data: String, val signature: String)

/** The receipts as one JSON string, as they travel in a parcel. */
internal fun writeReceipts(receipts: List<Receipt>): String = Gson().toJson(receipts)

/** Reads the receipts written by [writeReceipts]; none when the parcel holds no string. */
internal fun readReceipts(parcel: Parcel): List<Receipt> {
    val json = parcel.readString() ?: return emptyList()
    return Gson().fromJson(json, object : TypeToken<List<Receipt>>() {}.type) ?: emptyList()
}
