/*
 * Schedules and cancels using string parameters, either returning a string directly or answering
 * through a BridgeCallback.
 */
package com.lanretro.ncpv2.bridge

interface SchedulingApi {

    fun schedule(parameters: String): String

    fun schedule(parameters: String, callback: BridgeCallback)

    fun cancel(parameters: String): String

    fun cancel(parameters: String, callback: BridgeCallback)
}
