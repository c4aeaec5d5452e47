/*
 * Shows NCP messages as system notifications and handles the actions taken on them. The
 * constructor makes sure the notification channel exists on Android O and later.
 * displayNotification gives the tap and each button a PendingIntent that broadcasts the action,
 * notification id and data to NotificationReceiver. The receiver accepts only action URIs whose
 * authority is ncp and reports each one back to NCP as a JSON event. It then dismisses the
 * notification and, for the inbox action, opens the inbox or message details through a deep link.
 * Posting and cancelling both use a tag built from the id plus the id's hash code, so the two must
 * stay in step.
 */
package com.pritario.feature.ncp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.pritario.appsdk.App
import com.reliancejio.mobilesecurity.R
import com.lanretro.ncpv2.Ncp
import com.lanretro.ncpv2.NcpEvent
import com.lanretro.ncpv2.ProductProvider
import com.lanretro.symlog.Logger
import org.json.JSONObject

class NCPNotification(private val context: Context) {

    companion object {
        private const val TAG = "NCPNotification"
        private const val CHANNEL_ID_PREFIX = "ncp_notification_channel_id"
        private const val ACTION_NCP_NOTIFICATION = "ncp_notification_action"
        private const val ACTION_DISPLAY_INBOX_MESSAGE = "/display_inbox_message"
        private const val ACTION_DISMISS_NOTIFICATION = "/dismiss_notification"
        private const val PARAM_ACTION_ID = "actionId"
        private const val PARAM_NOTIFY_ID = "notifyId"
        private const val PARAM_DATA = "data"
    }

