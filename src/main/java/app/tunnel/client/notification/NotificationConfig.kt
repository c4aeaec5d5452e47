package app.tunnel.client.notification

import android.app.PendingIntent

/**
 * What the VPN SDK's own connection notification shows: the app's name, icons, colour, the
 * intent it opens and the title and text (string resources) of each connection state.
 */
class NotificationConfig private constructor(builder: Builder) {
    val appName = builder.appName
    val smallIcon = builder.smallIcon
    val largeIcon = builder.largeIcon
    val color = builder.color
    val contentIntent = builder.contentIntent
    val connectingTitle = builder.connectingTitle
    val connectingText = builder.connectingText
    val connectedTitle = builder.connectedTitle
    val connectedText = builder.connectedText
    val noNetworkTitle = builder.noNetworkTitle
    val noNetworkText = builder.noNetworkText
    val disconnectedTitle = builder.disconnectedTitle
    val disconnectedText = builder.disconnectedText

    class Builder {
        internal var appName = 0
        internal var smallIcon = 0
        internal var largeIcon = 0
        internal var color = 0
        internal var contentIntent: PendingIntent? = null
        internal var connectingTitle = 0
        internal var connectingText = 0
        internal var connectedTitle = 0
        internal var connectedText = 0
        internal var noNetworkTitle = 0
        internal var noNetworkText = 0
        internal var disconnectedTitle = 0
        internal var disconnectedText = 0

        fun appName(res: Int) = apply { appName = res }
        fun smallIcon(res: Int) = apply { smallIcon = res }
        fun largeIcon(res: Int) = apply { largeIcon = res }
        fun color(value: Int) = apply { color = value }
        fun contentIntent(intent: PendingIntent) = apply { contentIntent = intent }
        fun connectingTitle(res: Int) = apply { connectingTitle = res }
        fun connectingText(res: Int) = apply { connectingText = res }
        fun connectedTitle(res: Int) = apply { connectedTitle = res }
        fun connectedText(res: Int) = apply { connectedText = res }
        fun noNetworkTitle(res: Int) = apply { noNetworkTitle = res }
        fun noNetworkText(res: Int) = apply { noNetworkText = res }
        fun disconnectedTitle(res: Int) = apply { disconnectedTitle = res }
        fun disconnectedText(res: Int) = apply { disconnectedText = res }
        fun build() = NotificationConfig(this)
    }
}
