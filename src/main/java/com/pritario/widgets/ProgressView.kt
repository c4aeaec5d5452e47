/*
 * A card that shows a loading spinner with a main text and an optional subtext. On construction it
 * inflates its own layout into itself and makes its background transparent. It then applies any
 * text, subtext and subtext appearance given in the ProgressView styled attributes. Each setter
 * looks up its child view by id on every call, so the setters depend on the layout that init
 * inflates. Setting subtext by either setter also makes that subtext visible.
 */
package com.pritario.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.reliancejio.mobilesecurity.R

/**
 * Simple View that display a loading spinner and a text
 */
class ProgressView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CardView(context, attrs, defStyle)
{
    init
    {
        // With a non-null root, View.inflate attaches the layout to this card and returns the
        // root, so view is this card and the background change applies to the card itself.
        val view: View = inflate(context, R.layout.layout_progress, this)
        view.background = context.getDrawable(R.color.naw_transparent)

        // Values are then read by raw styleable index (3, 1 and 2), and the array must be recycled
        // once reading ends.
        val a: TypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressView, defStyle, 0)
        // getText returns null when the attribute is absent, so the layout's own text stays.
        val progressText: CharSequence? = a.getText(3)
        if (progressText != null)
        {
            setText(progressText)
        }

        val subTitleText: CharSequence? = a.getText(1)
        if (subTitleText != null)
        {
            setSubtext(subTitleText)
        }

        // A resource id of 0 means no style was given.
        val subTitleTextStyle = a.getResourceId(2, 0)
        if (subTitleTextStyle != 0)
        {
            setSubtextStyle(subTitleTextStyle)
        }
        a.recycle()
    }

    // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
    // empty one.
    fun setProgressColor(color: CharSequence)
    {
        setProgressColor(Color.parseColor(color.toString()))
    }

    // resId must name a string resource, or getString throws.
    fun setText(resId: Int)
    {
        val loadingTextView: TextView = findViewById(R.id.loading_dialog_text)
        loadingTextView.text = resources.getString(resId)
    }

    fun setText(text: CharSequence)
    {
        val loadingTextView: TextView = findViewById(R.id.loading_dialog_text)
        loadingTextView.text = text
    }

    // Nothing in this class hides the subtext again once it has been made visible.
    fun setSubtext(resId: Int)
    {
        val loadingTextView: TextView = findViewById(R.id.loading_dialog_subtext)
        loadingTextView.visibility = VISIBLE
        loadingTextView.text = resources.getString(resId)
    }

    fun setSubtext(text: CharSequence)
    {
        val loadingTextView: TextView = findViewById(R.id.loading_dialog_subtext)
        loadingTextView.visibility = VISIBLE
        loadingTextView.text = text
    }

    fun setSubtextStyle(res: Int)
    {
        val loadingTextView: TextView = findViewById(R.id.loading_dialog_subtext)
        loadingTextView.setTextAppearance(res)
    }

    private fun setProgressColor(color: Int)
    {
        val progressBar: ProgressBar = findViewById(R.id.loading_dialog_progress_bar)
        // valueOf builds a list that holds the same color for every state.
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }
}
