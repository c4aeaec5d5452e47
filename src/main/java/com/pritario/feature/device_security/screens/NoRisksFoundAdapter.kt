package com.pritario.feature.device_security.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reliancejio.mobilesecurity.R

/**
 * What device security checked, shown when nothing was found.
 */
class NoRisksFoundAdapter(private val context: Context) :
    RecyclerView.Adapter<NoRisksFoundAdapter.ProtectionHolder>() {

    private var items: ArrayList<String> = ArrayList()

    class ProtectionHolder(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(list: ArrayList<String>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtectionHolder =
        ProtectionHolder(LayoutInflater.from(context).inflate(R.layout.ds_protection_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProtectionHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}
