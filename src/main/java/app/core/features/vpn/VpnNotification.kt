package app.core.features.vpn

import android.content.BroadcastReceiver
import com.pritario.feature.vpn.DontShowNotificationBroadCast
import com.pritario.feature.vpn.LeaveWifiNetworkBroadCast
import com.pritario.feature.vpn.TrustWifiBroadCast
import com.pritario.feature.vpn.TryAgainVpnConnectionBroadCast
import com.reliancejio.mobilesecurity.R

/**
 * A notification of the VPN feature: its id, title and content; posted with the app's package name
 * as tag. The ids are those its receivers cancel: 1501 connected on an unsecure network, 1502 on a
 * compromised one, 1503 the VPN off on a secure one; 1504 a connection error on a compromised
 * network, 1505 on another, 1506 on a hostile one.
 */
open class VpnNotification(val id: Int, val title: Int) {
    var content: String? = null
    var packageName: String? = null

    /** A button of the notification: its text and the receiver it sends one extra to. */
    class Action(
        val title: Int,
        val receiver: Class<out BroadcastReceiver>,
        val extraKey: String? = null,
        val extraValue: String? = null
    )

    /** The buttons, from the receivers that handle them. */
    open val actions: List<Action>
        get() = emptyList()

    fun withContent(content: String): VpnNotification {
        this.content = content
        return this
    }
}

private const val DONT_SHOW_TYPE = "key_dont_show_again_wifi_issue_type"

class CompromisedConnectedNotification : VpnNotification(1502, R.string.vpn_title) {
    override val actions
        get() = listOf(Action(R.string.vpn_notification_action_dont_show_again, DontShowNotificationBroadCast::class.java, DONT_SHOW_TYPE, "Threat"))
}

class WarningConnectedNotification : VpnNotification(1501, R.string.vpn_title) {
    override val actions
        get() = listOf(
            Action(R.string.btn_trust_network, TrustWifiBroadCast::class.java),
            Action(R.string.vpn_notification_action_dont_show_again, DontShowNotificationBroadCast::class.java, DONT_SHOW_TYPE, "Warning")
        )
}

class VpnOffNotification : VpnNotification(1503, R.string.vpn_title) {
    override val actions
        get() = listOf(Action(R.string.vpn_notification_action_dont_show_again, DontShowNotificationBroadCast::class.java, DONT_SHOW_TYPE, "Safe"))
}

class ConnectionErrorNotification : VpnNotification(1505, R.string.vpn_title) {
    override val actions
        get() = listOf(Action(R.string.vpn_notification_action_try_again, TryAgainVpnConnectionBroadCast::class.java, "threat_type", "Warning"))
}

class ConnectionErrorWhenCompromisedNotification : VpnNotification(1504, R.string.vpn_title) {
    override val actions
        get() = listOf(
            Action(R.string.vpn_notification_action_try_again, TryAgainVpnConnectionBroadCast::class.java, "threat_type", "Threat"),
            Action(R.string.leave_network_button_text, LeaveWifiNetworkBroadCast::class.java)
        )
}

/** A connection error on a hostile network; the risk level ("Threat", "Warning", "Safe") of the network. */
class HostileFailureNotification : VpnNotification(1506, R.string.vpn_title) {
    var riskLevel: String? = null
        private set

    fun setRiskLevel(level: String) {
        riskLevel = level
    }

    override val actions
        get() = listOf(Action(R.string.leave_network_button_text, LeaveWifiNetworkBroadCast::class.java, "key_hostile_network_wifi_issue_type", riskLevel))
}
