package com.pritario.feature.inbox.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.AsyncPagedListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.inbox.event.data.db.EventItem
import com.google.gson.JsonParser
import com.pritario.appsdk.FeatureEvent
import com.reliancejio.mobilesecurity.R

/**
 * The inbox's rows: an event's title, its description lines and its age; a click hands the
 * event's click action (feature, event and action ids) to [onAction]. Written from its caller
 * (EventListFragment).
 */
class EventListAdapter(
    private val onAction: (featureId: String, eventId: String, actionId: String) -> Unit
) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    val differ = AsyncPagedListDiffer(this, object : DiffUtil.ItemCallback<EventItem>() {
        override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) =
            oldItem.featureId == newItem.featureId && oldItem.eventId == newItem.eventId

        override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
    })

    override fun getItemCount() = differ.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.inbox_event_item, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = differ.getItem(position) ?: return
        holder.title.text = event.title
        holder.description.text = JsonParser().parse(event.description).asJsonArray.joinToString("\n") { it.asString }
        holder.time.text = DateUtils.getRelativeTimeSpanString(event.createdAt)
        val click = JsonParser().parse(event.actions).asJsonObject
            .getAsJsonArray(FeatureEvent.Trigger.CLICK.name)?.firstOrNull()?.asJsonObject?.get("id")?.asString
        holder.itemView.setOnClickListener(click?.let { id -> View.OnClickListener { onAction(event.featureId, event.eventId, id) } })
    }

    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.inbox_event_title)
        val description: TextView = itemView.findViewById(R.id.inbox_event_description)
        val time: TextView = itemView.findViewById(R.id.inbox_event_time)
    }
}
