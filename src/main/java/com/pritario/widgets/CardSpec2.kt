/*
 * A Material card view that inflates its own layout and fills in an icon, badge, title, subtitle
 * and action button from XML attributes or setter calls. The constructor inflates the layout
 * first, then reads the styled attributes and routes each one through the public setters. Every
 * setter looks up its child view by id on each call, so all of them rely on the inflate having
 * run. setType picks which of the three lower sections shows and how opaque the content is.
 */
package com.pritario.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

/**
 * Only the two- and three-argument constructors exist, so the view is meant to be built from XML
 * or with an AttributeSet.
 */
class CardSpec2 : MaterialCardView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Must come before any setter below, since they all call findViewById on the inflated
        // children.
        View.inflate(context, R.layout.layout_naw_card_spec2, this)
        // Default radius, elevation and focus/click flags apply only when neither the XML tag nor
        // the caller supplies a style, so a given style keeps its own values.
        if ((attrs?.styleAttribute ?: 0) == 0 && defStyleAttr == 0) {
            isFocusable = true
            isClickable = true
            radius = resources.getDimension(R.dimen.naw_card_radius1)
            cardElevation = resources.getDimension(R.dimen.naw_card_elevation1)
            // outlineAmbientShadowColor exists only from API 28, so older devices keep the default
            // shadow color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineAmbientShadowColor = MaterialColors.getColor(this, R.attr.textLinkColorLight)
            }
        }
        // defStyleRes is 0, so only the XML, the theme and defStyleAttr contribute values; the
        // array is released at the end of the constructor.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardSpec2,
            defStyleAttr,
            0
        )
        a.getDrawable(
            2
        )?.let { icon -> setIcon(icon) }

        a.getDrawable(
            1
        )?.let { badgeIcon -> setBadgeIcon(badgeIcon) }

        a.getText(
            5
        )?.let { title ->
            setTitle(title)
        }

        a.getDrawable(
            3
        )?.let { icon ->
            setSubtitleIcon(icon)
        }

        a.getText(
            4
        )?.let { text ->
            setSubtitleText(text)
        }

        a.getText(
            0
        )?.let { text ->
            setActionTitle(text)
        }
        // -1 marks the attribute as absent, leaving all sections at their layout defaults; a value
        // of 3 selects CardType.values()[2].
        a.getInt(
            6,
            -1
        ).let { type ->
            if (type != -1) {
                // the attribute's values start at 1, the enum's ordinals at 0
                setType(CardType.values()[type - 1])
            }
        }
        a.recycle()
    }

    fun setActionClickListener(listener: View.OnClickListener) {
        findViewById<Button>(R.id.naw_card_action_btn).setOnClickListener(
            ActionClickListener(
                listener
            )
        )
    }

    /**
     * An empty title is ignored, leaving the button's current text in place.
     */
    fun setActionTitle(title: CharSequence) {
        if (title.isNotEmpty()) {
            findViewById<Button>(R.id.naw_card_action_btn).text = title
        }
    }

    /**
     * Each type shows at most one lower section; DISABLED hides all three and dims the content to
     * 0.4, while the others reset it to 1.
     */
    fun setType(type: CardType) {
        when (type) {
            CardType.SUBTITLE_ICON -> {
                setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, 1f)
            }
            CardType.SUBTITLE_TEXT -> {
                setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, 1f)
            }
            CardType.ACTION -> {
                setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, 1f)
            }
            CardType.DISABLED -> {
                setSectionVisibility(View.GONE, View.GONE, View.GONE, 0.4f)
            }
        }
    }

    fun setSectionVisibility(
        subtitleIconVisibility: Int,
        subtitleTextVisibility: Int,
        actionButtonVisibility: Int,
        opacity: Float
    ) {
        findViewById<ImageView>(R.id.naw_card_subtitle_icon).visibility =
            subtitleIconVisibility
        findViewById<TextView>(R.id.naw_card_subtitle_text).visibility =
            subtitleTextVisibility
        findViewById<Button>(R.id.naw_card_action_btn).visibility =
            actionButtonVisibility
        // Alpha is set on the inner layout, not on the card, so the card's own background and
        // shadow are not dimmed.
        findViewById<LinearLayout>(R.id.naw_card_layout).alpha = opacity
    }

    /**
     * Always makes the badge visible; the resource overload below is the one that can hide it.
     */
    fun setBadgeIcon(icon: Drawable) {
        findViewById<ImageView>(R.id.naw_card_badge_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.naw_card_badge_icon).setImageDrawable(icon)
    }

    fun setCardClickListener(listener: View.OnClickListener) {
        // The listener goes on the inner layout rather than on the card itself.
        findViewById<LinearLayout>(R.id.naw_card_layout).setOnClickListener(
            CardClickListener(
                listener
            )
        )
    }

    fun setIcon(icon: Drawable) {
        findViewById<ImageView>(R.id.naw_card_icon).setImageDrawable(icon)
    }

    fun setSubtitleIcon(icon: Drawable) {
        findViewById<ImageView>(R.id.naw_card_subtitle_icon).setImageDrawable(icon)
    }

    /**
     * An empty subtitle is ignored, so the existing text stays.
     */
    fun setSubtitleText(subTitle: CharSequence) {
        if (subTitle.isNotEmpty()) {
            findViewById<TextView>(R.id.naw_card_subtitle_text).text = subTitle
        }
    }

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.naw_card_title).text = title
        findViewById<TextView>(R.id.naw_card_title).isSelected = true
    }

    /**
     * A resource id of 0 hides the badge instead of loading an image.
     */
    fun setBadgeIcon(badgeIconRes: Int) {
        if (badgeIconRes != 0) {
            findViewById<ImageView>(R.id.naw_card_badge_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.naw_card_badge_icon).setImageResource(badgeIconRes)
        } else {
            findViewById<ImageView>(R.id.naw_card_badge_icon).visibility = View.GONE
        }
    }
}
