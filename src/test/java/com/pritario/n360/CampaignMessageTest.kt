package com.pritario.n360

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.pritario.fcm.FirebaseMessagingServiceProxy
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Program B's Firebase messages: the messaging service hands each message to the listeners its
 * manifest entry names; CampaignFcmListener shows a campaign message from the app's own sender,
 * on the high-priority channel that N360App creates.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignMessageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun receive(sender: String) {
        val message = RemoteMessage(Bundle().apply {
            putString("google.c.sender.id", sender)
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Spring offer")
            putString("gcm.n.body", "Renew today")
            putString("campaign", "spring")
        })
        Robolectric.buildService(FirebaseMessagingServiceProxy::class.java).create().get().onMessageReceived(message)
    }

    /** The notification opens the app with the message's data. */
    @Test
    fun aCampaignMessageIsShown() {
        receive(app.getString(R.string.gcm_defaultSenderId))

        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).getNotification(15000)
        assertEquals("Spring offer", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // on a channel that the start created
        assertNotNull(manager.getNotificationChannel(shown.channelId))
        val opens = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals("spring", opens.getStringExtra("campaign"))
    }

    @Test
    fun aMessageFromAnotherSenderIsDropped() {
        receive("111111111111")

        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(15000))
    }
}
