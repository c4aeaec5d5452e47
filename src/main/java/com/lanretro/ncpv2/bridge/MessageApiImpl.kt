/*
 * Receives JSON-encoded bridge calls about inbox messages and notifications, decodes them with the
 * shared json serializer, and hands them to NcpImpl or its optional provider, answering with a
 * BridgeResponse serialized to a JSON string. Each operation has a form that returns the string
 * and a form that passes the same string to a BridgeCallback. The callback forms that change
 * stored messages run on Dispatchers.IO inside the injected scope, and the others call back on the
 * caller's thread. Alert operations always answer FAIL_NOT_SUPPORTED. Two private mappers turn the
 * two payload shapes into NcpMessage, and they differ in which severity and state strings they
 * recognise.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.ncpv2.Bootstrap
import com.lanretro.ncpv2.NcpImpl
import com.lanretro.ncpv2.NcpMessage
import com.lanretro.ncpv2.ProductProvider
import java.io.File
import java.util.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * context is used only to build a Bootstrap for the bridge script. coroutineScope owns the IO
 * launches, so if it is cancelled before a launched block runs, that call's callback is never
 * invoked.
 */
class MessageApiImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : Observable(), MessageApi {

    /**
     * Only severity "HIGH" maps to HIGH. State "READ" marks the message read and "HIDE" marks it
     * deleted, and any other state leaves both false. For example, contentLocation "/data/m1"
     * gives htmlAbsolutePath "/data/m1/index.html".
     */
    private fun InboxMessage.toNcpMessage(): NcpMessage {
        return NcpMessage(
            id = id,
            priority = when (severity) {
                "HIGH" -> NcpMessage.Priority.HIGH
                else -> NcpMessage.Priority.NORMAL
            },
            createTimeStamp = displayTimestamp,
            title = title,
            isRead = state == "READ",
            isDeleted = state == "HIDE",
            expireDuration = expirationTimestamp,
            htmlAbsolutePath = File(contentLocation, "index.html").absolutePath
        )
    }

