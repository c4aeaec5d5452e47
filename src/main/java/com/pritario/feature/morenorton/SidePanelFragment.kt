/*
 * Shows the app's features as a list of tiles driven by the MoreNortonFeature entitlement. On view
 * creation the panel is hidden, and the entitlement is mapped through FeatureDataMapper into a
 * list of FeatureData. Each emission replaces the adapter's list, shows the panel only when the
 * list is non-empty and redraws every row. If the app has no such feature, a LiveData holding an
 * empty list keeps the panel hidden. Taps go to a FeatureClickListener built from the adapter and
 * the tapped FeatureData.
 */
package com.pritario.feature.morenorton

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import app.shared.util.ext.getMoreNortonFeature
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

class SidePanelFragment : EntryPointFragment() {

    private val viewModel: SidePanelViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.morenorton_layout_sidepanel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays hidden until the observer receives a non-empty list, so an empty panel is never
        // shown.
        view.visibility = View.GONE
        // Converts 16dp to pixels and truncates; at a density of 2.625 this gives 42 px.
        val margin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics)
                .toInt()
        val adapter = FeatureAdapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.morenorton_feature_list)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Every item except the last gets the bottom margin, so gaps appear only between
                // tiles; with three items, positions 0 and 1 get it. The !! relies on the adapter
                // having been set just above.
                if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                    outRect.bottom = margin
                }
            }
        })

        // The entitlement is null when the app returns no MoreNortonFeature.
        val entitlement = viewModel.getApplication<App>().getMoreNortonFeature()?.entitlement
        val liveData: LiveData<List<FeatureData>> = if (entitlement != null) {
            Transformations.map(entitlement, FeatureDataMapper(viewModel))
        } else {
            MutableLiveData(emptyList())
        }
        // Observing with viewLifecycleOwner stops updates once this view is destroyed, so a stale
        // view is never touched.
        liveData.observe(viewLifecycleOwner, object : Observer<List<FeatureData>> {
            override fun onChanged(value: List<FeatureData>) {
                view.isVisible = value.isNotEmpty()
                adapter.features = value
                // The whole list is replaced without any diff, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Declared inner so that binding can call the fragment's requireContext.
     */
    inner class FeatureAdapter : RecyclerView.Adapter<FeatureViewHolder>() {

        /**
         * Starts empty, so getItemCount is 0 until the first emission.
         */
        var features: List<FeatureData> = listOf()

        override fun getItemCount() = features.size

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            val featureData = features[position]
            // A listener is set on every bind, so a recycled row never keeps the action of the
            // item it showed before.
            holder.itemView.setOnClickListener(FeatureClickListener(this, featureData))
            holder.tileView.apply {
                setTitle(featureData.titleRes)
                setIcon(featureData.iconRes)
                // Passes null when FeatureData has no title icon resource.
                setTitleIcon(
                    if (featureData.titleIconRes != null) {
                        ContextCompat.getDrawable(requireContext(), featureData.titleIconRes)
                    } else {
                        null
                    }
                )
                // Every tile gets the same grey circle as its action icon.
                setActionIcon(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.morenorton_ic_circle_grey
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.morenorton_entry_layout, parent, false).apply {
                        isClickable = true
                    }
            return FeatureViewHolder(view)
        }
    }

    /**
     * Looks up the TileSpec1 once per inflated row, so binding does not search the view tree
     * again.
     */
    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tileView: TileSpec1 = itemView.findViewById(R.id.morenorton_entry)
    }
}
