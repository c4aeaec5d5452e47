/*
 * Forwards Firebase message and token callbacks to each FcmListener named in this service's
 * manifest meta-data. The listener list is built lazily on the first callback and reused for the
 * rest of the service's life.
 */
package com.pritario.fcm

import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core.fcm.FcmListener

/**
 * Firebase messaging service that delegates to FCM listeners registered in this service's manifest meta-data.
 */
class FirebaseMessagingServiceProxy : FirebaseMessagingService() {
    class Marker

    private val listeners by lazy {
        val componentName = ComponentName(applicationContext, FirebaseMessagingServiceProxy::class.java)
        val metaData = applicationContext.run { packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA) }.metaData
        // Keys whose value is the string fcm.listener are taken as class names. Instances that are
        // not FcmListener are dropped, while a missing class or failed construction throws.
        val keys = metaData?.keySet() ?: return@lazy emptyList<FcmListener>()
        keys
            .filter { key -> metaData[key] == "fcm.listener" }
            .map { listenerClass -> Class.forName(listenerClass).newInstance() as? FcmListener }
            .filterNotNull()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) = listeners.forEach { listener -> listener.onMessageReceived(this, remoteMessage) }
    /**
     * The new token string is not passed on; listeners get only this service.
     */
    override fun onNewToken(token: String) = listeners.forEach { listener -> listener.onToken(this) }
}
