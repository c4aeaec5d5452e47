package com.pritario.smsmessagescanner

import core.messaging.filter.FilterResult
import core.messaging.filter.Message
import core.messaging.filter.MessageFilterClient
import kotlin.jvm.internal.Ref

// A message is blocked when any of its URLs has the BLOCK action; other results are passed through.
suspend fun shouldBlockMessage2(
    messageFilterClient: Ref.ObjectRef<MessageFilterClient>, message: Message
): FilterResult<Boolean> {
    // A null client in the ref throws NullPointerException. Error, Cancelled and Unavailable pass
    // through unchanged.
    return when (val messageReputation = messageFilterClient.element!!.getMessageReputation(message)) {
        is FilterResult.Error -> FilterResult.Error
        is FilterResult.Cancelled -> FilterResult.Cancelled
        is FilterResult.Unavailable -> FilterResult.Unavailable
        is FilterResult.Success -> {
            val actions = messageReputation.value.urlActions
            // A map with no URLs gives false, so a message without links is never blocked.
            FilterResult.Success(actions.isNotEmpty() && actions.any { (_, action) ->
                action == MessageReputation.Action.BLOCK
            })
        }
    }
}
