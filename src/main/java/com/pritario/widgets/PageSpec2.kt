package com.pritario.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.reliancejio.mobilesecurity.R

/**
 * Custom layout that renders UI specification2
 *
 */

class PageSpec2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating first is required: every setter below looks its child up with findViewById, which
     * would return null before the layout is attached to this view.
     */
    init {
        View.inflate(context, R.layout.layout_page_spec2, this)

        val styledAttributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PopUpViewSpec2Styleable, defStyle, 0
        )

        styledAttributes.getDrawable(R.styleable.PopUpViewSpec2Styleable_aw_icon)
            ?.let { drawable ->
                setIcon(drawable)
            }

        styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_title_text)?.let {
            setTitle(it)
        }

        styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_sub_title_text)?.let {
            setSubTitle(it)
        }

        styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_sub_title_2_text)?.let {
            setSubTitle2Text(it)
        }

        styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_primary_button_text)?.let {
            setPrimaryButtonText(it)
        }

        // Called without a null check because setSecondaryButtonText already returns early on null
        // or empty text, so an absent attribute leaves the button in its inflated state.
        setSecondaryButtonText(
            styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_secondary_button_text)
        )

        styledAttributes.getText(R.styleable.PopUpViewSpec2Styleable_aw_action_bar_title_text)?.let {
            setActionBarTitleText(it)
        }

        // Defaults to true, so the action bar title and close button are visible unless the
        // attribute explicitly turns them off.
        setActionBarVisibility(
            styledAttributes.getBoolean(
                R.styleable.PopUpViewSpec2Styleable_aw_action_bar_show_title,
                true
            )
        )

        // The attribute is read as a dimen resource id, not a pixel value; the setter resolves it
        // to pixels. When absent, the class's own default dimen is used.
        setTitleMarginTop(
            styledAttributes.getResourceId(
                R.styleable.PopUpViewSpec2Styleable_aw_title_margin_top,
                R.dimen.naw_page_spec2_title_margin_top
            )
        )

        setSubTitleMarginTop(
            styledAttributes.getResourceId(
                R.styleable.PopUpViewSpec2Styleable_aw_sub_title_margin_top,
                R.dimen.naw_page_spec2_sub_title_margin_top
            )
        )

        setSubTitle2MarginTop(
            styledAttributes.getResourceId(
                R.styleable.PopUpViewSpec2Styleable_aw_sub_title_2_margin_top,
                R.dimen.naw_page_spec2_sub_title_2_margin_top
            )
        )

        setPrimaryButtonMarginTop(
            styledAttributes.getResourceId(
                R.styleable.PopUpViewSpec2Styleable_aw_button_margin_top,
                R.dimen.naw_page_spec2_button_margin_top
            )
        )

        setSecondaryButtonMarginTop(
            styledAttributes.getResourceId(
                R.styleable.PopUpViewSpec2Styleable_aw_secondary_button_margin_top,
                R.dimen.naw_page_spec2_secondary_button_margin_top
            )
        )

        // The TypedArray is recycled only after the last read; any attribute read added below this
        // line would fail.
        styledAttributes.recycle()

    }

    /**
     * Sets title text
     *
     * @param text CharSequence of title to be used
     */
    fun setTitle(text: CharSequence) {
        findViewById<TextView>(R.id.title_tv).text = text
    }

    /**
     * Sets title text
     *
     * @param resId resource id of string to be set as title
     */
    fun setTitle(resId: Int) {
        findViewById<TextView>(R.id.title_tv).text = resources.getString(resId)
    }

    /**
     * Sets top margin for the title
     *
     * @param resIdTop resource dimen id to be used as a margin
     */
    fun setTitleMarginTop(resIdTop: Int) {

        // The cast assumes the child's params are ConstraintLayout.LayoutParams, which holds
        // because the children are inflated directly into this ConstraintLayout.
        val tvLp = findViewById<TextView>(R.id.title_tv).layoutParams as LayoutParams
        // Only the top margin is kept; left, right and bottom are reset to 0, so any side margins
        // set in the layout XML are lost.
        tvLp.setMargins(
            0,
            resources.getDimensionPixelSize(resIdTop),
            0,
            0
        )

        // Reassigning the params triggers a new layout pass; changing the margins in place alone
        // would not request one.
        findViewById<TextView>(R.id.title_tv).layoutParams = tvLp
    }

    /**
     * Sets sub title text
     *
     * @param text CharSequence of sub title to be used
     */
    fun setSubTitle(text: CharSequence) {
        findViewById<TextView>(R.id.sub_title_tv).text = text
    }

    /**
     * Sets sub title text
     *
     * @param resId resource id of string to be set as sub title
     */
    fun setSubTitle(resId: Int) {
        findViewById<TextView>(R.id.sub_title_tv).text = resources.getString(resId)
    }

    /**
     * Sets top margin for the sub title
     *
     * @param resIdTop resource dimen id to be used as a margin
     */
    fun setSubTitleMarginTop(resIdTop: Int) {

        val tvLp = findViewById<TextView>(R.id.sub_title_tv).layoutParams as LayoutParams
        tvLp.setMargins(
            0,
            resources.getDimensionPixelSize(resIdTop),
            0,
            0
        )
        findViewById<TextView>(R.id.sub_title_tv).layoutParams = tvLp
    }

    /**
     * Sets sub title 2 text
     *
     * @param text CharSequence of sub title 2 to be used
     */
    fun setSubTitle2Text(text: CharSequence) {
        // Setting text also makes the view visible, so sub title 2 can be hidden until text is
        // supplied; there is no method here that hides it again.
        findViewById<TextView>(R.id.sub_title_2_tv).run {
            visibility = VISIBLE
            this.text = text
        }
    }

    /**
     * Sets sub title 2 text
     *
     * @param resId resource id of string to be set as sub title 2
     */
    fun setSubTitle2Text(resId: Int) {
        findViewById<TextView>(R.id.sub_title_2_tv).run {
            visibility = VISIBLE
            text = this@PageSpec2.resources.getString(resId)
        }
    }

    /**
     * Sets top margin for the subtitle2
     *
     * @param resIdTop resource dimen id to be used as a margin
     */
    fun setSubTitle2MarginTop(resIdTop: Int) {

        val tvLp = findViewById<TextView>(R.id.sub_title_2_tv).layoutParams as LayoutParams
        tvLp.setMargins(
            0,
            resources.getDimensionPixelSize(resIdTop),
            0,
            0
        )
        findViewById<TextView>(R.id.sub_title_2_tv).layoutParams = tvLp
    }

    /**
     * Sets button text
     *
     * @param text CharSequence of button text to be used
     */
    fun setPrimaryButtonText(text: CharSequence) {
        findViewById<Button>(R.id.primary_btn).text = text
    }

    /**
     * Sets button text
     *
     * @param resId resource id of string to be set as button text
     */
    fun setPrimaryButtonText(resId: Int) {
        findViewById<Button>(R.id.primary_btn).text = resources.getString(resId)
    }

    /**
     * Sets primary button top margin
     *
     * @param resIdTop resource dimen id to be used as a margin
     */
    fun setPrimaryButtonMarginTop(resIdTop: Int) {

        val btnLp = findViewById<Button>(R.id.primary_btn).layoutParams as LayoutParams
        btnLp.setMargins(
            0,
            resources.getDimensionPixelSize(resIdTop),
            0,
            0
        )
        findViewById<Button>(R.id.primary_btn).layoutParams = btnLp
    }

    /**
     * Sets secondary button text and shows the button
     *
     * @param text CharSequence of secondary button text to be used, if
     * null or empty the button is left unchanged
     */
    fun setSecondaryButtonText(text: CharSequence?) {

        // Null or empty text returns before any change, so the button keeps its current text and
        // visibility; this method can show the button but never hides it.
        if (text.isNullOrEmpty()) {
            return
        }

        // Showing the button happens only here, together with setting its text.
        findViewById<Button>(R.id.secondary_btn).run {
            this.text = text
            visibility = VISIBLE
        }
    }

    /**
     * Sets secondary button top margin
     *
     * @param resIdTop resource dimen id to be used as a margin
     */
    fun setSecondaryButtonMarginTop(resIdTop: Int) {

        val secBtnLp = findViewById<Button>(R.id.secondary_btn).layoutParams as LayoutParams
        secBtnLp.setMargins(
            0,
            resources.getDimensionPixelSize(resIdTop),
            0,
            0
        )
        findViewById<Button>(R.id.secondary_btn).layoutParams = secBtnLp
    }

    /**
     * Sets modal action bar text
     *
     * @param text CharSequence of action bar text to be used
     */
    fun setActionBarTitleText(text: CharSequence) {
        findViewById<TextView>(R.id.action_bar_title_tv).text = text
    }

    /**
     * Sets modal action bar text
     *
     * @param resId resource id of string to be set as action bar text
     */
    fun setActionBarTitleText(resId: Int) {
        findViewById<TextView>(R.id.action_bar_title_tv).text =
            resources.getString(resId)
    }

    /**
     * Sets modal action bar visibility
     *
     * @param status boolean to decide on the visibility
     */
    fun setActionBarVisibility(status: Boolean) {

        // The action bar title and the close button always share one visibility; GONE also frees
        // their space in the layout, unlike INVISIBLE.
        if (status) {
            findViewById<TextView>(R.id.action_bar_title_tv).visibility = VISIBLE
            findViewById<ImageButton>(R.id.modal_close_btn).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.action_bar_title_tv).visibility = GONE
            findViewById<ImageButton>(R.id.modal_close_btn).visibility = GONE
        }
    }

    /**
     * Sets the circle icon
     *
     * @param icon icon to be shown
     */
    fun setIcon(icon: Drawable) {
        findViewById<ImageView>(R.id.circle_iv).setImageDrawable(icon)
    }

    /**
     * Sets modal close button's onClickListener
     *
     * @param listener OnClickListener class reference
     */

    fun setModalCloseButtonOnClickListener(listener: OnClickListener) {
        // The caller's listener is wrapped rather than set directly; the wrapper forwards every
        // click unchanged, including the clicked view.
        findViewById<ImageButton>(R.id.modal_close_btn).setOnClickListener(
            ModalCloseListener(
                listener
            )
        )
    }

    /**
     * Sets primary button's onClickListener
     *
     * @param listener OnClickListener class reference
     */
    fun setPrimaryButtonOnClickListener(listener: OnClickListener) {
        findViewById<Button>(R.id.primary_btn).setOnClickListener(
            PrimaryClickListener(
                listener
            )
        )
    }

    /**
     * Sets secondary button's onClickListener
     *
     * @param listener OnClickListener class reference
     */
    fun setSecondaryButtonOnClickListener(listener: OnClickListener) {
        findViewById<Button>(R.id.secondary_btn).setOnClickListener(
            SecondaryClickListener(
                listener
            )
        )
    }

    /**
     * Class to handle modal close button's onClick events
     *
     * @param listener OnClickListener class reference
     */
    class ModalCloseListener(private val listener: OnClickListener) : OnClickListener {
        /**
         * Method overrided to implement external ModalCloseButton onClickListener
         *
         * @param view clicked view instance
         */
        override fun onClick(view: View?) {
            listener.onClick(view)
        }
    }

    /**
     * Class to handle primary button's onClick events
     *
     * @param listener OnClickListener class reference
     */
    class PrimaryClickListener(private val listener: OnClickListener) : OnClickListener {
        /**
         * Method overrided to implement external PrimaryButton onClickListener
         *
         * @param view clicked view instance
         */
        override fun onClick(view: View?) {
            listener.onClick(view)
        }
    }

    /**
     * Class to handle secondary button's onClick events
     *
     * @param listener OnClickListener class reference
     */
    class SecondaryClickListener(private val listener: OnClickListener) : OnClickListener {

        /**
         * Method overrided to implement external SecondaryButton onClickListener
         *
         * @param view clicked view instance
         */
        override fun onClick(view: View?) {
            listener.onClick(view)
        }
    }
}
