/*
 * Carries the outcome of one action as a parcelable triple: the action string, an int resultCode
 * and a detailCode string, written and read in that order.
 */
package com.lanretro.nlt

import android.os.Parcel
import android.os.Parcelable

data class CCActionResult(val action: String, val resultCode: Int, val detailCode: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeInt(resultCode)
        dest.writeString(detailCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCActionResult> = object : Parcelable.Creator<CCActionResult> {
            override fun createFromParcel(source: Parcel): CCActionResult {
                // A null string read from the parcel becomes "", so action and detailCode are
                // never null after a round trip; resultCode is a plain int and needs no such
                // default.
                val action = source.readString() ?: ""
                val rc = source.readInt()
                val detailCode = source.readString() ?: ""
                return CCActionResult(action, rc, detailCode)
            }

            override fun newArray(size: Int): Array<CCActionResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
