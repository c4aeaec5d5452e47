/*
 * Builds a Material card with an icon, a title, a subtitle with optional icon and color, a
 * progress bar and a row of small images. When no style is supplied, the constructor first applies
 * default interaction, radius, elevation, full progress and an ambient shadow color. The styled
 * attributes are read afterward, so a shadow color given at index 1 overrides that default. Each
 * setter finds its view by id in the inflated layout and changes only that view.
 */
package com.pritario.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

class CardSpec1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    init {
        inflate(context, R.layout.layout_naw_card_spec1, this)
        // Default card styling only when no explicit style is supplied
        if ((attrs == null || attrs.styleAttribute == 0) && defStyle==0) {
            isFocusable = true
            isClickable = true
            radius = resources.getDimension(R.dimen.naw_card_radius1)
            cardElevation = resources.getDimension(R.dimen.naw_card_elevation1)
            // Progress starts at 100 only in the unstyled case; a styled card keeps the layout's
            // value.
            findViewById<ProgressBar>(R.id.naw_card_progress_bar).progress = 100
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
                outlineAmbientShadowColor = MaterialColors.getColor(this, R.attr.colorSurface)
        }

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.CardSpec1, defStyle, 0)
        // Attributes map by index: 0 icon, 5 title, 2 subtitle, 3 subtitle color, 4 subtitle icon;
        // absent entries leave the layout as inflated.
        attributes.getDrawable(0)?.let { setIcon(it) }
        attributes.getText(5)?.let { setTitle(it) }
        attributes.getText(2)?.let { setSubtitle(it) }
        // A zero color counts as not given; the value is applied as the subtitle text color.
        attributes.getColor(3,0).takeIf { it!=0 }?.let {
            findViewById<TextView>(R.id.naw_card_subtitle).setTextColor(it) }
        attributes.getDrawable(4)?.let { setSubtitleIcon(it) }
        // Index 1 is applied directly as both shadow colors on API 28 and newer.
        attributes.getColor(1,0).takeIf { it!=0 }?.let {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                outlineAmbientShadowColor = it
                outlineSpotShadowColor = it
            }
        }

        attributes.recycle()
    }

    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.naw_card_progress_bar).progress = progress
    }

    fun setProgressColor(color: Int) {
        val progressBar = findViewById<ProgressBar>(R.id.naw_card_progress_bar)
        // color is a theme attribute id, resolved against the progress bar's theme; an attribute
        // that does not resolve makes MaterialColors throw.
        progressBar.progressTintList =
            ColorStateList.valueOf(MaterialColors.getColor(progressBar, color))
    }

    fun setImageList(drawables: List<Drawable>) {
        // The row is cleared first, so each call shows exactly the given drawables, and an empty
        // list leaves the row empty.
        findViewById<LinearLayout>(R.id.naw_card_image_list).removeAllViews()
        val iconSize = resources.getDimensionPixelOffset(R.dimen.naw_card_list_icon_size)
        val iconMargin = resources.getDimensionPixelOffset(R.dimen.naw_card_list_icon_margin)
        drawables.forEachIndexed { _, drawable ->
            findViewById<LinearLayout>(R.id.naw_card_image_list).addView(
                ImageView(context).apply {
                    // Each image is a square of iconSize pixels followed by iconMargin, so the
                    // last image also carries a trailing margin.
                    layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        marginEnd = iconMargin
                    }
                    setImageDrawable(drawable)
                }
            )
        }
    }

    fun setSubtitleIcon(iconId: Int) {
        val subtitleIcon=findViewById<ImageView>(R.id.naw_card_subtitle_icon)
        // Only a GONE icon is revealed; an INVISIBLE one stays invisible.
        if(subtitleIcon.visibility==View.GONE) {
            subtitleIcon.visibility = View.VISIBLE
        }
        // The resource is set as the background, while the Drawable overload sets the image, so
        // both can show at once.
        subtitleIcon.setBackgroundResource(iconId)
    }

    fun setShadowColor(attr: Int){
        // Below API 28 this does nothing; an attribute that does not resolve gives color 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            val themeColor = MaterialColors.getColor(context, attr, 0)
            outlineAmbientShadowColor = themeColor
            outlineSpotShadowColor = themeColor
        }
    }

    fun setSubtitleColor(attr: Int) {
        // attr is a theme attribute resolved against the context; if it does not resolve, the text
        // color becomes 0.
        findViewById<TextView>(R.id.naw_card_subtitle).setTextColor(MaterialColors.getColor(context, attr, 0))
    }

    fun setSubtitleTypeFace(typeface: Typeface) {
        findViewById<TextView>(R.id.naw_card_subtitle).typeface = typeface
    }

    fun setTitle(titleStringRes: Int, titleColorAttr: Int=0) {
        findViewById<TextView>(R.id.naw_card_title).let {
            it.text = resources.getString(titleStringRes)
            // A titleColorAttr of 0 keeps the current text color; any other value is resolved as a
            // theme attribute on the title view.
            if(titleColorAttr!=0)
                it.setTextColor(MaterialColors.getColor(it, titleColorAttr))
        }
    }

    fun setTitle(text: CharSequence, titleColorAttr: Int=0) {
        findViewById<TextView>(R.id.naw_card_title).let {
            it.text = text
            if(titleColorAttr!=0)
                it.setTextColor(MaterialColors.getColor(it, titleColorAttr))
        }
    }

    fun setIcon(icon: Int) {
        // Sets the background rather than the image, unlike the Drawable overload.
        findViewById<ImageView>(R.id.naw_card_icon).setBackgroundResource(icon)
    }

    fun setIcon(icon: Drawable) {
        findViewById<ImageView>(R.id.naw_card_icon).setImageDrawable(icon)
    }

    fun setSubtitle(text: CharSequence) {
        findViewById<TextView>(R.id.naw_card_subtitle).text = text
    }

    fun setSubtitle(subtitle: Int) {
        findViewById<TextView>(R.id.naw_card_subtitle).text = resources.getString(subtitle)
    }

    fun setSubtitleIcon(icon: Drawable) {
        val subtitleIcon=findViewById<ImageView>(R.id.naw_card_subtitle_icon)
        if(subtitleIcon.visibility==View.GONE) {
            subtitleIcon.visibility = View.VISIBLE
        }
        subtitleIcon.setImageDrawable(icon)
    }
}
