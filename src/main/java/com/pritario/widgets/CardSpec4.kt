/*
 * Shows a card with a colored top section that holds a background image, plus a title and a
 * subtitle, set up from XML attributes or from setters. The constructor inflates the layout, then
 * reads the texts, image, image padding, top-section height and color from raw styleable indices.
 * Dimension resources and a color attribute serve as defaults. Because the color falls back to an
 * attribute id when absent, the top section's color is always set.
 */
package com.pritario.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

class CardSpec4 : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_card_spec4, this)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardSpec4,
            defStyleAttr,
            0
        )
        a.getText(
            5
        )?.let { title ->
            setTitleText(title)
        }

        a.getText(
            4
        )?.let { subtitle ->
            setSubtitleText(subtitle)
        }

        // The entry at index 0 is first set as a drawable. If it also yields a non-zero resource
        // id, it is set again through setImageResource.
        a.getDrawable(
            0
        )?.let { image ->
            setBackgroundImage(image)
        }

        a.getResourceId(
            0,
            0
        ).let { image ->
            image.takeIf { it != 0 }?.let { setBackgroundImage(it) }
        }

        // An absent padding falls back to card_spec4_image_padding in pixels. A result of 0 skips
        // the setter and keeps the layout's padding.
        a.getLayoutDimension(
            3,
            this.resources.getDimensionPixelSize(R.dimen.card_spec4_image_padding)
        ).let { padding ->
            padding.takeIf { it != 0 }?.let { setBackgroundImagePadding(it) }
        }

        // Example: with no attribute, the card_spec4_height dimension in pixels becomes the top
        // section's height. A value of 0 leaves the inflated height.
        a.getLayoutDimension(
            2,
            this.resources.getDimensionPixelSize(R.dimen.card_spec4_height)
        ).let { color ->
            color.takeIf { it != 0 }?.let { setHeight(it) }
        }

        // The value read is an attribute id, not a color. Without one, colorSuccess is used, and
        // setColor resolves it against the top section's theme.
        a.getResourceId(
            1,
            R.attr.colorSuccess
        ).let { color ->
            setColor(color)
        }

        a.recycle()
    }

    fun setBackgroundImagePadding(paddingStart: Int) {
        // Only the left padding is set; the top, right and bottom padding are reset to 0.
        findViewById<ImageView>(R.id.card_spec4_background_image).setPadding(paddingStart, 0, 0, 0)
    }

    fun setColor(color: CharSequence) {
        setColor(Color.parseColor(color.toString()))
    }

    fun setBackgroundImage(res: Int) {
        findViewById<ImageView>(R.id.card_spec4_background_image).setImageResource(res)
    }

    fun setBackgroundImage(image: Drawable) {
        findViewById<ImageView>(R.id.card_spec4_background_image).setImageDrawable(image)
    }

    fun setColor(res: Int) {
        // res must be a theme attribute id, because MaterialColors.getColor resolves it from the
        // view's theme instead of loading a color resource.
        MaterialColors.getColor(findViewById<FrameLayout>(R.id.card_spec4_top_section), res).let { color ->
            findViewById<FrameLayout>(R.id.card_spec4_top_section).setBackgroundColor(color)
        }
    }

    fun setHeight(height: Int) {
        // Assigning the layout params back is what requests a new layout. Changing the height on
        // the existing object alone would not re-measure the section.
        val layoutParams = findViewById<FrameLayout>(R.id.card_spec4_top_section).layoutParams
        layoutParams.height = height
        findViewById<FrameLayout>(R.id.card_spec4_top_section).layoutParams = layoutParams
    }

    fun setSubtitleText(subTitle: Int) {
        // The Int overloads treat the number as a string resource id and resolve it immediately.
        findViewById<TextView>(R.id.card_spec4_main_subtitle).text =
            resources.getString(subTitle)
    }

    fun setTitleText(title: Int) {
        findViewById<TextView>(R.id.card_spec4_main_title).text = resources.getString(title)
    }

    fun setSubtitleText(subTitle: CharSequence) {
        findViewById<TextView>(R.id.card_spec4_main_subtitle).text = subTitle
    }

    fun setTitleText(title: CharSequence) {
        findViewById<TextView>(R.id.card_spec4_main_title).text = title
    }
}
