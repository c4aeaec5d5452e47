/*
 * Exposes a suspending entry point that hands a Context to DeviceUuid.initialize.
 */
package com.pritario.staplerclassifiers.utils

import android.content.Context

import com.lanretro.android.deviceid.DeviceUuid

suspend fun initializeMachineIdentifier(context: Context) {
    DeviceUuid.initialize(context)
}
