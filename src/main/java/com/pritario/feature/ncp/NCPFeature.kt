/*
 * Connects the NCP messaging library to the app's feature framework. onCreate initializes the
 * property, licensing and NCP libraries and registers the provider. Once a license with payment
 * data arrives, it schedules one delayed app_start event. MessageDataSource observes NCP's message
 * LiveData, keeps a cache keyed by message id, works out new, updated and deleted ids plus the
 * unread count, and reports them to its listener. EventSource is that listener: it turns the cache
 * into event summaries, forwards changes to registered event listeners, and answers loading,
 * syncing and action URI requests only while the feature's entitlement is ENABLED.
 */
package com.pritario.feature.ncp

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.VisibleForTesting
import androidx.arch.core.util.Function
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureEvent
import com.pritario.appsdk.FeatureEvent.ResultCode
import com.pritario.appsdk.FeatureEvent.Trigger
import com.pritario.appsdk.FeatureEvent.Type
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.lanretro.ncpv2.Ncp
import com.lanretro.ncpv2.NcpEvent
import com.lanretro.ncpv2.NcpMessage
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.FeatureMetadata
import com.lanretro.symlog.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NCPFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {
    companion object {
        private const val TAG = "NCPFeature"
        const val EVENT_ACTION_DETAILS = "message-action-details"
    }

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    /**
     * Holds the pending app_start job. It is non-null during the 10 000 ms delay, so further
     * license changes in that window schedule nothing extra.
     */
    private var ncpAppStartTask: Job? = null

    override fun onCreate() {
        super.onCreate()
        // These libraries are initialized before the provider is assigned on Ncp.ncp and before
        // the license LiveData is observed below.
        PropertyManager.init(context)
        NortonLicensing.initialize(context)
        Ncp.init(context)
        // register provider instance
        Ncp.ncp.provider = NCPProviderImpl(context, this)

        // Observer for license change to see if we need to schedule an app_start job
        NortonLicensing(context).getLicenseLiveData().observe(this,
            object : Observer<License?> {
                override fun onChanged(license: License?) {
                    // Only proceed when the license carries payment data
                    license?.run {
                        if (payment.x.isNotEmpty()) {
                            Logger.d(TAG, "Observe license change. Schedule app_start job if no incomplete job.")
                            if (ncpAppStartTask == null) {
                                // Runs in the feature's lifecycle scope, so the job is tied to the
                                // feature's lifecycle.
                                ncpAppStartTask = lifecycleScope.launch {
                                    delay(10_000L)
                                    Logger.d(TAG, "Send NCP app_start event.")
                                    Ncp.ncp
                                        .onEvent(
                                            NcpEvent(0, NcpEvent.Type.APP_START, null),
                                            null,
                                        )
                                    // Reset only after onEvent returns, so a later license change
                                    // with payment data can schedule another app_start.
                                    ncpAppStartTask = null
                                }
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Built on first access. Constructing MessageDataSource starts observing NCP messages with
     * this feature as lifecycle owner, and EventSource then makes itself that source's listener.
     */
    override val eventProvider: FeatureEvent.FeatureEventRepository? by lazy {
        EventSource(this, MessageDataSource(this, context, featureId))
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(
            R.navigation.ncp_nav_graph,
        )
    }

    @VisibleForTesting
    class EventSource(private val feature: Feature, private val dataSource: MessageDataSource) : FeatureEvent.FeatureEventRepository, MessageChangeListener {

        /**
         * A plain list, so a listener added twice receives each callback twice, and removeListener
         * drops one occurrence.
         */
        private val listeners = mutableListOf<FeatureEvent.EventListener>()

        init {
            dataSource.listener = this
        }

        override fun addListener(listener: FeatureEvent.EventListener) {
            listeners.add(listener)
        }

        override fun getEventTypes(): List<Type> = listOf(MessageDataSource.EVENT_TYPE)

        override fun removeListener(listener: FeatureEvent.EventListener) {
            listeners.remove(listener)
        }

        override fun loadEvents(type: Type, onOrBefore: Long, limit: Int, callback: FeatureEvent.EventCallback) {
            // Any entitlement other than ENABLED, including a null value not yet loaded, yields
            // ResultCode.OK with an empty list rather than an error.
            if (feature.entitlement.value == FeatureStatus.Entitlement.ENABLED) {
                val msgEvents = dataSource.buildEvents()
                // Events come from a HashMap, so they are sorted newest first before take(limit)
                // keeps the newest matching events. For example, limit 2 over five matching events
                // returns the two newest of them.
                val filterEvents = msgEvents.filter { it.createdAt <= onOrBefore }.sortedByDescending { it.createdAt }
                callback.onResult(ResultCode.OK, filterEvents.take(limit))
            } else {
                callback.onResult(ResultCode.OK, emptyList())
            }
        }

        /**
         * Because this is a getter, each read creates a new mapped LiveData over unreadCount. Each
         * value n becomes a single MESSAGE count, e.g. 3 becomes [(MESSAGE, 3)].
         */
        override val unreadCounts: LiveData<List<FeatureEvent.UnreadEventCount>> get() {
            return Transformations.map(dataSource.unreadCount, EventCountMapper)
        }

        override fun syncEvents(eventIds: List<String>, callback: FeatureEvent.EventCallback) {
            if (feature.entitlement.value == FeatureStatus.Entitlement.ENABLED) {
                val msgEvents = dataSource.buildEvents()
                // Results follow the cache's iteration order, not the order of eventIds. Ids
                // missing from the cache are skipped, so only unknown ids give an empty list.
                callback.onResult(ResultCode.OK, msgEvents.filter { eventIds.contains(it.id) })
            } else {
                callback.onResult(ResultCode.OK, emptyList())
            }
        }

        override fun getActionUri(eventId: String, actionId: String): Uri? {
            if (feature.entitlement.value != FeatureStatus.Entitlement.ENABLED) {
                return null
            }

            return when (actionId) {
                EVENT_ACTION_DETAILS -> Uri.parse("scheme://ncp/details?id=$eventId")
                else -> null
            }
        }

        /**
         * Callbacks go out in a fixed order: deletions to onEventsDeleted, then updated ids to
         * onEventsRead, then new ids only as onEventTypeChanged for MESSAGE. Empty collections
         * trigger nothing.
         */
        override fun onMessagesChanged(newMsgIds: Collection<String>, deletedMsgIds: Collection<String>, updatedMsgIds: Collection<String>) {
            Logger.d(TAG, "NCP message changed. [${deletedMsgIds.size}]deleted, [${updatedMsgIds.size}]updated, [${newMsgIds.size}]new")
            if (deletedMsgIds.isNotEmpty()) {
                listeners.forEach { it.onEventsDeleted(deletedMsgIds.toList()) }
            }
            if (updatedMsgIds.isNotEmpty()) {
                listeners.forEach { it.onEventsRead(updatedMsgIds.toList()) }
            }
            if (newMsgIds.isNotEmpty()) {
                listeners.forEach { it.onEventTypeChanged(MessageDataSource.EVENT_TYPE) }
            }
        }

        object EventCountMapper : Function<Int, List<FeatureEvent.UnreadEventCount>> {
            override fun apply(input: Int): List<FeatureEvent.UnreadEventCount> {
                return listOf(FeatureEvent.UnreadEventCount(MessageDataSource.EVENT_TYPE, input.toLong()))
            }
        }
    }

    /**
     * Receives the ids of new, deleted and updated NCP messages.
     */
    interface MessageChangeListener {
        fun onMessagesChanged(newMsgIds: Collection<String>, deletedMsgIds: Collection<String>, updatedMsgIds: Collection<String>)
    }

    @VisibleForTesting
    class MessageDataSource(lifecycleOwner: LifecycleOwner, private val context: Context, private val featureId: String, private val ncp: Ncp = Ncp.ncp) {
        companion object {
            val EVENT_TYPE = Type.MESSAGE
        }

        /**
         * Set by EventSource's init. Lists handled while it is null still update the cache and
         * unread count but are reported to nobody.
         */
        var listener: MessageChangeListener? = null

        /**
         * Mirrors the last list NCP delivered, keyed by message id. MessageObserver writes it and
         * buildEvents reads it.
         */
        private val messages: HashMap<String, NcpMessage> = HashMap()

        /**
         * Has no value until the first message list arrives.
         */
        val unreadCount: MutableLiveData<Int> = MutableLiveData()

        /**
         * The observation is bound to lifecycleOwner, so updates stop when that owner is
         * destroyed.
         */
        init {
            ncp.getAllMessages().observe(
                lifecycleOwner,
                MessageObserver(),
            )
        }

        /**
         * Creates one summary per cached message, in HashMap order, with the message's id,
         * timestamp, title and read state. Each summary gets a freshly built action map, so theme
         * attributes and the action label are resolved once per message.
         */
        fun buildEvents(): List<FeatureEvent.Summary> {
            val buildEvents = ArrayList<FeatureEvent.Summary>(messages.size)

            messages.values.forEach {
                buildEvents.add(
                    FeatureEvent.Summary(
                        it.id,
                        featureId,
                        EVENT_TYPE,
                        it.createTimeStamp,
                        it.title,
                        emptyList(),
                        it.isRead,
                        getEventActions(),
                    ),
                )
            }

            return buildEvents
        }

        private inner class MessageObserver : Observer<List<NcpMessage>> {

            override fun onChanged(msgList: List<NcpMessage>) {
                val updatedIds = mutableListOf<String>()
                val newIds = mutableListOf<String>()
                msgList.forEach {
                    val msg = messages.put(it.id, it)
                    // Example: cache {a, b} and a new list [b', c] where b' differs from b by
                    // equals. Then c is new (put returned null) and also lands in updatedIds, b is
                    // updated, and a is deleted below.
                    if (msg == null) newIds.add(it.id)
                    // newly arrived message or existing message was updated
                    if (msg != it) {
                        updatedIds.add(it.id)
                        Logger.d(TAG, "NCP message[${it.id}] updated")
                    }
                }

                // Posts the number of unread messages delivered, and only
                // when it differs from the current value. Because postValue is asynchronous, the
                // check can read a value that is out of date.
                msgList.count { !it.isRead }.takeIf { it != unreadCount.value }?.let {
                    unreadCount.postValue(it)
                }

                val deleteIds = mutableListOf<String>()
                // messages no longer delivered by NCP are removed from the local cache
                val deletionWatchList = messages.keys.minus(msgList.map { msg -> msg.id })
                deletionWatchList.forEach { messageId ->
                    messages.remove(messageId)
                    deleteIds.add(messageId)
                    Logger.d(TAG, "NCP message[$messageId] is missing, and will be deleted from feature.")
                }

                // New ids are the ids that had no cached entry before. The updated list holds only
                // the changed ids that were already cached, so each message is reported once.
                listener?.onMessagesChanged(newIds, deleteIds, updatedIds - newIds.toSet())
            }
        }

        /**
         * Resolves colorOnPrimary and textColorSecondary to resource ids for the foreground and
         * background of the one details action. When an attribute holds a direct value rather than
         * a reference, TypedValue.resourceId stays 0. CLICK and SWIPE_LEFT both map to that same
         * action.
         */
        private fun getEventActions(): Map<Trigger, List<FeatureEvent.Action>> {
            val actions = HashMap<Trigger, List<FeatureEvent.Action>>()

            val foregroundColor = TypedValue()
            val backgroundColor = TypedValue()
            context.theme.resolveAttribute(R.attr.colorOnPrimary, foregroundColor, true)
            context.theme.resolveAttribute(R.attr.textColorSecondary, backgroundColor, true)
            val actionDetails = FeatureEvent.Action(
                EVENT_ACTION_DETAILS,
                context.getString(R.string.ncp_action_details),
                foregroundColor.resourceId,
                backgroundColor.resourceId,
                R.drawable.ncp_ic_arrow_white,
            )

            actions[Trigger.CLICK] = listOf(actionDetails)
            actions[Trigger.SWIPE_LEFT] = listOf(actionDetails)
            return actions
        }
    }
}
