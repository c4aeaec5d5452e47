package com.pritario.feature.device_security.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.security.risk.Risk
import app.core.feature.security.risk.RiskMapper
import app.core.feature.security.viewmodel.RiskViewModel
import com.reliancejio.mobilesecurity.R

/**
 * The ignored risks of the bottom sheet, each with a button that shows it again.
 */
class IgnoredRiskAdapter(private val viewModel: RiskViewModel, private val context: Context) :
    RecyclerView.Adapter<IgnoredRiskAdapter.IgnoredHolder>() {

    private var risks: MutableList<Risk> = mutableListOf()

    class IgnoredHolder(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(list: MutableList<Risk>) {
        risks = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IgnoredHolder =
        IgnoredHolder(LayoutInflater.from(context).inflate(R.layout.ds_risk_item, parent, false))

    override fun getItemCount(): Int = risks.size

    override fun onBindViewHolder(holder: IgnoredHolder, position: Int) {
        val risk = risks[position]
        val mapped = RiskMapper().getMappedRisk(risk.type) ?: return
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_title).setText(mapped.title)
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_description).setText(mapped.description)
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_fix).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_ignore).apply {
            setText(R.string.ds_unignore_risk)
            setOnClickListener { viewModel.unignoreRisk(risk) }
        }
    }
}
