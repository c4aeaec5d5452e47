/*
 * A custom ConstraintLayout tile that inflates its own layout into itself and shows a main icon, a
 * title with an optional title icon, an optional subtitle and a clickable action icon. At
 * construction it reads styled attributes and passes most of them through the same public setters,
 * so values from XML and from code follow the same visibility rules. The subtitle, action icon and
 * title icon switch to GONE when given null, empty or zero input. Attribute colors and sizes are
 * applied only when they are nonzero.
 */
package com.pritario.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.color.MaterialColors
import com.pritario.widgets.databinding.LayoutNawTileSpec1Binding
import com.reliancejio.mobilesecurity.R

class TileSpec1 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  /**
   * Because this view is passed as the parent, the layout's views are attached to this view and
   * the returned root is this view itself.
   */
  private val root: View = ViewGroup.inflate(context, R.layout.layout_naw_tile_spec1, this)

  /**
   * Binding must follow inflation, since it finds the child views by id under root.
   */
  private val binding: LayoutNawTileSpec1Binding = LayoutNawTileSpec1Binding.bind(root)

  init {
    // Indexes below are positions in R.styleable.TileSpec1, so they must follow that
    // array's order.
    context.obtainStyledAttributes(
            attrs,
            R.styleable.TileSpec1,
            defStyle,
            0).apply {
      getDrawable(1)?.run {
        setIcon(this)
      }
      getText(5)?.run {
        setTitle(this)
      }
      // A color of 0, which is fully transparent, is treated as unset, so a transparent title
      // color given in XML is ignored.
      getColor(6, 0).run {
        if (this != 0) {
          binding.nawTileTitle.setTextColor(this)
        }
      }

      getDimensionPixelSize(7, 0).run {
        if (this != 0) {
          binding.nawTileTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.toFloat())
        }
      }

      // When the attribute is absent nothing is called, so the action icon keeps the visibility
      // set in the layout.
      getDrawable(0)?.run {
        setActionIcon(this)
      }

      // A missing subtitle becomes an empty string, which hides the subtitle through setSubtitle's
      // empty check.
      setSubtitle(getText(2) ?: "")

      getColor(3, 0).run {
        if (this != 0) {
          binding.nawTileSubtitle.setTextColor(this)
        }
      }

      getDimensionPixelSize(4, 0).run {
        if (this != 0) {
          binding.nawTileSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.toFloat())
        }
      }
      // Recycling must come after every read, because the TypedArray cannot be used afterwards.
      recycle()
    }
  }

  fun setActionButtonClickListener(listener: OnClickListener?) {
    binding.nawTileActionIcon.setOnClickListener(listener)
  }

  /**
   * Set action icon and adjust its visibility based on the value
   */
  fun setActionIcon(@DrawableRes resId: Int) {
    if (resId == Resources.ID_NULL) {
      binding.nawTileActionIcon.visibility = View.GONE
    } else {
      binding.nawTileActionIcon.visibility = View.VISIBLE
      // The resource becomes the view's background, while the Drawable overload sets the image
      // content; these are separate layers on the same view.
      binding.nawTileActionIcon.setBackgroundResource(resId)
    }
  }

  /**
   * Set action icon and adjust its visibility based on the value
   */
  fun setActionIcon(actionIcon: Drawable?) {
    if (actionIcon == null) {
      binding.nawTileActionIcon.visibility = View.GONE
    } else {
      binding.nawTileActionIcon.visibility = View.VISIBLE
      binding.nawTileActionIcon.setImageDrawable(actionIcon)
    }
  }

  /**
   * Set Main icon drawable
   */
  fun setIcon(icon: Drawable) {
    binding.nawTileIcon.setImageDrawable(icon)
  }

  /**
   * Set Main icon as background resource
   */
  fun setIcon(@DrawableRes resId: Int) {
    // Like the action icon overloads, this fills the background, not the image set by the Drawable
    // overload.
    binding.nawTileIcon.setBackgroundResource(resId)
  }

  fun setSubtitle(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
      binding.nawTileSubtitle.visibility = View.GONE
    } else {
      binding.nawTileSubtitle.visibility = View.VISIBLE
      binding.nawTileSubtitle.text = text
    }
  }

  fun setSubtitle(@StringRes resId: Int) {
    if (resId == 0) {
      binding.nawTileSubtitle.visibility = View.GONE
    } else {
      binding.nawTileSubtitle.visibility = View.VISIBLE
      binding.nawTileSubtitle.text = resources.getText(resId)
    }
  }

  /**
   * The argument is a theme attribute id, resolved against the subtitle view's theme, not a color
   * value.
   */
  fun setSubtitleColor(@AttrRes color: Int) {
    binding.nawTileSubtitle.setTextColor(MaterialColors.getColor(binding.nawTileSubtitle, color))
  }

  fun setSubtitleStyle(@StyleRes style: Int) {
    // A text appearance can replace the color, size and typeface applied earlier from attributes
    // or setters.
    binding.nawTileSubtitle.setTextAppearance(style)
  }

  /**
   * Sizes here are in sp, so they scale with the user's font setting, unlike the pixel sizes read
   * in init.
   */
  fun setSubtitleTextSizeInSP(size: Int) {
    binding.nawTileSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
  }

  fun setSubtitleTypeFace(typeface: Typeface) {
    binding.nawTileSubtitle.typeface = typeface
  }

  fun setTitle(text: CharSequence) {
    binding.nawTileTitle.text = text
  }

  fun setTitle(@StringRes resId: Int) {
    // getString drops any styled spans, whereas the subtitle overload keeps them by using getText.
    binding.nawTileTitle.text = resources.getString(resId)
  }

  fun setTitleColor(@AttrRes color: Int) {
    binding.nawTileTitle.setTextColor(MaterialColors.getColor(binding.nawTileTitle, color))
  }

  /**
   * No attribute is read for the title icon, so it is shown only through this setter.
   */
  fun setTitleIcon(actionIcon: Drawable?) {
    if (actionIcon != null) {
      binding.nawTileTitleIcon.visibility = View.VISIBLE
      binding.nawTileTitleIcon.setImageDrawable(actionIcon)
    } else {
      binding.nawTileTitleIcon.visibility = View.GONE
    }
  }

  fun setTitleStyle(@StyleRes style: Int) {
    binding.nawTileTitle.setTextAppearance(style)
  }

  fun setTitleTextSizeInSP(size: Int) {
    binding.nawTileTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
  }
}
