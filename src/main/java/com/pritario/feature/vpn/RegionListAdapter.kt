package com.pritario.feature.vpn

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reliancejio.mobilesecurity.R

/** A row of the region list: the region's name, whether it is selected (1), its flag and the selection mark's visibility. */
data class RegionItem(val name: String, val isSelected: Int, val flag: Drawable?, val selectedVisibility: Int)

/** The region list; a click on a row, while the list is enabled, goes to the listener. */
class RegionListAdapter(
    private val listener: OnRegionClickListener,
    var isListEnabled: Boolean
) : RecyclerView.Adapter<RegionListAdapter.Holder>() {
    var regionList: List<RegionItem> = emptyList()

    interface OnRegionClickListener {
        fun onRegionClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.vpn_region_item_name)
        val flag: ImageView = view.findViewById(R.id.vpn_region_item_flag)
        val selected: View = view.findViewById(R.id.vpn_region_item_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vpn_region, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = regionList[position]
        holder.name.text = item.name
        holder.flag.setImageDrawable(item.flag)
        holder.selected.visibility = item.selectedVisibility
        holder.itemView.isEnabled = isListEnabled
        holder.itemView.setOnClickListener {
            if (isListEnabled) {
                listener.onRegionClick(holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount() = regionList.size
}
