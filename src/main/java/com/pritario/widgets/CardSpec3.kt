/*
 * Shows a title, a description and a button inside a Material card nested in a ConstraintLayout,
 * with a triangle shape view whose visibility can be chosen. Values come from XML attributes and
 * from setters that accept either text or string resource ids. The constructor inflates the layout
 * and copies attribute values into the views. It then applies the card radius, the elevation and,
 * from API 28, the ambient shadow color, whatever style was given.
 */
package com.pritario.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.reliancejio.mobilesecurity.R

class CardSpec3 : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_naw_card_spec3, this)
        // Title, description and button text come from raw indices of the CardSpec3 styleable. A
        // missing text leaves the inflated view's text untouched.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardSpec3,
            defStyleAttr,
            0
        )

        a.getText(
            3
        )?.let { title ->
            setTitle(title)
        }

        a.getText(
            1
        )?.let { desc ->
            setDesc(desc)
        }

        a.getText(
            0
        )?.let { text ->
            setButtonText(text)
        }

        // An absent triangle attribute reads as -1, which setTriangleVisibility turns into GONE.
        a.getInt(
            4,
            -1
        ).let { visibility ->
            setTriangleVisibility(visibility)
        }

        // Unlike in CardSpec2, the card styling is applied every time, regardless of style or
        // defStyleAttr.
        findViewById<MaterialCardView>(R.id.cardspec3_card).radius =
            resources.getDimension(R.dimen.naw_card_radius1)
        findViewById<MaterialCardView>(R.id.cardspec3_card).cardElevation =
            resources.getDimension(R.dimen.naw_card_elevation1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            findViewById<MaterialCardView>(R.id.cardspec3_card).outlineAmbientShadowColor =
                MaterialColors.getColor(this, R.attr.colorSurface)
        }

        a.recycle()
    }

    fun setButtonListener(listener: View.OnClickListener) {
        // The listener is set directly on the button, without the forwarding wrapper that
        // CardSpec2 uses.
        findViewById<Button>(R.id.card_btn).setOnClickListener(listener)
    }

    fun setButtonText(resId: Int) {
        // The id is resolved at once through resources.getString, so a missing string throws
        // Resources.NotFoundException here.
        findViewById<Button>(R.id.card_btn).text = resources.getString(resId)
    }

    fun setButtonText(text: CharSequence) {
        findViewById<Button>(R.id.card_btn).text = text
    }

    fun setDesc(resId: Int) {
        findViewById<TextView>(R.id.description).text = resources.getString(resId)
    }

    fun setDesc(text: CharSequence) {
        findViewById<TextView>(R.id.description).text = text
    }

    fun setShadowColor(resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // resId is treated as a theme attribute. If the theme does not resolve it, the color
            // falls back to 0, which is fully transparent, and both the ambient and spot shadows
            // take that value. Below API 28 the method does nothing.
            val colourShadow = MaterialColors.getColor(context, resId, 0)
            findViewById<MaterialCardView>(R.id.cardspec3_card).outlineAmbientShadowColor =
                colourShadow
            findViewById<MaterialCardView>(R.id.cardspec3_card).outlineSpotShadowColor =
                colourShadow
        }
    }

    fun setTitle(resId: Int) {
        findViewById<TextView>(R.id.title).text = resources.getString(resId)
    }

    fun setTitle(text: CharSequence) {
        findViewById<TextView>(R.id.title).text = text
    }

    fun setTriangleVisibility(visibility: Int) {
        ((when (visibility) {
            0 -> View.VISIBLE
            4 -> View.INVISIBLE
            else -> View.GONE
        }).also {
            findViewById<View>(R.id.triangle_shape).visibility = it
        })
    }
}
