package app.platform.feature.security.web

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritario.widgets.CardType

/**
 * The browser list's cards: each browser's icon above its label; a DISABLED card is greyed out.
 * Written from BrowserItemsFragment, whose list it shows.
 */
class BrowserItemAdapter(private val items: List<BrowserItem>) : RecyclerView.Adapter<BrowserItemAdapter.ViewHolder>() {

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.title
        holder.label.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
        holder.label.isEnabled = item.cardType != CardType.DISABLED
        holder.label.alpha = if (item.cardType == CardType.DISABLED) 0.5f else 1f
    }

    override fun getItemCount(): Int = items.size
}
