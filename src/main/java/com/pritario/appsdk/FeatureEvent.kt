package com.pritario.appsdk

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

/**
 * An event is something that has information that's worth presenting to the user.
 */
class FeatureEvent {

    /** The type of the event. */
    enum class Type {
        UNRESOLVED_ALERT,

        DISPUTED_ALERT,

        ARCHIVED_ALERT,

        MESSAGE
    }

    /** The types of actions the user can take on an event. */
    enum class Trigger {
        /** The user swiped left on an event. */
        SWIPE_LEFT,

        /** The user swiped right on an event. */
        SWIPE_RIGHT,

        /** The user clicked on an event. */
        CLICK,

        /** The user long clicked on an event. */
        LONG_CLICK
    }

    /**
     * Represents an action which can be performed on an event.
     *
     * @param id The identifier of the action.
     * @param text The text of the action.
     * @param textColor The text color of the action.
     * @param background The background color of the action.
     * @param icon A resource ID used for the icon of the action.
     */
    class Action(
        val id: String,
        val text: String,
        @ColorInt val textColor: Int,
        @ColorInt val background: Int,
        @DrawableRes val icon: Int
    ) {
        /**
         * Equality covers all five fields, so two actions sharing an id but differing in text,
         * colors or icon are not equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Action) {
                id == other.id && text == other.text &&
                        textColor == other.textColor &&
                        background == other.background &&
                        icon == other.icon
            } else {
                false
            }
        }

        /**
         * Hashes exactly the fields equals compares, so equal actions always hash alike; overflow
         * of the 31-multiplier sums simply wraps.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + textColor
            result = 31 * result + background
            result = 31 * result + icon
            return result
        }

        override fun toString(): String {
            return "Action(id=$id, text=$text, textColor=$textColor, background=$background, " +
                    "icon=$icon)"
        }
    }

    /**
     * A summary of an event.
     */
    class Summary(
        val id: String,
        val featureId: String,
        val type: Type,
        val createdAt: Long,
        val title: String,
        val description: List<String>,
        val isRead: Boolean,
        val actions: Map<Trigger, List<Action>>
    ) {
        /**
         * Description is compared as a list, so line order matters; actions are compared as a map,
         * so entry order does not, but each trigger's action list order does.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Summary) {
                id == other.id && featureId == other.featureId &&
                        type == other.type &&
                        createdAt == other.createdAt &&
                        title == other.title &&
                        description == other.description &&
                        isRead == other.isRead &&
                        actions == other.actions
            } else {
                false
            }
        }

        /**
         * Mirrors the fields used by equals; isRead contributes 1 or 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + featureId.hashCode()
            result = 31 * result + type.hashCode()
            // Long.hashCode folds the high and low 32 bits of the timestamp into one Int.
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (if (isRead) 1 else 0)
            result = 31 * result + actions.hashCode()
            return result
        }

        override fun toString(): String {
            return "Summary(id=$id, featureId=$featureId, type=$type, createdAt=$createdAt, " +
                    "title=$title, description=$description, isRead=$isRead, " +
                    "actions=$actions)"
        }
    }

    /**
     * Pairs an event type with its unread count; two counts are equal when both type and count
     * match.
     */
    class UnreadEventCount(val type: Type, val count: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnreadEventCount) return false
            return type == other.type && count == other.count
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + count.hashCode()
            return result
        }

        override fun toString(): String = "UnreadEventCount(type=$type, count=$count)"
    }

    /**
     * Repository of the [FeatureEvent]s provided by a feature.
     */
    interface FeatureEventRepository {

        /** Returns the types of events that the feature provides. */
        fun getEventTypes() : List<Type>

        /** Retrieve an action's URI. */
        @MainThread
        fun getActionUri(eventId: String, actionId: String): Uri?

        /** Syncs the events with the given ids; the result is passed to [callback]. */
        @WorkerThread
        fun syncEvents(eventIds: List<String>, callback: EventCallback)

        /**
         * Loads summaries of events on or before the provided timestamp.
         */
        @WorkerThread
        fun loadEvents(type: Type, onOrBefore: Long, limit: Int, callback: EventCallback)

        /** Unread event counts per event type. */
        val unreadCounts: LiveData<List<UnreadEventCount>>

        @MainThread
        fun addListener(listener: EventListener)

        @MainThread
        fun removeListener(listener: EventListener)
    }

    /**
     * Listener triggered by the [FeatureEventRepository] to notify events.
     */
    interface EventListener {

        /** Call when an event type changes. */
        fun onEventTypeChanged(type: Type)

        /** Called when events are read. */
        fun onEventsRead(eventIds: List<String>)

        /** Called when events are deleted. */
        fun onEventsDeleted(eventIds: List<String>)
    }

    /**
     * The result code sent to the [EventCallback] indicating the result of loading a list of events.
     */
    enum class ResultCode {
        /** Successfully retrieved a list of events (potentially empty). */
        OK,

        /** Identifies a case where the device has no network connectivity. */
        NO_NETWORK,

        /** Identifies a case where the request could not be completed due to a server error. */
        SERVER_ERROR,

        /** Indicates an error where the token is expired. */
        TOKEN_EXPIRED
    }

    /** Callback used by the [FeatureEventRepository] to deliver loaded events. */
    fun interface EventCallback {
        /** Called from [FeatureEventRepository] with the result of loading events. */
        fun onResult(resultCode: ResultCode, eventList: List<Summary>)

        class CallbackPlaceholder

    }
}
