/*
 * Exposes the shared RemoteLog._instance as a mutable property reference, so callers can read or
 * replace it through get and set.
 */
package com.pritario.remotelog

import kotlin.jvm.internal.MutablePropertyReference0Impl

class InstanceReference(receiver: RemoteLog.Companion?) : MutablePropertyReference0Impl(
    receiver,
    RemoteLog.Companion::class.java,
    "_instance",
    "get_instance()Lcom/pritario/remotelog/RemoteLog;",
    0
) {
    override fun get(): Any? {
        return RemoteLog._instance
    }

    override fun set(value: Any?) {
        // The cast means set accepts only RemoteLog values; any other value throws.
        RemoteLog._instance = value as RemoteLog
    }
}
