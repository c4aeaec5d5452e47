/*
 * Stand-in for the reputation library's client (the library is not served): whether an SMS
 * should be blocked, decided by the app's shouldBlockMessage2 (a message is blocked when one of
 * its links is) over the message filter client, which rates the links with the web reputation
 * server. An unreachable server asks for a retry.
 */
package lib.services.reputation

import android.content.Context
import com.pritario.smsmessagescanner.shouldBlockMessage2
import core.messaging.filter.FilterResult
import core.messaging.filter.Message
import core.messaging.filter.MessageFilterClient
import kotlin.jvm.internal.Ref

class ReputationClient(private val context: Context) {

    suspend fun shouldBlockMessage(smsInfo: SmsInfo): ReputationResult<Boolean> {
        val client = Ref.ObjectRef<MessageFilterClient>()
        client.element = MessageFilterClient()
        return when (val result = shouldBlockMessage2(client, Message(smsInfo.address, smsInfo.body))) {
            is FilterResult.Success -> ReputationResult.Success(result.value)
            is FilterResult.Unavailable -> ReputationResult.Retry
            else -> ReputationResult.Failure
        }
    }
}