    /**
     * The channel id is the prefix constant itself. The channel is created once, and later
     * constructions find it and skip creation. Before Android O no channel is needed.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.let { manager ->
                if (manager.getNotificationChannel(CHANNEL_ID_PREFIX) == null) {
                    NotificationChannel(
                        CHANNEL_ID_PREFIX,
                        context.getString(R.string.ncp_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ).apply {
                        description = context.getString(R.string.ncp_notification_channel_description)
                    }.let {
                        manager.createNotificationChannel(it)
                    }
                }
            }
        }
    }

    /**
     * The three strings travel as extras that NotificationReceiver reads back. The request code
     * uses Int arithmetic that wraps on overflow, e.g. hash codes 2 and 5 give 31*2+5 = 67. With
     * FLAG_UPDATE_CURRENT, a later call with the same request code replaces the extras of the
     * existing PendingIntent.
     */
    fun createPendingIntent(action: String, notifyId: String, data: String): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            this.action = ACTION_NCP_NOTIFICATION
            putExtra(PARAM_ACTION_ID, action)
            putExtra(PARAM_NOTIFY_ID, notifyId)
            putExtra(PARAM_DATA, data)
        }
        return PendingIntent.getBroadcast(
            context,
            // request code derived from the notification and the action, so each pair gets its own PendingIntent
            31 * notifyId.hashCode() + action.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Posts a message's notification under the tag and id that [dismissNotification] cancels: a tap
     * and each action button send their action to [NotificationReceiver]; a local icon file is
     * the large icon. False when the user turned the app's notifications off.
     */
    fun displayNotification(
        notifyId: String,
        title: String?,
        content: String,
        icon: String?,
        tapAction: ProductProvider.Action,
        actionButton: List<ProductProvider.Action>?,
        data: String,
    ): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            return false
        }
        // Auto-cancel removes the notification once tapped. The tap sends the tap action's id as
        // the action string.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID_PREFIX)
            .setSmallIcon(R.drawable.ncp_ic_arrow_white)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(createPendingIntent(tapAction.id, notifyId, data))
        // The large icon is set only when the path decodes to a Drawable. A null icon or an
        // undecodable file leaves it unset.
        icon?.let { Drawable.createFromPath(it) }?.let { builder.setLargeIcon(drawableToBitmap(it)) }
        actionButton?.forEach {
            // Buttons are added in list order with no icon resource, each with its own
            // PendingIntent keyed by its action id.
            builder.addAction(0, it.text, createPendingIntent(it.id, notifyId, data))
        }
        Logger.d(TAG, "display notification [$notifyId]")
        // The id is the hash code of notifyId, and the tag includes notifyId itself, so two ids
        // whose hash codes collide still post separate notifications.
        manager.notify("ncp_notification_tag-$notifyId", notifyId.hashCode(), builder.build())
        return true
    }

    /**
     * Cancels with the same tag and id that displayNotification used, then broadcasts
     * ACTION_CLOSE_SYSTEM_DIALOGS, which asks the system to close open system dialogs such as the
     * notification shade.
     */
    fun dismissNotification(notifyId: String) {
        with(NotificationManagerCompat.from(context)) {
            Logger.d(TAG, "dismiss notification [$notifyId]")
            notifyId.hashCode().let {
                cancel("ncp_notification_tag-$notifyId", it)
            }
        }
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size, e.g. a 48x48 drawable gives a 48x48 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        return Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888,
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }

    /**
     * Handles actions triggered from NCP notifications.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (ctx == null || intent == null) {
                return
            }

            // Broadcasts with any other action are ignored.
            if (ACTION_NCP_NOTIFICATION == intent.action) {
                val action = intent.extras?.get(PARAM_ACTION_ID) as String?
                val actionUri = action?.let {
                    val uri = Uri.parse(it)
                    if (uri.authority != "ncp") {
                        Logger.e(TAG, "Unauthorised Uri $it")
                        return@let null
                    }
                    uri
                }

                // Reads the extras that createPendingIntent set. If the action URI, id or data is
                // missing, nothing is reported or opened.
                val notifyId = intent.extras?.get(PARAM_NOTIFY_ID) as String?
                val data = intent.extras?.get(PARAM_DATA) as String?

                if (actionUri == null || notifyId == null || data == null) {
                    return
                }

                val content = JSONObject()
                    .put("id", notifyId)
                    .put("action", actionUri.toString())
                    .put("data", data)
                    .toString()
                Logger.d(TAG, "Handle click action, post NCP event as: $content")
                // Sent before the path is examined, so every accepted action reaches NCP,
                // including one with an unknown path.
                Ncp.ncp.onEvent(
                    NcpEvent(
                        2,
                        NcpEvent.Type.NOTIFICATION_ACTION,
                        notifyId,
                    ),
                    content,
                )

                // Both known paths dismiss the notification first.
                when (actionUri.path) {
                    ACTION_DISPLAY_INBOX_MESSAGE -> {
                        NCPNotification(ctx).dismissNotification(notifyId)

                        // The query becomes a details link only when it contains id=, e.g. id=m1
                        // gives <scheme>://ncp/details?id=m1. A null query or one without id=
                        // opens the inbox main page instead.
                        val actionUrl = actionUri.query
                        // Requires the application object to be an App, which supplies the deep
                        // link scheme.
                        val appScheme = (ctx.applicationContext.applicationContext as App)
                            .deepLinkScheme

                        val deepLinkUri = actionUrl?.takeIf {
                            it.contains("id=")
                        }?.let { url ->
                            "$appScheme://ncp/details?$url"
                        } ?: "$appScheme://features/inbox/main"
                        Logger.d(TAG, "Start inbox activity at: $deepLinkUri")
                        val deepLinkIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(deepLinkUri),
                        )
                        // Setting the package resolves this VIEW intent only within this app.
                        deepLinkIntent.`package` = ctx.applicationContext.packageName
                        // Start inbox activity from background process
                        deepLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ctx.startActivity(deepLinkIntent)
                    }

                    ACTION_DISMISS_NOTIFICATION -> {
                        NCPNotification(ctx).dismissNotification(notifyId)
                    }

                    else -> {
                        Logger.e(TAG, "Unknown action [${actionUri.path}] from notification[$notifyId]")
                    }
                }
            }
        }
    }
}
