package com.pritario.appsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This data class defines a Suite Entry Point the Feature exposes.  Purpose string is a categorization
 * key used to group entry points together.  The spec string is used to further differentiate Entry
 * Points that are similar to each other.
 */
@Serializable
@Parcelize
@SuppressWarnings("unused")
data class EntryPoint(
    @SerialName("fragment_name") val fragmentName: String,
    @SerialName("fragment_tag") val fragmentTag: String,
    val purpose: String,
    val spec: String,
    @SerialName("priority") var priority: Int = 0
) : Parcelable, Comparable<EntryPoint> {
    /**
     * Lower priority sorts first. For example, priority 2 against 5 gives -3, so the first entry
     * point comes earlier.
     */
    override fun compareTo(other: EntryPoint): Int {
        return this.priority - other.priority
    }
}
