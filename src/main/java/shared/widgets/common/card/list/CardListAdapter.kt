package shared.widgets.common.card.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a card's list (CardListSpec): one text row per item; a tap on a row is handed to
 * [onItemClick]. Written from its callers.
 */
open class CardListAdapter(private val items: List<CardItem>) :
    RecyclerView.Adapter<CardListAdapter.RowHolder>() {

    open fun onItemClick(model: CardItem, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
