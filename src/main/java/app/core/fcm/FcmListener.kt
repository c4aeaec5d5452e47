package app.core.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * A listener that com.pritario.fcm.FirebaseMessagingServiceProxy creates for each of its
 * "fcm.listener" meta-data entries and hands the service's messages to.
 */
interface FcmListener {
    fun onServiceCreated(service: FirebaseMessagingService)

    fun onMessageReceived(service: FirebaseMessagingService, remoteMessage: RemoteMessage)

    /** A new registration token; the token itself is not passed on. */
    fun onToken(service: FirebaseMessagingService) {
    }
}
