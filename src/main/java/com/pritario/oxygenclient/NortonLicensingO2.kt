/*
 * Holds a NortonLicensing built from the context on first access, with no locking around that
 * first build.
 */
package com.pritario.oxygenclient

import android.content.Context
import com.lanretro.nlt.NortonLicensing
import kotlin.LazyThreadSafetyMode

internal open class NortonLicensingO2(context: Context) {
    private val nortonLicensing: NortonLicensing by lazy(LazyThreadSafetyMode.NONE) {
        NortonLicensing(context)
    }
}
