/*
 * Singleton that owns the Room database and a manually driven lifecycle, and turns stored events
 * into message updates one at a time. init must run first, since the other members read its
 * lateinit fields. onEvent either hands an event to Bootstrap directly or stores it. An observer
 * on stored events passes the first one to processEvents, which marks the matching message read or
 * deleted and then removes the event.
 */
package com.lanretro.ncpv2

import android.content.Context
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Transformations
import androidx.room.Room

import com.lanretro.ncpv2.bridge.SessionWebView
import com.lanretro.ncpv2.bridge.SpocApiImpl
import com.lanretro.ncpv2.bridge.WebSessionManager
import com.lanretro.propertymanager.PropertyManager

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

object NcpImpl : Ncp, LifecycleOwner {
    private var initialized = false
    /**
     * Set on the main thread before processing and cleared on an IO thread, so the observer
     * ignores emissions while an event is in flight.
     */
    @Volatile
    private var processing = false
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var db: Ncpv2Db
    private lateinit var appContext : Context
    override var provider = null as NcpProvider?

    override fun onEvent(event: NcpEvent, data: String?) {
        when (event.type) {
            NcpEvent.Type.APP_START -> {
                Bootstrap(appContext).startBootstrap()
                // Moving to STARTED and then RESUMED activates the allEvents observer registered
                // in init, so stored events are processed only from here on.
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            }
            NcpEvent.Type.APP_STOP -> {}
            NcpEvent.Type.SCHEDULE, NcpEvent.Type.NOTIFICATION_ACTION -> {
                if (data != null) {
                    Bootstrap(appContext).processEvent(event, data, "")
                }
            }
            else -> GlobalScope.launch(Dispatchers.IO) { db.eventDao().add(event) }
        }

    }

    override fun buildWebView(context: Context, message: NcpMessage, script : String?): SessionWebView? {
        return WebSessionManager.createWebSession(context, message.htmlAbsolutePath, script, null)
    }
    override fun destroyWebView(webView: WebView?) {
        WebSessionManager.destroyWebSession(webView)
    }
    /**
     * Rows whose HTML file is missing on disk are left out of each emitted list but stay in the
     * table.
     */
    override fun getAllMessages(): LiveData<List<NcpMessage>> =
        Transformations.map(db.messageDao().allMessages()) { msgs ->  msgs.filter {File(it.htmlAbsolutePath).exists()} }

    override fun getMessage(id : String) : NcpMessage? = db.messageDao().getMessage(id)

    fun initialized(): Boolean {
        return initialized
    }

    fun deleteMessage(msg: NcpMessage) {
        GlobalScope.launch(Dispatchers.IO) { db.messageDao().delete(msg) }
    }

    fun addMessage(msg: NcpMessage) {
        GlobalScope.launch(Dispatchers.IO) { db.messageDao().addAllMessages(msg) }
    }

    fun updateMessage(msg: NcpMessage) {
        GlobalScope.launch(Dispatchers.IO) { db.messageDao().updateMessage(msg) }
    }

    private fun processEvents(name: NcpEvent) {
        processing = true
        Bootstrap(appContext).processEvent(name)
        GlobalScope.launch(Dispatchers.IO) {
            if ((name.type == NcpEvent.Type.MSG_DELETE || name.type == NcpEvent.Type.MSG_OPEN) && name.messageId != null ) {
                val msg = getMessage(name.messageId!!)
                if (msg != null) {
                    if ( name.type == NcpEvent.Type.MSG_DELETE) {
                        msg.isDeleted = true
                    }
                    if (name.type == NcpEvent.Type.MSG_OPEN) {
                        msg.isRead = true
                    }
                    // updateMessage starts its own coroutine, so this write is not awaited before
                    // the event row is deleted below.
                    updateMessage(msg)
                }
            }
            // Deleting the handled row changes the table, which re-emits allEvents and lets the
            // observer take the next event.
            db.eventDao().delete(name)
            processing = false
        }
    }

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    fun init(appContext: Context) {
        this.appContext = appContext
        PropertyManager.init(appContext)
        SpocApiImpl(appContext).initialize()
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        db = Room.databaseBuilder(appContext, Ncpv2Db::class.java, "ncpv2").build()
        db.eventDao().allEvents().observe(this) {
            it?.run {
                // Only the first stored event is handled per emission; the rest wait for the
                // emission that follows its deletion.
                if (this.isNotEmpty() && !processing)
                    processEvents(this.first())
            }
        }
        initialized = true
    }
}
