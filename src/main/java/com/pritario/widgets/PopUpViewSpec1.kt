/*
 * Builds a card-style pop-up from an inflated layout with a title, description, app icon, badge
 * icon, optional checkbox, and either a horizontal row of two buttons or a vertical column of
 * three. The init block reads styled XML attributes and passes each one through the same public
 * setters a caller would use, so XML and code take one path. Every child lookup goes through
 * findCachedViewById, which keeps found views in a map shared by all setters. Button setters
 * refuse to show a button of one group while the other group's container is visible, throwing
 * IllegalArgumentException instead.
 */
package com.pritario.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView
import com.reliancejio.mobilesecurity.R


import kotlin.jvm.JvmOverloads

class PopUpViewSpec1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Maps a view id to the child found for it and is created lazily on the first lookup; it is
     * public and mutable, so replacing or clearing it only forces fresh findViewById calls.
     */
    var viewCache: HashMap<Int, View?>? =  null

    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(id : Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        var view = viewCache!!.get(id)
        // A missing key and a stored null both read as null here, so an id that findViewById could
        // not resolve is searched again on every call rather than being remembered as absent.
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * The title setters use this to check for a clash with the other group first and then show the
     * requested group's container, so a later title of the other kind fails the check. Example: a
     * title on H_BUTTON1 makes horizontal_buttons visible, and a following title on V_BUTTON2 then
     * throws.
     */
    private fun setVisibilityIfRequestValid(type: ButtonType) {
        when (type) {
            ButtonType.H_BUTTON1, ButtonType.H_BUTTON2 -> {
                checkNoConflictingButtons(type)
                (findCachedViewById(R.id.horizontal_buttons) as LinearLayout).visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3 -> {
                checkNoConflictingButtons(type)
                (findCachedViewById(R.id.vertical_buttons) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the opposite group's container is inspected, not its individual buttons, so a vertical
     * button hidden with GONE still blocks horizontal buttons while vertical_buttons stays
     * visible.
     */
    fun checkNoConflictingButtons(type: ButtonType) {
        when (type) {
            ButtonType.H_BUTTON1, ButtonType.H_BUTTON2 -> {
                if ((findCachedViewById(R.id.vertical_buttons) as LinearLayout).visibility == View.VISIBLE)
                    throw IllegalArgumentException("You can't set both horizontal and vertical Buttons")
            }
            ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3 -> {
                if ((findCachedViewById(R.id.horizontal_buttons) as LinearLayout).visibility == View.VISIBLE) {
                    throw IllegalArgumentException("You can't set both horizontal and vertical Buttons")
                }
            }
        }
    }

    /**
     * Maps ButtonVisibility onto the View constants and applies the result to the one button; the
     * group container's own visibility is left as it is.
     */
    fun setButtonVisibility(type: ButtonType, visibility: ButtonVisibility) {
        val visibilityValue = when (visibility) {
           ButtonVisibility.VISIBLE -> View.VISIBLE
           ButtonVisibility.GONE -> View.GONE
           ButtonVisibility.INVISIBLE -> View.INVISIBLE
        }

        // Only a request to show is checked, so GONE or INVISIBLE never raises the group-clash
        // exception, even while the other group is on screen.
        if (visibilityValue == View.VISIBLE)
            checkNoConflictingButtons(type)

        when (type) {
            ButtonType.H_BUTTON1 -> {
                (findCachedViewById(R.id.horizontal_button_1) as Button).visibility = visibilityValue
            }
            ButtonType.H_BUTTON2 -> {
                (findCachedViewById(R.id.horizontal_button_2) as Button).visibility = visibilityValue
            }
            ButtonType.V_BUTTON1 -> {
                (findCachedViewById(R.id.vertical_button_1) as Button).visibility = visibilityValue
            }
            ButtonType.V_BUTTON2 -> {
                (findCachedViewById(R.id.vertical_button_2) as Button).visibility = visibilityValue
            }
            ButtonType.V_BUTTON3 -> {
                (findCachedViewById(R.id.vertical_button_3) as Button).visibility = visibilityValue
            }
        }
    }

    /**
     * The view must be a direct child of a ConstraintLayout or the cast throws ClassCastException.
     * setMargins zeros start, end and bottom, so margins from the layout XML on those sides are
     * replaced.
     */
    fun setTopMargin(dimen: Int, view: View) {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, dimen, 0, 0)
        // Assigning layoutParams back is what makes the view request a new layout with the changed
        // margin.
        view.layoutParams = params
    }

    /**
     * Only baselineMargin changes, and ConstraintLayout applies it to a baseline constraint; other
     * margins stay as inflated.
     */
    fun setBaselineMargin(dimen: Int, view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.baselineMargin = dimen
        view.layoutParams = params
    }

    init {
        // Inflation has to come first, because every setter below finds its views through
        // findCachedViewById. With a non-null root, View.inflate returns that root, so root is
        // this card.
        val root = View.inflate(context, R.layout.layout_popup_view_spec1, this)
        // The card's own background is set from a color resource.
        root.background = context.getDrawable(R.color.naw_transparent)

        // The numbers below are indices into the styleable attribute array
        val a = context.obtainStyledAttributes(attrs, R.styleable.PopUpViewSpec1,
            defStyle, 0)

        // Text and color attributes are optional: a null text or the default 0 colour skips the
        // setter and leaves the inflated layout's value. A colour of 0 given in XML looks the same
        // as an absent one and is ignored.
        a.getText(12)?.let { setTitle(it) }

        a.getColor(13, 0)
            .takeIf { it != 0 }?.let { setTitleColor(it) }

        a.getDrawable(0)?.let { setAppIcon(it) }

        a.getDrawable(1)?.let { setBadgeIcon(it) }

        a.getText(5)?.let { setDescription(it) }

        a.getColor(6, 0).
                takeIf { it != 0 }?.let { setDescriptionColor(it) }

        // Each title read here calls setButtonTitle, which shows that button and its group's
        // container. If XML gives both a horizontal title (index 7 or 9) and a vertical one (14,
        // 16 or 18), the first vertical call throws during construction.
        a.getText(7)
            ?.let { setButtonTitle(ButtonType.H_BUTTON1, it) }

        a.getText(9)
            ?.let { setButtonTitle(ButtonType.H_BUTTON2, it) }

        a.getText(14)
            ?.let { setButtonTitle(ButtonType.V_BUTTON1, it) }

        a.getText(16)
            ?.let { setButtonTitle(ButtonType.V_BUTTON2, it) }

        a.getText(18)
            ?.let { setButtonTitle(ButtonType.V_BUTTON3, it) }

        a.getText(4)
            ?.let { setCheckBoxText(it)}

        // Visibility attributes are read after every title, so they override the VISIBLE that
        // setButtonTitle set. The int is used as an ordinal into ButtonVisibility.values(), and -1
        // means the attribute was not given, so the button is left alone.
        a.getInt(8, -1)
                .takeIf { it != -1 }?.let {
                    setButtonVisibility(ButtonType.H_BUTTON1, ButtonVisibility.values()[it])
                }

        a.getInt(10, -1)
            .takeIf { it != -1 }?.let {
                setButtonVisibility(ButtonType.H_BUTTON2, ButtonVisibility.values()[it])
            }

        a.getInt(15, -1)
                .takeIf { it != -1 }?.let {
                    setButtonVisibility(ButtonType.V_BUTTON1, ButtonVisibility.values()[it])
                }

        a.getInt(17, -1)
                .takeIf { it != -1 }?.let {
                    setButtonVisibility(ButtonType.V_BUTTON2, ButtonVisibility.values()[it])
                }

         a.getInt(19, -1)
                .takeIf { it != -1 }?.let {
                    setButtonVisibility(ButtonType.V_BUTTON3, ButtonVisibility.values()[it])
                }

        // When the attribute is absent, getLayoutDimension falls back to the dimension resource in
        // whole pixels, so each of these four margins is applied with either a default or an XML
        // value.
        val margin = a.getLayoutDimension(20,
            resources.getDimensionPixelSize(R.dimen.naw_modal_close_button_margin_end))
        setTopMargin(margin, findCachedViewById(R.id.vertical_buttons) as LinearLayout)

        val marginHButtons = a.getLayoutDimension(11,
            resources.getDimensionPixelSize(R.dimen.naw_modal_close_button_margin_end))
        setBaselineMargin(marginHButtons, findCachedViewById(R.id.horizontal_buttons) as LinearLayout)

        val marginCheckBox = a.getLayoutDimension(3,
                resources.getDimensionPixelSize(R.dimen.margin_thin_gap))
         setTopMargin(marginCheckBox, findCachedViewById(R.id.checkBox) as CheckBox)

        val marginDescription = a.getLayoutDimension(2,
            resources.getDimensionPixelSize(R.dimen.naw_modal_close_button_margin_end))
        setBaselineMargin(marginDescription, findCachedViewById(R.id.card_app_description) as TextView)

        // Recycling returns the TypedArray for reuse, so no attribute may be read from it after
        // this.
        a.recycle()
    }

    /**
     * The icon is made visible as well as set, and nothing in this class hides it again.
     */
    fun setAppIcon(icon: Drawable) {
        (findCachedViewById(R.id.card_icon) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.card_icon) as ImageView).setImageDrawable(icon)
    }

    fun setBadgeIcon(badge: Drawable) {
        (findCachedViewById(R.id.card_badge_icon) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.card_badge_icon) as ImageView).setImageDrawable(badge)
    }

    /**
     * Attaching a listener ignores visibility and the group rule, so a listener can be set on a
     * hidden button or on a button in the inactive group.
     */
    fun setButtonOnClickListener(type: ButtonType, listener: View.OnClickListener) {
        when (type) {
            ButtonType.H_BUTTON1 -> (findCachedViewById(R.id.horizontal_button_1) as Button).setOnClickListener(listener)
            ButtonType.H_BUTTON2 -> (findCachedViewById(R.id.horizontal_button_2) as Button).setOnClickListener(listener)
            ButtonType.V_BUTTON1 -> (findCachedViewById(R.id.vertical_button_1) as Button).setOnClickListener(listener)
            ButtonType.V_BUTTON2 -> (findCachedViewById(R.id.vertical_button_2) as Button).setOnClickListener(listener)
            ButtonType.V_BUTTON3 -> (findCachedViewById(R.id.vertical_button_3) as Button).setOnClickListener(listener)
        }
    }

    fun setButtonTitle(type: ButtonType, title: CharSequence) {
        // The group check runs and the container is shown before the button is touched, so on a
        // clash the exception leaves the button's text and visibility unchanged.
        setVisibilityIfRequestValid(type)
        when (type) {
            ButtonType.H_BUTTON1 ->
                (findCachedViewById(R.id.horizontal_button_1) as Button).apply {
                    text = title
                    visibility = View.VISIBLE
                }
            ButtonType.H_BUTTON2 ->
                (findCachedViewById(R.id.horizontal_button_2) as Button).apply {
                    text = title
                    visibility = View.VISIBLE
                }
            ButtonType.V_BUTTON1 ->
                (findCachedViewById(R.id.vertical_button_1) as Button).apply {
                    text = title
                    visibility = View.VISIBLE
                }
            ButtonType.V_BUTTON2 ->
                (findCachedViewById(R.id.vertical_button_2) as Button).apply {
                    text = title
                    visibility = View.VISIBLE
                }
            ButtonType.V_BUTTON3 ->
                (findCachedViewById(R.id.vertical_button_3) as Button).apply {
                    text = title
                    visibility = View.VISIBLE
                }
        }
    }

    /**
     * Registering a listener does not show the checkbox; only setCheckBoxText does.
     */
    fun setCheckBoxOnChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        (findCachedViewById(R.id.checkBox) as CheckBox).setOnCheckedChangeListener(listener)
    }

    fun setCheckBoxText(text: CharSequence) {
        (findCachedViewById(R.id.checkBox) as CheckBox).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun setDescription(text: CharSequence) {
        (findCachedViewById(R.id.card_app_description) as TextView).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun setDescriptionColor(color: Int) {
        (findCachedViewById(R.id.card_app_description) as TextView).setTextColor(color)
    }

    /**
     * Null is accepted: the title text is cleared but the view is still made visible.
     */
    fun setTitle(text: CharSequence?) {
        (findCachedViewById(R.id.card_app_title) as TextView).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun setTitleColor(color: Int) {
        (findCachedViewById(R.id.card_app_title) as TextView).setTextColor(color)
    }

    /**
     * The drawable is resolved through AppCompatResources, which also loads vector drawables on
     * older API levels.
     */
    fun setAppIcon(@DrawableRes iconResId : Int) {
        (findCachedViewById(R.id.card_icon) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.card_icon) as ImageView).
            setImageDrawable(AppCompatResources.getDrawable(context,iconResId))
    }

    fun setBadgeIcon(@DrawableRes badgeResId : Int) {
        (findCachedViewById(R.id.card_badge_icon) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(R.id.card_badge_icon) as ImageView).
        setImageDrawable(AppCompatResources.getDrawable(context,badgeResId))
    }

    /**
     * resources.getText keeps any styled spans in the string resource.
     */
    fun setDescription(@StringRes resId: Int) {
        (findCachedViewById(R.id.card_app_description) as TextView).apply {
            this.text = resources.getText(resId)
            visibility = View.VISIBLE
        }
    }

    fun setTitle(@StringRes resId: Int) {
        (findCachedViewById(R.id.card_app_title) as TextView).apply {
            this.text = resources.getText(resId)
            visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the CharSequence overload, this one sets only the text and does not make the button
     * VISIBLE, although the group container is still checked and shown.
     */
    fun setButtonTitle(type: ButtonType, @StringRes resId: Int) {
        setVisibilityIfRequestValid(type)
        when (type) {
            ButtonType.H_BUTTON1 ->
                (findCachedViewById(R.id.horizontal_button_1) as Button).text = resources.getText(resId)
            ButtonType.H_BUTTON2 ->
                (findCachedViewById(R.id.horizontal_button_2) as Button).text = resources.getText(resId)
            ButtonType.V_BUTTON1 ->
                (findCachedViewById(R.id.vertical_button_1) as Button).text = resources.getText(resId)
            ButtonType.V_BUTTON2 ->
                (findCachedViewById(R.id.vertical_button_2) as Button).text = resources.getText(resId)
            ButtonType.V_BUTTON3 ->
                (findCachedViewById(R.id.vertical_button_3) as Button).text = resources.getText(resId)
        }
    }
}
