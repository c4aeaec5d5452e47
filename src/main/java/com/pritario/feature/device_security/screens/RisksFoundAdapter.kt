package com.pritario.feature.device_security.screens

import android.content.Context
import android.content.Intent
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
 * The risks found: each card has its title and description, a fix button that opens the settings
 * screen that fixes it, and an ignore button.
 */
class RisksFoundAdapter(private val viewModel: RiskViewModel, private val context: Context) :
    RecyclerView.Adapter<RisksFoundAdapter.RiskHolder>() {

    private var risks: MutableList<Risk> = mutableListOf()

    class RiskHolder(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(list: MutableList<Risk>) {
        risks = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskHolder =
        RiskHolder(LayoutInflater.from(context).inflate(R.layout.ds_risk_item, parent, false))

    override fun getItemCount(): Int = risks.size

    override fun onBindViewHolder(holder: RiskHolder, position: Int) {
        val risk = risks[position]
        val mapped = RiskMapper().getMappedRisk(risk.type) ?: return
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_title).setText(mapped.title)
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_description).setText(mapped.description)
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_fix).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                context.startActivity(Intent(mapped.action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.ds_risk_item_ignore).apply {
            setText(R.string.ds_ignore_risk)
            setOnClickListener { viewModel.ignoreRisk(risk) }
        }
    }
}
