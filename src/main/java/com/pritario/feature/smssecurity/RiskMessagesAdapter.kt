/*
 * Shows risky SMS messages as cards in a RecyclerView, each with the sender, the trimmed body, a
 * locale date, a button that opens the message through a deep link and a collapsible body. Body
 * expansion lives in the view holder's descriptionState. Binding first applies the holder's
 * current state, then a one-shot layout listener picks COLLAPSED, EXPANDED or NORMAL from the
 * measured line count and applies it again. applyDescriptionState maps each state to max lines,
 * ellipsizing, icon and click handlers, and those handlers toggle between COLLAPSED and EXPANDED.
 * List updates are diffed by plain equality.
 */
package com.pritario.feature.smssecurity

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.smsmanager.formattedAddress
import com.reliancejio.mobilesecurity.R
import java.sql.Date

/**
 * The context is used for the theme colour lookup, the date format and starting the deep-link
 * activity.
 */
class RiskMessagesAdapter(private val context: Context) :
    ListAdapter<SmsMessage, RiskMessagesAdapter.RiskViewHolder>(SmsMessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sms_risk_card, parent, false)
        // Outline shadow colours exist only from Android P onward; an unresolved
        // colorShadowSetupCard falls back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val setupCardShadowColor: Int = MaterialColors.getColor(context,
                R.attr.colorShadowSetupCard, 0)
            view.findViewById<MaterialCardView>(R.id.riskCardView)
                .outlineAmbientShadowColor = setupCardShadowColor
            view.findViewById<MaterialCardView>(R.id.riskCardView)
                .outlineSpotShadowColor = setupCardShadowColor
        }

        return RiskViewHolder(view)
    }

    override fun onBindViewHolder(holder: RiskViewHolder, position: Int) {
        val message = getItem(position)
        // message.date is read as epoch milliseconds and shown in the device's date-only format,
        // with no time of day.
        val date = Date(message.date.toLong())
        val dateFormat = DateFormat.getDateFormat(context)
        val dateString = dateFormat.format(date)

        holder.titleView?.text = message.formattedAddress()
        holder.descriptionView?.text = message.body.trim()
        holder.dateView?.text = dateString

        // A tap does nothing when getSmsDeepLinkIntent returns null.
        holder.actionButtonView?.setOnClickListener {
            val smsDeepLinkIntent = MessagesFragment.getSmsDeepLinkIntent(message)
            if (smsDeepLinkIntent != null) {
                context.startActivity(smsDeepLinkIntent)
            }
        }

        // Before layout, this applies whatever state the holder already has: COLLAPSED for a new
        // holder, or the previous card's state for a recycled one.
        applyDescriptionState(holder)

        // Updating description's max lines is dependent to the device's status
        // we have to wait until layout is set then we can check
        // whether the lines are clamped or nor in the description view
        holder.descriptionView?.viewTreeObserver?.addOnGlobalLayoutListener(
            object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A long text that is already EXPANDED stays expanded. Otherwise, text longer
                    // than CARD_TEXT_MAX_LINES becomes COLLAPSED and shorter text becomes NORMAL. A
                    // missing view counts as 0 lines and so becomes NORMAL.
                    if ((holder.descriptionView?.lineCount ?: 0) > MessagesFragment.CARD_TEXT_MAX_LINES
                    ) {
                        // For example, a recycled holder that a tap left EXPANDED keeps the body
                        // expanded when the new message is also long.
                        if (holder.descriptionState != RiskCardDescriptionState.EXPANDED) {
                            holder.descriptionState = RiskCardDescriptionState.COLLAPSED
                        }
                    } else {
                        holder.descriptionState = RiskCardDescriptionState.NORMAL
                    }
                    // Re-applying lets the measured state's line limit, icon and listeners replace
                    // the ones set before layout.
                    applyDescriptionState(holder)
                    // don't use OnGlobalLayoutListener again
                    holder.descriptionView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    /**
     * COLLAPSED and EXPANDED are for bodies over the line limit and switch on each tap; NORMAL is
     * for bodies that fit.
     */
    enum class RiskCardDescriptionState {
        COLLAPSED,
        EXPANDED,
        NORMAL
    }

    private fun applyDescriptionState(b: RiskViewHolder) {
        when (b.descriptionState) {
            // Shows two lines ending in an ellipsis; tapping the text or the icon expands it.
            RiskCardDescriptionState.COLLAPSED -> {
                b.descriptionView?.apply {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    setOnClickListener {
                        b.descriptionState = RiskCardDescriptionState.EXPANDED
                        applyDescriptionState(b)
                    }
                }
                b.expandIcon?.apply {
                    visibility = View.VISIBLE
                    // The tag records which drawable is showing, so it can be read back from the
                    // view.
                    tag = R.drawable.ic_li_collapse_dark
                    setImageResource(R.drawable.ic_li_collapse_dark)
                    setOnClickListener {
                        b.descriptionState = RiskCardDescriptionState.EXPANDED
                        applyDescriptionState(b)
                    }
                }
            }
            // Shows unlimited lines; a tap on the text or the icon collapses it back to two.
            RiskCardDescriptionState.EXPANDED -> {
                b.descriptionView?.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = null
                    setOnClickListener {
                        b.descriptionState = RiskCardDescriptionState.COLLAPSED
                        applyDescriptionState(b)
                    }
                }
                b.expandIcon?.apply {
                    visibility = View.VISIBLE
                    tag = R.drawable.ic_li_expand_dark
                    setImageResource(R.drawable.ic_li_expand_dark)
                    setOnClickListener {
                        b.descriptionState = RiskCardDescriptionState.COLLAPSED
                        applyDescriptionState(b)
                    }
                }
            }
            // Shows the full text with no tap handling; the icon is hidden but keeps its space in
            // the layout.
            RiskCardDescriptionState.NORMAL -> {
                b.descriptionView?.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = null
                    setOnClickListener(null)
                }
                b.expandIcon?.apply {
                    visibility = View.INVISIBLE
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Views are looked up once per holder and are null if the inflated layout lacks the id; every
     * use goes through ?., so a missing view is simply skipped.
     */
    class RiskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: MaterialTextView? = itemView.findViewById(R.id.riskCardTitleView)
        val descriptionView: MaterialTextView? = itemView.findViewById(R.id.riskCardDescriptionView)
        /**
         * The state belongs to the holder, not the message, so it travels with the view when the
         * view is recycled.
         */
        var descriptionState: RiskCardDescriptionState = RiskCardDescriptionState.COLLAPSED
        val dateView: MaterialTextView? = itemView.findViewById(R.id.riskCardDateTextView)
        val actionButtonView: MaterialTextView? = itemView.findViewById(R.id.riskCardViewButton)
        val expandIcon: ImageView? = itemView.findViewById<ShapeableImageView>(R.id.riskCardTopRightImage)
    }

    /**
     * Items match only when fully equal, so any edited message counts as removed and reinserted;
     * areContentsTheSame then sees only equal pairs and returns true.
     */
    class SmsMessageDiffCallback : DiffUtil.ItemCallback<SmsMessage>() {
        override fun areItemsTheSame(
            oldItem: SmsMessage,
            newItem: SmsMessage
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SmsMessage,
            newItem: SmsMessage
        ): Boolean {
            return oldItem == newItem
        }
    }
}
