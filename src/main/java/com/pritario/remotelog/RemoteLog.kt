package com.pritario.remotelog

/**
 * The remote log's process-wide instance, which InstanceReference (the compiler's reference to the
 * property) reads and writes. Written from that caller; nothing else of the remote log is in the
 * tree.
 */
class RemoteLog {
    companion object {
        @JvmField
        var _instance: RemoteLog? = null
    }
}
