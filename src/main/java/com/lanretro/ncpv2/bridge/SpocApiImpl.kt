package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.ncpv2.Bootstrap
import com.lanretro.ncpv2.NcpEvent
import com.lanretro.spoc.BumpListener
import com.lanretro.spoc.SPOC
import kotlinx.serialization.Serializable

/**
 * Registers the page's SPOC entity/channel pairs; a bump on one runs the message sync of the
 * messages script with the bump's payload.
 */
class SpocApiImpl(private val context: Context) : SpocApi {

    @Serializable
    data class RegisterArgs(val entity: String, val channel: Int)

    private val listener = BumpListener { _, _, payload ->
        Bootstrap(context.applicationContext).processEvent(
            NcpEvent(0, NcpEvent.Type.APP_LICENSE_CHANGED, null),
            payload?.toString(Charsets.UTF_8) ?: ""
        )
    }

    fun initialize() {
        SPOC.getInstance().initialize(context)
    }

    override fun register(parameters: String): String {
        val args = json.decodeFromString(RegisterArgs.serializer(), parameters)
        SPOC.getInstance().registerCallback(listener, args.entity, args.channel)
        return BridgeResponse.SUCCESS.asJson()
    }

    override fun unregister(parameters: String): String {
        return if (SPOC.getInstance().unregisterCallback(listener)) BridgeResponse.SUCCESS.asJson()
        else BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson()
    }

    override fun register(parameters: String, callback: BridgeCallback) {
        callback.onResult(register(parameters))
    }

    override fun unregister(parameters: String, callback: BridgeCallback) {
        callback.onResult(unregister(parameters))
    }
}
