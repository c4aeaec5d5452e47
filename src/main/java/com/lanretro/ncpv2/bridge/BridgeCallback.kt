/*
 * Abstract receiver of asynchronous bridge results, identified by its callback id string.
 */
package com.lanretro.ncpv2.bridge

abstract class BridgeCallback(val callbackId: String) {
    abstract fun onResult(data: String)
}
