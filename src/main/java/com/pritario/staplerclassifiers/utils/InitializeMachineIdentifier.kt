/*
 * Wraps MachineIdentifier.initialize as a suspend function, so callers must invoke it from a
 * coroutine.
 */
package com.pritario.staplerclassifiers.utils

import android.content.Context

import common.device.identity.machine.MachineIdentifier

suspend fun initializeMachineIdentifier(context: Context) {
    MachineIdentifier.initialize(context)
}
