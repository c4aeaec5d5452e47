/*
 * A compound tile view inflates its own layout and exposes setters for a title, two subtitles, a
 * secondary action button and one trailing control. The trailing control is a switch, a button or
 * an image, and only one of them is visible at a time. XML attributes are read once in init and
 * fed through the same public setters that callers use later, so both paths share the same
 * visibility rules. Child views are looked up by id on every call rather than cached, so every
 * setter works as soon as construction finishes.
 */
package com.pritario.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

/**
 * The overloaded constructors let the view be inflated from XML with attrs, or built in code with
 * only a context.
 */
class TileSpec2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each delegate only forwards the click to the wrapped listener with the same view, so a
     * listener sees the clicked child as its argument.
     */
    private class TitleClickDelegate(private val listener: OnClickListener) : OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    private class SubtitleClickDelegate(private val listener: OnClickListener) : OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    private class Subtitle2ClickDelegate(private val listener: OnClickListener) : OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    private class ButtonClickDelegate(private val listener: OnClickListener) : OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    private class ImageClickDelegate(private val listener: OnClickListener) : OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    init {
        // Inflating with this as the root attaches the layout's children to the tile, which every
        // findViewById call below relies on.
        inflate(context, R.layout.layout_naw_tile_spec2, this)

        val styleableAttrs = R.styleable.TileSpec2
        // The default style resource is 0, so only the attrs and the default style attribute
        // supply values.
        val attributes = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, 0)
        // Attribute values are read by their index in the styleable array
        attributes.getText(10)?.let { setTitle(it) }
        // Transparent means "not set" here, so a colour explicitly set to transparent is ignored
        // and the layout's colour stays.
        val titleColor = attributes.getColor(11, Color.TRANSPARENT)
        if (titleColor != Color.TRANSPARENT) {
            findViewById<TextView>(R.id.naw_tile_title).setTextColor(titleColor)
        }
        // A size of 0 means "not set"; otherwise the pixel size is applied as-is, unlike the sp
        // setters further down.
        val titleFontSize = attributes.getDimensionPixelSize(12, 0)
        if (titleFontSize != 0) {
            findViewById<TextView>(R.id.naw_tile_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize.toFloat())
        }
        // A missing value becomes an empty string, which the CharSequence setter treats as "hide",
        // so an unset subtitle starts out GONE.
        setSubtitle(attributes.getText(3) ?: "")
        val subtitleColor = attributes.getColor(7, Color.TRANSPARENT)
        if (subtitleColor != Color.TRANSPARENT) {
            findViewById<TextView>(R.id.naw_tile_subtitle).setTextColor(subtitleColor)
        }
        val subtitleFontSize = attributes.getDimensionPixelSize(8, 0)
        if (subtitleFontSize != 0) {
            findViewById<TextView>(R.id.naw_tile_subtitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleFontSize.toFloat())
        }

        // The text appearance is applied after the subtitle colour and size, so any colour or size
        // the style defines overrides the values read just above.
        val subtitleStyle = attributes.getResourceId(9, 0)
        if (subtitleStyle != 0) {
            setSubtitleStyle(subtitleStyle)
        }
        setSubtitle2(attributes.getString(4) ?: "")
        val subtitle2Color = attributes.getColor(5, Color.TRANSPARENT)
        if (subtitle2Color != Color.TRANSPARENT) {
            findViewById<TextView>(R.id.naw_tile_subtitle2).setTextColor(subtitle2Color)
        }
        val subtitle2FontSize = attributes.getDimensionPixelSize(6, 0)
        if (subtitle2FontSize != 0) {
            findViewById<TextView>(R.id.naw_tile_subtitle2).setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2FontSize.toFloat())
        }
        // hasValue is checked first because setToggleChecked also shows the switch, and calling it
        // with a default false would show the switch on every tile.
        if (attributes.hasValue(13)) {
            setToggleChecked(attributes.getBoolean(13, false))
        }
        attributes.getText(1)?.let { setButtonText(it) }
        attributes.getText(0)?.let {
            setActionButtonText(it)
        }

        val image = attributes.getResourceId(2, 0)

        if (image != 0) {
            setImageResource(image)
        }
        // The TypedArray must be recycled once all reads are done, and no reads may follow this
        // line.
        attributes.recycle()
    }

    fun setToggleOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        findViewById<Switch>(R.id.naw_tile_switch).setOnCheckedChangeListener(listener)
    }

    fun setToggleEnabled() {
        findViewById<Switch>(R.id.naw_tile_switch).isEnabled = true
    }

    fun setToggleDisabled() {
        findViewById<Switch>(R.id.naw_tile_switch).isEnabled = false
    }

    /**
     * Checking or unchecking both make the switch the visible control, hiding the button and image
     * even when the value is false.
     */
    fun setToggleChecked(isChecked: Boolean) {
        findViewById<Switch>(R.id.naw_tile_switch).visibility = VISIBLE
        findViewById<Button>(R.id.naw_tile_button).visibility = GONE
        findViewById<ImageView>(R.id.naw_tile_image).visibility = GONE
        findViewById<Switch>(R.id.naw_tile_switch).isChecked = isChecked

    }

    fun setButtonClickListener(onClickListener: OnClickListener) {
        val delegate = ButtonClickDelegate(onClickListener)
        findViewById<Button>(R.id.naw_tile_button).setOnClickListener(delegate)
    }

    fun setImageClickListener(onClickListener: OnClickListener) {
        val delegate = ImageClickDelegate(onClickListener)
        findViewById<ImageView>(R.id.naw_tile_image).setOnClickListener(delegate)
    }


    /**
     * This shows the trailing button and hides the switch and image, whatever the text is.
     */
    fun setButtonText(@StringRes text: Int) {
        findViewById<Switch>(R.id.naw_tile_switch).visibility = GONE
        findViewById<Button>(R.id.naw_tile_button).visibility = VISIBLE
        findViewById<ImageView>(R.id.naw_tile_image).visibility = GONE
        findViewById<Button>(R.id.naw_tile_button).setText(text)
    }

    fun setButtonText(text: CharSequence) {
        findViewById<Switch>(R.id.naw_tile_switch).visibility = GONE
        findViewById<Button>(R.id.naw_tile_button).visibility = VISIBLE
        findViewById<ImageView>(R.id.naw_tile_image).visibility = GONE
        findViewById<Button>(R.id.naw_tile_button).text = text
    }

    /**
     * Null or empty text hides the action button. This is separate from the trailing control, so
     * both can be visible together.
     */
    fun setActionButtonText(buttonText: CharSequence?) {
        if (buttonText.isNullOrEmpty()) {
            findViewById<Button>(R.id.naw_tile_button2).visibility = GONE
        } else {
            findViewById<Button>(R.id.naw_tile_button2).visibility = VISIBLE
            findViewById<Button>(R.id.naw_tile_button2).text = buttonText
        }
    }

    /**
     * A resource id of 0 hides the action button instead of being passed to setText.
     */
    fun setActionButtonText(@StringRes text: Int) {
        if (text == 0) {
            findViewById<Button>(R.id.naw_tile_button2).visibility = GONE
        } else {
            findViewById<Button>(R.id.naw_tile_button2).visibility = VISIBLE
            findViewById<Button>(R.id.naw_tile_button2).setText(text)
        }
    }

    /**
     * Clickable and enabled are set together, so the button ignores taps whenever isEnabled is
     * false.
     */
    fun setActionButtonEnabled(isEnabled: Boolean) {
        val button = findViewById<Button>(R.id.naw_tile_button2)
        button.isClickable = isEnabled
        button.isEnabled = isEnabled
    }

    /**
     * Unlike the other click setters, the listener is attached directly, and passing null removes
     * the current one.
     */
    fun setActionButtonClickListener(listener: OnClickListener?) {
        val button = findViewById<Button>(R.id.naw_tile_button2)
        button.setOnClickListener(listener)
    }

    fun setTitleClickListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.naw_tile_title).setOnClickListener(TitleClickDelegate(onClickListener))
    }

    fun setTitle(@StringRes title: Int) {
        // An id of 0 hides the title. getString returns plain text, while the subtitle setters use
        // getText, which keeps any styled spans from the resource.
        if (title == 0) {
            findViewById<TextView>(R.id.naw_tile_title).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_title).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_title).text = resources.getString(title)
        }
    }

    /**
     * Null or empty text hides the title; any other value shows it.
     */
    fun setTitle(buttonText: CharSequence?) {
        if (buttonText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.naw_tile_title).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_title).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_title).text = buttonText
        }
    }

    fun setTitleColor(titleColor: Int) {
        // The argument is a theme attribute id, not a colour value. MaterialColors resolves it
        // against the title view's theme, so a colour int here would be looked up as an attribute.
        findViewById<TextView>(R.id.naw_tile_title).setTextColor(MaterialColors.getColor(findViewById<TextView>(R.id.naw_tile_title), titleColor))
    }

    fun setTitleTextSizeInSP(titleFontSizeInSP: Int) {
        // Sp units follow the user's font scale, whereas the sizes from XML attributes were
        // applied in raw pixels.
        findViewById<TextView>(R.id.naw_tile_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSizeInSP.toFloat())
    }


    fun setSubtitleClickListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.naw_tile_subtitle).setOnClickListener(SubtitleClickDelegate(onClickListener))
    }

    fun setSubtitle2ClickListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.naw_tile_subtitle2).setOnClickListener(Subtitle2ClickDelegate(onClickListener))
    }

    /**
     * As with the title, 0 hides this line instead of being looked up as a resource.
     */
    fun setSubtitle(@StringRes subtitle: Int) {
        if (subtitle == 0) {
            findViewById<TextView>(R.id.naw_tile_subtitle).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_subtitle).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_subtitle).text = resources.getText(subtitle)
        }
    }


    fun setSubtitle2(@StringRes subtitle: Int) {
        if (subtitle == 0) {
            findViewById<TextView>(R.id.naw_tile_subtitle2).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_subtitle2).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_subtitle2).text = resources.getText(subtitle)
        }
    }

    /**
     * This shows the image and hides the switch and button, making the image the trailing control.
     */
    fun setImageResource(srcId: Int) {
        findViewById<Switch>(R.id.naw_tile_switch).visibility = GONE
        findViewById<Button>(R.id.naw_tile_button).visibility = GONE
        findViewById<ImageView>(R.id.naw_tile_image).visibility = VISIBLE
        findViewById<ImageView>(R.id.naw_tile_image).setImageResource(srcId)
    }

    /**
     * Null or empty hides the subtitle; this is the path init takes when the attribute is missing.
     */
    fun setSubtitle(subtitle: CharSequence?) {
        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.naw_tile_subtitle).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_subtitle).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_subtitle).text = subtitle
        }
    }

    fun setSubtitle2(subtitle: CharSequence?) {
        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.naw_tile_subtitle2).visibility = GONE
        } else {
            findViewById<TextView>(R.id.naw_tile_subtitle2).visibility = VISIBLE
            findViewById<TextView>(R.id.naw_tile_subtitle2).text = subtitle
        }
    }

    /**
     * Same attribute resolution as setTitleColor, done against the subtitle view's theme.
     */
    fun setSubtitleColor(subTitleColor: Int) {
        findViewById<TextView>(R.id.naw_tile_subtitle).setTextColor(MaterialColors.getColor(findViewById<TextView>(R.id.naw_tile_subtitle), subTitleColor))
    }


    /**
     * Same attribute resolution, done against the second subtitle's theme.
     */
    fun setSubtitle2Color(subTitleColor: Int) {
        findViewById<TextView>(R.id.naw_tile_subtitle2).setTextColor(MaterialColors.getColor(findViewById<TextView>(R.id.naw_tile_subtitle2), subTitleColor))
    }

    fun setSubtitleTextSizeInSP(subTitleFontSizeInSP: Int) {
        findViewById<TextView>(R.id.naw_tile_subtitle).setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitleFontSizeInSP.toFloat())
    }

    fun setSubtitle2TextSizeInSP(subTitleFontSizeInSP: Int) {
        findViewById<TextView>(R.id.naw_tile_subtitle2).setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitleFontSizeInSP.toFloat())
    }

    fun setSubtitleStyle(@StyleRes style: Int) {
        // A text appearance can replace a colour or size set earlier, so callers should apply it
        // before any setSubtitleColor or setSubtitleTextSizeInSP calls they want to keep.
        findViewById<TextView>(R.id.naw_tile_subtitle).setTextAppearance(style)
    }
}
