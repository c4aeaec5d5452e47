/*
 * Shows a card with a title, an optional subtitle and icon, and a RecyclerView whose adapter the
 * caller supplies. The constructor reads styled attributes once. A boolean picks the elevated or
 * flat layout, then radius, elevation, texts, icon, shadow color on API 28 and newer, and list
 * orientation are applied in turn. Setters look up their views by id under this frame, so they
 * rely on the layout inflated in init.
 */
package com.pritario.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R
import androidx.annotation.RequiresApi

class CardListSpec2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    lateinit var recyclerView: RecyclerView
        private set

    lateinit var inflatedView: View
        private set

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardListSpec2,
            defStyle,
            0)

        // Index 1 set to true selects the elevated layout; either layout must contain card_list
        // and cardlistspec_card, because later lookups assume both.
        if(attributes.getBoolean(1, false)) {
            inflatedView = inflate(context,R.layout.card_list_spec2_elevated, this)
            recyclerView = inflatedView.findViewById(R.id.card_list)

        } else {
            inflatedView = inflate(context,R.layout.card_list_spec2, this)
            recyclerView = inflatedView.findViewById(R.id.card_list)
        }

        // Default interaction only when no explicit style is supplied
        if ((attrs == null || attrs.styleAttribute == 0) && defStyle == 0){
            isFocusable = true
            isClickable = true
        }

        // The radius is set on every instance, whether or not a style is supplied.
        findViewById<MaterialCardView>(R.id.cardlistspec_card).radius = resources.getDimension(R.dimen.naw_card_radius1)

        attributes.getText(6)?.let { setTitle(it) }
        attributes.getText(5)?.let { setSubTitle(it) }
        // Without index 0 the elevation is set to 0, replacing whatever the layout declared.
        setCardElevation(attributes.getDimension(0, 0f))
        // A zero resource id means no icon, so the icon keeps its layout visibility.
        attributes.getResourceId(2, 0).takeIf { it!=0 }?.let {
            setIcon(it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            setShadowColor(attributes.getResourceId(4, R.attr.colorOnSuccess))

        // Index 3 is passed straight through as the LinearLayoutManager orientation, defaulting to
        // vertical.
        setOrientation(attributes.getInt(3, LinearLayoutManager.VERTICAL))

        attributes.recycle()
    }


    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        recyclerView.adapter = adapter
    }

    fun setCardElevation(dimension: Float) {
        findViewById<MaterialCardView>(R.id.cardlistspec_card).elevation = dimension
    }

    fun setIcon(iconId: Int) {
        findViewById<ImageView>(R.id.card_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.card_icon).setImageResource(iconId)
    }

    fun setIconClickListener(listener: OnClickListener) {
        // Each call installs a new delegate, replacing any earlier icon listener.
        findViewById<ImageView>(R.id.card_icon).setOnClickListener(ClickDelegate(listener))
    }

    class ClickDelegate(private val listener: OnClickListener): OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    fun setOrientation(orientation: Int) {
        // Each call replaces the layout manager with a new, non-reversed LinearLayoutManager.
        findViewById<RecyclerView>(R.id.card_list).layoutManager =
            LinearLayoutManager(context, orientation, false)
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setShadowColor(attr: Int) {
        // An attribute that does not resolve gives color 0 instead of failing.
        val color = MaterialColors.getColor(findViewById<MaterialCardView>(R.id.cardlistspec_card), attr, 0)
        findViewById<MaterialCardView>(R.id.cardlistspec_card).outlineAmbientShadowColor = color
        findViewById<MaterialCardView>(R.id.cardlistspec_card).outlineSpotShadowColor = color
    }

    fun setSubTitle(text: CharSequence) {
        // Unlike setTitle, this also makes the subtitle visible, so a hidden subtitle appears once
        // text is set.
        findViewById<TextView>(R.id.card_subtitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.card_subtitle).text = text
    }

    fun setTitle(text: CharSequence) {
        findViewById<TextView>(R.id.card_title).text = text
    }
}
