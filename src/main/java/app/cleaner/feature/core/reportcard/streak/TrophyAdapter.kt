package app.cleaner.feature.core.reportcard.streak

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.reliancejio.mobilesecurity.R

/** The report card's week: one trophy per day, lit on the days with a clean. */
class TrophyAdapter : RecyclerView.Adapter<TrophyAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    var days: BooleanArray = BooleanArray(0)
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(ImageView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(R.drawable.ic_clean)
        holder.image.alpha = if (days[position]) 1f else 0.3f
    }

    override fun getItemCount(): Int = days.size
}
