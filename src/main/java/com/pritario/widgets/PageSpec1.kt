/*
 * Shows a page built from a title, a list of label and value rows, a list of tappable link
 * buttons, up to two logos and a footer, all inside a ConstraintLayout that inflates its own
 * layout. Each public property is an observable delegate whose callback pushes the new value into
 * a child view, and each child view is looked up lazily by id. The two lists are RecyclerViews
 * whose adapters hold the data that the properties hand them. Attribute values from XML are read
 * once in init, after inflation, and assigned through the same properties.
 */
package com.pritario.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R
import kotlin.properties.Delegates

class PageSpec1 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The lookup is deferred until first access, which the init block only causes after its
     * inflate call, so the id can be found.
     */
    private val titleView by lazy { findViewById<TextView>(R.id.naw_about_page_title) }

    private val subtitleListView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.naw_about_page_subtitle_list).apply {
            adapter = SubtitleListAdapter()
            // Adds the dimension as a bottom gap under every subtitle row, the last row included.
            addItemDecoration(context.resources.getDimensionPixelSize(R.dimen.naw_page_spec1_subtitle_space).let { SpacingDecoration(it) })
        }
    }

    private val linkListView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.naw_about_page_link_list).apply {
            adapter = LinkListAdapter()
        }
    }

    private val logo1View by lazy { findViewById<ImageView>(R.id.naw_about_page_logo1) }
    private val logo2View by lazy { findViewById<ImageView>(R.id.naw_about_page_logo2) }

    private val footerView by lazy { findViewById<TextView>(R.id.naw_about_page_footer) }

    var title by Delegates.observable("") { _, _, value ->
        titleView.text = value
    }

    /**
     * Replaces the adapter's whole list and calls notifyDataSetChanged, so every row is rebound
     * with no per-item diffing.
     */
    var subtitles: List<Subtitle> by Delegates.observable(emptyList()) { _, _, value ->
        subtitleListView.adapter.let {
            (it as SubtitleListAdapter).subtitles = value
            it.notifyDataSetChanged()
        }
    }

    var links: List<Link> by Delegates.observable(emptyList()) { _, _, value ->
        linkListView.adapter.let {
            (it as LinkListAdapter).links = value
            it.notifyDataSetChanged()
        }
    }

    /**
     * A null drawable sets the view to GONE, so it takes no layout space, before the logo sizes
     * are recomputed.
     */
    var logo1: Drawable? by Delegates.observable(null) { _, _, value ->
        logo1View.apply {
            visibility = if (value != null) View.VISIBLE else View.GONE
            setImageDrawable(value)
        }
        // The observable callback runs after the new value is stored, so updateLogoSizes already
        // sees the current logo1 and logo2.
        updateLogoSizes()
    }

    var logo2: Drawable? by Delegates.observable(null) { _, _, value ->
        logo2View.apply {
            visibility = if (value != null) View.VISIBLE else View.GONE
            setImageDrawable(value)
        }
        updateLogoSizes()
    }

    var footer by Delegates.observable("") { _, _, value ->
        footerView.text = value
    }

    init {
        // Must come before the assignments below, because those trigger the lazy lookups of the
        // child views.
        inflate(context, R.layout.naw_page_spec1, this)
        attributeSet?.let { attr ->
            context.obtainStyledAttributes(attr, R.styleable.PageSpec1).apply {
                // Missing string attributes fall back to an empty string, and a missing drawable
                // leaves its logo null and hidden.
                title = getString(3) ?: ""
                logo1 = getDrawable(1)
                logo2 = getDrawable(2)
                footer = getString(0) ?: ""
            }.recycle()
        }
    }

    // A single logo gets the larger size limits; two logos share the smaller ones.
    private fun updateLogoSizes() {
        if (logo2 == null) {
            logo1View.apply {
                maxHeight =
                    resources.getDimensionPixelSize(R.dimen.naw_page_spec1_single_logo_max_height)
                maxWidth =
                    resources.getDimensionPixelSize(R.dimen.naw_page_spec1_single_logo_max_width)
            }
        } else {
            arrayOf(logo1View, logo2View).forEach {
                it.apply {
                    maxHeight =
                        resources.getDimensionPixelSize(R.dimen.naw_page_spec1_couple_logo_max_height)
                    maxWidth =
                        resources.getDimensionPixelSize(R.dimen.naw_page_spec1_couple_logo_max_width)
                }
            }
        }
    }

    /**
     * Holds only the list it is given. Each call to onBindViewHolder reads the row at that
     * position.
     */
    private class SubtitleListAdapter : RecyclerView.Adapter<SubtitleListAdapter.SubtitleViewHolder>() {
        var subtitles: List<Subtitle> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.naw_page_spec1_subtitle, parent, false)
            return SubtitleViewHolder(view)
        }

        override fun getItemCount(): Int {
            return subtitles.size
        }

        override fun onBindViewHolder(viewHolder: SubtitleViewHolder, position: Int) {
            viewHolder.textView.text = subtitles[position].text
            viewHolder.valueView.text = subtitles[position].value
        }

        class SubtitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val textView by lazy { view.findViewById<TextView>(R.id.naw_about_page_subtitle_text) }
            val valueView by lazy { view.findViewById<TextView>(R.id.naw_about_page_subtitle_value) }
        }
    }

    private class SpacingDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Only the bottom edge is set, so rows keep no extra space on their top or sides.
            outRect.bottom = space
        }
    }

    private class LinkListAdapter : RecyclerView.Adapter<LinkListAdapter.LinkViewHolder>() {
        var links: List<Link> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            // Link rows are plain Buttons created in code rather than inflated. This is why
            // LinkViewHolder can cast its view to Button.
            val view = Button(parent.context).apply {
                setTextColor(MaterialColors.getColor(this, R.attr.textLinkColorDark))

                val tv = TypedValue()
                // Uses the theme's selectable background only when the attribute resolves.
                // Otherwise the Button keeps its default background.
                if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)) {
                    background = ContextCompat.getDrawable(context, tv.resourceId)
                }

                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                isClickable = true
                isFocusable = true

                minHeight = resources.getDimensionPixelSize(R.dimen.naw_page_spec1_link_min_height)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            return LinkViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: LinkViewHolder, position: Int) {
            viewHolder.linkView.text = links[position].text
            // The listener is replaced on every bind, so a recycled button calls the link bound at
            // its current position. It reads links when the tap happens.
            viewHolder.linkView.setOnClickListener { links[position].onClicked() }
        }

        override fun getItemCount(): Int {
            return links.size
        }

        class LinkViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The cast holds because onCreateViewHolder only ever creates Button instances.
             */
            val linkView by lazy { view as Button }
        }
    }

    data class Subtitle(val text: String, val value: String)
    /**
     * onClicked is invoked with no arguments each time its button is tapped.
     */
    data class Link(val text: String, val onClicked: () -> Unit)
}
