package com.pritario.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.reliancejio.mobilesecurity.R


/**
 * The popup card loads its content from a layout resource. Every setter works on child views found
 * by id through findCachedView, and the horizontal and vertical button groups can never both be
 * visible.
 */
class PopUpViewSpec2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private var viewCache: HashMap<Int, View?>? = null

    init {
        val mRootView = View.inflate(context, R.layout.layout_popup_view_spec2, this)
        // The inflate call returns this view, since it is the root passed in, so this sets the
        // card's own background.
        mRootView.background = context.getDrawable(R.color.naw_transparent)

        val myTypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PopUpViewSpec2,
            defStyle,
            0
        )

        val appIcon = myTypedArray.getDrawable(3)

        if (appIcon != null) {
            setAppIcon(appIcon)
        }

        val headerBackgroundColor =
            myTypedArray.getColor(13, 0)

        // A color of 0, which is fully transparent, cannot be set through XML because 0 is also
        // the "not set" marker.
        if (headerBackgroundColor != 0) {
            setHeaderBackgroudColor(headerBackgroundColor)
        }

        val headerTopTitle =
            myTypedArray.getText(4)

        if (headerTopTitle != null) {
            setHeaderTopTitle(headerTopTitle)
        }

        val title = myTypedArray.getText(17)

        if (title != null) {
            setTitle(title)
        }

        // setSubtitle also forces the big type. Reading subtitleType afterwards lets the XML type
        // override it.
        val subtitle = myTypedArray.getText(15)

        if (subtitle != null) {
            setSubtitle(subtitle)
        }

        val subtitleType = myTypedArray
            .getInt(16, -1)

        // -1 means the attribute is absent. Any other value goes straight to the array index
        // below.
        if (subtitleType != -1) {
            // Attribute values are treated as 1-based: 1 picks the first SubTitleType constant, 2
            // the second. A value of 0 gives index -1 and a value above the constant count gives
            // an index past the end, and both throw ArrayIndexOutOfBoundsException during
            // inflation.
            setSubTitleType(SubTitleType.values()[subtitleType - 1])
        }

        val description = myTypedArray.getText(8)

        if (description != null) {
            setDescription(description)
        }

        val titleIcon = myTypedArray.getDrawable(18)

        if (titleIcon != null) {
            setTitleIcon(titleIcon)
        }

        val checkboxText = myTypedArray.getText(6)

        if (checkboxText != null) {
            setCheckBoxText(checkboxText)
        }

        // getLayoutDimension falls back to the dimen resource when the attribute is missing. The
        // margin is always written, which replaces any top margin the layout XML sets on the
        // checkbox.
        val checkboxMarginTop = myTypedArray.getLayoutDimension(
            5,
            resources.getDimensionPixelSize(R.dimen.popupviewspec2_checkbox_margin_top)
        )

        val checkBox = findCachedView(R.id.popup_spec_2_checkBox) as CheckBox
        val layoutParams = checkBox.layoutParams as ConstraintLayout.LayoutParams
        // Start, end and bottom margins are reset to 0 here, not kept from the layout.
        layoutParams.setMargins(0, checkboxMarginTop, 0, 0)
        checkBox.layoutParams = layoutParams

        val checkboxVisibility = myTypedArray
            .getInt(7, -1)

        // The integer is passed to View.setVisibility as-is, so the XML value has to be one of
        // VISIBLE, INVISIBLE or GONE.
        if (checkboxVisibility != -1) {
            setCheckBoxVisibility(checkboxVisibility)
        }

        val horizontalBtn1Title =
            myTypedArray.getText(9)

        if (horizontalBtn1Title != null) {
            setButtonTitle(ButtonType.H_BUTTON1, horizontalBtn1Title)
        }

        val horizontalBtn2Title =
            myTypedArray.getText(11)

        if (horizontalBtn2Title != null) {
            setButtonTitle(ButtonType.H_BUTTON2, horizontalBtn2Title)
        }

        val verticalBtn1Title =
            myTypedArray.getText(19)

        if (verticalBtn1Title != null) {
            setButtonTitle(ButtonType.V_BUTTON1, verticalBtn1Title)
        }

        val verticalBtn2Title =
            myTypedArray.getText(21)

        if (verticalBtn2Title != null) {
            setButtonTitle(ButtonType.V_BUTTON2, verticalBtn2Title)
        }

        val verticalBtn3Title =
            myTypedArray.getText(23)

        if (verticalBtn3Title != null) {
            setButtonTitle(ButtonType.V_BUTTON3, verticalBtn3Title)
        }

        val horizontalBtn1Visibility = myTypedArray
            .getInt(10, -1)

        if (horizontalBtn1Visibility != -1) {
            setButtonVisibility(ButtonType.H_BUTTON1, horizontalBtn1Visibility)
        }

        val horizontalBtn2Visibility = myTypedArray
            .getInt(12, -1)

        if (horizontalBtn2Visibility != -1) {
            setButtonVisibility(ButtonType.H_BUTTON2, horizontalBtn2Visibility)
        }

        val verticalBtn1Visibility = myTypedArray
            .getInt(20, -1)

        if (verticalBtn1Visibility != -1) {
            setButtonVisibility(ButtonType.V_BUTTON1, verticalBtn1Visibility)
        }

        val verticalBtn2Visibility = myTypedArray
            .getInt(22, -1)

        if (verticalBtn2Visibility != -1) {
            setButtonVisibility(ButtonType.V_BUTTON2, verticalBtn2Visibility)
        }

        val verticalBtn3Visibility = myTypedArray
            .getInt(24, -1)

        if (verticalBtn3Visibility != -1) {
            setButtonVisibility(ButtonType.V_BUTTON3, verticalBtn3Visibility)
        }

        val descriptionIcon =
            myTypedArray.getDrawable(0)

        if (descriptionIcon != null) {
            setDescriptionIcon(descriptionIcon)
        }

        val descriptionTitle =
            myTypedArray.getText(2)

        if (descriptionTitle != null) {
            setDescriptionTitle(descriptionTitle)
        }

        val descriptionSubtitle =
            myTypedArray.getText(1)

        if (descriptionSubtitle != null) {
            setDescriptionSubtitle(descriptionSubtitle)
        }

        val paginationText = myTypedArray
            .getText(14)

        if (paginationText != null) {
            setPaginationText(paginationText)
        }

        // The app header row is only shown once setAppIcon or setHeaderTopTitle has run earlier in
        // init. This check therefore has to come after those attributes are read, or the GONE
        // offset would always be applied.
        val appTitleHeader = findCachedView(R.id.app_title_header) as LinearLayout
        if (appTitleHeader.visibility == View.GONE) {
            val dialogTitleContainer = findViewById<LinearLayout>(R.id.dialog_title_container)
            val params = dialogTitleContainer.layoutParams as LinearLayout.LayoutParams
            // Dividing the pixel dimension by density gives dp, and applyDimension with
            // COMPLEX_UNIT_DIP turns it back into pixels. The result is the dimension's pixel
            // size, rounded down by toInt. For example, 12dp at density 2.0 is 24px, which becomes
            // 12 and then 24 again.
            val locationYOffset =
                (resources.getDimension(R.dimen.app_header_gone_margin) / resources.displayMetrics.density)
            val locationYOffsetPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, locationYOffset,
                resources.displayMetrics
            ).toInt()
            // The same offset is used for the top and bottom margins, while the start and end
            // margins are left as they were.
            params.setMargins(
                params.marginStart,
                locationYOffsetPixels,
                params.marginEnd,
                locationYOffsetPixels
            )

            findViewById<LinearLayout>(R.id.dialog_title_container).layoutParams = params
        }

        // Recycling happens only at the end of init, because the TypedArray is read right up to
        // the pagination text. Anything that throws before this point, such as an invalid subtitle
        // type or button exclusivity, skips the recycle.
        myTypedArray.recycle()
    }

    private fun setVisibilityIfRequestValid(button: ButtonType) {
        when (button) {
            ButtonType.H_BUTTON1, ButtonType.H_BUTTON2 -> {
                checkButtonsExclusive(button)
                val linearLayout = findCachedView(R.id.horizontal_buttons) as LinearLayout
                linearLayout.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3 -> {
                checkButtonsExclusive(button)
                val linearLayout = findCachedView(R.id.vertical_buttons) as LinearLayout
                linearLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Throws if the button group other than the one of [button] is already visible
     */
    fun checkButtonsExclusive(button: ButtonType) {
        // Only the container of the opposite group is checked, so any number of buttons inside one
        // group can be shown. Calling setButtonTitle for H_BUTTON1 and then for V_BUTTON1 throws
        // on the second call.
        when (button) {
            ButtonType.H_BUTTON1, ButtonType.H_BUTTON2 -> {
                val linearLayout = findCachedView(R.id.vertical_buttons) as LinearLayout
                if (linearLayout.visibility == View.VISIBLE) {
                    throw IllegalArgumentException("You can't set both horizontal and vertical Buttons")
                }
            }
            ButtonType.V_BUTTON1, ButtonType.V_BUTTON2, ButtonType.V_BUTTON3 -> {
                val linearLayout = findCachedView(R.id.horizontal_buttons) as LinearLayout
                if (linearLayout.visibility == View.VISIBLE) {
                    throw IllegalArgumentException("You can't set both horizontal and vertical Buttons")
                }
            }
        }
    }

    /**
     * Set the view's header background color
     */
    fun setHeaderBackgroudColor(res: Int) {
        val headerLinearLayout = findCachedView(R.id.dialog_header) as LinearLayout
        headerLinearLayout.setBackgroundColor(res)
    }

    /**
     * Set the application's icon drawable
     * @param drawable Application's drawable will be shown in the view
     */
    fun setAppIcon(drawable: Drawable) {
        val headerTop = findCachedView(R.id.app_title_header) as LinearLayout
        headerTop.visibility = View.VISIBLE
        val appIcon = findCachedView(R.id.app_icon) as AppCompatImageView
        appIcon.setImageDrawable(drawable)
    }

    /**
     * Set the view's Top title
     * @param title The app title that will be shown in top of the view
     */
    fun setHeaderTopTitle(title: CharSequence) {
        val headerTop = findCachedView(R.id.app_title_header) as LinearLayout
        headerTop.visibility = View.VISIBLE
        val topTitle = findCachedView(R.id.app_title) as TextView
        topTitle.text = title
    }

    /**
     * Set the view's Top title
     * @param title The app title Id that will be showen in top of the view
     */
    fun setHeaderTopTitle(title: Int) {
        val headerTop = findCachedView(R.id.app_title_header) as LinearLayout
        headerTop.visibility = View.VISIBLE
        val topTitle = findCachedView(R.id.app_title) as TextView
        topTitle.text = resources.getText(title)
    }

    /**
     * Set title for the view
     * @param title Text of the title
     */
    fun setTitle(title: CharSequence?) {
        val popupTitle = findCachedView(R.id.dialog_title) as TextView
        popupTitle.text = title
    }

    /**
     * Set title Id for the view
     * @param title Id of the title text
     */
    fun setTitle(title: Int) {
        val popupTitle = findCachedView(R.id.dialog_title) as TextView
        popupTitle.text = resources.getText(title)
    }

    /**
     * Set subtitle for the view, using the big subtitle type
     * @param subTitle Text of the subtitle
     */
    fun setSubtitle(subTitle: CharSequence?) {
        // Setting the text-based subtitle always switches it to the big style, so a small type has
        // to be applied after this call. The two-argument overload does that.
        val popupSubTitle = findCachedView(R.id.dialog_subtitle) as TextView
        popupSubTitle.text = subTitle
        popupSubTitle.visibility = View.VISIBLE
        setSubTitleType(SubTitleType.SubTitleTypeBig)
    }

    /**
     * Set subtitle Id for the view
     * @param subTitle Id of the subtitle text
     */
    fun setSubtitle(subTitle: Int) {
        // Unlike the CharSequence overload, this one keeps whatever subtitle type was set before.
        val popupSubTitle = findCachedView(R.id.dialog_subtitle) as TextView
        popupSubTitle.visibility = View.VISIBLE
        popupSubTitle.text = resources.getText(subTitle)
    }

    /**
     * Set Subtitle for the view with a specify type BIG or SMALL
     * @param subTitle Text of the subtitle
     * @param type Type of the text will be BIG or SMALL
     */
    fun setSubtitle(subTitle: CharSequence?, type: SubTitleType) {
        setSubtitle(subTitle)
        setSubTitleType(type)
    }

    /**
     * Set Subtitle Id for the view with specify type BIG or SMALL
     * @param subTitle Id of the subtitle text
     * @param type Type of the text will be BIG or SMALL
     */
    fun setSubtitle(subTitle: Int, type: SubTitleType) {
        setSubtitle(subTitle)
        setSubTitleType(type)
    }

    /**
     * Set Type of subtitle BIG or SMALL
     * @param type BIG or SMALL
     */
    fun setSubTitleType(type: SubTitleType) {
        when (type) {
            SubTitleType.SubTitleTypeBig -> {
                val popupTitle = findCachedView(R.id.dialog_subtitle) as TextView
                // Big means 16sp text with 8sp of extra line spacing, and small means 12sp with
                // 12sp. Both are scaled by the current display metrics.
                popupTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                popupTitle.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        8f,
                        resources.displayMetrics
                    ), 1f
                )
            }
            SubTitleType.SubTitleTypeSmall -> {
                val popupTitle2 = findCachedView(R.id.dialog_subtitle) as TextView
                popupTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                popupTitle2.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        12f,
                        resources.displayMetrics
                    ), 1f
                )
            }
        }
    }

    /**
     * Set description text for the view
     * @param description Text of the description
     */
    fun setDescription(description: CharSequence) {
        val dialogDescription = findCachedView(R.id.Dialog_description) as TextView
        dialogDescription.text = description
    }

    /**
     * Set description text for the view
     * @param res Id of the description text
     */
    fun setDescription(res: Int) {
        val dialogDescription = findCachedView(R.id.Dialog_description) as TextView
        dialogDescription.text = resources.getText(res)
    }

    /**
     * Set Icon to be shown with the title and make it visible
     * @param drawable Drawable to be shown in the view
     */
    fun setTitleIcon(drawable: Drawable) {
        val imageView = findCachedView(R.id.title_icon) as ImageView
        imageView.setImageDrawable(drawable)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Set Text for the check box
     * @param text Will be attached to the checkbox and made visible
     */
    fun setCheckBoxText(text: CharSequence) {
        val mCheckBox = findCachedView(R.id.popup_spec_2_checkBox) as CheckBox
        mCheckBox.text = text
        mCheckBox.visibility = View.VISIBLE
    }

    /**
     * Set the visibility of check box
     * @param visibility Visibility constant for the check box
     */
    fun setCheckBoxVisibility(visibility: Int) {
        val checkBox = findCachedView(R.id.popup_spec_2_checkBox) as CheckBox
        checkBox.visibility = visibility
    }

    /**
     * Set On Change listener for the checkbox
     * @param onCheckedChangeListener Listener that handle when the checkbox typed
     */
    fun setCheckBoxOnChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        val checkBox = findCachedView(R.id.popup_spec_2_checkBox) as CheckBox
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Set text to the button
     * @param button Type of the button (H_BUTTON1, H_BUTTON2, V_BUTTON1, V_BUTTON2 or V_BUTTON3)
     * @param title Text that will be attached to the button
     */
    fun setButtonTitle(button: ButtonType, title: CharSequence) {
        // This must run before the text is set: when the other button group is already visible it
        // throws IllegalArgumentException and the button is left untouched. It also makes this
        // button's group container visible.
        setVisibilityIfRequestValid(button)
        when (button) {
            ButtonType.H_BUTTON1 -> {
                val button1 = findCachedView(R.id.horizontal_button_1) as Button
                button1.text = title
                findCachedView(R.id.horizontal_button_1)!!.visibility = View.VISIBLE
            }
            ButtonType.H_BUTTON2 -> {
                val button1 = findCachedView(R.id.horizontal_button_2) as Button
                button1.text = title
                findCachedView(R.id.horizontal_button_2)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON1 -> {
                val button2 = findCachedView(R.id.vertical_button_1) as Button
                button2.text = title
                findCachedView(R.id.vertical_button_1)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON2 -> {
                val button2 = findCachedView(R.id.vertical_button_2) as Button
                button2.text = title
                findCachedView(R.id.vertical_button_2)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON3 -> {
                val button3 = findCachedView(R.id.vertical_button_3) as Button
                button3.text = title
                findCachedView(R.id.vertical_button_3)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set text Id to the button
     * @param button Type of the button (H_BUTTON1, H_BUTTON2, V_BUTTON1, V_BUTTON2 or V_BUTTON3)
     * @param res Text Id that will be attached to the button
     */
    fun setButtonTitle(button: ButtonType, res: Int) {
        setVisibilityIfRequestValid(button)
        when (button) {
            ButtonType.H_BUTTON1 -> {
                val button1 = findCachedView(R.id.horizontal_button_1) as Button
                button1.text = resources.getText(res)
                findCachedView(R.id.horizontal_button_1)!!.visibility = View.VISIBLE
            }
            ButtonType.H_BUTTON2 -> {
                val button1 = findCachedView(R.id.horizontal_button_2) as Button
                button1.text = resources.getText(res)
                findCachedView(R.id.horizontal_button_2)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON1 -> {
                val button2 = findCachedView(R.id.vertical_button_1) as Button
                button2.text = resources.getText(res)
                findCachedView(R.id.vertical_button_1)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON2 -> {
                val button2 = findCachedView(R.id.vertical_button_2) as Button
                button2.text = resources.getText(res)
                findCachedView(R.id.vertical_button_2)!!.visibility = View.VISIBLE
            }
            ButtonType.V_BUTTON3 -> {
                val button3 = findCachedView(R.id.vertical_button_3) as Button
                button3.text = resources.getText(res)
                findCachedView(R.id.vertical_button_3)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set the visibility of the button
     * @param button Type of the button (H_BUTTON1, H_BUTTON2, V_BUTTON1, V_BUTTON2 or V_BUTTON3)
     * @param visibility Visibility constant for the button
     */
    fun setButtonVisibility(button: ButtonType, visibility: Int) {
        // Only a request to show runs the exclusivity check. GONE or INVISIBLE is always accepted,
        // even while the other group is showing.
        if (visibility == View.VISIBLE) {
            checkButtonsExclusive(button)
        }
        // Hiding a button never touches its group container, so hiding every button in a group
        // leaves that group marked VISIBLE, and checkButtonsExclusive keeps rejecting the other
        // group.
        when (button) {
            ButtonType.H_BUTTON1 -> {
                val button1 = findCachedView(R.id.horizontal_button_1) as Button
                button1.visibility = visibility
            }
            ButtonType.H_BUTTON2 -> {
                val button1 = findCachedView(R.id.horizontal_button_2) as Button
                button1.visibility = visibility
            }
            ButtonType.V_BUTTON1 -> {
                val button2 = findCachedView(R.id.vertical_button_1) as Button
                button2.visibility = visibility
            }
            ButtonType.V_BUTTON2 -> {
                val button2 = findCachedView(R.id.vertical_button_2) as Button
                button2.visibility = visibility
            }
            ButtonType.V_BUTTON3 -> {
                val button3 = findCachedView(R.id.vertical_button_3) as Button
                button3.visibility = visibility
            }
        }
    }

    /**
     * Set drawable to be shown next to description text on the view
     * @param icon drawable to be shown
     */
    fun setDescriptionIcon(icon: Drawable?) {
        // A null icon hides the whole details placeholder with INVISIBLE, so it still takes up
        // layout space. A non-null icon shows it even if card_app_image is not in the layout.
        if (icon != null) {
            val appImage = findCachedView(R.id.card_app_image) as ImageView?
            if (appImage != null) {
                appImage.setImageDrawable(icon)
            }
            val appDetailsLayout = findCachedView(R.id.appDetails_placeholder) as RelativeLayout
            appDetailsLayout.visibility = View.VISIBLE
        } else {
            val appDetailsLayout = findCachedView(R.id.appDetails_placeholder) as RelativeLayout
            appDetailsLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Set title for the description Text
     * @param title Text that sat as title for the description
     */
    fun setDescriptionTitle(title: CharSequence) {
        val cardAppTitle = findCachedView(R.id.card_app_title) as TextView?
        if (cardAppTitle != null) {
            cardAppTitle.text = title
        }
    }

    /**
     * Set title Id for the description Text
     * @param title Id that sat as title for the description
     */
    fun setDescriptionTitle(title: Int) {
        val cardAppTitle = findCachedView(R.id.card_app_title) as TextView?
        if (cardAppTitle != null) {
            cardAppTitle.text = resources.getText(title)
        }
    }

    /**
     * Set subtitle for the description Text
     * @param subtitle Text that sat as subtitle for the description
     */
    fun setDescriptionSubtitle(subtitle: CharSequence) {
        // The non-null cast throws if card_app_subtitle is missing, so the null check that follows
        // never sees a null.
        val cardAppSubTitle = findCachedView(R.id.card_app_subtitle) as TextView
        cardAppSubTitle.visibility = View.VISIBLE
        val cardAppSubTitle2 = findCachedView(R.id.card_app_subtitle) as TextView?
        if (cardAppSubTitle2 != null) {
            cardAppSubTitle2.text = subtitle
        }
    }

    /**
     * Set subtitle Id for the description Text
     * @param subtitle Id that sat as subtitle for the description
     */
    fun setDescriptionSubtitle(subtitle: Int) {
        val cardAppSubTitle = findCachedView(R.id.card_app_subtitle) as TextView
        cardAppSubTitle.visibility = View.VISIBLE
        val cardAppSubTitle2 = findCachedView(R.id.card_app_subtitle) as TextView?
        if (cardAppSubTitle2 != null) {
            cardAppSubTitle2.text = resources.getText(subtitle)
        }
    }

    /**
     * Set On Click listener for subtitle in description section
     * @param onClickListener listener that handle when the text clicked
     */
    fun setDescriptionOnClickListener(onClickListener: OnClickListener) {
        val cardAppSubTitle = findCachedView(R.id.card_app_subtitle) as TextView?
        if (cardAppSubTitle != null) {
            cardAppSubTitle.setOnClickListener(onClickListener)
        }
    }

    /**
     * Set text for the Pagination
     * @param pagingText Text will be shown for Pagination
     */
    fun setPaginationText(pagingText: CharSequence?) {
        // A null pagingText still makes the view visible, but with empty text.
        val textView = findCachedView(R.id.pagination_textView) as TextView
        textView.visibility = View.VISIBLE

        val paginationText = findCachedView(R.id.pagination_textView) as TextView
        paginationText.text = pagingText
    }

    /**
     * Set On Click listener for the button
     * @param button Type of the button (H_BUTTON1, H_BUTTON2, V_BUTTON1, V_BUTTON2 or V_BUTTON3)
     * @param btnListener Listener to handle the event when button clicked
     */
    fun setButtonOnClickListener(button: ButtonType, btnListener: OnClickListener) {
        // Only the listener is attached. The button's visibility and group state are left
        // unchanged.
        when (button) {
            ButtonType.H_BUTTON1 -> {
                val mHorizontalBtn1 = findCachedView(R.id.horizontal_button_1) as Button
                mHorizontalBtn1.setOnClickListener(btnListener)
            }
            ButtonType.H_BUTTON2 -> {
                val mHorizontalBtn2 = findCachedView(R.id.horizontal_button_2) as Button
                mHorizontalBtn2.setOnClickListener(btnListener)
            }
            ButtonType.V_BUTTON1 -> {
                val mVerticalBtn1 = findCachedView(R.id.vertical_button_1) as Button
                mVerticalBtn1.setOnClickListener(btnListener)
            }
            ButtonType.V_BUTTON2 -> {
                val mVerticalBtn2 = findCachedView(R.id.vertical_button_2) as Button
                mVerticalBtn2.setOnClickListener(btnListener)
            }
            ButtonType.V_BUTTON3 -> {
                val mVerticalBtn3 = findCachedView(R.id.vertical_button_3) as Button
                mVerticalBtn3.setOnClickListener(btnListener)
            }
        }
    }

    // Looks up a child view by id, caching the result (also when not found)
    private fun findCachedView(res: Int): View? {
        var view: View? = null
        // The cache is created on first use because findCachedView is already called from init,
        // before any later property setup could run.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry means either "never looked up" or "looked up and not found", so an id
        // missing from the layout is searched again on every call and its null is stored again.
        view = viewCache!![res]
        if (view == null) {
            view = findViewById(res)
            viewCache!![res] = view
        }
        return view
    }
}