    override fun closeAlert(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun closeAllAlerts(): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    /**
     * The safe call skips evaluating the argument, so the payload is decoded only when a provider
     * is set. A null provider or a null result message falls back to FAIL_NOT_SUPPORTED.
     */
    override fun dismissNotification(parameters: String): String {
        return NcpImpl.provider?.dismissNotification(
            json.decodeFromString<DismissNotificationArgument>(parameters).id
        )?.message ?: BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun displayAlert(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun displayInboxMessage(parameters: String): String {
        val msg = json.decodeFromString<InboxMessage>(parameters)
        NcpImpl.addMessage(msg.toNcpMessage())
        val bridge = Bootstrap(context).getBridgeJavascript()
        // The json on the right still refers to the shared serializer, because the local name only
        // comes into scope after its own initializer.
        val json = json.encodeToString(DisplayInboxMessageResult(bridge))
        return BridgeResponse.SUCCESS.withResult(json).asJson()
    }

    /**
     * Without a provider nothing is decoded. tap_action becomes an Action with empty text, and a
     * null call_to_actions is passed on as null actions.
     */
    override fun displayNotification(parameters: String): String {
        return NcpImpl.provider?.let {
            val notification = json.decodeFromString<Notification>(parameters)
            val actions = notification.call_to_actions?.map { action ->
                ProductProvider.Action(
                    action.id,
                    action.text
                )
            }
            it.displayNotification(
                notification.id,
                notification.title,
                notification.content,
                notification.icon,
                ProductProvider.Action(notification.tap_action, ""),
                actions,
                notification.data
            ).message
        } ?: BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun minimizeAlert(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    /**
     * Returns SUCCESS whenever updateMessage returns without throwing. A decoding failure
     * propagates to the caller as an exception.
     */
    override fun onMessageStateChange(parameters: String): String {
        val msg = json.decodeFromString<Message>(parameters)
        NcpImpl.updateMessage(msg.toNcpMessage())
        return BridgeResponse.SUCCESS.asJson()
    }

    /**
     * Matches displayInboxMessage except that the payload is decoded as Message and mapped by the
     * Message mapper.
     */
    override fun onNewMessage(parameters: String): String {
        val msg = json.decodeFromString<Message>(parameters)
        NcpImpl.addMessage(msg.toNcpMessage())
        val bridge = Bootstrap(context).getBridgeJavascript()
        val json = json.encodeToString(DisplayInboxMessageResult(bridge))
        return BridgeResponse.SUCCESS.withResult(json).asJson()
    }

    override fun purgeInboxMessage(parameters: String): String {
        val msg = json.decodeFromString<PurgeInboxMessageArgs>(parameters)
        // The message is looked up first so that a missing id yields FAIL, for example "Message
        // with m7 does not exist", instead of a delete call.
        val res = NcpImpl.getMessage(msg.id)?.let {
            NcpImpl.deleteMessage(it)
            BridgeResponse.SUCCESS
        } ?: BridgeResponse.FAIL.withMessage("Message with ${msg.id} does not exist")
        return res.asJson()
    }

    override fun setSystemAlertState(parameters: String): String {
        return BridgeResponse.FAIL_NOT_SUPPORTED.asJson()
    }

    override fun closeAlert(parameters: String, callback: BridgeCallback) {
        callback.onResult(closeAlert(parameters))
    }

    override fun closeAllAlerts(callback: BridgeCallback) {
        callback.onResult(closeAllAlerts())
    }

    override fun displayAlert(parameters: String, callback: BridgeCallback) {
        callback.onResult(displayAlert(parameters))
    }

    override fun minimizeAlert(parameters: String, callback: BridgeCallback) {
        callback.onResult(minimizeAlert(parameters))
    }

    override fun setSystemAlertState(parameters: String, callback: BridgeCallback) {
        callback.onResult(setSystemAlertState(parameters))
    }

    /**
     * If decoding throws inside the coroutine, onResult is never called and the exception goes to
     * the scope's handling.
     */
    override fun onMessageStateChange(parameters: String, callback: BridgeCallback) {
        coroutineScope.launch(Dispatchers.IO) {
            callback.onResult(onMessageStateChange(parameters))
        }
    }

    override fun dismissNotification(parameters: String, callback: BridgeCallback) {
        callback.onResult(dismissNotification(parameters))
    }

    override fun purgeInboxMessage(parameters: String, callback: BridgeCallback) {
        coroutineScope.launch(Dispatchers.IO) {
            callback.onResult(purgeInboxMessage(parameters))
        }
    }

    override fun displayInboxMessage(parameters: String, callback: BridgeCallback) {
        coroutineScope.launch(Dispatchers.IO) {
            callback.onResult(displayInboxMessage(parameters))
        }
    }

    override fun onNewMessage(parameters: String, callback: BridgeCallback) {
        coroutineScope.launch(Dispatchers.IO) {
            callback.onResult(onNewMessage(parameters))
        }
    }

    /**
     * Unlike the InboxMessage mapper, only "ALERT" maps to HIGH, only "DELETED" marks the message
     * deleted, and createTimestamp supplies the creation time.
     */
    private fun Message.toNcpMessage(): NcpMessage {
        return NcpMessage(
            id = id,
            priority = when (severity) {
                "ALERT" -> NcpMessage.Priority.HIGH
                else -> NcpMessage.Priority.NORMAL
            },
            createTimeStamp = createTimestamp,
            title = title,
            isRead = state == "READ",
            isDeleted = state == "DELETED",
            expireDuration = expirationTimestamp,
            htmlAbsolutePath = File(contentLocation, "index.html").absolutePath
        )
    }

    override fun displayNotification(parameters: String, callback: BridgeCallback) {
        callback.onResult(displayNotification(parameters))
    }

    /**
     * None of these fields has a default, so every key must be present for decoding to succeed.
     */
    @Serializable
    data class InboxMessage(
        val id: String,
        val severity: String,
        val displayTimestamp: Long,
        val expirationTimestamp: Long,
        val title: String,
        var state: String,
        var contentLocation: String
    )

    /**
     * script defaults to an empty string when it is omitted.
     */
    @Serializable
    data class DisplayInboxMessageResult(val script: String?="")

    @Serializable
    data class PurgeInboxMessageArgs(
        val id: String
    )

    /**
     * The property names match the snake_case JSON keys directly. title and icon default to "" and
     * call_to_actions defaults to an empty array, but an explicit null is still accepted for those
     * three.
     */
    @Serializable
    data class Notification(
        val id: String,
        val title: String?="",
        val content: String,
        val icon: String?="",
        val tap_action: String,
        val call_to_actions: Array<Action>? = emptyArray(),
        val data: String
    )

    @Serializable
    data class Action(
        val id: String,
        val text: String
    )

    @Serializable
    data class DismissNotificationArgument(
        val id: String
    )
}
