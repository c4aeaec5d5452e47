/*
 * Shows the SMS security settings as a card list with one toggle tile, whose checked state is read
 * from and written back to the feature held by SettingsViewModel. The view model is created in
 * onCreate, and the adapter is attached to the card list in onViewCreated. onResume rebuilds the
 * single item from the feature's current flag, so the toggle shows the stored value each time the
 * screen returns to the foreground, and user taps flow through onCheckedChanged back into the
 * feature.
 */
package com.pritario.feature.smssecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import common.app.feature.sms.SettingsViewModel

/**
 * The fragment is its own toggle listener, so every switch bound by the adapter reports to
 * onCheckedChanged.
 */
class SmsSecuritySettingsFragment : EntryPointFragment(), CompoundButton.OnCheckedChangeListener {
    lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sms_fragment_settings, container, false)
        val cardListWidget = view.findViewById<View>(R.id.card_tile_list) as CardListSpec2
        cardListWidget.setIconClickListener {
            ToolTipDialog().show(
                this@SmsSecuritySettingsFragment.parentFragmentManager, "TooltipDialog"
            )
        }
        return view
    }

    /**
     * Created empty when the fragment is built; its items are filled only in onResume, so the list
     * shows nothing until the fragment first resumes.
     */
    private val adapter = SettingsAdapter(listOf())

    inner class SettingsAdapter(settingsItems: List<SettingsViewModel.Item>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<SettingsViewModel.Item> = settingsItems

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
                // Marks the holder as not recyclable, so RecyclerView does not hand this tile's
                // view to another position.
                holder.setIsRecyclable(false)
                val h = holder as SettingsViewHolder
                item.titleRes?.let {
                    h.tileView.setTitle(it)
                }

                item.subtitleRes?.let {
                    h.tileView.setSubtitle(it)
                }

                // A null checked value leaves the toggle untouched; the listener is detached
                // before the state is set, so the programmatic change does not reach
                // onCheckedChanged and write the same value back to the feature.
                item.checked?.let { checked ->
                    h.tileView.setToggleOnCheckedChangeListener(null)
                    h.tileView.setToggleChecked(checked)
                    val view = h.tileView.findViewById<Switch>(R.id.naw_tile_switch)
                    view.tag = item.id
                    // Reattached only after the state is set, so from here on only user taps are
                    // forwarded to this fragment.
                    h.tileView.setToggleOnCheckedChangeListener(this@SmsSecuritySettingsFragment)
                }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_naw_list_item_tile_spec2, parent, false)
            return SettingsViewHolder(view)
        }
    }

    override fun onResume() {
        super.onResume()

        val items = mutableListOf<SettingsViewModel.Item>()
        // The third argument is the feature's current risky-message dialog flag, or null when the
        // view model holds no feature.
        val navItem = SettingsViewModel.Item(
            R.string.settings_alert_title,
            R.string.settings_alert_subtitle,
            viewModel.smsSecurityFeature?.isShowRiskyMessageDialogAllowed
        )
        items.add(navItem)
        // Replaces the whole list and redraws every row, since the list is rebuilt from scratch on
        // each resume.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardListWidget = view.findViewById<CardListSpec2>(R.id.card_tile_list)
        cardListWidget.setAdapter(adapter)
    }

    class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tileView = itemView as TileSpec2
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Every switch wired to this fragment writes this same flag; nothing is written when the
        // feature is null.
        viewModel.smsSecurityFeature?.isShowRiskyMessageDialogAllowed = isChecked
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
