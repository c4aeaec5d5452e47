/*
 * Shows a titled card holding a RecyclerView list of CardItem entries and passes item taps to one
 * registered listener. The constructor inflates the card layout into this frame, keeps the list,
 * then applies title, subtitle and, on API 28 and newer, shadow color from styled attributes.
 * setList builds a fresh adapter on each call. That adapter reads the listener at tap time, so
 * setList and setOnItemClickListener may be called in either order.
 */
package com.pritario.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R
import androidx.annotation.RequiresApi
import shared.widgets.common.AppStyleables
import shared.widgets.common.card.list.CardListAdapter
import shared.widgets.common.card.list.CardItem

class CardListSpec @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init from the inflated layout; readable from outside but settable only
     * inside this class.
     */
    lateinit var recyclerView: RecyclerView
        private set

    private var onClickListener: OnClickListener? = null

    init {
        inflate(context, R.layout.card_list_spec2_elevated, this).also {
            recyclerView = it.findViewById(R.id.card_list)
        }
        val attributes = context.obtainStyledAttributes(
            attrs,
            AppStyleables.PopUpViewSpec2Styleable.cardListSpec, defStyle, 0
        )

        // Index 1 feeds the title and index 0 the subtitle; an absent text leaves the layout's own
        // text in place.
        attributes.getText(1)?.let { setTitle(it) }
        attributes.getText(0)?.let { setSubtitle(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            // When index 2 is absent the colorOnSuccess theme attribute is used, and the id is
            // resolved as a theme attribute against this view.
            setShadowColor(attributes.getResourceId(2, R.attr.colorOnSuccess))
        attributes.recycle()
    }


    fun setList(itemList: List<CardItem>) {
        recyclerView.adapter = object : CardListAdapter(itemList) {
            override fun onItemClick(model: CardItem, position: Int) {
                // With no listener set, taps are dropped.
                onClickListener?.onItemClick(model, position)
            }
        }
    }

    fun setOnItemClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onItemClick(cardItem: CardItem, position: Int)
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setShadowColor(attr: Int) {
        val color = MaterialColors.getColor(this, attr)
        findViewById<MaterialCardView>(R.id.cardlistspec_card).outlineAmbientShadowColor = color
        findViewById<MaterialCardView>(R.id.cardlistspec_card).outlineSpotShadowColor = color
    }

    fun setSubtitle(stringId: Int) {
        findViewById<TextView>(R.id.card_subtitle).text = resources.getString(stringId)
    }

    fun setTitle(stringId: Int) {
        findViewById<TextView>(R.id.card_title).text = resources.getString(stringId)
    }

    fun setSubtitle(text: CharSequence) {
        findViewById<TextView>(R.id.card_subtitle).text = text
    }

    fun setTitle(text: CharSequence) {
        findViewById<TextView>(R.id.card_title).text = text
    }
}
