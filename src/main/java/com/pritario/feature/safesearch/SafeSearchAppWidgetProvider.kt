/*
 * Puts a search widget on the home screen that opens a search when tapped. onUpdate draws the
 * layout and wires a tap to a broadcast that comes back to this provider. onReceive turns that
 * broadcast into a search activity launch. updateWidgets lets other code force the same redraw,
 * and handleWidgetClick opens the app's launcher screen instead.
 */
package com.pritario.feature.safesearch

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.reliancejio.mobilesecurity.R



import com.lanretro.symlog.Logger

open class SafeSearchAppWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Updating by component rather than by the passed appWidgetIds applies the same
        // RemoteViews to every placed instance of this provider at once.
        val componentName = ComponentName(context, SafeSearchAppWidgetProvider::class.java)
        // Click broadcast handled in onReceive to launch search UI
        val intent = Intent(context, javaClass)
        intent.setAction("safesearch_widget_click")
        // Request code 0 with FLAG_UPDATE_CURRENT makes every redraw reuse and refresh one
        // PendingIntent rather than adding another.
        val intentBroadcast = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val remoteViewUpdateWidget =
            RemoteViews(context.packageName, R.layout.search_widget_layout).apply {
                setOnClickPendingIntent(R.id.widget_layout, intentBroadcast)
            }
        appWidgetManager.updateAppWidget(componentName, remoteViewUpdateWidget)
        Logger.log(TAG, "Widget Updated")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The super call keeps AppWidgetProvider's dispatch of the standard widget broadcasts,
        // such as updates reaching onUpdate; the check below adds only the custom click action.
        super.onReceive(context, intent)
        if ("safesearch_widget_click" == intent?.action) {
            val searchIntent = SearchIntentFactory().createSearchIntent(context, "Widget")
            context.startActivity(searchIntent)
            Logger.log(TAG, "Search activity launched")
        }
    }

    /**
     * Redraws every placed instance of the widget.
     */
    fun updateWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, SafeSearchAppWidgetProvider::class.java)
        )
        // The looked-up ids only fill the signature, since onUpdate redraws by component.
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * A widget tap while safe search is not enabled: opens the app's start screen instead.
     */
    fun handleWidgetClick(context: Context) {
        // If the package has no launcher activity, the tap is ignored without any log.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK together with CLEAR_TASK starts the app in a fresh task and drops any
        // activities already in it.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(launchIntent)
        Logger.log(TAG, "Safe search not enabled, app launched")
    }

    companion object AppWidgetProviderCompanion {
        const val TAG = "SSAppWidgetProvider"
    }
}
