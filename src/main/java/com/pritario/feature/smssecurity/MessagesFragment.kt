package com.pritario.feature.smssecurity

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.pritario.feature.smssecurity.smsmanager.SmsMessage

/**
 * The risky messages' list: what its cards share (the lines a collapsed description shows, the
 * link that opens a message's conversation in the SMS app).
 */
class MessagesFragment : Fragment() {
    companion object {
        /** A description longer than this is collapsed to it. */
        const val CARD_TEXT_MAX_LINES = 2

        /** Opens the conversation with the message's sender in the SMS app. */
        fun getSmsDeepLinkIntent(message: SmsMessage): Intent? =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", message.address, null))
    }
}
